/*
 * Listener told when an index is selected and when a reset happens.
 */
package unnamed;

public interface IndexListener {
    void onIndexSelected(int index);

    void onReset();

}
