package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

/** Taps on the photo text editor: a tap beside every layer clears the selection. */
public final class TextLayerGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final StickerEditorView view;
    public final ToolPanelView state;

    public TextLayerGestureListener(StickerEditorView view, ToolPanelView state) {
        this.view = view;
        this.state = state;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (view.hitTest(e.getX(), e.getY()) < 0) state.setSelected(-1);
        return true;
    }
}
