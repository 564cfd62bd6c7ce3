package unnamed;

/**
 * Read by Constants' static block only so that this class is initialised first; no other member
 * of it is named anywhere.
 */
public abstract class Defaults {
    public static int VALUE;
}
