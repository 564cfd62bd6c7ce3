/*
 * Holds an optional absolute deadline and a timeout length in nanoseconds, with fluent setters
 * that return this. throwIfReached checks the current thread's interrupt flag first, then compares
 * the deadline with System.nanoTime.
 */
package unnamed;

import java.io.InterruptedIOException;
import java.util.concurrent.TimeUnit;

public class Timeout {
    public static final NoTimeout NONE = new NoTimeout();
    public long deadlineNanos;
    public boolean hasDeadline;
    public long timeoutNanos;

    public Timeout clearDeadline() {
        hasDeadline = false;
        return this;
    }

    public Timeout clearTimeout() {
        timeoutNanos = 0;
        return this;
    }

    public long deadlineNanos() {
        // Without a deadline set, this logs a warning and returns 0.
        if (!hasDeadline) {
            Logger2.warn("No deadline");
            return 0;
        }
        return deadlineNanos;
    }

    public Timeout deadline(long deadlineNanos) {
        hasDeadline = true;
        this.deadlineNanos = deadlineNanos;
        return this;
    }

    public boolean hasDeadline() {
        return hasDeadline;
    }

    public void throwIfReached() throws InterruptedIOException {
        if (Thread.currentThread().isInterrupted()) {
            throw new InterruptedIOException("interrupted");
        }
        // Comparing the difference with 0 stays correct even when nanoTime overflows.
        if (hasDeadline && deadlineNanos - System.nanoTime() <= 0) {
            throw new InterruptedIOException("deadline reached");
        }
    }

    public Timeout timeout(long timeout) {
        TimeUnit unit = TimeUnit.MILLISECONDS;
        unit.getClass();
        // A negative timeout is reported, and null is returned instead of this, so a chained call
        // on the result throws.
        if (timeout < 0) {
            Logger2.fail(CurveMath.describe(timeout, "timeout < 0: "));
            return null;
        }
        // For example, 250 ms becomes 250,000,000 ns.
        timeoutNanos = unit.toNanos(timeout);
        return this;
    }
}
