package unnamed;

import android.graphics.RenderNode;

/** Makes the RenderNode BackdropBlurHelper records the blurred backdrop into. */
public final class RenderNodeFactory {
    private RenderNodeFactory() {
    }

    public static RenderNode create() {
        return new RenderNode("BackdropBlur");
    }
}
