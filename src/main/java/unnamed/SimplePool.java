package unnamed;

import java.util.Objects;

public class SimplePool implements Pool{
	public int size = 0;
	public final Object[] items;
	/**
	 * Creates a new pool with a max capacity of 256 items.
	 */
	public SimplePool() {
		this(256);
	}

	/**
	 * Creates a new pool with a custom max capacity
	 *
	 * @param maxSize Max capacity of the pool
	 */
	public SimplePool(int maxSize) {
		if (maxSize <= 0) {
			ThrowHelper.throwIllegalArgument("The max pool size must be > 0");
		}
		items = new Object[maxSize];
	}

	@Override
	public boolean release(Object instance) {
		// Duplicates are detected by identity (==), not equals, with a scan over every pooled
		// item.
		int i = 0;
		Objects.requireNonNull(instance);
		while(i < size) {
			if(items[i] == instance) {
				ThrowHelper.throwIllegalState("Already in the pool!");
				return false;
			}
			i++;
		}
		// When the pool is full, false is returned and the instance is not kept.
		if (size < items.length) {
			items[size] = instance;
			size++;
			return true;
		}
		return false;
	}
	/**
	 * Adds the `instance` to the next free slot WITHOUT checking for
	 * duplicates; does nothing when the pool is full.
	 */
	public void addUnchecked(Object instance) {
        if (size < items.length) {
			items[size] = instance;
			size++;
		}
	}

	@Override
	public Object acquire() {
		final Object result;
		// Returns items in LIFO order. The slot is cleared so the pool holds no reference, and
		// null is returned when empty.
		if(size > 0) {
			result = items[size-1];
			Objects.requireNonNull(result);
			items[size-1] = null;
			size--;
		} else {
			result = null;
		}
		return result;
	}
}
