package com.mh.xiaomilauncher.util;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The themes screen's row of tabs: equal-width labels, the selected one highlighted.
 */
public class LiquidGlassTabBar extends LinearLayout {

    public LiquidGlassTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Adds one tab with the label and returns its view. */
    public TextView addTab(String label) {
        TextView tab = new TextView(getContext());
        tab.setText(label);
        tab.setGravity(Gravity.CENTER);
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        return tab;
    }

    public void select(int position, boolean animate) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setTextColor(i == position ? Color.BLACK : Color.GRAY);
            tab.setAlpha(i == position ? 1f : 0.7f);
        }
    }
}
