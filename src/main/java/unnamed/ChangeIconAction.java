package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.view.View;

/**
 * The pro-gated features. A feature runs at once for pro users; otherwise the "Go pro" offer opens
 * (the billing stand-in answers unpaid, so the gate stays closed unless a test sets pro).
 */
public enum ChangeIconAction {
    CHANGE_ICON, DRAWER_DARK, GESTURE_SETTINGS, LOCK_FILE_MANAGER, PAGE_ANIMATION, PARTICLE_EFFECT,
    MOTION_EFFECT, DEPTH_EDITOR, SET_PIN,
    // Hiding an app from the app picker (ClickActionListener 0).
    HIDE_APP,
    // Locking an app from the older drawer's app menu (FileUtils3.showAppMenu; LookStyle.LOCK_APP there).
    LOCK_APP,
    // The customise panel's icon looks other than the default.
    STYLE_DARK, STYLE_CLEAR, STYLE_BUBBLE, STYLE_TINTED;

    /** Pro bought, or the debug-only "unlock pro" switch on in a debuggable build. */
    public static boolean isUnlocked(Context context) {
        if (PremiumStatus.isActive(context)) return true;
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0
                && PrefsHelper.getPreferences(context.getApplicationContext()).getBoolean("debug_unlock_pro", true);
    }

    public boolean needsUnlock(Context context, int unused) {
        return !isUnlocked(context);
    }

    /** The small "pro" badge shows while the feature is locked. */
    public void applyBadge(View badge) {
        if (badge != null) {
            badge.setVisibility(isUnlocked(badge.getContext()) ? View.GONE : View.VISIBLE);
        }
    }

    /** Runs onUnlocked when the feature is open, else offers pro. */
    public void requireUnlock(Activity activity, Runnable onUnlocked) {
        if (isUnlocked(activity)) {
            onUnlocked.run();
        } else {
            show(activity, onUnlocked);
        }
    }

    public void execute(Activity activity, Runnable onUnlocked) {
        requireUnlock(activity, onUnlocked);
    }

    /** Offers pro for this feature. */
    public void show(Activity activity, Runnable onUnlocked) {
        new ProPurchaseDialog(activity, name().toLowerCase()).show();
    }

    /** The feature is locked (the customise panel shows the pro badge on it). */
    public boolean requiresPro(Context context) {
        return needsUnlock(context, 0);
    }

    /** Runs onReady when the feature is open, else offers pro. */
    public void ensureAvailable(Activity activity, Runnable onReady) {
        requireUnlock(activity, onReady);
    }
}
