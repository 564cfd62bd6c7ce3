/*
 * Shared single instance of an AdapterBase subclass that adds no members.
 */
package unnamed;

public final class SingletonAdapter extends AdapterBase {
    public static final SingletonAdapter INSTANCE = new SingletonAdapter();
}
