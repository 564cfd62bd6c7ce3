/*
 * Adds spacing around grid items in a RecyclerView from a dimension resource converted to pixels.
 * Items in the first row, judged by the grid's span count, get a full top gap, and every item gets
 * a full bottom gap. Horizontal space is split in halves using the count given to the constructor.
 */
package com.mh.xiaomilauncher.decorations;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ThemesItemOffsetDecoration extends RecyclerView.ItemDecoration {

    private int mItemOffset;
    private int count;

    private ThemesItemOffsetDecoration(int itemOffset,int count) {
        mItemOffset = itemOffset;
        this.count = count;
    }

    /**
     * The id is resolved with getDimensionPixelSize, so callers pass a dimen resource id, not a
     * raw pixel value.
     */
    public ThemesItemOffsetDecoration(Context context, int itemOffsetId,int count) {
        this(context.getResources().getDimensionPixelSize(itemOffsetId),count);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int pos = parent.getChildLayoutPosition(view);

        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();

        // Only the first row gets a top offset
        if (layoutManager != null && pos < layoutManager.getSpanCount()) {
            outRect.top = mItemOffset;
        }

        // Example with count 2 and a 20px offset: position 0 gets right 10, position 1 gets left
        // 10, and position 2 gets right 10 again.
        if ((pos % count) == 0) {
            outRect.right = mItemOffset / 2;
        } else {
            outRect.left = mItemOffset / 2;
        }

        outRect.bottom = mItemOffset ;

    }
}
