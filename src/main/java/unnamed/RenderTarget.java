/*
 * Contract for a sized target with layers and a reset; overlay, border and background are optional
 * and return null unless overridden.
 */
package unnamed;

import java.util.Map;

public interface RenderTarget {
    void reset();

    Map getLayers();

    int getHeight();

    int getWidth();

    default CallbackHolder getOverlay() {
        return null;
    }

    default Invokable getBorder() {
        return null;
    }

    default CallbackHolder getBackground() {
        return null;
    }
}
