package unnamed;

import androidx.viewpager.widget.ViewPager;

/**
 * The page dialog of the newer home's drag (AnimationController.pageDialog): TaskDispatcher 14 skips a swap when its
 * pager shows another page than the screen it hosts. Nothing builds one yet; its pager no file shows.
 */
public abstract class PageCountDialog {
    public Object host;

    public abstract ViewPager getViewPager();
}
