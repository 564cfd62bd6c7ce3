package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;
// The other kinds wait in ViewAttachListenerPending.
// One attach-state listener for many uses: `kind` selects what attach/detach do,
// `target` is the object that work acts on.
public final class ViewAttachListener implements View.OnAttachStateChangeListener {
    public final byte kind;
    public final Object target;

    public ViewAttachListener(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
        switch (kind) {
            case 6 : {
            v.getViewTreeObserver().addOnPreDrawListener(((WallpaperBorderPainter) target).preDrawListener);
            return;
        }
            default :
            return;
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
        switch (kind) {
            case 6 : {
            ViewTreeObserver vto = v.getViewTreeObserver();
            WallpaperBorderPainter wallpaperBorderPainter = (WallpaperBorderPainter) target;
            vto.removeOnPreDrawListener(wallpaperBorderPainter.preDrawListener);
            wallpaperBorderPainter.clearWallpaper();
            break;
        }
            default :
            return;
        }
    }
}
