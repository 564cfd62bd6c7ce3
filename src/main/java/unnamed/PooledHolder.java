/*
 * Wraps a value in a holder reused from a shared static deque, and takes equality and hash from
 * the wrapped value.
 */
package unnamed;

import java.util.ArrayDeque;

public final class PooledHolder {
	public static final ArrayDeque<PooledHolder> pool = new ArrayDeque<>(0);
	public Object value;

	public static PooledHolder obtain(Object value) {
        ArrayDeque<PooledHolder> pool = PooledHolder.pool;
        PooledHolder poolHolder;
        // The shared deque is polled under its own lock; an empty deque yields null, so a fresh
        // holder is made.
        synchronized (pool) {
            poolHolder = pool.poll();
        }
        if (poolHolder == null) {
            poolHolder = new PooledHolder();
        }
        poolHolder.value = value;
        return poolHolder;
    }

	@Override
	public final boolean equals(Object other) {
        if (other instanceof PooledHolder) {
            PooledHolder otherPooledHolder = (PooledHolder) other;
            Object thisValue = value;
            Object otherValue = otherPooledHolder.value;
            // Requires a non-null value in this holder; two holders are equal when their values
            // are equal.
            return thisValue.equals(otherValue);
        }
        return false;
    }

	@Override
	public final int hashCode() {
        return value.hashCode();
    }
}
