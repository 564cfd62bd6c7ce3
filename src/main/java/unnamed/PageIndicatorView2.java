/*
 * Draws a pill-shaped page indicator for the launcher's pager: a two-bar menu glyph on the left
 * followed by one dot per page, with the current page in its own colour. syncWithPager copies the
 * page count and current item from the activity's ViewPager, and requests a new layout only when
 * the count changes, because onMeasure widens the view by one dot spacing per page. onDraw,
 * onMeasure and onTouchEvent share the same density-scaled geometry. A lifted touch left of the
 * first dot opens an add/remove page menu; elsewhere it scrolls the pager to the nearest dot.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.home.HomeScreenView;

public final class PageIndicatorView2 extends View {
    public final EditModeOverlay holder;
    public final Paint trackPaint = new Paint(1);
    public final Paint pagePaint = new Paint(1);
    public final RectF trackRect = new RectF();
    /**
     * Starts at -1 so the first sync always counts as a change and triggers layout.
     */
    public int pageCount = -1;
    public int currentPage = -1;
    public final float dotRadius;
    public final float dotSize;
    public final float dotSpacing;
    public final float sideInset;
    public final float edgeInset;

    public PageIndicatorView2(EditModeOverlay overlay, Context context) {
        super(context);
        this.holder = overlay;
        float b = overlay.density;
        this.dotRadius = 3.2f * b;
        this.dotSize = 9.0f * b;
        // Centre-to-centre distance between dots, 13.4 density units.
        this.dotSpacing = 7.0f * b + 6.4f * b;
        this.sideInset = 12.0f * b;
        this.edgeInset = b * 14.0f;
        this.trackPaint.setColor(872415231);
        setClickable(true);
        // The overlay's activity must already be set, since syncWithPager reads its viewPager.
        syncWithPager();
    }

    public final void syncWithPager() {
        ViewPager pager = this.holder.activity.viewPager;
        PagerAdapter adapter = pager != null ? pager.getAdapter() : null;

        // With no pager or adapter the view shows one page at item 0.
        int count = adapter != null ? adapter.getCount() : 1;
        int currentItem = pager != null ? pager.getCurrentItem() : 0;
        // A new count changes the measured width, so layout is requested as well as a redraw.
        if (count != this.pageCount) {
            this.pageCount = count;
            this.currentPage = currentItem;
            requestLayout();
            invalidate();
            return;
        }
        if (currentItem != this.currentPage) {
            this.currentPage = currentItem;
            invalidate();
        }
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        RectF rect = this.trackRect;
        rect.set(0.0f, 0.0f, width, height);
        float radius = getHeight() / 2.0f;
        canvas.drawRoundRect(rect, radius, radius, this.trackPaint);
        float centerY = getHeight() / 2.0f;
        float strokeSize = this.holder.density * 2.4f;
        Paint paint = this.pagePaint;
        paint.setColor(-855638017);
        float half = strokeSize / 2.0f;
        float topY = centerY - half;
        float left = this.edgeInset;
        float right = left + this.sideInset;
        // Two bars, each strokeSize tall and sideInset wide, sit strokeSize apart around the
        // centre; at density 2 they span centre-7.2..-2.4 and +2.4..+7.2.
        rect.set(left, topY - strokeSize, right, topY);
        canvas.drawRoundRect(rect, half, half, paint);
        float bottomY = centerY + half;
        rect.set(left, bottomY, right, strokeSize + bottomY);
        canvas.drawRoundRect(rect, half, half, paint);
        // At least one dot is drawn even for a count of zero or less. Dot i centres at edgeInset +
        // sideInset + 1.2*dotSize + dotRadius + i*dotSpacing, e.g. 80 + 26.8i at density 2.
        for (int i = 0; i < Math.max(1, this.pageCount); i++) {
            paint.setColor(i == this.currentPage ? -1 : -2130706433);
            float startX = this.dotSize * 1.2f + (left + this.sideInset);
            float radius2 = this.dotRadius;
            canvas.drawCircle(i * this.dotSpacing + (startX + radius2), centerY, radius2, paint);
        }
    }

    @Override // android.view.View
    public final void onMeasure(int widthSpec, int heightSpec) {
        // Width is both edge insets, the glyph width, 1.2 dot sizes, one dot diameter and one
        // spacing per extra dot; at density 2 with 3 pages, 28+24+21.6+12.8+53.6+28 = 168. Height
        // is taken from the spec size whatever its mode.
        int max = Math.max(1, this.pageCount);
        float sideIn = this.sideInset;
        float edge = this.edgeInset;
        float startX = this.dotSize * 1.2f + (sideIn + edge);
        float contentWidth = this.dotRadius * 2.0f + startX;
        int targetWidth = Math.round((max - 1) * this.dotSpacing + contentWidth + edge);
        int size = MeasureSpec.getSize(heightSpec);
        setMeasuredDimension(targetWidth, size);
    }

    @Override // android.view.View
    public final boolean onTouchEvent(MotionEvent event) {
        EditModeOverlay overlay = this.holder;
        MainActivity a = overlay.activity;
        // Acts only on ACTION_UP (1) but returns true for every event, so the whole gesture is
        // consumed here.
        if (event.getActionMasked() == 1) {
            float x = event.getX();
            float edge = this.edgeInset;
            float side = this.sideInset;
            float size = this.dotSize;
            // A tap on the menu icon opens the page menu; otherwise jump to the nearest dot
            if (x < size * 1.2f + (edge + side) - size / 2.0f) {
                HomeScreenView view = a.getHomeScreenView();
                if (view != null) {
                    overlay.showPopupMenu(this, new int[]{R.string.add_page, R.string.remove_page}, new PopupMenuCallback(overlay, view, (byte) 1));
                }
            } else {
                float minDistance = Float.MAX_VALUE;
                int index = 0;
                // Chooses the dot whose centre is closest to x; with no pages the index stays 0.
                for (int i1 = 0; i1 < this.pageCount; i1++) {
                    float centerX = size * 1.2f + (edge + side) + this.dotRadius;
                    float distance = Math.abs(x - (i1 * this.dotSpacing + centerX));
                    if (distance < minDistance) {
                        index = i1;
                        minDistance = distance;
                    }
                }
                ViewPager pager = a.viewPager;
                // Tapping the dot of the page already shown does nothing; otherwise the pager
                // scrolls there with animation.
                if (pager != null && index != pager.getCurrentItem()) {
                    pager.setCurrentItem(index, true);
                }
            }
            // Reports the click so accessibility and click listeners see it after the tap is
            // handled.
            super.performClick();
        }
        return true;
    }
}
