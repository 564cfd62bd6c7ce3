/*
 * Places a fixed set of measured items into a PlacementContext when place is called. The first two
 * go at the origin, the middle item is centered horizontally, and the last item's bottom edge sits
 * at top. The trailer is placed only when extraInfo is present.
 */
package unnamed;

public final class PlacementBlock implements CallbackHolder {
    public final MeasuredItem first;
    public final MeasuredItem second;
    public final MeasuredItem third;
    public final int gap;
    public final Sample sample;
    public final MeasureContext density;
    public final int top;
    public final int bottom;
    public final MeasuredItem last;
    public final ExtraInfo extraInfo;
    public final MeasuredItem trailer;
    public final Integer index;
    public PlacementBlock(MeasuredItem first, MeasuredItem second, MeasuredItem third, int gap, Sample sample, MeasureContext density, int top, int bottom, MeasuredItem last, ExtraInfo extraInfo, MeasuredItem trailer, Integer index) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.gap = gap;
        this.sample = sample;
        this.density = density;
        this.top = top;
        this.bottom = bottom;
        this.last = last;
        this.extraInfo = extraInfo;
        this.trailer = trailer;
        this.index = index;
    }
    @Override
    public final Object place(Object obj) {
        PlacementContext scope = (PlacementContext) obj;
        PlacementContext.placeItem(scope, this.first, 0, 0);
        PlacementContext.placeItem(scope, this.second, 0, 0);
        MeasuredItem middle = this.third;
        // freeSpace is the width left over once the middle item sits inside gap.
        int freeSpace = this.gap - middle.width;
        LayoutInfo layoutInfo = this.density;
        Direction layoutDirection = layoutInfo.getLayoutDirection();
        Sample insets = this.sample;
        // Center the middle item horizontally between the insets
        int centeredX = ((freeSpace + insets.getLeft(layoutInfo, layoutDirection)) - insets.getRight(layoutInfo, layoutInfo.getLayoutDirection())) / 2;
        int baseline = this.top;
        // y is top minus bottom, so top 50 and bottom 12 give 38.
        PlacementContext.placeItem(scope, middle, centeredX, baseline - this.bottom);
        MeasuredItem lastItem = this.last;
        PlacementContext.placeItem(scope, lastItem, 0, baseline - lastItem.height);
        ExtraInfo info = this.extraInfo;
        if (info != null) {
            int left = info.left;
            Integer offset = this.index;
            // getClass throws a NullPointerException when index is null, so index is required
            // whenever extraInfo is set.
            offset.getClass();
            PlacementContext.placeItem(scope, this.trailer, left, baseline - offset.intValue());
        }
        return UnitValue.INSTANCE;
    }
}
