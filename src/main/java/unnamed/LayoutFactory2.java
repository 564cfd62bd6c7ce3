/*
 * Builds views and layout params for the quiz and flashcard pages, mostly by passing straight
 * through to TextViewFactory and UiKit. Several pairs of names lead to the same builder: button
 * and primaryButton, horizontal and row, vertical and column, params and marginParams, addGroup
 * and section. Methods that take a parent add the new view to it and return the child the caller
 * fills; the rest return views the caller must add itself.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;

/** Layout pieces of the quiz and flashcard pages. */
public final class LayoutFactory2 {
    private LayoutFactory2() {
    }

    /**
     * vertical and verticalLayout both end here, so a change to TextViewFactory.container reaches
     * all of them.
     */
    public static LinearLayout column(Context context) {
        return TextViewFactory.container(context);
    }

    /**
     * horizontal and horizontalLayout also end here, and chipRow uses it for the inner row of
     * chips.
     */
    public static LinearLayout row(Context context) {
        return UiKit.row(context);
    }

    public static GradientDrawable roundedBackground(int radius, int color) {
        return UiKit.roundRect(radius, color);
    }

    public static LinearLayout.LayoutParams weightParams(float weight) {
        return UiKit.weightParams(weight);
    }

    public static TextView primaryButton(Context context, CharSequence text, View.OnClickListener listener) {
        return TextViewFactory.button(context, text, listener);
    }

    public static TextView secondaryButton(Context context, CharSequence text, View.OnClickListener listener) {
        return UiKit.tonalButton(context, text, listener);
    }

    /** Gives a button an accent outline on a clear background. */
    public static void outline(TextView button) {
        Context context = button.getContext();
        // A new drawable with no fill colour replaces the button's current background, so only the
        // accent stroke and the 20 dp corners show. The text is set to the same accent to match.
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(TextViewFactory.dp(context, 20f));
        background.setStroke(TextViewFactory.dp(context, 1.5f), context.getColor(R.color.tg_accent));
        button.setBackground(background);
        button.setTextColor(context.getColor(R.color.tg_accent));
    }

    /** Wide enough to put two panes side by side. */
    public static boolean isWide(Context context) {
        // screenWidthDp is the current width in dp, so it changes with orientation. For example,
        // 640 gives true and 411 gives false.
        return context.getResources().getConfiguration().screenWidthDp >= 600;
    }

    /** Width and height in pixels, margins in dp. */
    public static LinearLayout.LayoutParams marginParams(Context context, int width, int height, int left, int top, int right, int bottom) {
        return UiKit.sizedParams(context, width, height, left, top, right, bottom);
    }

    /** Adds a card to parent and returns it. */
    public static ViewGroup section(LinearLayout parent) {
        // The card is returned, not the parent, so whatever the caller adds next goes inside the
        // card.
        LinearLayout card = TextViewFactory.card(parent.getContext());
        parent.addView(card);
        return card;
    }

    /** A choice row with a radio mark, filled when selected. */
    public static View optionRow(Context context, CharSequence text, boolean selected, View.OnClickListener listener) {
        LinearLayout row = UiKit.row(context);
        // Keeps each row at least 48 dp tall, whatever the label's size.
        row.setMinimumHeight(TextViewFactory.dp(context, 48f));
        // The last argument of TextViewFactory.text is selected for the label and true for the
        // mark, so the label's look follows the selection.
        TextView label = TextViewFactory.text(context, 16f, R.color.tg_text_primary, selected);
        label.setText(text);
        // The label takes the spare width through the weight params, which pushes the radio mark
        // to the row's end.
        row.addView(label, UiKit.weightParams());
        TextView mark = TextViewFactory.text(context, 18f, selected ? R.color.tg_accent : R.color.tg_text_secondary, true);
        // A filled circle when selected and an empty one otherwise. The mark's colour switches
        // from secondary text to accent the same way.
        mark.setText(selected ? "\u25c9" : "\u25cb");
        mark.setGravity(Gravity.CENTER);
        row.addView(mark);
        row.setSelected(selected);
        row.setOnClickListener(listener);
        return row;
    }

    public static LinearLayout.LayoutParams optionParams(Context context) {
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving full width and the row's own height.
        // The context is not used.
        return new LinearLayout.LayoutParams(-1, -2);
    }

    public static TextView button(Context context, CharSequence text, View.OnClickListener listener) {
        return primaryButton(context, text, listener);
    }

