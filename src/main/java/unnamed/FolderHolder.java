package unnamed;

/** What TaskRunner 12 runs on: the source of a home change (an activity and the changed item). */
public class FolderHolder {
    public DataSource source;
}
