package unnamed;

import android.content.SharedPreferences;
import android.net.Uri;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.tools.ToolActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.Locale;

/**
 * Air quality and UV: the coming hours' UV index and US air quality index of the chosen place (the
 * device's location, or the weather city), one chart at a time. The UV / air chips (prefs key "")
 * switch the chart through ViewUpdateTask 0; a touch on a bar names its hour. The place is chosen
 * through ActionClickListener 0 and WeatherPlaceClickListener 1. The hours come from the
 * server's "air" route.
 */
public final class ChartData extends ToolPage {
    public final SharedPreferences prefs;
    public final TextView placeView;
    public final LinearLayout buttons;
    public final HourlyChartView chart;
    public final TextView label;
    public long[] timestamps;
    public double[] uv;
    public double[] air;
    public int requestId;

    public ChartData(ToolActivity activity) {
        super(activity);
        prefs = activity.getSharedPreferences("app_air_uv", 0);
        LinearLayout content = TextViewFactory.container(activity);
        LinearLayout placeRow = TextViewFactory.card(activity);
        placeRow.setOrientation(LinearLayout.HORIZONTAL);
        placeRow.setGravity(Gravity.CENTER_VERTICAL);
        placeView = TextViewFactory.text(activity, 15f, R.color.tg_text_primary, true);
        placeRow.addView(placeView, UiKit.weightParams());
        placeRow.addView(UiKit.tonalButton(activity, activity.getString(R.string.weather_place_title), new ActionClickListener(this, (byte) 0)));
        content.addView(placeRow, new LinearLayout.LayoutParams(-1, -2));
        buttons = UiKit.row(activity);
        content.addView(buttons, new LinearLayout.LayoutParams(-1, -2));
        chart = new HourlyChartView(activity);
        content.addView(chart, new LinearLayout.LayoutParams(-1, -2));
        label = TextViewFactory.note(activity, "");
        content.addView(label, new LinearLayout.LayoutParams(-1, -2));
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(content);
        addView(scroll);
    }

    @Override
    public void onShow() {
        load();
    }

    /** The query naming the place: the saved location, else the weather city; null when neither. */
    public String placeQuery() {
        if (prefs.getBoolean("use_location", false) && prefs.contains("lat"))
            return String.format(Locale.US, "lat=%.4f&lon=%.4f", Double.longBitsToDouble(prefs.getLong("lat", 0)), Double.longBitsToDouble(prefs.getLong("lon", 0)));
        String city = PrefsHelper.getPreferences(getContext()).getString("weatherCity", "");
        return city.isEmpty() ? null : "city=" + Uri.encode(city);
    }

    /** Fetches the hours for the place off the main thread; only the latest request is shown. */
    public void load() {
        final int id = ++requestId;
        final String query = placeQuery();
        if (query == null) {
            placeView.setText(R.string.weather_place_title);
            return;
        }
        final String url = getContext().getString(R.string.server_base_url) + "air?" + query;
        NumberFormatter.executor.execute(() -> {
            JSONObject json = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(15000);
                try (InputStream in = connection.getInputStream()) {
                    json = new JSONObject(new String(FormViews.readBytes(in, 1 << 20), StandardCharsets.UTF_8));
                } finally {
                    connection.disconnect();
                }
            } catch (Exception ignored) {
            }
            final JSONObject result = json;
            NumberFormatter.handler.post(() -> {
                if (id == requestId) show(result);
            });
        });
    }

    /** Shows the fetched hours, or says they could not be loaded (result null). */
    public void show(JSONObject result) {
        JSONObject hourly = result == null ? null : result.optJSONObject("hourly");
        if (hourly == null || hourly.optJSONArray("time") == null || hourly.optJSONArray("time").length() == 0) {
            label.setText(R.string.tl_air_uv_failed);
            return;
        }
        placeView.setText(result.optString("place"));
        JSONArray times = hourly.optJSONArray("time");
        timestamps = new long[times.length()];
        uv = new double[times.length()];
        air = new double[times.length()];
        for (int i = 0; i < times.length(); i++) {
            timestamps[i] = times.optLong(i) * 1000L;
            uv[i] = value(hourly.optJSONArray("uv_index"), i);
            air[i] = value(hourly.optJSONArray("us_aqi"), i);
        }
        Runnable[] listeners = new Runnable[1];
        listeners[0] = new ViewUpdateTask(this, buttons, getContext(), listeners, air, chart, timestamps, uv, label);
        listeners[0].run();
    }

    /** The i-th number of values; NaN when missing or null. */
    public static double value(JSONArray values, int i) {
        return values == null || values.isNull(i) ? Double.NaN : values.optDouble(i);
    }

    public String formatTime(long time) {
        return DateFormat.getTimeFormat(getContext()).format(new Date(time));
    }

    /** The value to one decimal with suffix; a dash when it is missing. */
    public static String formatValue(double value, String suffix) {
        return Double.isNaN(value) ? "\u2013" : NumberFormatter.format(Math.round(value * 10) / 10.0) + suffix;
    }
}
