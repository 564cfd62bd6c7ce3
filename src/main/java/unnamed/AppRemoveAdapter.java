package unnamed;

/** An app's removal from the dock: the app, the home and who hears its dock position (UiTaskRunnable2 13). */
public final class AppRemoveAdapter {
    public final Object app;
    public final Object activity;
    public final Object listener;

    public AppRemoveAdapter(Object app, Object activity, Object listener) {
        this.app = app;
        this.activity = activity;
        this.listener = listener;
    }
}
