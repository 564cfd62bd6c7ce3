/*
 * Handles long presses on the home screen in one of two modes fixed at construction. Mode 0
 * handles the screen background: when the activity is not editing and
 * EditModeOverlay.enterEditMode returns false, it builds a centered desktop popup menu from
 * resource arrays and shows it through the widget menu controller. Any other mode treats the
 * pressed view as a desktop item. It may show a menu chosen by the item's kind, anchored at the
 * item's bounds, then loads the shared drag controller with the item, view and last touch point
 * and keeps the pager and parent from taking over the gesture.
 */
package unnamed;

import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.home.HomeScreenView;
import com.mh.xiaomilauncher.util.CustomViewPager;

import desktop.Entity.MenuItem;
import desktop.Entity.ViewItem;

import java.util.ArrayList;

public final class HomeLongClickListener implements View.OnLongClickListener {
    
    /**
     * Picks the branch in onLongClick: 0 handles the home screen itself, and every other value
     * takes the desktop-item path.
     */
    public final byte mode;

    /**
     * Supplies the touch delegate, widget menu controller, drag controller and last touch
     * coordinates that both branches read.
     */
    public final HomeScreenView homeScreen;

    public HomeLongClickListener(HomeScreenView _homeScreen, byte _index) {
        this.mode = _index;
        this.homeScreen = _homeScreen;
    }

