package unnamed;

// Cases of the app's merged dispatcher classes that are decompiled internals of the PageIndicatorView library
// (com.rd.PageIndicatorView, its idle runnable: hide with a fade), moved verbatim out of their *Pending files;
// nothing of the app posts them. Kept out of the build (README's library list).

import android.view.ViewPropertyAnimator;
import com.rd.PageIndicatorView;

final class PageIndicatorViewInternals {
    void run(Object payload, byte taskType) {
        switch (taskType) {
            // UiTaskRunnable2 case 28
            case 28: {
                PageIndicatorView pageIndicatorView = (PageIndicatorView) payload;
                ((ConfigHolder) pageIndicatorView.manager.drawManager).indicator();
                // Any running animation is cancelled before the 250 ms fade to transparent.
                pageIndicatorView.animate().cancel();
                ViewPropertyAnimator animate = pageIndicatorView.animate();
                animate.alpha(0.0f);
                animate.setDuration(250);
                return;
            }
        }
    }
}
