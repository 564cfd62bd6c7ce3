/*
 * Runs the water tracker's buttons on a ToolPanelView. Kind 0 undoes today's last intake at once.
 * Kinds 1 and 2 open a number dialog whose answer is converted to millilitres and becomes either a
 * new intake or the saved goal.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.mh.apps.m.launcher.R;

/** The water tracker's buttons: 0 undoes today's last intake, 1 adds another amount, 2 sets the daily goal. */
public final class WaterClickListener implements View.OnClickListener {
    public final ToolPanelView owner;
    public final byte kind;

    public WaterClickListener(ToolPanelView owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ToolPanelView panel = owner;
        if (kind == 0) {
            String[] entries = panel.readLogEntries();
            if (entries.length == 0) return;
            String key = AppGroups.dayKey(java.time.LocalDate.now());
            StringBuilder log = new StringBuilder(key).append(':');
            // The log is rewritten as the day key plus every entry but the last, comma-joined.
            // With entries 250,500 and a total of 750, the log keeps 250 and the total drops to
            // 250, never below 0.
            for (int i = 0; i < entries.length - 1; i++) log.append(i > 0 ? "," : "").append(entries[i]);
            int last = Integer.parseInt(entries[entries.length - 1]);
            panel.prefs.edit().putInt("d" + key, Math.max(0, panel.todayTotal() - last))
                    .putString("log", log.toString()).apply();
            panel.refreshWater(true);
            return;
        }
        // Both dialogs take the amount in the unit shown.
        Context context = panel.getContext();
        EditText input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The goal is held in millilitres, so in ounce mode it is prefilled rounded: 2000 ml shows
        // as 68.
        if (kind == 2) input.setText(String.valueOf(panel.ounces ? Math.round(panel.selectedIndex / 29.5735) : panel.selectedIndex));
        new AlertDialog.Builder(context)
                .setTitle(kind == 1 ? R.string.ap_water_other : R.string.ap_water_goal)
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    int value;
                    try {
                        value = Integer.parseInt(input.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        // Empty input, non-numeric input or a number too large for an int closes
                        // the dialog with nothing changed.
                        return;
                    }
                    // Ounces become millilitres, rounded: 8 oz gives 237.
                    int ml = panel.ounces ? (int) Math.round(value * 29.5735) : value;
                    if (kind == 1) {
                        panel.recordIntake(ml);
                    } else if (ml > 0) {
                        // A goal of zero or less is ignored. selectedIndex holds the goal that the
                        // prefilled text reads.
                        panel.selectedIndex = ml;
                        panel.prefs.edit().putInt("goal", ml).apply();
                        panel.refreshWater(true);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
