package unnamed;

import android.graphics.drawable.Drawable;

/** Loads a drawable on demand (a widget's preview in the widget picker); null when there is none. */
public interface DrawableLoader {
    Drawable loadDrawable();
}
