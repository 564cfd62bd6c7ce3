package unnamed;

import android.app.Activity;

import com.mh.xiaomilauncher.home.HomeScreenView;

import desktop.Entity.ViewItem;

/**
 * HomeRepository.placeItem's background step: puts the item on the page at the drop point and tells the callback.
 * Members only as called.
 */
public final class PlaceItemTask implements Runnable {
    public final int page;
    public final Activity activity;
    public final ViewItem item;
    public final ResultCallback3 callback;
    public final HomeScreenView view;
    public final float x;
    public final float y;
    public final DropInfo dropInfo;

    public PlaceItemTask(int page, Activity activity, ViewItem item, ResultCallback3 callback, HomeScreenView view,
                         float x, float y, DropInfo dropInfo) {
        this.page = page;
        this.activity = activity;
        this.item = item;
        this.callback = callback;
        this.view = view;
        this.x = x;
        this.y = y;
        this.dropInfo = dropInfo;
    }

    @Override
    public final void run() {
        // no file shows how the dropped item is placed (the built home drops through MainActivity.drop)
    }
}
