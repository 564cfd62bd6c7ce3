package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.model.AppDetail;

import java.util.Collections;

/**
 * Runs one app action chosen by the byte. 0 opens the app's system details screen, 1 to 3 pass 0
 * to 2 on to applyAppAction (a plain declared hook), and any other value hides the app (that case waits in
 * AppActionTaskPending).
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
               // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK. The data URI takes the form
               // "package:" followed by the package name.
               context.startActivity(
                  new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + packageName)).addFlags(268435456)
               );
            } catch (RuntimeException exception) {
               // Falls back to the general app list when the details screen cannot be opened. If
               // that also fails, the failure is dropped and nothing is shown.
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
      }
   }
}
