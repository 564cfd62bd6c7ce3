package unnamed;

import android.content.Context;

/**
 * A home tip's event (MainActivityTask 15 records "home_tip"); no file shows what recording
 * keeps, so record() is a plain declared member.
 */
public final class TipEvent {
    public final Context context;
    public final String name;

    public TipEvent(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    public void record() {
    }
}
