/*
 * Ranked item that records whether its support level is accepted and its pixel area, and orders
 * items by area.
 */
package unnamed;

public final class SizedRankItem extends RankedItem implements Comparable {
    public final int flag;
    public final int area;

    public SizedRankItem(int index, ItemGroup group, int itemIndex, RankParameters parameters, int support) {
        super(index, group, itemIndex);
        this.flag = SupportFlags.isSupported(support, parameters.allowUnsupported) ? 1 : 0;
        int width = this.format.width;
        // Area is width times height, e.g. 1920 by 1080 gives 2073600, or -1 when either is -1, so
        // unknown sizes sort before any real size.
        int pixels = -1;
        if (width != -1) {
            int height = this.format.height;
            if (height != -1) {
                pixels = width * height;
            }
        }
        this.area = pixels;
    }

    @Override // unnamed.RankedItem
    public final int getFlag() {
        return this.flag;
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        return Integer.compare(this.area, ((SizedRankItem) obj).area);
    }
}
