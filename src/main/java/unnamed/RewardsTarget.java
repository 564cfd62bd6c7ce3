package unnamed;

/** The rewards screen a request loads for (TaskRunnable 23: its loading state and error line). */
public interface RewardsTarget {
    void setLoading(boolean loading);

    void showError(String message);
}
