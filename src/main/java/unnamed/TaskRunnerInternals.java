/*
 * Runs one of several small jobs chosen by taskId, each casting payload to the object it works on.
 * The jobs are: a loop that handles queued jobs until told to stop, a replay of the last pointer
 * event as hover or move, one frame of an auto-scroll, a bottom sheet settling step, a dismiss
 * callback, a drawer edge peek, a hover-state reset and a scrollbar fade-out. Both fields must be
 * set before run, and a taskId with no case does nothing. The replay cancels this same object's
 * pending posts, and the auto-scroll posts it again, so one instance stands for one scheduled job.
 */
package unnamed;

// Cases of TaskRunner (moved verbatim from TaskRunnerPending by homeP) that are decompiled internals of
// libraries, each named at its case: Glide, Jetpack Compose UI, androidx.core, appcompat, Material Components,
// AndroidX Fragment, androidx.drawerlayout, androidx.recyclerview. Nothing of the app posts them, and
// each library serves its own code. Kept out of the build (README's library list).

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.DB.AppDatabase_Impl;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.activity.gesture.ChooseActionActivity;
import com.mh.xiaomilauncher.home.HomeScreenView;
import com.mh.xiaomilauncher.model.AppDetail;
import com.mh.xiaomilauncher.notifications.NotificationService;
import com.mh.xiaomilauncher.tools.ToolActivity;
import desktop.Entity.ViewItem;
import java.io.File;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.WeakHashMap;
import org.json.JSONArray;

final class TaskRunnerInternals {
    /**
     * Picks the case in run, so it must match the type held in payload, or the cast there throws
     * ClassCastException.
     */
    public byte taskId;
    public Object payload;

