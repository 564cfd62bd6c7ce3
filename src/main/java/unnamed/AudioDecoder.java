package unnamed;

import android.content.Context;

import com.mh.xiaomilauncher.activity.MainActivity;

/**
 * Whether a paid item (kind "Theme", its id) is open to the user. The build keeps no rewarded
 * unlocks, so an item is open when the user sees no ads (pro or ads removed), the same rule the
 * theme's detail screen gates its apply with (ThemeDetailClickHandler 0).
 */
public final class AudioDecoder {
    private AudioDecoder() {
    }

    public static boolean isUnlocked(Context context, String kind, String id) {
        return !PreferenceHelper.shouldShowAds(context) || MainActivity.isAdRemoved;
    }
}
