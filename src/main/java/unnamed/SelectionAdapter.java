package unnamed;

/** A list whose selection TaskRunnable4 kind 20 clears (select(-1, false)). */
public interface SelectionAdapter {
    void select(int position, boolean notify);
}
