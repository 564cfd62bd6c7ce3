package unnamed;

/** Gets the text of a search field after each edit. */
public interface QueryListener {
    void setQuery(String text);
}
