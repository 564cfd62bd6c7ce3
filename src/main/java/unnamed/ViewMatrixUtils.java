package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewParent;

/** Draws what lies behind a view where no wallpaper bitmap can be had. */
public final class ViewMatrixUtils {
    private ViewMatrixUtils() {
    }

    /**
     * Fills the rounded rect with the root view's background, placed where it shows on screen, at
     * the given alpha. False when the root has no background or no size (nothing drawn).
     */
    public static boolean drawBackdrop(Canvas canvas, View view, RectF rect, float radius, int alpha) {
        View root = view.getRootView();
        Drawable background = root != null ? root.getBackground() : null;
        if (background == null || root.getWidth() <= 0 || root.getHeight() <= 0)
            return false;
        int[] viewLoc = new int[2];
        int[] rootLoc = new int[2];
        view.getLocationOnScreen(viewLoc);
        root.getLocationOnScreen(rootLoc);
        Path clip = new Path();
        clip.addRoundRect(rect, radius, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        canvas.translate(rootLoc[0] - viewLoc[0] + view.getScrollX(), rootLoc[1] - viewLoc[1] + view.getScrollY());
        int oldAlpha = background.getAlpha();
        background.setAlpha(alpha);
        background.setBounds(0, 0, root.getWidth(), root.getHeight());
        background.draw(canvas);
        background.setAlpha(oldAlpha);
        canvas.restore();
        return true;
    }

    /**
     * Sets out to the transform from view's own coordinates into container's (each ancestor's
     * position, scroll and transform on the way up). False when view is not inside container.
     */
    public static boolean computeTransform(View view, View container, Matrix out) {
        out.reset();
        View v = view;
        while (v != container) {
            ViewParent parent = v.getParent();
            if (!(parent instanceof View)) return false;
            View p = (View) parent;
            out.postConcat(v.getMatrix());
            out.postTranslate(v.getLeft() - p.getScrollX(), v.getTop() - p.getScrollY());
            v = p;
        }
        return true;
    }
}
