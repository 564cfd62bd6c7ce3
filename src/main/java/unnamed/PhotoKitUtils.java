package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;

import java.util.function.IntConsumer;

/** The layout of the photo tools ("photokit"): an action bar, the picture, and an options panel. */
public final class PhotoKitUtils {
    /** The colours offered for pens and text. */
    public static final int[] COLOURS = {0xFF212121, 0xFFFFFFFF, 0xFFE53935, 0xFFFB8C00, 0xFFFDD835, 0xFF43A047,
            0xFF00ACC1, 0xFF1E88E5, 0xFF5E35B1, 0xFFD81B60, 0xFF6D4C41, 0xFF9E9E9E};

    private PhotoKitUtils() {
    }

    /** The glyph of an action: 0 undo, 1 redo, 2 save, 3 share, 5 clear, 12 new. */
    public static String glyph(int icon) {
        switch (icon) {
            case 0: return "↶";
            case 1: return "↷";
            case 2: return "⤓";
            case 3: return "⤴";
            case 4: return "+";
            case 5: return "✕";
            case 6: case 12: return "✦";
            case 16: return "◐";
            default: return "•";
        }
    }

    public static LinearLayout createActionBar(Context context) {
        LinearLayout bar = TextViewFactory.row(context, Gravity.CENTER_VERTICAL);
        int pad = TextViewFactory.dp(context, 4f);
        bar.setPadding(pad, 0, pad, 0);
        return bar;
    }

    /** Sets the bar apart from the picture under it. */
    public static void styleActionBar(LinearLayout bar) {
        bar.setBackgroundColor(bar.getContext().getColor(R.color.tg_sheet_cell));
    }

    /** Adds a labelled action to the bar and returns it. */
    public static IconButton addAction(LinearLayout bar, int icon, int labelRes, View.OnClickListener listener) {
        Context context = bar.getContext();
        IconButton button = new IconButton(context, glyph(icon), context.getString(labelRes));
        button.setOnClickListener(listener);
        bar.addView(button);
        return button;
    }

    /** Pushes the following actions to the end of the bar. */
    public static void addSpacer(LinearLayout bar) {
        bar.addView(new View(bar.getContext()), new LinearLayout.LayoutParams(0, 1, 1f));
    }

    /**
     * Fills page with the action bar on top, the picture in the middle and a scrolling options
     * panel under it; returns the panel's column.
     */
    public static LinearLayout attachLayout(ToolPage page, LinearLayout bar, View picture) {
        Context context = page.getContext();
        LinearLayout root = TextViewFactory.container(context);
        HorizontalScrollView barScroll = new HorizontalScrollView(context);
        barScroll.setHorizontalScrollBarEnabled(false);
        barScroll.setFillViewport(true);
        barScroll.addView(bar);
        root.addView(barScroll);
        root.addView(picture, new LinearLayout.LayoutParams(-1, 0, 1.2f));
        ScrollView optionsScroll = new ScrollView(context);
        LinearLayout options = TextViewFactory.container(context);
        int pad = page.dp(16f);
        options.setPadding(pad, page.dp(4f), pad, page.dp(16f));
        optionsScroll.addView(options);
        root.addView(optionsScroll, new LinearLayout.LayoutParams(-1, 0, 1f));
        page.addView(root);
        return options;
    }

    /** A title, a hint and a button, centred; for a tool with nothing to show yet. */
    public static LinearLayout createEmptyView(Context context, int icon, int titleRes, int hintRes, int buttonRes,
            View.OnClickListener listener) {
        LinearLayout box = LayoutFactory2.emptyState(context, context.getString(titleRes), context.getString(hintRes));
        box.setGravity(Gravity.CENTER);
        TextView button = TextViewFactory.button(context, context.getString(buttonRes), listener);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-2, -2);
        lp.topMargin = TextViewFactory.dp(context, 16f);
        box.addView(button, lp);
        return box;
    }

    public static TextView createHeader(Context context, int textRes) {
        TextView header = TextViewFactory.text(context, 13f, R.color.tg_text_secondary, true);
        header.setText(textRes);
        header.setPadding(0, TextViewFactory.dp(context, 10f), 0, TextViewFactory.dp(context, 4f));
        return header;
    }

    public static String[] getStrings(Context context, int... ids) {
        return NumberFormatter.strings(context, ids);
    }

    /** A row of choices; a tap calls listener with the chosen index. */
    public static LinearLayout createModeSelector(Context context, CharSequence[] labels, int selected, IntConsumer listener) {
        return NumberFormatter.segmented(context, labels, selected, listener);
    }

    /** addSlider that also runs onStart when a drag begins and onStop when it ends. */
    public static SeekBar addSlider(LinearLayout panel, int labelRes, int min, int max, int value, IntConsumer listener,
            Runnable onStart, Runnable onStop) {
        SeekBar slider = addSlider(panel, labelRes, min, max, value, listener);
        TextView shown = (TextView) ((LinearLayout) panel.getChildAt(panel.getChildCount() - 2)).getChildAt(1);
        slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!fromUser) return;
                shown.setText(String.valueOf(progress + min));
                listener.accept(progress + min);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                onStart.run();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                onStop.run();
            }
        });
        return slider;
    }

    /** Adds "label  value" and a slider from min to max to panel; each move by the user calls listener. */
    public static SeekBar addSlider(LinearLayout panel, int labelRes, int min, int max, int value, IntConsumer listener) {
        Context context = panel.getContext();
        LinearLayout row = UiKit.row(context);
        TextView label = TextViewFactory.text(context, 14f, R.color.tg_text_primary, false);
        label.setText(labelRes);
        row.addView(label, UiKit.weightParams());
        TextView shown = TextViewFactory.text(context, 14f, R.color.tg_accent, true);
        shown.setText(String.valueOf(value));
        row.addView(shown);
        panel.addView(row);
        SeekBar slider = new SeekBar(context);
        slider.setContentDescription(context.getString(labelRes));
        slider.setMax(max - min);
        slider.setProgress(value - min);
        slider.setOnSeekBarChangeListener(UiKit.onProgress(progress -> {
            shown.setText(String.valueOf(progress + min));
            listener.accept(progress + min);
        }));
        panel.addView(slider);
        return slider;
    }
}
