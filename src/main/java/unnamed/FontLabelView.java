package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A text view that shows its text in a font loaded later (TypefaceConsumer hands it over). */
public class FontLabelView extends AppCompatTextView {
    public FontLabelView(Context context) {
        super(context);
    }

    public FontLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The loaded font; a null font (not loaded) keeps the current one. */
    public static void applyTypeface(FontLabelView view, Typeface typeface) {
        if (typeface != null) view.setTypeface(typeface);
    }
}
