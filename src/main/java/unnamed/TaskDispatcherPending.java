package unnamed;

// Actions of TaskDispatcher.run, kept verbatim but out of the build (on the exclusion list):
// 16 the newer home's row delete: IntAction 11 (a Room delete whose SQL no file shows), FileExplorerApp
//   .getDatabaseProvider, ToastMaker.runAsync and StringUtils.format(long, String, String).
// Back in TaskDispatcher: 14 (pendAR: the drag-swap members declared on AnimationController with a reset hook,
// PageCountDialog written, CellMetrics.place is spanToRect, GridSpan.col its column, HomeScreenView.findItemAt
// written as the item covering the cell), 0-3, 5, 7-13, 15, 17-25, 28 and default; 26 and 27 went to AndroidxCoreInternals and
// LottieInternals.

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Bundle;
import android.os.SystemClock;
import android.os.Trace;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.mh.xiaomilauncher.DB.AppDatabase_Impl;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.dock.HomeDock;
import com.mh.xiaomilauncher.games.GameActivity;
import com.mh.xiaomilauncher.games.GamesActivity;
import com.mh.xiaomilauncher.home.HomeScreenView;
import com.mh.xiaomilauncher.model.FontItem;

import java.io.ByteArrayInputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.MappedByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.IdentityHashMap;
import java.util.concurrent.Semaphore;

/**
 * One Runnable for many small jobs. The action picks the job, and the target is cast to the type
 * that job needs, so a mismatched pair fails with ClassCastException only when it runs.
 */
final class TaskDispatcherPending implements Runnable {
    public final byte action;
    public final Object target;

    public TaskDispatcherPending(Object target, byte action) {
        this.action = action;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (action) {
            case 16:
                for (long rowId : (long[]) target) {
                    // Negative ids are skipped. Each delete is queued on its own, so a failure is
                    // logged and the remaining rows are still processed.
                    if (rowId >= 0) {
                        try {
                            ToastMaker.runAsync((AppDatabase_Impl) FileExplorerApp.getInstance().getDatabaseProvider().database, false, true, new IntAction((int) rowId, (byte) 11));
                        } catch (Exception e) {
                            Geometry.logError(e, StringUtils.format(rowId, "could not delete row ", ": "), "HomeRepository");
                        }
                    }
                }
                return;
        }
    }
}
