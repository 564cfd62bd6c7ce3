package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;

import java.util.Locale;

/** The saved place of the prayer and sun pages (prefs "app_prayer") and the row that changes it. */
public final class CompatUtils {
    private CompatUtils() {
    }

    /** The saved place; null when none is saved yet. */
    public static PrayerPlace loadPrayerPlace(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("app_prayer", 0);
        if (!prefs.contains("place_lat")) return null;
        PrayerPlace place = new PrayerPlace();
        place.name = prefs.getString("place_name", "");
        place.nameUnknown = prefs.getBoolean("place_unnamed", false);
        place.latitude = Double.longBitsToDouble(prefs.getLong("place_lat", 0));
        place.longitude = Double.longBitsToDouble(prefs.getLong("place_lon", 0));
        return place;
    }

    public static void savePrayerPlace(Context context, String name, double latitude, double longitude, boolean nameUnknown) {
        context.getSharedPreferences("app_prayer", 0).edit().putString("place_name", name)
                .putBoolean("place_unnamed", nameUnknown)
                .putLong("place_lat", Double.doubleToLongBits(latitude))
                .putLong("place_lon", Double.doubleToLongBits(longitude)).apply();
        // Notification times follow the place.
        new Thread(() -> PrayerTimes.reschedule(context.getApplicationContext())).start();
    }

    /** A card with the saved place and a button to set it (ActionClickListener3 14). */
    public static LinearLayout buildPrayerPlaceRow(ToolPage page, Runnable onChange) {
        Context context = page.getContext();
        LinearLayout card = TextViewFactory.card(context);
        card.setOrientation(LinearLayout.HORIZONTAL);
        card.setGravity(Gravity.CENTER_VERTICAL);
        PrayerPlace place = loadPrayerPlace(context);
        TextView label = TextViewFactory.text(context, 15f, R.color.tg_text_primary, place != null);
        label.setText(place == null ? context.getString(R.string.ap_prayer_place_title)
                : place.nameUnknown || place.name.isEmpty()
                ? String.format(Locale.getDefault(), "%.4f, %.4f", place.latitude, place.longitude) : place.name);
        card.addView(label, UiKit.weightParams());
        // The first commit's place chooser: location, a city from the list, or typed coordinates.
        card.addView(UiKit.tonalButton(context, context.getString(R.string.ap_prayer_place_title),
                new ActionClickListener3(page, onChange, (byte) 14)));
        return card;
    }

    /** The newest last known fix of the enabled providers becomes the prayer place (onChange told). */
    public static void fetchCurrentLocation(Context context, Runnable onChange) {
        LocationManager manager = context.getSystemService(LocationManager.class);
        Location best = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location fix = manager.getLastKnownLocation(provider);
                if (fix != null && (best == null || fix.getTime() > best.getTime())) best = fix;
            }
        } catch (SecurityException ignored) {
        }
        new LocationConsumer(null, context, onChange).accept(best);
    }
}
