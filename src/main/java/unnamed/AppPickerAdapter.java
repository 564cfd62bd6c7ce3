package unnamed;

import com.mh.xiaomilauncher.activity.AppsListActivity;

import java.util.List;

/**
 * The newer app picker's list (AppPickerViewHolder rows): its activity and the apps it shows, which a row's tap
 * (ClickActionListener 0) reads. Only those members: no file shows its binding.
 */
public final class AppPickerAdapter {
    public final AppsListActivity activity;
    public final List items;

    public AppPickerAdapter(AppsListActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }
}
