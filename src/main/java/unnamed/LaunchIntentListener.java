package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * A dialog's confirming button that starts an intent from the holder's activity: kind 1 is the default-launcher
 * question of TaggedHolder.openDefaultLauncherSettings (Yes opens the system's home settings).
 */
public final class LaunchIntentListener implements DialogInterface.OnClickListener {
    private final TaggedHolder holder;
    private final Intent intent;
    private final byte kind;

    public LaunchIntentListener(TaggedHolder holder, Intent intent, byte kind) {
        this.holder = holder;
        this.intent = intent;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((Activity) holder.value).startActivity(intent);
    }
}
