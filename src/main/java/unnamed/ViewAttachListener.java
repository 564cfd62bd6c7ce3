/*
 * Ties a View's attach and detach to starting and stopping work on `target`, with `kind` choosing
 * the work. Most kinds add a listener or callback on attach and remove it on detach; kind 0 tracks
 * its registration in a flag. Kind 4 does nothing on attach. On detach, kinds 4 and 13 and any
 * kind without its own case remove this listener, so that work runs only once. Kinds without their
 * own case treat the target as a DetachSink and clear it with update(null).
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;

import com.mh.xiaomilauncher.FileExplorerApp;

// Its library kinds (1, 3, 5, 8, 9, 12, 14) are in the kept-out ViewAttachListenerInternals.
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
            case 0 : {
            ComponentCallbacksHolder ccHolder = (ComponentCallbacksHolder) target;
            Context context = v.getContext();
            // The flag stops a repeat attach from registering the callbacks twice. Registration
            // goes to the application context, and detach unregisters from that same context.
            if (!ccHolder.registered) {
                context.getApplicationContext().registerComponentCallbacks(ccHolder.callbacks);
                ccHolder.registered = true;
            }
            return;
        }
            case 2 : {
            ViewTreeObserver vto = v.getViewTreeObserver();
            ListeningDrawable listeningDrawable = (ListeningDrawable) target;
            vto.addOnPreDrawListener(listeningDrawable.preDrawListener);
            // Redraws once after hooking the pre-draw listener, so the drawable updates as soon as
            // it is attached.
            listeningDrawable.invalidateSelf();
            break;
        }
            case 4 :
            return;
            case 7 : {
            v.getViewTreeObserver().addOnScrollChangedListener((ScrollChangeTracker) target);
            // Redraws so the view reflects the tracker, which now receives scroll changes.
            v.invalidate();
            return;
        }
            case 10 : {
            v.getViewTreeObserver().addOnPreDrawListener(((FolderRenderer) target).preDrawListener);
        }
            // falls through
            return;
            case 11 : {
            // The target is added only when the context implements ListenerProvider, but detach
            // calls release either way.
            if (v.getContext() instanceof ListenerProvider) {
                    ((ListenerProvider) v.getContext()).getCallbacks().add((ActivityCallback) target);
            }
            return;
        }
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
            case 0 : {
            ComponentCallbacksHolder ccHolder = (ComponentCallbacksHolder) target;
            Context context = v.getContext();
            if (ccHolder.registered) {
                context.getApplicationContext().unregisterComponentCallbacks(ccHolder.callbacks);
                ccHolder.registered = false;
            }
            return;
        }
            case 2 : {
            v.getViewTreeObserver().removeOnPreDrawListener(((ListeningDrawable) target).preDrawListener);
            return;
        }
            case 4 : {
            // Removes itself before acting, so the component sees onHostDetached only once.
            v.removeOnAttachStateChangeListener(this);
            DetachingComponent component = (DetachingComponent) target;
            // reading the field makes sure the class is initialized
            String[] names = DetachingComponent.NAMES;
            component.onHostDetached();
            return;
        }
            case 7 : {
            v.getViewTreeObserver().removeOnScrollChangedListener((ScrollChangeTracker) target);
            return;
        }
            case 10 : {
            v.getViewTreeObserver().removeOnPreDrawListener(((FolderRenderer) target).preDrawListener);
            return;
        }
            case 11 : {
            ((ActivityCallback) target).release();
            return;
        }
            case 13 : {
            // One-shot: the listener is removed before the target is handed to
            // FileExplorerApp.releaseTarget.
            v.removeOnAttachStateChangeListener(this);
            FileExplorerApp.releaseTarget((AppDetachTarget) target);
            return;
        }
            case 6 : {
            ViewTreeObserver vto = v.getViewTreeObserver();
            WallpaperBorderPainter wallpaperBorderPainter = (WallpaperBorderPainter) target;
            vto.removeOnPreDrawListener(wallpaperBorderPainter.preDrawListener);
            // Clears the wallpaper only after the pre-draw listener is gone.
            wallpaperBorderPainter.clearWallpaper();
            break;
        }
            default : {
            // Any kind without its own case ends here: it unhooks itself and clears the sink.
            v.removeOnAttachStateChangeListener(this);
            ((DetachSink) target).update(null);
            return;
        }
        }
    }
}
