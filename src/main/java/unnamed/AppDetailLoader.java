package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherApps;
import android.os.AsyncTask;

import com.mh.xiaomilauncher.handler.UserHandle;

/**
 * Loads one app's details off the main thread (TaskRunnable3 10 starts one per listed app): its
 * ApplicationInfo for the app's user (the current user when no profile is given), then hands it
 * to the listener on the main thread; null when the app is gone.
 */
public final class AppDetailLoader extends AsyncTask<Void, Void, ApplicationInfo> {
    public final Context context;
    public final String pkg;
    public final UserHandle user;
    public final AlertDialogBuilder2 listener;

    public AppDetailLoader(Context context, String pkg, UserHandle user, AlertDialogBuilder2 listener) {
        this.context = context;
        this.pkg = pkg;
        this.user = user;
        this.listener = listener;
    }

    @Override
    protected ApplicationInfo doInBackground(Void... voids) {
        try {
            LauncherApps apps = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
            android.os.UserHandle handle = user != null ? user.getRealHandle() : android.os.Process.myUserHandle();
            return apps.getApplicationInfo(pkg, 0, handle);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(ApplicationInfo info) {
        listener.onLoaded(info);
    }
}
