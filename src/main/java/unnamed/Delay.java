/*
 * Implementers must supply resumeAfterDelay, while scheduleResume by default hands the work to the
 * shared DefaultDelayExecutor.delay.
 */
package unnamed;

public interface Delay {
    void resumeAfterDelay(long timeMillis, ea0 continuation);

    default DisposableHandle scheduleResume(long timeMillis, Runnable runnable, ContinuationHolder continuationHolder) {
        return DefaultDelayExecutor.delay.scheduleResume(timeMillis, runnable, continuationHolder);
    }
}
