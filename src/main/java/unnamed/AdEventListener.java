/*
 * Callback contract with one hook for each AdEvent and one for completion.
 */
package unnamed;

public interface AdEventListener {
    void onEvent(AdEvent adEvent);

    void onFinished();
}
