/*
 * Callback that receives a single string value.
 */
package unnamed;

public interface StringConsumer {
    void onValue(String str);
}
