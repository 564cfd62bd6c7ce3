package unnamed;

import android.app.Activity;

import com.mh.xiaomilauncher.home.HomeScreenView;

import java.util.List;

/**
 * A home page's reload of its items (DispatchRunnable 28; DeferredAction2 23 is the same lambda, its ItemSetReceiver):
 * the page, the load generation it was started for and the activity. It is handed to DialogHelper.loadIcons as the
 * consumer of the loaded icons; no file shows what the page does with them then, so accept does nothing.
 */
public class ItemsReloadTask extends ListConsumer {
    public final HomeScreenView homeScreenView;
    public final int generation;
    public final Activity activity;

    public ItemsReloadTask(HomeScreenView homeScreenView, int generation, Activity activity) {
        super(null);
        this.homeScreenView = homeScreenView;
        this.generation = generation;
        this.activity = activity;
    }

    @Override
    public void accept(List<ItemInfo2> loaded) {
        // No file shows what the reload does with the loaded icons.
    }
}
