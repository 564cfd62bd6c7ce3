/*
 * Handles touch events in one of two modes, chosen by the constructor. Mode 0 records the touched
 * view on the TouchTarget held in owner and then passes the event to the GestureDetector held in
 * state. The caller sets both public fields itself. Mode 1 drives press, drag, reorder and drop on
 * a drawer grid icon. It reads and writes flags and arrays shared on the StartMenuGridAdapter, so
 * DOWN, MOVE, UP and CANCEL must arrive in gesture order for those flags to stay consistent.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.model.AppDetail;
import com.mh.xiaomilauncher.util.TouchSensitiveImageView;

import java.util.ArrayList;

public final class DrawerTouchListener implements View.OnTouchListener {

    public final byte mode;
    public Object state;
    public Object owner;

    /**
     * Leaves state and owner null. Until state is set, onTouch consumes every event and does
     * nothing with it.
     */
    public DrawerTouchListener() {
        this.mode = (byte) 0;
    }

    public DrawerTouchListener(StartMenuGridAdapter state, TouchHolder owner) {
        this.mode = (byte) 1;
        this.state = state;
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Mode 0 always returns true. Mode 1 returns true only after a completed drop on UP and
        // false in every other case.
        switch (this.mode) {
            case 0:
                GestureDetector detector = (GestureDetector) this.state;
                if (detector != null) {
                    TouchTarget target = (TouchTarget) this.owner;
                    target.view = view;
                    detector.onTouchEvent(event);
                }
                return true;
            default:
                TouchHolder holder = (TouchHolder) this.owner;
                TouchSensitiveImageView icon = holder.icon;
                StartMenuGridAdapter adapter = (StartMenuGridAdapter) this.state;
                // These locals alias arrays and objects owned by the adapter, so writing to offset
                // and location here changes the adapter's own state. offset keeps the DOWN point
                // and location keeps the latest point.
                int[] location = adapter.location;
                Animation animation = adapter.scaleBackAnim;
                int[] offset = adapter.offset;
                Handler handler = adapter.handler;
                ArrayList items = adapter.items;
                Activity activity = adapter.activity;
                // Raw coordinates are screen-absolute, which matches the getLocationOnScreen
                // values used when a reorder starts.
                int x = (int) event.getRawX();
                int y = (int) event.getRawY();
                switch (event.getAction()) {
                    // ACTION_DOWN records the start point and clears the drag, animating and dark
                    // flags for the new gesture. pressedIndex is kept only if it is in range. For
                    // example, position 5 with 3 items gives -1.
                    case 0:
                        offset[0] = x;
                        offset[1] = y;
                        location[0] = x;
                        location[1] = y;
                        adapter.isDragging2 = false;
                        adapter.animating = false;
                        adapter.dark = false;
                        int touchPosition = holder.getItemPosition();
                        adapter.pressedIndex = touchPosition >= 0 && touchPosition < items.size() ? touchPosition : -1;
                        break;
                    // ACTION_UP gives interception back to the parent. A running edge scroll is
                    // cancelled and a fresh edge animator is built, so the next drag starts from a
                    // clean animator.
                    case 1:
                        if (view.getParent() != null) {
                            view.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                        if (adapter.edgeScrolling) {
                            adapter.edgeScrolling = false;
                            adapter.edgeAnimator.cancel();
                            adapter.initEdgeAnimator();
                        }
                        adapter.refreshHomeScreens();
                        // The drop path runs only when a drag is active and pressedIndex is still
                        // valid. It returns true at once, so the tap cleanup below is skipped.
                        if (adapter.isDragging2) {
                            int dragIdx = adapter.pressedIndex;
                            if (dragIdx >= 0 && dragIdx < items.size()) {
                                // The index is captured before pressedIndex is reset to -1. The
                                // stored dragDetail is used first, and the item at that index is
                                // the fallback.
                                int dragType = adapter.pressedIndex;
                                adapter.isDragging2 = false;
                                adapter.pressedIndex = -1;
                                AppDetail dragDetail = adapter.dragDetail != null ? adapter.dragDetail : (AppDetail) items.get(dragType);
                                // The floating drag view is removed before handleDrop runs. A
                                // follow-up task is then posted 500 ms later.
                                adapter.removeDragView();
                                adapter.handleDrop(dragDetail, x, y);
                                handler.postDelayed(new TaskRunnable(this, (MainActivity) activity, false, (byte) 16), 500L);
                                return true;
                            }
                        }
                        // When wasMoved is still set, no drag began during the gesture, so the
                        // icon plays the scale-back animation instead.
                        if (adapter.wasMoved) {
                            adapter.wasMoved = false;
                            icon.startAnimation(animation);
                        }
                        if (adapter.animating) {
                            ((MainActivity) activity).runOnUiThread(new TaskHolder(this, activity, false, (byte) 16));
                        }
                        // Every UP that did not drop ends here, removing any drag view and
                        // clearing the press state.
                        adapter.removeDragView();
                        adapter.isDragging2 = false;
                        adapter.pressedIndex = -1;
                        break;
                    // ACTION_MOVE measures the straight-line distance from the DOWN point. With dx
                    // 18 and dy 24 the distance is 30. That is past 20, so the parent stops
                    // intercepting, but it is not past 30, so no drag starts yet. Both thresholds
                    // also require wasMoved to be true already.
                    case 2:
                        float dx = Math.abs(offset[0] - x);
                        float dy = Math.abs(offset[1] - y);
                        float dist = (float) Math.sqrt(dx * dx + dy * dy);
                        if (adapter.wasMoved && dist > 20.0F && !adapter.isDragging2 && view.getParent() != null) {
                            view.getParent().requestDisallowInterceptTouchEvent(true);
                        }
                        // Only one of three branches runs once the distance passes 30. Reorder is
                        // checked first when it is enabled and the activity is not busy. The
                        // locked-layout notice comes next, and a plain adapter drag is last. This
                        // order means the lock check applies only when reorder was not chosen.
                        reorder:
                        if (adapter.wasMoved && dist > 30.0F && !adapter.isDragging2 && activity instanceof MainActivity && PreferenceReader.isReorderEnabled(((MainActivity) activity).context) && !((MainActivity) activity).isBusy()) {
                            // Clearing wasMoved first stops later MOVE events from re-entering any
                            // of these branches during the same gesture.
                            adapter.wasMoved = false;
                            icon.clearAnimation();
                            // A pending runnable and an open popup are cleared before the drag
                            // starts, so neither acts in the middle of a drag.
                            if (adapter.pendingRunnable != null) {
                                handler.removeCallbacks(adapter.pendingRunnable);
                                adapter.pendingRunnable = null;
                            }
                            if (adapter.popupWindow != null && adapter.popupWindow.isShowing()) {
                                adapter.popupWindow.dismiss();
                                adapter.popupWindow = null;
                            }
                            int touchPos = holder.getItemPosition();
                            if (touchPos >= 0 && touchPos < items.size()) {
                                MainActivity mainActivity = (MainActivity) activity;
                                AppDetail touchDetail = (AppDetail) items.get(touchPos);
                                ReorderSession session = mainActivity.reorderSession;
                                // The session must exist and be idle, and the preference and busy
                                // checks are repeated on the activity that owns the session.
                                if (session != null && !session.isActive() && PreferenceReader.isReorderEnabled(mainActivity.context) && !mainActivity.isBusy()) {
                                    mainActivity.reorderPending = false;
                                    ReorderSession session2 = mainActivity.reorderSession;
                                    float rawX = x;
                                    float rawY = y;
                                    ReorderContext ctx2 = session2.reorderContext;
                                    if (!session2.isActive()) {
                                        MainActivity mainActivityCtx = ctx2.activity;
                                        ArrayList drawerItems = mainActivityCtx.drawerApps;
                                        // The position is looked up in the activity's drawerApps
                                        // list, not in the adapter's items. When the app is not
                                        // found (-1), no reorder starts.
                                        int itemPos = ReorderSession.indexOf(touchDetail, drawerItems);
                                        if (itemPos >= 0) {
                                            session2.draggedApp = touchDetail;
                                            session2.sourceAdapter = adapter;
                                            // The session works on its own copy of drawerApps and
                                            // begins with start, current and scroll state reset
                                            // around itemPos.
                                            session2.items = new ArrayList(drawerItems);
                                            session2.startIndex = itemPos;
                                            session2.currentIndex = itemPos;
                                            session2.targetIndex = -1;
                                            session2.moved = false;
                                            session2.scrolling = false;
                                            session2.finished = false;
                                            session2.scrollOffset = 0;
                                            session2.touchX = rawX;
                                            session2.touchY = rawY;
                                            session2.drawerConfig = mainActivityCtx.drawerConfig;
                                            try {
                                                int[] loc = new int[2];
                                                View rv = session2.listView;
                                                rv.getLocationOnScreen(loc);
                                                // listBottom is the list's screen top plus its
                                                // height. For example, a top of 200 and a height of
                                                // 1600 give 1800.
                                                session2.listBottom = loc[1] + rv.getHeight();
                                                ViewHolderRef2 vh = session2.recycler.findViewHolder(itemPos);
                                                if (vh != null) {
                                                    // The original cell is made INVISIBLE rather than
                                                    // GONE, so it keeps its space in the layout while
                                                    // the drag image follows the finger.
                                                    vh.itemView.setVisibility(4);
                                                }
                                                session2.startDrag(icon, rawX, rawY);
                                                session2.onDragStarted();
                                            } catch (RuntimeException e) {
                                                ErrorLogger.log("DrawerReorder", e);
                                                session2.reset();
                                                break reorder;
                                            }
                                            // These steps run only after a successful start.
                                            // Pending input is cleared, the search field's
                                            // keyboard is hidden, and L is set to false on the
                                            // bottom sheet behavior.
                                            InputUtils.clear();
                                            EditText searchView = mainActivity.searchEditText;
                                            if (searchView != null) {
                                                StorageUtils.hideKeyboard(mainActivity.context, searchView);
                                            }
                                            if (mainActivity.bottomSheetBehavior != null) {
                                                mainActivity.bottomSheetBehavior.L = false;
                                            }
                                        }
                                    }
                                }
                            }
                        } else if (adapter.wasMoved && dist > 30.0F && !adapter.isDragging2 && PreferenceReader.isLayoutLocked(activity)) {
                            // dark makes the locked-layout notice appear at most once per gesture.
                            // It is reset on the next DOWN.
                            if (!adapter.dark) {
                                adapter.dark = true;
                                DesktopGuard.showLockedNotice(activity);
                            }
                        } else if (adapter.wasMoved && dist > 30.0F && !adapter.isDragging2) {
                            // A plain drag starts from the item under the finger. When the
                            // position is invalid, the gesture is dropped, the parent may
                            // intercept again, and false is returned before onDragMove.
                            int relPos = holder.getItemPosition();
                            if (relPos >= 0 && relPos < items.size()) {
                                adapter.beginDrag((AppDetail) items.get(relPos), icon, x, y);
                            } else {
                                adapter.wasMoved = false;
                                adapter.isDragging2 = false;
                                if (view.getParent() != null) {
                                    view.getParent().requestDisallowInterceptTouchEvent(false);
                                }
                                return false;
                            }
                        }
                        // Every MOVE that is not aborted updates location and forwards the point
                        // to onDragMove, even when no branch above fired.
                        location[0] = x;
                        location[1] = y;
                        adapter.onDragMove(x, y);
                        break;
                    // ACTION_CANCEL runs the same cleanup as UP and also cancels a pending
                    // runnable, but it never drops an item, even mid-drag.
                    case 3:
                        if (view.getParent() != null) {
                            view.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                        if (adapter.edgeScrolling) {
                            adapter.edgeScrolling = false;
                            adapter.edgeAnimator.cancel();
                            adapter.initEdgeAnimator();
                        }
                        adapter.refreshHomeScreens();
                        if (adapter.pendingRunnable != null) {
                            handler.removeCallbacks(adapter.pendingRunnable);
                            adapter.pendingRunnable = null;
                        }
                        if (adapter.wasMoved) {
                            adapter.wasMoved = false;
                            icon.startAnimation(animation);
                        }
                        if (adapter.animating) {
                            ((MainActivity) activity).runOnUiThread(new ActivityTask(this, activity, false, (byte) 14));
                        }
                        adapter.removeDragView();
                        adapter.isDragging2 = false;
                        adapter.pressedIndex = -1;
                        break;
                }
                return false;
        }
    }


}
