package unnamed;

/** Home icon sizes in dp, one per step of the icon-size slider (PreferenceHelper.getSliderLevel). */
public final class IconSizes {
    public static final int[] SIZES_DP = {40, 48, 56, 64, 72};

    private IconSizes() {
    }
}