    /**
     * Returns true when the press is consumed; the background branch returns false only when no
     * touch delegate or widget menu controller is available.
     */
    @Override
    public final boolean onLongClick(View v) {
        switch (this.mode) {
            case 0:
                HomeScreenView homeScreenView = this.homeScreen;
                HomeTouchDelegate touchDelegate = homeScreenView.touchDelegate;
                boolean consume = false;
                // Without a touch delegate nothing is shown and the press is passed on unconsumed.
                if (touchDelegate == null) {
                    return consume;
                } else {
                    HomeScreenBinding binding = (HomeScreenBinding) touchDelegate;
                    MainActivity activity = ((ActivityHolder) binding.activityHolder).activity;
                    // The menu is built only when not already editing and entering edit mode is
                    // refused; in both other cases the branch skips straight to consuming the
                    // press.
                    if (!EditModeOverlay.isEditing(activity) && !EditModeOverlay.enterEditMode(activity)) {
                        WidgetMenuController widgetMenuController = ((HomeScreenView) binding.homeScreen).widgetMenuController;
                        if (widgetMenuController == null) return consume;
                        // Clearing the previous widget view first leaves one popup in the
                        // container, and recording the new wrapper as widgetView lets the next
                        // removeWidgetView take it down.
                        widgetMenuController.removeWidgetView();
                        PopupMenuView popupMenuView = new PopupMenuView(widgetMenuController.activity, widgetMenuController.homeScreen);
                        widgetMenuController.getContainer().addView(popupMenuView.wrapper);
                        widgetMenuController.widgetView = popupMenuView.wrapper;

                        // Apply the activity's background bitmap to every child of the popup
                        FrameLayout wrapper = popupMenuView.wrapper;
                        if (wrapper != null) {
                            Bitmap bitmap = widgetMenuController.activity.getBackgroundBitmap();
                            if (bitmap != null && !bitmap.isRecycled()) {
                                for (int i = 0; i < wrapper.getChildCount(); i++) {
                                    View child = wrapper.getChildAt(i);
                                    // The layout listener reapplies the bitmap on later layouts,
                                    // while children that already have a nonzero size get it at
                                    // once; zero-size children wait for the listener.
                                    child.addOnLayoutChangeListener(new BitmapLayoutListener(bitmap, (byte) 4));
                                    if (child.getWidth() > 0 && child.getHeight() > 0) {
                                        ViewBitmapCache.apply(child, bitmap);
                                    }
                                }
                                // Children added to the wrapper after this point are covered by
                                // the hierarchy listener instead of this loop.
                                wrapper.setOnHierarchyChangeListener(new BitmapHierarchyListener(bitmap, (byte) 1));
                            }
                        }
                        popupMenuView.itemLabel.setText(R.string.desktopMenu);

                        ArrayList<MenuItem> menuList = new ArrayList<MenuItem>();

                        // The ad-removal flag picks matching title and image arrays, and image i
                        // is paired with title i, with 0 returned when an entry has no resource
                        // id.
                        String[] strings = MainActivity.isAdRemoved ? popupMenuView.context.getResources().getStringArray(R.array.desktop_menu_title_no_ads) : popupMenuView.context.getResources().getStringArray(R.array.desktop_menu_title_ads);

                        TypedArray typearray = MainActivity.isAdRemoved ? popupMenuView.context.getResources().obtainTypedArray(R.array.desktop_menu_img_no_ads) : popupMenuView.context.getResources().obtainTypedArray(R.array.desktop_menu_img_ads);
                        // The loop runs over the titles, so the image array must have at least as
                        // many entries as the title array.
                        for (int index = 0; index < strings.length; ++index) {
                            MenuItem menuItem = new MenuItem();
                            menuItem.label = strings[index];
                            menuItem.icon = typearray.getResourceId(index, 0);
                            menuList.add(menuItem);
                        }

                        for (int index = 0; index < menuList.size(); ++index) {
                            View menuItemView = LayoutInflater.from(popupMenuView.context).inflate(R.layout.menu_item, null, false);
                            ((TextView) menuItemView.findViewById(R.id.item_text)).setText(menuList.get(index).label);
                            menuItemView.findViewById(R.id.item_image).setBackgroundResource(menuList.get(index).icon);

                            // Positions 0 and 2 of the built list show the right arrow, and every
                            // other row hides it with GONE so it takes no space.
                            if (index == 0 || index == 2) {
                                menuItemView.findViewById(R.id.iv_right_arrow).setVisibility(View.VISIBLE);
                            } else {
                                menuItemView.findViewById(R.id.iv_right_arrow).setVisibility(View.GONE);
                            }
                            popupMenuView.menuContainer.addView(menuItemView);

                            // Only the last list row hides its divider, and INVISIBLE keeps the
                            // row's height unchanged.
                            if (index == (menuList.size() - 1)) {
                                menuItemView.findViewById(R.id.item_divider).setVisibility(View.INVISIBLE);
                            }

                            // The tag carries the 0-based list position for the shared click
                            // listener, and the Customize row below uses 100 to stand apart from
                            // these positions.
                            menuItemView.setTag(index);
                            menuItemView.setOnClickListener(popupMenuView);
                        }
                        // Recycled only after the last getResourceId call, because the typed array
                        // cannot be read once recycled.
                        typearray.recycle();

                        View customizeView = LayoutInflater.from(popupMenuView.context).inflate(R.layout.menu_item, null, false);
                        ((TextView) customizeView.findViewById(R.id.item_text)).setText(R.string.customize);
                        customizeView.findViewById(R.id.item_image).setBackgroundResource(R.drawable.customize);
                        customizeView.findViewById(R.id.iv_right_arrow).setVisibility(View.GONE);
                        customizeView.setTag(100);
                        customizeView.setOnClickListener(popupMenuView);
                        // Math.min puts Customize second; with five rows it goes at index 1, so
                        // the arrowed rows 0 and 2 end up at rows 0 and 3, and an empty container
                        // puts it at index 0.
                        popupMenuView.menuContainer.addView(customizeView, Math.min(1, popupMenuView.menuContainer.getChildCount()));

                        // Offsets from the container center by 140dp; for a 1080px-wide container
                        // at density 3, 140dp is 420px, so left is 540 - 420 = 120, and containers
                        // narrower than 280dp clamp to 0.
                        int left = Math.max(0, widgetMenuController.getContainer().getWidth() / 2 - ((int) FileUtils3.dpToPx(140.0F, widgetMenuController.activity)));
                        int top = Math.max(0, widgetMenuController.getContainer().getHeight() / 2 - ((int) FileUtils3.dpToPx(140.0F, widgetMenuController.activity)));
                        popupMenuView.wrapper.setVisibility(View.VISIBLE);
                        popupMenuView.wrapper.setX(left);
                        popupMenuView.wrapper.setY(top);

                    }

                    // Reached when editing, when edit mode was entered, and after the popup is
                    // shown, so all three consume the press.
                    consume = true;
                }

                return consume;

            default:
                // Views given to a listener with a nonzero mode must be DesktopItemView; a view
                // with no item leaves the press unconsumed.
                ItemInfo2 item = ((DesktopItemView) v).getItem();
                if (item == null) {
                    return false;
                } else {
                    // A menu is considered only outside edit mode with a delegate present, but the
                    // drag setup below runs either way.
                    boolean isDelegateExists = this.homeScreen.touchDelegate != null && !EditModeOverlay.isEditing(this.homeScreen.getContext());
                    if (isDelegateExists) {
                        HomeTouchDelegate delegateBinding = this.homeScreen.touchDelegate;
                        v.getX();
                        v.getY();
                        homeScreenView = (HomeScreenView) ((HomeScreenBinding) delegateBinding).homeScreen;
                        if (homeScreenView.widgetMenuController != null) {
                            // The item's bounds in its parent's coordinates anchor whichever menu
                            // is shown.
                            final Rect rect = new Rect(v.getLeft(), v.getTop(), v.getRight(),
                                    v.getBottom());
                            WidgetMenuController controller = homeScreenView.widgetMenuController;
                            HomeScreenView localHomeScreen = controller.homeScreen;
                            MainActivity activityRef = controller.activity;
                            // Type 2 items get no menu and skip removing the current widget view,
                            // but can still be dragged.
                            if (item.type != 2) {
                                ViewItem viewItem;
                                controller.removeWidgetView();

                                viewItem = item.toViewItem();
                                // Kinds that match no case show nothing, even though the previous
                                // widget view has already been removed.
                                switch (ItemKinds.fromKind(item.type)) {
                                    case 0:
                                        controller.showWidgetView(new DefaultMenuBuilder(false, activityRef, false, controller.homeScreen, new MenuMode((byte) 28)).createItemMenu(viewItem), rect);
                                        break;
                                    case 2:
                                        controller.showWidgetView(new FolderDatabase(activityRef, localHomeScreen, new MenuMode((byte) 28)).build(viewItem), rect);
                                        break;
                                    case 3:
                                    case 4:
                                    case 5:
                                        controller.showWidgetView(new ShortcutMenuBuilder(activityRef, viewItem, localHomeScreen).build(), rect);
                                        break;
                                    case 6:
                                        ItemContextMenu systemMenu = new ItemContextMenu(activityRef, localHomeScreen);
                                        systemMenu.viewItem = viewItem;
                                        ContextMenuBuilder systemMenuBuilder = new ContextMenuBuilder(activityRef);
                                        // An empty label falls back to the generic system menu
                                        // title.
                                        systemMenuBuilder.setTitle(TextUtils.isEmpty(viewItem.label) ? activityRef.getString(R.string.systemMenu) : viewItem.label);
                                        systemMenuBuilder.dismissListener = new MenuDismissListener(localHomeScreen, (byte) 0);
                                        systemMenuBuilder.addItem(R.drawable.appmenu_ic_open, activityRef.getString(R.string.open), new MenuActionListener(systemMenu, (byte) 0), null);
                                        systemMenuBuilder.addItem(R.drawable.appmenu_ic_remove, activityRef.getString(R.string.remove), new MenuActionListener(systemMenu, (byte) 1), null);
                                        // The recycle-bin check comes first, so at most one extra
                                        // action is added after Open and Remove.
                                        if (systemMenu.hasItem(R.string.recycle_bin, "computer.recycle.bin")) {
                                            systemMenuBuilder.addItem(R.drawable.appmenu_ic_clear, activityRef.getString(R.string.empty_recycle_bin), new MenuActionListener(systemMenu, (byte) 2), null);
                                        } else if (systemMenu.hasItem(R.string.locked_apps, "launcher_app_locked")) {
                                            systemMenuBuilder.addItem(R.drawable.appmenu_ic_unlock, activityRef.getString(R.string.unlock_apps), new MenuActionListener(systemMenu, (byte) 3), null);
                                        }
                                        controller.showWidgetView(systemMenuBuilder.build(), rect);
                                }
                            }
                        }
                    }

                    // The drag controller is only loaded here; dragging and longPressed start as
                    // false and are left for later touch handling to set.
                    DragController dragCon = this.homeScreen.dragController;
                    float touchX = this.homeScreen.lastTouchX;
                    float touchY = this.homeScreen.lastTouchY;
                    // Skipped when a drag is already active or the item is fixed, and the press is
                    // still consumed.
                    if (!dragCon.isActive() && !item.isFixed()) {
                        dragCon.item = item;
                        dragCon.view = v;
                        dragCon.touchX = touchX;
                        dragCon.touchY = touchY;
                        dragCon.position = item.span;
                        dragCon.dragging = false;
                        // The lock setting is read now, so a change made during this drag does not
                        // affect it.
                        dragCon.lockHome = PreferenceHelper.isLockHomeLayout(dragCon.host.getContext());
                        dragCon.longPressed = false;
                        CustomViewPager viewPager;
                        if (dragCon.pagerHolder != null && (viewPager = dragCon.pagerHolder.getPager()) != null) {
                            // Paging is turned off so that moving the item does not also flip home
                            // screen pages.
                            viewPager.setPagingEnabled(false);
                        }
                        ViewParent parent = this.homeScreen.getParent();
                        if (parent != null) {
                            // Stops ancestors from intercepting later move events of this gesture,
                            // which would otherwise cancel the drag.
                            parent.requestDisallowInterceptTouchEvent(true);
                        }
                    }

                    // Every press on a view with an item is consumed, whether or not a menu or
                    // drag was set up.
                    return true;
                }
        }
    }

}
