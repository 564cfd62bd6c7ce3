package unnamed;

import android.content.Context;

import com.mh.xiaomilauncher.activity.MainActivity;

/**
 * Whether a paid item (kind "Theme", its id) is open to the user: always where the user sees no ads
 * (pro or ads removed), else once a rewarded video unlocked it (RewardedUnlockDialog), which is
 * recorded per kind and id in the app's preferences. The theme list's pro badge (ThemeIconAdapter)
 * and the detail screen's apply (ThemeDetailClickHandler 0) ask the same question.
 */
public final class UnlockRegistry {
    private UnlockRegistry() {
    }

    public static boolean isUnlocked(Context context, String kind, String id) {
        return !PreferenceHelper.shouldShowAds(context) || MainActivity.isAdRemoved
                || PrefsHelper.getPreferences(context.getApplicationContext()).getBoolean(key(kind, id), false);
    }

    /** Records an earned reward for the item. */
    public static void setUnlocked(Context context, String kind, String id) {
        PrefsHelper.getPreferences(context.getApplicationContext()).edit().putBoolean(key(kind, id), true).apply();
    }

    private static String key(String kind, String id) {
        return "unlocked_" + kind + "_" + id;
    }
}
