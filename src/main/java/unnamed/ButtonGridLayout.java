/*
 * Lays out up to eight panel buttons in a four-column, two-row grid on a rounded panel background,
 * and keeps the buttons by string key in insertion order. addButton creates each button, sends its
 * clicks to a ClickDispatcher carrying this grid and the key, and stores it both in the map and as
 * a child view. setButtonOn, setDark and setOnButtonLongClickListener later reach buttons through
 * that map. onMeasure gives every child the same square size from computeCellSize, and onLayout
 * centres each visible child in its cell, mirroring the columns in right-to-left layouts.
 */
package unnamed;

import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import com.mh.xiaomilauncher.activity.MainActivity;

import java.util.Collection;
import java.util.LinkedHashMap;

public final class ButtonGridLayout extends ViewGroup implements ItemSelectionListener, BoundsProvider {
    public final RoundedButtonDrawable background;
    /**
     * Raw insertion-ordered map from key to PanelButton; its values are cast to PanelButton
     * wherever they are read.
     */
    public final LinkedHashMap buttons = new LinkedHashMap();
    public ButtonListener listener;
    public View.OnLongClickListener longClickListener;

    public ButtonGridLayout(MainActivity activity, float radius) {
        super(activity);
        // The panel colour follows the activity's dark mode at construction time; setDark
        // recolours it later.
        this.background = RoundedButtonDrawable.create(activity, radius, ThemeUtils.panelColor(NightModeUtil.isDarkMode(activity)));
        setBackground(background);
        // Buttons may draw beyond their square bounds without being clipped by this panel.
        setClipChildren(false);
    }

    // Buttons sit in a 4 x 2 grid
    public static int computeCellSize(int width, int height) {
        // Side is the smaller of 68% of a column width and 80% of a row height, floored at zero;
        // e.g. 400x200 gives min(100*0.68, 100*0.8) = 68.
        return Math.max(0, Math.round(Math.min(((float) width / 4) * 0.68F, ((float) height / 2) * 0.8F)));
    }

    @Override
    public final void onItemSelected(int i) {
    }

    @Override
    public final void getBounds(RectF f) {
        f.set(0.0F, 0.0F, getWidth(), getHeight());
    }

    public final void addButton(String key, int glyph, String name, boolean on) {
        PanelButton button = new PanelButton(getContext(), on, 0.42F, true);
        button.setGlyph(glyph);
        button.setName(name);
        button.setOnClickListener(new ClickDispatcher(this, key, (byte) 9));
        // Buttons added after setOnButtonLongClickListener pick up the stored listener here, and
        // earlier ones are updated by that setter.
        button.setOnLongClickListener(longClickListener);
        // A duplicate key replaces the map entry, but the earlier button stays a child and still
        // takes a grid cell.
        buttons.put(key, button);
        addView(button);
    }

    public final void setButtonOn(String key, boolean on) {
        PanelButton button = (PanelButton) buttons.get(key);
        // An unknown key is ignored.
        if (button != null) {
            button.setOn(on);
        }
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        float cellW = width / 4.0f;
        float cellH = height / 2.0f;
        int cell = computeCellSize(width, height);
        int layoutDirection = getLayoutDirection();
        // A layout direction of 1 is right-to-left, which mirrors the column order.
        int rtl = (layoutDirection != 1) ? 0 : 1;
        int placed = 0;
        for (int index = 0; index < getChildCount(); index++) {
            View childAt = getChildAt(index);
            if (childAt.getVisibility() != 8) {
                // GONE children (visibility 8) take no cell; visible children after the eighth
                // collapse to an empty rect at the origin.
                if (placed >= 8) {
                    childAt.layout(0, 0, 0, 0);
                } else {
                    // Example: the sixth placed child (placed 5) goes to column 1, row 1, or
                    // column 2 in right-to-left layouts.
                    int col = placed % 4;
                    int row = placed / 4;
                    if (rtl != 0) {
                        col = 3 - col;
                    }
                    float cy = cellH / 2.0f + row * cellH;
                    float half = cell / 2.0f;
                    // Centres the square in its cell; for 400x200, cellW 100, cell 68, half 34, so
                    // the first child spans 16..84 both ways.
                    int childLeft = Math.round(cellW / 2.0f + col * cellW - half);
                    int childTop = Math.round(cy - half);
                    childAt.layout(childLeft, childTop, childLeft + cell, childTop + cell);
                    placed++;
                }
            }
        }
    }

    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        int width = MeasureSpec.getSize(widthSpec);
        int height = MeasureSpec.getSize(heightSpec);
        // Every child is measured EXACTLY to the same square side, while the grid itself takes the
        // full size the parent offers.
        int makeMeasureSpec = MeasureSpec.makeMeasureSpec(computeCellSize(width, height), 1073741824);
        for (int index = 0; index < getChildCount(); index++) {
            getChildAt(index).measure(makeMeasureSpec, makeMeasureSpec);
        }
        setMeasuredDimension(width, height);
    }

    public void setDark(boolean b) {
        background.setColor(ThemeUtils.panelColor(b));
        for (PanelButton buttonView : (Collection<PanelButton>) buttons.values()) {
            buttonView.setDark(b);
        }
    }

    public void setListener(ButtonListener listener) {
        this.listener = listener;
    }

    public void setOnButtonLongClickListener(View.OnLongClickListener listener) {
        this.longClickListener = listener;
        // Existing buttons are rewired here; the stored field covers buttons added later.
        for (PanelButton buttonView : (Collection<PanelButton>)buttons.values()) {
            buttonView.setOnLongClickListener(listener);
        }

    }
}
