/*
 * Handles touches on one dock icon: a short tap opens its item, and a long press followed by
 * movement drags it, to be dropped inside the dock or onto a home screen page. ACTION_DOWN records
 * the start point, shrinks the icon and posts a long-press task. ACTION_MOVE cancels that task
 * once past the touch slop or, when dragging, starts and tracks the drag through fields on
 * MainActivity. ACTION_UP and ACTION_CANCEL undo the press and resolve the drop. The gesture
 * detector and scale-up animation come from the owning dock.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.dock.HomeDock;
import com.mh.xiaomilauncher.home.HomeScreenView;
import com.mh.xiaomilauncher.model.AppDetail;

/**
 * Touch and long-press behavior for dock icons.
 */
public final class DockTouchListener implements View.OnTouchListener {
    /**
     * Set once the locked-layout hint has been shown, so a locked layout shows it at most once per
     * press; cleared on ACTION_DOWN.
     */
    public boolean hintShown;
    /**
     * Index of this icon in the dock, used to look up its DockItem2 when a tap or drag begins.
     */
    public final int position;
    public final ImageView itemView;
    public final HomeDock dock;
    /**
     * Posted with the system long-press timeout on ACTION_DOWN and removed when the finger leaves
     * the touch slop or lifts, so it runs only for a held, still press.
     */
    public final SwitchTask2 longPressTask;
    /**
     * Raw screen coordinates of ACTION_DOWN; all movement distances are measured from here.
     */
    public float downX;
    public float downY;
    /**
     * True while the icon is shrunk by ScaleAnimations.shrinkView, so restoreView runs once,
     * whichever of move or up comes first.
     */
    public boolean pressed;
    /**
     * Cleared on each down and up; while false, moves go to the gesture detector instead of the
     * drag logic.
     */
    public boolean dragging;
    /**
     * Set once a drag has actually begun with the layout unlocked; the up handler uses it to
     * decide whether to resolve a drop.
     */
    public boolean dragStarted;

