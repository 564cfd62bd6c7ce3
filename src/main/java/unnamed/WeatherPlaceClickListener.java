/*
 * Acts on the place dialog of the air quality page (kind 1, whose page is a ChartData). Item 0
 * asks for coarse location and stores the newest last known location as the page's place. Any
 * other item turns location use off and opens WeatherSettings.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.mh.xiaomilauncher.activity.WeatherSettings;
import com.mh.xiaomilauncher.tools.ToolActivity;

/**
 * The place dialog's items. Kind 1, the air quality / UV page: item 0 uses the device's last known
 * location, item 1 the weather city chosen in WeatherSettings (read again when the page shows).
 */
public final class WeatherPlaceClickListener implements DialogInterface.OnClickListener {
    public final ToolPage page;
    public final Context context;
    public final byte kind;

    public WeatherPlaceClickListener(ToolPage page, Context context, byte kind) {
        this.page = page;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 1: {
                ChartData data = (ChartData) page;
                if (which == 0) {
                    ToolActivity activity = (ToolActivity) context;
                    activity.requestPermission(() -> {
                        LocationManager manager = activity.getSystemService(LocationManager.class);
                        Location best = null;
                        // A SecurityException ends the search and keeps whichever location was
                        // best so far.
                        try {
                            // Only enabled providers are asked, and the location with the latest
                            // time wins.
                            for (String provider : manager.getProviders(true)) {
                                Location fix = manager.getLastKnownLocation(provider);
                                if (fix != null && (best == null || fix.getTime() > best.getTime())) best = fix;
                            }
                        } catch (SecurityException ignored) {
                        }
                        // Without any location, the prefs and the page stay unchanged.
                        if (best != null) {
                            // Latitude and longitude are stored as raw double bits in longs, since
                            // SharedPreferences holds no doubles; load then reads the new place.
                            data.prefs.edit().putBoolean("use_location", true)
                                    .putLong("lat", Double.doubleToLongBits(best.getLatitude()))
                                    .putLong("lon", Double.doubleToLongBits(best.getLongitude())).apply();
                            data.load();
                        }
                    }, "android.permission.ACCESS_COARSE_LOCATION");
                } else {
                    data.prefs.edit().putBoolean("use_location", false).apply();
                    context.startActivity(new Intent(context, WeatherSettings.class));
                }
                break;
            }
        }
    }
}
