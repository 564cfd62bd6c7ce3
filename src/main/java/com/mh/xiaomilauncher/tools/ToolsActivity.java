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

import com.mh.apps.m.launcher.R;

import unnamed.BaseActivity;
import unnamed.ClickDispatcher;
import unnamed.IconKind;
import unnamed.LauncherViewUtils;
import unnamed.LauncherCatalog;
import unnamed.ToolCategory;

/**
 * The tools hub: the tools grouped by category. Extra "category" (a ToolCategory name) shows only
 * that group; extra "scan" opens the QR scanner at once.
 */
public class ToolsActivity extends BaseActivity {
    public ToolCategory category;
    public LinearLayout list;
    public boolean scanRequested;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        category = LauncherCatalog.findCategory(this, getIntent().getStringExtra("category"));
        ScrollView scroll = new ScrollView(this);
        list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        int pad = dp(16);
        list.setPadding(pad, pad, pad, pad);
        scroll.addView(list);
        scroll.setBackgroundColor(getColor(R.color.tg_sheet_group));
        TextView title = new TextView(this);
        title.setText(category == null ? R.string.tools_title : category.titleRes);
        title.setTextSize(24f);
        title.setTextColor(getColor(R.color.tg_text_primary));
        list.addView(title);
        for (ToolCategory c : ToolCategory.values()) {
            if (category == null || category == c) addCategory(c);
        }
        setContentView(scroll);
        if (savedInstanceState == null && getIntent().getBooleanExtra("scan", false)) openQrScanner();
    }

    public void addCategory(ToolCategory c) {
        GridLayout grid = new GridLayout(this);
        grid.setColumnCount(4);
        for (IconKind kind : IconKind.values()) {
            if (kind.category != c || !ToolActivity.isAvailable(kind)) continue;
            grid.addView(tile(kind));
        }
        if (grid.getChildCount() == 0) return;
        TextView header = new TextView(this);
        header.setText(c.titleRes);
        header.setTextSize(16f);
        header.setTextColor(getColor(R.color.tg_text_secondary));
        header.setPadding(0, dp(16), 0, dp(8));
        list.addView(header);
        list.addView(grid);
    }

    public LinearLayout tile(IconKind kind) {
        LinearLayout tile = new LinearLayout(this);
        tile.setOrientation(LinearLayout.VERTICAL);
        tile.setGravity(Gravity.CENTER_HORIZONTAL);
        tile.setPadding(dp(4), dp(8), dp(4), dp(8));
        ImageView icon = new ImageView(this);
        icon.setImageResource(kind.iconRes);
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(dp(14));
        bg.setColor(kind.color);
        icon.setBackground(bg);
        icon.setPadding(dp(10), dp(10), dp(10), dp(10));
        tile.addView(icon, new LinearLayout.LayoutParams(dp(52), dp(52)));
        TextView label = new TextView(this);
        label.setText(kind.titleRes);
        label.setGravity(Gravity.CENTER);
        label.setTextColor(getColor(R.color.tg_text_primary));
        tile.addView(label, new LinearLayout.LayoutParams(dp(76), -2));
        tile.setContentDescription(getString(kind.titleRes));
        // Kind 29 is no case of ClickDispatcher's: its default branch opens the tool.
        tile.setOnClickListener(new ClickDispatcher(this, kind, (byte) 29));
        // A long press offers to pin the tool to the home.
        tile.setOnLongClickListener(v -> {
            LauncherViewUtils.showAddMenu(this, v, "launcher_tool:" + kind.name());
            return true;
        });
        return tile;
    }

    /** Takes a picture and reads the QR code in it (QrScanner). */
    public void openQrScanner() {
        scanRequested = true;
        QrScanner.start(this);
    }

    @Override
    @SuppressWarnings("deprecation")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == QrScanner.REQUEST_SCAN) QrScanner.onResult(this, resultCode, data);
    }

    public int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
