package unnamed;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

/**
 * Registers one receiver on the registrar's activity, off the main thread (ReceiverRegistrar
 * queues it on its executor); flags are registerReceiver's (2 exported, 4 not exported). Once the
 * registrar is released nothing more is registered.
 */
public final class ReceiverRegistrationTask implements Runnable {
    public final ReceiverRegistrar registrar;
    public final BroadcastReceiver receiver;
    public final IntentFilter filter;
    public final int flags;

    public ReceiverRegistrationTask(ReceiverRegistrar registrar, BroadcastReceiver receiver, IntentFilter filter, int flags) {
        this.registrar = registrar;
        this.receiver = receiver;
        this.filter = filter;
        this.flags = flags;
    }

    @Override
    public void run() {
        synchronized (registrar.lock) {
            if (registrar.released) {
                registrar.registeredReceivers.remove(receiver);
                return;
            }
            registrar.activity.registerReceiver(receiver, filter, flags);
        }
    }
}
