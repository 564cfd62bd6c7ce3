package unnamed;

/** Written from TypedAnimatorListener type 7: counts an animation's repeats and tells its listener each one. */
public final class Ticker {
    public Listener listener;
    public int count;

    public interface Listener {
        void onTick(int count);
    }

    /** One tick: counted and told to the listener, as each repeat of TypedAnimatorListener type 7 is. */
    public void tick() {
        listener.onTick(++count);
    }
}
