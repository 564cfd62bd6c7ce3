/*
 * Builds, places and removes the context menu popup for a home-screen widget. showWidgetMenu
 * chooses a title by widget kind, adds actions through ContextMenuBuilder, and passes the built
 * popup with the widget's bounds (grown by 14dp above and below) to showWidgetView. showWidgetView
 * adds the popup to getContainer() at a computed position. widgetView holds the one popup
 * currently attached, which isTouchOnWidget hit-tests against. showWidgetMenu removes any earlier
 * popup first, so at most one is shown at a time.
 */
package unnamed;

import android.appwidget.AppWidgetProviderInfo;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.home.HomeScreenView;

import desktop.Entity.ViewItem;

import java.util.concurrent.ThreadPoolExecutor;

public final class WidgetMenuController {
    public final HomeScreenView homeScreen;
    public final MainActivity activity;
    /**
     * The popup currently attached, or null when none is shown. showWidgetView sets it and
     * removeWidgetView clears it.
     */
    public ViewGroup widgetView;

    /**
     * Container used for the menu instead of the home screen when set. Null otherwise.
     */
    public FolderView overlay;

    public WidgetMenuController(MainActivity activity, HomeScreenView homeScreen) {
        this.homeScreen = homeScreen;
        this.activity = activity;
    }

    /**
     * Returns whether the widget menu is showing or not.
     */
    public final boolean hasWidgetView() {
        return widgetView != null;
    }

    /**
     * Returns the view that hosts the menu: the overlay if set, otherwise the home screen.
     */
    public final ViewGroup getContainer() {
        return overlay != null ? overlay : homeScreen;
    }

    /**
     * Removes the menu view from its parent.
     */
    public final void removeWidgetView() {
        if (widgetView != null) {
            // The popup is only detached when its parent is a ViewGroup, but the reference is
            // cleared in every case, so a second call does nothing.
            if (widgetView.getParent() instanceof ViewGroup) {
                ((ViewGroup) widgetView.getParent()).removeView(widgetView);
            }
            widgetView = null;
        }
    }

