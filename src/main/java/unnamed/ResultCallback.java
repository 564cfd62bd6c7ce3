/*
 * Receives an answer, a cancellation, or a retry request.
 */
package unnamed;

public interface ResultCallback {
    void onAnswer(Answer answer);

    void onCancel();

    void onRetry();
}
