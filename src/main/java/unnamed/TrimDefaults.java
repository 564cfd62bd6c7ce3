/*
 * Singleton holder that exposes Preset.DEFAULT as a constant.
 */
package unnamed;

public final class TrimDefaults {
    public static final TrimDefaults INSTANCE = new TrimDefaults();
    public static final Preset DEFAULT = Preset.DEFAULT;
}
