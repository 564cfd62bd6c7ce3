package unnamed;

import android.content.Context;

public interface LifecycleListener {
   void onStart(Context context);

   void onStop(Context context);

   void onRefresh(Context context);
}
