package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mh.xiaomilauncher.activity.MainActivity;

/**
 * The drawer's search (StartupTask 4 makes it once): made with the home, the list, the drawer's container, its
 * search pill, the list's layout manager and a callback; no file shows what it does with them.
 */
public final class DrawerSearchController {
    public final MainActivity activity;
    public final RecyclerView list;
    public final View container;
    public final View searchPill;
    public final RecyclerView.LayoutManager layoutManager;
    public final DrawerSearchCallback callback;

    public DrawerSearchController(MainActivity activity, RecyclerView list, View container, View searchPill,
            RecyclerView.LayoutManager layoutManager, DrawerSearchCallback callback) {
        this.activity = activity;
        this.list = list;
        this.container = container;
        this.searchPill = searchPill;
        this.layoutManager = layoutManager;
        this.callback = callback;
    }
}
