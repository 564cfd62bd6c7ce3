/*
 * Animatable float property that reads and writes one entry, chosen by index, of a
 * ButtonShapeDrawable's corner radius array. Writing a changed radius stores it and recomputes an
 * inset from the corner radii. That inset goes to the MaterialButton held by the drawable's radius
 * listener, and the drawable is then invalidated.
 */
package unnamed;

import android.graphics.RectF;

import com.google.android.material.button.MaterialButton;

public final class CornerRadiusProperty extends AnimatableFloatProperty {

    public final int index;

    public CornerRadiusProperty(int index) {
        this.index = index;
    }

    @Override
    public final float getCornerRadius(Object shape) {
        float radius = 0.0F;
        float[] radii = ((ButtonShapeDrawable)shape).cornerRadii;
        if (radii != null) {
            radius = radii[this.index];
        }
        return radius;
    }

    @Override
    public final void setCornerRadius(Object shape, float radius) {
        ButtonShapeDrawable drawable = (ButtonShapeDrawable)shape;
        float[] radii = drawable.cornerRadii;
        if (radii != null) {
            int index = this.index;
            // An unchanged value returns early, skipping both the inset update and the
            // invalidation.
            if (radii[index] == radius) {
                return;
            }
            radii[index] = radius;
            DispatchWrapper listener = drawable.radiusListener;
            if (listener != null) {
                ListenerBucket helper = drawable.shapeHelper;
                float halfSpan;
                if (radii != null) {
                    // Half of the difference between entries 3+2 and 1+0: with radii {0, 0, 20,
                    // 20} this gives 20.
                    halfSpan = (radii[3] + radii[2] - radii[1] - radii[0]) / 2.0F;
                } else {
                    RectF bounds = drawable.getBoundsRect();
                    ShapeModel model = drawable.getShapeModel();
                    helper.getClass();
                    float bottomRight = model.bottomRightSize.resolve(bounds);
                    halfSpan = (drawable.getShapeModel().bottomLeftSize.resolve(bounds) + bottomRight - drawable.getShapeModel().topRightSize.resolve(bounds) - drawable.getShapeModel().topLeftSize.resolve(bounds)) / 2.0F;
                }

                MaterialButton button = (MaterialButton)listener.target;
                int[] states = MaterialButton.i0;
                // Truncated to int, so 20 × 0.11 = 2.2 gives 2. The button is only updated and
                // redrawn when this differs from its stored value.
                int inset = (int)(halfSpan * 0.11F);
                if (button.c0 != inset) {
                    button.c0 = inset;
                    button.t();
                    button.invalidate();
                }
            }

            // Runs after every changed write, even when no listener is attached.
            drawable.invalidateSelf();
        }
    }
}
