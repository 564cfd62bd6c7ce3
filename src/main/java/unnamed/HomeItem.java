package unnamed;

/** An item of the third home generation's overlay (ClickHost), as ItemClickListener2 hands it on; ObjectComparator 19-25 order
 * items by its label, cell (a GridSpan: row, column, spanX, spanY) and id. */
public class HomeItem {
    public String label;
    public GridSpan cell;
    public long id;
}
