package com.mh.xiaomilauncher.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.databinding.ThemeActivityBinding;

import unnamed.PreferenceHelper;
import unnamed.SwitchClickListener;

/**
 * The older themes screen (extra "tab_pos": 0 themes, 1 lock screen, 2 more apps), one pager page
 * each, switched by the bottom navigation. On the themes page the Local tab shows the applied
 * local theme and "Set default" resets it (SwitchClickListener's ThemesActivity case); the Online
 * tab opens the theme store. The lock-screen and more-apps pages lead to the store's listing.
 */
public class ThemesActivity extends AppCompatActivity {

    /** The tab row's tabs (Local, Online). */
    public static class TabBar {
        public View tabs;
    }

    public ThemeActivityBinding binding;
    public ViewPager viewPager;
    public View header, content, tabRoot;
    public TextView localTab, onlineTab;
    public final TabBar tabBar = new TabBar();
    /** The layout mode ThemesLayoutListener's kind 0 reads before it lays the screen out again. */
    public static int layoutMode;

    /** Lays the header and the Local page out again (ThemesLayoutListener kind 0). */
    public static void relayout(View header, View content) {
        if (header != null) {
            header.requestLayout();
        }
        if (content != null) {
            content.requestLayout();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ThemeActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewPager = binding.pager;
        header = findViewById(R.id.header);
        tabRoot = findViewById(R.id.tab_root);
        tabBar.tabs = tabRoot;
        localTab = findViewById(R.id.tv_local);
        onlineTab = findViewById(R.id.tv_online);
        binding.ivBack.setOnClickListener(v -> finish());
        SwitchClickListener reset = new SwitchClickListener(this, (byte) 29);
        findViewById(R.id.tv_set_default).setOnClickListener(v -> {
            reset.onClick(v);
            // The home reads the applied pack again when it comes back.
            PreferenceHelper.setReloadApps(this, true);
            refreshLocal();
        });
        localTab.setSelected(true);
        onlineTab.setOnClickListener(v -> startActivity(new Intent(this, ThemesNewActivity.class).putExtra("tab_pos", 0)));

        viewPager.setAdapter(new Pages());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                binding.navigation.getMenu().getItem(position).setChecked(true);
                header.findViewById(R.id.tv_set_default).setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                tabRoot.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            }
        });
        binding.navigation.setOnItemSelectedListener(item -> {
            int id = item.getItemId();
            viewPager.setCurrentItem(id == R.id.nav_lock_screen ? 1 : id == R.id.nav_more_apps ? 2 : 0);
            return true;
        });
        int tab = Math.max(0, Math.min(2, getIntent().getIntExtra("tab_pos", 0)));
        viewPager.setCurrentItem(tab, false);
        binding.navigation.getMenu().getItem(tab).setChecked(true);
        tabRoot.setVisibility(tab == 0 ? View.VISIBLE : View.GONE);
    }

    /** The Local page's text: the applied local theme, or the default. */
    void refreshLocal() {
        if (content instanceof TextView) {
            String applied = getSharedPreferences("theme_prefs", 0).getString("applied_local_icon_pack_id", null);
            ((TextView) content).setText(applied == null ? getString(R.string.themes4_default_theme)
                    : getString(R.string.themes4_applied_pack, applied));
        }
    }

    private class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            return 3;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            TextView page = new TextView(ThemesActivity.this);
            page.setPadding(48, 48, 48, 48);
            page.setTextSize(18);
            if (position == 0) {
                content = page;
                refreshLocal();
            } else {
                page.setText(position == 1 ? R.string.lock_screen : R.string.more_apps);
                page.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://search?q=launcher"))));
            }
            container.addView(page, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}
