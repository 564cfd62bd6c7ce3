package com.mh.xiaomilauncher.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.MainActivity;

import java.util.ArrayList;

import desktop.CustomViews.DesktopView;
import desktop.DB.ViewItemDAO;
import desktop.DB.ViewItemTable;
import desktop.Entity.ViewItem;
import unnamed.Callback;
import unnamed.CellMetrics;
import unnamed.DeferredAction2;
import unnamed.FolderHost;
import unnamed.FolderView;
import unnamed.ItemInfo2;
import unnamed.PreferenceHelper;
import unnamed.TaggedDispatcher;

/**
 * One page of the home grid (the pager of main_activity holds one per page). It is the desktop page
 * (DesktopView: the page's cells, its folder window and menus) as the newer home's classes reach it:
 * its page number, refresh, item removal, the loaded state and the jobs that wait for a layout or
 * for the page's items. A folder opens over the window as the newer home's folder (FolderView),
 * which this page hosts (FolderHost).
 */
public class HomeScreenView extends DesktopView implements FolderHost {

    /** The page's items are loaded and bound (setLoading(false)). */
    public boolean ready;
    /** The last touch on the page, in the page's own coordinates (a long-press starts a drag there). */
    public float lastTouchX, lastTouchY;
    private final ArrayList<Runnable> readyJobs = new ArrayList<>();

    /** The menu of a widget held on this page (its host's long-press). */
    public unnamed.WidgetMenuController widgetMenuController;
    /** The page's widgets: a LinearLayout host per widget, at the widget's left/top and dp size. */
    public final unnamed.HomeWidgetManager widgetManager = new unnamed.HomeWidgetManager(this);
    /** The widget a long press holds: it follows the finger until lifted. */
    public ItemInfo2 heldWidget;
    private boolean widgetDragStarted;
    private float widgetDownX, widgetDownY;
    private int widgetStartLeft, widgetStartTop;

    /** The page's binding to the activity (HomeLongClickListener reaches the home through it). */
    public unnamed.HomeTouchDelegate touchDelegate;
    /** The drag a long press on an item arms. */
    public final unnamed.DragController dragController = new unnamed.DragController(this);

    public HomeScreenView(Context context) {
        super(context);
        if (context instanceof MainActivity) widgetMenuController = new unnamed.WidgetMenuController((MainActivity) context, this);
        init(context);
    }

