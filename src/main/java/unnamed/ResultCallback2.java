/*
 * Receiver contract with begin, payload delivery and release operations.
 */
package unnamed;

public interface ResultCallback2 {
    void begin();

    void deliver(CallbackPayload payload);

    void release();
}
