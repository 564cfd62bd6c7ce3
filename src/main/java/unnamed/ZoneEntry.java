package unnamed;

/** One time zone of the world clock's city list: shown as label, found by searchText. */
public final class ZoneEntry {
    public final String id;
    public final String city;
    public final String label;
    public final String searchText;

    public ZoneEntry(String id, String city, String label, String searchText) {
        this.id = id;
        this.city = city;
        this.label = label;
        this.searchText = searchText;
    }

    @Override
    public String toString() {
        return label;
    }
}
