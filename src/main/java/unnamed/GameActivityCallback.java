/*
 * Serves as both an activity-result callback and a window-insets listener for GameActivity, with
 * the mode byte picking the result behaviour. Mode 1 submits the score online when the result code
 * is -1; any other mode takes the activity's deferred action and clears it, running it only on
 * that code. Insets are always passed to the activity.
 */
package unnamed;

import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.mh.xiaomilauncher.games.GameActivity;

public final class GameActivityCallback implements ActivityResultCallback<ActivityResult>, OnApplyWindowInsetsListener {
    public final GameActivity activity;
    public final byte mode;

    public GameActivityCallback(final GameActivity activity, final byte mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onActivityResult(final ActivityResult o) {
        switch (mode) {
            case 1: {
                final ActivityResult result = o;
                final int defaultMode = GameActivity.DEFAULT_FLAG;
                // -1 is Activity.RESULT_OK; cancelled or other results do nothing.
                if (result.getResultCode() == -1) {
                    activity.submitScoreOnline();
                    return;
                }
                return;
            }
            default: {
                final ActivityResult activityResult = o;
                final int defaultMode = GameActivity.DEFAULT_FLAG;
                // The field is cleared before the result check, so a pending action runs at most
                // once and is dropped on cancel.
                final Runnable pendingAction = activity.deferredAction;
                activity.deferredAction = null;
                if (activityResult.getResultCode() == -1 && pendingAction != null) {
                    pendingAction.run();
                }
            }
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(final View view, final WindowInsetsCompat windowInsets) {
        final int defaultMode = GameActivity.DEFAULT_FLAG;
        // Ignores mode and view; the activity decides which insets are consumed.
        return (activity).applyInsets(windowInsets);
    }
}
