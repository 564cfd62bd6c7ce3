package unnamed;

import android.content.Context;

/**
 * The premium subscription state. No billing library is in the build, so it answers unpaid unless a
 * test sets {@link #active}.
 */
public final class PremiumStatus {
    public static volatile boolean active;

    public static boolean isActive(Context context) {
        return active;
    }
}
