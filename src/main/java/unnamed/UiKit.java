/*
 * Builds the views of a page: padded columns, rows, rounded buttons, choice chips and input
 * fields, plus their layout params. Each size given in dp goes through TextViewFactory.dp, and the
 * input helpers hand off to NumberFormatter. chip and applyChipStyle choose the same colours for
 * the same selected value, so a restyled chip looks like a newly built one. parseNumber turns
 * NumberFormatter's null into NaN, so callers get a plain double.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;

import java.util.function.IntConsumer;

/** Rows, fields and chips of the unit-price and password pages. */
public final class UiKit {
    /**
     * The class has only static helpers, and this private constructor stops instances.
     */
    private UiKit() {
    }

    /** The padded main column of a page. */
    public static LinearLayout page(Context context) {
        LinearLayout page = TextViewFactory.container(context);
        int pad = TextViewFactory.dp(context, 16f);
        // The sides get 16 dp, the top 4 dp and the bottom 24 dp, which leaves extra room below
        // the last row.
        page.setPadding(pad, TextViewFactory.dp(context, 4f), pad, TextViewFactory.dp(context, 24f));
        return page;
    }

    public static LinearLayout column(Context context) {
        return TextViewFactory.container(context);
    }

    public static LinearLayout.LayoutParams columnParams() {
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the child takes the full width and its
        // height fits its content.
        return new LinearLayout.LayoutParams(-1, -2);
    }

    public static LinearLayout row(Context context) {
        return TextViewFactory.row(context, Gravity.CENTER_VERTICAL);
    }

    /** A row with paddingDp at both sides, for a setting. */
    public static LinearLayout settingRow(Context context, int paddingDp) {
        LinearLayout row = row(context);
        int pad = TextViewFactory.dp(context, paddingDp);
        row.setPadding(pad, 0, pad, 0);
        return row;
    }

    public static LinearLayout.LayoutParams weightParams() {
        // A width of 0 with weight 1 makes LinearLayout split the leftover width among weighted
        // children, so two such children get equal halves.
        return new LinearLayout.LayoutParams(0, -2, 1f);
    }

    public static void setMargins(LinearLayout.LayoutParams params, Context context, int left, int top, int right, int bottom) {
        params.setMargins(TextViewFactory.dp(context, left), TextViewFactory.dp(context, top),
                TextViewFactory.dp(context, right), TextViewFactory.dp(context, bottom));
    }

    public static GradientDrawable roundRect(int radius, int color) {
        GradientDrawable drawable = new GradientDrawable();
        // The radius is in pixels, so callers pass a value already converted by dp.
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        return drawable;
    }

    /** A button filled with the light cell colour. */
    public static TextView tonalButton(Context context, CharSequence text, View.OnClickListener listener) {
        TextView button = TextViewFactory.button(context, text, listener);
        // This is the reverse of primaryStyle: accent-coloured text on the cell colour, with the
        // same 20 dp corners.
        button.setTextColor(context.getColor(R.color.tg_accent));
        button.setBackground(roundRect(TextViewFactory.dp(context, 20f), context.getColor(R.color.tg_sheet_cell)));
        return button;
    }

    /** A round glyph button with a content description. */
    public static TextView iconButton(Context context, String glyph, String description, View.OnClickListener listener) {
        TextView button = TextViewFactory.text(context, 20f, R.color.tg_text_secondary, false);
        button.setText(glyph);
        button.setGravity(Gravity.CENTER);
        button.setContentDescription(description);
        button.setOnClickListener(listener);
        int size = TextViewFactory.dp(context, 40f);
        // The button is a fixed 40 dp square, and these params replace any params it had before.
        button.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        return button;
    }

    public static EditText textField(Context context, CharSequence hint, int inputType) {
        return NumberFormatter.input(context, hint, inputType);
    }

    /** Adds a label and a field under it to parent; returns the field. */
    public static EditText labeledField(int inputType, LinearLayout parent, CharSequence label, CharSequence hint) {
        EditText field = NumberFormatter.labeledInput(parent, label, inputType);
        field.setHint(hint);
        return field;
    }

    public static void addTextListener(EditText field, Runnable action) {
        NumberFormatter.watch(field, action);
    }

    /** A choice chip, filled when selected. */
    public static TextView chip(Context context, CharSequence label, boolean selected, View.OnClickListener listener) {
        // Selected gives on-accent text on an accent fill, and unselected gives primary text on
        // the cell colour. The selected value is also passed as the factory's last flag.
        TextView chip = TextViewFactory.text(context, 14f, selected ? R.color.tg_on_accent : R.color.tg_text_primary, selected);
        chip.setText(label);
        int h = TextViewFactory.dp(context, 14f);
        int v = TextViewFactory.dp(context, 6f);
        chip.setPadding(h, v, h, v);
        chip.setBackground(roundRect(TextViewFactory.dp(context, 16f),
                context.getColor(selected ? R.color.tg_accent : R.color.tg_sheet_cell)));
        chip.setOnClickListener(listener);
        return chip;
    }

    /** Restyles chip as chip() draws it, filled when selected (a switch chip after its switch changed). */
    public static void applyChipStyle(TextView chip, boolean selected) {
        Context context = chip.getContext();
        // Only the text colour and the background change. Padding, the listener and the flag given
        // to text() at build time stay as they were.
        chip.setTextColor(context.getColor(selected ? R.color.tg_on_accent : R.color.tg_text_primary));
        chip.setBackground(roundRect(TextViewFactory.dp(context, 16f),
                context.getColor(selected ? R.color.tg_accent : R.color.tg_sheet_cell)));
    }

    public static LinearLayout.LayoutParams chipParams(Context context) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
        // Margins of 0 left and 6 dp top, right and bottom put 6 dp between chips in a row.
        setMargins(params, context, 0, 6, 6, 6);
        return params;
    }

    /** The number in text ("," as decimal point too); NaN when empty or invalid. */
    public static double parseNumber(String text) {
        Double value = NumberFormatter.parseDouble(text);
        // Callers must test the result with Double.isNaN, because NaN never compares equal to
        // itself.
        return value == null ? Double.NaN : value;
    }

    /** Calls action with the progress after each change made by the user. */
    public static SeekBar.OnSeekBarChangeListener onProgress(IntConsumer action) {
        return new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // setProgress calls made in code report fromUser as false and are ignored, so
                // setting the bar from code never runs action again.
                if (fromUser) action.accept(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
    }

    public static LinearLayout.LayoutParams weightParams(float weight) {
        // Weights split the leftover width in proportion, for example weights 2 and 1 give two
        // thirds and one third.
        return new LinearLayout.LayoutParams(0, -2, weight);
    }

    /** Turns a button into the filled accent one. */
    public static void primaryStyle(TextView button) {
        Context context = button.getContext();
        button.setTextColor(context.getColor(R.color.tg_on_accent));
        // Only the colours change, so the padding and listener from TextViewFactory.button stay.
        button.setBackground(roundRect(TextViewFactory.dp(context, 20f), context.getColor(R.color.tg_accent)));
    }

    /** Width and height in pixels, margins in dp. */
    public static LinearLayout.LayoutParams sizedParams(Context context, int width, int height, int left, int top, int right, int bottom) {
        // The width and height are used as given, so -1 and -2 still mean match and wrap, while
        // the margins go through setMargins.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        setMargins(params, context, left, top, right, bottom);
        return params;
    }
}
