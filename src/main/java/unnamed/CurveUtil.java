package unnamed;

/** Eased interpolation of the page-flip animation. */
public final class CurveUtil {
    private CurveUtil() {
    }

    /** from moved towards to by t (0..1) raised to exponent: an ease-in curve for exponent above 1. */
    public static float interpolate(float t, float exponent, float from, float to) {
        return from + (to - from) * (float) Math.pow(t, exponent);
    }
}
