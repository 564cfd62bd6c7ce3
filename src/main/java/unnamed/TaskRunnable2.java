/*
 * Runs one of many small tasks chosen by kind, casting the two stored objects to whatever that
 * kind needs: lock-guarded runs, opening app settings, removing or saving entries, scrolling views
 * into sight, showing the keyboard, saving a countdown event, dispatching filter outcomes, calling
 * remote tasks, reading battery capacity and resolving futures. Kind 8 wraps a remote call's
 * outcome in an ApiResult and posts a new kind 9 instance to the leaderboard's main handler, which
 * passes it to the callback. Any kind without its own case runs the stored action and then its
 * follow-up.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.util.LongSparseArray;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.TextView;


import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.AppsListActivity;
import com.mh.xiaomilauncher.activity.ClockSettingsActivity;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.activity.gesture.ChooseActionActivity;
import com.mh.xiaomilauncher.model.AppDetail;

import desktop.Entity.ViewItem;

import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;

import androidx.concurrent.futures.ResolvableFuture;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TaskRunnable2 implements Runnable {
    // Selects which task run() performs with the two stored objects.
    public final byte kind;
    public final Object first;
    public final Object second;

    public TaskRunnable2(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // Loop counter used only by the kind 20 search.
        int index = 0;
        switch (this.kind) {
            case 1:
                // Kind 1: the finally block releases the lock even when the runnable throws, so a
                // failing task cannot leave it held.
                ReleasableLock releasableLock = (ReleasableLock) this.first;
                Runnable runnable = (Runnable) this.second;
                try {
                    runnable.run();
                } finally {
                    releasableLock.release();
                }
                return;
            case 2:
                DefaultMenuBuilder rendererClockProxy = (DefaultMenuBuilder) this.first;
                // Kind 2 opens the system details screen for the item's package; if starting it
                // throws, the general application list screen is opened instead.
                String packageName = ((ViewItem) this.second).pkg;
                Activity activity = (MainActivity) rendererClockProxy.activity;
                try {
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setFlags(268435456);
                    intent.setData(Uri.parse("package:" + packageName));
                    activity.startActivity(intent);
                    return;
                } catch (Exception e) {
                    activity.startActivity(new Intent("android.settings.MANAGE_APPLICATIONS_SETTINGS"));
                    return;
                }
            // Kind 3 selects the stored app in the list activity, passing true.
            case 3:
                int appsRequestCode = AppsListActivity.requestCode;
                ((AppsListActivity) this.first).selectApp((AppDetail) this.second, true);
                return;
            // Kind 28 detaches the stored sensor listener from the sensor manager.
            case 28:
                SensorListener sensorListener = (SensorListener) this.first;
                ((SensorManager) this.second).unregisterListener(sensorListener);
                return;
            case 7:
                LoyaltyCardsView loyaltyCardsView = (LoyaltyCardsView) this.first;
                JSONObject card = (JSONObject) this.second;
                // Removes only the first entry that is the very same object (== compare, not JSON
                // equality), then saves and returns to list mode; if nothing matches, the cards
                // are still saved unchanged.
                JSONArray cards = loyaltyCardsView.cards;
                for (int cardIndex = 0; cardIndex < cards.length(); cardIndex++) {
                    if (cards.optJSONObject(cardIndex) == card) {
                        cards.remove(cardIndex);
                        break;
                    }
                }
                loyaltyCardsView.saveCards();
                loyaltyCardsView.setMode("list");
                return;
            case 11:
                ScienceToolView scienceToolView = (ScienceToolView) this.first;
                // Kind 11 stores the current formula text; apply() writes to disk asynchronously
                // rather than blocking.
                SharedPreferences.Editor editor = scienceToolView.preferences.edit();
                editor.putString("formula", ((EditText) this.second).getText().toString());
                editor.apply();
                return;
            case 13:
                HorizontalScrollView scrollView = (HorizontalScrollView) this.first;
                View selectedView = (View) this.second;
                int[] faceNames = ClockSettingsActivity.faceNameRes;
                int width = scrollView.getWidth();
                // Returns early when the selected view already lies wholly within the visible span
                // from scrollX to scrollX plus width.
                if (selectedView.getRight() <= width + scrollView.getScrollX() && selectedView.getLeft() >= scrollView.getScrollX()) {
                    return;
                }
                // Otherwise centers it, clamped at zero: width 400, view left 900 and view width
                // 100 give 900 - (400 - 100) / 2 = 750.
                scrollView.scrollTo(Math.max(0, selectedView.getLeft() - ((width - selectedView.getWidth()) / 2)), 0);
                return;
            case 24:
                NotificationAdapter notificationAdapter = (NotificationAdapter) this.first;
                NotificationViewHolder viewHolder = (NotificationViewHolder) this.second;
                // itemAt may yield null; focus and the keyboard are requested only when an item
                // exists and is in replying mode.
                NotificationItem notificationItem = notificationAdapter.itemAt(viewHolder);
                View contentView = viewHolder.replyInput;
                if (notificationItem != null && notificationItem.replying) {
                    contentView.requestFocus();
                    // getSystemService can return null, in which case focus is kept but no
                    // keyboard is shown.
                    InputMethodManager inputMethodManager = (InputMethodManager) notificationAdapter.activity.getSystemService(InputMethodManager.class);
                    if (inputMethodManager != null) {
                        inputMethodManager.showSoftInput(contentView, 1);
                        return;
                    }
                    return;
                }
                return;
            case 19:
                TextView textView = (TextView) this.first;
                Context textContext = (Context) this.second;
                // Kind 19 acts only when the text view's grandparent is a horizontal scroller, as
                // in a tab strip.
                if (textView.getParent() instanceof View) {
                    if (((View) textView.getParent()).getParent() instanceof HorizontalScrollView) {
                        HorizontalScrollView tabScroller = (HorizontalScrollView) ((View) textView.getParent()).getParent();
                        // Keeps a 24 dp margin on both sides; when the view plus margin is out of
                        // sight, it scrolls so the view's left edge sits one margin from the
                        // start, never below zero.
                        int padding = (int) TextViewFactory.dpToPx(24.0f, textContext);
                        if (textView.getLeft() - padding >= tabScroller.getScrollX() && textView.getRight() + padding <= tabScroller.getWidth() + tabScroller.getScrollX()) {
                            return;
                        }
                        tabScroller.scrollTo(Math.max(0, textView.getLeft() - padding), 0);
                        return;
                    }
                    return;
                }
                return;
            case 20:
                CountdownStore dateEventsView = (CountdownStore) this.first;
                String title = (String) this.second;
                SharedPreferences preferences = dateEventsView.prefs;
                // The id stored under "edit" picks the event to update; with no stored id the
                // default 0 is used.
                long editId = preferences.getLong("edit", 0L);
                ArrayList events = dateEventsView.items;
                int size = events.size();
                CountdownData dateEvent = null;
                // Scans every item without stopping, so if several share the id the last one wins.
                while (index < size) {
                    Object item = events.get(index);
                    index++;
                    CountdownData candidate = (CountdownData) item;
                    if (candidate.id == editId) {
                        dateEvent = candidate;
                    }
                }
                // No match creates a new event keyed by the current time in milliseconds and
                // appends it.
                if (dateEvent == null) {
                    dateEvent = new CountdownData();
                    dateEvent.id = System.currentTimeMillis();
                    events.add(dateEvent);
                }
                dateEvent.name = title;
                // Draft fields come from preferences with defaults: today's date, the second
                // palette colour, and both flags off.
                dateEvent.date = LocalDate.ofEpochDay(preferences.getLong("d_date", LocalDate.now().toEpochDay()));
                dateEvent.colour = preferences.getInt("d_colour", ActionButtonFactory.COLOURS[1]);
                dateEvent.yearly = preferences.getBoolean("d_yearly", false);
                dateEvent.notify = preferences.getBoolean("d_notify", false);
                // Schedules, writes and redraws the list in that order, only after all fields are
                // set.
                dateEventsView.schedule(dateEvent);
                dateEventsView.write();
                dateEventsView.showList();
                return;
            case 18:
                // Kind 18: for each subscription, the filter is tested against the changed value;
                // a match sends an outcome carrying the filter's current value, a miss sends the
                // shared unmatched instance.
                for (Subscription subscription : (List<Subscription>) this.first) {
                    StateChange stateChange = (StateChange) this.second;
                    ValueFilter filter = subscription.filter;
                    Object value = stateChange.value;
                    FilterOutcome outcome = filter.matches(value) ? new MatchedOutcome(filter.current()) : UnmatchedOutcome.INSTANCE;
                    OutcomeObserver observer = subscription.observer;
                    observer.getClass();
                    observer.accept(outcome);
                }
                return;
            case 8:
                ApiResult dataResult;
                // Every failure becomes a result: an API error keeps its code and HTTP status, I/O
                // errors map to "offline" with status 0, anything else to "internal_error" with
                // 500; success carries the data with 200.
                try {
                    dataResult = new ApiResult(((RemoteTask) this.first).run(), null, 200, (byte) 3);
                } catch (ApiException e) {
                    dataResult = new ApiResult(null, e.code, e.httpCode, (byte) 3);
                } catch (IOException e) {
                    dataResult = new ApiResult(null, "offline", 0, (byte) 3);
                } catch (Exception e) {
                    dataResult = new ApiResult(null, "internal_error", 500, (byte) 3);
                }
                // The callback is run through the main handler as a kind 9 task rather than called
                // here directly.
                Leaderboard.mainHandler.post(new TaskRunnable2((SubmitCallback) this.second, dataResult, (byte) 9));
                return;
            case 9:
                ((SubmitCallback) this.first).onResult((ApiResult) this.second);
                return;
            case 4:
                BatteryInfoPanel batteryInfoPanel = (BatteryInfoPanel) this.first;
                Context batteryContext = (Context) this.second;
                double capacity;
                try {
                    // Reads battery capacity by reflection on a hidden platform class; any
                    // reflective, runtime or linkage failure yields 0.
                    Class<?> profileClass = Class.forName("com.android.internal.os.PowerProfile");
                    Object profile = profileClass.getConstructor(Context.class).newInstance(batteryContext);
                    Object result = profileClass.getMethod("getBatteryCapacity", new Class[0]).invoke(profile, new Object[0]);
                    capacity = result instanceof Number ? ((Number) result).doubleValue() : 0.0d;
                } catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
                    capacity = 0.0d;
                }
                // Values of 1000 or less count as unknown and become 0, so 1000.0 reports 0 while
                // 3000.0 passes through.
                if (capacity <= 1000.0d) {
                    capacity = 0.0d;
                }
                // The update is posted to the panel's handler, not applied on this thread.
                batteryInfoPanel.handler.post(new BatteryCapacityUpdate(batteryInfoPanel, capacity));
                return;
            case 27:
                Callable callable = (Callable) this.first;
                // The future sits in the holder's value field; it is completed with the callable's
                // return value or with whatever exception it throws.
                ResolvableFuture resultFuture = (ResolvableFuture) ((TaggedHolder) this.second).value;
                try {
                    resultFuture.set(callable.call());
                    return;
                } catch (Exception e) {
                    resultFuture.setException(e);
                    return;
                }
            default:
                // Every kind without its own case lands here, e.g. 0, 5 or 6, and runs the stored
                // action before its follow-up on the context.
                ActionRunnable scheduledTask = (ActionRunnable) this.first;
                Context taskContext = (Context) this.second;
                scheduledTask.run();
                ActionFollowUp.handle(taskContext);
                return;
        }
    }
}
