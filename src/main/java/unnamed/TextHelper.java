package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

/** Rows of "label   value" built one after another. */
public final class TextHelper {
    private TextHelper() {
    }

    /** Adds the row label/value to rows and returns the label of the next row (nextLabelRes). */
    public static CharSequence addLabeledRow(LinearLayout rows, CharSequence label, CharSequence value, Context context, int nextLabelRes) {
        TextViewFactory.addRow(rows, label).setText(value);
        return context.getText(nextLabelRes);
    }
}
