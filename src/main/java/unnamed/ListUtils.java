package unnamed;

import java.util.List;

/** List steps of outlined loops. */
public final class ListUtils {
    private ListUtils() {
    }

    /** Adds value to list and returns the next index (index + step). */
    public static int addAndStep(int value, int index, int step, List list) {
        list.add(value);
        return index + step;
    }
}
