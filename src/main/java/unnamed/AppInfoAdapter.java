package unnamed;

/** Binds an app-info row at a position (SwitchTask2 28 binds one once it is loaded); no file shows the binding. */
public interface AppInfoAdapter {
    void bindRow(int position, AppInfoRow row, boolean loaded);
}
