package unnamed;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * The first commit's ResultCallback kind 10 (that name is the built quiz callback interface): the result of the
 * launcher ThemeFragment registers (resultLauncher). Members only as called.
 */
public final class ThemeResultCallback implements ActivityResultCallback<ActivityResult> {
    public final ThemeFragment fragment;
    public final byte kind;

    public ThemeResultCallback(ThemeFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // no file shows what kind 10 does with the result (nothing launches ThemeFragment's launcher)
    }
}
