package unnamed;

// (homeP: cases 1-3 came back; applyAppAction is a plain declared hook.)

// Cases of AppActionTask.run(), kept verbatim but out of the build (on the exclusion list): they need
// MainActivity.applyAppAction, indexOfApp, appItems, appAdapter (ExplorerAdapterBase), EventStoreHolder and
// HiddenApps, which no file holds yet. Bring a case back into AppActionTask once it compiles.

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.model.AppDetail;

import java.util.Collections;

/**
 * Runs one app action chosen by the byte. 0 opens the app's system details screen, 1 to 3 pass 0
 * to 2 on to applyAppAction, and any other value hides the app (those cases wait in
 * AppActionTaskPending).
 */
public final class AppActionTaskPending implements Runnable {
   public final byte action;
   public final MainActivity activity;
   public final AppDetail detail;

   public AppActionTaskPending(MainActivity mainActivity, AppDetail appDetail, byte action) {
      this.action = action;
      this.activity = mainActivity;
      this.detail = appDetail;
   }

   @Override
   public final void run() {
      switch(this.action) {
         default: {
            MainActivity activity = this.activity;
            AppDetail detail = this.detail;
            boolean debug = MainActivity.debugEnabled;
            // With no PIN set, the app is not hidden; the PIN setup is shown instead.
            if (PreferenceReader.getHideAppPin(activity.appContext).isEmpty()) {
               new EventStoreHolder(activity.appContext, "set_pin").show();
            } else {
               // Removes the row only when the app is found, and tells the adapter about exactly
               // that one position.
               int pos = activity.indexOfApp(detail);
               if (pos >= 0) {
                  activity.appItems.remove(pos);
                  ExplorerAdapterBase adapter = activity.appAdapter;
                  if (adapter != null) {
                     adapter.observable.notifyRangeRemoved(pos, 1);
                  }
               }

               HiddenApps.save(activity, Collections.singletonList(detail), Collections.emptyList());
               // Clears the cached flag so the next read of the hidden list does not rely on the
               // old cache.
               HiddenApps.cached = false;
               ExecutorUtils2.execute(new MainActivityTask(activity, (byte)10));
            }
         }
      }
   }
}
