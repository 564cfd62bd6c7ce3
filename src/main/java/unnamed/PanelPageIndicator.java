package unnamed;

/**
 * The newer home's panel page indicator (MainActivity.pageIndicator) as TaggedHolder's restoreMainScreen moves it:
 * the page it shows. The build's PageIndicator (getCurrent/setCurrent) is TaskRunnable4's; no file shows this one.
 */
public interface PanelPageIndicator {
    void setPage(int page, boolean animate);

    int getPage();
}
