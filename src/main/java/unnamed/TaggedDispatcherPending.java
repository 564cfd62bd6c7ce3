package unnamed;

// The other callbacks of TaggedDispatcher, kept verbatim but out of the build (on the exclusion list): they
// need classes still missing. clearPendingPlays (the games plays upload) stands in TaggedDispatcher as its
// Callback; bring a method back once it compiles.

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Trace;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.AppsListActivity;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.depth.DepthSettingsActivity;
import com.mh.xiaomilauncher.home.HomeScreenView;
import com.mh.xiaomilauncher.model.AppDetail;

import desktop.Entity.ViewItem;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One object serves many single-method callback interfaces. Methods that switch on kind read first
 * and second as a different pair of types per case; the other methods always expect one fixed
 * pair. A dispatcher built with the wrong pair fails with ClassCastException when the callback
 * fires.
 */
final class TaggedDispatcherPending
    implements SelectionCallback, ChoiceCallback, RectSource, ViewAction,
    FolderLoadCallback, InstanceFactory, TextCallback, ResponseCallback,
    IconCallback, JsonCallback, ChangeCallback,
    TaskCallback, SuccessStep, CancelListener, ResultListener,
    RemoteTask, ContinuationStep, CompletionListener, ValueListener,
    NodeListener, CountdownListener {

    public final byte kind;
    public final Object first;
    public final Object second;

    public TaggedDispatcherPending(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void applySelection(int pos) {
        switch (this.kind) {
            case 9:
                EditText editText = (EditText) this.first;
                String[] values = (String[]) this.second;
                editText.setText(values[pos]);
                return;
            default:
                BitmapSource bitmapSource = (BitmapSource) this.first;
                EditText editText2 = (EditText) this.second;
                // pos must be within presets.
                bitmapSource.selectedValue = BitmapSource.presets[pos];
                editText2.setText(String.valueOf(bitmapSource.selectedValue));
                bitmapSource.refresh();
                return;
        }
    }

    @Override
    public Drawable loadAppIcon() {
        PickerState state = (PickerState) this.first;
        AppDetail app = (AppDetail) this.second;
        AppsListActivity activity = state.activity;
        // Any exception during lookup yields null instead of propagating.
        try {
            if (LauncherViewUtils.isLauncherKey(app.pkg)) {
                return LauncherViewUtils.createAdaptiveIcon(activity, app.pkg);
            }
            if (app.isCurrentUser) {
                if ("computer.this.pc".equals(app.pkg)) {
                    return FileUtils3.wrapIcon(activity, activity.getDrawable(R.drawable.file_manager_icon));
                }
                if ("com.google.android.calendar".equals(app.pkg)) {
                    Drawable icon = IconLookup.findIcon(
                            activity, "com.google.android.calendar", app.activityInfoName);
                    if (icon != null) {
                        return FileUtils3.wrapIcon(activity, icon);
                    }
                }
                String name = app.activityInfoName;
                if (name != null &&
                        !name.isEmpty()) {
                    PackageItemInfo info =
                            FileUtils3.findActivityInfo(
                                    activity,
                                    app.pkg,
                                    app.activityInfoName);
                    if (info != null) {
                        return FileUtils3.wrapIcon(
                                activity, info.loadIcon(activity.getPackageManager()));
                    }
                }
                return FileUtils3.wrapIcon(activity, activity.getPackageManager().getApplicationIcon(app.pkg));
            }
            // Apps for other users go through LauncherApps with the handle kept in userKeys. With
            // no service or no handle, the result is null.
            LauncherApps launcherApps = (LauncherApps) activity.getSystemService(Context.LAUNCHER_APPS_SERVICE);
            UserProfileKey userHandle = (UserProfileKey) state.userKeys.get(app.userId);
            if (launcherApps != null && userHandle != null) {
                List<LauncherActivityInfo> activityList = launcherApps.getActivityList(app.pkg, userHandle.getUserHandle());
                if (activityList != null && !activityList.isEmpty() && activityList.get(0) != null) {
                    // Only the first activity's icon is used. Density 0 asks for the default
                    // density.
                    return FileUtils3.wrapIcon(activity, activityList.get(0).getBadgedIcon(0));
                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    @Override
    public void submitTask(TaskRequest request) {
        MainActivity activity = (MainActivity) this.first;
        ViewItem item = (ViewItem) this.second;
        boolean debug = MainActivity.DEBUG_ENABLED;
        int constraint = request.constraint;
        ThreadPoolExecutor pool = activity.taskExecutor;
        // Once the pool has shut down it would reject the task, so nothing is submitted.
        if (!pool.isShutdown() && !pool.isTerminated()) {
            FetchTileTask task = new FetchTileTask(activity, item, constraint, (byte) 3);
            HashSet activeNames = ThreadNames.ACTIVE;
            pool.execute(new ExecutorRunnable(task, "MainActivity"));
        }
    }

    @Override
    public void refreshItems(ArrayList items) {
        switch (this.kind) {
            case 13: {
                HomeScreenView homeScreenView = (HomeScreenView) this.first;
                DrawCountdownTask drawTask = (DrawCountdownTask) this.second;
                // Layout is prepared before the draw task runs.
                homeScreenView.prepareLayout();
                drawTask.run();
                return;
            }
            default: {
                HomeScreenView homeScreenView2 = (HomeScreenView) this.first;
                AppItem app = (AppItem) this.second;
                ConcurrentHashMap.KeySetView itemKeys = HomeScreenView.ITEM_KEYS;
                AnimatedItemView itemView = homeScreenView2.findItemView(app);
                if (itemView != null) {
                    itemView.bindItem(app, homeScreenView2.cellConfig, homeScreenView2.iconConfig);
                }
                return;
            }
        }
    }

    @Override
    public ResultHolder handleResult(Object input) {
        ResultStore state = (ResultStore) this.first;
        ResultSource source = (ResultSource) this.second;
        Void v = (Void) input;
        synchronized (state) {
            // The stored task and the returned task come from separate calls to completedTask.
            state.result = TaskUtils.completedTask(source);
        }
        return TaskUtils.completedTask(source);
    }

    @Override
    public void onTextChanged(String value) {
        switch (this.kind) {
            case 25:
                ImageView view = (ImageView) this.first;
                ValueListener listener = (ValueListener) this.second;
                // 8 is View.GONE and 0 is View.VISIBLE, so the icon hides while the text is empty.
                view.setVisibility(value.isEmpty() ? 8 : 0);
                listener.onTextChanged(value);
                return;
            case 26:
                SharedPreferences preferences = (SharedPreferences) this.first;
                String key = (String) this.second;
                // The key and the text are saved in one edit so they stay paired.
                preferences.edit().putString("prompt", key).putString("prompt_text", value).apply();
                return;
            default:
                QueryWrapper wrapper = (QueryWrapper) this.first;
                LinearLayout container = (LinearLayout) this.second;
                wrapper.query = value;
                wrapper.prefs.edit().putString("query", wrapper.query).apply();
                wrapper.renderLayout(container);
        }
    }

    @Override
    public void onChange(ChangeEvent event) {
        NodeListener listener1 = (NodeListener) this.first;
        NodeListener listener2 = (NodeListener) this.second;
        // Both listeners get the same event in order. If the first throws, the second never runs.
        listener1.onChange(event);
        listener2.onChange(event);
    }

    @Override
    public void onCancel() {
        Animator animator = (Animator) this.first;
        FragmentOperation operation = (FragmentOperation) this.second;
        // end() jumps the animator to its final values instead of leaving it mid-way.
        animator.end();
        // 2 is the verbose level.
        if (FragmentLogger.isLoggable(2)) {
            Log.v("FragmentManager", "Animator from operation " + operation + " has been canceled.");
        }
    }

    @Override
    public Object create(JsonParser parser) {
        switch (this.kind) {
            case 1:
                String kind = (String) this.first;
                ZipLog zipLog = (ZipLog) this.second;
                try {
                    // endSection sits in finally so the trace section closes even when create
                    // throws.
                    Trace.beginSection(kind);
                    return zipLog.factory.create(parser);
                } finally {
                    Trace.endSection();
                }
            default:
                String sdkVersion;
                String kind2 = (String) this.first;
                VersionExtractor extractor = (VersionExtractor) this.second;
                Context context = (Context) parser.get(Context.class);
                byte extractorKind = extractor.kind;
                // Kind 4 gives targetSdkVersion and kind 5 gives minSdkVersion. Kind 6 gives a
                // device type, checked in the order tv, watch, auto, embedded. Anything else gives
                // the installer. Each falls back to "" when the value is unavailable.
                if (extractorKind == 0x04) {
                    ApplicationInfo appInfo = context.getApplicationInfo();
                    if (appInfo != null) {
                        sdkVersion = String.valueOf(appInfo.targetSdkVersion);
                    } else {
                        sdkVersion = "";
                    }
                } else if (extractorKind == 0x05) {
                    ApplicationInfo appInfo = context.getApplicationInfo();
                    if (appInfo != null) {
                        sdkVersion = String.valueOf(appInfo.minSdkVersion);
                    } else {
                        sdkVersion = "";
                    }
                } else if (extractorKind == 0x06) {
                    PackageManager pm = context.getPackageManager();
                    if (pm.hasSystemFeature("android.hardware.type.television")) {
                        sdkVersion = "tv";
                    } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                        sdkVersion = "watch";
                    } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                        sdkVersion = "auto";
                    } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                        sdkVersion = "embedded";
                    } else {
                        sdkVersion = "";
                    }
                } else {
                    // The installer name is null when the platform knows no installer for this
                    // package.
                    String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                    if (installer != null) {
                        sdkVersion = FirebaseCommonRegistrar.a(installer);
                    } else {
                        sdkVersion = "";
                    }
                }
                return new DeviceInfo(kind2, sdkVersion);
        }
    }

    @Override
    public void handleMessageIntent(ResultHolder inputTask) {
        ((FirebaseMessagingService) this.first).a((Intent) this.second);
    }

    @Override
    public void onChoiceSelected(int index) {
        switch (this.kind) {
            case 8:
                DepthSettingsActivity activity2 = (DepthSettingsActivity) this.first;
                String[] candidates = (String[]) this.second;
                ThreadPoolExecutor pool2 = DepthSettingsActivity.pool;
                // index must be within candidates.
                activity2.settingsHolder.selected = candidates[index];
                activity2.refreshSummary();
                return;
            default:
                JsonListStore state = (JsonListStore) this.first;
                Runnable[] runnables = (Runnable[]) this.second;
                state.prefs.edit().putInt("d_colour", index).apply();
                // The colour index is saved before the first runnable runs, so that runnable can
                // read the new value.
                runnables[0].run();
        }
    }

    @Override
    public void onItemIdResult(int newId, boolean changed) {
        ViewItem item = (ViewItem) this.first;
        SaveCallback callback = (SaveCallback) this.second;
        if (changed) {
            ItemRepository repository = FileExplorerApp.getInstance().getItemRepository();
            int oldId = (int) item.mID;
            // Only move the stored entry when the id actually changed
            if (oldId != newId) {
                // The stored entry is moved on a separate thread, and the callback runs without
                // waiting for it.
                new Thread(new RepositoryTask(repository, oldId, newId, (byte) 1)).start();
            }
        }
        if (callback != null) {
            // The callback gets the changed flag even when the ids turned out equal.
            callback.onComplete(changed);
        }
    }

    /**
     * kind 3 records the outcome of a finished fetch, kind 4 starts a fetch with the map in
     * second, and every other kind handles the opened real-time connection.
     */
    @Override
    public Object onFetchComplete(ResultHolder inputTask) {
        byte kind = this.kind;
        if (kind != 3) {
            if (kind != 4) {
                RemoteConfigClient client = (RemoteConfigClient) this.first;
                ResultHolder connectionTask = (ResultHolder) this.second;
                InputStream httpStream = null;
                InputStream errorStream = null;
                Integer httpResponseCode = null;
                try {
                    if (!connectionTask.isSuccessful()) {
                        throw new IOException(connectionTask.getException());
                    }
                    client.connection = (HttpURLConnection) connectionTask.getResult();
                    httpStream = client.connection.getInputStream();
                    errorStream = client.connection.getErrorStream();
                    int responseCode2 = client.connection.getResponseCode();
                    httpResponseCode = responseCode2;
                    // On 200 the status changes under the client lock. The retry scheduler is then
                    // reset with no backoff before the stream starts.
                    if (responseCode2 == 200) {
                        synchronized (client) {
                            client.status = 8;
                        }
                        client.retryScheduler.schedule(0, FetchStore.NO_BACKOFF);
                        client.stream = client.createStream(client.connection);
                        client.stream.start();
                    }
                } catch (IOException e) {
                    if (client.realtime) {
                        synchronized (client) {
                            client.status = 8;
                        }
                    } else {
                        Log.d("FirebaseRemoteConfig", "Exception connecting to real-time RC backend. Retrying the connection...", e);
                    }
                } finally {
                    // Always release the streams and decide whether another attempt may follow
                    client.closeStreams(httpStream, errorStream);
                    synchronized (client) {
                        client.inProgress = false;
                    }
                    boolean retryable = true;
                    // A failure before any response leaves the code null, so it still counts as
                    // retryable unless realtime is set.
                    if (client.realtime || httpResponseCode != null && !RemoteConfigClient.isRetryable(httpResponseCode)) {
                        retryable = false;
                    }
                    if (retryable) {
                        // The fetch time is stored only for retryable outcomes.
                        client.recordFetchTime(new Date(System.currentTimeMillis()));
                    }
                    if (!retryable && httpResponseCode.intValue() != 200) {
                        String responseMessage = String.format("Unable to connect to the server. Try again in a few minutes. HTTP status code: %d", httpResponseCode);
                        // A 403 replaces the generic message with the body read from the
                        // connection's error stream.
                        if (httpResponseCode.intValue() == 403) {
                            responseMessage = RemoteConfigClient.readErrorBody(client.connection.getErrorStream());
                        }
                        new ServerException(responseMessage, httpResponseCode.intValue(), 0);
                        client.onFailure();
                    } else {
                        client.onSuccess();
                    }
                }
                // These are cleared only when no non-IO exception escaped, so every completed
                // attempt starts the next one without a stale connection or stream.
                client.connection = null;
                client.stream = null;
                return TaskUtils.completedTask(null);
            } else {
                FetchState fetchState3 = (FetchState) this.first;
                HashMap map2 = (HashMap) this.second;
                return fetchState3.performFetch(inputTask, 0L, map2);
            }
        } else {
            boolean successfulFetch = inputTask.isSuccessful();
            FetchState fetchState2 = (FetchState) this.first;
            Date fetchTime2 = (Date) this.second;
            // Success writes status -1 with the fetch time, a throttled failure writes 2, and any
            // other failure writes 1. A failure with a null exception writes nothing.
            if (successfulFetch) {
                FetchStore fetchStore2 = (FetchStore) fetchState2.settings;
                // Writes go through the store's lock so they don't interleave with other updates
                // to these keys.
                synchronized (fetchStore2.lock) {
                    fetchStore2.prefs.edit()
                            .putInt("last_fetch_status", -1)
                            .putLong("last_fetch_time_in_millis", fetchTime2.getTime())
                            .apply();
                }
            } else {
                Exception e2 = inputTask.getException();
                if (e2 != null) {
                    if (e2 instanceof ThrottledException) {
                        FetchStore fetchStore3 = (FetchStore) fetchState2.settings;
                        synchronized (fetchStore3.lock) {
                            fetchStore3.prefs.edit().putInt("last_fetch_status", 2).apply();
                        }
                    } else {
                        FetchStore fetchStore4 = (FetchStore) fetchState2.settings;
                        synchronized (fetchStore4.lock) {
                            fetchStore4.prefs.edit().putInt("last_fetch_status", 1).apply();
                        }
                    }
                }
            }
            // The input task is returned unchanged so later steps see the original outcome.
            return inputTask;
        }
    }

    @Override
    public void onCountdownFinished() {
        MainActivity activity = (MainActivity) this.first;
        int[] x = (int[]) this.second;
        boolean debug = MainActivity.DEBUG_ENABLED;
        // x is a one-element counter shared by several countdowns. Starting from {3}, the third
        // call brings it to 0 and triggers updateState. Calls after that push it below zero, so it
        // never fires again.
        int i = x[0] - 1;
        x[0] = i;
        if (i == 0) {
            activity.updateState(0, null);
        }
    }
}
