/*
 * Holds one shared OptionSet constant for use across the program.
 */
package unnamed;

public abstract class DefaultOptions {

    public static final OptionSet DEFAULT_OPTIONS = new OptionSet((byte) 1);
}
