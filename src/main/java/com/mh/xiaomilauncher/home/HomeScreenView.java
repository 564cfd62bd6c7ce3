package com.mh.xiaomilauncher.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewTreeObserver;

import java.util.ArrayList;

import desktop.CustomViews.DesktopView;

/**
 * One page of the home grid (the pager of main_activity holds one per page). It is the desktop page
 * (DesktopView: the page's cells, its folder window and menus) as the newer home's classes reach it:
 * its page number, refresh, item removal, the loaded state and the jobs that wait for a layout or
 * for the page's items.
 */
public class HomeScreenView extends DesktopView {

    /** The page's items are loaded and bound (setLoading(false)). */
    public boolean ready;
    /** The last touch on the page, in the page's own coordinates (a long-press starts a drag there). */
    public float lastTouchX, lastTouchY;
    private final ArrayList<Runnable> readyJobs = new ArrayList<>();

    public HomeScreenView(Context context) {
        super(context);
    }

    public HomeScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);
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
        return appFolderWindow != null;
    }

    public void closeFolder() {
        closeFolderWindow();
    }

    /** Opens a section of the page by its title (the hidden or locked apps' folder, or a folder). */
    public void openSection(String name) {
        createFolderWindow(HIDDEN_APPS.equalsIgnoreCase(name) ? HIDDEN_APPS : LOCKED_APPS.equalsIgnoreCase(name) ? LOCKED_APPS : name);
    }

    public void dismissMenu() {
        hideMenu();
    }

    /** An item is dragged out of the open folder onto the page: the folder closes under it. */
    public void onFolderItemDragStarted() {
        closeFolderWindow();
    }

    /** Edit mode lays its controls over the page: no menu or folder may stay open. */
    public void prepareForEditMode() {
        hideMenu();
        closeFolderWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastTouchX = ev.getX();
            lastTouchY = ev.getY();
        }
        return super.dispatchTouchEvent(ev);
    }

    // homerepo: the page's cell grid as the newer home's HomeRepository measures it.
    public unnamed.CellMetrics getGrid() {
        return new unnamed.CellMetrics(getContext());
    }
}
