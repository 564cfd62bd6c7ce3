package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

/**
 * A round control-centre button that shows one glyph (MusicPanelView's cast and transport
 * buttons). glyphScale is the share of the button the glyph fills; an off button tints its glyph
 * with the off colour.
 */
public final class PanelButton extends ImageView {
    public boolean on;
    public final float glyphScale;
    public final boolean filled;
    public int offColor = Color.WHITE;

    public PanelButton(Context context, boolean on, float glyphScale, boolean filled) {
        super(context);
        this.on = on;
        this.glyphScale = glyphScale;
        this.filled = filled;
        setScaleType(ScaleType.FIT_CENTER);
        setColorFilter(on ? ON_COLOR : offColor);
    }

    public void setGlyph(int glyph) {
        setImageResource(glyph);
    }

    public void setOffColor(int color) {
        offColor = color;
        if (!on) setColorFilter(color);
    }

    public void setName(String name) {
        setContentDescription(name);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The glyph fills glyphScale of the smaller side; the rest is padding.
        int pad = Math.round(Math.min(w, h) * (1f - glyphScale) / 2f);
        setPadding(pad, pad, pad, pad);
    }

    /** An on button shows its glyph in the on colour, an off one in the off colour. */
    public void setOn(boolean on) {
        this.on = on;
        setColorFilter(on ? ON_COLOR : offColor);
    }

    /** A dark panel shows off glyphs white, a light one near-black. */
    public void setDark(boolean dark) {
        setOffColor(dark ? Color.WHITE : 0xFF202124);
    }

    public static final int ON_COLOR = 0xFF3D8BFF;
}
