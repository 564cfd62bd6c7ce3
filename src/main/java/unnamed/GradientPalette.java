package unnamed;

/** Gradient colours of the games hub's cards. */
public final class GradientPalette {
    /** The "play a friend" (versus) card. */
    public static final int[] VERSUS_GRADIENT = {0xFF5B5BD6, 0xFF9B4FD0};
    /** The "join with a code" card. */
    public static final int[] JOIN_GRADIENT = {0xFF1A9EB4, 0xFF2EC4A0};

    private GradientPalette() {
    }
}
