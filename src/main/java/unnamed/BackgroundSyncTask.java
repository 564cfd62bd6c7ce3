package unnamed;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

/**
 * Kind 14: the Bluetooth settings screen opens, the fallback when the adapter could not be switched
 * (DeferredTaskRunner 26), as the control centre's Bluetooth tile falls back to it.
 */
public final class BackgroundSyncTask implements Runnable {
    public final Object target;
    public final byte kind;

    public BackgroundSyncTask(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        Context context = (Context) target;
        context.startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
