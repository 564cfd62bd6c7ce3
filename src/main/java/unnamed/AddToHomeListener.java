package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.model.AppDetail;

import java.util.Collections;

/**
 * The one item of LauncherViewUtils.showAddMenu: puts the launcher key (a game, a tool or a hub) into
 * the first free cell of the desktop, as an icon that the home opens through launchLauncherItem.
 * The home shows it when it is back in front.
 */
public final class AddToHomeListener implements PopupMenu.OnMenuItemClickListener {
    public final Activity activity;
    public final String key;

    public AddToHomeListener(Activity activity, String key) {
        this.activity = activity;
        this.key = key;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        AppDetail app = new AppDetail();
        app.label = LauncherViewUtils.getLauncherLabel(activity, key);
        app.pkg = key;
        app.activityInfoName = "";
        app.userId = "";
        app.isCurrentUser = true;
        Context context = activity.getApplicationContext();
        ExecutorUtils2.execute(() -> {
            MainActivity.placeOnDesktop(Collections.singletonList(app));
            PreferenceHelper.setReloadApps(context, true);
        });
        return true;
    }
}
