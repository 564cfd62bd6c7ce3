package com.mh.xiaomilauncher.workers;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.Toast;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.util.Prefs;

import java.lang.ref.WeakReference;

import billing.Billing;

/**
 * Reads the device's advertising id and asks the purchase verification server whether an earlier
 * purchase is paid: the given order id ("GPA." + 20 characters) from the order-id dialog, or any
 * purchase of this device ("") for "Restore Purchase". A paid purchase removes the ads; otherwise a
 * toast says nothing was found.
 */
public class GetAdvertisingID extends AsyncTask<Void, Void, Boolean> {

    private final WeakReference<Activity> contextRef;
    private final String orderId;
    private final int active;

    public GetAdvertisingID(WeakReference<Activity> contextRef, String orderId, int active) {
        this.contextRef = contextRef;
        this.orderId = orderId;
        this.active = active;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        Activity activity = contextRef.get();
        if (activity == null) return false;
        try {
            String advertisingId = AdvertisingIdClient.getAdvertisingIdInfo(activity.getApplicationContext()).getId();
            return Billing.verifyOrder(advertisingId, orderId);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean paid) {
        Activity activity = contextRef.get();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;
        if (paid) {
            if (!orderId.isEmpty()) Prefs.setOrderId(activity, orderId.substring(4));
            // The purchase flag lives in MainActivity's own preferences file (Activity.getPreferences).
            String name = MainActivity.class.getName();
            String packageName = activity.getPackageName();
            SharedPreferences.Editor editor = activity.getSharedPreferences(name.startsWith(packageName + ".")
                    ? name.substring(packageName.length() + 1) : name, 0).edit();
            editor.putBoolean("isAdRemoved", true).apply();
            MainActivity.isAdRemoved = true;
            Toast.makeText(activity, "Purchase restored, ads removed.", Toast.LENGTH_LONG).show();
        } else if (orderId.isEmpty()) {
            Toast.makeText(activity, "No previous purchase found.", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity, "No paid purchase found for this order id.", Toast.LENGTH_LONG).show();
        }
    }
}
