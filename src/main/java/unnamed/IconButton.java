/*
 * Shows glyph and label as two lines of one centred text. The label alone is the content
 * description, so screen readers skip the glyph.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;

/** A toolbar button of the photo tools: a glyph over its label; dimmed while disabled. */
public final class IconButton extends TextView {

    public IconButton(Context context, String glyph, CharSequence label) {
        super(context);
        setText(glyph + "\n" + label);
        setContentDescription(label);
        setGravity(Gravity.CENTER);
        setTextSize(12f);
        setTextColor(context.getColor(R.color.tg_text_primary));
        int pad = TextViewFactory.dp(context, 8f);
        setPadding(pad, pad / 2, pad, pad / 2);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Disabled buttons drop to 35% opacity.
        setAlpha(enabled ? 1f : 0.35f);
    }
}
