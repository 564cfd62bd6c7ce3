package unnamed;

/** Told when a countdown has finished (TaggedDispatcher.onCountdownFinished: the last of several counts down to 0). */
public interface CountdownListener {
    void onCountdownFinished();
}
