package unnamed;

/**
 * One row of the file explorer's popup menus (FileListFragment.buildMenu): icon, label and the
 * action run when the row is tapped.
 */
public final class MenuRow {
    public final int iconRes;
    public final String label;
    public final Runnable action;
    public boolean enabled = true;
    public boolean checkable;
    public boolean checked;
    public boolean destructive;
    public boolean dividerBefore;
    public String hint;

    public MenuRow(int iconRes, String label, Runnable action) {
        this.iconRes = iconRes;
        this.label = label;
        this.action = action;
    }

    /** A row with a hint line under its label (the game header's menu, SwitchClickListener 11). */
    public MenuRow(int iconRes, String label, String hint, Runnable action) {
        this(iconRes, label, action);
        this.hint = hint;
    }
}
