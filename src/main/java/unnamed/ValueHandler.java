package unnamed;

/** Takes the values a ForwardingListener passes on. */
public interface ValueHandler {
    void handleValue(int i);
}
