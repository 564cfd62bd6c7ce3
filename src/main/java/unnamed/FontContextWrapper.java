/*
 * Loads the font once, in the constructor, and keeps it for the wrapper's lifetime.
 * getSystemService then hands out a cloned layout inflater whose factory builds TextView tags with
 * that typeface and leaves every other tag to normal inflation. When no typeface could be loaded,
 * the base context's services are returned as they are.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.io.File;

/**
 * Wraps a screen's base context so that every TextView it inflates uses the applied font file
 * (theme_prefs "applied_font_path"). A missing or unreadable file leaves the default font.
 */
public final class FontContextWrapper extends ContextWrapper {
    private final Typeface typeface;
    private LayoutInflater inflater;

    public FontContextWrapper(Context base, String fontPath) {
        super(base);
        Typeface face = null;
        try {
            // The isFile check skips loading for a missing path. A file that exists but cannot be
            // read as a font makes createFromFile throw a RuntimeException, which is logged, and
            // face stays null.
            if (new File(fontPath).isFile()) face = Typeface.createFromFile(fontPath);
        } catch (RuntimeException e) {
            AppLog.error("FontContextWrapper", e);
        }
        this.typeface = face;
    }

    @Override
    public Object getSystemService(String name) {
        if (typeface != null && LAYOUT_INFLATER_SERVICE.equals(name)) {
            // The inflater is built once and then reused. cloneInContext(this) makes the views it
            // inflates see this wrapper as their context.
            if (inflater == null) {
                inflater = LayoutInflater.from(getBaseContext()).cloneInContext(this);
                inflater.setFactory2(new LayoutInflater.Factory2() {
                    @Override
                    public View onCreateView(View parent, String tag, Context context, AttributeSet attrs) {
                        return onCreateView(tag, context, attrs);
                    }

                    @Override
                    public View onCreateView(String tag, Context context, AttributeSet attrs) {
                        // Only the exact tag "TextView" is replaced. A subclass or a fully
                        // qualified name gets null here, which makes the inflater create the view
                        // the usual way.
                        if (!"TextView".equals(tag)) return null;
                        TextView view = new TextView(context, attrs);
                        view.setTypeface(typeface);
                        return view;
                    }
                });
            }
            return inflater;
        }
        return super.getSystemService(name);
    }
}
