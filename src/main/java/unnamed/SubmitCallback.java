package unnamed;

/** Gets a games-server call's ApiResult on the main thread (TaskRunnable2 9, posted by 8). */
public interface SubmitCallback {
    void onResult(ApiResult result);
}
