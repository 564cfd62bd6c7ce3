/*
 * Runs one of three deferred jobs chosen by taskType, reusing the same four fields with a
 * different type in each job and casting them inside run. Case 3 removes the overlay session for a
 * package from a shared concurrent map and sends an error bundle to that session's callback. Case
 * 4 sends a "precacheComplete" event map to a web callback. The default case stops a service for
 * one start id and, only when that id was its last request, logs and completes the wakeful intent.
 */
package unnamed;

// Library cases of the first commit's R8-merged BackgroundTask5, kept verbatim but out of the build:
// Firebase Analytics (default: AppMeasurementService finishing a wakeful upload), Google Mobile Ads
// (4: the web view's precacheComplete event) and the overlay service client "HsdpClientImpl" (3, with
// its constructor). Nothing of the app constructs them.

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.DB.AppDatabase_Impl;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.model.AppDetail;
import com.mh.xiaomilauncher.model.XMLParserObj;

import desktop.Entity.ViewItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;


final class BackgroundTask5Internals {

    /**
     * taskType picks the branch in run. The other four fields hold different types per branch, so
     * a value of the wrong type fails with ClassCastException at the cast.
     */
    private final int taskType;
    private final Object payload;
    private final Object extra;
    private final int code;
    private final Object target;

    /**
     * The only constructor shown, so instances built here always take case 3. bundleID becomes the
     * map key, screenId the error code and dtnCoreRemoteManager the error message.
     */
    public BackgroundTask5Internals(ServiceBridge dtnCoreRemoteManagerRef, String bundleID, int screenId, String dtnCoreRemoteManager) {
        this.taskType = 3;
        this.payload = dtnCoreRemoteManagerRef;
        this.extra = bundleID;
        this.code = screenId;
        this.target = dtnCoreRemoteManager;
    }

    public final void run() {
        switch (taskType) {
            case 3: {
                OverlayRegistry overlayRegistry = (OverlayRegistry) ((ServiceBridge) payload).registry;
                ConcurrentHashMap<String, OverlaySession> activeOverlaysMap = overlayRegistry.activeOverlays;
                String targetPkg = (String) extra;
                // ConcurrentHashMap.remove looks up and detaches the entry in one atomic step. If
                // two reports race for the same package, only one gets the session and calls its
                // callback, and the other logs the warning.
                OverlaySession removedOverlay = activeOverlaysMap.remove(targetPkg);
                if (removedOverlay == null) {
                    Log.w("HsdpClientImpl", "No active overlay for target package: " + targetPkg + ". Cannot report error.");
                } else {
                    String errorMsg = (String) target;
                    int errorCode = code;
                    // The callback receives a single Bundle with three keys, for example
                    // targetPackage "com.example.app", errorCode 3 and errorMessage "timeout".
                    Bundle bundle = new Bundle();
                    bundle.putString("targetPackage", targetPkg);
                    bundle.putInt("errorCode", errorCode);
                    bundle.putString("errorMessage", errorMsg);
                    removedOverlay.callback.reportError(bundle);
                }
                return;
            }
            case 4: {
                HashMap<String, String> precacheEventObj = new HashMap<>();
                precacheEventObj.put("event", "precacheComplete");
                String payloadStr = (String) payload;
                precacheEventObj.put("src", payloadStr);
                String extraStr = (String) extra;
                precacheEventObj.put("cachedSrc", extraStr);
                // Every value in the event map is a String, so the byte count is converted to
                // text; 2048 becomes "2048".
                String codeStr = Integer.toString(code);
                precacheEventObj.put("totalBytes", codeStr);
                ((WebCallback) target).sendEvent(precacheEventObj);
                return;
            }
            default: {
                ServiceHolder taskContainer = (ServiceHolder) payload;
                int startId = code;
                AnalyticsLogger logger = (AnalyticsLogger) extra;
                Intent intent = (Intent) target;
                Service service = (Service) taskContainer.service;
                ServiceStarter starter = (ServiceStarter) service;
                // stopSelfResult returns true only when startId is the service's most recent start
                // id, and only then does the service stop. A false result means a newer request is
                // still pending, so nothing else happens.
                boolean wasLastRequest = starter.stopSelfResult(startId);
                if (wasLastRequest) {
                    logger.debugLog.logValue(startId, "Local AppMeasurementService processed last upload request. StartId");
                    AnalyticsLogger wakefulLogger = AnalyticsFactory.getInstance(service, null, null, null).logger;
                    AnalyticsFactory.checkInitialized(wakefulLogger);
                    wakefulLogger.debugLog.log("Completed wakeful intent.");
                    // Reached only on the last-request path, after both log lines, so the intent
                    // is completed once, when the service has stopped.
                    starter.completeWakefulIntent(intent);
                    return;
                } else {
                    return;
                }
            }
        }
    }
}
