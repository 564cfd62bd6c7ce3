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
import androidx.work.impl.WorkDatabase;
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
import org.json.JSONArray;
import org.json.JSONObject;

// Members of TaskRunnable2 kept verbatim but out of the build (on the exclusion list): constructors and
// cases of other areas (work manager, crash reporting, analytics, gestures, games, date events, widgets) that
// need classes still missing. Split off by parts32 so that cases 7, 11, 13 and 19 can build; bring a case back
// once it compiles.

final class TaskRunnable2Pending {

    /**
     * Fixes kind to 26: first is the operation list and second the pending operation.
     */
    public TaskRunnable2(ArrayList operations, PendingOperation operation, OperationToken token) {
        this.kind = 26;
        this.first = operations;
        this.second = operation;
    }

    /**
     * Fixes kind to 23, which reports reportedError through crashCore as a non-fatal event.
     */
    public TaskRunnable2(CrashCore crashCore, ReportedError reportedError) {
        this.kind = (byte) 23;
        Map map = Collections.EMPTY_MAP;
        this.first = crashCore;
        this.second = reportedError;
    }

    public final void run() {
        switch (this.kind) {
            case 0:
                CompatUtils.applyTranslationResponses((TranslationContext) this.first, (LongSparseArray) this.second);
                return;
            case 1:
                ReleasableLock releasableLock = (ReleasableLock) this.first;
                Runnable runnable = (Runnable) this.second;
                // The lock is released even when the runnable throws.
                try {
                    runnable.run();
                } finally {
                    releasableLock.release();
                }
                return;
            case 2:
                RendererClockProxy rendererClockProxy = (RendererClockProxy) this.first;
                String packageName = ((ViewItem) this.second).pkg;
                Activity activity = (MainActivity) rendererClockProxy.context;
                try {
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    // FLAG_ACTIVITY_NEW_TASK, so the settings screen opens in its own task.
                    intent.setFlags(268435456);
                    intent.setData(Uri.parse("package:" + packageName));
                    activity.startActivity(intent);
                    return;
                } catch (Exception e) {
                    // Fallback: the general app list opens when the details screen for this
                    // package fails to start.
                    activity.startActivity(new Intent("android.settings.MANAGE_APPLICATIONS_SETTINGS"));
                    return;
                }
            case 3:
                int appsRequestCode = AppsListActivity.requestCode;
                ((AppsListActivity) this.first).selectApp((AppDetail) this.second, true);
                return;
            case 4:
                BatteryInfoPanel batteryInfoPanel = (BatteryInfoPanel) this.first;
                Context batteryContext = (Context) this.second;
                double capacity;
                // PowerProfile is an internal platform class reached by reflection. Any failure or
                // a non-numeric result yields 0.
                try {
                    Class<?> profileClass = Class.forName("com.android.internal.os.PowerProfile");
                    Object profile = profileClass.getConstructor(Context.class).newInstance(batteryContext);
                    Object result = profileClass.getMethod("getBatteryCapacity", new Class[0]).invoke(profile, new Object[0]);
                    capacity = result instanceof Number ? ((Number) result).doubleValue() : 0.0d;
                } catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
                    capacity = 0.0d;
                }
                // Readings of 1000 or less are treated as unknown and sent as 0. For example, a
                // reflection failure and a reading of 850 both become 0.
                if (capacity <= 1000.0d) {
                    capacity = 0.0d;
                }
                // The value is posted to the panel's handler rather than applied on this thread.
                batteryInfoPanel.handler.post(new BatteryCapacityUpdate(batteryInfoPanel, capacity));
                return;
            case 5:
                WorkDatabase workDatabase = (WorkDatabase) this.first;
                WorkController workController = (WorkController) this.second;
                WorkSpecQueries workSpecQueries = workDatabase.z();
                workSpecQueries.getClass();
                // Cancels work for every id the query returns. An empty result cancels nothing.
                Iterator it = ((List) ToastMaker.execute(workSpecQueries.database, true, false, new WorkIdQuery((byte) 3))).iterator();
                while (it.hasNext()) {
                    WorkCanceller.cancel(workController, (String) it.next());
                }
                return;
            case 6:
                WorkCanceller.cancel((WorkController) this.first, ((UUID) this.second).toString());
                return;
            case 8:
                DataResult dataResult;
                // Success gives status 200. ApiDataException keeps its own code and status.
                // IOException gives "offline" with status 0. Anything else gives "internal_error"
                // with status 500.
                try {
                    dataResult = new DataResult(((DataProvider) this.first).run(), null, 200, (byte) 3);
                } catch (ApiDataException e) {
                    dataResult = new DataResult(null, e.code, e.status, (byte) 3);
                } catch (IOException e) {
                    dataResult = new DataResult(null, "offline", 0, (byte) 3);
                } catch (Exception e) {
                    dataResult = new DataResult(null, "internal_error", 500, (byte) 3);
                }
                // Delivered as kind 9 through the main handler, so onResult runs there and not on
                // this thread.
                Leaderboard.mainHandler.post(new TaskRunnable2((SubmitCallback) this.second, dataResult, (byte) 9));
                return;
            case 9:
                ((SubmitCallback) this.first).onResult((DataResult) this.second);
                return;
            case 10:
                ChallengeDialogs challengeDialogs = (ChallengeDialogs) this.first;
                Runnable onDone = (Runnable) this.second;
                // Nothing is submitted once submitted is set, but onDone runs in every case.
                if (!challengeDialogs.submitted) {
                    GameResult currentResult = challengeDialogs.game.currentResult();
                    // With no result, or with the "time_asc" sort order, the challenge is only
                    // marked done. Otherwise the current result is resubmitted with false as its
                    // first argument.
                    if (currentResult == null || "time_asc".equals(challengeDialogs.sortOrder)) {
                        challengeDialogs.submitted = true;
                        SubmissionStore.markDone(challengeDialogs.owner, challengeDialogs.challengeId);
                    } else {
                        challengeDialogs.submit(challengeDialogs.prepare(new GameResult(false, currentResult.score, currentResult.timeMs, currentResult.details)));
                    }
                }
                onDone.run();
                return;
            case 12:
                Context gestureContext = (Context) this.first;
                ActionEntry chosenEntry = (ActionEntry) this.second;
                int chooseRequestCode = ChooseActionActivity.requestCode;
                // Gesture settings are loaded before the stored swipe-down entry is read.
                GestureSettings.ensureLoaded(gestureContext);
                ActionEntry currentEntry = FileExplorerApp.getDatabase().actionDao().findByGesture("Swipe down");
                // Acts only when the chosen entry differs from the stored one: by id when both
                // exist, or when exactly one of them is null.
                if (chosenEntry == null ? currentEntry != null : currentEntry == null || currentEntry.id != chosenEntry.id) {
                    // If the stored entry fails check, the gesture is reset. Otherwise the chosen
                    // entry is written only when it fails check.
                    if (!GestureActions.check(currentEntry)) {
                        GestureActions.reset(gestureContext);
                    } else if (!GestureActions.check(chosenEntry)) {
                        GestureActions.update(gestureContext, chosenEntry);
                    }
                }
                return;
            case 14:
                ListenerProvider listenerProvider = (ListenerProvider) this.first;
                ListenerEvent listenerEvent = (ListenerEvent) this.second;
                // Each registered listener receives the event through notifyListener.
                listenerProvider.listeners.dispatch((ListenerVisitor) (listener, argument) -> ListenerProvider.notifyListener(listenerEvent, listenerProvider, listener, argument));
                return;
            case 15:
                DeferredProvider deferredProvider = (DeferredProvider) this.first;
                ValueProvider valueProvider = (ValueProvider) this.second;
                Object currentDelegate = deferredProvider.delegate;
                Object notProvided = DeferredProvider.NOT_PROVIDED;
                // provide() may succeed only once; a second call fails with an illegal state.
                if (currentDelegate != notProvided) {
                    ThrowHelper.illegalState("provide() can be called only once.");
                    return;
                }
                ProviderHandler pendingHandler;
                // The handler swap and the delegate assignment happen under the lock. The handler
                // is called after the lock is released.
                synchronized (deferredProvider) {
                    pendingHandler = deferredProvider.pendingHandler;
                    deferredProvider.pendingHandler = null;
                    deferredProvider.delegate = valueProvider;
                }
                pendingHandler.handle(valueProvider);
                return;
            case 16:
                LazySet lazySet = (LazySet) this.first;
                ValueProvider addedProvider = (ValueProvider) this.second;
                synchronized (lazySet) {
                    // Before values exist, providers are queued; afterwards each one is resolved
                    // at once. Both paths hold the set's lock.
                    if (lazySet.values == null) {
                        lazySet.pendingProviders.add(addedProvider);
                    } else {
                        lazySet.values.add(addedProvider.get());
                    }
                }
                return;
            case 17:
                ConfigSnapshot snapshot = (ConfigSnapshot) this.second;
                ModelRegistry modelRegistry = ((PersonalizationLogger) this.first).registry;
                AnalyticsSink analyticsSink = (AnalyticsSink) ((ValueProvider) modelRegistry.analyticsProvider).get();
                // Nothing is logged unless the sink exists and the metadata, the values and the
                // appMarket3 choice id are all non-empty.
                if (analyticsSink == null) {
                    return;
                }
                JSONObject metadata = snapshot.personalizationMetadata;
                if (metadata.length() < 1) {
                    return;
                }
                JSONObject configValues = snapshot.values;
                if (configValues.length() < 1) {
                    return;
                }
                JSONObject choiceMetadata = metadata.optJSONObject("appMarket3");
                if (choiceMetadata == null) {
                    return;
                }
                String choiceId = choiceMetadata.optString("choiceId");
                if (choiceId.isEmpty()) {
                    return;
                }
                // The check and the record happen under the map's lock, so a given choiceId is
                // logged once even across threads. A new id replaces the old one.
                synchronized (((Map) modelRegistry.loggedChoices)) {
                    if (choiceId.equals(((Map) modelRegistry.loggedChoices).get("appMarket3"))) {
                        return;
                    }
                    ((Map) modelRegistry.loggedChoices).put("appMarket3", choiceId);
                }
                Bundle bundle = new Bundle();
                bundle.putString("arm_key", "appMarket3");
                bundle.putString("arm_value", configValues.optString("appMarket3"));
                bundle.putString("personalization_id", choiceMetadata.optString("personalizationId"));
                // -1 when armIndex is absent.
                bundle.putInt("arm_index", choiceMetadata.optInt("armIndex", -1));
                bundle.putString("group", choiceMetadata.optString("group"));
                DefaultAnalyticsSink defaultSink = (DefaultAnalyticsSink) analyticsSink;
                defaultSink.logEvent("fp", "personalization_assignment", bundle);
                Bundle choiceBundle = new Bundle();
                choiceBundle.putString("_fpid", choiceId);
                defaultSink.logEvent("fp", "_fpc", choiceBundle);
                return;
            case 18:
                // Each subscription receives a matched outcome carrying filter.current() when its
                // filter accepts the value, and the shared unmatched instance otherwise.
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
            case 20:
                DateEventsView dateEventsView = (DateEventsView) this.first;
                String title = (String) this.second;
                SharedPreferences preferences = dateEventsView.preferences;
                // The event whose id equals the stored edit id is updated. If several match, the
                // last one wins. If none match, a new event is added.
                long editId = preferences.getLong("edit", 0L);
                ArrayList events = dateEventsView.events;
                int size = events.size();
                DateEvent dateEvent = null;
                while (index < size) {
                    Object item = events.get(index);
                    index++;
                    DateEvent candidate = (DateEvent) item;
                    if (candidate.id == editId) {
                        dateEvent = candidate;
                    }
                }
                if (dateEvent == null) {
                    dateEvent = new DateEvent();
                    // New ids are the current time in milliseconds.
                    dateEvent.id = System.currentTimeMillis();
                    events.add(dateEvent);
                }
                dateEvent.title = title;
                // Missing preferences default to today, the second palette colour, and both flags
                // off.
                dateEvent.date = LocalDate.ofEpochDay(preferences.getLong("d_date", LocalDate.now().toEpochDay()));
                dateEvent.colour = preferences.getInt("d_colour", ActionButtonFactory.colors[1]);
                dateEvent.yearly = preferences.getBoolean("d_yearly", false);
                dateEvent.notify = preferences.getBoolean("d_notify", false);
                // The reminder is updated before the list is saved and shown.
                DateEventsView.updateReminder(dateEventsView.getContext(), dateEvent);
                dateEventsView.saveEvents();
                dateEventsView.showList();
                return;
            case 21:
                ((CrashController) this.first).setFlag((String) this.second, Boolean.FALSE);
                return;
            case 22:
                CrashCore crashCore = (CrashCore) this.first;
                String focusValue = (String) this.second;
                CrashController crashController = crashCore.controller;
                crashController.getClass();
                try {
                    ((FadeAnimator) crashController.metadata.customKeys).setValue("stale_focus", focusValue);
                    return;
                } catch (IllegalArgumentException e) {
                    Context controllerContext = crashController.context;
                    // Application flag bit 2 is FLAG_DEBUGGABLE: debuggable builds rethrow, and
                    // other builds log and continue.
                    if (controllerContext != null && (controllerContext.getApplicationInfo().flags & 2) != 0) {
                        throw e;
                    }
                    Log.e("FirebaseCrashlytics", "Attempting to set custom attribute with null key, ignoring.", null);
                    return;
                }
            case 23:
                CrashCore reportingCore = (CrashCore) this.first;
                ReportedError reportedError = (ReportedError) this.second;
                Map emptyMap = Collections.EMPTY_MAP;
                CrashController reportingController = reportingCore.controller;
                Thread thread = Thread.currentThread();
                reportingController.getClass();
                long now = System.currentTimeMillis();
                UncaughtHandler crashHandler = reportingController.crashHandler;
                // Skipped while the crash handler is handling a crash.
                if (crashHandler != null && crashHandler.handlingCrash.get()) {
                    return;
                }
                // Milliseconds are truncated to whole seconds; for example, 12,345 ms becomes 12.
                long timestampSeconds = now / 1000;
                String sessionId = reportingController.currentSessionId();
                // Without an open session nothing is persisted.
                if (sessionId == null) {
                    Log.w("FirebaseCrashlytics", "Tried to write a non-fatal exception while no session was open.", null);
                    return;
                }
                EventMetadata eventMetadata = new EventMetadata(sessionId, timestampSeconds, emptyMap);
                ReportingCoordinator coordinator = reportingController.reportingCoordinator;
                String message = "Persisting non-fatal event for session ".concat(sessionId);
                // Level 2 is Log.VERBOSE.
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", message, null);
                }
                coordinator.persistEvent(reportedError, thread, "error", eventMetadata, false);
                return;
            case 25:
                ThreadSettings threadSettings = (ThreadSettings) this.first;
                Runnable task = (Runnable) this.second;
                // Priority and policy are set on the running thread before the task runs and are
                // not restored afterwards.
                android.os.Process.setThreadPriority(threadSettings.priority);
                StrictMode.ThreadPolicy threadPolicy = threadSettings.threadPolicy;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                task.run();
                return;
            case 26:
                ArrayList operations = (ArrayList) this.first;
                PendingOperation operation = (PendingOperation) this.second;
                // The operation is removed before its final state is applied, so a second run for
                // the same operation does nothing.
                if (operations.contains(operation)) {
                    operations.remove(operation);
                    View operationView = operation.fragment.view;
                    int finalState = operation.finalState;
                    operationView.getClass();
                    StringUtils.applyState(operationView, finalState);
                    return;
                }
                return;
            case 27:
                Callable callable = (Callable) this.first;
                ResultFuture resultFuture = (ResultFuture) ((TaggedHolder) this.second).value;
                try {
                    // Any exception from the callable fails the future instead of propagating.
                    resultFuture.set(callable.call());
                    return;
                } catch (Exception e) {
                    resultFuture.setException(e);
                    return;
                }
            case 28:
                SensorListener sensorListener = (SensorListener) this.first;
                ((SensorManager) this.second).unregisterListener(sensorListener);
                return;
            default:
                ScheduledTask scheduledTask = (ScheduledTask) this.first;
                Context taskContext = (Context) this.second;
                // Widgets are refreshed only after the task returns normally. If it throws, no
                // refresh happens.
                scheduledTask.run();
                WidgetRefresher.refresh(taskContext);
                return;
        }
    }
}
