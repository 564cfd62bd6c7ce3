/*
 * Handles taps on the photo editor's buttons: the kind byte fixed at construction picks one
 * action, so one class serves every button. The two reset actions push an undo entry before they
 * change the shared edit state, then refresh the buttons and the panel. Undo and redo share one
 * call with the two stacks swapped. Share and save-copy first check that a source bitmap is
 * loaded.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.view.View;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.tools.ToolActivity;

/**
 * Click listener shared by the Photo Kit editor buttons; {@code kind} picks the action.
 */
public final class PhotoKitClickListener implements View.OnClickListener {
    /**
     * Picks the action in onClick: 0 and 4 pick a new photo, 1 resets adjustments, 2 resets
     * geometry, 3 undoes, 5 redoes, 6 shares, and any other value saves a copy.
     */
    public final byte kind;
    public final PhotoEditor editor;

    public PhotoKitClickListener(PhotoEditor photoEditor, byte kind) {
        this.kind = kind;
        editor = photoEditor;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0, 4 -> {
                // pick a different source photo
                ((ToolActivity) editor.getContext()).pickImage(3101);
                return;
            }
            case 1 -> {
                // clear all adjustments as one undoable step
                editor.pushUndo();
                PhotoEditState state = editor.state;
                state.sharpness = 0;
                state.warmth = 0;
                state.saturation = 0;
                state.contrast = 0;
                state.brightness = 0;
                editor.updateButtons();
                editor.rebuildPanel();
                return;
            }
            case 2 -> {
                // reset crop, rotation and aspect ratio as one undoable step
                editor.pushUndo();
                PhotoEditState state = editor.state;
                // Turns and flip go back to none, and the crop, kept as fractions of the image,
                // returns to the whole frame (0,0 to 1,1).
                state.turns = 0;
                state.flipped = false;
                ((RectF) state.cropRect).set(0, 0, 1, 1);
                editor.ratio = 0;
                editor.updateButtons();
                editor.rebuildPanel();
                return;
            }
            case 3 -> {
                // Case 5 makes the same call with the stack arguments in reverse order, so one
                // method serves both undo and redo.
                editor.undo(editor.undoStack, editor.redoStack);
                return;
            }
            case 5 -> {
                editor.undo(editor.redoStack, editor.undoStack);
                return;
            }
            case 6 -> {
                if (editor.sourceBitmap == null) {
                    PhotoKitUtils2.toast(editor.getContext(), R.string.ap_photokit_nothing_yet);
                    return;
                }
                // save with a snapshot of the current edit state
                final PhotoEditState snapshot = PhotoEditState.parse(editor.state.serialize());
                PhotoKitUtils2.share((ToolActivity) editor.getContext(), "photo_editor.png",
                        () -> editor.renderResult(snapshot));
                return;
            }
            default -> {
                // save a copy under a new name
                if (editor.sourceBitmap == null) {
                    PhotoKitUtils2.toast(editor.getContext(), R.string.ap_photokit_nothing_yet);
                    return;
                }
                ((ToolActivity) editor.getContext()).createDocument("Photo_" + System.currentTimeMillis() + ".jpg", 3102, "image/jpeg");
            }
        }
    }
}
