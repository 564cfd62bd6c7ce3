package unnamed;

// Cases of the app's merged dispatcher classes that are decompiled internals of AndroidX Activity
// (ComponentActivity's ActivityResultRegistry: a launch's result delivered to its callback or parked
// for later, and an IntentSender launch that failed, answered as RESULT_CANCELED), moved verbatim out
// of SwitchTask2Pending (SwitchTask2 cases 7 and 8); nothing of the app posts them, and the library
// serves its own code. Kept out of the build (README's library list).

import android.content.Intent;
import android.content.IntentSender;

final class ActivityResultInternals {
   public Object target;
   public int token;
   public Object payload;

   void runSwitchTask2(byte kind) {
      switch (kind) {
         case 7: {
            CallbackRegistry registry = (CallbackRegistry) this.target;
            Object value = ((HostHolder) this.payload).value;
            // A request code with no registered key drops the result.
            String key = (String) registry.requestCodeToKey.get(this.token);
            if (key != null) {
               RegistryEntry entry = (RegistryEntry) registry.keyToEntry.get(key);
               // With no callback attached, the value is parked in parsedPendingResults under the
               // key for later delivery.
               if ((entry != null ? entry.callback : null) == null) {
                  registry.pendingResults.remove(key);
                  registry.parsedPendingResults.put(key, value);
               } else {
                  Callback callback = entry.callback;
                  // The key is removed from launchedKeys before the callback runs, so each launch
                  // delivers at most one result.
                  if (registry.launchedKeys.remove(key)) {
                     callback.accept(value);
                  }
               }
            }
            return;
         }
         case 8: {
            CallbackRegistry registry = (CallbackRegistry) this.target;
            IntentSender.SendIntentException exception = (IntentSender.SendIntentException) this.payload;
            // Result code 0 is Activity.RESULT_CANCELED. The intent carries the
            // SendIntentException so the receiver can see why the launch failed.
            registry.dispatchResult(this.token, 0,
                  new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                  .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", exception));
            return;
         }
      }
   }

   // homeP2: ActionRunnable2 case 6, moved verbatim out of ActionRunnable2Pending: AndroidX Activity's
   // EdgeToEdge.enable (each bar's SystemBarStyle detects dark mode from the view's resources, then the
   // version's EdgeToEdgeImpl sets the bars up on the window). Nothing of the app posts it.
   public Object first, second, third, fourth, fifth;

   void runActionRunnable2(byte kind) {
      switch (kind) {
            case 6: {
                final EdgeToEdgeHelper edgeToEdgeHelper = (EdgeToEdgeHelper)this.first;
                final BarStyle statusBarStyle = (BarStyle)this.second;
                final BarStyle navigationBarStyle = (BarStyle)this.third;
                final BaseActivity baseActivity = (BaseActivity)this.fourth;
                final View view = (View)this.fifth;
                final Window window = baseActivity.getWindow();
                final CallbackHolder statusDetector = statusBarStyle.darkModeDetector;
                // The status bar and the navigation bar each decide dark mode with their own
                // detector, applied to the view's resources.
                final boolean booleanValue = (boolean)statusDetector.apply(view.getResources());
                final CallbackHolder navigationDetector = navigationBarStyle.darkModeDetector;
                edgeToEdgeHelper.applyStyles(statusBarStyle, navigationBarStyle, window, view, booleanValue, (boolean)navigationDetector.apply(view.getResources()));
                return;
            }
      }
   }
}
