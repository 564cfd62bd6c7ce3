package unnamed;

import android.graphics.RectF;

/** A control-centre panel view that reports the bounds its rounded background covers. */
public interface PanelBoundsProvider {
    void getBounds(RectF out);
}