    public HomeScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (context instanceof MainActivity) widgetMenuController = new unnamed.WidgetMenuController((MainActivity) context, this);
        init(context);
    }

    /** A long press on the page is the newer home's (mode 0: edit mode, else the desktop menu). */
    private void init(Context context) {
        if (context instanceof MainActivity) {
            touchDelegate = new unnamed.HomeScreenBinding(new unnamed.ActivityHolder((MainActivity) context), this);
        }
        setOnLongClickListener(new unnamed.HomeLongClickListener(this, (byte) 0));
    }

    /** A pinch on the page (MyOnScaleGestureListener) is no long press. */
    @Override
    public boolean performLongClick() {
        return !isEventConsumed && super.performLongClick();
    }

    /** The desktop menu's popup (PopupMenuView) sizes itself and is placed by setX/setY, as the menu bubbles are. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A widget's host takes the size HomeWidgetManager gave its layout params, whatever cell the page would give it.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ItemInfo2 widget = widgetOf(child);
            if (widget == null) continue;
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            int w = lp.width > 0 ? lp.width : unnamed.ThreadPools.dpToPx(widget.widthDp, getContext());
            int h = lp.height > 0 ? lp.height : unnamed.ThreadPools.dpToPx(widget.heightDp, getContext());
            child.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
        View menu = popupMenu();
        if (menu != null) menu.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.AT_MOST));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ItemInfo2 widget = widgetOf(child);
            if (widget != null) child.layout(widget.left, widget.top, widget.left + child.getMeasuredWidth(), widget.top + child.getMeasuredHeight());
        }
        View menu = popupMenu();
        if (menu != null) menu.layout(0, 0, menu.getMeasuredWidth(), menu.getMeasuredHeight());
    }

    /** The widget a child of the page hosts (the live host HomeWidgetManager keeps for it), or null. */
    public ItemInfo2 widgetOf(View child) {
        Object tag = child.getTag();
        return tag instanceof ItemInfo2 && widgetManager.getViewFor((ItemInfo2) tag) == child ? (ItemInfo2) tag : null;
    }

    /** A widget's host, once on the page: its long press shows the widget's menu and holds the widget. */
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (!(child.getTag() instanceof ItemInfo2)) return;
        child.setOnLongClickListener(v -> {
            ItemInfo2 widget = widgetOf(v);
            if (widget == null) return false;
            if (widgetMenuController != null) widgetMenuController.showWidgetMenu(new unnamed.ItemHolder(widget.source, v), v);
            heldWidget = widget;
            return true;
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return heldWidget != null || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (heldWidget == null) return super.onTouchEvent(ev);
        moveHeldWidget(ev);
        return true;
    }

    /** The held widget follows the finger (its menu closes as it moves); lifted, it keeps its place. */
    public void moveHeldWidget(MotionEvent ev) {
        if (heldWidget == null) return;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (!widgetDragStarted || ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    widgetDragStarted = true;
                    widgetDownX = ev.getRawX();
                    widgetDownY = ev.getRawY();
                    widgetStartLeft = heldWidget.left;
                    widgetStartTop = heldWidget.top;
                }
                if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
                    if (widgetMenuController != null) widgetMenuController.removeWidgetView();
                    widgetManager.setWidgetOffset(heldWidget, widgetStartLeft + Math.round(ev.getRawX() - widgetDownX),
                            widgetStartTop + Math.round(ev.getRawY() - widgetDownY));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                unnamed.HomeRepository.updateWidgetView(this, heldWidget);
                heldWidget = null;
                widgetDragStarted = false;
                break;
        }
    }

    private View popupMenu() {
        View menu = widgetMenuController == null ? null : widgetMenuController.widgetView;
        return menu != null && menu.getParent() == this && !(menu instanceof unnamed.BubbleLayout) ? menu : null;
    }

    public int getPage() {
        return pageNo;
    }

    /** Reloads the page's items; the page is loading until they are bound. */
    public void refresh() {
        setLoading(true);
        refreshAppGrid(() -> setLoading(false));
    }

    /** While loading the page is not ready; once loaded, the jobs waiting for it run. */
    public void setLoading(boolean loading) {
        ready = !loading;
        if (loading) return;
        ArrayList<Runnable> jobs = new ArrayList<>(readyJobs);
        readyJobs.clear();
        for (Runnable job : jobs) job.run();
    }

    /** Runs the job now if the page's items are loaded, else once they are. */
    public void runWhenReady(Runnable job) {
        if (ready) job.run();
        else readyJobs.add(job);
    }

    /** Runs the job once the page is laid out (now, if it is and no layout is pending). */
    public void runOnLayout(Runnable job) {
        if (isLaidOut() && !isLayoutRequested()) {
            job.run();
            return;
        }
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                job.run();
            }
        });
    }

    public boolean isFolderOpen() {
        return hasFolderOpen();
    }

    public void closeFolder() {
        closeFolderWindow();
    }

    public Activity getActivity() {
        return (Activity) getContext();
    }

    public boolean hasFolderOpen() {
        return folderView != null;
    }

    public void clearFolderState() {
        folderView = null;
    }

    /** The name a folder is known by: the locked and hidden apps' folders whatever their case. */
    public String getFolderName(String name) {
        return HIDDEN_APPS.equalsIgnoreCase(name) ? HIDDEN_APPS : LOCKED_APPS.equalsIgnoreCase(name) ? LOCKED_APPS : name;
    }

    /** A desktop folder icon, or a section, opens as the newer home's folder (openFolder). */
    @Override
    public void createFolderWindow(String folderName) {
        openFolder(folderName);
    }

    /** The folder's items load off the UI thread, then it opens over the window (TaggedDispatcher.openFolder). */
    public void openFolder(String folderName) {
        MainActivity main = (MainActivity) getContext();
        main.executor.execute(() -> {
            ArrayList<ViewItem> items = loadFolderItems(folderName);
            main.runOnUiThread(() -> new TaggedDispatcher(this, folderName, (byte) 0).openFolder(items));
        });
    }

    // FolderHost: what the open folder asks of this page.

    @Override
    public CellMetrics getCellMetrics() {
        return new CellMetrics(getContext());
    }

    /** The cell of the folder's icon on this page (the locked or hidden apps' icon for those folders). */
    private View folderIcon(String folderName) {
        for (int i = 0; i < mViews.size() && i < getChildCount(); i++) {
            ViewItem item = mViews.get(i);
            if (LOCKED_APPS.equals(folderName) ? "LockedAppFolderIcon".equals(item.type)
                    : HIDDEN_APPS.equals(folderName) ? "HiddenAppFolderIcon".equals(item.type)
                    : "AppFolderIcon".equals(item.type) && folderName.equals(item.label)) {
                return getChildAt(i);
            }
        }
        return null;
    }

    @Override
    public Rect getFolderIconBounds(String folderName) {
        View icon = folderIcon(folderName);
        if (icon == null || !icon.isLaidOut()) return null;
        int[] at = new int[2];
        icon.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + icon.getWidth(), at[1] + icon.getHeight());
    }

    /** While the page's menu shows, a touch on the folder only closes that menu. */
    @Override
    public boolean consumesTouch(float x, float y) {
        if (getMenu() == null || !getMenu().isShowing()) return false;
        hideMenu();
        return true;
    }

    @Override
    public void closeFolder(FolderView folder) {
        if (folderView == folder) folderView = null;
        // A widget menu no longer has the closing folder to stand in.
        if (widgetMenuController != null && widgetMenuController.overlay == folder) widgetMenuController.overlay = null;
        ViewGroup parent = (ViewGroup) folder.getParent();
        // Removed after the current touch or frame, which may still be dispatching to the folder.
        if (parent != null) parent.post(new DeferredAction2(parent, folder, (byte) 28));
    }

    /** The folder's icon is hidden while it stands open over it. */
    @Override
    public void setFolderOpen(String folderName, boolean open) {
        View icon = folderIcon(folderName);
        if (icon != null) icon.setVisibility(open ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public boolean showsLabels() {
        return PreferenceHelper.isLabelsEnabled(getContext());
    }

    @Override
    public void onDragMoved(float rawX, float rawY) {
        int[] at = new int[2];
        getLocationOnScreen(at);
        lastTouchX = rawX - at[0];
        lastTouchY = rawY - at[1];
    }

    /** An app of a folder lands on the empty cell under the point: it leaves the folder for that cell. */
    @Override
    public boolean dropOnHome(ItemInfo2 item, float rawX, float rawY) {
        ViewItem source = item.source;
        int cell = cellAt(rawX, rawY);
        if (source == null || source.parentFolder == null || "Desktop".equals(source.parentFolder)
                || cell < 0 || cell >= mViews.size() || !"AppEmpty".equals(mViews.get(cell).type)) return false;
        ViewItem target = mViews.get(cell);
        MainActivity main = (MainActivity) getContext();
        main.executor.execute(() -> {
            ViewItemDAO dao = FileExplorerApp.getDatabase().viewItemDao();
            ViewItemTable row = dao.getItemById(target.id).get(0);
            row.type = source.type;
            row.label = source.label;
            row.rename = source.rename;
            row.resIdName = source.resIdName;
            row.pkg = source.pkg;
            row.infoName = source.infoName;
            row.userId = source.userId;
            row.isCurrentUser = source.isCurrentUser;
            row.isLocked = source.isLocked;
            row.noti_count = source.noti_count;
            dao.update(row);
            dao.delete(source);
            main.runOnUiThread(() -> main.loadApps(false));
        });
        return true;
    }

    /** A drop off the page's empty cells: the item stays in its folder. */
    @Override
    public void handleDrop(ItemInfo2 item, float rawX, float rawY, Callback done) {
        done.accept(Boolean.FALSE);
    }

    /** Opens a section of the page by its title (the hidden or locked apps' folder, or a folder). */
    public void openSection(String name) {
        createFolderWindow(HIDDEN_APPS.equalsIgnoreCase(name) ? HIDDEN_APPS : LOCKED_APPS.equalsIgnoreCase(name) ? LOCKED_APPS : name);
    }

    /** The page's menu bubble (an item's or widget's, or the desktop menu popup) closes with the page's menu. */
    @Override
    public void hideMenu() {
        super.hideMenu();
        if (widgetMenuController != null) widgetMenuController.removeWidgetView();
    }

    public void dismissMenu() {
        hideMenu();
    }

    /** An item is dragged out of the open folder onto the page: the page's menu closes (the folder collapses itself). */
    public void onFolderItemDragStarted() {
        hideMenu();
    }

    /** Edit mode lays its controls over the page: no menu or folder may stay open. */
    public void prepareForEditMode() {
        hideMenu();
        if (widgetMenuController != null) widgetMenuController.removeWidgetView();
        closeFolderWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastTouchX = ev.getX();
            lastTouchY = ev.getY();
            // A touch off the held widget lets it go.
            View held = heldWidget == null ? null : widgetManager.getViewFor(heldWidget);
            if (held == null || ev.getX() < held.getLeft() || ev.getX() >= held.getRight()
                    || ev.getY() < held.getTop() || ev.getY() >= held.getBottom()) heldWidget = null;
            // A touch off the open widget menu closes it.
            if (widgetMenuController != null && widgetMenuController.hasWidgetView()
                    && !widgetMenuController.isTouchOnWidget(ev.getX(), ev.getY())) widgetMenuController.removeWidgetView();
        }
        return super.dispatchTouchEvent(ev);
    }

    // homerepo: the page's cell grid as the newer home's HomeRepository measures it.
    public unnamed.CellMetrics getGrid() {
        return new unnamed.CellMetrics(getContext());
    }

    // pendN: the newer home's statics its comparators read (ObjectComparator 21-25): the ordering of cells
    // (ObjectComparator 21, the one ordering of cells) and the key set R8 left read in them.
    public static final java.util.concurrent.ConcurrentHashMap.KeySetView activeKeys = java.util.concurrent.ConcurrentHashMap.newKeySet();
    public static final java.util.Comparator cellComparator = new unnamed.ObjectComparator((byte) 21);

    /** The page's view of item (the child tagged with it), or null when the page shows none (DeferredAction2 24). */
    public View viewFor(ItemInfo2 item) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getTag() == item) return getChildAt(i);
        }
        return null;
    }

    // pendAB: an item of this page took a new name (SolverTask 3 sets it on the item first); the page
    // reloads its items to show it, as the rename dialog refreshes the grid after a rename.
    public void updateName(String name) {
        refresh();
    }

    // pendAG: ActionRunnable2 11 (an item dropped onto another page). The item is placed on this page:
    // its row is stored by the caller, so the page reloads its items to show it (as updateName does).
    public void placeItem(ItemInfo2 item) {
        refresh();
    }

    // pendAG: the home pager turns to the given page (the pager's item is the page number, as addPage shows it).
    public void showPage(int page) {
        ((MainActivity) getContext()).viewPager.setCurrentItem(page);
    }

    // pendAG: a change handed to the page through its binding (DispatchRunnable 25; DeferredAction2 20 is the
    // same lambda). No file shows what the page does with it, so it does what the nearest built member,
    // updateName, does with a string handed to the page: the page reloads its items to show it.
    public void applyChange(String change) {
        refresh();
    }

    // pendAU: members TaggedHolder's isHomeBusy and onHomeUpdated call.
    /** A page animation, a scroll and a widget resize of the page's own (TaggedHolder.isHomeBusy); no file sets them. */
    public boolean animatingPage, isScrolling, isResizing;

    public boolean isAnimatingPage() {
        return animatingPage;
    }

    /** A removed package's icons leave the page: each of its cells becomes empty, as removeItem empties one. */
    public void removeApp(String packageName) {
        for (ViewItem item : new ArrayList<>(mViews)) {
            if (packageName.equals(item.pkg)) removeItem(item);
        }
    }

    /** The removed package's icons in the open folder; no file shows the folder's removal (FolderView holds no such member). */
    public void removeFromFolder(String packageName) {
    }
}
