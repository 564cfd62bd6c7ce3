/*
 * Runs posted jobs by a kind byte on a target object. run handles kind 14 by asking a
 * StaggeredGridLayoutManager to check for gaps. runDispatchTask2 handles kind 19, one frame of
 * drag auto-scroll: it measures how far the dragged item's edges pass the list's padded bounds,
 * has the drag callback ease that overshoot by item size and elapsed time, scrolls the list by the
 * result, and reposts itself on the next animation frame for as long as it keeps scrolling.
 * dragScrollStartTime is the state shared across frames, with Long.MIN_VALUE meaning no scroll is
 * under way.
 */
package unnamed;

// Cases of the app's merged dispatcher classes that are decompiled internals of androidx.recyclerview (StaggeredGridLayoutManager, ItemTouchHelper's drag scroll),
// moved verbatim out of their *Pending files; nothing of the app posts them, and the library serves its own
// code. Kept out of the build (README's library list).

import CustomTextClock.TextClock;
import android.app.Activity;
import android.graphics.Rect;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.SystemClock;
import android.os.UserHandle;
import android.os.UserManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.ActionMenuPresenter;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.model.AppDetail;
import com.mh.xiaomilauncher.util.TouchSensitiveImageView;
import desktop.CustomViews.TopViewDrawing;
import desktop.widgets.SafeAnalogClock;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;
import org.json.JSONArray;

final class RecyclerViewInternals {
    /**
     * Only kind 14 has work here; any other kind returns without doing anything.
     */
    void run(Object target, byte kind) {
        switch (kind) {
            // TaskRunnable3 case 14
    case 14:
      ((StaggeredGridLayoutManager)target).checkForGaps();
      return;
        }
    }

