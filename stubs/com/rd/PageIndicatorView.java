// Stand-in for com.rd.PageIndicatorView (library "PageIndicatorView", not served on Maven Central):
// a row of dots, one per page, the selected one drawn opaque. Only what the app calls.
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class PageIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int selection;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFFFFFF);
    }

    public void setCount(int count) {
        this.count = count;
        invalidate();
    }

    public int getCount() {
        return count;
    }

    public void setSelection(int selection) {
        this.selection = selection;
        invalidate();
    }

    public int getSelection() {
        return selection;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = getHeight() / 4f, step = r * 4;
        float x = (getWidth() - step * count) / 2f + step / 2;
        for (int i = 0; i < count; i++, x += step) {
            paint.setAlpha(i == selection ? 255 : 110);
            canvas.drawCircle(x, getHeight() / 2f, r, paint);
        }
    }
}
