/*
 * Adapts scrolling to either a grid or a pager: a kind of 0 treats the target as a
 * GridScrollState, and any other kind treats it as a PagerScrollState. scrollBy forwards to the
 * wrapped delegate in both cases, while the index, offset and snap methods read or move the
 * target. indexToOffset works out the pixel distance to an item from visible layout data where it
 * can, and from estimates or clamped page arithmetic otherwise.
 */
package unnamed;

import java.util.List;

public final class ScrollStrategy implements ScrollDelegate {
    public final ScrollTarget target;
    public final byte kind;
    public final ScrollDelegate interpolator;

    public ScrollStrategy(ScrollDelegate delegate, ScrollTarget c, byte b) {
        this.kind = b;
        this.target = c;
        this.interpolator = delegate;
    }

    @Override
    public final float scrollBy(float f) {
        byte b = this.kind;
        ScrollDelegate z;
        switch (b) {
            case 0: {
                z = this.interpolator;
                return z.scrollBy(f);
            }
            default: {
                z = this.interpolator;
                return z.scrollBy(f);
            }
        }
    }

    /**
     * Returns the signed pixel offset from the current scroll position to the given item; for a
     * grid with no visible items it is 0.
     */
    public final int indexToOffset(int index) {
        byte b = this.kind;
        ScrollTarget c = this.target;
        switch (b) {
            case 0: {
                GridScrollState layoutInfo = (GridScrollState) c;
                GridLayoutInfo gridLayoutInfo = layoutInfo.getLayoutInfo();
                int px = 0;
                if (!gridLayoutInfo.visibleItems.isEmpty()) {
                    int firstVisible = layoutInfo.getFirstVisibleIndex();
                    // The visible window runs from the first visible index up to getFirstIndex,
                    // which returns the index of the last visible item; an index in that window
                    // that is not in the list yields 0.
                    if (index <= this.getFirstIndex() && firstVisible <= index) {
                        List items = gridLayoutInfo.visibleItems;
                        int size = items.size();
                        GridItemInfo found = null;
                        for (int i2 = 0; i2 < size; i2++) {
                            GridItemInfo item = (GridItemInfo) items.get(i2);
                            if (item.index == index) {
                                found = item;
                                break;
                            }
                        }
                        if (found != null) {
                            px = found.offset;
                        }
                        return px;
                    }
                    // Items outside the visible range are estimated from the average line size.
                    int averageSize = GridLayoutUtils.averageLineSize(gridLayoutInfo);
                    // Example: first visible index 10, average line size 100 and first visible
                    // offset 30 give item 14 an offset of 4 × 100 − 30 = 370.
                    px = (index - layoutInfo.getFirstVisibleIndex()) * averageSize - layoutInfo.getFirstVisibleOffset();
                }
                return px;
            }
            default: {
                PagerScrollState pagerState = (PagerScrollState) c;
                int pageDelta = index - pagerState.getCurrentPage();
                // Example: page size with spacing 500, current page 2, offset fraction 0.2 and
                // target page 4 give 2 × 500 − 0.2 × 500 = 900.
                int distance = Observer.roundToInt(pagerState.getPageSizeWithSpacing() * pageDelta
                        - pagerState.getCurrentPageOffsetFraction() * pagerState.getPageSizeWithSpacing() + 0.0F);
                // The target is clamped to the scroll bounds before the current offset is
                // subtracted: from an absolute offset of 1100 with a maximum of 1800, 1100 + 900 =
                // 2000 clamps to 1800, so 700 is returned.
                return (int) (RangeUtils.coerceIn(PagerScrollUtils.currentAbsoluteOffset(pagerState) + distance,
                        pagerState.minScrollOffset, pagerState.maxScrollOffset)
                        - PagerScrollUtils.currentAbsoluteOffset(pagerState));
            }
        }
    }

    /**
     * Returns the first visible item index for a grid and the first visible page for a pager.
     */
    public final int getItemSize() {
        switch (this.kind) {
            case 0: {
                return ((GridScrollState) this.target).getFirstVisibleIndex();
            }
            default: {
                return ((PagerScrollState) this.target).firstVisiblePage;
            }
        }
    }

    /**
     * Returns the scroll offset of the first visible item or page.
     */
    public final int getItemCount() {
        switch (this.kind) {
            case 0: {
                return ((GridScrollState) this.target).getFirstVisibleOffset();
            }
            default: {
                return ((PagerScrollState) this.target).firstVisiblePageOffset;
            }
        }
    }

    public final int getFirstIndex() {
        switch (this.kind) {
            case 0: {
                GridItemInfo item = (GridItemInfo) CollectionJoiner.lastOrNull(((GridScrollState) this.target).getLayoutInfo().visibleItems);
                return item != null ? item.index : 0;
            }
            default: {
                return ((PageItemInfo) CollectionJoiner.last(((PagerScrollState) this.target).getLayoutInfo().visiblePages)).index;
            }
        }
    }

    public final void setFocusIndex(int i) {
        switch (this.kind) {
            case 0: {
                ((GridScrollState) this.target).snapToItem(i);
                return;
            }
            default: {
                PagerScrollState pagerState = (PagerScrollState) this.target;
                float f = pagerState.getPageSizeWithSpacing();
                // The offset fraction passed is always zero; the check only keeps a zero page size
                // from producing NaN.
                pagerState.snapToPage(f != 0.0F ? 0.0F / f : 0.0F, i, true);
                return;
            }
        }
    }
}
