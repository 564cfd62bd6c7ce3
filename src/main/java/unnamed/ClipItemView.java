/*
 * Shows a scrolling column of cards, one per entry of items, in array order. Each card shows the
 * constant's localized name in bold above a line with its digits, its power of ten and its unit.
 * Tapping a card hands that card's ClipItem to an ActionClickListener3 of kind 7. The items array
 * is filled first because the card loop reads it.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.tools.ToolActivity;

/** Physical constants (CODATA 2018); a tap copies one to the clipboard (ActionClickListener3 7). */
public final class ClipItemView extends ToolPage {
    public final ClipItem[] items;

    public ClipItemView(ToolActivity activity) {
        super(activity);
        // The order of this array is the order of the cards on screen.
        items = new ClipItem[]{
                new ClipItem(activity.getString(R.string.tl_constants_c), "299792458", 0, "m/s"),
                new ClipItem(activity.getString(R.string.tl_constants_h), "6.62607015", -34, "J\u00B7s"),
                new ClipItem(activity.getString(R.string.tl_constants_e), "1.602176634", -19, "C"),
                new ClipItem(activity.getString(R.string.tl_constants_k), "1.380649", -23, "J/K"),
                new ClipItem(activity.getString(R.string.tl_constants_na), "6.02214076", 23, "1/mol"),
                new ClipItem(activity.getString(R.string.tl_constants_r), "8.314462618", 0, "J/(mol\u00B7K)"),
                new ClipItem(activity.getString(R.string.tl_constants_g), "6.67430", -11, "m\u00B3/(kg\u00B7s\u00B2)"),
                new ClipItem(activity.getString(R.string.tl_constants_gn), "9.80665", 0, "m/s\u00B2"),
                new ClipItem(activity.getString(R.string.tl_constants_me), "9.1093837015", -31, "kg"),
                new ClipItem(activity.getString(R.string.tl_constants_mp), "1.67262192369", -27, "kg")};
        LinearLayout column = TextViewFactory.container(activity);
        column.setPadding(dp(16f), 0, dp(16f), dp(16f));
        for (ClipItem item : items) {
            LinearLayout card = TextViewFactory.card(activity);
            TextView name = TextViewFactory.text(activity, 15f, R.color.tg_text_primary, true);
            name.setText(item.label);
            card.addView(name);
            // An exponent of 0 drops the power: "299792458 m/s". A nonzero one is appended, so -19
            // gives "1.602176634 × 10^-19 C".
            card.addView(TextViewFactory.note(activity, item.value + (item.exponent == 0 ? "" : " \u00D7 10^" + item.exponent) + " " + item.unit));
            // Each card gets its own listener that holds its item, so a tap acts on that card's
            // constant and not on the last one in the loop.
            card.setOnClickListener(new ActionClickListener3(this, item, (byte) 7));
            column.addView(card);
        }
        // The column is wrapped in a ScrollView because ten cards can be taller than the screen.
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(column);
        addView(scroll);
    }
}
