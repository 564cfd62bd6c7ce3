package unnamed;

/** A loaded shadow puzzle: its cells, row and column clues, values and side (SwitchTask2 27 hands it to ShadowView). */
public class ShadowData {
    public Object cells;
    public Object rows;
    public Object columns;
    public Object values;
    public int size;
}
