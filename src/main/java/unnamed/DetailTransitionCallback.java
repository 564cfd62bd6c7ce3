package unnamed;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.dock.HomeDock;
import com.mh.xiaomilauncher.home.HomeScreenView;

/**
 * Runs when a dock icon dragged off the dock has landed on a home page: the app goes into the
 * page's cell under the drop point and leaves the dock. loc and scale are the page's place and
 * scale on screen when the finger lifted.
 */
public final class DetailTransitionCallback implements Runnable {
    public final MainActivity activity;
    public final int page;
    public final HomeScreenView pageView;
    public final float rawX, rawY;
    public final int[] loc;
    public final float scale;
    public final DockItem2 item;

    public DetailTransitionCallback(MainActivity activity, int page, HomeScreenView pageView, float rawX, int[] loc, float scale, float rawY, DockItem2 item) {
        this.activity = activity;
        this.page = page;
        this.pageView = pageView;
        this.rawX = rawX;
        this.loc = loc;
        this.scale = scale;
        this.rawY = rawY;
        this.item = item;
    }

    @Override
    public void run() {
        HomeDock dock = activity.homeDock;
        if (dock != null) dock.setLifted(null);
        activity.dropDockItem(item, rawX, rawY);
    }
}
