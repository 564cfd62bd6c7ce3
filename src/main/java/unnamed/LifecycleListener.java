package unnamed;

import android.content.Context;

public interface LifecycleListener {
   void onStart(Context context);

   void onStop(Context context);

   void onRefresh(Context context);

   /** pendAN: DispatchTask2 26's lifecycle group, told of the home's last event at start (no file shows the work). */
   void onLifecycleEvent(Object event);

    /** pendAQ: the default-theme reset (UiTaskRunnable2 17) resets each listener; no file shows the work. */
    void reset(android.content.Context context);
}
