package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.mh.xiaomilauncher.activity.IntroActivity;

/** Keeps the intro's dots and buttons on the page the pager settles on. */
public final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final IntroActivity activity;

    public PageChangeListener(IntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        this.activity.selectPage(position);
    }
}
