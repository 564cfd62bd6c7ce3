/*
 * Schedules and uploads transport events, with each branch picked by a kind byte. One branch
 * encodes an event with its registered backend, schedules its dispatch and reports success or
 * failure to a callback. Two branches force a highest-priority upload and then release a waiting
 * latch whatever happens. The last cleans up the event store, then dispatches when a network is
 * connected, defers through the store when none is, or reschedules with the next attempt number on
 * a store error. Every path finishes by notifying its caller, through a callback, a latch
 * countdown or a runnable, even when it fails.
 */
package unnamed;

// Cases of the app's merged dispatcher classes that are decompiled internals of Google datatransport (transport-runtime scheduler),
// moved verbatim out of their *Pending files; nothing of the app posts them, and the library serves its own
// code. Kept out of the build (README's library list).

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.hardware.camera2.CameraManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.OvershootInterpolator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.DailyCheckinActivity;
import com.mh.xiaomilauncher.activity.IntroActivity;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.depth.DepthWallpaper;
import com.mh.xiaomilauncher.depth.DepthWallpaperView;
import com.mh.xiaomilauncher.depth.SoundManager;
import com.mh.xiaomilauncher.games.GameActivity;
import com.mh.xiaomilauncher.games.LeaderboardActivity;
import com.mh.xiaomilauncher.model.FileListEntry;
import com.mh.xiaomilauncher.tools.ToolActivity;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Logger;
import org.json.JSONArray;
import org.json.JSONObject;
import android.app.ActivityOptions;
import android.bluetooth.BluetoothAdapter;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.inputmethod.InputMethodManager;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.mh.xiaomilauncher.activity.ThemeDetailActivity;
import com.mh.xiaomilauncher.background.WallpapersActivity;
import com.mh.xiaomilauncher.depth.DepthWallpaperManager;
import com.mh.xiaomilauncher.games.PlayerProfileActivity;
import desktop.CustomViews.VideoWallpaperView;
import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.pdf.PdfRenderer;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.ParcelFileDescriptor;
import android.os.Process;
import android.provider.DocumentsContract;
import android.speech.tts.TextToSpeech;
import android.text.Layout;
import com.mh.xiaomilauncher.notifications.NotificationService;

final class DataTransportInternals {
    /**
     * Only kinds 3, 6, 20 and 13 do anything; any other kind returns at once.
     */
    void run(Object target, byte kind) {
        switch (kind) {
            // BackgroundTask2 case 3
            case 3:
                // Kind 3 takes the request from input, the callback from extra and the event from
                // payload.
                EventScheduler eventScheduler = (EventScheduler) this.target;
                EventRequest eventRequest = (EventRequest) this.input;
                String backendName = eventRequest.backendName;
                ResultCallback3 resultCallback = (ResultCallback3) this.extra;
                EventData eventData = (EventData) this.payload;
                Logger logger = EventScheduler.LOGGER;
                try {
                    // Backends are looked up by the request's backend name. An unknown name fails
                    // the callback with an IllegalArgumentException, and nothing is scheduled.
                    TransportBackend backend = eventScheduler.backends.get(backendName);
                    if (backend == null) {
                        String message = "Transport backend '" + backendName + "' is not registered";
                        logger.warning(message);
                        resultCallback.onResult(new IllegalArgumentException(message));
                        return;
                    }
                    // Encoding comes before scheduling, so an encoder exception skips the dispatch
                    // and lands in the catch, which passes it to the callback.
                    EventData encoded = ((EventEncoder) backend).encode(eventData);
                    eventScheduler.executor.schedule(new EventDispatchTask(eventScheduler, eventRequest, encoded, (byte) 3));
                    // A null result tells the callback the event was scheduled; delivery itself is
                    // left to the dispatch task.
                    resultCallback.onResult(null);
                    return;
                } catch (Exception e) {
                    Logger catchLogger = EventScheduler.LOGGER;
                    catchLogger.warning("Error scheduling event " + e.getMessage());
                    resultCallback.onResult(e);
                    return;
                }
            // DeferredTaskRunner case 6
            case 6:
                // Kind 6 forces an upload at the highest priority for this transport's context and
                // then releases the waiting thread.
                LatchedLoader latchedLoader = (LatchedLoader) this.target;
                CountDownLatch countDownLatch = (CountDownLatch) this.payload;
                try {
                    // Any exception from building the context or uploading is swallowed, so the
                    // countdown below is always reached.
                    UploadContext uploadContext = latchedLoader.transport.baseContext.withPriority(UploadPriority.HIGHEST);
                    UploadRuntime.getInstance().uploader.upload(uploadContext, 1);
                } catch (Exception unused) {
                }
                // Counting down on every path means a thread blocked on this latch is never left
                // waiting.
                countDownLatch.countDown();
                return;
            // TaskRunnable case 20
         case 20: {
            // Kind 20 does the same as kind 6: it forces an upload at the highest priority from
            // the task's request, ignores any exception and then counts the latch down.
            TransportTask task = (TransportTask)this.target;
            CountDownLatch latch = (CountDownLatch)this.argument;
            try {
               EventRequest request = task.transport.request.withPriority(s45.HIGHEST);
               TransportContextFactory.getInstance().uploader.upload(request, 1);
            } catch (Exception ignored) {
            }

            latch.countDown();
            return;
         }
            // SolverTask case 13 (Uploader.upload: clean up, then log and update state on a network, else reschedule)
			case 13: {
				// Kind 13 treats position as the attempt number and extra as the runnable told
				// when the work is over.
				EventStoreHolder target = (EventStoreHolder) this.target;
				RetryPolicy argument = (RetryPolicy) this.argument;
				int position = this.position;
				Runnable extra = (Runnable) this.extra;
				EventStore utils = (EventStore) target.workStore;
				// A StoreException from any step reschedules the same request at position + 1; for
				// example, attempt 2 becomes attempt 3.
				try {
					EventStore cleanup = (EventStore) target.cleanupStore;
					Objects.requireNonNull(cleanup);
					// The cleanup store's action runs inside a critical section on the work store
					// before the network is checked.
					utils.runCritical(new StoreAction(cleanup, (byte) 1));

					// getActiveNetworkInfo returns null when no network exists, so both null and
					// not-connected take the deferred path.
					NetworkInfo activeNetwork = ((ConnectivityManager) ((Context) target.context).getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
					if (activeNetwork != null && activeNetwork.isConnected()) {
						// With a connected network the request is dispatched right away at its
						// current attempt number.
						target.dispatch(argument, position);
					} else {
						// Without a network, a state task runs inside a critical section of the
						// work store instead of dispatching.
						utils.runCritical(new MatchStateTask(target, argument, position));
					}
				} catch (StoreException e) {
					((ToStringBuilder) target.scheduler).schedule(argument, position + 1, false);
				} finally {
					// Placing extra in finally means the caller is told the work ended whether it
					// dispatched, deferred, rescheduled or threw.
					extra.run();
				}
				break;
			}
        }
    }
}
