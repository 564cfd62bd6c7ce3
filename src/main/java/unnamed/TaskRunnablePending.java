package unnamed;

// Cases of TaskRunnable, kept verbatim but out of the build (on the exclusion list): lambdas of other areas and tools that need classes still missing. Split by the tools (notes) so that its case can build.
// Bring a case back into TaskRunnable once it compiles.

import android.app.ActivityOptions;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.pdf.PdfRenderer;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.os.Process;
import android.provider.DocumentsContract;
import android.speech.tts.TextToSpeech;
import android.text.Layout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.games.PlayerProfileActivity;
import com.mh.xiaomilauncher.notifications.NotificationService;
import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import org.json.JSONArray;
import org.json.JSONObject;

final class TaskRunnablePending {
    void run(Object target, Object argument, byte kind) {
        switch (kind) {
         case 5:
            ((OnlineSearchPresenter)this.target).performSearch((String)this.argument);
            return;
         case 11: {
            PlayerProfileActivity activity = (PlayerProfileActivity)this.target;
            byte[] photo = (byte[])this.argument;
            // The result is dropped once the activity is finishing or destroyed.
            if (!activity.isFinishing() && !activity.isDestroyed()) {
               if (photo == null) {
                  activity.processingPhoto = false;
                  activity.showError(activity.getString(R.string.lb_photo_invalid));
                  return;
               }

               ProfileTask callback = new ProfileTask(activity, (byte)2);
               AsyncHelper.execute(callback, new PhotoSaveTask(photo, activity.getApplicationContext(), (byte)22));
               return;
            }

            return;
         }
         case 12:
            ((PlayerProfileActivity)this.target).onImagePicked((Uri)this.argument);
            return;
         case 23: {
            RewardsTarget rewardsTarget = (RewardsTarget)this.target;
            Context context = (Context)this.argument;
            // Only the target that is still current reacts; a stale one is ignored.
            if (rewardsTarget == RewardsManager.getCurrentTarget()) {
               RewardsManager.lastRequestTime = 0L;
               ToastMaker.makeText(context, R.string.error_invalid_advertising_id, 1).show();
               rewardsTarget.setLoading(false);
               rewardsTarget.showError(context.getString(R.string.invalid_advertising_id));
               return;
            }

            return;
         }
         case 25: {
            ActivityLauncher launcher = (ActivityLauncher)this.target;
            ResultCallback callback = (ResultCallback)this.argument;
            View anchor = launcher.anchorView;
            Bundle options = null;
            try {
               // If the animation cannot be built, options stay null and the launch goes ahead
               // without it.
               options = ActivityOptions.makeScaleUpAnimation(anchor, 0, 0, anchor.getWidth(), anchor.getHeight()).toBundle();
            } catch (RuntimeException e) {
            }

            // Held weakly so this static field does not keep the launcher alive.
            ActivityLauncher.lastLauncher = new WeakReference(launcher);
            callback.launch(options);
            // Queues a follow-up for this launcher 900 ms later.
            anchor.postDelayed(new LaunchRunnable(launcher, (byte)1), 900L);
            return;
         }
         case 26: {
            CaptureState state = (CaptureState)this.target;
            CameraAction action = (CameraAction)this.argument;
            // The action runs only on an open state that has both a device and a capture session.
            if (state.closed) {
               return;
            } else if (state.device == null) {
               return;
            } else if (state.captureSession == null) {
               return;
            } else {
               action.onCaptureReady(state);
               return;
            }
         }
         case 27: {
            CaptureListener listener = (CaptureListener)this.target;
            CaptureState state = (CaptureState)this.argument;
            CameraSession session = listener.session;
            // Callbacks for a capture that is no longer the active one are ignored.
            if (session.activeCapture == state) {
               session.previewController.restart();
               return;
            }

            return;
         }
         default: {
            // Every taskType not listed above lands here.
            StartMenuTask task = (StartMenuTask)this.target;
            MainActivity activity = (MainActivity)this.argument;

            try {
               BottomSheetBehavior behavior = activity.bottomSheetBehavior;
               if (behavior != null) {
                  behavior.L = true;
               }

               // If anything above throws, clickLocked stays set and the exception is only logged.
               task.clickLocked = false;
            } catch (Exception e) {
               AppLog.logException("StartMenuGridAdapter", e);
            }
         }
        }
    }
}
