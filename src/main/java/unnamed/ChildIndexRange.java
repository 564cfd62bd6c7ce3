/*
 * Each iterator() call first compares the table's version with the captured one and validates the
 * index, then builds a RangeIterator from the group's record in the flat groups array; equality
 * requires the same table instance, index and version.
 */
package unnamed;

import java.util.Iterator;

/** Iterable over the entries that follow one index of a {@link DataTable}, checked against the table's version. */
public final class ChildIndexRange implements ChildCollection, Iterable, ReadOnlyTag {
	public final DataTable table;
	public final int index;
	public final int expectedVersion;

	public ChildIndexRange(DataTable table, int index, int expectedVersion) {
		this.table = table;
		this.index = index;
		this.expectedVersion = expectedVersion;
	}

	@Override
	public Iterator iterator() {
		DataTable table = this.table;
		if (table.version != expectedVersion)
			TableChecks.concurrentModification();

		int i = index;
		table.checkIndex(i);
		int[] t = table.groups;
		// Groups take five ints each, and slot 3 plus the index gives the bound, so index 2 with
		// groups[13] = 4 gives start 3 and bound 6.
		return new RangeIterator(table, i + 1, t[i * 5 + 3] + i);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof ChildIndexRange) {
			ChildIndexRange r = (ChildIndexRange) obj;
			return r.index == index && r.expectedVersion == expectedVersion && r.table == table;
		}
		return false;
	}

	@Override
	public int hashCode() {
		return table.hashCode() * 31 + index;
	}
}
