package unnamed;

import android.content.Context;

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
            case 6:
                // The prayer place from the device, once the location permission is granted.
                CompatUtils.fetchCurrentLocation((Context) target, (Runnable) argument);
                return;
        }
    }
}
