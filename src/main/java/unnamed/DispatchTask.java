/*
 * Runs one of several small UI and scheduling jobs, picking the job by mode and casting the two
 * untyped payloads to whatever that mode expects. Mode 0 schedules warranty reminders from a JSON
 * item, and mode 3 sets a widget icon. Mode 6 builds a sorted list of world-clock zones and posts
 * a new task in mode 7, which shows a searchable picker dialog. Mode 1 finishes a cancellable load
 * once, mode 4 applies search results to an open panel, mode 5 starts a drag, and any other mode
 * attaches a state holder to a lifecycle host.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.icu.text.TimeZoneNames;
import android.icu.util.ULocale;
import android.os.CancellationSignal;
import android.text.InputType;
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

import org.json.JSONObject;

public final class DispatchTask implements Runnable {
    public final byte mode;
    /**
     * The types of first and second depend on mode. A mismatched pair fails with
     * ClassCastException when run casts it.
     */
    public final Object first;
    public final Object second;

    public DispatchTask(Object first, Object second, byte mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        byte mode = this.mode;
        switch (mode) {
            case 0: {
                Context context = (Context) this.first;
                JSONObject item = (JSONObject) this.second;
                // optLong gives 0 when the item has no numeric id, and that 0 is still saved and
                // used in the reminder keys.
                long id = item.optLong("id");
                DateParser.saveId(context, id);
                LocalDate expiry = DateParser.parseDate(item);
                if (expiry != null) {
                    long now = System.currentTimeMillis();
                    // Two reminders are set, 30 and 7 days before expiry. Putting the offset in
                    // the reminder key gives each one its own key.
                    for (int offset : new int[]{30, 7}) {
                        // Each reminder fires at 09:00 in the device's default zone, on the day
                        // the given number of days before expiry.
                        long epochMilli = expiry.minusDays(offset).atTime(LocalTime.of(9, 0))
                                .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
                        // Only future times are scheduled. With expiry 10 days away, the 30-day
                        // time is already past, so only the 7-day reminder is set.
                        if (epochMilli > now)
                            AppReminders.schedule(
                                    context,
                                    "warranty:" + id + ":" + offset,
                                    epochMilli,
                                    0L,
                                    context.getString(R.string.ap_warranty_reminder_title),
                                    context.getString(R.string.ap_warranty_reminder_text,
                                            item.optString("name"),
                                            ActionButtonFactory.formatDate(expiry),
                                            offset),
                                    IconKind.WARRANTY
                            );
                    }
                }
                return;
            }
            case 3: {
                ImageView view = (ImageView) this.first;
                WidgetModel model = (WidgetModel) this.second;
                view.setImageDrawable(model.icon);
                return;
            }
            case 6: {
                WorldClockView host = (WorldClockView) this.first;
                Locale locale = (Locale) this.second;
                ArrayList<ZoneEntry> zones = new ArrayList<>();
                Instant now = Instant.now();
                TimeZoneNames names = null;
                try {
                    // If ICU zone names cannot be loaded, names stays null and cityName receives
                    // null.
                    names = TimeZoneNames.getInstance(ULocale.getDefault());
                } catch (RuntimeException ignored) {
                    // names stays null
                }
                for (String id : ZoneId.getAvailableZoneIds()) {
                    String[] prefixes = WorldClockView.ZONE_PREFIXES;
                    // Only the first nine ZONE_PREFIXES are checked. The break after the first
                    // match adds each zone id at most once.
                    for (int i = 0; i < 9; i++) {
                        if (id.startsWith(prefixes[i])) {
                            String city = WorldClockView.cityName(names, id);
                            ZoneId zone = ZoneId.of(id);
                            TimeZone jZone = TimeZone.getTimeZone(id);
                            String displayName = jZone.getDisplayName(jZone.inDaylightTime(Date.from(now)),
                                    TimeZone.LONG, locale);
                            // ZoneOffset's id is "Z" for UTC, which renders as plain "GMT". Other
                            // offsets read like "GMT+05:30".
                            String sub = displayName + " · GMT" + zone.getRules()
                                    .getOffset(now).getId().replace("Z", "");
                            // Joins city, id, display name and the region before the slash, all
                            // lowercased for the locale, so a filter can match any of them.
                            String searchText = (city + " " + id.replace('_', ' ') + " " + displayName + " " + id.substring(0, id.indexOf('/')).replace('_', ' ')).toLowerCase(locale);
                            zones.add(new ZoneEntry(id, city, city + "\n" + sub, searchText));
                            break;
                        }
                    }
                }
                Collator collator = Collator.getInstance(locale);
                // Sorting uses locale-aware collation from the given locale.
                Collections.sort(zones, new CollatorComparator(collator, (byte) 2));
                // The result goes to mode 7 through host.anchor's message queue, so the dialog is
                // built there and not inside this run.
                host.anchor.post(new DispatchTask(host, zones, (byte) 7));
                return;
            }
            case 7: {
                WorldClockView host = (WorldClockView) this.first;
                ArrayList<ZoneEntry> zones = (ArrayList<ZoneEntry>) this.second;
                // loading is cleared whether or not the view is still attached, but the dialog is
                // shown only when it is attached.
                host.loading = false;
                if (host.isAttachedToWindow()) {
                    Context context = host.getContext();
                    LinearLayout dialogContent = FormViews.verticalLayout(context);
                    dialogContent.setPadding(host.dp(16F), host.dp(8F), host.dp(16F), 0);
                    EditText searchField = new EditText(context);
                    searchField.setSingleLine(true);
                    searchField.setInputType(InputType.TYPE_CLASS_TEXT);
                    searchField.setHint(R.string.tl_worldclock_search_hint);
                    dialogContent.addView(searchField);
                    ListView listView = new ListView(context);
                    // The adapter gets a copy, so FilterWatcher can change the shown list while
                    // zones stays the full source.
                    ArrayList<ZoneEntry> shown = new ArrayList<>(zones);
                    ArrayAdapter<ZoneEntry> clockAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, shown);
                    listView.setAdapter(clockAdapter);
                    // The list takes half the screen height.
                    int listHeight = Math.round(host.getResources().getDisplayMetrics().heightPixels * 0.5F);
                    dialogContent.addView(listView, new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, listHeight
                    ));
                    AlertDialog clockDialog = new AlertDialog.Builder(context)
                            .setTitle(R.string.tl_worldclock_add_city)
                            .setView(dialogContent)
                            .setNegativeButton(android.R.string.cancel, null)
                            .create();
                    // Listeners are attached after create() so that ZoneClickListener receives the
                    // built dialog.
                    searchField.addTextChangedListener(new FilterWatcher(clockAdapter, zones, (byte) 1));
                    listView.setOnItemClickListener(new ZoneClickListener(host, clockAdapter, clockDialog));
                    clockDialog.show();
                }
                return;
            }
            case 1: {
                boolean[] finished = (boolean[]) this.first;
                CancellationSignal signal = (CancellationSignal) this.second;
                // finished is a shared one-element flag. The check makes cancel and finishLoading
                // run only once for it, however often this task runs.
                if (!finished[0]) {
                    finished[0] = true;
                    signal.cancel();
                    Tracker.finishLoading();
                }
                return;
            }
            case 4: {
                SearchPanel host = (SearchPanel) this.first;
                ArrayList scored = (ArrayList) this.second;
                ArrayList items = host.items;
                // Results that arrive after the dialog has closed are dropped.
                if (host.dialog.isShowing()) {
                    items.clear();
                    items.addAll(scored);
                    host.filtered = true;
                    host.emptyView.setVisibility(View.GONE);
                    WidgetCallbacks callbacks = host.callbacks;
                    // The query is trimmed and lowercased in the default locale before applyFilter
                    // runs, and refresh redraws afterwards.
                    callbacks.query = host.searchField.getText().toString().trim().toLowerCase(Locale.getDefault());
                    callbacks.applyFilter();
                    host.refresh();
                }
                return;
            }
            case 5: {
                DragHandler handler = (DragHandler) this.first;
                View view = (View) this.second;
                // pendingTouch is cleared whether or not the drag starts.
                handler.pendingTouch = null;
                if (handler.gesture.isEnabled()) {
                    handler.dragging = true;
                    // Stops the parent from intercepting the following touch events, so they keep
                    // reaching this view during the drag.
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    handler.host.delegate.startDrag(handler.touchX, handler.touchY);
                }
                return;
            }
            default:
                // The first commit's StateHolder here (the built StateHolder holds a transition).
                ObservingStateHolder host = (ObservingStateHolder) this.first;
                ObserverHost lifecycle = (ObserverHost) this.second;
                // Registers only when not already observing, and stores lifecycle before
                // addObserver is called.
                if (!host.observing) {
                    host.lifecycle = lifecycle;
                    lifecycle.addObserver(host);
                }
        }
    }
}
