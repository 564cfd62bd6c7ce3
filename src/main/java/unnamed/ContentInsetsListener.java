package unnamed;

import android.view.View;
import android.view.WindowInsets;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * Pads the content view by the system bars once the window draws edge to edge. The first commit's InsetsListener:
 * kinds 5, 6 and 7 are the home-screen settings' item, folder and icon picker results.
 */
public final class ContentInsetsListener implements View.OnApplyWindowInsetsListener, ActivityResultCallback<ActivityResult> {
    public final byte kind;

    public ContentInsetsListener(byte kind) {
        this.kind = kind;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        android.graphics.Insets bars = insets.getInsets(WindowInsets.Type.systemBars());
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return insets;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // no file shows what kinds 5, 6 and 7 do with the picked item, folder or icon
    }
}
