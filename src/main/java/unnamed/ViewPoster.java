package unnamed;

/** Posts its step to a view's thread (the metronome's loop reports a failed track through it). */
public interface ViewPoster {
    void postToView();
}
