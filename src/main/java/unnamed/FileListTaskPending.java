package unnamed;

// Cases 4 and 3 of FileListTask.run(), kept verbatim but out of the build (on the exclusion list): they are
// desktop lambdas (HomeRepository's empty-folder removal and a row fade-out) that need the missing
// home DB classes (DatabaseLock, FolderDatabase, DesktopRow) and ViewDetachAction/DiagonalComparator.
// Until they are mended, FileListTask kinds 3 and 4 do nothing.


import androidx.documentfile.provider.DocumentFile;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.model.FileListEntry;
import com.mh.xiaomilauncher.model.FileListing;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

final class FileListTaskPending {
    void run() {
        switch (0) {
            case 4: {
                long folderId = this.id;
                String s = (String)this.owner;
                Runnable runnable = (Runnable)this.payload;
                Activity activity = (Activity)this.file;
                synchronized(DatabaseLock.LOCK) {
                    try {
                        FolderDatabase desktopDatabase = FileExplorerApp.getAppDatabase().getFolderDatabase();
                        List list = desktopDatabase.getFolderItems(folderId);
                        if(!list.isEmpty() && "Desktop".equals(((DesktopRow)list.get(0)).container) && s.equals(((DesktopRow)list.get(0)).name)) {
                            desktopDatabase.deleteById(((DesktopRow)list.get(0)).id);
                        }
                    }
                    catch(Exception e) {
                        Log.e("HomeRepository", "empty folder removal failed", e);
                    }
                }
                if(runnable != null) {
                    activity.runOnUiThread(runnable);
                }
                return;
            }
            case 3: {
                LinearLayout linearLayout = (LinearLayout)this.owner;
                Activity activity = (Activity)this.payload;
                long n = this.id;
                ViewGroup container = (ViewGroup) this.file;
                linearLayout.animate().alpha(0.0f).translationY(-DiagonalComparator.dpToPx(16.0f, activity)).setStartDelay(n).setDuration(300L).withEndAction(new ViewDetachAction(container, linearLayout, (byte)1)).start();
            }
        }
    }
}
