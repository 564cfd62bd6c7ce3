package unnamed;

/** A launch step that tells its listener once it is ready (TaskRunnable3 kind 5, on the UI thread). */
public class AppLaunchTask {
    public final Listener listener;

    public AppLaunchTask(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onReady(AppLaunchTask task);
    }
}
