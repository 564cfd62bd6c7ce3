/*
 * Shows a card for the device's time zone and one per saved city, rebuilt every second while the
 * page is visible. The saved list of zone ids is read from preferences in the constructor and
 * written again by addZone. pickCity starts a background DispatchTask to list zones, and addZone
 * takes the id chosen. ticker calls refresh on the main looper and reschedules itself; onShow
 * starts it and onHide removes it.
 */
package unnamed;

import android.content.SharedPreferences;
import android.icu.text.TimeZoneNames;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.tools.ToolActivity;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/**
 * World clock: the local time and the time of each added city, ticking every second. Cities are
 * added from the list of time zones that DispatchTask 6 builds off the UI thread and 7 shows.
 */
public final class WorldClockView extends ToolPage {
    /** The regions whose zones are offered as cities. */
    public static final String[] ZONE_PREFIXES = {"Africa/", "America/", "Antarctica/", "Asia/", "Atlantic/",
            "Australia/", "Europe/", "Indian/", "Pacific/"};

    public final SharedPreferences prefs;
    /**
     * Zone ids in the order added, stored in preferences as one comma-joined string.
     */
    public final ArrayList<String> zones = new ArrayList<>();
    public final LinearLayout list;
    public final TextView anchor;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            refresh();
            // Delays to the next whole second: at 350 ms past a second, 1000 - 350 = 650 ms, so
            // the clocks change close to the real second.
            handler.postDelayed(this, 1000L - System.currentTimeMillis() % 1000L);
        }
    };
    /**
     * Set while a zone list is being built; pickCity does nothing while it is true.
     */
    public boolean loading;

    public WorldClockView(ToolActivity activity) {
        super(activity);
        prefs = activity.getSharedPreferences("tool_worldclock", 0);
        String saved = prefs.getString("zones", "");
        // The empty check stops splitting "" into one empty zone id.
        if (!saved.isEmpty()) zones.addAll(Arrays.asList(saved.split(",")));
        LinearLayout column = TextViewFactory.container(activity);
        column.setPadding(dp(16f), 0, dp(16f), dp(16f));
        list = TextViewFactory.container(activity);
        column.addView(list);
        anchor = TextViewFactory.button(activity, activity.getString(R.string.tl_worldclock_add_city), v -> pickCity());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        params.topMargin = dp(12f);
        column.addView(anchor, params);
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(column);
        addView(scroll);
        // Fills the cards straight away; ticking starts only from onShow.
        refresh();
    }

    /** The city of a zone id in the user's language, else the id's last part ("America/New_York" gives "New York"). */
    public static String cityName(TimeZoneNames names, String id) {
        String city = names == null ? null : names.getExemplarLocationName(id);
        // An id without a slash is kept whole, as lastIndexOf gives -1 and substring starts at 0.
        if (city == null || city.isEmpty()) city = id.substring(id.lastIndexOf('/') + 1).replace('_', ' ');
        return city;
    }

    public void pickCity() {
        if (loading) return;
        loading = true;
        // DispatchTask kind 6 runs on its own thread with the current locale, so the zone list is
        // not built on the UI thread.
        new Thread(new DispatchTask(this, Locale.getDefault(), (byte) 6)).start();
    }

    public void addZone(String id) {
        // A duplicate id is ignored, so each city appears once.
        if (zones.contains(id)) return;
        zones.add(id);
        prefs.edit().putString("zones", String.join(",", zones)).apply();
        refresh();
    }

    /** One card for the device's zone, then one per added city with its difference in hours. */
    public void refresh() {
        // All cards are rebuilt on each call, including every tick.
        list.removeAllViews();
        ZonedDateTime here = ZonedDateTime.now();
        addClock(cityName(null, ZoneId.systemDefault().getId()), here, "");
        for (String id : zones) {
            ZonedDateTime there = here.withZoneSameInstant(ZoneId.of(id));
            // Difference in minutes between the two offsets: here +01:00 and there +05:30 give
            // 270, shown as "+4:30 h"; -210 gives "-3:30 h", and an equal offset gives "+0 h".
            int minutes = (there.getOffset().getTotalSeconds() - here.getOffset().getTotalSeconds()) / 60;
            String diff = (minutes < 0 ? "-" : "+") + Math.abs(minutes) / 60 + (minutes % 60 == 0 ? "" : ":" + String.format(Locale.ROOT, "%02d", Math.abs(minutes) % 60)) + " h";
            addClock(cityName(null, id), there, diff);
        }
    }

    public void addClock(String city, ZonedDateTime time, String diff) {
        LinearLayout card = TextViewFactory.card(getContext());
        LinearLayout row = TextViewFactory.row(getContext(), Gravity.CENTER_VERTICAL);
        TextView name = TextViewFactory.text(getContext(), 16f, R.color.tg_text_primary, true);
        name.setText(city);
        row.addView(name, new LinearLayout.LayoutParams(0, -2, 1f));
        TextView clock = TextViewFactory.text(getContext(), 24f, R.color.tg_text_primary, true);
        // Time and date use the default locale's short and medium formats.
        clock.setText(time.format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)));
        row.addView(clock);
        card.addView(row);
        card.addView(TextViewFactory.note(getContext(), time.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))
                + (diff.isEmpty() ? "" : "  ·  " + diff)));
        list.addView(card);
    }

    @Override
    public void onShow() {
        // post rather than postDelayed, so the clocks are refreshed at once when the page appears.
        handler.post(ticker);
    }

    @Override
    public void onHide() {
        // Removing the callback stops the loop, because only ticker reschedules itself.
        handler.removeCallbacks(ticker);
    }
}
