package unnamed;

public final class CenteredOffsetPositioner implements ComposeState {
    public final int gap;

    public CenteredOffsetPositioner(int i) {
        this.gap = i;
    }

    // Centers horizontally on the anchor and places above it, or below when there is no room above.
    @Override
    public final long computePosition(AnchorBounds anchor, long j, DirectionMode direction, long j2) {
        // The high 32 bits of j give the space width. The high and low halves of j2 give the
        // popup's width and height.
        int i = (int) (j >> 32);
        int i2 = (int) (j2 >> 32);
        // For example, an anchor spanning 100..200 with a popup 40 wide gives x = (100 - 40) / 2 +
        // 100 = 130.
        int i3 = (((anchor.right - anchor.left) - i2) / 2) + anchor.left;
        if (i3 < 0) {
            i3 = anchor.left;
        } else if (i3 + i2 > i) {
            i3 = anchor.right - i2;
        }
        int i4 = (anchor.top - ((int) (j2 & 4294967295L))) - this.gap;
        if (i4 < 0) {
            i4 = anchor.bottom + this.gap;
        }
        // Packs x into the high 32 bits and y into the low 32 bits, the same layout as the inputs.
        return (((long) i3) << 32) | (i4 & 4294967295L);
    }
}
