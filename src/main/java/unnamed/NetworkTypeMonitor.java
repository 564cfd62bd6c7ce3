/*
 * Keeps one process-wide monitor that turns the active connection into an int code and pushes
 * changes to registered listeners. networkType and notified are read and written under lock.
 * listeners is a copy-on-write list, so it can be iterated without that lock. updateNetworkType
 * computes a code, and dispatchNetworkType first drops entries whose reference is cleared, then
 * notifies each remaining entry on that entry's own executor, but only when the code differs from
 * the last one sent.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

public final class NetworkTypeMonitor {
    /**
     * Created by the first getInstance call, which uses that caller's context; later contexts are
     * ignored.
     */
    public static NetworkTypeMonitor instance;
    public final Executor executor = ExecutorProvider.defaultExecutor();
    public final CopyOnWriteArrayList<ListenerEntry> listeners = new CopyOnWriteArrayList<>();
    public final Object lock = new Object();
    public int networkType = 0;
    /**
     * Lets the first dispatch go out even when its code equals the initial 0.
     */
    public boolean notified;

    public NetworkTypeMonitor(Context context) {
        this.executor.execute(new ContextTask(this, context, (byte) 16));
    }

    /**
     * The synchronized modifier and the inner block lock the same class monitor.
     */
    public static synchronized NetworkTypeMonitor getInstance(Context context) {
        NetworkTypeMonitor networkTypeMonitor;
        synchronized (NetworkTypeMonitor.class) {
            if (instance == null) {
                instance = new NetworkTypeMonitor(context);
            }
            networkTypeMonitor = instance;
        }
        return networkTypeMonitor;
    }

    public final int getNetworkType() {
        int i;
        synchronized (this.lock) {
            i = this.networkType;
        }
        return i;
    }

    /**
     * Example: connected type 0 with subtype 13 gives 5; no active or connected network gives 1; a
     * missing ConnectivityManager or a SecurityException leaves 0.
     */
    public final void updateNetworkType(Context context) {
        int i = 0;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        if (connectivityManager != null) {
            try {
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                    i = 1;
                } else {
                    int type = activeNetworkInfo.getType();
                    // Types 0, 4 and 5 are classified by subtype, and every other type falls
                    // through to the mapping below.
                    if (type == 0 || type == 4 || type == 5) {
                        switch (activeNetworkInfo.getSubtype()) {
                            case 1:
                            case 2:
                                i = 3;
                                break;
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                            case 10:
                            case 11:
                            case 12:
                            case 14:
                            case 15:
                            case 17:
                                i = 4;
                                break;
                            case 13:
                                i = 5;
                                break;
                            case 16:
                            case 19:
                            default:
                                i = 6;
                                break;
                            case 18:
                                i = 2;
                                break;
                            case 20:
                                // Subtype 20 gives 9 only on API 29 and above; below that it gives
                                // 0.
                                if (Build.VERSION.SDK_INT >= 29) {
                                    i = 9;
                                    break;
                                } else {
                                    i = 0;
                                    break;
                                }
                        }
                    } else {
                        // Type 1 gives 2, type 9 gives 7, type 6 gives 5 (the same code as
                        // subtype 13), and any other type gives 8.
                        i = type == 1 ? 2 : type != 6 ? type != 9 ? 8 : 7 : 5;
                    }
                }
            } catch (SecurityException e) {
                // without permission the type stays 0
            }
        }
        // On API 31 and above, code 5 registers a DisplayInfoCallback on this executor and then
        // unregisters it, and the method returns without dispatching here.
        if (Build.VERSION.SDK_INT >= 31 && i == 5) {
            try {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
                if (telephonyManager != null) {
                    DisplayInfoCallback callback = new DisplayInfoCallback(this);
                    telephonyManager.registerTelephonyCallback(this.executor, callback);
                    telephonyManager.unregisterTelephonyCallback(callback);
                    return;
                }
                // Throwing null raises a NullPointerException, which the catch below turns into
                // dispatching 5.
                throw null;
            } catch (RuntimeException e) {
                // no telephony service or callback failure: report the plain type
                dispatchNetworkType(5);
                return;
            }
        }
        dispatchNetworkType(i);
    }

    public final void dispatchNetworkType(int i) {
        Iterator<ListenerEntry> it = this.listeners.iterator();
        while (it.hasNext()) {
            ListenerEntry next = it.next();
            if (next.listenerRef.get() == null) {
                this.listeners.remove(next);
            }
        }
        Iterator<ListenerEntry> it2;
        synchronized (this.lock) {
            // A repeated code is dropped; for example, dispatching 4 twice notifies listeners only
            // once.
            if (this.notified && this.networkType == i) {
                return;
            }
            this.notified = true;
            this.networkType = i;
            // The iterator is a snapshot taken under the lock, so listeners added later miss this
            // change.
            it2 = this.listeners.iterator();
        }
        while (it2.hasNext()) {
            ListenerEntry next2 = it2.next();
            ListenerTask task = new ListenerTask(next2, (byte) 8);
            next2.executor.execute(task);
        }
    }
}
