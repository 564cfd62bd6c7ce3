package com.mh.xiaomilauncher.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * The item grid of an open home folder (FolderView's folder_grid): its children in rows of
 * getColumns() cells of cellWidth x cellHeight, gap apart. The folder sets the cell size, the gap
 * and the width it may take; the columns never overflow that width.
 */
public class HomeFolderGrid extends ViewGroup {

    public int cellWidth, cellHeight, gap;
    private int columns = 1;
    private int requestedColumns = 1;
    private int availableWidth;

    public HomeFolderGrid(Context context) {
        super(context);
    }

    public HomeFolderGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getColumns() {
        return columns;
    }

    public void setColumns(int columns) {
        this.requestedColumns = Math.max(1, columns);
        fitColumns();
        requestLayout();
    }

    public int getGap() {
        return gap;
    }

    /** The width the grid may take; fewer columns stand where the set ones would overflow it. */
    public void setAvailableWidth(int width) {
        availableWidth = width;
        fitColumns();
        requestLayout();
    }

    private void fitColumns() {
        columns = requestedColumns;
        if (availableWidth <= 0 || cellWidth <= 0) return;
        int fit = Math.max(1, (availableWidth + gap) / (cellWidth + gap));
        columns = Math.min(columns, fit);
    }

    /** The height the rows of count items take. */
    public int heightForItems(int count) {
        int rows = (count + columns - 1) / columns;
        return rows <= 0 ? 0 : rows * cellHeight + (rows - 1) * gap;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY));
        }
        int used = Math.min(count, columns);
        int width = used * cellWidth + Math.max(0, used - 1) * gap + getPaddingLeft() + getPaddingRight();
        int height = heightForItems(count) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int x = getPaddingLeft() + (i % columns) * (cellWidth + gap);
            int y = getPaddingTop() + (i / columns) * (cellHeight + gap);
            child.layout(x, y, x + cellWidth, y + cellHeight);
        }
    }
}
