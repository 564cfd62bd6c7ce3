/*
 * Keeps the themes screen in step with its ViewPager. When a page is selected, it marks the
 * matching tab view, moves the tab bar, sets the title and shows or hides the action button. The
 * scroll callbacks are left empty.
 */
package unnamed;

import android.view.View;

import androidx.viewpager.widget.ViewPager;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.activity.ThemesNewActivity;
import com.mh.xiaomilauncher.util.LiquidGlassTabBar;

public final class ThemeTabListener implements ViewPager.OnPageChangeListener {
    public final ThemesNewActivity activity;
    public final LiquidGlassTabBar tabBar;

    public ThemeTabListener(ThemesNewActivity themesNewActivity, LiquidGlassTabBar liquidGlassTabBar) {
        this.activity = themesNewActivity;
        this.tabBar = liquidGlassTabBar;
    }

    @Override
    public final void onPageSelected(int position) {
        // 更新视图选中
        for (int j = 0; j < this.activity.tabViews.length; j++) {
            // Exactly one tab view ends up selected: the one at position.
            this.activity.tabViews[j].setSelected(j == position);
        }
        this.tabBar.select(position, true);

        // 标题、按钮显隐和按钮文字随当前页同步
        String[] titles = {
                activity.context.getString(R.string.themes),
                activity.context.getString(R.string.wallpapers),
                activity.context.getString(R.string.ringtones),
                activity.context.getString(R.string.fonts),
                activity.context.getString(R.string.stickers),
                activity.context.getString(R.string.profile)
        };
        ((TextView) activity.binding.titleText).setText(titles[position]);
        // titles has six entries, so position must be 0 to 5 or the lookup throws. The button
        // appears on pages 0, 3 and 5: page 5 shows more_apps, and pages 0 and 3 show set_default.
        // Every other page hides it with GONE, so it takes no layout space.
        boolean showBtn = position == 0 || position == 3 || position == 5;
        if (showBtn) {
            ((MaterialButton) activity.binding.actionButton).setVisibility(View.VISIBLE);
            ((MaterialButton) activity.binding.actionButton).setText(activity.context.getString(position == 5 ? R.string.more_apps : R.string.set_default));
        } else {
            ((MaterialButton) activity.binding.actionButton).setVisibility(View.GONE);
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPx) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
