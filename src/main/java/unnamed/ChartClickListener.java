/*
 * A click stores the chosen chart in ChartData's prefs (false for kind 0, true for any other
 * kind), then runs listeners[0] to redraw.
 */
package unnamed;

import android.view.View;

/** The air quality / UV chips: 0 shows the UV chart, 1 the air chart; listeners[0] redraws. */
public final class ChartClickListener implements View.OnClickListener {
    public final ChartData data;
    public final Runnable[] listeners;
    public final byte kind;

    public ChartClickListener(ChartData data, Runnable[] listeners, byte kind) {
        this.data = data;
        this.listeners = listeners;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                data.prefs.edit().putBoolean("", false).apply();
                break;
            default:
                data.prefs.edit().putBoolean("", true).apply();
                break;
        }
        // apply() updates the in-memory prefs at once, so the redraw already reads the new choice.
        listeners[0].run();
    }
}