    public static TextView outlineButton(Context context, CharSequence text, View.OnClickListener listener) {
        TextView button = secondaryButton(context, text, listener);
        outline(button);
        return button;
    }

    /** The look of a less important button. */
    public static void styleSecondary(TextView button) {
        button.setTextColor(button.getContext().getColor(R.color.tg_text_primary));
    }

    public static LinearLayout horizontal(Context context) {
        return row(context);
    }

    public static LinearLayout vertical(Context context) {
        return column(context);
    }

    public static GradientDrawable rounded(int radius, int color) {
        return roundedBackground(radius, color);
    }

    public static LinearLayout.LayoutParams params(Context context, int width, int height, int left, int top, int right, int bottom) {
        return marginParams(context, width, height, left, top, right, bottom);
    }

    /** Adds a horizontally scrolling row of chips to parent and returns the row. */
    public static ViewGroup chipRow(LinearLayout parent) {
        // The chips sit in a row inside a HorizontalScrollView, so a row wider than the parent
        // scrolls instead of being squeezed. The scroll view is what joins the parent, but the
        // inner row is returned so chips go into it.
        android.widget.HorizontalScrollView scroll = new android.widget.HorizontalScrollView(parent.getContext());
        scroll.setHorizontalScrollBarEnabled(false);
        LinearLayout row = row(parent.getContext());
        scroll.addView(row);
        parent.addView(scroll);
        return row;
    }

    public static LinearLayout.LayoutParams chipParams(Context context) {
        return UiKit.chipParams(context);
    }

    public static LinearLayout verticalLayout(Context context) {
        return column(context);
    }

    public static LinearLayout horizontalLayout(Context context) {
        return row(context);
    }

    public static void toast(Context context, String text) {
        android.widget.Toast.makeText(context, text, android.widget.Toast.LENGTH_SHORT).show();
    }

    /** A field holding text; onChange gets every new text. */
    public static android.widget.EditText editText(Context context, CharSequence hint, String text, boolean multiLine,
                                                   android.text.TextWatcher onChange) {
        android.widget.EditText field = new android.widget.EditText(context);
        field.setHint(hint);
        field.setText(text);
        // Text class with sentence capitalisation, plus the multi-line flag only when multiLine is
        // true. For example, multiLine false gives just TYPE_CLASS_TEXT |
        // TYPE_TEXT_FLAG_CAP_SENTENCES.
        field.setInputType(android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                | (multiLine ? android.text.InputType.TYPE_TEXT_FLAG_MULTI_LINE : 0));
        field.setTextColor(context.getColor(R.color.tg_text_primary));
        // The watcher is added after setText, so the starting text does not reach onChange; only
        // later edits do.
        field.addTextChangedListener(onChange);
        return field;
    }

    /** A centred title and hint for a screen with nothing in it yet. */
    public static LinearLayout emptyState(Context context, String title, String hint) {
        LinearLayout box = column(context);
        // Children are centred across the column, and the title and note also centre their own
        // lines of text.
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = TextViewFactory.dp(context, 24f);
        box.setPadding(pad, pad, pad, pad);
        TextView head = TextViewFactory.text(context, 17f, R.color.tg_text_primary, true);
        head.setText(title);
        head.setGravity(Gravity.CENTER);
        box.addView(head);
        TextView note = TextViewFactory.note(context, hint);
        note.setGravity(Gravity.CENTER);
        box.addView(note);
        return box;
    }

    public static ViewGroup addGroup(LinearLayout parent) {
        return section(parent);
    }

    /** A tappable setting row; a tick at its end when checked. */
    public static View settingRow(Context context, CharSequence label, boolean checked, View.OnClickListener listener) {
        LinearLayout row = UiKit.row(context);
        row.setMinimumHeight(TextViewFactory.dp(context, 48f));
        TextView text = TextViewFactory.text(context, 16f, R.color.tg_text_primary, false);
        text.setText(label);
        row.addView(text, UiKit.weightParams());
        // Unlike optionRow, an unchecked row has no mark at all. Only a checked row gains an
        // accent tick at its end.
        if (checked) {
            TextView tick = TextViewFactory.text(context, 18f, R.color.tg_accent, true);
            tick.setText("\u2713");
            row.addView(tick);
        }
        row.setSelected(checked);
        row.setOnClickListener(listener);
        return row;
    }

    /**
     * The same full-width, own-height params as optionParams. The context is unused.
     */
    public static LinearLayout.LayoutParams rowParams(Context context) {
        return new LinearLayout.LayoutParams(-1, -2);
    }
}
