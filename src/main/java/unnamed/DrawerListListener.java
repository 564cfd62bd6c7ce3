package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.mh.xiaomilauncher.activity.MainActivity;

/** The start menu list's scroll listener (StartupTask 4 adds it), made with the home; no file shows what a scroll does. */
public final class DrawerListListener extends RecyclerView.OnScrollListener {
    public final MainActivity activity;

    public DrawerListListener(MainActivity activity) {
        this.activity = activity;
    }
}
