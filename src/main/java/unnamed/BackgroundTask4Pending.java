package unnamed;

// Modes 1 and 2 of BackgroundTask4 (their constructors and cases), kept verbatim but out of the build (on the exclusion
// list). What stays, and why (fourth pass, pendAT):
// 1: the icon list load for AppIconLoaderPending.loadList (pendAU's, kept out), which hands it the span count and
//    the large-folder box size: AppIconLoader.load(Activity, item, span) and LargeIconLoader.load(Activity, item,
//    box) are the icon and folder-collage loads of that file's kept-out iconFor (LargeIconLoader.drawIconInto,
//    computeCellBounds: pendAU's part), and ItemInfo2.needsLargeIcon/largeIcon no file shows; writing them here
//    would make a second loader beside pendAU's.
// 2: the folder collapse: AppDatabase.folderDao() (DatabaseManager.findByParent(folder id)/findByName(parent id,
//    name)) is a folder DAO the app does not hold (the built ViewItemDAO names a row's folder by its parentFolder
//    string, not an id), with CountdownAction 23 and runTransaction over it: invented SQL (for the lead: no DAO).
// Modes 0, 3 and 4 are in BackgroundTask4.

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import com.mh.xiaomilauncher.DB.AppDatabase;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.home.HomeScreenView;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

final class BackgroundTask4Pending {
    public BackgroundTask4(ArrayList source, Activity activity, int epoch, int token, IconCallback callback) {
        mode = 1;
        data = source;
        target = activity;
        index = epoch;
        quality = token;
        payload = callback;
    }

    /**
     * Here the parameter names shadow the fields: index receives the folder id and the target
     * field receives the folder name.
     */
    public BackgroundTask4(int target, String data, int args, Activity activity, HomeScreenView payload) {
        mode = 2;
        index = target;
        this.target = data;
        quality = args;
        this.data = activity;
        this.payload = payload;
    }

    public final void run() {
        byte mode = this.mode;
        int y = 0;
        switch(mode) {
        case 1: {
            ArrayList items = (ArrayList)data;
            Activity activity = (Activity)target;
            int epoch = index;
            int token = quality;
            for(; y < items.size(); y += 1) {
                ItemInfo2 i = (ItemInfo2)items.get(y);
                if(!i.isLoaded()) {
                    // Items whose iconSource is empty are skipped and stay unloaded.
                    if (Geometry.isEmpty(i.iconSource)) continue;
                    try {
                        i.icon = AppIconLoader.load(activity, i, epoch);
                    }
                    catch (Exception e) {
                        Log.e("HomeIconLoader", ("icon failed for "
                                + i.label) + ": " + e.getMessage());
                    }
                    // This is a separate try, so a failed regular icon does not stop the large
                    // icon from loading.
                    try {
                        i.largeIcon = i.needsLargeIcon()
                                ? LargeIconLoader.load(activity, i, token)
                                : null;
                    }
                    catch (Exception e) {
                        // Set explicitly so a failed load leaves no earlier large icon behind.
                        i.largeIcon = null;
                        Log.e("HomeIconLoader", ("large folder failed for "
                                + i.label) + ": " + e.getMessage());
                    }
                }
                
            }
            // The callback runs on the UI thread only after every item has been tried, and it
            // receives the whole list.
            activity.runOnUiThread(new DeferredAction2((IconCallback)payload,
                items, (byte)19));
            return;
        }
        case 2: {
            int folderId = index;
            String folderName = (String)target;
            int parentId = quality;
            Activity activity = (Activity)data;
            HomeScreenView homeView = (HomeScreenView)payload;
            boolean collapsed = false;
            // Only allow one thread to access the database for the critical
            // section at a time
            synchronized(HomeRepository.lock) {
                try {
                    AppDatabase database = FileExplorerApp.database();
                    DatabaseManager folderDao = database.folderDao();
                    List parent = folderDao.findByParent(folderId);
                    List folders = folderDao.findByName(parentId, folderName);
                    // Only when exactly one folder matches and the first
                    // parent row is of type "Desktop"
                    if(!parent.isEmpty() && (folders.size() == 1 && "Desktop".equals(((DesktopRow)parent.get(0))
                            .type))) {
                        DesktopRow row = (DesktopRow)parent.get(0);
                        DesktopRow targetRow = (DesktopRow)folders.get(0);
                        CountdownAction countdownAction = new CountdownAction(
                            targetRow, row, folderDao, (byte)23);
                        database.runTransaction(new DatabaseTransaction(
                            countdownAction, (byte)16));
                        // Set only if runTransaction returns without throwing; on an exception it
                        // stays false and the UI is left alone.
                        collapsed = true;
                    }
                }
                catch (Exception e) {
                    Log.e("HomeRepository", "folder collapse failed", e);
                }
            }
            // The UI work is posted after the lock is released.
            if(collapsed)
                activity.runOnUiThread(new MenuDismissListener(homeView,
                    (byte)1));
            return;
        }
        }
    }
}
