package unnamed;

/** An app action's state: UiTaskRunnable2 8 reads the home it acts in (activity). No file shows more of it. */
public final class AppActionState {
    public final Object activity;

    public AppActionState(Object activity) {
        this.activity = activity;
    }
}
