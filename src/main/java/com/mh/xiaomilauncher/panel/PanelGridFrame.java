/*
 * Frame around a PanelGridView that can cut the grid down to its first rows and routes touches to
 * its tiles. When rowLimit is positive and the grid has more rows, onMeasure shrinks the frame to
 * those rows and dispatchDraw clips to it. A down event that no child takes is hit-tested against
 * the visible BoundsProvider tiles. The tile it hits becomes activeChild and receives the rest of
 * the gesture in its own coordinates.
 */
package com.mh.xiaomilauncher.panel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.BoundsProvider;

public final class PanelGridFrame extends FrameLayout {
    /**
     * Number of rows to show. 0 shows all of them, and setRowLimit never stores a negative value.
     */
    public int rowLimit;
    /**
     * Tile that owns the current gesture; cleared on every down, up and cancel.
     */
    public View activeChild;
    public final RectF hitRect = new RectF();

    public PanelGridFrame(Context context) {
        super(context);
    }

    public PanelGridFrame(Context context, AttributeSet attributeset) {
        super(context, attributeset);
    }

    public final PanelGridView findGridView() {
        for(int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if(view instanceof PanelGridView)
                return (PanelGridView)view;
        }

        return null;
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        if(rowLimit <= 0) {
            super.dispatchDraw(canvas);
            return;
        }
        // With a row limit, drawing is clipped to the frame's own bounds, so the taller grid draws
        // no rows past the shortened bottom.
        int saveCount = canvas.save();
        canvas.clipRect(0, 0, getWidth(), getHeight());
        super.dispatchDraw(canvas);
        canvas.restoreToCount(saveCount);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // Action 0 is ACTION_DOWN, so each new gesture starts with no target.
        if(action == 0)
            activeChild = null;
        View target = activeChild;
        boolean handled;
        if(target == null) {
            handled = super.dispatchTouchEvent(event);
            // Either a child handled the event, or it is a later event of a gesture that has no
            // target; in both cases there is nothing to route.
            if(handled || action != 0) {
                return handled;
            }
            // Nothing took the down event: route it to the tile whose bounds contain the touch.
            float touchX = event.getX();
            float touchY = event.getY();
            PanelGridView grid = findGridView();
            View usedView = null;
            // In grid edit mode no tile is looked up, so the down stays unhandled.
            if(grid != null && !grid.editMode) {
                // Walks from the last child, which draws on top, so overlapping tiles resolve to
                // the topmost one.
                for(int i = grid.getChildCount() - 1; i >= 0; i--) {
                    View child = grid.getChildAt(i);
                    if(child.getVisibility() == View.VISIBLE && (child instanceof BoundsProvider)) {
                        float childWidth = child.getWidth();
                        float childHeight = child.getHeight();
                        RectF rect = hitRect;
                        rect.set(0.0F, 0.0F, childWidth, childHeight);
                        ((BoundsProvider)child).getBounds(rect);
                        // getBounds narrows rect to the tile's touch area in tile coordinates.
                        // Adding the grid and child positions moves it into frame coordinates; for
                        // example, a grid at x 16 and a tile at x 100 shift it by 116.
                        float offsetX = grid.getX() + child.getX();
                        float gridY = grid.getY();
                        rect.offset(offsetX, gridY + child.getY());
                        if(rect.contains(touchX, touchY)) {
                            usedView = child;
                            break;
                        }
                    }
                }

            }
            activeChild = usedView;
            if(usedView == null)
                return false;
            target = usedView;
        }
        // Up (1) and cancel (3) end the gesture, but this last event still reaches the target
        // below.
        if(action == 1 || action == 3)
            activeChild = null;
        PanelGridView gridView = findGridView();
        // A target that is no longer a child of the grid is dropped, and the event goes unhandled.
        if(gridView != null && target.getParent() == gridView) {
            float offsetX = gridView.getX() + target.getX();
            float offsetY = gridView.getY() + target.getY();
            // Moves the event into the target's coordinates and back again afterwards, because the
            // caller keeps using the same event object.
            event.offsetLocation(-offsetX, -offsetY);
            handled = target.dispatchTouchEvent(event);
            event.offsetLocation(offsetX, offsetY);
            if(!handled && action == 0) {
                activeChild = null;
                return false;
            }
            return true;
        }
        activeChild = null;
        return false;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        PanelGridView gridView = findGridView();
        // The height becomes the first rowLimit row heights, plus the spacing between them, plus
        // the top paddings of the frame and the grid. For example, limit 2, rows of 100 and 120,
        // spacing 8 and padding 10 give 238, which is used only if it is smaller than the normal
        // height.
        if(rowLimit > 0 && gridView != null && gridView.getRowCount() > rowLimit) {
            int paddingTop = getPaddingTop() + gridView.getPaddingTop();
            if(rowLimit > 0) {
                int rowsHeight = gridView.getRowSpacing() * (rowLimit - 1);
                for (int row = 0; row < rowLimit; row++) {
                    int rowHeight;
                    if(row >= 0) {
                        int[] rowHeights = gridView.rowHeights;
                        // Rows with no stored height count at the grid's default height.
                        if(row < rowHeights.length)
                            rowHeight = rowHeights[row];
                        else
                            rowHeight = gridView.getDefaultRowHeight();
                    } else {
                        rowHeight = gridView.getDefaultRowHeight();
                    }
                    rowsHeight += rowHeight;
                }
                int limitedHeight = rowsHeight + paddingTop;
                int measuredWidth = getMeasuredWidth();
                int measuredHeight = Math.min(getMeasuredHeight(), limitedHeight);
                setMeasuredDimension(measuredWidth, measuredHeight);
            } else {
                setMeasuredDimension(getMeasuredWidth(), Math.min(getMeasuredHeight(), paddingTop));
            }
        }
    }

    /**
     * Negative limits become 0. Layout and redraw are requested only when the value changes.
     */
    public void setRowLimit(int i) {
        i = Math.max(0, i);
        if(i != rowLimit) {
            rowLimit = i;
            requestLayout();
            invalidate();
        }
    }
}
