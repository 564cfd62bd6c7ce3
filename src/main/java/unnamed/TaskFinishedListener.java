package unnamed;

/** Hears the outcome of one result submission (NetworkTask kind 0) on the main thread. */
public interface TaskFinishedListener extends Callback {
    void onSubmitResult(MatchResult response);

    @Override
    default void accept(Object result) {
        onSubmitResult(new MatchResult(result));
    }
}
