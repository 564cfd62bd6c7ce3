/*
 * Holds one shared OptionsProvider, built once when the class initializes.
 */
package unnamed;

public abstract class DefaultOptions2 {
    public static final OptionsProvider defaultOptions;

    static {
        OptionsFactory builder = new OptionsFactory((byte) 24);
        defaultOptions = new OptionsProvider(builder, (byte) 0);
    }
}
