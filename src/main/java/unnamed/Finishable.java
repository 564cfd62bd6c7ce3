package unnamed;

/** Written from TypedAnimatorListener type 12 (and TransitionInfo's field): told once its animation is finished. */
public interface Finishable {
    void onFinished();
}
