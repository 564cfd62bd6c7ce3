package unnamed;

/** A home change's activity (a MainActivity) and item (a ViewItem), as TaskRunner 12 reads them. */
public class DataSource {
    public Object activity;
    public Object item;
}
