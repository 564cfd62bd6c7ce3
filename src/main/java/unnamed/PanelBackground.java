package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

/** The rounded, filled background of a control-centre panel (MusicPanelView). */
public final class PanelBackground extends GradientDrawable {

    public static PanelBackground create(Context context, float cornerRadius, int color) {
        PanelBackground background = new PanelBackground();
        background.setCornerRadius(cornerRadius);
        background.setPanelColor(color);
        return background;
    }

    public void setPanelColor(int color) {
        setColor(color);
    }
}
