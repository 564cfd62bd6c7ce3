/*
 * Computes a PointF for a keyframe by moving along the keyframe's Path. A value callback may
 * supply the point first. Otherwise a keyframe without a path yields its start value, and one with
 * a path yields the point at fraction of the path's length. The PathMeasure, the position and
 * tangent arrays and the returned PointF are all reused, so each call overwrites the point
 * returned by the previous call.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;

import java.util.ArrayList;

public final class PathKeyframeEvaluator extends KeyframeAnimator {
    public final PointF point = new PointF();
    public final float[] position = new float[2];
    public final float[] tangent = new float[2];
    public final PathMeasure pathMeasure = new PathMeasure();
    /**
     * The keyframe whose path is currently loaded into pathMeasure. Repeated calls for the same
     * keyframe can then skip setPath.
     */
    public PathFrame lastKeyframe;

    public PathKeyframeEvaluator(ArrayList list) {
        super(list);
    }

    @Override
    public final Object getValue(FloatPairHolder keyframes, float fraction) {
        PathFrame node = (PathFrame) keyframes;
        Path keyPath = node.path;
        ModelRegistry animatableValue = this.valueCallback;
        if (animatableValue != null && keyframes.endFrame != null) {
            PointF value = (PointF) animatableValue.resolveValue(node.startFrame, node.endFrame,
                    (PointF) node.startValue, (PointF) node.endValue,
                    this.getLinearProgress(), fraction, this.progress);
            // A null from the callback falls through to the path computation below.
            if (value != null) {
                return value;
            }
        }

        if (keyPath == null) {
            return (PointF) keyframes.startValue;
        } else {
            final PathFrame nodeCopy = this.lastKeyframe;
            PathMeasure pathMeasure = this.pathMeasure;
            if (nodeCopy != node) {
                pathMeasure.setPath(keyPath, false);
                this.lastKeyframe = node;
            }

            // Distance along the path. For example, fraction 0.5 on a path of length 200 gives
            // 100.
            final float fraction2 = fraction * pathMeasure.getLength();
            float[] position = this.position;
            float[] tangent = this.tangent;

            // PathMeasure pins distances below 0 to the start and above the length to the end, so
            // the overshoot is added separately below.
            pathMeasure.getPosTan(fraction2, position, tangent);
            this.point.set(position[0], position[1]);

            // Beyond the ends of the path, extend along the tangent.
            final PointF point;
            // For example, fraction -0.1 on length 200 gives -20, so the start point is offset by
            // the tangent times -20.
            if (fraction2 < 0.0F) {
                point = this.point;
                point.offset(tangent[0] * fraction2, tangent[1] * fraction2);
            } else if (fraction2 > pathMeasure.getLength()) {
                point = this.point;
                // Only the excess is applied. For example, fraction 1.1 on length 200 gives 220,
                // so the end point is offset by the tangent times 20.
                point.offset((fraction2 - pathMeasure.getLength()) * tangent[0], (fraction2 - pathMeasure.getLength()) * tangent[1]);
            }

            return this.point;
        }
    }
}
