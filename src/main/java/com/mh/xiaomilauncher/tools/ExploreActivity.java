package com.mh.xiaomilauncher.tools;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.GamesActivity;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.DeferredAction2;
import unnamed.LauncherCatalog;
import unnamed.LauncherViewUtils;
import unnamed.RunnableClickListener;
import unnamed.ToolCategory;

/**
 * Explore (the home menu's last item): the games hub, the tools hub and one tile per tool category;
 * a long press pins a tile to the home.
 */
public class ExploreActivity extends AppCompatActivity {
    public static int columnCount = 2;
    public static int mode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScrollView scroll = new ScrollView(this);
        scroll.setBackgroundColor(getColor(R.color.tg_sheet_group));
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        int pad = dp(16);
        content.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(this);
        title.setText(R.string.explore_title);
        title.setTextSize(24f);
        title.setTextColor(getColor(R.color.tg_text_primary));
        content.addView(title);
        GridLayout grid = new GridLayout(this);
        grid.setColumnCount(columnCount);
        // The games hub, the tools hub and each tool category, as their home keys show them.
        ArrayList<String> keys = new ArrayList<>(Arrays.asList("launcher_apps:GAMES", "launcher_apps:TOOLS"));
        for (ToolCategory category : ToolCategory.values()) keys.add("launcher_apps:" + category.name());
        for (String key : keys) {
            int[] info = LauncherViewUtils.resolveIconInfo(this, key);
            LinearLayout tile = new LinearLayout(this);
            tile.setGravity(Gravity.CENTER_VERTICAL);
            tile.setPadding(pad, pad, pad, pad);
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(dp(16));
            bg.setColor(info[2]);
            tile.setBackground(bg);
            ImageView icon = new ImageView(this);
            icon.setImageResource(info[1]);
            tile.addView(icon, new LinearLayout.LayoutParams(dp(32), dp(32)));
            TextView label = new TextView(this);
            label.setText(info[0]);
            label.setTextColor(0xFFFFFFFF);
            label.setPadding(dp(8), 0, 0, 0);
            tile.addView(label);
            tile.setContentDescription(getString(info[0]));
            ToolCategory category = LauncherCatalog.findCategory(this, key.substring(14));
            Runnable open = category != null ? new DeferredAction2(this, category, (byte) 2)
                    : () -> startActivity(new Intent(this, key.endsWith("GAMES") ? GamesActivity.class : ToolsActivity.class));
            tile.setOnClickListener(new RunnableClickListener(open, (byte) 2));
            // A long press offers to pin the tile to the home.
            tile.setOnLongClickListener(v -> {
                LauncherViewUtils.showAddMenu(this, v, key);
                return true;
            });
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
            lp.width = dp(150);
            lp.setMargins(dp(4), dp(4), dp(4), dp(4));
            grid.addView(tile, lp);
        }
        content.addView(grid);
        scroll.addView(content);
        setContentView(scroll);
    }

    public int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
