package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A text view that shows its text in a font loaded later (TypefaceConsumer hands it over). */
public class FontTitleView extends AppCompatTextView {
    public FontTitleView(Context context) {
        super(context);
    }

    public FontTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The loaded font; a null font (not loaded) keeps the current one. */
    public static void applyTypeface(FontTitleView view, Typeface typeface) {
        if (typeface != null) view.setTypeface(typeface);
    }
}
