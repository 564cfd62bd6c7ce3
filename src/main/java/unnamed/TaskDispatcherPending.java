package unnamed;

// Actions of TaskDispatcher.run, kept verbatim but out of the build (on the exclusion list):
// 14 the newer home's drag-swap: AnimationController's drag members (pending, source, dropTarget, busy, origin,
//   pageDialog, bounds, screen, reset, dragView), PageCountDialog, HomeScreenView.findItemAt/viewFor, GridSpan.col/row,
//   CellMetrics.place and Interpolators.DEFAULT: the newer home's drag pipeline, a subsystem no file shows (the built
//   home drags in DragController/DesktopView without a swap).
// 16 the newer home's row delete: IntAction 11 (a Room delete whose SQL no file shows), FileExplorerApp
//   .getDatabaseProvider, ToastMaker.runAsync and StringUtils.format(long, String, String).
// Back in TaskDispatcher: 0-3, 5, 7-13, 15, 17-25, 28 and default; 26 and 27 went to AndroidxCoreInternals and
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
            case 14:
                AnimationController animationController = (AnimationController) target;
                GridSpan gridSpan = animationController.pending;
                // The pending span is consumed whatever the outcome.
                animationController.pending = null;
                // No swap happens while nothing is dragged, while a drop target exists, or while
                // another move is busy. The hovered cell must also still equal origin.
                if (gridSpan == null || animationController.source == null || animationController.dropTarget != null || animationController.busy) {
                    return;
                }
                if (!gridSpan.equals(animationController.origin)) {
                    return;
                }
                PageCountDialog pageCountDialog = animationController.pageDialog;
                if (pageCountDialog != null) {
                    ViewPager viewPager = pageCountDialog.getViewPager();
                    // The swap is skipped when the pager shows a different page than this screen.
                    if (viewPager != null && viewPager.getCurrentItem() != ((HomeScreenView) pageCountDialog.host).getPage()) {
                        return;
                    }
                }
                Rect rect = animationController.bounds;
                HomeScreenView homeScreenView = animationController.screen;
                animationController.reset();
                // source is read again after reset() and checked before it is used.
                ItemInfo2 sourceItem = animationController.source;
                if (sourceItem == null) {
                    return;
                }
                ItemInfo2 targetItem = homeScreenView.findItemAt(gridSpan.col, gridSpan.row);
                // Only single-cell items swap places.
                if (targetItem == null || targetItem == animationController.source || sourceItem.span.spanX > 1 || sourceItem.span.spanY > 1 || targetItem.span.spanX > 1 || targetItem.span.spanY > 1) {
                    return;
                }
                AnimatedItemView targetView = homeScreenView.viewFor(targetItem);
                if (targetView == null) {
                    return;
                }
                // The animation aims at rect's top-left corner, so place must leave the source
                // cell's bounds in rect.
                homeScreenView.getGrid().place(animationController.source.span, rect);
                targetView.animate().translationX(rect.left - targetView.getLeft()).translationY(rect.top - targetView.getTop()).setDuration(250L).setInterpolator(Interpolators.DEFAULT).withEndAction(new DeferredAction2(animationController, targetView, (byte) 17)).start();
                animationController.dragView = targetView;
                return;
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
