package unnamed;

import android.content.Intent;

import com.mh.xiaomilauncher.activity.ClockSettingsActivity;

/** Kind 26: the analog clock widget's menu opens the clock settings (face and colours). */
public final class DelegateRunnable implements Runnable {
    public final HomeScreenHelper menu;
    public final byte kind;

    public DelegateRunnable(HomeScreenHelper menu, byte kind) {
        this.menu = menu;
        this.kind = kind;
    }

    @Override
    public void run() {
        menu.activity.startActivity(new Intent(menu.activity, ClockSettingsActivity.class));
    }
}
