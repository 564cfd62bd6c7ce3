package desktop.Entity;

/** One row of a desktop context menu: its text and its icon's drawable id. */
public class MenuItem {
    public String label;
    public int icon;
}