    /**
     * Whether the point lies on the menu view or, when the view has no background,
     * on one of its visible children.
     */
    public final boolean isTouchOnWidget(float x, float y) {
        if (widgetView != null) {
            final Rect r = new Rect();
            // getHitRect gives bounds in the parent's coordinates, so x and y must be in the
            // container's coordinate space.
            widgetView.getHitRect(r);
            // The cast truncates, so 10.9 becomes 10.
            int x_int = (int) x;
            int y_int = (int) y;

            if (r.contains(x_int, y_int)) {
                // A popup with a background counts as hit across its whole rectangle. Without a
                // background, only a visible child under the point counts.
                if (widgetView.getBackground() == null) {
                    // A popup with no background and no children is treated as hit anywhere inside
                    // its rectangle.
                    if (widgetView == null || widgetView.getChildCount() == 0) {
                        return true;
                    }
                    final ViewGroup wrapper = widgetView;
                    // Converts parent coordinates into the popup's own content coordinates, where
                    // child hit rects live. For example, x 150 with left 100 and scrollX 0 gives
                    // 50.
                    x_int = x_int - r.left + wrapper.getScrollX();
                    y_int = y_int - r.top + wrapper.getScrollY();
                    final Rect childHitRect = new Rect();

                    // Children are checked from last to first, and invisible or gone children are
                    // skipped; the first hit returns true.
                    for (int i = wrapper.getChildCount() - 1; i >= 0; i--) {
                        final View child = wrapper.getChildAt(i);
                        if (child.getVisibility() == View.VISIBLE) {
                            child.getHitRect(childHitRect);
                            if (childHitRect.contains(x_int, y_int)) {
                                return true;
                            }
                        }
                    }
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Adds the menu view to the container, placed next to the given bounds.
     *
     * @param widget      The menu popup view.
     * @param widgetPlace The bounds of the widget view within its parent.
     */
    public final void showWidgetView(BubbleLayout widget, Rect widgetPlace) {
        // The placement is computed from the anchor bounds, the container's size and a hint taken
        // from the container. Index 0 is used as x and index 1 as y.
        final int[] placement = ContextMenuBuilder.computePlacement(widget, widgetPlace, getContainer()
                .getWidth(), getContainer().getHeight(), ContextMenuBuilder.placementHint(getContainer()));

        // An unmeasured popup reports width 0, so the popup is expected to be measured by
        // builder.build() before this call. The height wraps its content.
        final int mWidth = widget.getMeasuredWidth();
        final int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

        getContainer().addView(widget, new ViewGroup.LayoutParams(mWidth, mHeight));
        // Recorded at once so hasWidgetView and isTouchOnWidget see the new popup.
        widgetView = widget;
        // Position is applied after addView, in the container's coordinates.
        widget.setX(placement[0]);
        widget.setY(placement[1]);

        ContextMenuBuilder.playShowAnimation(widget);
    }

    /**
     * Shows the widget menu (config, remove, and resize).
     *
     * @param widget    The widget's item.
     * @param container The view of the widget on the home screen.
     * @return true if the menu was shown, otherwise false.
     */
    public final boolean showWidgetMenu(final ItemHolder widget, View container) {
        final MainActivity activity = this.activity;
        // Returning here happens before removeWidgetView, so an invalid anchor leaves any popup
        // already shown in place.
        if (!Geometry.isValid(widget.anchor)) {
            return false;
        }
        // Detaching the old popup first keeps at most one menu on screen.
        removeWidgetView();
        // Every menu action receives this helper, and the dismiss listener receives its owner.
        final var menu = new HomeScreenHelper(activity, this.homeScreen, (byte) 16);
        final ViewItem item = widget.getItem();

        final BubbleLayout widgetPopupView;

        final ContextMenuBuilder builder = new ContextMenuBuilder(activity);
        final ThreadPoolExecutor executor = ThreadPools.executor;

        // Title: the provider's label for system widgets, otherwise a name chosen by widget id.
        String menuTitle;
        // The labeled block lets a non-empty provider label skip the fallback. An empty label, a
        // missing provider info or an exception from loadLabel falls back to the generic
        // system-widget string.
        title:
        {
            if (item.isSystemWidget) {
                AppWidgetProviderInfo info = ThreadPools.getProviderInfo(activity, item);
                if (info != null) {
                    try {
                        String label = info.loadLabel(activity.getPackageManager());
                        if (label != null && label.length() > 0) {
                            menuTitle = label.toString();
                            break title;
                        }
                    } catch (Exception e) {
                        // fall back to the generic label
                    }
                }
                menuTitle = activity.getString(R.string.system_widget);
            } else {
                int widgetId = item.widgetId;
                WatchFaceStore store = WatchFaces.store;
                // Ids from 1900000000 up are watch faces.
                if (widgetId >= 1900000000) {
                    menuTitle = WatchFaces.getName(item.url);
                    // A watch face without a known name falls back to the generic watch-face
                    // string.
                    if (menuTitle == null) {
                        menuTitle = activity.getString(R.string.watch_face);
                    }
                } else if (widgetId == 10004) {
                    menuTitle = activity.getString(R.string.weather);
                } else {
                    // Each listed id maps to one string. Any other id below 1900000000 gets the
                    // generic launcher-widget title; for example, 10005 does.
                    switch (widgetId) {
                        case 10006:
                            menuTitle = activity.getString(R.string.search);
                            break;
                        case 10007:
                            menuTitle = activity.getString(R.string.music);
                            break;
                        case 10008:
                            menuTitle = activity.getString(R.string.analog_clock);
                            break;
                        case 10009:
                            menuTitle = activity.getString(R.string.material_storage);
                            break;
                        case 10010:
                            menuTitle = activity.getString(R.string.material_ram);
                            break;
                        case 100011:
                            menuTitle = activity.getString(R.string.material_battery);
                            break;
                        case 100012:
                            menuTitle = activity.getString(R.string.notes);
                            break;
                        case 100013:
                            menuTitle = activity.getString(R.string.material_battery_two);
                            break;
                        case 100014:
                            menuTitle = activity.getString(R.string.material_battery_three);
                            break;
                        case 100015:
                            menuTitle = activity.getString(R.string.material_battery_four);
                            break;
                        case 100016:
                            menuTitle = activity.getString(R.string.material_battery_five);
                            break;
                        case 100017:
                            menuTitle = activity.getString(R.string.material_notes);
                            break;
                        case 100018:
                            menuTitle = activity.getString(R.string.material_music);
                            break;
                        default:
                            menuTitle = activity.getString(R.string.launcher_widget);
                            break;
                    }
                }
            }
        }
        builder.setTitle(menuTitle);
        builder.dismissListener = new MenuDismissListener((HomeScreenView) menu.owner, (byte) 0);

        // Only system widgets get the header action, labeled properties and backed by action code
        // 0.
        if (item.isSystemWidget) {
            builder.headerAction = new WidgetMenuAction(menu, item, (byte) 0);
            builder.headerActionLabel = activity.getString(R.string.properties);
        }
        // The reconfigure entry depends only on isReconfigurable, so it can appear for any kind of
        // widget.
        if (ThreadPools.isReconfigurable(activity, item)) {
            builder.addItem(R.drawable.appmenu_ic_tune, activity.getString(R.string.reconfigure_widget), new WidgetMenuAction(menu, item, (byte) 1), null);
        }
        if (!item.isSystemWidget) {
            int widgetId = item.widgetId;
            WatchFaceStore store = WatchFaces.store;
            // Watch faces get a style entry, and they get a get-for-watch entry only when
            // getWatchLink returns a link.
            if (widgetId >= 1900000000) {
                builder.addItem(R.drawable.appmenu_ic_icon, activity.getString(R.string.watch_face_style), new WidgetMenuAction(menu, item, (byte) 2), null);
                if (WatchFaces.getWatchLink(item.url) != null) {
                    builder.addItem(R.drawable.ic_get_for_watch, activity.getString(R.string.wf_get_for_watch), new WidgetMenuAction(menu,
                            item, (byte) 3), null);
                }
            }
        }
        // Clock settings appear only for the launcher's own id 10008, the one titled analog clock
        // above.
        if (!item.isSystemWidget && item.widgetId == 10008) {
            builder.addItem(R.drawable.appmenu_ic_clock_settings, activity.getString(R.string.clock_settings),
                    new DelegateRunnable(menu, (byte) 26), null);
        }
        // Reset-size and remove entries are added to every menu, after all the optional entries.
        builder.addItem(R.drawable.reset_size, activity.getString(R.string.reset_widget_size), new WidgetMenuAction(menu, item, (byte) 4),
                null);
        builder.addItem(R.drawable.appmenu_ic_remove, activity.getString(R.string.remove), new WidgetMenuAction(menu, item, (byte) 5), null);

        widgetPopupView = builder.build();
        // The anchor is the widget's layout bounds in its parent. The negative inset grows the top
        // and bottom by 14dp each; if 14dp were 28px, top 100 and bottom 300 would become 72 and
        // 328.
        final Rect params = new Rect(container.getLeft(), container.getTop(), container.getRight(), container.getBottom());
        params.inset(0, -(int) com.mh.xiaomilauncher.util.Util.convertDpToPixel(14f, activity));

        showWidgetView(widgetPopupView, params);

        // Returns true once the popup has been added to the container.
        return true;
    }
}
