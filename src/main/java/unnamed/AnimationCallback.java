package unnamed;

/** Written from TypedAnimatorListener type 1: told when an AnimationDispatcher's animation starts and ends. */
public interface AnimationCallback {
    void onStart(AnimationDispatcher dispatcher);

    void onEnd(AnimationDispatcher dispatcher);
}
