/*
 * Reports a layout's size, density, scale and alignment, and offers a measure call with a resume
 * callback.
 */
package unnamed;

public interface LayoutSpec {
    int getWidth();

    float getDensity();

    Object measure(int i, ResumeCallback callback);

    int getHeight();

    float getScale();

    AlignmentValue getAlignment();
}
