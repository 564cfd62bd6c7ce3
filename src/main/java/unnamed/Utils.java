package unnamed;

import java.util.ArrayList;

/** R8's shared helpers the word game's load uses (SwitchTask2 12). */
public final class Utils {
    private Utils() {
    }

    /** Adds index to list and returns the next index (base + step). */
    public static int addIndex(int index, int base, int step, ArrayList list) {
        list.add(index);
        return base + step;
    }
}
