package com.mh.xiaomilauncher.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/** A GridView that is as tall as all its rows, for use inside a scrolling parent. */
public class ScrollableGridView extends GridView {
    public ScrollableGridView(Context context) {
        super(context);
    }

    public ScrollableGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
