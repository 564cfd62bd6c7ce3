package unnamed;

/** Receives one value, e.g. a location fix. */
public interface ValueConsumer {
    void accept(Object value);
}
