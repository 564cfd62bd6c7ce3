/*
 * Compares two file-list entries by one of three keys, then multiplies the result by the direction
 * to flip the order.
 */
package unnamed;

import com.mh.xiaomilauncher.model.FileListEntry;

import java.util.Comparator;

/**
 * Orders explorer entries by the stored sort field (1 name, 2 date modified, 3 size);
 * direction is 1 for ascending and -1 for descending.
 */
public final class EntryComparator implements Comparator<Object> {
    private final int field;
    private final int direction;

    public EntryComparator(int field, int direction) {
        this.field = field;
        this.direction = direction;
    }

    @Override
    public int compare(Object a, Object b) {
        FileListEntry first = (FileListEntry) a;
        FileListEntry second = (FileListEntry) b;
        int result;
        // Any field value other than 2 or 3 falls back to comparing names, so an unknown field
        // still sorts by name.
        if (field == 2) {
            result = Long.compare(time(first), time(second));
        } else if (field == 3) {
            result = Long.compare(first.getSize(), second.getSize());
        } else {
            result = String.valueOf(first.getName()).compareToIgnoreCase(String.valueOf(second.getName()));
        }
        return result * direction;
    }

    /**
     * An entry with no last-modified date counts as time 0, so it sorts before every dated entry
     * when ascending.
     */
    private static long time(FileListEntry entry) {
        return entry.getLastModified() != null ? entry.getLastModified().getTime() : 0L;
    }
}
