/*
 * Applies an int choice to a ToolPanel, with the setting picked by kind. Kind 0 sets the BPM. Kind
 * 1 applies a preset time signature, or, for an index past the preset table, opens a dialog with
 * beats and unit pickers whose OK button is handled by DialogActionHandler. Any other kind stores
 * the subdivision as which + 1, both in the model and in prefs under "sub".
 */
package unnamed;

import android.app.AlertDialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;

import java.util.function.IntConsumer;

public final class SettingsChangeConsumer implements IntConsumer {
    /**
     * Fixed at construction: 0 and 1 have their own cases, and every other value takes the
     * subdivision path.
     */
    public final byte kind;
    public final ToolPanel target;

    public SettingsChangeConsumer(ToolPanel target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(int which) {
        switch (kind) {
            case 0:
            {
                target.setBpm(which);
                break;
            }
            case 1:
            {
                // An index at or past signatures.length means "custom". With 5 presets, which = 5
                // opens the dialog.
                if (which < ToolPanel.signatures.length) {
                    // Each entry holds the beats at index 0 and the unit at index 1.
                    int[] signature = ToolPanel.signatures[which];
                    target.beats = signature[0];
                    target.unit = signature[1];
                    target.updateAccentAndSave();
                    // The display is cast to BeatPatternView, given the new beat count, reset to
                    // activeBeat -1 and redrawn.
                    BeatPatternView patternView = (BeatPatternView) target.display;
                    patternView.beats = target.beats;
                    patternView.activeBeat = -1;
                    patternView.invalidate();
                    target.updateSignatureLabel();
                    return;
                }

                Context ctx = target.getContext();
                NumberPicker beatsPicker = new NumberPicker(ctx);
                beatsPicker.setMinValue(1);
                // Custom beats range from 1 to 16.
                beatsPicker.setMaxValue(16);
                beatsPicker.setValue(target.beats);

                NumberPicker unitPicker = new NumberPicker(ctx);
                String[] unitLabels = new String[ToolPanel.gridSizes.length];
                // initUnit starts at 1 and is used when the current unit matches no gridSizes
                // entry; if several entries match, the last one wins.
                int initUnit = 1;
                for (int i = 0; i < unitLabels.length; i++) {
                    unitLabels[i] = String.valueOf(ToolPanel.gridSizes[i]);
                    if (ToolPanel.gridSizes[i] == target.unit) {
                        initUnit = i;
                    }
                }
                unitPicker.setMinValue(0);
                unitPicker.setMaxValue(unitLabels.length - 1);
                // The picker's value is an index into gridSizes, not the size itself. For example,
                // with gridSizes {2, 4, 8} and unit 8, the value is 2.
                unitPicker.setDisplayedValues(unitLabels);
                unitPicker.setValue(initUnit);

                LinearLayout row = new LinearLayout(ctx);
                row.setGravity(Gravity.CENTER);
                row.addView(ToolPanel.createLabeledPicker(ctx, beatsPicker, R.string.tl_metronome_beats));

                TextView divider = TextViewFactory.text(ctx, 28, R.color.tg_text_primary, false);
                divider.setText("/");
                divider.setPadding(target.dp(12), 0, target.dp(12), 0);
                row.addView(divider);

                row.addView(ToolPanel.createLabeledPicker(ctx, unitPicker, R.string.tl_metronome_unit));

                AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
                builder.setTitle(R.string.tl_metronome_custom);
                builder.setView(row);
                // DialogActionHandler gets both pickers and kind 7, and reads the chosen values
                // when OK is pressed.
                builder.setPositiveButton(android.R.string.ok, new DialogActionHandler(target, beatsPicker, unitPicker, (byte) 7));
                builder.setNegativeButton(android.R.string.cancel, null);
                // Cancelling leaves the spinner on the signature in use.
                builder.setOnDismissListener(d -> ((OptionSpinner) target.signatureSpinner).setSelection(target.currentSignatureIndex()));
                builder.show();
                break;
            }
            default:
            {
                // which is 0-based, so the stored subdivision is one higher: which 0 gives 1. It
                // is written to the model first, then persisted.
                int subdivision = ((AudioState) target.model).subdivision = which + 1;
                target.prefs.edit().putInt("sub", subdivision).apply();
            }
        }
    }
}
