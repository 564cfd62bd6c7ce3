package unnamed;

import android.content.Context;
import android.os.Handler;

/**
 * The settings observer StartupTask 4 makes (with the home, a handler on its thread, a listener and a target); no
 * file registers it or shows what it observes.
 */
public final class SettingsObserver {
    public final Context context;
    public final Handler handler;
    public final Object listener;
    public final Object target;

    public SettingsObserver(Context context, Handler handler, Object listener, Object target) {
        this.context = context;
        this.handler = handler;
        this.listener = listener;
        this.target = target;
    }
}
