package unnamed;

/**
 * The lifecycle a PreferenceRegistry is made with; DispatchTask's default kind hands it an observer
 * (no file shows how it keeps one, so addObserver is abstract).
 */
public interface ObserverHost {
    void addObserver(ObservingStateHolder observer);
}
