package unnamed;

import android.app.Activity;

import com.mh.xiaomilauncher.callbacks.AddItemsCallback;
import com.mh.xiaomilauncher.home.HomeScreenView;

import desktop.Entity.ViewItem;

/**
 * The result picks between a load task on success and a single fallback render on failure.
 * (homeV: the callback is the home's AddItemsCallback, the first commit's AddIconCallback; the tasks
 * run on ExecutorUtils2, Executor2's pool. The newer home's LoadTask and RenderTask - names other
 * shapes hold here - show their bodies in no file, so the two tasks are abstract members.)
 */
public abstract class ConditionalAction implements Action {
    public final Activity activity;
    public final AddItemsCallback callback;
    public final Action[] children;
    public final boolean enabled;
    public final ViewItem item;
    public final LaunchCallback animator;
    public final long duration;
    public final String label;
    public final String title;
    public final boolean animated;
    public final int index;
    /**
     * Needs at least one element. Index 0 records that the fallback has run and is shared by every
     * action holding the same array.
     */
    public final boolean[] firedFlags;
    public final HomeScreenView homeView;
    public final float startX;
    public final float startY;

    public ConditionalAction(boolean enabled, boolean[] firedFlags, String title, int index,
            Activity activity, HomeScreenView homeView, ViewItem item, float startX, float startY,
            LaunchCallback animator, Action[] children, AddItemsCallback callback,
            long duration, String label, boolean animated) {
        this.enabled = enabled;
        this.firedFlags = firedFlags;
        this.title = title;
        this.index = index;
        this.activity = activity;
        this.homeView = homeView;
        this.item = item;
        this.startX = startX;
        this.startY = startY;
        this.animator = animator;
        this.children = children;
        this.callback = callback;
        this.duration = duration;
        this.label = label;
        this.animated = animated;
    }

    @Override
    public final void onResult(boolean result) {
        if (result) {
            // Success always starts the load, whatever the flag says.
            ExecutorUtils2.execute(loadTask(duration, enabled, title, index, label, activity, animated, homeView, callback));
        } else {
            // The fallback render runs at most once.
            if (enabled && !firedFlags[0]) {
                // The flag is set before the task is queued, so a later failure sharing this array
                // skips the render.
                firedFlags[0] = true;
                ExecutorUtils2.execute(renderTask(title, index, activity, homeView, item, startX, startY,
                        animator, children, callback));
            } else {
                // A failure with the fallback disabled or already used completes with false.
                callback.onComplete(false);
            }
        }
    }

    /** The newer home's icon load on success (LoadTask); no file shows its body. */
    protected abstract Runnable loadTask(long duration, boolean enabled, String title, int index, String label,
            Activity activity, boolean animated, HomeScreenView homeView, AddItemsCallback callback);

    /** The newer home's fallback render of the item at the point (a RenderTask of another shape); no file shows its body. */
    protected abstract Runnable renderTask(String title, int index, Activity activity, HomeScreenView homeView,
            ViewItem item, float startX, float startY, LaunchCallback animator, Action[] children,
            AddItemsCallback callback);
}
