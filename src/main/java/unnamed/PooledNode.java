/*
 * Takes a list header (first, last, size) from a shared ObjectPool built with 20, or creates one.
 */
package unnamed;

public final class PooledNode {
	public static final ObjectPool pool = new ObjectPool(20);

	public PoolEntry first;
	public PoolEntry last;
	public int size;

	public static PooledNode obtain() {
        PooledNode o = (PooledNode) pool.acquire();
        // A fresh node is created when the pool has nothing to give.
        return o == null ? new PooledNode() : o;
    }
}
