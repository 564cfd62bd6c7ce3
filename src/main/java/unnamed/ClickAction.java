/*
 * A click listener whose action code picks a Panel operation. 0 runs the main action; 1 and 2 seek
 * 5 back or forward from the panel's current position. Any other code zeroes all panel values,
 * refreshes the panel and asks its view to redraw.
 */
package unnamed;

import android.view.View;

import java.util.Arrays;

public final class ClickAction implements View.OnClickListener {

    public final Panel panel;

    public final byte action;

    public ClickAction(final Panel panel, final byte action) {
        this.action = action;
        this.panel = panel;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.action){
            case 0: {
                this.panel.performMainAction();
                break;
            }
            case 1: {
                final var b = this.panel;
                b.seekTo(b.position - 5);
                break;
            }
            case 2: {
                final var b2 = this.panel;
                b2.seekTo(b2.position + 5);
                break;
            }
            default:
                // The values are zeroed before refresh runs, and invalidate then schedules a
                // redraw of the result.
                Arrays.fill(this.panel.values, 0);
                this.panel.refresh();
                this.panel.view.invalidate();
                break;
        }
    }
}
