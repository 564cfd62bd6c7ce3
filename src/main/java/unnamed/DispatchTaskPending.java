/*
 * Refreshes the weather snapshot when run in mode 2, taking a Context from first and an optional
 * ValueSupplier from second. It gets a location fix, fetches the forecast and current conditions
 * for it, and builds one snapshot that goes into WeatherRepository and into shared preferences as
 * encoded text. A failure records an error and its time, and the busy flag is cleared in every
 * outcome so a later refresh can start. Any other mode does nothing.
 */
package unnamed;

// Case 2 of DispatchTask.run(), kept verbatim but out of the build (on the exclusion list): the widgets' weather
// refresh. It needs WeatherClient.fetchForecast/fetchCurrent (with ClientConfig/ClientConfigBuilder, WeatherForecast,
// CurrentConditions), WeatherRepository and the WeatherSnapshot serializer: no file shows the weather service it
// asks, its request or its reply's keys (the kept-out WeatherSnapshotSerializer is the library-generated kotlinx form
// of another package's snapshot), so writing them would invent a protocol and JSON keys (fourth pass, pendAT). Every
// other case is back in DispatchTask.

import android.app.AlertDialog;
import android.content.Context;
import android.icu.text.TimeZoneNames;
import android.icu.util.ULocale;
import android.location.Location;
import android.os.CancellationSignal;
import android.os.SystemClock;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.model.WidgetModel;
import com.mh.xiaomilauncher.tools.AppReminders;
import java.text.Collator;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import org.json.JSONObject;

final class DispatchTaskPending {
    /**
     * Untyped carriers for the call's arguments; mode 2 casts them to a Context and a
     * ValueSupplier, and the ValueSupplier may be null.
     */
    Object first, second;
    void run(byte mode) {
        switch (mode) {
            case 2: {
                Context context = (Context) this.first;
                ValueSupplier onDone = (ValueSupplier) this.second;
                ExecutorService executor = WeatherRepository.executor;
                try {
                    Location fix = WeatherRepository.fetchLocation(context);
                    // With no fix nothing is fetched, failedAt keeps its old value and onDone is
                    // not called; the finally block still clears busy.
                    if (fix == null) {
                        WeatherRepository.error = WeatherError.NO_LOCATION_FIX;
                    } else {
                        ClientConfigBuilder b = new ClientConfigBuilder();
                        b.connectTimeout(10L);
                        b.readTimeout(15L);
                        ClientConfig config = new ClientConfig(b);
                        WeatherClient client = new WeatherClient(config);
                        WeatherForecast forecast = client.fetchForecast(fix.getLatitude(), fix.getLongitude());
                        Object current;
                        // This fetch has its own catch, so a failure here becomes a FailedFuture
                        // instead of reaching the outer catch, which would mark the whole refresh
                        // unavailable.
                        try {
                            current = client.fetchCurrent(fix.getLatitude(), fix.getLongitude());
                        } catch (Throwable failed) {
                            current = new FailedFuture(failed);
                        }
                        // current is a side detail: keep the rest of the forecast
                        CurrentConditions now = current instanceof FailedFuture ? null : (CurrentConditions) current;
                        String place = WeatherRepository.resolveName(context, fix);
                        // When the name lookup gives null, the previous snapshot's location is
                        // reused, and an empty string is used if there is none, so the new
                        // snapshot's location is never null.
                        if (place == null) {
                            WeatherSnapshot s = WeatherRepository.snapshot;
                            place = s != null ? s.location : null;
                            if (place == null)
                                place = "";
                        }
                        // The new snapshot is stored in WeatherRepository before it is encoded, so
                        // it stays there even if the later encoding throws and the outer catch
                        // sets an error.
                        WeatherSnapshot snapshot = WeatherRepository.snapshot = new WeatherSnapshot(place, forecast.temperature, forecast.feelsLike, forecast.humidity, forecast.pressure, forecast.windDirection, forecast.windSpeed, forecast.summary, forecast.icon, forecast.timeZone, forecast.sunrise, forecast.sunset, forecast.hourly, System.currentTimeMillis(), fix.getLatitude(), fix.getLongitude(),
                                forecast.daily, now != null ? now.code : null, now != null ? now.visibility : null);
                        // Clearing error and failedAt marks the refresh as succeeded.
                        WeatherRepository.error = null;
                        WeatherRepository.failedAt = 0;
                        context.getApplicationContext().getSharedPreferences("launcher_widgets_weather", 0).edit().putString("snapshot", WeatherRepository.serializer.encode(WeatherSnapshot.Companion.serializer(), snapshot)).apply();
                        // onDone runs only after a successful save.
                        if (onDone != null)
                            onDone.onUpdated();
                    }
                } catch (Throwable t) {
                    // Any throw from the location lookup, forecast fetch, name lookup or encoding
                    // ends here; failedAt uses elapsedRealtime, which does not jump when the wall
                    // clock is changed.
                    WeatherRepository.error = WeatherError.UNAVAILABLE;
                    WeatherRepository.failedAt = SystemClock.elapsedRealtime();
                    Log.w("WeatherRepository", "Weather refresh failed", t);
                } finally {
                    // Clearing busy here means a failed or fix-less refresh does not block the
                    // next one.
                    WeatherRepository.busy.set(false);
                }
                return;
            }
        }
    }
}
