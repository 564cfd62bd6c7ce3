/*
 * Passes one colour picker button press to ColorPickerView, with the case chosen by the action
 * byte fixed at construction. Case 0 and the default case flip a flag on the view's CameraSession
 * and hand the new value to it through a FlashModeAction. Case 2 keeps a most-recent-first list of
 * saved colours.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

/**
 * Handles the colour picker buttons: 0 freezes or resumes the camera preview, 1 copies the colour, 2
 * saves it, and any value above 2 toggles the torch.
 */
public final class ClickActionListener2 implements View.OnClickListener {
    public final byte action;
    public final ColorPickerView host;

    public ClickActionListener2(ColorPickerView colorPickerView, byte action) {
        this.action = action;
        this.host = colorPickerView;
    }

    @Override
    public final void onClick(View view) {
        byte kind = this.action;
        ColorPickerView colorPickerView = this.host;

        switch (kind) {
            case 0:
                CameraSession colorPickerState = colorPickerView.state;
                // The flag is flipped before perform, so both the action and refreshPreview see
                // the new value.
                boolean toggledState = !colorPickerState.frozen;
                colorPickerState.frozen = toggledState;
                colorPickerState.perform(new FlashModeAction(colorPickerState, toggledState, (byte) 0));
                colorPickerView.refreshPreview();
                return;
            case 1:
                colorPickerView.applyColor(colorPickerView.currentColor);
                return;
            case 2:
                if (colorPickerView.canSave) {
                    ArrayList colors = colorPickerView.loadSavedColors();
                    // Alpha is masked off, so colours that differ only in alpha are stored once.
                    // remove with an Integer object removes by value, not by index, and the re-add
                    // at 0 moves an existing colour to the front. The list is capped at 24.
                    colors.remove(Integer.valueOf(colorPickerView.currentColor & 0xffffff));
                    colors.add(0, Integer.valueOf(colorPickerView.currentColor & 0xffffff));
                    while (colors.size() > 24) {
                        colors.remove(colors.size() - 1);
                    }
                    colorPickerView.storeSavedColors(colors);
                    colorPickerView.refreshSavedColors();
                    Analytics.logEvent("tool_colourpicker_save");
                    return;
                }
                return;
            default:
                CameraSession colorPickerState1 = colorPickerView.state;
                boolean toggledState1 = !colorPickerState1.torchOn;
                colorPickerState1.torchOn = toggledState1;
                colorPickerState1.perform(new FlashModeAction(colorPickerState1, toggledState1, (byte) 1));
                UiKit.applyChipStyle(colorPickerView.toggleView, colorPickerView.state.torchOn);
                return;
        }
    }
}
