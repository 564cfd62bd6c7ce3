/*
 * Holds one shared DefaultsHolder, which is built once when the class initializes.
 */
package unnamed;

public abstract class SharedDefaults {

    public static final DefaultsHolder defaults = new DefaultsHolder(new DefaultsSource((byte) 14), (byte) 1);

}
