package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

import desktop.widgets.SafeAnalogClock;

/** One receiver class for several registered receivers; {@code kind} picks the one and {@code target} is its owner. */
public final class ClockTimeReceiver extends BroadcastReceiver {
    public final Object target;
    public final byte kind;

    public ClockTimeReceiver(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (kind) {
            case 5: {
                // The analog clock: a tick, a set time or another time zone moves its hands.
                SafeAnalogClock clock = (SafeAnalogClock) target;
                if (Intent.ACTION_TIMEZONE_CHANGED.equals(intent.getAction())) {
                    clock.calendar = Calendar.getInstance();
                }
                clock.updateTime();
                return;
            }
            default:
                return;
        }
    }
}