    public final void run() {
        switch (this.taskId) {
            // TaskRunner case 0: Glide (ActiveResources: the cleanup thread that drains the reference queue)
            case 0:
                TaskQueue taskQueue = (TaskQueue) this.payload;
                // The done flag is checked only between jobs, and remove may wait, since it can
                // throw InterruptedException.
                while (!taskQueue.done) {
                    try {
                        taskQueue.process((Job) taskQueue.queue.remove());
                    } catch (InterruptedException e) {
                        // Catching the exception cleared the thread's interrupt status, so it is
                        // set again before the loop tests done once more.
                        Thread.currentThread().interrupt();
                    }
                }
                return;
            // TaskRunner case 1: Jetpack Compose UI (AndroidComposeView: the runnable that resends the last hover/move event)
            case 1:
                GestureView gestureView = (GestureView) this.payload;
                // Removes any other pending post of this runnable, so one scheduling gives one
                // replay.
                gestureView.removeCallbacks(this);
                MotionEvent motionEvent = gestureView.lastEvent;
                if (motionEvent != null) {
                    int actionMasked = motionEvent.getActionMasked();
                    // Hover exit (10) and up (1) end the gesture, so nothing is resent after them.
                    if (actionMasked != 10 && actionMasked != 1) {
                        // Maps the saved action to the one to resend: hover move (7) and hover
                        // enter (9) become 7, scroll (8) becomes 9, and any other action, such as
                        // down (0), becomes move (2). For example, a saved 9 is replayed as 7.
                        gestureView.handleTouchEvent(motionEvent, actionMasked == 7 ? 7 : actionMasked == 8 ? 9 : actionMasked == 9 ? 7 : 2, gestureView.lastPointer, false);
                        return;
                    }
                    return;
                }
                return;
            // TaskRunner case 5: androidx.core (AutoScrollHelper.ScrollAnimationRunnable: "Cannot compute scroll delta before calling start()")
            case 5:
                SmoothScroller smoothScroller = (SmoothScroller) this.payload;
                OverlayView overlayView = smoothScroller.view;
                ScrollInterpolator scrollInterpolator = smoothScroller.curve;
                // Once running is false, nothing is done and nothing is reposted, so a stopped
                // scroll ends its loop here.
                if (smoothScroller.running) {
                    // The first frame resets the curve's clock: start and last frame time become
                    // now, the end time -1 (none yet) and velocity 0.5.
                    if (smoothScroller.firstFrame) {
                        smoothScroller.firstFrame = false;
                        long startTime = AnimationUtils.currentAnimationTimeMillis();
                        scrollInterpolator.startTime = startTime;
                        scrollInterpolator.endTime = -1L;
                        scrollInterpolator.lastFrameTime = startTime;
                        scrollInterpolator.velocity = 0.5f;
                    }
                    // Stops when an end time is set and more than duration ms have passed since
                    // it, or when isActive is false. For example, endTime 1000 and duration 500
                    // stop any frame after time 1500.
                    if ((scrollInterpolator.endTime > 0 && AnimationUtils.currentAnimationTimeMillis() > scrollInterpolator.endTime + scrollInterpolator.duration) || !smoothScroller.isActive()) {
                        smoothScroller.running = false;
                        return;
                    }
                    // Sends the view one cancel event (action 3) at 0,0 so it drops any touch it
                    // was tracking; the event is recycled right after.
                    if (smoothScroller.needsCancel) {
                        smoothScroller.needsCancel = false;
                        long cancelTime = SystemClock.uptimeMillis();
                        MotionEvent cancelEvent = MotionEvent.obtain(cancelTime, cancelTime, 3, 0.0f, 0.0f, 0);
                        overlayView.onTouchEvent(cancelEvent);
                        cancelEvent.recycle();
                    }
                    // A zero lastFrameTime means no start was recorded, so the frame is reported
                    // instead of scrolled and is not reposted.
                    if (scrollInterpolator.lastFrameTime != 0) {
                        long frameTime = AnimationUtils.currentAnimationTimeMillis();
                        float value = scrollInterpolator.interpolate(frameTime);
                        long elapsed = frameTime - scrollInterpolator.lastFrameTime;
                        scrollInterpolator.lastFrameTime = frameTime;
                        // Scrolls elapsed ms times 4v(1-v) times scrollSpeed, a factor that peaks
                        // at 1 when v is 0.5. For example, 16 ms, v 0.5 and speed 2 give 32
                        // pixels, and the int cast drops any fraction.
                        smoothScroller.listView.scrollListBy((int) (elapsed * ((value * 4.0f) + (-4.0f * value * value)) * scrollInterpolator.scrollSpeed));
                        WeakHashMap animatorMap = ViewAnimators.map;
                        // Reposting on the next animation frame keeps the scroll going until one
                        // of the checks above stops it.
                        overlayView.postOnAnimation(this);
                    } else {
                        ErrorReporter.report("Cannot compute scroll delta before calling start()");
                    }
                }
                return;
            // TaskRunner case 8: Material Components (BottomSheetBehavior.StateSettlingTracker: continue settling)
            case 8:
                SheetHolder sheetHolder = (SheetHolder) this.payload;
                // Clears the pending flag before any branch can return.
                sheetHolder.pending = false;
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) sheetHolder.sheet;
                DragHelper dragHelper = bottomSheetBehavior.Q;
                // While the drag helper is still settling, the holder settles toward the same
                // state again. Otherwise M is called with that state only when P equals 2.
                if (dragHelper == null || !dragHelper.isSettling()) {
                    if (bottomSheetBehavior.P != 2) {
                        return;
                    }
                    bottomSheetBehavior.M(sheetHolder.state);
                    return;
                }
                sheetHolder.settle(sheetHolder.state);
                return;
            // TaskRunner case 19: AndroidX Fragment (DialogFragment: the dismiss runnable that calls onDismiss with its dialog)
            case 19:
                DismissHolder dismissHolder = (DismissHolder) this.payload;
                // Passes the stored dialog to its listener's onDismiss.
                dismissHolder.dismissListener.onDismiss(dismissHolder.dialog);
                return;
            // TaskRunner case 21: androidx.drawerlayout (DrawerLayout.ViewDragCallback: the edge peek runnable)
            case 21:
                DrawerPeek drawerPeek = (DrawerPeek) this.payload;
                SlidingDrawer slidingDrawer = drawerPeek.drawer;
                int edgeSize = drawerPeek.dragHelper.edgeSize;
                byte gravity = drawerPeek.gravity;
                // Gravity 3 is Gravity.LEFT and 5 is Gravity.RIGHT, which pick the drawer at that
                // edge.
                boolean leftEdge = gravity == 3;
                View drawerView;
                int targetLeft;
                if (leftEdge) {
                    drawerView = slidingDrawer.findDrawer(3);
                    // The drawer peeks by edgeSize pixels. The left one's left edge goes to -width
                    // + edgeSize, so width 300 and edgeSize 20 give -280. The right one's goes to
                    // the parent's width minus edgeSize.
                    targetLeft = (drawerView != null ? -drawerView.getWidth() : 0) + edgeSize;
                } else {
                    drawerView = slidingDrawer.findDrawer(5);
                    targetLeft = slidingDrawer.getWidth() - edgeSize;
                }
                // Returns unless the drawer exists, lies further out than the peek position (left
                // of it for a left drawer, right of it for a right one) and has lock mode 0.
                if (drawerView == null || !(((leftEdge && drawerView.getLeft() < targetLeft) || (!leftEdge && drawerView.getLeft() > targetLeft)) && slidingDrawer.getLockMode(drawerView) == 0)) {
                    return;
                }
                DrawerLayoutParams drawerLayoutParams = (DrawerLayoutParams) drawerView.getLayoutParams();
                drawerPeek.dragHelper.slideViewTo(drawerView, targetLeft, drawerView.getTop());
                // Marks the drawer's params and invalidates the layout, so it redraws while the
                // helper slides the drawer.
                drawerLayoutParams.dirty = true;
                slidingDrawer.invalidate();
                // Closes the drawer on the other edge, so only one is ever pulled out.
                View otherDrawer = slidingDrawer.findDrawer(gravity != 3 ? 3 : 5);
                if (otherDrawer != null) {
                    slidingDrawer.closeDrawer(otherDrawer);
                }
                // Sends one cancel event (action 3) to each child, then records it in
                // childrenCanceledTouch, so later peeks don't cancel again.
                if (!slidingDrawer.childrenCanceledTouch) {
                    long cancelTime = SystemClock.uptimeMillis();
                    MotionEvent cancelEvent = MotionEvent.obtain(cancelTime, cancelTime, 3, 0.0f, 0.0f, 0);
                    int childCount = slidingDrawer.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        slidingDrawer.getChildAt(i).dispatchTouchEvent(cancelEvent);
                    }
                    cancelEvent.recycle();
                    slidingDrawer.childrenCanceledTouch = true;
                    return;
                }
                return;
            // TaskRunner case 23: appcompat (DropDownListView.ResolveHoverRunnable: clears itself, then drawableStateChanged)
            case 23:
                OverlayView overlay = (OverlayView) this.payload;
                // Clears highlight before the refresh, so the new drawable state is computed
                // without it.
                overlay.highlight = null;
                overlay.drawableStateChanged();
                return;
            // TaskRunner case 28: androidx.recyclerview (FastScroller: the hide runnable, a 500 ms fade out)
            case 28:
                FadeController fadeController = (FadeController) this.payload;
                ValueAnimator valueAnimator = fadeController.animator;
                byte state = fadeController.state;
                // Only states 1 and 2 start a fade; any other state leaves the animator alone.
                if (state != 1 && state != 2) {
                    return;
                }
                // In state 1 the animator is cancelled first, so the fade below starts from the
                // value it stopped at.
                if (state == 1) {
                    valueAnimator.cancel();
                }
                // State 3 is neither 1 nor 2, so another run during the fade returns at the check
                // above.
                fadeController.state = (byte) 3;
                // Fades from the animator's current value to 0 over 500 ms, so a fade begun at 0.6
                // runs from 0.6 down to 0.
                valueAnimator.setFloatValues(((Float) valueAnimator.getAnimatedValue()).floatValue(), 0.0f);
                valueAnimator.setDuration(500L);
                valueAnimator.start();
                return;
        }
    }
}
