/*
 * Measures and places a slider built from one thumb child and one track child, found by layout id,
 * in either orientation. The thumb is measured first with the incoming constraints. The track is
 * then measured with its main-axis room reduced by the thumb's size, so the thumb can overhang by
 * half its size at each track end. The thumb's offset along the track comes from state.fraction().
 * The total size is written back to state before the placement is returned. If either child is
 * missing, an error is reported and null is returned.
 */
package unnamed;

import java.util.List;

public final class SliderMeasurePolicy implements MeasurePolicy {
    /**
     * Shared slider state: this policy reads steps, tickFractions and orientation from it and
     * writes the measured size back.
     */
    public final SliderState2 state;

    public SliderMeasurePolicy(SliderState2 state) {
        this.state = state;
    }

    @Override
    public final RenderTarget measure(MeasureScope scope, List list, long constraints) {
        SliderState2 state = this.state;
        byte steps = state.steps;
        float[] fArr = state.tickFractions;
        Orientation orientation = state.orientation;
        int size = list.size();
        int inset = 0;
        // The outer loop finds the first child with the THUMB id, and the inner loop finds the
        // first child with the TRACK id; a match returns at once.
        for (int i1 = 0; i1 < size; i1++) {
            RectModifierNode2 thumbMeasurable = (RectModifierNode2) list.get(i1);
            if (LayoutIds.layoutId(thumbMeasurable) == SliderComponent.THUMB) {
                Placeable thumbPlaceable = thumbMeasurable.measure(constraints);
                int size1 = list.size();
                for (int i2 = 0; i2 < size1; i2++) {
                    RectModifierNode2 trackMeasurable = (RectModifierNode2) list.get(i2);
                    if (LayoutIds.layoutId(trackMeasurable) == SliderComponent.TRACK) {
                        boolean atEnd = true;
                        Orientation vertical = Orientation.Vertical;
                        Placeable trackPlaceable;
                        if (orientation == vertical) {
                            // Vertical case: the constraints are offset by minus the thumb height,
                            // so thumb height plus track height fits the available height.
                            trackPlaceable = trackMeasurable.measure(ConstraintsOps.copy(
                                    TimeUtil.offset(0, -thumbPlaceable.height, 1, constraints), 0, 0, 0, 0, 14));
                        } else {
                            trackPlaceable = trackMeasurable.measure(ConstraintsOps.copy(
                                    TimeUtil.offset(-thumbPlaceable.width, 0, 2, constraints), 0, 0, 0, 0, 11));
                        }
                        IntHolder thumbY = new IntHolder();
                        float fraction = state.fraction();
                        // atEnd stays true only when the fraction equals the first or last tick
                        // fraction; then the inset correction is skipped and the thumb sits
                        // exactly at a track end.
                        if (!ObjectUtils.sameValue(fraction, ArrayOps.firstOf(fArr))
                                && !ObjectUtils.sameValue(fraction, ArrayOps.lastOf(fArr))) {
                            atEnd = false;
                        }
                        // Integer.MIN_VALUE means the track gives no trackInset alignment line, so
                        // inset stays 0.
                        int trackInset = trackPlaceable.get(SliderAlignmentLines.trackInset);
                        if (trackInset != Integer.MIN_VALUE) {
                            inset = trackInset;
                        }
                        int layoutWidth;
                        int layoutHeight;
                        int trackX;
                        int trackY;
                        int thumbX;
                        if (orientation == vertical) {
                            layoutWidth = Math.max(trackPlaceable.width, thumbPlaceable.width);
                            int thumbHeight = thumbPlaceable.height;
                            int trackHeight = trackPlaceable.height;
                            layoutHeight = thumbHeight + trackHeight;
                            // Track and thumb are centred on the cross axis; the track starts half
                            // a thumb in, so the thumb centre can reach both track ends.
                            trackX = (layoutWidth - trackPlaceable.width) / 2;
                            trackY = thumbHeight / 2;
                            thumbX = (layoutWidth - thumbPlaceable.width) / 2;
                            // With steps and not at an end, the thumb travels over the track minus
                            // the inset on each side. Example: track height 200, inset 10,
                            // fraction 0.25 gives round(180*0.25)+10 = 55; the plain formula gives
                            // round(200*0.25) = 50.
                            thumbY.value = steps > 0 && !atEnd
                                    ? Observer.roundToInt((trackHeight - inset * 2) * fraction) + inset
                                    : Observer.roundToInt(trackHeight * fraction);
                        } else {
                            layoutWidth = thumbPlaceable.width + trackPlaceable.width;
                            layoutHeight = Math.max(trackPlaceable.height, thumbPlaceable.height);
                            trackX = thumbPlaceable.width / 2;
                            trackY = (layoutHeight - trackPlaceable.height) / 2;
                            // Same formula as the vertical case, applied to the track width.
                            thumbX = steps > 0 && !atEnd
                                    ? Observer.roundToInt((trackPlaceable.width - inset * 2) * fraction) + inset
                                    : Observer.roundToInt(trackPlaceable.width * fraction);
                            thumbY.value = (layoutHeight - thumbPlaceable.height) / 2;
                        }
                        // The total size is stored in state, so code outside this measure pass can
                        // read it.
                        state.totalWidth.setValue(layoutWidth);
                        state.totalHeight.setValue(layoutHeight);
                        SliderPlacement placement = new SliderPlacement(trackPlaceable, trackX, trackY, thumbPlaceable, thumbX, thumbY);
                        return scope.layout(layoutWidth, layoutHeight, AlignmentLinesMap.EMPTY, placement);
                    }
                }
                // Reached when a thumb exists but no child has the TRACK id.
                ErrorReporter.report("Collection contains no element matching the predicate.");
                Unreachable.raise();
                return null;
            }
        }
        // Reached when no child has the THUMB id.
        ErrorReporter.report("Collection contains no element matching the predicate.");
        Unreachable.raise();
        return null;
    }
}
