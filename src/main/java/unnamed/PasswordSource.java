/*
 * Declares refresh, indexed slot lookup, listener registration and a shared EMPTY value.
 */
package unnamed;

public interface PasswordSource {
    void refresh();

    Host getSlot(int index, int label);

    void setListener(ChangeListener listener);

    Sentinel EMPTY = new Sentinel((byte) 11);
}
