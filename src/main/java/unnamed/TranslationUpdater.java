package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.util.Map;

/**
 * A one-shot pre-draw listener that animates moved views from where they were drawn before.
 * Kind 0: a HomeDock whose cells were reordered; positions maps each cell to its old x, and each
 * cell slides from there to its new place. (The other kinds wait in their Pending files.)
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
