/*
 * Builds a horizontal strip with no scrollbar, holding one round swatch per entry of colours as
 * plain Views in row. Selection is held as a colour value, not an index. setSelectedColour
 * repaints every swatch, and a tap repaints first and then hands the colour to listener. The
 * constructor preselects the first colour without calling listener.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.mh.apps.m.launcher.R;

import java.util.function.IntConsumer;

/** A scrolling row of colour swatches; the selected one is ringed, a tap passes its colour on. */
public final class ColourPickerView extends HorizontalScrollView {
    public final int[] colours;
    public final LinearLayout row;
    public final IntConsumer listener;
    /**
     * With duplicate entries every equal swatch gets the thick ring; a value absent from colours
     * rings none.
     */
    public int selected;

    public ColourPickerView(Context context, int[] colours, IntConsumer listener) {
        super(context);
        this.colours = colours;
        this.listener = listener;
        setHorizontalScrollBarEnabled(false);
        row = new LinearLayout(context);
        addView(row);
        int size = TextViewFactory.dp(context, 34f);
        int gap = TextViewFactory.dp(context, 4f);
        for (int colour : colours) {
            View swatch = new View(context);
            // Alpha is masked off, so 0xFF3E8EF7 reads #3E8EF7.
            swatch.setContentDescription(String.format("#%06X", colour & 0xFFFFFF));
            swatch.setOnClickListener(v -> {
                setSelectedColour(colour);
                listener.accept(colour);
            });
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(gap, gap, gap, gap);
            row.addView(swatch, lp);
        }
        // This must follow the loop, because setSelectedColour finds swatch i as child i of row;
        // an empty array just stores 0.
        setSelectedColour(colours.length > 0 ? colours[0] : 0);
    }

    public void setSelectedColour(int colour) {
        selected = colour;
        Context context = getContext();
        for (int i = 0; i < colours.length; i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(colours[i]);
            dot.setStroke(TextViewFactory.dp(context, colours[i] == colour ? 3f : 1f),
                    context.getColor(colours[i] == colour ? R.color.tg_accent : R.color.tg_text_secondary));
            row.getChildAt(i).setBackground(dot);
        }
    }
}
