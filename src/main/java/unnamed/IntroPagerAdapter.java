/*
 * Builds the intro pager's pages from the activity's pages list. Each page is either a permissions
 * page, whose rows are bound to IntroTask actions, or a feature page, whose preview mock-up is
 * filled with tiles, drawer apps, file-manager folders, control-center animations, widgets, a menu
 * and a dock. The adapter writes shared state back into IntroActivity (permissionsPage,
 * previewItems, previewView, selectedIndex), and destroyItem clears the same fields so the
 * activity holds no reference to a removed page. The inflated page view is also the pager's key
 * object. The customize page's cycle is scheduled here only when that page is current and the
 * activity is resumed.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.activity.IntroActivity;
import com.mh.xiaomilauncher.activity.MainActivity;

public final class IntroPagerAdapter extends PagerAdapter {
    public final IntroActivity activity;
    public IntroPagerAdapter(IntroActivity activity) { this.activity = activity; }

    /**
     * The count follows activity.pages directly, so it changes whenever that list changes.
     */
    @Override public final int getCount() { return activity.pages.size(); }

    @Override
    public final boolean isViewFromObject(View view, Object object) { return view == object; }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        IntroPage page = (IntroPage) activity.pages.get(position);
        // The view is not attached to the container here; it is added at the end of
        // instantiateItem, once all binding is done.
        View view = activity.getLayoutInflater().inflate(page.layoutRes, container, false);
        // Permissions pages are told apart only by their layout resource; every other layout is
        // treated as a feature page with a preview_root.
        if (page.layoutRes == R.layout.intro_page_permissions) {
            IntroActivity introActivity = activity;
            // Kept on the activity so destroyItem can compare against it and clear it.
            introActivity.permissionsPage = view;
            IntroActivity.bindPermissionRow(view.findViewById(R.id.row_storage),
                    R.drawable.intro_ic_storage, R.string.intro_perm_storage_title,
                    R.string.intro_perm_storage_desc, new IntroTask(introActivity, (byte) 1));
            View notificationsRow = view.findViewById(R.id.row_notifications);
            // The notifications row is bound only on API 33 (TIRAMISU) and later; on older
            // versions it is hidden with GONE and takes no space.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                IntroActivity.bindPermissionRow(notificationsRow, R.drawable.intro_ic_notifications, R.string.intro_perm_notifications_title, R.string.intro_perm_notifications_desc, new IntroTask(introActivity, (byte) 2));
            } else {
                notificationsRow.setVisibility(View.GONE);
            }
            IntroActivity.bindPermissionRow(view.findViewById(R.id.row_location),
                    R.drawable.intro_ic_location, R.string.intro_perm_location_title,
                    R.string.intro_perm_location_desc, new IntroTask(introActivity, (byte) 3));
            // Runs only after every row has been bound.
            introActivity.refreshPermissions();
        } else {
            ((TextView) view.findViewById(R.id.feature_title)).setText(page.titleText);
            ((TextView) view.findViewById(R.id.feature_body)).setText(page.bodyText);
            ((TextView) view.findViewById(R.id.feature_hint)).setText(page.hintText);
            View previewRoot = view.findViewById(R.id.preview_root);
            // Clips the preview screen's children to its outline.
            previewRoot.findViewById(R.id.preview_screen).setClipToOutline(true);
            activity.bindTiles(previewRoot);
            activity.bindDrawerApps(previewRoot);
            String[] names = FileListFragment.CATEGORY_NAMES;
            // Only the first min(6, names.length) folder rows are filled; with 4 category names,
            // rows 4 and 5 become INVISIBLE, so they still keep their space.
            int shown = Math.min(6, names.length);
            for (int i = 0; i < 6; i++) {
                View row = previewRoot.findViewById(IntroActivity.previewFolderIds[i]);
                if (i >= shown) {
                    row.setVisibility(View.INVISIBLE);
                    continue;
                }
                row.setVisibility(View.VISIBLE);
                ((ImageView) row.findViewById(R.id.preview_fm_folder_icon)).setImageResource(FileListFragment.CATEGORY_ICON_IDS[i]);
                ((TextView) row.findViewById(R.id.preview_fm_folder_label)).setText(FileListFragment.CATEGORY_LABEL_IDS[i]);
            }
            ((TextView) previewRoot.findViewById(R.id.preview_fm_drive_detail))
                    .setText(activity.subtitle == null ? "" : activity.subtitle);
            IntroActivity.applyLottieAnimation(previewRoot, R.id.preview_cc_wifi, "mid", -13665034);
            IntroActivity.applyLottieAnimation(previewRoot, R.id.preview_cc_data, "mid", -13779360);
            IntroActivity.applyLottieAnimation(previewRoot, R.id.preview_cc_bluetooth, "end", -1);
            IntroActivity.applyLottieAnimation(previewRoot, R.id.preview_cc_airplane, "end", -1);
            IntroActivity.applyLottieAnimation(previewRoot, R.id.preview_cc_flash, "end", -1);
            IntroActivity.applyLottieAnimation(previewRoot, R.id.preview_cc_hotspot, "end", -1);
            // If tinting the settings animation throws, the error is ignored and the page is still
            // built.
            try {
                LottieAnimationView settingsIcon = previewRoot.findViewById(R.id.preview_cc_settings);
                FileUtils3.tintAnimation(settingsIcon, -1);
            } catch (Exception ignored) {
            }
            // The first four widgets pass false as the last argument and the last four pass true.
            activity.bindWidget(R.id.preview_widget_1, R.drawable.search_widget, R.string.search, previewRoot, false);
            activity.bindWidget(R.id.preview_widget_2, R.drawable.clock_widget, R.string.clock, previewRoot, false);
            activity.bindWidget(R.id.preview_widget_3, R.drawable.analog_clock, R.string.analog_clock, previewRoot, false);
            activity.bindWidget(R.id.preview_widget_4, R.drawable.weather_widget, R.string.weather, previewRoot, false);
            activity.bindWidget(R.id.preview_widget_5, R.drawable.music_widget_preview, R.string.music, previewRoot, true);
            activity.bindWidget(R.id.preview_widget_6, R.drawable.material_music_widget_preview, R.string.material_music, previewRoot, true);
            activity.bindWidget(R.id.preview_widget_7, R.drawable.task_widget, R.string.notes, previewRoot, true);
            activity.bindWidget(R.id.preview_widget_8, R.drawable.material_notes_preview, R.string.material_notes, previewRoot, true);
            ViewGroup menuItems = previewRoot.findViewById(R.id.preview_menu_items);
            // Clears any children the layout already has before the menu is filled.
            menuItems.removeAllViews();
            // The label array and the icon array are chosen by the same ads flag and read by the
            // same index, so each pair must match in length and order.
            int labelsRes = MainActivity.isAdRemoved ? R.array.desktop_menu_title_no_ads : R.array.desktop_menu_title_ads;
            int iconsRes = MainActivity.isAdRemoved ? R.array.desktop_menu_img_no_ads : R.array.desktop_menu_img_ads;
            String[] labels = activity.getResources().getStringArray(labelsRes);
            TypedArray icons = activity.getResources().obtainTypedArray(iconsRes);
            // The finally block recycles the TypedArray even if inflating or binding an item
            // throws.
            try {
                LayoutInflater inflater = activity.getLayoutInflater();
                for (int i = 0; i < labels.length; i++) {
                    View item = inflater.inflate(R.layout.intro_preview_menu_item, menuItems, false);
                    ((ImageView) item.findViewById(R.id.preview_menu_item_icon)).setImageResource(icons.getResourceId(i, 0));
                    ((TextView) item.findViewById(R.id.preview_menu_item_label)).setText(labels[i]);
                    View arrow = item.findViewById(R.id.preview_menu_item_arrow);
                    boolean hasArrow = false;
                    // The arrow is shown only for menu indices listed in IntroActivity.positions.
                    for (int a : IntroActivity.positions) {
                        if (a == i) { hasArrow = true; break; }
                    }
                    arrow.setVisibility(hasArrow ? View.VISIBLE : View.GONE);
                    menuItems.addView(item);
                }
            } finally {
                icons.recycle();
            }
            View customizeItem = activity.getLayoutInflater().inflate(R.layout.intro_preview_menu_item, menuItems, false);
            ((ImageView) customizeItem.findViewById(R.id.preview_menu_item_icon)).setImageResource(R.drawable.customize);
            ((TextView) customizeItem.findViewById(R.id.preview_menu_item_label)).setText(R.string.customize);
            // Inserts Customize as the second item, or as the first when the menu is empty. With 5
            // labels it lands at index 1; with none, at index 0.
            menuItems.addView(customizeItem, Math.min(1, menuItems.getChildCount()));
            activity.bindGlass(previewRoot);
            // The dock's phone icon is shown only on devices that report telephony.
            previewRoot.findViewById(R.id.preview_dock_phone).setVisibility(
                    activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY) ? View.VISIBLE : View.GONE);
            // Each section view is shown only when its id equals the page's highlightId. If
            // highlightId matches none of them, every section is GONE.
            for (int visibleDockIcon : IntroActivity.previewSectionIds) {
                previewRoot.findViewById(visibleDockIcon).setVisibility(visibleDockIcon == page.highlightId ? View.VISIBLE : View.GONE);
            }
            // For the drawer, file manager and control center pages, the desktop and dock are
            // hidden with INVISIBLE, which keeps their layout space.
            boolean appView = page.highlightId == R.id.preview_drawer
                    || page.highlightId == R.id.preview_file_manager
                    || page.highlightId == R.id.preview_control_center;
            previewRoot.findViewById(R.id.preview_desktop).setVisibility(appView ? View.INVISIBLE : View.VISIBLE);
            previewRoot.findViewById(R.id.preview_dock).setVisibility(appView ? View.INVISIBLE : View.VISIBLE);
            if (page.highlightId == R.id.preview_customize) {
                activity.refreshPreview(previewRoot, false);
            }
            int targetId = page.ringTargetId;
            View ring = previewRoot.findViewById(R.id.preview_ring);
            // A ringTargetId of 0 means no ring. A lookup that finds no view also hides the ring.
            View ringTarget = targetId == 0 ? null : previewRoot.findViewById(targetId);
            if (ringTarget == null) {
                ring.setVisibility(View.GONE);
            } else {
                // Posted to the target's queue, so it runs after this method returns and the page
                // has been added to the container.
                ringTarget.post(new BackgroundTask2(this.activity, ringTarget, ring, previewRoot, (byte) 20));
            }
            // Registered so that destroyItem can remove it again.
            activity.previewItems.add(view.findViewById(R.id.preview_root));
        }
        container.addView(view);
        // Runs after addView, so the customize page is already in the container when the cycle may
        // be scheduled.
        if (page.highlightId == R.id.preview_customize) {
            activity.previewView = view.findViewById(R.id.preview_root);
            activity.selectedIndex = 0;
            // The cycle starts here only if this page is the pager's current item and the activity
            // is resumed.
            if (position == activity.pager.getCurrentItem() && activity.resumed) {
                activity.scheduleCycle();
            }
        }
        return view;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // The cast holds because instantiateItem returns the page view as its key.
        View view = (View) object;
        container.removeView(view);
        IntroActivity introActivity = activity;
        if (view == introActivity.permissionsPage) {
            introActivity.permissionsPage = null;
        }
        // This is null for the permissions page, which has no preview_root.
        View previewRoot = view.findViewById(R.id.preview_root);
        if (previewRoot != null && previewRoot == introActivity.previewView) {
            // The pending flag is cleared and cycleTask's callbacks are removed before previewView
            // is dropped, so a queued cycle does not run on the destroyed page.
            introActivity.cyclePending = false;
            if (introActivity.previewView != null) {
                introActivity.previewView.removeCallbacks(introActivity.cycleTask);
            }
            introActivity.previewView = null;
        }
        introActivity.previewItems.remove(previewRoot);
    }
}
