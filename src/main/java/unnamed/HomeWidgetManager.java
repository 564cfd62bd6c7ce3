package unnamed;

import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SizeF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.home.HomeScreenView;

import desktop.Entity.ViewItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/** Creates, sizes and tears down home-screen widgets. */
public final class HomeWidgetManager {

    public final HomeScreenView homeScreen;
    public final Context context;

    /** Live widget hosts, keyed by the item they render. */
    public final IdentityHashMap viewsByItem = new IdentityHashMap<>();
    /** Natural sizes (dp) measured for non-app widgets, keyed by widget id. */
    public final HashMap sizeCache = new HashMap<>();
    /** Delayed size update scheduled after a resize. */
    public CountdownAction pendingResize;

    public HomeWidgetManager(HomeScreenView homeScreen) {
        this.homeScreen = homeScreen;
        this.context = homeScreen.getContext();
    }

    /**
     * Applies {@code item.widthDp}/{@code item.heightDp} to the host's {@link AppWidgetHostView},
     * so the widget's internal layout reflows to the new size.
     */
    public static void applyWidgetSize(ItemInfo2 item, View view) {
        // Only an app widget whose host view is the first child of a LinearLayout gets a size
        // update; anything else returns silently.
        if (!item.isAppWidget || !(view instanceof LinearLayout)) return;
        LinearLayout ll = (LinearLayout) view;

        if (ll.getChildCount() == 0) return;
        View child = ll.getChildAt(0);

        if (!(child instanceof AppWidgetHostView)) return;
        AppWidgetHostView hostView = (AppWidgetHostView) child;

        try {
            // From API 31 the widget gets a list of sizes, here a single one. Older versions
            // receive the same size as both min and max.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                java.util.ArrayList sizes = new java.util.ArrayList(1);
                sizes.add(new SizeF(item.widthDp, item.heightDp));
                hostView.updateAppWidgetSize(new Bundle(), sizes);
            } else {
                hostView.updateAppWidgetSize(null, item.widthDp, item.heightDp, item.widthDp, item.heightDp);
            }
        } catch (Exception e) {
            // some widgets refuse size updates; they just won't reflow.
            android.util.Log.w("HomeWidgetHost", "widget refused a size update: " + e.getMessage());
        }
    }

    public final void refreshView(ItemInfo2 item) {
        View view = (View) viewsByItem.get(item);
        if (view != null) applyLayoutParams(item, view, true);
    }

    /** Sizes one widget view from its dp size, and optionally pushes the size to the widget. */
    public final void applyLayoutParams(ItemInfo2 item, View view, boolean updateWidget) {
        Context ctx = context;
        int w = ThreadPools.dpToPx(item.widthDp, ctx);
        int h = ThreadPools.dpToPx(item.heightDp, ctx);

        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            lp.width = w;
            lp.height = h;
            view.setLayoutParams(lp);
        }
        if (view instanceof LinearLayout) {
            LinearLayout ll = (LinearLayout) view;
            if (ll.getChildCount() != 0) {
                View child = ll.getChildAt(0);
                ViewGroup.LayoutParams lp2 = child.getLayoutParams();
                if (lp2 != null) {
                    // -1 is MATCH_PARENT, so the host fills its wrapper and follows the wrapper's
                    // size set above.
                    lp2.width = -1;
                    lp2.height = -1;
                    child.setLayoutParams(lp2);
                }
            }
        }

        if (updateWidget) applyWidgetSize(item, view);
    }

    /**
     * Reconciles live widget views with the item model: adds hosts for new
     * entries, drops hosts whose item vanished, and reuses app widget hosts
     * by widget id.
     */
    public final void syncWidgets(ArrayList widgets) {
        // split our hosts into one reusable view per widget id and the rest,
        // which are removed.
        HashMap canonicalById = new HashMap();
        HashMap canonicalViewById = new HashMap();
        ArrayList orphaned = new ArrayList();
        for (Map.Entry entry :
                (Set<Map.Entry>) viewsByItem.entrySet()) {
            ItemInfo2 key = (ItemInfo2) entry.getKey();
            // Only the first host seen for each widget id is kept for reuse. Later hosts with the
            // same id, and every non-app-widget host, are removed. IdentityHashMap has no defined
            // iteration order, so which duplicate survives is arbitrary.
            if (!key.isAppWidget || canonicalViewById.containsKey(key.widgetId)) {
                orphaned.add((View) entry.getValue());
                continue;
            }
            canonicalById.put(key.widgetId, key);
            canonicalViewById.put(key.widgetId, (View) entry.getValue());
        }
        // The map is rebuilt from the new list. Reusable hosts now live only in canonicalViewById
        // until they are claimed or removed at the end.
        viewsByItem.clear();
        for (int i = 0; i < orphaned.size(); i++) removeWidgetView((View) orphaned.get(i));

        for (int i = 0; i < widgets.size(); i++) {
            ItemInfo2 item = (ItemInfo2) widgets.get(i);
            if (!Geometry.isShown(item.placement)) continue;
            // Removing the host claims it, so each host serves at most one item. Whatever is left
            // in the map afterwards is stale.
            View existing = item.isAppWidget ? (View) canonicalViewById.remove(item.widgetId) : null;

            // A host is reused only if it is still attached to the home screen. Otherwise it is
            // detached and a fresh one is created.
            if (existing == null || existing.getParent() != homeScreen) {
                if (existing != null) removeWidgetView(existing);
                Context ctx = context;
                // The same item instance appearing twice in the list gets only one view.
                if (viewsByItem.containsKey(item)) continue;
                View view = null;
                try {
                    view = ThreadPools.createWidgetView(ctx, item.toViewItem());
                } catch (Exception e) {
                    android.util.Log.e("HomeWidgetHost", "could not create widget " + item.widgetId + ": " + e.getMessage());
                }
                // If creation fails, the item is skipped and left out of viewsByItem, so it has no
                // view until the next sync.
                if (view == null) continue;

                // the host may still have a parent
                ViewGroup oldParent = (ViewGroup) view.getParent();
                if (oldParent != null) oldParent.removeView(view);

                boolean widgetSizeChanged = false;

                if (!item.isAppWidget) {
                    Integer widgetKey = Integer.valueOf(item.widgetId);
                    HashMap cache = sizeCache;
                    int[] cached;
                    if (!cache.containsKey(widgetKey)) {
                        float density = ctx.getResources().getDisplayMetrics().density;
                        ViewGroup.LayoutParams cfg = view.getLayoutParams();
                        // -2 is WRAP_CONTENT. Only a positive, fixed size in the layout params is
                        // trusted.
                        int fallbackW = cfg != null ? cfg.width : -2;
                        int fallbackH = cfg != null ? cfg.height : -2;
                        int naturalW = fallbackW > 0 ? fallbackW : -1;
                        int naturalH = fallbackH > 0 ? fallbackH : -1;
                        // without a fixed size in its layout params, measure the view
                        if (naturalW <= 0 || naturalH <= 0) {
                            // An UNSPECIFIED spec lets the view report its natural size.
                            int m = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                            view.measure(m, m);
                            if (naturalW <= 0) naturalW = view.getMeasuredWidth();
                            if (naturalH <= 0) naturalH = view.getMeasuredHeight();
                        }
                        // The measurement is taken once per widget id. Later items with that id
                        // reuse it, even if their view measures differently.
                        cached = new int[] {
                            LayoutFactory.pxToDp(naturalW, density, 60),
                            LayoutFactory.pxToDp(naturalH, density, 60),
                        };
                        cache.put(widgetKey, cached);
                    }

                    // 150 marks a size not resolved yet: take the measured size,
                    // fit it to the grid, and relayout once the view is attached
                    if (item.widthDp == 150 || item.heightDp == 150) {
                        cached = (int[]) cache.get(item.widgetId);
                        float density = homeScreen.getResources().getDisplayMetrics().density;
                        CellMetrics grid = homeScreen.getGrid();
                        GridSpan span = null;
                        // A grid span is computed only when the grid has real cell sizes and the
                        // item has a position.
                        if (grid.cellWidth > 0 && grid.cellHeight > 0 && item.isPlaced()) {
                            span = WidgetSizing.computeSpan(item, grid, density);
                        }
                        if (item.widthDp == 150) item.widthDp = cached[0];
                        if (item.heightDp == 150) item.heightDp = cached[1];
                        if (span != null) {
                            WidgetSizing.applySpan(item, grid, span, span.spanX, span.spanY, density);
                        }
                        HomeRepository.updateWidgetView(homeScreen, item);
                        widgetSizeChanged = true;
                    }

                    // in landscape, cap an over-wide widget 10006 to the allowed
                    // width and center it horizontally
                    if (item.widgetId == 10006 && SearchWidgetController.shouldCapWidth(ctx)) {
                        Configuration cfgNow = ctx.getResources().getConfiguration();
                        int maxWidthDp = SearchWidgetController.computeWidthDp(ctx);

                        if (cfgNow.orientation == Configuration.ORIENTATION_LANDSCAPE
                                && item.widthDp > maxWidthDp && item.widthDp >= cfgNow.screenWidthDp - 61) {
                            item.widthDp = maxWidthDp;
                            if (item.isPlaced()) {
                                DisplayMetrics realDm = ctx.getResources().getDisplayMetrics();
                                int realW = homeScreen.getWidth() > 0 ? homeScreen.getWidth() : realDm.widthPixels;
                                int capPx = Math.round(maxWidthDp * realDm.density);
                                item.left = Math.max(0, (realW - capPx) / 2);
                            }
                            HomeRepository.updateWidgetView(homeScreen, item);
                            widgetSizeChanged = true;
                        }
                    }
                }

                // Register and tag the view before adding it. Layout params are applied after
                // addView because addView supplies default params, and applyLayoutParams only
                // changes params that already exist.
                viewsByItem.put(item, view);
                view.setTag(item);
                homeScreen.addView(view);
                homeScreen.requestLayout();
                applyLayoutParams(item, view, true);
                updateResizeModes(item);
                if (widgetSizeChanged) {
                    homeScreen.post(new EndAction(homeScreen, item, (byte) 4));
                }
                view.setLongClickable(true);
            } else {
                // adopt it back into the current iteration of the item and refresh sizes.
                ItemInfo2 previousOwner = (ItemInfo2) canonicalById.get(item.widgetId);
                viewsByItem.put(item, existing);
                existing.setTag(item);
                // Push the size to the widget only when this item's dp size differs from the item
                // that owned this host before.
                applyLayoutParams(item, existing, previousOwner == null
                        || previousOwner.widthDp != item.widthDp || previousOwner.heightDp != item.heightDp);
                updateResizeModes(item);
                existing.setLongClickable(true);
                homeScreen.requestLayout();
            }
        }

        // remaining canonical hosts aren't in the new item list -> delete.
        for (View stale : (Collection<View>) canonicalViewById.values()) {
            removeWidgetView(stale);
        }
    }

    public final View getViewFor(ItemInfo2 item) {
        return (View) viewsByItem.get(item);
    }

    /**
     * Applies a pixel offset to a widget item's left/top, clamped to the
     * home screen's bounds and then relayouted.
     */
    public final void setWidgetOffset(ItemInfo2 item, int rawLeft, int rawTop) {
        // Example: surface 1080 px, widget 200 dp at density 2.0 is 400 px, so maxLeft is 680 and
        // rawLeft 900 becomes 680. A widget wider than the surface gets left 0.
        float density = context.getResources().getDisplayMetrics().density;
        int widgetWidthPx = Math.round(item.widthDp * density);
        int widgetHeightPx = Math.round(item.heightDp * density);
        View surface = homeScreen;
        int surfaceWidth = surface.getWidth();
        int surfaceHeight = surface.getHeight();

        int maxLeft = surfaceWidth - widgetWidthPx;
        if (maxLeft < 0) maxLeft = 0;
        int clampedLeft = rawLeft;
        if (clampedLeft < 0) clampedLeft = 0;
        if (clampedLeft > maxLeft) clampedLeft = Math.max(0, maxLeft);
        item.left = clampedLeft;

        int maxTop = surfaceHeight - widgetHeightPx;
        if (maxTop < 0) maxTop = 0;
        int clampedTop = rawTop;
        if (clampedTop < 0) clampedTop = 0;
        if (clampedTop > maxTop) clampedTop = Math.max(0, maxTop);
        item.top = clampedTop;

        surface.requestLayout();
    }

    /** Resolves a widget's live resizability from its provider info. */
    public final void updateResizeModes(ItemInfo2 item) {
        Context ctx = context;

        ViewItem view = item.toViewItem();
        AppWidgetProviderInfo info = ThreadPools.getProviderInfo(ctx, view);
        // Missing provider info counts as resizable. Bit 1 is horizontal and bit 2 is vertical
        // resizing.
        boolean horizontal = (info == null) || (info.resizeMode & 1) != 0;
        item.resizableHorizontally = horizontal;

        info = ThreadPools.getProviderInfo(ctx, view);
        boolean vertical = (info == null) || (info.resizeMode & 2) != 0;
        item.resizableVertically = vertical && !WidgetSizing.blocksVerticalResize(item);
    }

    /**
     * Applies a live resize: sets {@code item}'s widget to
     * {@code maxColumns} x {@code maxRows} dp in the resizable directions,
     * clamped to the home screen and a 60dp minimum, and re-renders the
     * widget at its new size.
     */
    public final void resizeWidget(ItemInfo2 item, int maxColumns, int maxRows) {
        View widgetView = (View) viewsByItem.get(item);
        if (widgetView == null) return;

        float density = context.getResources().getDisplayMetrics().density;
        // The home size is truncated to whole dp.
        int homeWidthDp = (int) (homeScreen.getWidth() / density);
        int homeHeightDp = (int) (homeScreen.getHeight() / density);

        // Blocked items return before any size is touched.
        if (WidgetSizing.blocksResize(item)) return;

        int newW = item.widthDp;
        int newH = item.heightDp;

        if (item.resizableHorizontally) {
            // maxColumns and maxRows are used directly as dp targets. Example: home 392 dp wide,
            // maxColumns 500 gives 392, maxColumns 40 gives 60. A home narrower than 60 dp still
            // yields 60.
            if (homeWidthDp < 60) newW = 60;
            else {
                int fitW = Math.min(homeWidthDp, maxColumns);
                newW = Math.max(60, fitW);
            }
        }
        if (item.resizableVertically) {
            if (homeHeightDp < 60) newH = 60;
            else {
                int fitH = Math.min(homeHeightDp, maxRows);
                newH = Math.max(60, fitH);
            }
        }
        // An unchanged size triggers no relayout and schedules no widget update.
        if (newW == item.widthDp && newH == item.heightDp) return;
        item.widthDp = newW;
        item.heightDp = newH;
        // Only the view is resized here; the widget update is deferred to the delayed action
        // below.
        applyLayoutParams(item, widgetView, false);

        // push the new size to an app widget after a short delay
        if (item.isAppWidget) {
            // Each new resize cancels the pending one, so only the last size within 150 ms reaches
            // the widget.
            if (pendingResize != null) {
                homeScreen.removeCallbacks(pendingResize);
            }
            pendingResize = new CountdownAction(this, item, widgetView, (byte) 29);
            homeScreen.postDelayed(pendingResize, 150L);
        }

        homeScreen.requestLayout();
    }

    /** Detaches a widget host view and drops the activity's entries tied to it. */
    public final void removeWidgetView(View view) {
        // drop entries whose view is this view or lies inside it
        Context ctx = context;
        if (ctx instanceof MainActivity) {
            // Entries whose view is this host or lies inside it are dropped. The iterator's remove
            // keeps the loop valid while the list shrinks.
            ArrayList entries = (ArrayList) ((MainActivity) ctx).widgetRegistry.entries;
            for (Iterator it = entries.iterator(); it.hasNext();) {
                View top = ((WidgetEntry) it.next()).view;
                if (top == view) { it.remove(); continue; }
                for (ViewParent p = top.getParent(); p != null; p = p.getParent()) {
                    if (p == view) { it.remove(); break; }
                }
            }
        }

        // best-effort: a widget failing while it is detached must not break removal
        try {
            // If removeView throws, requestLayout is skipped as well.
            homeScreen.removeView(view);
            homeScreen.requestLayout();
        } catch (IllegalArgumentException e) {
            android.util.Log.w("HomeWidgetHost", "widget threw while detaching: " + e.getMessage());
        } catch (Exception e) {
            Geometry.logError(e, new StringBuilder("unexpected error detaching widget: "), "HomeWidgetHost");
        }
    }
}
