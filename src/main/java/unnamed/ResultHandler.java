package unnamed;

/** Hears a result (TaskDispatcher 25 hands it null). */
public interface ResultHandler {
    void onResult(Object result);
}
