package unnamed;

/**
 * LauncherViewUtils.affineScale's last step: the one term its sum of three points' cross products (a, b), (c, d),
 * (e, f) still lacks, a * f, taken off, times the factor it passes (0.5: half the cross product, a triangle's area).
 */
public final class ShoelaceSum {
    private ShoelaceSum() {
    }

    public static float complete(float x, float y, float sum, float factor) {
        return (sum - x * y) * factor;
    }
}
