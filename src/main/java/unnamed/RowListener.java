package unnamed;

/** Adds one input row to a list of rows (the electronics page's series/parallel resistors). */
public interface RowListener {
    void addRow(int index);
}
