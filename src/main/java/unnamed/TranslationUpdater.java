package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.util.Map;

/**
 * A one-shot pre-draw listener that animates moved views from where they were drawn before.
 * Kind 0: a HomeDock whose cells were reordered; positions maps each cell to its old x, and each
 * cell slides from there to its new place. Kind 1: an open folder (target) is laid out; it grows from
 * the folder icon's rect (data) once its items' icons are in (DeferredAction2 18), and is hidden
 * until then, or until a short wait (the folder's clearRunnable) is over.
 */
public final class TranslationUpdater implements ViewTreeObserver.OnPreDrawListener {
    public final byte kind;
    public final Object target;
    public final Object data;

    public TranslationUpdater(byte kind, Object target, Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public boolean onPreDraw() {
        if (kind == 1) {
            FolderView folder = (FolderView) target;
            folder.getViewTreeObserver().removeOnPreDrawListener(this);
            DeferredAction2 open = new DeferredAction2(this, data, (byte) 18);
            if (folder.itemsReady) {
                open.run();
                return true;
            }
            folder.root.setAlpha(0f);
            folder.onReady = open;
            folder.postDelayed(folder.clearRunnable, 300);
            return true;
        }
        ViewGroup group = (ViewGroup) target;
        group.getViewTreeObserver().removeOnPreDrawListener(this);
        Map<?, ?> positions = (Map<?, ?>) data;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            Object old = positions.get(child);
            if (!(old instanceof Float)) continue;
            float delta = (Float) old - child.getLeft();
            if (delta == 0f) continue;
            child.setTranslationX(delta);
            child.animate().translationX(0f).setDuration(180).start();
        }
        return true;
    }
}
