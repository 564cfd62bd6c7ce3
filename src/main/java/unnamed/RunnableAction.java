package unnamed;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/** A Runnable whose work is chosen by kind. */
public final class RunnableAction implements Runnable {
    public final Object target;
    public final Object argument;
    public final byte kind;

    public RunnableAction(Object target, Object argument, byte kind) {
        this.target = target;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 6: {
                // The prayer place from the device: once the location permission is granted, the
                // newest last known fix of the enabled providers becomes the place.
                Context context = (Context) target;
                Runnable onChange = (Runnable) argument;
                LocationManager manager = context.getSystemService(LocationManager.class);
                Location best = null;
                try {
                    for (String provider : manager.getProviders(true)) {
                        Location fix = manager.getLastKnownLocation(provider);
                        if (fix != null && (best == null || fix.getTime() > best.getTime())) best = fix;
                    }
                } catch (SecurityException ignored) {
                }
                new LocationConsumer(null, context, onChange).accept(best);
                return;
            }
        }
    }
}
