/*
 * Walks a ProductList in both directions with one cursor that sits between elements, reading each
 * element through list.get, and throws UnsupportedOperationException from add and set.
 */
package unnamed;

import java.util.ListIterator;

/**
 * Read-only {@link ListIterator} over a {@link ProductList}.
 */
public final class ImmutableListIterator extends BaseIterator implements ListIterator
{
	public final int size;
	public int cursor;
	public final ProductList list;
	
	public ImmutableListIterator(ProductList list, int index)
	{
		super((byte) 5);
		// The size is captured once; the position check allows index to equal size, which starts
		// the iterator after the last element.
		size = list.size();
		IndexChecks.checkPositionIndex(index, size);
		cursor = index;
		this.list = list;
	}
	
	@Override
	public boolean hasNext()
	{
		return cursor < size;
	}
	
	@Override
	public Object next()
	{
		if(hasNext())
		{
			return getElement(cursor++);
		}
		else
		{
			Checks2.throwNoSuchElement();
			return null;
		}
	}
	
	@Override
	public int nextIndex()
	{
		return cursor;
	}
	
	@Override
	public boolean hasPrevious()
	{
		return cursor > 0;
	}
	
	@Override
	public Object previous()
	{
		if(hasPrevious())
		{
			// Example with size 3 and cursor 1: next returns element 1 and moves the cursor to 2,
			// after which previous returns element 1 again.
			return getElement(--cursor);
		}
		else
		{
			Checks2.throwNoSuchElement();
			return null;
		}
	}
	
	@Override
	public int previousIndex()
	{
		return cursor - 1;
	}

	public Object getElement(int index)
	{
		return list.get(index);
	}

	@Override
	public void add(Object o)
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public void set(Object o)
	{
		throw new UnsupportedOperationException();
	}
}
