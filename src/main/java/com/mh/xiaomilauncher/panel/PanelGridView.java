package com.mh.xiaomilauncher.panel;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import android.view.accessibility.AccessibilityNodeInfo;

import com.mh.apps.m.launcher.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import unnamed.PackageSource;
import unnamed.PanelGridAccessibilityDelegate;

/**
 * The control centre's tile grid: tiles in rows of {@link #columns}, in the order of {@link #items}. In edit
 * mode a tile is dragged to another cell and the others shift; the order is kept in the "quick_panel"
 * preferences under "layout_v2".
 */
public final class PanelGridView extends ViewGroup {
    public final ArrayList<String> items = new ArrayList<>();
    public final HashMap<String, View> tiles = new HashMap<>();
    public int columns = 2;
    /** A row is as high as the tallest tile measured at the cell's width (panel_tile.xml sets its height). */
    public int rowHeight;
    public boolean editMode;
    /** 0 while no tile is dragged, 1 while one is. */
    public int dragState;
    /** Each row's height as last measured (PanelGridFrame caps its height to the first rows). */
    public int[] rowHeights = new int[0];
    private String dragKey;
    private final SharedPreferences prefs;

    public PanelGridView(Context context) {
        super(context);
        prefs = context.getSharedPreferences("quick_panel", Context.MODE_PRIVATE);
    }

    /** Adds the tiles in their saved order; tiles the saved layout does not name follow in the given order. */
    public void setTiles(LinkedHashMap<String, View> tilesByKey) {
        removeAllViews();
        items.clear();
        tiles.clear();
        for (String key : TextUtils.split(prefs.getString("layout_v2", ""), ",")) {
            if (tilesByKey.get(key) != null && !items.contains(key)) items.add(key);
        }
        for (String key : tilesByKey.keySet()) {
            if (!items.contains(key)) items.add(key);
        }
        for (String key : items) {
            View tile = tilesByKey.get(key);
            if (tile.getParent() != null) ((ViewGroup) tile.getParent()).removeView(tile);
            tiles.put(key, tile);
            addView(tile);
            // In edit mode a tile offers accessibility actions: switch, move back, move forward.
            tile.setAccessibilityDelegate(new PanelGridAccessibilityDelegate(this, key, tile.getAccessibilityDelegate()));
        }
    }

    public int indexOf(String key) {
        return items.indexOf(key);
    }

    public void setEditMode(boolean editing) {
        if (editMode == editing) return;
        editMode = editing;
        dragState = 0;
        dragKey = null;
        for (View tile : tiles.values()) tile.setAlpha(editing ? 0.7f : 1f);
        if (!editing) saveLayout();
    }

    /** Moves the item step cells on (negative: back); false when it would leave the grid. */
    public boolean moveItem(String key, int step) {
        int from = items.indexOf(key);
        int to = from + step;
        if (from < 0 || to < 0 || to >= items.size() || to == from) return false;
        items.add(to, items.remove(from));
        requestLayout();
        return true;
    }

    public void saveLayout() {
        prefs.edit().putString("layout_v2", TextUtils.join(",", items)).apply();
    }

    public int getRowCount() {
        return (items.size() + columns - 1) / columns;
    }

    /** Rows touch: the tiles' own margins keep them apart. */
    public int getRowSpacing() {
        return 0;
    }

    public int getDefaultRowHeight() {
        return rowHeight;
    }

    private int cellWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / columns;
    }

    private int cellAt(float x, float y) {
        int cell = Math.max(1, cellWidth());
        int column = Math.min(columns - 1, Math.max(0, (int) (x - getPaddingLeft()) / cell));
        int row = Math.max(0, (int) (y - getPaddingTop()) / Math.max(1, rowHeight));
        return Math.min(items.size() - 1, row * columns + column);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = (width - getPaddingLeft() - getPaddingRight()) / columns;
        int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(spec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            rowHeight = Math.max(rowHeight, getChildAt(i).getMeasuredHeight());
        }
        int rowSpec = MeasureSpec.makeMeasureSpec(rowHeight, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).measure(spec, rowSpec);
        int rows = getRowCount();
        rowHeights = new int[rows];
        java.util.Arrays.fill(rowHeights, rowHeight);
        setMeasuredDimension(width, rows * rowHeight + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellWidth();
        for (int i = 0; i < items.size(); i++) {
            View tile = tiles.get(items.get(i));
            int left = getPaddingLeft() + (i % columns) * cell;
            int top = getPaddingTop() + (i / columns) * rowHeight;
            tile.layout(left, top, left + cell, top + rowHeight);
        }
    }

    /** In edit mode the grid takes every touch: tiles are dragged, not switched. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return editMode;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!editMode) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragKey = items.get(cellAt(event.getX(), event.getY()));
                dragState = 1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragKey != null) moveItem(dragKey, cellAt(event.getX(), event.getY()) - items.indexOf(dragKey));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragKey != null) saveLayout();
                dragKey = null;
                dragState = 0;
                break;
        }
        return true;
    }

    /** The tile the accessibility actions last named. */
    public final PackageSource itemSource = new PackageSource();

    /** The edit-mode actions, as PanelGridAccessibilityDelegate numbers them: 1 switch, 2 settings, 3 resize, 4 back, 5 forward. */
    private static final int[] ACTION_LABELS = {R.string.panel_action_activate, R.string.panel_action_configure,
            R.string.panel_action_resize, R.string.panel_action_move_back, R.string.panel_action_move_forward};

    public void addAction(AccessibilityNodeInfo info, int action) {
        info.addAction(new AccessibilityNodeInfo.AccessibilityAction(2147352577 + action - 1,
                getContext().getString(ACTION_LABELS[action - 1])));
    }

    /** The built tiles have no settings screen of their own. */
    public boolean canConfigure(String key) {
        return false;
    }

    /** Opens the tile's own settings (accessibility action 2); the built tiles have none (canConfigure). */
    public boolean configureItem(String key) {
        return false;
    }

    /** The built tiles are one cell each. */
    public boolean canResize(String key) {
        return false;
    }

    /** Switches the tile as a tap outside edit mode does. */
    public boolean activateItem(String key) {
        View tile = tiles.get(key);
        return tile != null && tile.callOnClick();
    }
}
