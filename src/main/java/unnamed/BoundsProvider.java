package unnamed;

import android.graphics.RectF;

/** A control-centre tile or panel that reports the bounds its rounded background covers (PanelGridFrame routes touches by them). */
public interface BoundsProvider {
    void getBounds(RectF out);
}
