/*
 * Carries a MainActivity, an AppDetail and an action byte, and does its work only when run, so it
 * can be queued and executed later. The activity supplies both the launch context and the start
 * menu list and adapter. The hide branch changes that list before it saves the app and queues a
 * follow-up MainActivityTask. The details branch uses only the package name of the AppDetail.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.adapters.StartMenuGridAdapter;
import com.mh.xiaomilauncher.model.AppDetail;

import java.util.Collections;

/**
 * Runs one app action chosen by the byte. 0 opens the app's system details screen, 1 to 3 pass 0
 * to 2 on to applyAppAction (a plain declared hook), and any other value hides the app (the start
 * menu's Hide runs it; with no PIN set it asks for one first).
 */
public final class AppActionTask implements Runnable {
   public final byte action;
   public final MainActivity activity;
   public final AppDetail detail;

   public AppActionTask(MainActivity mainActivity, AppDetail appDetail, byte action) {
      this.action = action;
      this.activity = mainActivity;
      this.detail = appDetail;
   }

   @Override
   public final void run() {
      switch(this.action) {
         case 0: {
            Context context = this.activity;
            AppDetail detail = this.detail;
            boolean debug = MainActivity.debugEnabled;
            String packageName = detail.pkg;

            try {
               // The package: URI built from detail.pkg points the settings screen at this one
               // app.
               context.startActivity(
                  new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + packageName)).addFlags(268435456)
               );
            } catch (RuntimeException exception) {
               // If the details screen cannot be started, the general app management settings are
               // tried instead; a failure there is swallowed too, so this branch never lets a
               // RuntimeException out of run.
               try {
                  context.startActivity(new Intent("android.settings.MANAGE_APPLICATIONS_SETTINGS").addFlags(268435456));
               } catch (RuntimeException ignored) {
               }
            }
            break;
         }
         case 1: {
            MainActivity activity = this.activity;
            AppDetail detail = this.detail;
            boolean debug = MainActivity.debugEnabled;
            activity.applyAppAction(detail, 0);
            break;
         }
         case 2: {
            MainActivity activity = this.activity;
            AppDetail detail = this.detail;
            boolean debug = MainActivity.debugEnabled;
            activity.applyAppAction(detail, 1);
            break;
         }
         case 3: {
            MainActivity activity = this.activity;
            AppDetail detail = this.detail;
            boolean debug = MainActivity.debugEnabled;
            activity.applyAppAction(detail, 2);
            break;
         }
         default: {
            MainActivity activity = this.activity;
            AppDetail detail = this.detail;
            boolean debug = MainActivity.debugEnabled;
            // An empty stored PIN means none is set: only the set-PIN dialog is shown, and the app
            // is not hidden on this run.
            if (PreferenceHelper.getHideAppPin(activity.context).isEmpty()) {
               new SetPinDialog(activity, "set_pin").show();
            } else {
               int pos = activity.indexOfApp(detail);
               // For a negative index the list and adapter are left alone, but the app is still
               // saved as hidden below.
               if (pos >= 0) {
                  activity.startMenuApps.remove(pos);
                  StartMenuGridAdapter adapter = activity.startMenuAdapter;
                  if (adapter != null) {
                     // The adapter is notified after the removal so its positions match the
                     // shortened list; a null adapter only skips the notification.
                     adapter.notifyItemRangeRemoved(pos, 1);
                  }
               }

               HiddenApps.save(activity, Collections.singletonList(detail), Collections.emptyList());
               HiddenApps.cached = false;
               ExecutorUtils2.execute(new MainActivityTask(activity, (byte)10));
            }
         }
      }
   }
}
