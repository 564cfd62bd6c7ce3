package unnamed;

/** A score request in flight: cancelled and listener-less once its screen is gone. */
public final class ScoreRequest {
    public boolean cancelled;
    public Callback listener;
    public Object handle;
}
