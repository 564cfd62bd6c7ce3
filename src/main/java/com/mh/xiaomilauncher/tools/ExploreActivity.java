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

import unnamed.ToolCategory;

/** Explore: one tile per tool category; a tile opens ToolsActivity for that category. */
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
        for (ToolCategory category : ToolCategory.values()) {
            LinearLayout tile = new LinearLayout(this);
            tile.setGravity(Gravity.CENTER_VERTICAL);
            tile.setPadding(pad, pad, pad, pad);
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(dp(16));
            bg.setColor(category.color);
            tile.setBackground(bg);
            ImageView icon = new ImageView(this);
            icon.setImageResource(category.iconRes);
            tile.addView(icon, new LinearLayout.LayoutParams(dp(32), dp(32)));
            TextView label = new TextView(this);
            label.setText(category.titleRes);
            label.setTextColor(0xFFFFFFFF);
            label.setPadding(dp(8), 0, 0, 0);
            tile.addView(label);
            tile.setContentDescription(getString(category.titleRes));
            // The category travels as the enum constant's name.
            tile.setOnClickListener(v -> startActivity(new Intent(this, ToolsActivity.class).putExtra("category", category.name())));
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
