package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.text.InputType;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.tools.ToolActivity;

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

    /** A card with the saved place and a button to set it from the location or typed coordinates. */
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
        card.addView(UiKit.tonalButton(context, context.getString(R.string.ap_prayer_place_title), v -> {
            String[] options = {context.getString(R.string.ap_prayer_place_use_location), context.getString(R.string.ap_prayer_place_type)};
            new android.app.AlertDialog.Builder(context).setItems(options, (dialog, which) -> {
                if (which == 0) useLocation((ToolActivity) context, onChange);
                else typePlace(context, onChange);
            }).show();
        }));
        return card;
    }

    /** Saves the device's last known location as the place. */
    public static void useLocation(ToolActivity activity, Runnable onChange) {
        activity.requestPermission(() -> {
            LocationManager manager = activity.getSystemService(LocationManager.class);
            Location best = null;
            try {
                for (String provider : manager.getProviders(true)) {
                    Location fix = manager.getLastKnownLocation(provider);
                    if (fix != null && (best == null || fix.getTime() > best.getTime())) best = fix;
                }
            } catch (SecurityException ignored) {
            }
            new LocationConsumer(null, activity, onChange).accept(best);
        }, "android.permission.ACCESS_COARSE_LOCATION");
    }

    /** A dialog for a name and coordinates typed in. */
    public static void typePlace(Context context, Runnable onChange) {
        PrayerPlace place = loadPrayerPlace(context);
        LinearLayout fields = TextViewFactory.container(context);
        int pad = TextViewFactory.dp(context, 20f);
        fields.setPadding(pad, pad / 2, pad, 0);
        EditText name = FormViews.editText(context, context.getString(R.string.ap_prayer_place_name), 1);
        EditText lat = FormViews.editText(context, context.getString(R.string.ap_prayer_place_lat), 1);
        EditText lon = FormViews.editText(context, context.getString(R.string.ap_prayer_place_lon), 1);
        int numbers = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED;
        lat.setInputType(numbers);
        lon.setInputType(numbers);
        if (place != null) {
            name.setText(place.nameUnknown ? "" : place.name);
            lat.setText(String.format(Locale.US, "%.4f", place.latitude));
            lon.setText(String.format(Locale.US, "%.4f", place.longitude));
        }
        fields.addView(name);
        fields.addView(lat);
        fields.addView(lon);
        fields.addView(TextViewFactory.note(context, context.getString(R.string.ap_prayer_place_type_hint)));
        new android.app.AlertDialog.Builder(context).setTitle(R.string.ap_prayer_place_type).setView(fields)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    Double la = NumberFormatter.parseDouble(lat.getText());
                    Double lo = NumberFormatter.parseDouble(lon.getText());
                    if (la == null || lo == null || Math.abs(la) > 90 || Math.abs(lo) > 180) return;
                    String typed = name.getText().toString().trim();
                    savePrayerPlace(context, typed, la, lo, typed.isEmpty());
                    onChange.run();
                })
                .setNegativeButton(android.R.string.cancel, null).show();
    }
}
