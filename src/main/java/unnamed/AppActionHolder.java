package unnamed;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.model.AppDetail;

/** The home and the app an app action works on (UiTaskRunnable2 10 locks it, 14 marks it for uninstall). */
public final class AppActionHolder {
    public final MainActivity activity;
    public final AppDetail app;

    public AppActionHolder(MainActivity activity, AppDetail app) {
        this.activity = activity;
        this.app = app;
    }
}
