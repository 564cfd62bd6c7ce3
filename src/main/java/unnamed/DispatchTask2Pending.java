package unnamed;

// Cases of DispatchTask2.run(), kept verbatim but out of the build (on the exclusion list). Third pass (pendAC):
// - 23, 24: the newer home's app-cache reload: three Room queries (SizeSpec 11, IconCacheQuery 2, QueryConfig 2)
//   whose SQL no file shows, appEntryDao/appRecordDao and their tables (AppDatabase has neither),
//   ThreadPools.apply, MainActivity.appEntries/refreshPages/workspace.update (workspace is the newer home's
//   pager, getPage/getDownRawY in PanelActionListener); 23 is posted only by 24. The kept-out MainActivityTask2
//   0/1 is the same pair.
// The other cases are back in DispatchTask2 (the default, the theme reset, 25/26, the start's loads, and 20, the size dialog, by pendAN).

import android.app.Activity;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.DB.AppDatabase_Impl;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.IntroActivity;
import com.mh.xiaomilauncher.activity.LauncherSettingsActivity;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.activity.gesture.GestureSettings;
import desktop.Entity.ViewItem;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

final class DispatchTask2Pending {
    void run(Object target, Object argument, byte kind) {
        switch (kind) {
            case 23: {
                // Here target is the kind 24 task, whose target is the PageCountDialog.
                DispatchTask2 object = (DispatchTask2) ((DispatchTask2) DispatchTask2.this).target;
            ((MainActivity)((PageCountDialog)object.target).context).refreshPages();
                ((MainActivity)((PageCountDialog)object.target).context).workspace.update(null);
                break ;
            }

            case 24: {
                AppDatabase_Impl db = (AppDatabase_Impl) FileExplorerApp.getDatabase().viewItemDao().host;
                ToastMaker.performBlocking(db, false, true, new SizeSpec((byte) 11));
                AppDatabase_Impl db2 = (AppDatabase_Impl) FileExplorerApp.getInstance().appEntryDao().database;
                ToastMaker.performBlocking(db2, false, true, new IconCacheQuery((byte) 2));
                AppDatabase_Impl db3 = (AppDatabase_Impl) FileExplorerApp.getInstance().appRecordDao().database;
                ToastMaker.performBlocking(db3, false, true, new QueryConfig((byte) 2));

                // The old entries are applied before the list is replaced with a fresh load.
                // Swapping these steps would apply the new entries instead.
                for (AppEntry item : ((MainActivity) ((PageCountDialog) target).context).appEntries) {
                    ThreadPools.apply(item.key, item.value, false);
                }

                ((MainActivity) ((PageCountDialog) target).context).appEntries = new ArrayList<>(FileExplorerApp.getInstance().appEntryDao().loadEntries());
                ((MainActivity) ((PageCountDialog) target).context).appRecords.clear();
                ((MainActivity) ((PageCountDialog) target).context).appRecords.addAll(FileExplorerApp.getInstance().appRecordDao().loadRecords());
                ((Activity) ((PageCountDialog) target).context).runOnUiThread(new DispatchTask2(this,(byte)23));
                break ;
            }


        }
    }
}
