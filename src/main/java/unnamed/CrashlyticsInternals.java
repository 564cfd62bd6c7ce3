/*
 * Runs crash-reporting bookkeeping picked by a kind byte. One switch either flushes a pending
 * custom-attribute map to a sink or persists a non-fatal event on the disk worker. A second switch
 * clears a named flag, stores a focus value as a custom key, or writes a reported error as a
 * non-fatal event for the open session. The constructor fixes kind 23, so its run always takes the
 * error-reporting branch. Problems are logged under the FirebaseCrashlytics tag rather than
 * returned, except that a debuggable app rethrows a rejected key.
 */
package unnamed;

// Cases of the app's merged dispatcher classes that are decompiled internals of Firebase Crashlytics (custom keys, non-fatal persistence),
// moved verbatim out of their *Pending files; nothing of the app posts them, and the library serves its own
// code. Kept out of the build (README's library list).

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.ClockSettingsActivity;
import com.mh.xiaomilauncher.activity.HomeScreenSettingsActivity;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.activity.ThemeDetailActivity;
import com.mh.xiaomilauncher.depth.DepthPreviewActivity;
import com.mh.xiaomilauncher.depth.DepthWallpaper;
import com.mh.xiaomilauncher.depth.DepthWallpaperView;
import com.mh.xiaomilauncher.model.ThemeItem;
import com.mh.xiaomilauncher.model.firebase.AppStatusObj;
import com.mh.xiaomilauncher.tools.ToolActivity;
import java.io.File;
import java.io.Serializable;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class CrashlyticsInternals {
    /**
     * Only kinds 19 and 13 act; any other kind leaves the switch and returns with nothing done.
     */
    void run(Object target, byte kind) {
        switch (kind) {
            // TaskRunnable4 case 19
            case 19:
                // Kind 19 flushes custom attributes: it first empties the scheduled slot, then
                // sends a snapshot only if the pending map is marked as changed.
                FadeAnimator animator = (FadeAnimator) this.target;
                Map map;
                ((AtomicReference) animator.scheduled).set(null);
                // Testing the mark, copying the map and clearing the mark happen under the
                // animator's lock as one step.
                synchronized (animator) {
                    // An unmarked reference means nothing changed since the last flush, so map
                    // stays null and nothing is sent.
                    if (((AtomicMarkableReference) animator.pending).isMarked()) {
                        AttributeMap attributes = (AttributeMap) ((AtomicMarkableReference) animator.pending).getReference();
                        // The attribute map's own lock is held while its entries are copied, so
                        // the copy is a consistent snapshot.
                        synchronized (attributes) {
                            // The unmodifiable copy is what gets submitted, so later edits to the
                            // live entries do not alter it.
                            map = Collections.unmodifiableMap(new HashMap(attributes.entries));
                        }
                        AtomicMarkableReference atomicMarkableReference = (AtomicMarkableReference) animator.pending;
                        // The reference is kept but the mark is cleared, so the next run sends
                        // nothing unless something marks it again.
                        atomicMarkableReference.set((AttributeMap) atomicMarkableReference.getReference(), false);
                    } else {
                        map = null;
                    }
                }
                // A fresh snapshot goes to the mapper's sink under the mapper's tag, together with
                // the animator's token.
                if (map != null) {
                    TagMapper tagMapper = (TagMapper) animator.mapper;
                    ((TagSink) tagMapper.sink).submit((String) tagMapper.tag, map, animator.token);
                    return;
                }
                return;
            // BackgroundTask3 case 13
            case 13: {
                // Kind 13 runs on the disk worker and hands the event and the session's id to the
                // store for persistence.
                CrashReporter crashReporter = (CrashReporter) first;
                CrashEvent crashEvent = (CrashEvent) second;
                SessionInfo sessionInfo = (SessionInfo) third;
                // Level 3 is Log.DEBUG, so the line is written only when that tag is loggable at
                // debug level.
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", "disk worker: log non-fatal event to persistence", null);
                }
                crashReporter.store.persistNonFatal(crashEvent, sessionInfo.sessionId, success);
                return;
            }
        }
    }

    /**
     * Fixes kind to 23, which reports reportedError through crashCore as a non-fatal event.
     */
    // TaskRunnable2's constructor
    public TaskRunnable2(CrashCore crashCore, ReportedError reportedError) {
        // Fixing kind 23 ties this object to the error-reporting branch; first holds the core and
        // second the error to report.
        this.kind = (byte) 23;
        Map map = Collections.EMPTY_MAP;
        this.first = crashCore;
        this.second = reportedError;
    }

    // TaskRunnable2.run() (from TaskRunnable2Pending)
    void runTaskRunnable2() {
        // Branches on the kind fixed at construction. Kind 21 sets the flag named by second to
        // false, and any kind without a case does nothing.
        switch (this.kind) {
            // TaskRunnable2 case 21
            case 21:
                ((CrashController) this.first).setFlag((String) this.second, Boolean.FALSE);
                return;
            // TaskRunnable2 case 22
            case 22:
                // Kind 22 stores the focus value under the custom key "stale_focus".
                CrashCore crashCore = (CrashCore) this.first;
                String focusValue = (String) this.second;
                CrashController crashController = crashCore.controller;
                crashController.getClass();
                try {
                    ((FadeAnimator) crashController.metadata.customKeys).setValue("stale_focus", focusValue);
                    return;
                } catch (IllegalArgumentException e) {
                    Context controllerContext = crashController.context;
                    // Flag bit 2 is ApplicationInfo.FLAG_DEBUGGABLE. A debuggable app rethrows the
                    // rejected key, while any other app, or a null context, only logs an error and
                    // carries on.
                    if (controllerContext != null && (controllerContext.getApplicationInfo().flags & 2) != 0) {
                        throw e;
                    }
                    Log.e("FirebaseCrashlytics", "Attempting to set custom attribute with null key, ignoring.", null);
                    return;
                }
            // TaskRunnable2 case 23
            case 23:
                // Kind 23 writes the reported error as a non-fatal event on the current thread,
                // with no custom keys.
                CrashCore reportingCore = (CrashCore) this.first;
                ReportedError reportedError = (ReportedError) this.second;
                Map emptyMap = Collections.EMPTY_MAP;
                CrashController reportingController = reportingCore.controller;
                Thread thread = Thread.currentThread();
                reportingController.getClass();
                long now = System.currentTimeMillis();
                UncaughtHandler crashHandler = reportingController.crashHandler;
                // While the crash handler is already handling a crash, the non-fatal is dropped
                // and nothing is written.
                if (crashHandler != null && crashHandler.handlingCrash.get()) {
                    return;
                }
                // The event time is kept in whole seconds; for example, 12345678 ms becomes 12345.
                long timestampSeconds = now / 1000;
                String sessionId = reportingController.currentSessionId();
                // Without an open session there is nowhere to write, so only a warning is logged.
                if (sessionId == null) {
                    Log.w("FirebaseCrashlytics", "Tried to write a non-fatal exception while no session was open.", null);
                    return;
                }
                EventMetadata eventMetadata = new EventMetadata(sessionId, timestampSeconds, emptyMap);
                ReportingCoordinator coordinator = reportingController.reportingCoordinator;
                String message = "Persisting non-fatal event for session ".concat(sessionId);
                // Level 2 is Log.VERBOSE; the message is logged only when the tag allows it.
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", message, null);
                }
                // The coordinator receives the error, its thread, the type "error", the session
                // metadata and false as the last argument.
                coordinator.persistEvent(reportedError, thread, "error", eventMetadata, false);
                return;
        }
    }
}
