package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

/**
 * Draws an item dragged out of an open folder: a picture of the item view in the folder view's
 * overlay that follows the finger, and that settles back onto a rect (RectAnimationListener) or is
 * released.
 */
public final class ViewHost {
    public final View view;
    public final int[] location = new int[2];
    public final Rect bounds = new Rect();
    public BitmapDrawable icon;
    public float offsetX, offsetY;
    public ValueAnimator animator;

    public ViewHost(FolderView folder) {
        this.view = folder;
    }

    /** Takes a picture of the item view where it stands, with the finger's place on it kept. */
    public void startDrag(View itemView, float rawX, float rawY) {
        int w = Math.max(1, itemView.getWidth()), h = Math.max(1, itemView.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        itemView.draw(new Canvas(bitmap));
        icon = new BitmapDrawable(view.getResources(), bitmap);
        int[] at = new int[2];
        itemView.getLocationOnScreen(at);
        offsetX = rawX - at[0];
        offsetY = rawY - at[1];
        view.getOverlay().add(icon);
        moveTo(rawX, rawY);
    }

    public void moveTo(float rawX, float rawY) {
        if (icon == null) return;
        view.getLocationOnScreen(location);
        int left = Math.round(rawX - offsetX - location[0]);
        int top = Math.round(rawY - offsetY - location[1]);
        Bitmap bitmap = icon.getBitmap();
        bounds.set(left, top, left + bitmap.getWidth(), top + bitmap.getHeight());
        icon.setBounds(bounds);
        icon.invalidateSelf();
        view.invalidate();
    }

    /** The picture slides from where it is onto the source's rect, then is released and onEnd runs. */
    public void settle(RectSource target, boolean fadeOut, long duration, Runnable onEnd) {
        if (icon == null) {
            if (onEnd != null) onEnd.run();
            return;
        }
        if (animator != null) animator.cancel();
        RectF from = new RectF(icon.getBounds());
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.setInterpolator(Interpolators.easeOut);
        animator.addUpdateListener(new RectAnimationListener(this, target, new RectF(), new RectF(), from, icon, fadeOut));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                release();
                if (onEnd != null) onEnd.run();
            }
        });
        animator.start();
    }

    public void release() {
        if (animator != null) {
            ValueAnimator running = animator;
            animator = null;
            running.removeAllListeners();
            running.cancel();
        }
        if (icon != null) {
            view.getOverlay().remove(icon);
            icon = null;
        }
        view.invalidate();
    }
}
