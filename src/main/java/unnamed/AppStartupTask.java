/*
 * Runs one of several application start-up jobs chosen by kind, so each job can be handed around
 * as a separate Runnable that holds the application. Kind 0 runs deferred initialisation, 3
 * creates the ads notification channel, 2 builds the image cache singleton, and 4 initialises the
 * mobile ads SDK and flushes queued ad actions; any other value starts the large text panel. The
 * jobs share static state with the application class: its pending ad action list and its ads-ready
 * flag.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.MobileAds;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.games.GameReminder;
import com.mh.xiaomilauncher.tools.AppReminders;

import java.util.ArrayList;
import java.util.HashMap;

public final class AppStartupTask implements Runnable {
   public final byte kind;
   public final FileExplorerApp app;

   public AppStartupTask(FileExplorerApp app, byte kind) {
      this.kind = kind;
      this.app = app;
   }

   @Override
   public final void run() {
      FileExplorerApp app = this.app;
      switch (this.kind) {
         case 0:
            app.initDeferred();
            return;
         case 3:
            try {
               NotificationManager notificationManager = (NotificationManager) app.getSystemService("notification");
               // The channel is created only when it is absent, so running this job again changes
               // nothing; importance 3 is the platform's default importance.
               if (notificationManager != null && notificationManager.getNotificationChannel("app_ads_channel") == null) {
                  notificationManager.createNotificationChannel(new NotificationChannel("app_ads_channel",
                        "App Ads Notifications", 3));
               }
            } catch (Exception e) {
               Log.e("FileExplorerApp", "Failed to create notification channel", e);
            }
            return;
         case 2:
            // The null check is made while holding the class lock, so concurrent runs of this job
            // build the cache only once.
            synchronized (ImageCacheFactory.class) {
               if (ImageCacheFactory.instance == null) {
                  ImageCacheFactory.init(app.getApplicationContext(), new ArrayList<>(), new HashMap<>());
               }
            }
            return;
         case 4:
            try {
               MobileAds.initialize(app);
               ArrayList pending = FileExplorerApp.pendingAdActions;
               // The flag is set and the queue inspected under the list's own lock, so code that
               // queues actions under the same lock either sees the flag or leaves its action for
               // the flush.
               synchronized (pending) {
                  FileExplorerApp.adsReady = true;
                  if (pending.isEmpty()) {
                     return;
                  }
               }
               // The flush goes to the main looper only when actions were waiting.
               new Handler(Looper.getMainLooper()).post(new MainThreadTask((byte) 5));
            } catch (Exception e) {
               AppLog.log("FileExplorerApp", e);
            }
            return;
         default:
            LargeTextPanel.start(app);
            return;
      }
   }
}
