package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;

import com.mh.xiaomilauncher.activity.ThemesActivity;

/** Click listener shared by many views; {@link #type} selects the action run on {@link #target}. */
public final class SwitchClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick. Values 0 to 28 have their own case; any other value runs the
     * ThemesActivity branch.
     */
    public final byte type;
    public final Object target;

    /**
     * The target must be of the class that the chosen type casts to. onClick casts without
     * checking, so a mismatch throws ClassCastException on click.
     */
    public SwitchClickListener(Object o, byte b) {
        this.type = b;
        this.target = o;
    }

    @Override
    public final void onClick(View view) {
        // Cases 19 and 21 use this as a flag. It starts false on every click.
        boolean checked = false;
        switch (this.type) {
            // Cases 0 to 28 wait in SwitchClickListenerPending for their classes.
            default:
                // Runs for type 29 and for any other value not listed above.
                ThemesActivity themesActivity = (ThemesActivity) this.target;
                // Only the local tab resets to the default theme
                if (themesActivity.viewPager.getCurrentItem() == 0) {
                    SharedPreferences.Editor edit = themesActivity.getSharedPreferences("theme_prefs", 0).edit();
                    edit.remove("local_clock_bg");
                    edit.remove("local_clock_hour");
                    edit.remove("local_clock_minute");
                    edit.remove("local_clock_second");
                    edit.remove("show_date");
                    edit.remove("widget_text_color");
                    edit.remove("widget_bg1");
                    edit.remove("widget_bg2");
                    edit.remove("widget_empty");
                    edit.remove("widget_fill");
                    edit.remove("widget_back_path");
                    // The three cache fields are reset together inside one lock on
                    // ThemeCache.class. This happens before edit.apply() writes the removals.
                    synchronized (ThemeCache.class) {
                        ThemeCache.cachedTheme = null;
                        ThemeCache.cacheTime = 0L;
                        ThemeCache.cachedPath = null;
                    }
                    edit.remove("applied_local_icon_pack_id");
                    edit.remove("applied_local_theme_id");
                    edit.apply();
                    Intent intent4 = new Intent();
                    intent4.putExtra("isApplyDefaultTheme", true);
                    // -1 is Activity.RESULT_OK. The extra tells the caller that the default theme
                    // was applied.
                    themesActivity.setResult(-1, intent4);
                    StorageUtils.refreshTabs(themesActivity.tabRoot, (LinearLayout) themesActivity.tabBar.tabs, themesActivity.localTab, themesActivity.onlineTab);
                    return;
                }
                return;
        }
    }
}
