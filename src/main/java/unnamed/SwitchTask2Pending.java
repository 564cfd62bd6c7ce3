package unnamed;

// Cases of SwitchTask2.run(), kept verbatim but out of the build (on the exclusion list).
// Came back (pendT): 3 (copy of WorkerTask 3), 12, 13, 17, default; (pendY): Hangman 14-16.
// (pendAQ, fourth pass): 19 (FolderRenderer.render a declared static hook), 22 (MainActivity.scheduleAttempt a hook),
// 24 (AppDatabase.query is the rows of getSearchWidgetAsc: folder, widget 10004, page; WidgetRefreshTask written).
// What stays and why (fourth pass, pendAQ):
// 23: needs AppIconLoader.loadIcon(activity, size), the dock apps button's themed icon: AppIconLoader.kt is pendAU's
//     file this round (its Pending is merged into it), so the member is theirs to add; UiTask kind 15 and ErrorLog
//     are in no file either. Its only poster is MainActivityCallbacksPending.loadAppsIcon (pendAP).

import android.app.Activity;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.dock.HomeDock;
import com.mh.xiaomilauncher.model.AppDetail;
import com.mh.xiaomilauncher.model.FontItem;

import java.lang.ref.WeakReference;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SwitchTask2Pending implements Runnable {
   public final byte kind;
   public final Object target;
   public final int token;
   public final Object payload;

   /**
    * kind picks the branch in run(), which casts target and payload to the types that branch
    * expects. A mismatched pair throws ClassCastException when the task runs.
    */
   public SwitchTask2Pending(Object target, Object payload, int token, byte kind) {
      this.kind = kind;
      this.target = target;
      this.payload = payload;
      this.token = token;
   }

   /**
    * Same fields as the other constructor, with token and payload in the opposite parameter order.
    */
   public SwitchTask2Pending(Object target, int token, Object payload, byte kind) {
      this.kind = kind;
      this.target = target;
      this.token = token;
      this.payload = payload;
   }

   @Override
   public final void run() {
      // Most branches compare the token with the target's current one so results of stale loads are ignored.
      switch (this.kind) {
         case 23: {
            Activity activity = (MainActivity) this.target;
            ImageView imageView = (ImageView) this.payload;
            Object icon = null;
            try {
               // A loading failure is logged and a null icon is still passed to the UI task.
               icon = AppIconLoader.loadIcon(activity, this.token);
            } catch (Exception e) {
               ErrorLog.log("MainActivity", e);
            }
            activity.runOnUiThread(new UiTask(activity, imageView, icon, (byte) 15));
            return;
         }
      }
   }
}
