package unnamed;

/** An app's removal reaching the home (TaggedHolder's onHomeUpdated: its icons leave the page and the open folder). */
public interface AppRemovedCallback {
    void onHomeUpdated();
}
