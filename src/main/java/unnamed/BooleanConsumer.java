package unnamed;

/** Takes a yes/no outcome (DeferredTask kind 1 hands its flag to one on the thread it is posted to). */
public interface BooleanConsumer {
    void accept(boolean value);
}
