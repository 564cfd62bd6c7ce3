package unnamed;

/**
 * Mutable filter and paging settings for a list. The defaults are page 1, an empty query, position
 * and selectedIndex -1, and expanded true.
 */
public final class ListFilterState {

    public String source;
    public String label;
    public SortOrder sortOrder;
    public boolean pinned;
    public boolean visible;
    public boolean enabled;
    public int offset;
    public int count;
    public int limit;
    public int pageNumber = 1;
    public String query = "";
    public int position = -1;
    public int selectedIndex = -1;
    public boolean expanded = true;
    public boolean selected;
}
