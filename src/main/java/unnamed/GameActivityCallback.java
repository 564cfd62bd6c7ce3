package unnamed;

import android.view.View;

import com.mh.xiaomilauncher.games.GameActivity;

/**
 * Result and insets callback for GameActivity. The mode byte picks which result branch accept()
 * runs.
 */
public final class GameActivityCallback implements ResultCallback2, Callback {
    public final GameActivity activity;
    public final byte mode;

    public GameActivityCallback(final GameActivity activity, final byte mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void accept(final Object o) {
        switch (mode) {
            case 1: {
                final ResultInfo result = (ResultInfo) o;
                final int defaultMode = GameActivity.DEFAULT_MODE;
                // Only RESULT_OK (-1) submits the score. Any other result is ignored.
                if (result.resultCode == -1) {
                    activity.submitScore();
                    return;
                }
                return;
            }
            default: {
                final ResultInfo activityResult = (ResultInfo) o;
                final int defaultMode = GameActivity.DEFAULT_MODE;
                // The pending action is cleared before it runs, so it runs at most once. It is
                // dropped when the result is anything other than RESULT_OK.
                final Runnable pendingAction = activity.pendingAction;
                activity.pendingAction = null;
                if (activityResult.resultCode == -1 && pendingAction != null) {
                    pendingAction.run();
                }
            }
        }
    }

    @Override
    public WindowInsetsData onApplyWindowInsets(final View view, final WindowInsetsData windowInsets) {
        final int defaultMode = GameActivity.DEFAULT_MODE;
        return (activity).applyInsets(windowInsets);
    }
}
