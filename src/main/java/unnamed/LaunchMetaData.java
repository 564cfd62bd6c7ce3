/*
 * Supplies session settings from the app's manifest metadata. The constructor reads the metadata
 * bundle once, and each getter returns the value under its firebase_sessions key, or null when the
 * key is absent, so callers can tell an unset value from false or zero. initialize has nothing to
 * load and returns at once.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * A {@link SessionConfig} which relies on values set in the application's package manager metadata.
 */
public final class LaunchMetaData implements SessionConfig {
    public final Bundle metaData;

    public LaunchMetaData(Context context) {
        try {
            Bundle bundle = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // Apps without metadata get a null bundle; Bundle.EMPTY keeps the getters free of null
            // checks.
            if (bundle == null) {
                bundle = Bundle.EMPTY;
            }
            metaData = bundle;
        } catch (PackageManager.NameNotFoundException e) {
            // Wrapping the call in throw tells the compiler this path ends, which the final
            // field's definite assignment needs; the checked exception propagates undeclared.
            throw sneakyThrow(e);
        }
    }

    @Override
    public Boolean sessionsEnabled() {
        if (metaData.containsKey("firebase_sessions_enabled")) {
            return metaData.getBoolean("firebase_sessions_enabled");
        } else {
            return null;
        }
    }

    @Override
    public pk1 sessionRestartTimeout() {
        if (metaData.containsKey("firebase_sessions_sessions_restart_timeout")) {
            // The integer under this key is taken in seconds and converted before wrapping.
            long timeout = mra.h(
                    metaData.getInt("firebase_sessions_sessions_restart_timeout"),
                    tk1.SECONDS);
            return new pk1(timeout);
        } else {
            return null;
        }
    }

    @Override
    public Double samplingRate() {
        if (metaData.containsKey("firebase_sessions_sampling_rate")) {
            return metaData.getDouble("firebase_sessions_sampling_rate");
        } else {
            return null;
        }
    }

    @Override
    public Object initialize(st0 continuation) {
        return UnitValue.INSTANCE;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
