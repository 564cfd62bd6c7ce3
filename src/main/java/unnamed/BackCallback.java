package unnamed;

import androidx.activity.OnBackPressedCallback;

import com.mh.xiaomilauncher.activity.IntroActivity;

/**
 * Back in the intro: goes one page back; on the first page it leaves the intro only when
 * leaveOnFirst is set, otherwise the intro stays.
 */
public final class BackCallback extends OnBackPressedCallback {
    public final byte kind;
    public final IntroActivity activity;
    public final boolean leaveOnFirst;

    public BackCallback(byte kind, IntroActivity activity, boolean leaveOnFirst) {
        super(true);
        this.kind = kind;
        this.activity = activity;
        this.leaveOnFirst = leaveOnFirst;
    }

    @Override
    public final void handleOnBackPressed() {
        int page = this.activity.pager.getCurrentItem();
        if (page > 0) {
            this.activity.pager.setCurrentItem(page - 1, true);
        } else if (this.leaveOnFirst) {
            this.activity.finish();
        }
    }
}
