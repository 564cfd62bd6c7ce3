/*
 * Checks whether location is turned on and fetches a single current fix. On newer API levels it
 * hands both jobs to helper classes; otherwise it builds the same result from the last known fix
 * or from a one-shot update request with a timeout.
 */
package unnamed;

import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.Looper;
import android.os.SystemClock;

import java.util.WeakHashMap;
import java.util.concurrent.Executor;

public abstract class LocationCompat {

    static {
        new WeakHashMap<>();
    }

    public static boolean isLocationEnabled(LocationManager locationManager) {
        if (Build.VERSION.SDK_INT >= 28) {
            return TypefaceUtils.isLocationEnabled(locationManager);
        }
        // Before API 28, location counts as on when either the network provider or the GPS
        // provider is enabled.
        return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static void getCurrentLocation(LocationManager locationManager, String provider,
                                          CancellationSignal signal, Executor executor, LocationCallback callback) {
        if (Build.VERSION.SDK_INT >= 30) {
            UriPathResolver.getCurrentLocation(locationManager, provider, signal, executor, callback);
        } else {
            // Throws OperationCanceledException if the signal has already been cancelled.
            signal.throwIfCanceled();
            Location location = locationManager.getLastKnownLocation(provider);
            long maxLocationAgeMs = 10000;
            // Ages are compared in milliseconds. For example, now = 500000 ms and a fix at
            // 495000000000 ns (495000 ms) give an age of 5000 ms, under the 10000 ms limit, so
            // that fix is delivered through the executor without a new request.
            if (location != null && SystemClock.elapsedRealtime() - location.getElapsedRealtimeNanos() / 1000000 < maxLocationAgeMs) {
                executor.execute(new LocationRunnable(callback, location, (byte) 0));
                return;
            }
            SingleLocationListener listener = new SingleLocationListener(locationManager, executor, callback);
            // Otherwise a listener requests updates on the main looper with no minimum time or
            // distance, and cancelling the signal is routed to it.
            locationManager.requestLocationUpdates(provider, 0, 0, listener, Looper.getMainLooper());
            signal.setOnCancelListener(new CancelListener(listener, (byte) 2));
            // Give up after a timeout unless a location already arrived
            synchronized (listener) {
                // The check runs under the listener's lock, so a timeout is not armed after a fix
                // has already finished the request.
                if (!listener.finished) {
                    TaskDispatcher timeout = listener.timeoutTask = new TaskDispatcher(listener, (byte) 26);
                    listener.handler.postDelayed(timeout, 30000L);
                }
            }
        }
    }
}