    // DispatchTask2 case 19 (ItemTouchHelper's scrollRunnable: scrolls the list while the dragged item
    // is held past its edges)
    void runDispatchTask2(Object target, byte kind) {
        // Any kind other than 19 falls through and does nothing.
        switch (kind) {
            case 19: {
                // Scrolls the list while the dragged item is held past its edges
                ItemDragHelper adRequestListener = (ItemDragHelper) target;
                // Set once this frame actually scrolls; at the end it decides whether to repost
                // the runnable or reset the start time.
                boolean additionalInfoLoadListener = false;
                DragCallback nVar = adRequestListener.callback;
                ItemHolder state = adRequestListener.selected;
                // With no item being dragged, nothing scrolls, nothing is reposted and the start
                // time is left as it is.
                if (state != null) {
                    long displaySetting = System.currentTimeMillis();
                    long startTime = adRequestListener.dragScrollStartTime;
                    // Elapsed time is 0 until a scroll has begun; e.g. with the start at 1000 and
                    // now at 1250, 250 ms goes to interpolateScroll.
                    long l = (startTime == Long.MIN_VALUE) ? 0 : (displaySetting - startTime);
                    ItemLayoutManager mLayout = adRequestListener.recyclerView.getLayoutManager();
                    // One Rect is made lazily and reused on every frame to hold the dragged
                    // child's decoration insets.
                    if (adRequestListener.tmpRect == null) {
                        adRequestListener.tmpRect = new Rect();
                    }
                    Rect scrollContentRect = adRequestListener.tmpRect;
                    RecyclerView attachedView = mLayout.recyclerView;
                    // A layout manager that is not attached to a list gives zero insets.
                    if (attachedView == null) {
                        scrollContentRect.set(0, 0, 0, 0);
                    } else {
                        scrollContentRect.set(attachedView.getItemDecorInsetsForChild(state.itemView));
                    }
                    int recyclerViewContentHeight = 0;
                    int recyclerViewContentWidth = 0;
                    if (mLayout.canScrollHorizontally()) {
                        // The dragged item's current left edge is its start X plus the drag offset
                        // dx.
                        int draggedTopAtLeft = (int) (adRequestListener.selectedStartX + adRequestListener.dx);
                        int scrollDistanceFromViewTop = draggedTopAtLeft - scrollContentRect.left - adRequestListener.recyclerView.getPaddingLeft();
                        float adapterwidth = adRequestListener.dx;
                        // Dragging left scrolls only once the left edge is past the padded start;
                        // e.g. edge 10, inset 0, padding 16 gives -6, a scroll of 6 to the left
                        // before easing.
                        if (adapterwidth < 0 && scrollDistanceFromViewTop < 0) {
                            recyclerViewContentWidth = scrollDistanceFromViewTop;
                        } else if (adapterwidth > 0) {
                            scrollDistanceFromViewTop = (draggedTopAtLeft + adRequestListener.selected.itemView.getWidth() + adRequestListener.tmpRect.right -
                                    (adRequestListener.recyclerView.getWidth() - adRequestListener.recyclerView.getPaddingRight()));
                            if (scrollDistanceFromViewTop > 0) {
                                recyclerViewContentWidth = scrollDistanceFromViewTop;
                            }
                        }
                    }
                    // The same test runs on the vertical axis with dy, the top and bottom insets,
                    // and the list's height.
                    if (mLayout.canScrollVertically()) {
                        int draggedTopAtLeft = (int) (adRequestListener.selectedStartY + adRequestListener.dy);
                        int scrollDistanceFromViewTop = draggedTopAtLeft - scrollContentRect.top - adRequestListener.recyclerView.getPaddingTop();
                        float adapterwidth = adRequestListener.dy;
                        if (adapterwidth < 0 && scrollDistanceFromViewTop < 0) {
                            recyclerViewContentHeight = scrollDistanceFromViewTop;
                        } else if (adapterwidth > 0) {
                            scrollDistanceFromViewTop = (draggedTopAtLeft + adRequestListener.selected.itemView.getHeight() + adRequestListener.tmpRect.bottom -
                                    (adRequestListener.recyclerView.getHeight() - adRequestListener.recyclerView.getPaddingBottom()));
                            if (scrollDistanceFromViewTop > 0) {
                                recyclerViewContentHeight = scrollDistanceFromViewTop;
                            }
                        }
                    }
                    // The callback turns the raw overshoot into an eased amount from the item size
                    // and the elapsed time; it may come back as 0, which counts as no scroll.
                    if (recyclerViewContentWidth != 0) {
                        recyclerViewContentWidth = nVar.interpolateScroll(adRequestListener.recyclerView, adRequestListener.selected.itemView.getWidth(), recyclerViewContentWidth, l);
                    }
                    if (recyclerViewContentHeight != 0) {
                        recyclerViewContentHeight = nVar.interpolateScroll(adRequestListener.recyclerView, adRequestListener.selected.itemView.getHeight(), recyclerViewContentHeight, l);
                    }
                    if (recyclerViewContentWidth != 0 || recyclerViewContentHeight != 0) {
                        // The start time is stamped only on the first frame that scrolls, so the
                        // elapsed time keeps growing across later frames.
                        if (adRequestListener.dragScrollStartTime == Long.MIN_VALUE) {
                            adRequestListener.dragScrollStartTime = displaySetting;
                        }
                        adRequestListener.recyclerView.scrollBy(recyclerViewContentWidth, recyclerViewContentHeight);
                        // After the list has moved, the helper gets the chance to reposition the
                        // dragged item; selected is checked for null again first.
                        if (adRequestListener.selected != null) {
                            adRequestListener.moveIfNecessary(adRequestListener.selected);
                        }
                        additionalInfoLoadListener = true;
                    }
                    // A frame with no scroll resets the start time, so the next scroll's easing
                    // starts again from zero.
                    if (!additionalInfoLoadListener) {
                        adRequestListener.dragScrollStartTime = Long.MIN_VALUE;
                    } else {
                        // Removing before posting keeps at most one copy queued; posting on the
                        // animation frame continues the loop while the item stays past an edge.
                        adRequestListener.recyclerView.removeCallbacks(adRequestListener.scrollRunnable);
                        adRequestListener.recyclerView.postOnAnimation(adRequestListener.scrollRunnable);
                    }
                }
                break ;
            }

        }
    }
}