    public DockTouchListener(HomeDock dock, int position, ImageView itemView) {
        this.dock = dock;
        this.position = position;
        this.itemView = itemView;
        longPressTask = new SwitchTask2(this, itemView, position, (byte) 18);
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        Animation liftAnim = dock.scaleUpAnimation;
        GestureDetector gd = dock.gestureDetector;
        float rawX = e.getRawX();
        float rawY = e.getRawY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = false;
                dragStarted = false;
                hintShown = false;
                downX = rawX;
                downY = rawY;
                dock.touching = true;
                // The gesture detector sees the down event so it can track the gesture from its
                // start.
                gd.onTouchEvent(e);
                v.postDelayed(longPressTask, ViewConfiguration.getLongPressTimeout());
                ScaleAnimations.shrinkView(itemView);
                pressed = true;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    // Straight-line distance from the down point, e.g. 6px right and 8px down
                    // gives 10px, compared against the scaled touch slop.
                    double distance = Math.hypot(rawX - downX, rawY - downY);
                    int touchSlop = ViewConfiguration.get(dock.getContext()).getScaledTouchSlop();
                    // Past the slop the press counts as a scroll rather than a long press: the
                    // pending task is cancelled and the icon restored, while the detector keeps
                    // receiving moves.
                    if (distance > touchSlop) {
                        v.removeCallbacks(longPressTask);
                        if (pressed) {
                            pressed = false;
                            ScaleAnimations.restoreView(itemView);
                        }
                    }
                    gd.onTouchEvent(e);
                    return true;
                } else if (!dragStarted) {
                    double distance = Math.hypot(rawX - downX, rawY - downY);
                    // Drag begins once the finger has moved 12dp after the long press
                    if (distance > dock.density * 12.0f) {
                        // A locked layout never starts the drag; break leaves dragStarted false,
                        // so later moves check again and the hint flag limits it to one hint.
                        if (PreferenceHelper.isLockHomeLayout(dock.getContext())) {
                            if (!hintShown) {
                                hintShown = true;
                                DesktopGuard.showLockedHint(dock.getContext());
                            }
                            break;
                        }
                        dragStarted = true;
                        DockItem2 item = dock.getItemAt(position);
                        if (item != null && dock.host != null) {
                            itemView.startAnimation(liftAnim);
                            // Drag state lives on MainActivity, reached through the dock host; a
                            // host that is not a MainActivityCallbacks makes this cast throw.
                            MainActivity activity = ((MainActivityCallbacks) dock.host).activity;
                            activity.draggedItem = item;
                            DragNotifier.onDragStarted();
                            activity.homeDock.setLifted(item);
                            activity.dockDragging = true;
                            activity.draggedDetail = activity.detailFor(item);
                            activity.dragStartX = rawX;
                            activity.dragStartY = rawY;
                            // Clamped to at least 1 because Bitmap.createBitmap rejects zero
                            // sizes, which an icon not yet laid out would have.
                            int w = Math.max(1, itemView.getWidth());
                            int h = Math.max(1, itemView.getHeight());
                            Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                            // Draws the icon's current look into the bitmap so the floating drag
                            // image matches it.
                            itemView.draw(new Canvas(bmp));
                            activity.setDragBitmap(bmp);
                            // The overlay appears only when a detail was found for the item; the
                            // drag position is updated either way.
                            if (activity.draggedDetail != null) {
                                activity.showDragOverlay();
                            }
                            activity.updateDragPosition(rawX, rawY);
                        }
                    }
                }
                // Also runs on the move that started the drag, so the image follows the finger
                // from the first frame; dock hover is updated only while the finger is over the
                // dock.
                if (dragStarted) {
                    DockHost dockListener = dock.host;
                    if (dockListener != null) {
                        MainActivity activity = ((MainActivityCallbacks) dockListener).activity;
                        activity.updateDragPosition(rawX, rawY);
                        HomeDock otherDock = activity.homeDock;
                        if (otherDock != null && otherDock.isInsideDock(rawX, rawY)) {
                            otherDock.updateHover(rawX, rawY);
                        }
                        break;
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Up and cancel share cleanup: the long press must not fire after release, and a
                // still-shrunk icon is restored.
                v.removeCallbacks(longPressTask);
                if (pressed) {
                    pressed = false;
                    ScaleAnimations.restoreView(itemView);
                }
                if (!dragging) {
                    gd.onTouchEvent(e);
                }
                dock.touching = false;
                if (dragStarted) {
                    dragStarted = false;
                    DockHost dockListener = dock.host;
                    if (dockListener != null) {
                        MainActivity activity = ((MainActivityCallbacks) dockListener).activity;
                        boolean dragDebug = MainActivity.DRAG_DEBUG;
                        // The activity's drag fields are cleared and the overlay removed from the
                        // content view before the drop is resolved.
                        DockItem2 item = activity.draggedItem;
                        activity.draggedItem = null;
                        activity.dockDragging = false;
                        if (activity.dragOverlay != null) {
                            ((ViewGroup) activity.findViewById(android.R.id.content)).removeView(activity.dragOverlay);
                            activity.dragOverlay = null;
                        }
                        HomeScreenView drawerView = activity.homeScreenView;
                        if (drawerView != null) {
                            // Refreshes the home screen view once the overlay is gone.
                            drawerView.refresh();
                        }
                        HomeDock otherDock = activity.homeDock;
                        // Three drop cases follow: a missing item or dock only clears the lift, a
                        // drop inside the dock is handled there, and anything else goes to a home
                        // screen page.
                        if (item == null || otherDock == null) {
                            activity.draggedDetail = null;
                            if (otherDock != null) {
                                otherDock.setLifted(null);
                            }
                        } else if (otherDock.isInsideDock(rawX, rawY)) {
                            int fi = otherDock.folderHoverIndex;
                            // A folder merge is tried only when a folder slot is hovered and the
                            // dragged item reports isFolder.
                            if (fi >= 0 && item.isFolder()) {
                                DockItem2 existing = otherDock.getItemAt(fi);
                                otherDock.setFolderHover(-1);
                                otherDock.setLifted(null);
                                int srcIdx = otherDock.indexOfItem(item);
                                if (existing != null && srcIdx >= 0) {
                                    // The source is removed before the target index is looked up
                                    // again, because removal shifts later indices: source 1 and
                                    // target 3 in a five-item dock make the target 2.
                                    otherDock.removeItemAt(srcIdx);
                                    int targetIdx = otherDock.indexOfItem(existing);
                                    if (targetIdx >= 0) {
                                        if (!ItemMerger.tryMerge(activity, otherDock, targetIdx, item)) {
                                            // If merging fails, the item goes back to its old
                                            // slot, clamped to the shrunk list: source 4 in a
                                            // five-item dock is reinserted at 4, the new end.
                                            int insertAt = Math.min(srcIdx, otherDock.getItems().size());
                                            otherDock.insertItem(insertAt, item);
                                        }
                                    } else {
                                        int insertAt = Math.min(srcIdx, otherDock.getItems().size());
                                        otherDock.insertItem(insertAt, item);
                                    }
                                }
                                // Each inside and outside drop clears the hover callback, hover
                                // index, folder hover and pending insert, so no queued hover
                                // action fires after the drop.
                                otherDock.removeCallbacks(otherDock.hoverRunnable);
                                otherDock.hoverIndex = -1;
                                otherDock.setFolderHover(-1);
                                otherDock.clearPendingInsert();
                                activity.draggedDetail = null;
                            } else {
                                // A plain in-dock drop passes the final position to updateHover
                                // before the lift is cleared.
                                otherDock.updateHover(rawX, rawY);
                                otherDock.setLifted(null);
                                otherDock.removeCallbacks(otherDock.hoverRunnable);
                                otherDock.hoverIndex = -1;
                                otherDock.setFolderHover(-1);
                                otherDock.clearPendingInsert();
                                activity.draggedDetail = null;
                            }
                        } else {
                            otherDock.removeCallbacks(otherDock.hoverRunnable);
                            otherDock.hoverIndex = -1;
                            otherDock.setFolderHover(-1);
                            otherDock.clearPendingInsert();
                            // Outside the dock, the detail captured at drag start decides the
                            // outcome; without it the item only drops back by clearing the lift.
                            AppDetail ad = activity.draggedDetail;
                            activity.draggedDetail = null;
                            if (ad == null) {
                                otherDock.setLifted(null);
                            } else {
                                // Uses the page found under the drop point, falling back to the
                                // currently shown page when none is found.
                                Integer targetPage = activity.findItemIndexAt(rawX, rawY);
                                if (targetPage == null) {
                                    targetPage = activity.viewPager.getCurrentItem();
                                }
                                HomeScreenView targetView = activity.getHomeScreenView(targetPage);
                                if (targetView == null) {
                                    otherDock.setLifted(null);
                                } else {
                                    int[] loc = new int[2];
                                    targetView.getLocationOnScreen(loc);
                                    // Scale falls back to 1 when scaleX is zero or negative, so
                                    // the callback always gets a positive factor.
                                    float scale = targetView.getScaleX() > 0 ? targetView.getScaleX() : 1f;
                                    // Jumps to the target page without animation when it is not
                                    // already showing, before the detail animation starts.
                                    if (activity.viewPager.getCurrentItem() != targetPage) {
                                        activity.viewPager.setCurrentItem(targetPage, false);
                                    }
                                    // The callback receives the drop point, the page's screen
                                    // location and scale, and the dragged item.
                                    activity.startDetailAnimation(ad, new DetailTransitionCallback(activity, targetPage, targetView, rawX, loc, scale, rawY, item));
                                }
                            }
                        }
                    }
                } else if (dragging) {
                    // A long press that never became a drag plays the scale-up animation on
                    // release.
                    itemView.startAnimation(liftAnim);
                } else if (e.getActionMasked() == MotionEvent.ACTION_UP) {
                    double distance = Math.hypot(rawX - downX, rawY - downY);
                    int touchSlop = ViewConfiguration.get(dock.getContext()).getScaledTouchSlop();
                    if (distance <= touchSlop) {
                        DockItem2 item = dock.getItemAt(position);
                        if (item != null && dock.host != null) {
                            itemView.startAnimation(liftAnim);
                            MainActivity activity = ((MainActivityCallbacks) dock.host).activity;
                            boolean dragDebug = MainActivity.DRAG_DEBUG;
                            activity.openItem(item);
                        }
                    }
                }
                dragging = false;
                // Returning true on every path keeps the rest of the gesture's events coming to
                // this listener.
                return true;
            default:
                break;
        }
        return true;
    }
}
