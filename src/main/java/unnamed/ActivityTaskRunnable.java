/*
 * Wraps a deferred call to MainActivity.applySelection as a Runnable, passing the stored label and
 * selected indices when run. The variant byte chooses the final boolean argument: 0 passes true,
 * and any other value passes false.
 */
package unnamed;

import com.mh.xiaomilauncher.activity.MainActivity;

public final class ActivityTaskRunnable implements Runnable {
   public final byte variant;
   public final MainActivity activity;
   public final String label;
   public final int[] selectedIndices;

   public ActivityTaskRunnable(MainActivity activity, String label, int[] selectedIndices, byte variant) {
      this.variant = variant;
      this.activity = activity;
      this.label = label;
      this.selectedIndices = selectedIndices;
   }

   @Override
   public final void run() {
      byte variant = this.variant;
      int[] selectedIndices = this.selectedIndices;
      String label = this.label;
      MainActivity activity = this.activity;
      // The variant is fixed at construction, so every run of one instance takes the same branch
      // and passes the same flag.
      switch(variant) {
      case 0:
         boolean initialized = MainActivity.active;
         activity.applySelection(label, selectedIndices, true);
         break;
      default:
         boolean ready = MainActivity.active;
         activity.applySelection(label, selectedIndices, false);
      }
   }
}
