/*
 * A RecyclerView that adds no behaviour of its own; it only passes both constructors to its
 * parent, so it can be made in code or from a layout.
 */
package com.mh.xiaomilauncher.util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/** The control centre's notification lists. */
public class CustomRecyclerView extends RecyclerView {
    public CustomRecyclerView(Context context) {
        super(context);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
