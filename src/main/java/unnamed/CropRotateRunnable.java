/*
 * Runs one of three crop-rotation actions on a PhotoEditor, chosen by mode. Mode 0 turns the crop
 * rectangle a quarter turn in place and keeps the aspect-ratio choice consistent with it. Mode 1
 * calls rotateCrop(false), and any other mode calls rotateCrop(true).
 */
package unnamed;

import android.graphics.RectF;

public final class CropRotateRunnable implements Runnable {
    public final byte mode;
    public final PhotoEditor target;

    public CropRotateRunnable(PhotoEditor source, byte mode) {
        this.mode = mode;
        this.target = source;
    }

    @Override
    public final void run() {
        byte mode = this.mode;
        PhotoEditor target = this.target;
        switch (mode) {
            case 0:
                if (target.sourceBitmap != null) {
                    // Undo is pushed before any crop state below changes. Mode 0 does nothing at
                    // all when there is no source bitmap.
                    target.pushUndo();
                    RectF rectF = (RectF) target.state.cropRect;
                    float f = rectF.left;
                    float f2 = rectF.top;
                    // In normalized 0..1 coordinates each point (x, y) maps to (1 - y, x), so
                    // width and height swap: (0.1, 0.2, 0.3, 0.7) becomes (0.3, 0.1, 0.8, 0.3).
                    rectF.set(1.0f - rectF.bottom, f, 1.0f - f2, rectF.right);
                    PhotoEditState cropState = target.state;
                    // turns cycles 0, 1, 2, 3 and then back to 0.
                    cropState.turns = (cropState.turns + 1) % 4;
                    int index = target.ratio;
                    float ratio = PhotoEditor.ASPECT_RATIOS[index];
                    // After a quarter turn, switch to the inverse aspect ratio when one is listed
                    if (ratio != 0.0f) {
                        float inverse = 1.0f / ratio;
                        // Only indices 1 to 5 are searched, with a 0.01 tolerance. If no entry
                        // matches the inverse, the current index is kept and still reapplied.
                        for (int i = 1; i < 6; i++) {
                            if (Math.abs(PhotoEditor.ASPECT_RATIOS[i] - inverse) < 0.01f) {
                                index = i;
                                break;
                            }
                        }
                        target.ratio = index;
                        target.applyAspectRatio();
                        target.rebuildPanel();
                    }
                    target.updateButtons();
                    return;
                }
                return;
            case 1:
                target.rotateCrop(false);
                return;
            default:
                target.rotateCrop(true);
                return;
        }
    }
}
