/*
 * Applies the water tracker's spinner choices to the panel's fields and prefs. Kind 3 switches the
 * unit and redraws; any other kind saves the picked reminder interval and reschedules.
 */
package unnamed;

import java.util.function.IntConsumer;

/** The water tracker's spinners: 3 picks the unit (0 ml, 1 oz), 4 the reminder interval from ToolPanelView.INTERVALS. */
public final class WaterOptionListener implements IntConsumer {
    public final ToolPanelView owner;
    public final byte kind;

    public WaterOptionListener(ToolPanelView owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void accept(int index) {
        if (kind == 3) {
            owner.ounces = index == 1;
            owner.prefs.edit().putBoolean("oz", owner.ounces).apply();
            owner.refreshWater(false);
        } else {
            // index must lie within INTERVALS.
            owner.prefs.edit().putInt("every", ToolPanelView.INTERVALS[index]).apply();
            owner.scheduleReminders();
        }
    }
}
