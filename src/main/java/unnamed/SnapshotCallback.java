package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The home captured before a look changes: the picture lies over the home (under the panel) while
 * the change runs, then fades out (at once when not animated) so the new look shows through. A
 * failed capture (null) just runs the change.
 */
public final class SnapshotCallback {
    public final ThemeCustomizer customizer;
    public final View root;
    public final Runnable change;
    public final boolean animate;

    public SnapshotCallback(ThemeCustomizer customizer, View root, Runnable change, boolean animate) {
        this.customizer = customizer;
        this.root = root;
        this.change = change;
        this.animate = animate;
    }

    public void onSnapshot(Bitmap bitmap) {
        if (bitmap == null || customizer.dismissing) {
            if (bitmap != null) bitmap.recycle();
            change.run();
            return;
        }
        final ImageView shot = new ImageView(root.getContext());
        shot.setImageBitmap(bitmap);
        shot.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        customizer.container.addView(shot, 0, new FrameLayout.LayoutParams(root.getWidth(), root.getHeight()));
        customizer.snapshotView = shot;
        change.run();
        // The first commit's DeferredAction2 case 16 takes the picture off and recycles its bitmap.
        Runnable remove = () -> {
            if (customizer.snapshotView == shot) customizer.snapshotView = null;
            new DeferredAction2(customizer, shot, (byte) 16).run();
        };
        if (animate) {
            shot.animate().alpha(0f).setDuration(300).withEndAction(remove).start();
        } else {
            remove.run();
        }
    }
}
