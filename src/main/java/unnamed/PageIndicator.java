package unnamed;

/** A page indicator that TaskRunnable4 kind 21 moves one page on. */
public interface PageIndicator {
    int getCurrent();

    void setCurrent(int page);
}
