/*
 * Registers broadcast receivers for the main activity by queuing each registration as a
 * ReceiverRegistrationTask on one shared static executor. A receiver is accepted once, and once
 * released is true every later call is ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import com.mh.xiaomilauncher.activity.MainActivity;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadPoolExecutor;

public final class ReceiverRegistrar {
    public final MainActivity activity;
    public static final ThreadPoolExecutor EXECUTOR;
    /**
     * Volatile so a release made on one thread stops registrations that begin afterwards on other
     * threads.
     */
    public volatile boolean released;
    public final Handler mainHandler;
    public final Set registeredReceivers;
    public final Object lock;
    public final HashSet pendingReceivers;

    static {
        EXECUTOR = ExecutorUtils2.createExecutor(1, null);
    }

    public ReceiverRegistrar(MainActivity activity) {
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.activity = activity;
        // Backed by a ConcurrentHashMap, so concurrent adds need no lock and each receiver is
        // stored at most once.
        this.registeredReceivers = Collections.newSetFromMap(new ConcurrentHashMap());
        this.lock = new Object();
        this.pendingReceivers = new HashSet();
    }

    public final void registerReceiver(BroadcastReceiver receiver, IntentFilter filter, final int flags) {
        if(this.released) {
            return;
        }
        // add returns false for a receiver already present, so a repeat call queues no second
        // registration.
        if(this.registeredReceivers.add(receiver)) {
            ExecutorUtils2.execute(ReceiverRegistrar.EXECUTOR, new ReceiverRegistrationTask(this, receiver, filter, flags));
            return;
        }
    }
}
