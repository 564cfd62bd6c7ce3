package unnamed;

/** An open folder that a click closes (SwitchClickListener 14 closes it with close(true)). */
public interface FolderContext {
    void close(boolean animate);
}
