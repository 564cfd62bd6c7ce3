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

    public static LinearLayout column(Context context) {
        return TextViewFactory.container(context);
    }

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
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(TextViewFactory.dp(context, 20f));
        background.setStroke(TextViewFactory.dp(context, 1.5f), context.getColor(R.color.tg_accent));
        button.setBackground(background);
        button.setTextColor(context.getColor(R.color.tg_accent));
    }

    /** Wide enough to put two panes side by side. */
    public static boolean isWide(Context context) {
        return context.getResources().getConfiguration().screenWidthDp >= 600;
    }

    /** Width and height in pixels, margins in dp. */
    public static LinearLayout.LayoutParams marginParams(Context context, int width, int height, int left, int top, int right, int bottom) {
        return UiKit.sizedParams(context, width, height, left, top, right, bottom);
    }

    /** Adds a card to parent and returns it. */
    public static ViewGroup section(LinearLayout parent) {
        LinearLayout card = TextViewFactory.card(parent.getContext());
        parent.addView(card);
        return card;
    }

    /** A choice row with a radio mark, filled when selected. */
    public static View optionRow(Context context, CharSequence text, boolean selected, View.OnClickListener listener) {
        LinearLayout row = UiKit.row(context);
        row.setMinimumHeight(TextViewFactory.dp(context, 48f));
        TextView label = TextViewFactory.text(context, 16f, R.color.tg_text_primary, selected);
        label.setText(text);
        row.addView(label, UiKit.weightParams());
        TextView mark = TextViewFactory.text(context, 18f, selected ? R.color.tg_accent : R.color.tg_text_secondary, true);
        mark.setText(selected ? "\u25c9" : "\u25cb");
        mark.setGravity(Gravity.CENTER);
        row.addView(mark);
        row.setSelected(selected);
        row.setOnClickListener(listener);
        return row;
    }

    public static LinearLayout.LayoutParams optionParams(Context context) {
        return new LinearLayout.LayoutParams(-1, -2);
    }
}
