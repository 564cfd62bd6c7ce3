package unnamed;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/** Kind 2: a menu bubble's shadow follows its rounded body (the arrow's padding side left out). */
public final class OutlineProvider extends ViewOutlineProvider {
    public final Object target;
    public final byte kind;

    public OutlineProvider(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        BubbleLayout bubble = (BubbleLayout) target;
        int top = bubble.arrowUp ? 0 : bubble.padding;
        int bottom = view.getHeight() - (bubble.arrowUp ? bubble.padding : 0);
        outline.setRoundRect(0, top, view.getWidth(), bottom, bubble.cornerRadius);
    }
}
