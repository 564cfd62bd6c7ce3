/*
 * Acts as one adapter for many unrelated callback and factory interfaces. Each constructor sets a
 * fixed `kind` byte and a `target` object, and every method casts `target` to the one type it
 * needs. An instance therefore serves only the methods that match how it was built; any other
 * method fails with a ClassCastException. `createLoader` is the one method that also branches on
 * `kind`. Shared state is limited to the static `sharedPool` and the lazily created `instance`.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.internal.client.hsdp.HsdpDeepLinkServiceWrapper;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.GameActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeoutException;

import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;

public final class DelegatingHandler implements LoaderFactory, AssetSourceFactory, FileEncoder, ValueSupplier,
        RewardedAdListener, MessageDisplay, DataCallback, ClickCallback, DeepLinkListener, SchemaFactory,
        WebViewFactoryAdapter, StringTable {
    /**
     * One pool shared by every instance; the default branch of the byte-only constructor uses it
     * as the second schema source.
     */
    public static final SharedPool sharedPool = new SharedPool((byte) 20);
    /**
     * Created on first `getInstance` call under the class lock, with kind 0, so its target is the
     * process-wide icon-picker store.
     */
    public static DelegatingHandler instance;
    /**
     * Fixed at construction; it picks the target type in the constructors and the loader type in
     * `createLoader`.
     */
    public final byte kind;
    /**
     * The object all calls are delegated to; each method assumes its own concrete type here.
     */
    public Object target;

    /**
     * Uses the given object as the target unchanged, for callers that already have the right
     * delegate.
     */
    public DelegatingHandler(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    /**
     * Only the listener is kept; the wrapper argument is not stored. The deep-link callbacks
     * forward to this listener and do nothing when it is null.
     */
    public DelegatingHandler(HsdpDeepLinkServiceWrapper wrapper, RemoteDeepLinkListener listener) {
        this.kind = 29;
        this.target = listener;
    }

    /**
     * The stack argument is not kept; the target is a fresh byte pool that `performRequest` uses
     * to read response bodies.
     */
    public DelegatingHandler(HttpStack stack) {
        this.kind = 4;
        this.target = new BytePool((byte) 0);
    }

    /**
     * Builds the target from the kind alone. Kind 7 gives the config `createLoader` expects for
     * kind 7, and 9 leaves the target null. Kind 13 gives the decoder the default loader branch
     * needs, 20 gives the list behind get/setAssignments, and 23 gives the trackers for
     * `getMaxVelocity`. Any other kind gets a composite of the generated defaults followed by the
     * shared pool.
     */
    public DelegatingHandler(byte b) {
        this.kind = b;
        switch (b) {
            case 7:
                this.target = new ByteLoaderConfig((byte) 23);
                return;
            case 9:
                return;
            case 13:
                this.target = new DataUriDecoder((byte) 15);
                return;
            case 20:
                this.target = new ArrayList();
                return;
            case 23:
                this.target = new VelocityTrackers((byte) 1);
                return;
            default: {
                SchemaSource[] sources = {SchemaDefaults.GENERATED, sharedPool};
                this.target = new CompositeSchemaSource(sources, (byte) 14);
                return;
            }
        }
    }

    /**
     * Initializes the flags first, because both checks below read them. Only when the global
     * switch and the stored background flag are both true does the load go to the background
     * executor, and the method then returns at once. Otherwise the load starts on the calling
     * thread. The callback is handed to whichever path runs.
     */
    public static void loadAd(Context context, AdLoadRequest request, AdLoadCallback callback) {
        AdFlags.init(context);
        if ((Boolean) FlagSwitches.BACKGROUND_LOADING.value()) {
            FlagKey key = AdFlags.BACKGROUND_LOAD;
            if ((Boolean) ServiceHolder.INSTANCE.flagStore.read(key)) {
                AdExecutors.BACKGROUND.execute(new AdLoadTask((byte) 10, context, request, callback, false));
                return;
            }
        }
        new OutputHolder(context, request.request, (byte) 0).load(callback);
    }

    /**
     * The whole check-and-create runs under the class lock, so at most one instance is made. Only
     * the first caller's context is used; later contexts are ignored.
     */
    public static final DelegatingHandler getInstance(Context context) {
        DelegatingHandler handler;
        synchronized (DelegatingHandler.class) {
            handler = instance;
            if (handler == null) {
                handler = new DelegatingHandler(context, (byte) 0);
                instance = handler;
            }
        }
        return handler;
    }

    /**
     * Returns an unmodifiable copy, so later `setAssignments` calls do not change a list already
     * handed out. It shares this object's monitor with `setAssignments`.
     */
    public final synchronized List getAssignments() {
        return Collections.unmodifiableList(new ArrayList((ArrayList) this.target));
    }

    /**
     * Schedules prefetches for every item in grid line `i` and returns the scheduled handles. It
     * returns an empty list when no layout info exists yet. Cached info is preferred when the
     * state says it has some. Every callback shares one counter that starts at 1, plus the line's
     * item list.
     */
    public final ArrayList getRolloutAssignments(int i) {
        ArrayList arrayList = new ArrayList();
        GridState state = (GridState) this.target;
        SnapshotHandle current = Snapshots.current();
        Converter observer;
        if (current != null) {
            observer = current.readObserver();
        } else {
            observer = null;
        }
        // Reading the layout state inside a non-observable snapshot keeps this lookup from
        // subscribing the caller to layout changes.
        SnapshotHandle previous = Snapshots.enterNonObservable(current);
        try {
            GridLayoutInfo info = state.hasCachedInfo ? state.cachedInfo : (GridLayoutInfo) state.infoState.getValue();
            if (info != null) {
                IntBox counter = new IntBox();
                counter.value = 1;
                List list = (List) info.lineItems.convert(i);
                int size = list.size();
                for (int i3 = 0; i3 < size; i3++) {
                    PairValue item = (PairValue) list.get(i3);
                    PrefetchScheduler scheduler = state.prefetchScheduler;
                    // Each item pairs an item index with packed measurement constraints, and both
                    // go to the scheduler.
                    int intValue = ((Number) item.first).intValue();
                    long j = ((PackedConstraints) item.second).value;
                    arrayList.add(scheduler.schedule(intValue, j, false, new PrefetchCallback(null, counter, list, i, info)));
                }
            }
        } finally {
            // Runs in `finally` so the caller's snapshot and read observer come back even if
            // scheduling throws.
            Snapshots.restore(current, previous, observer);
        }
        return arrayList;
    }

    /**
     * Holds the crash handler's lock, so concurrent uncaught exceptions are handled one at a time.
     * It stamps the current time, submits the report task to the common worker queue and blocks
     * until it ends. A timeout or any other failure is only logged, so this method never rethrows.
     */
    public final void handleUncaughtException(GridPickerBinding gridPickerBinding, Thread thread, Throwable th) {
        CrashHandler handler = (CrashHandler) this.target;
        synchronized (handler) {
            String message = "Handling uncaught exception \"" + th + "\" from thread " + thread.getName();
            // Level 3 is the debug level, so the message is written only when debug logging is
            // enabled for this tag.
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", message, null);
            }
            ThreadChecks.check();
            long currentTimeMillis = System.currentTimeMillis();
            PendingTask task = ((WorkerQueue) handler.executors.common)
                    .submit(new UncaughtExceptionTask(handler, currentTimeMillis, th, thread, gridPickerBinding));
            try {
                TaskAwaiter.await(task);
            } catch (TimeoutException e) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null);
            } catch (Exception e2) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e2);
            }
        }
    }

    /**
     * Hides the message view. The action view is shown only while a selection exists and is
     * actionable, and is hidden otherwise, before the controller refreshes.
     */
    @Override
    public final void hideProgress() {
        int i;
        MagnifierController magnifierController = (MagnifierController) this.target;
        magnifierController.messageView.setVisibility(8);
        View view = magnifierController.actionView;
        Selection selection = magnifierController.panel.selection;
        if (selection != null && selection.actionable) {
            i = 0;
        } else {
            i = 8;
        }
        view.setVisibility(i);
        magnifierController.refresh();
    }

    /**
     * Forwards to the remote listener when one is set. A RemoteException is logged and swallowed
     * so the caller is not interrupted; `onShown` and `onDismissed` below follow the same pattern.
     */
    @Override
    public final void onError(Bundle bundle) {
        RemoteDeepLinkListener listener = (RemoteDeepLinkListener) this.target;
        if (listener != null) {
            try {
                listener.notifyError(bundle);
            } catch (RemoteException e) {
                AdLog.warn("RemoteException in onError", e);
            }
        }
    }

    @Override
    public final void onShown(Bundle bundle) {
        RemoteDeepLinkListener listener = (RemoteDeepLinkListener) this.target;
        if (listener != null) {
            try {
                listener.notifyShown(bundle);
            } catch (RemoteException e) {
                AdLog.warn("RemoteException in onShown", e);
            }
        }
    }

    @Override
    public final void onDismissed(Bundle bundle) {
        RemoteDeepLinkListener listener = (RemoteDeepLinkListener) this.target;
        if (listener != null) {
            try {
                listener.notifyDismissed(bundle);
            } catch (RemoteException e) {
                AdLog.warn("RemoteException in onDismissed", e);
            }
        }
    }

    /**
     * Expects an array of at least two factories and checks only the first two. It returns true as
     * soon as either one supports the class.
     */
    @Override
    public final boolean hasFactory(Class cls) {
        int i = 0;
        while (i < 2) {
            if (!((SchemaFactory[]) this.target)[i].hasFactory(cls)) {
                i++;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * The first of the two factories that supports the class wins, so array order decides which
     * one is used. If neither supports it, `fail` is called with the class name and null follows
     * if `fail` returns.
     */
    @Override
    public final SchemaInfo getFactory(Class cls) {
        for (int i = 0; i < 2; i++) {
            SchemaFactory factory = ((SchemaFactory[]) this.target)[i];
            if (factory.hasFactory(cls)) {
                return factory.getFactory(cls);
            }
        }
        InsetsListener.fail("No factory is available for message type: ".concat(cls.getName()));
        return null;
    }

    /**
     * Does nothing when the ad view has no delegate or no scale type is given. The scale type is
     * wrapped before it crosses to the delegate, and remote failures are only logged.
     */
    public final void setImageScaleType(ImageView.ScaleType scaleType) {
        NativeAdDelegate delegate = ((NativeAdView) this.target).x;
        if (delegate != null && scaleType != null) {
            try {
                delegate.setMediaViewScaleType(new WrappedObject(scaleType));
            } catch (RemoteException e) {
                AdLog.warn("Unable to call setMediaViewImageScaleType on delegate", e);
            }
        }
    }

    /**
     * Takes the same class lock as `getInstance`. Turning the option off also deletes the stored
     * ids and their creation times, so turning it back on later does not bring the old ids back.
     */
    public final void setPublisherOption(boolean enabled) {
        synchronized (DelegatingHandler.class) {
            IconPickerDialogBuilder store = (IconPickerDialogBuilder) this.target;
            store.putBoolean(enabled, "paidv2_publisher_option");
            if (!enabled) {
                store.remove("paidv2_creation_time");
                store.remove("paidv2_id");
                store.remove("vendor_scoped_gpid_v2_id");
                store.remove("vendor_scoped_gpid_v2_creation_time");
            }
        }
    }

    /**
     * The target must be the provider factory. Each boundary object it returns is wrapped in a
     * proxy for the matching interface before it is handed out; `getSupportedFeatures` below
     * returns its array without wrapping.
     */
    @Override
    public final WebViewProviderBoundaryInterface createWebView(WebView webView) {
        return (WebViewProviderBoundaryInterface) BoundaryProxies.wrap(WebViewProviderBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.target).createWebView(webView));
    }

    /**
     * Sets the flag that `onContinue` checks before resuming the game.
     */
    @Override
    public final void markAdReady() {
        ((GameActivity) this.target).frozen = true;
    }

    @Override
    public final Object get() {
        return this.target;
    }

    @Override
    public final ProfileStoreBoundaryInterface getProfileStore() {
        return (ProfileStoreBoundaryInterface) BoundaryProxies.wrap(ProfileStoreBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.target).getProfileStore());
    }

    @Override
    public final StaticsBoundaryInterface getStatics() {
        return (StaticsBoundaryInterface) BoundaryProxies.wrap(StaticsBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.target).getStatics());
    }

    @Override
    public final String[] getSupportedFeatures() {
        return ((WebViewProviderFactoryBoundaryInterface) this.target).getSupportedFeatures();
    }

    /**
     * Kind 3 needs an AssetManager target and passes this object as the asset source factory, so
     * the loader later calls `createSource`. Kind 7 needs the config made by the byte-only
     * constructor. Every other kind assumes the data-URI decoder that kind 13 builds.
     */
    @Override
    public final SourceLoader createLoader(ContextBuilder contextBuilder) {
        switch (this.kind) {
            case 3:
                return new AssetLoader((AssetManager) this.target, this, (byte) 0);
            case 7:
                return new ByteLoader((ByteLoaderConfig) this.target, (byte) 1);
            default:
                return new DataUriLoader((DataUriDecoder) this.target);
        }
    }

    /**
     * Kind 5 inflates the clock widget layout without attaching it to a parent. Any other kind
     * uses the process-wide icon-picker store, creating it on first use.
     */
    public DelegatingHandler(Context context, byte b) {
        this.kind = b;
        switch (b) {
            case 5:
                this.target = LayoutInflater.from(context).inflate(R.layout.clock_widget, null, false);
                return;
            default: {
                IconPickerDialogBuilder iconPickerDialogBuilder = IconPickerDialogBuilder.instance;
                if (iconPickerDialogBuilder == null) {
                    iconPickerDialogBuilder = new IconPickerDialogBuilder(context);
                    IconPickerDialogBuilder.instance = iconPickerDialogBuilder;
                }
                this.target = iconPickerDialogBuilder;
                return;
            }
        }
    }

    /**
     * Writes the cursor's data for position `j` into the reader state's output.
     */
    @Override
    public final void onDataReady(long j, ByteArrayCursor byteArrayCursor) {
        CursorWriter.write(j, byteArrayCursor, ((ReaderState) this.target).output);
    }

    /**
     * Only the first index is used; it selects an entry from the offsets table.
     */
    @Override
    public final int getOffset(int i, int i2) {
        return LocalizedStrings.OFFSETS[i];
    }

    /**
     * Maps the index to a string id and formats that string with no arguments; the second index is
     * ignored.
     */
    @Override
    public final String getString(int i, int i2) {
        StringResolver resolver = (LocalizedStrings) this.target;
        int id = LocalizedStrings.STRING_IDS[i];
        return resolver.format(new Object[0], id);
    }

    /**
     * Clears the list before adding, so each call replaces all earlier assignments, and at most
     * 128 are kept. For example, 130 entries log "Ignored 2" and keep the first 128. The result is
     * `addAll`'s, so an empty list returns false.
     */
    public final synchronized boolean setAssignments(List list) {
        ((ArrayList) this.target).clear();
        if (list.size() > 128) {
            Log.w("FirebaseCrashlytics", "Ignored " + (list.size() - 128)
                    + " entries when adding rollout assignments. Maximum allowable: 128", null);
            List limited = list.subList(0, 128);
            return ((ArrayList) this.target).addAll(limited);
        }
        return ((ArrayList) this.target).addAll(list);
    }

    /**
     * Both packed components must be greater than zero; NaN also fails because the comparisons are
     * false. Each axis velocity is calculated with its own component as the limit, and the two
     * results are packed into one long.
     */
    public final long getMaxVelocity(long j) {
        VelocityTrackers trackers = (VelocityTrackers) this.target;
        if (!(PackedVelocity.x(j) > 0.0f) || !(PackedVelocity.y(j) > 0.0f)) {
            Checks.fail("maximumVelocity should be a positive value. You specified=".concat(PackedVelocity.describe(j)));
        }
        return VelocityPacker.pack(((AxisTracker) trackers.xAxis).calculateVelocity(PackedVelocity.x(j)), ((AxisTracker) trackers.yAxis).calculateVelocity(PackedVelocity.y(j)));
    }

    public final ResponseData performRequest(NetworkRequest request) throws RequestError {
        // The start time is taken once, before the loop, so the logged lifetime covers every
        // retry.
        String url = request.url;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // Repeats the request until it succeeds or the retry policy gives up.
        while (true) {
            RawHttpResponse response = null;
            byte[] bArr = null;
            try {
                // Adds conditional headers from the cache entry: the ETag becomes If-None-Match,
                // and a positive last-modified time becomes If-Modified-Since. Without an entry,
                // no extra headers are sent.
                CacheEntry entry = request.cacheEntry;
                Map map;
                if (entry == null) {
                    map = Collections.EMPTY_MAP;
                } else {
                    HashMap headers = new HashMap();
                    String etag = entry.etag;
                    if (etag != null) {
                        headers.put("If-None-Match", etag);
                    }
                    long lastModified = entry.lastModified;
                    if (lastModified > 0) {
                        Locale locale = Locale.US;
                        // A US locale and the GMT zone keep the day names, month names and zone in
                        // the HTTP date format whatever the device settings are.
                        DateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", locale);
                        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                        headers.put("If-Modified-Since", dateFormat.format(new Date(lastModified)));
                    }
                    map = headers;
                }
                response = HttpStack.execute(request, map);
                int status = response.statusCode;
                List unmodifiableList = Collections.unmodifiableList(response.headers);
                // 304 returns at once without reading a body, building the result from the request
                // and the response headers.
                if (status == 304) {
                    SystemClock.elapsedRealtime();
                    return ResponseUtils.notModified(request, unmodifiableList);
                }
                InputStream inputStream = response.content;
                if (inputStream != null) {
                    // Reads the body through the pooled buffers; a response with no content stream
                    // gets an empty array.
                    bArr = ResponseUtils.readBytes(inputStream, response.contentLength, (BytePool) this.target);
                } else {
                    bArr = new byte[0];
                }
                long lifetime = SystemClock.elapsedRealtime() - elapsedRealtime;
                // Logs every response in debug mode, and otherwise only responses that took over
                // 3000 ms.
                if (NetLog.DEBUG || lifetime > 3000) {
                    NetLog.debug("HTTP response for request=<%s> [lifetime=%d], [size=%s], [rc=%d], [retryCount=%s]",
                            request, lifetime, bArr != null ? Integer.valueOf(bArr.length) : "null", status,
                            request.getRetryPolicy().retryCount);
                }
                // A non-2xx status is turned into an IOException, so the catch block sorts it. The
                // response and body are still available there.
                if (status < 200 || status > 299) {
                    throw new IOException();
                }
                SystemClock.elapsedRealtime();
                return new ResponseData(status, bArr, false, unmodifiableList);
            } catch (IOException e) {
                RetryReason reason;
                // Socket timeouts are retried as "socket". A malformed URL is raised and null
                // returned. With no response, a connection failure is thrown without retrying.
                // With a body, 401 and 403 are retried as "auth", other 4xx throw a client failure
                // and any other status throws a response failure. A response whose body was never
                // read is retried as "network".
                if (e instanceof SocketTimeoutException) {
                    reason = new RetryReason("socket", new RequestTimeout(), false);
                } else {
                    if (e instanceof MalformedURLException) {
                        Failures.raise("".concat(url), e);
                        return null;
                    }
                    if (response == null) {
                        throw new ConnectionFailure(e);
                    }
                    int status = response.statusCode;
                    NetLog.error("Unexpected response code %d for %s", status, url);
                    if (bArr != null) {
                        List unmodifiableList = Collections.unmodifiableList(response.headers);
                        SystemClock.elapsedRealtime();
                        ResponseData data = new ResponseData(status, bArr, false, unmodifiableList);
                        if (status != 401 && status != 403) {
                            if (status >= 400 && status <= 499) {
                                throw new ClientFailure(data);
                            }
                            throw new ResponseFailure(data);
                        }
                        reason = new RetryReason("auth", new ResponseFailure(data), false);
                    } else {
                        reason = new RetryReason("network", new NetworkFailure(), false);
                    }
                }
                String tag = (String) reason.tag;
                RetryPolicy policy = request.getRetryPolicy();
                // Read before the policy grows, so the markers report the timeout of the attempt
                // that just failed.
                int timeout = request.getRetryPolicy().currentTimeout;
                try {
                    RequestError error = (RequestError) reason.error;
                    // Each failure adds one to the retry count and doubles the timeout, for
                    // example 2500 to 5000. With maxRetries 1, the first failure gives count 1 and
                    // retries, and the second gives count 2, which is over the limit. The error is
                    // then rethrown after a give-up marker is added.
                    int attempts = ++policy.retryCount;
                    int currentTimeout = policy.currentTimeout;
                    policy.currentTimeout = currentTimeout + (int) (currentTimeout * 1.0F);
                    if (attempts > policy.maxRetries) {
                        throw error;
                    }
                } catch (RequestError giveUp) {
                    request.addMarker(tag + "-timeout-giveup [timeout=" + timeout + "]");
                    throw giveUp;
                }
                // Records the retry and goes back to the top of the loop with the grown timeout.
                request.addMarker(tag + "-retry [timeout=" + timeout + "]");
            }
        }
    }

    /**
     * Returns a new stream source for the given asset path on each call.
     */
    @Override
    public final AssetSource createSource(AssetManager assetManager, String str) {
        return new AssetStreamSource(assetManager, str, (byte) 1);
    }

    /**
     * Sets the text from a string resource and makes the message view visible; `hideProgress`
     * hides it again.
     */
    @Override
    public final void setMessage(int i) {
        TextView textView = ((MagnifierController) this.target).messageView;
        textView.setText(i);
        textView.setVisibility(0);
    }

    /**
     * Re-enables the button with the continue label. The game resumes only if `markAdReady` set
     * the flag, and clearing the flag first stops a second call from resuming twice.
     */
    @Override
    public final void onContinue() {
        GameActivity gameActivity = (GameActivity) this.target;
        gameActivity.setSubmitLabel(R.string.res_continue, true);
        if (gameActivity.frozen) {
            gameActivity.frozen = false;
            gameActivity.continueGame();
        }
    }

    /**
     * Unlocks input, restores the continue button and shows a long toast about the failed video.
     */
    @Override
    public final void onVideoFailed() {
        GameActivity gameActivity = (GameActivity) this.target;
        gameActivity.inputLocked = false;
        gameActivity.setSubmitLabel(R.string.res_continue, true);
        Toast.makeText(gameActivity, R.string.eng_video_failed, 1).show();
    }

    /**
     * Does nothing when there is no ad object. A loaded ad is shown only while input is locked.
     * While it is loading or pending, the button shows the loading label and is disabled. If it is
     * neither loaded nor loading, the continue label comes back, and a locked user is unlocked and
     * shown a failure toast. A loaded ad with unlocked input changes nothing.
     */
    @Override
    public final void onShowRequested() {
        GameActivity gameActivity = (GameActivity) this.target;
        RewardedAdLoader ad = gameActivity.rewardedAd;
        if (ad != null) {
            if (ad.isLoaded() && gameActivity.inputLocked) {
                gameActivity.inputLocked = false;
                gameActivity.rewardedAd.show();
                return;
            }
            RewardedAdLoader current = gameActivity.rewardedAd;
            if (current.loading || current.pending) {
                gameActivity.setSubmitLabel(R.string.eng_video_loading, false);
                return;
            }
            if (!current.isLoaded()) {
                gameActivity.setSubmitLabel(R.string.res_continue, true);
                if (gameActivity.inputLocked) {
                    gameActivity.inputLocked = false;
                    Toast.makeText(gameActivity, R.string.eng_video_failed, 1).show();
                }
            }
        }
    }

    @Override
    public final void onClick() {
        // Follows the click holder to its menu action and reloads that action's page, using the
        // menu's context as the activity.
        MenuAction action = ((ActionHolder) ((ClickWrapper) this.target).holder).action;
        HomeContextMenu.reloadPage((Activity) ((HomeContextMenu) action.menu).context, action.page, action.pageState);
    }

    /**
     * Copies the stream to the file through a 64 KiB buffer taken from the pool. The result is
     * true only when every write and the close succeed. An IOException is logged at debug level
     * and gives false. The buffer always goes back to the pool in `finally`, and the input stream
     * is not closed here.
     */
    @Override
    public final boolean encode(Object data, File file, EncodeOptions options) {
        InputStream inputStream = (InputStream) data;
        ArrayBufferPool pool = (ArrayBufferPool) this.target;
        byte[] bArr = (byte[]) pool.get(65536, byte[].class);
        boolean success = false;
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            int read;
            while ((read = inputStream.read(bArr)) != -1) {
                outputStream.write(bArr, 0, read);
            }
            outputStream.close();
            success = true;
        } catch (IOException e) {
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
            pool.put(bArr);
        }
        return success;
    }
}
