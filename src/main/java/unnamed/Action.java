package unnamed;

/** Hears whether an action went through (DispatchRunnable 26 answers false: the shortcut is already there). */
public interface Action {
    void onResult(boolean done);
}
