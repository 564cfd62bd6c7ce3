package unnamed;

import com.mh.xiaomilauncher.activity.HomeScreenSettingsActivity;

import java.util.List;

/**
 * The home-screen settings' apply step DispatchRunnable's default hands the picked items to (with an empty second
 * list). No file shows what apply does with them (SettingsLauncher elsewhere is only the kept-out FlowLambda's
 * Compose render), so it is a plain declared hook.
 */
public final class SettingsLauncher {
    private SettingsLauncher() {
    }

    public static void apply(HomeScreenSettingsActivity activity, List selected, List other) {
    }
}
