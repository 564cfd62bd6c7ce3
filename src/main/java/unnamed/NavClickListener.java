package unnamed;

import android.content.Intent;
import android.view.View;

import com.mh.xiaomilauncher.activity.IntroActivity;
import com.mh.xiaomilauncher.activity.MainActivity;

/**
 * The intro's buttons. Kind 0 (Next) moves one page on, and on the last page (Done) leaves the
 * intro; kind 1 (Skip) leaves it at once. Leaving opens the home and finishes the intro.
 */
public final class NavClickListener implements View.OnClickListener {
    public final IntroActivity activity;
    public final byte kind;

    public NavClickListener(IntroActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        IntroActivity intro = this.activity;
        int page = intro.pager.getCurrentItem();
        if (this.kind == 0 && page < intro.pages.size() - 1) {
            intro.pager.setCurrentItem(page + 1, true);
            return;
        }
        intro.startActivity(new Intent(intro, MainActivity.class));
        intro.finish();
    }
}
