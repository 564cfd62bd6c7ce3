package desktop.CustomViews;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Process;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.dialogs.LockUnlockDialog;
import com.mh.xiaomilauncher.model.AppDetail;
import com.mh.xiaomilauncher.model.Attributes;
import com.mh.xiaomilauncher.util.Util;

import java.util.ArrayList;
import java.util.List;

import desktop.DB.ViewItemTable;
import desktop.Entity.ViewItem;
import desktop.Menus.CustomizeContextMenu;
import desktop.Menus.WallpaperContextMenu;

/**
 * One desktop page: a COLUMNS x ROWS grid of the ViewItemTable rows of parentFolder "Desktop" on
 * its page, in id order ("AppEmpty" rows keep a cell free). Tap opens an item; a long press on an
 * item or on the background is unnamed.HomeLongClickListener's (HomeScreenView). An open folder
 * (folderView, HomeScreenView.openFolder) lies over the window.
 */
public abstract class DesktopView extends ViewGroup {
    /** The grid of every page; the settings' grid picker changes it (loadGrid). */
    public static int COLUMNS = 4, ROWS = 5;

    /** Reads the desktop grid the settings picked (unnamed.GridPresets kind 0; 4 x 5 while none is stored). */
    public static void loadGrid(Context context) {
        int[] grid = unnamed.GridPresets.currentGrid(context, 0);
        COLUMNS = grid[0];
        ROWS = grid[1];
    }

    public final ArrayList<ViewItem> mViews = new ArrayList<>();
    public boolean isEventConsumed;
    public int pageNo;
    private PopupWindow menu;
    /** The open folder over the window, or null (FolderRenameDialog reopens it after a rename). */
    public unnamed.FolderView folderView;

    public DesktopView(Context context) {
        super(context);
    }

    public DesktopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Pinch out / in on the page runs the action mapped to it in the gesture settings. */
    private final android.view.ScaleGestureDetector scaleDetector =
            new android.view.ScaleGestureDetector(getContext(), new MyOnScaleGestureListener(this, getContext()));

    @Override
    public boolean dispatchTouchEvent(android.view.MotionEvent ev) {
        scaleDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /** Reloads this page's rows off the main thread, then rebuilds the cells; onLoaded may be null. */
    public void refreshAppGrid(Runnable onLoaded) {
        MainActivity main = (MainActivity) getContext();
        main.executor.execute(() -> {
            List<ViewItemTable> rows = FileExplorerApp.getDatabase().viewItemDao().getAllPageDataAsc("Desktop", pageNo);
            // A hidden app leaves the desktop too, until the PIN shows hidden apps again.
            List<com.mh.xiaomilauncher.DB.HiddenAppPackageTable> hidden = unnamed.PreferenceHelper.isShowHiddenApp(main)
                    ? new ArrayList<>() : FileExplorerApp.getDatabase().hiddenAppPackageDAO().getAll();
            ArrayList<ViewItem> items = new ArrayList<>();
            for (ViewItemTable row : rows) {
                ViewItem item = toViewItem(row);
                for (com.mh.xiaomilauncher.DB.HiddenAppPackageTable h : hidden) {
                    if (h.getPkg().equals(row.pkg) && h.isCurrentUser() == row.isCurrentUser) item.isHidden = true;
                }
                items.add(item);
            }
            main.runOnUiThread(() -> {
                mViews.clear();
                mViews.addAll(items);
                bindCells();
                if (onLoaded != null) onLoaded.run();
            });
        });
    }

    public static ViewItem toViewItem(ViewItemTable row) {
        ViewItem item = new ViewItem(row.userId, row.label, row.rename, row.type, row.pkg, row.infoName,
                row.isHidden, row.isLocked, row.noti_count, row.isCurrentUser, row.pageNo);
        item.id = row.id;
        item.mID = row.id;
        item.parentFolder = row.parentFolder;
        item.resIdName = row.resIdName;
        item.xP = row.xP;
        item.yP = row.yP;
        return item;
    }

    private void bindCells() {
        removeAllViews();
        for (ViewItem item : mViews) addView(makeCell(item));
    }

    /** Redraws the item's cell after its fields changed. */
    public void setBitmapAndText(ViewItem item) {
        int index = mViews.indexOf(item);
        if (index < 0 || index >= getChildCount()) return;
        removeViewAt(index);
        addView(makeCell(item), index);
    }

    private View makeCell(ViewItem item) {
        if ("AppEmpty".equals(item.type) || item.isHidden) return new View(getContext());
        View cell = iconView(getContext(), item);
        cell.setOnClickListener(v -> openItem(item));
        // Its menu and its drag (the newer home's item long press); all pages are HomeScreenViews.
        cell.setOnLongClickListener(new unnamed.HomeLongClickListener((com.mh.xiaomilauncher.home.HomeScreenView) this, (byte) 1));
        return cell;
    }

    /**
     * An item's icon over its label, as the desktop, the dock and a folder show it. The home-screen
     * settings pick the icon size (unnamed.IconSizes step; Customize's "Large icons" scales it,
     * unnamed.IconScaleHelper), whether labels show, and the badge
     * (a dot or the count of noti_count, over the icon's top end) or none.
     */
    public static LinearLayout iconView(Context context, ViewItem item) {
        LinearLayout cell = new unnamed.DesktopItemView(context, item);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(context);
        int level = Math.max(0, Math.min(4, unnamed.PreferenceHelper.getSliderLevel(context)));
        int size = (int) Util.convertDpToPixel(unnamed.IconSizes.SIZES_DP[level] * unnamed.IconScaleHelper.getScale(context), context);
        icon.setImageDrawable(loadIcon(context, item));
        applyPageStyle(context, icon, size);
        cell.addView(icon, new LinearLayout.LayoutParams(size, size));
        if (item.noti_count > 0 && unnamed.PrefsHelper.getPreferences(context.getApplicationContext()).getBoolean("appIconBadges", true)) {
            TextView badge = new TextView(context);
            boolean number = "number".equals(unnamed.PreferenceHelper.getBadgeStyle(context));
            badge.setText(number ? String.valueOf(item.noti_count) : "");
            badge.setTextColor(Color.WHITE);
            badge.setTextSize(10);
            badge.setGravity(Gravity.CENTER);
            android.graphics.drawable.GradientDrawable dot = new android.graphics.drawable.GradientDrawable();
            dot.setShape(android.graphics.drawable.GradientDrawable.OVAL);
            dot.setColor(Color.RED);
            badge.setBackground(dot);
            int badgeSize = (int) Util.convertDpToPixel(number ? 18 : 10, context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(badgeSize, badgeSize);
            // Drawn over the icon's top end corner.
            lp.topMargin = -size;
            lp.leftMargin = size - badgeSize / 2;
            lp.bottomMargin = size - badgeSize;
            cell.addView(badge, lp);
        }
        TextView label = new TextView(context);
        label.setText(item.rename != null && !item.rename.isEmpty() ? item.rename : item.label);
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        label.setMaxLines(2);
        if (!unnamed.PreferenceHelper.isLabelsEnabled(context)) label.setVisibility(View.GONE);
        cell.addView(label);
        return cell;
    }

    /** The page style picked in CustomiseActivity: the icon on a dark or white bubble, see-through or tinted grey. */
    private static void applyPageStyle(Context context, ImageView icon, int size) {
        String style = com.mh.xiaomilauncher.activity.CustomiseActivity.currentStyle(context);
        if ("dark".equals(style) || "bubble".equals(style)) {
            android.graphics.drawable.GradientDrawable bubble = new android.graphics.drawable.GradientDrawable();
            bubble.setShape(android.graphics.drawable.GradientDrawable.OVAL);
            bubble.setColor("dark".equals(style) ? 0xCC000000 : Color.WHITE);
            icon.setBackground(bubble);
            icon.setPadding(size / 6, size / 6, size / 6, size / 6);
        } else if ("clear".equals(style)) {
            icon.setAlpha(0.6f);
        } else if ("tinted".equals(style)) {
            android.graphics.ColorMatrix grey = new android.graphics.ColorMatrix();
            grey.setSaturation(0f);
            icon.setColorFilter(new android.graphics.ColorMatrixColorFilter(grey));
        }
    }

    /**
     * An app's icon from the applied theme's icon pack, else its own icon; a folder or system icon
     * draws the drawable named by resIdName, a pinned game, tool or hub its tinted glyph.
     */
    public static Drawable loadIcon(Context context, ViewItem item) {
        if (!"AppIcon".equals(item.type) && item.resIdName != null) {
            int id = context.getResources().getIdentifier(item.resIdName, "drawable", context.getPackageName());
            if (id != 0) return context.getDrawable(id);
        }
        Drawable launcherIcon = unnamed.LauncherViewUtils.isLauncherKey(item.pkg) ? unnamed.LauncherViewUtils.createAdaptiveIcon((android.app.Activity) context, item.pkg) : null;
        if (launcherIcon != null) return launcherIcon;
        android.graphics.Bitmap packIcon = "AppIcon".equals(item.type) ? unnamed.LocalThemeIconCache.loadIcon(context, item.pkg, item.infoName) : null;
        if (packIcon != null) return new android.graphics.drawable.BitmapDrawable(context.getResources(), packIcon);
        try {
            return context.getPackageManager().getActivityIcon(new ComponentName(item.pkg, item.infoName));
        } catch (Exception e) {
            return context.getPackageManager().getDefaultActivityIcon();
        }
    }

    /**
     * An app opens (a locked one after its PIN), a folder shows its apps, the hidden-apps folder
     * asks for the PIN first, a system icon opens its screen.
     */
    public void openItem(ViewItem item) {
        MainActivity main = (MainActivity) getContext();
        switch (item.type) {
            case "AppFolderIcon":
                createFolderWindow(item.label);
                break;
            case "LockedAppFolderIcon":
                createFolderWindow(LOCKED_APPS);
                break;
            case "HiddenAppFolderIcon":
                new LockUnlockDialog(main, "HiddenAppFolderIcon", (row, column) -> new unnamed.LauncherTask(main, (byte) 8).run()).showDialog();
                break;
            case "SystemIcon":
                main.openSystemIcon(item.pkg);
                break;
            case "FileFolderIcon":
                // A folder shortcut from the explorer: its pkg is the folder's path.
                main.fragmentTransaction(item.label, item.pkg);
                main.hideDesktop();
                break;
            default:
                if (item.isLocked) {
                    Attributes attributes = new Attributes(item.userId, item.label, true, item.pkg, item.infoName,
                            item.isHidden, true, item.isCurrentUser);
                    new LockUnlockDialog(main, attributes, mViews.indexOf(item), "app_pin_desktop").showDialog();
                } else {
                    main.launchApp(item.pkg, item.infoName, item.userId, item.isCurrentUser);
                }
        }
    }

    /** The folders of the locked and of the hidden apps (their rows' parentFolder). */
    public static final String LOCKED_APPS = "Locked Apps", HIDDEN_APPS = "Hidden Apps";

    /** Opens the folder over the window (HomeScreenView.openFolder). */
    public abstract void createFolderWindow(String folderName);

    /** The folder's items (the apps locked or hidden for those two folders). Worker thread. */
    protected ArrayList<ViewItem> loadFolderItems(String folderName) {
        MainActivity main = (MainActivity) getContext();
        ArrayList<ViewItem> items = new ArrayList<>();
        if (LOCKED_APPS.equals(folderName) || HIDDEN_APPS.equals(folderName)) {
            for (AppDetail app : main.appList) {
                if (LOCKED_APPS.equals(folderName) ? app.isLocked : app.isHidden) {
                    items.add(new ViewItem(app.userId, app.label, app.rename, "AppIcon", app.pkg,
                            app.activityInfoName, false, app.isLocked, 0, app.isCurrentUser, pageNo));
                }
            }
        } else {
            for (ViewItemTable row : FileExplorerApp.getDatabase().viewItemDao().getAllPageDataAsc(folderName, pageNo)) {
                items.add(toViewItem(row));
            }
        }
        return items;
    }

    public void closeFolderWindow() {
        if (folderView != null) folderView.dismissImmediately();
    }

    /** The cell becomes empty; a folder takes its apps with it; a system icon goes its own way. */
    public void removeItem(ViewItem item) {
        MainActivity main = (MainActivity) getContext();
        if ("SystemIcon".equals(item.type) || item.type.endsWith("AppFolderIcon") && !"AppFolderIcon".equals(item.type)) {
            main.removeSysIconShortcut(item.label, item.pkg);
            return;
        }
        if ("AppFolderIcon".equals(item.type)) {
            // The first commit's folder removal (DispatchTask2 11, then 10 tells the page to refresh).
            unnamed.FolderRemoval removal = new unnamed.FolderRemoval();
            removal.item = item;
            removal.listener = (unnamed.Refreshable) () -> refreshAppGrid(null);
            removal.activity = main;
            main.executor.execute(new unnamed.DispatchTask2(removal, (byte) 11));
            return;
        }
        main.executor.execute(() -> {
            FileExplorerApp.getDatabase().viewItemDao().updateItemToEmpty(item.id, "AppEmpty");
            main.runOnUiThread(() -> refreshAppGrid(null));
        });
    }

    /** The app's published shortcuts (LauncherApps); a pick starts the shortcut. */
    public void showShortcuts(ViewItem item, View anchor) {
        LauncherApps launcherApps = (LauncherApps) getContext().getSystemService(Context.LAUNCHER_APPS_SERVICE);
        List<ShortcutInfo> shortcuts = null;
        try {
            LauncherApps.ShortcutQuery query = new LauncherApps.ShortcutQuery().setPackage(item.pkg)
                    .setQueryFlags(LauncherApps.ShortcutQuery.FLAG_MATCH_DYNAMIC | LauncherApps.ShortcutQuery.FLAG_MATCH_MANIFEST
                            | LauncherApps.ShortcutQuery.FLAG_MATCH_PINNED);
            shortcuts = launcherApps.getShortcuts(query, Process.myUserHandle());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (shortcuts == null || shortcuts.isEmpty()) {
            Toast.makeText(getContext(), R.string.no_app_shortcuts, Toast.LENGTH_SHORT).show();
            return;
        }
        List<ShortcutInfo> found = shortcuts;
        String[] titles = new String[found.size()];
        for (int i = 0; i < titles.length; i++) titles[i] = String.valueOf(found.get(i).getShortLabel());
        showMenu(anchor, titles, which -> {
            ShortcutInfo shortcut = found.get(which);
            try {
                launcherApps.startShortcut(shortcut.getPackage(), shortcut.getId(), null, null, shortcut.getUserHandle());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /** A desktop menu row by its action (the row of desktop_menu_title_*, 100 Customize: ThemeCustomizer, 200 Explore). */
    public void runDesktopMenuAction(int action) {
        MainActivity main = (MainActivity) getContext();
        // Wallpapers and themes open their own menus (camera, wallpapers, gallery; themes, more
        // apps, lock screen) over the page.
        if (action == 0) showContextMenu(wallpaperMenu = new WallpaperContextMenu(main, this), wallpaperMenu.getMenu());
        else if (action == 2) showContextMenu(customizeMenu = new CustomizeContextMenu(main, this), customizeMenu.getMenu());
        // Customize opens the home's look panel (styles, tint, dim, icon size) over the page.
        else if (action == 100) unnamed.ThemeCustomizer.show(main);
        else main.onDesktopMenuItem(action);
    }

    /** The desktop's wallpaper and customize menus, the last one shown of each. */
    public WallpaperContextMenu wallpaperMenu;
    public CustomizeContextMenu customizeMenu;

    private View shownContextMenu;

    private void showContextMenu(Object contextMenu, View view) {
        ViewGroup root = (ViewGroup) ((MainActivity) getContext()).binding.getRoot();
        if (shownContextMenu != null) root.removeView(shownContextMenu);
        shownContextMenu = view;
        root.addView(view, new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        if (contextMenu instanceof WallpaperContextMenu) {
            ((WallpaperContextMenu) contextMenu).createMenu();
            ((WallpaperContextMenu) contextMenu).showMenu(root.getWidth() / 4, root.getHeight() / 3);
        } else {
            ((CustomizeContextMenu) contextMenu).createMenu();
            ((CustomizeContextMenu) contextMenu).showMenu(root.getWidth() / 4, root.getHeight() / 3);
        }
    }

    private interface OnPick {
        void pick(int which);
    }

    private void showMenu(View anchor, String[] titles, OnPick onPick) {
        hideMenu();
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(0xF0FFFFFF);
        menu = new PopupWindow(list, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        menu.setBackgroundDrawable(new ColorDrawable(0));
        int pad = (int) Util.convertDpToPixel(12, getContext());
        for (int i = 0; i < titles.length; i++) {
            final int which = i;
            TextView row = new TextView(getContext());
            row.setPadding(pad * 2, pad, pad * 2, pad);
            row.setText(titles[i]);
            row.setOnClickListener(v -> {
                hideMenu();
                onPick.pick(which);
            });
            list.addView(row);
        }
        if (anchor == this) menu.showAtLocation(this, Gravity.CENTER, 0, 0);
        else menu.showAsDropDown(anchor);
    }

    public void hideMenu() {
        if (menu != null && menu.isShowing()) menu.dismiss();
        menu = null;
    }

    public PopupWindow getMenu() {
        return menu;
    }

    /** The cell index under the screen point, or -1 off the page. */
    public int cellAt(float rawX, float rawY) {
        int[] at = new int[2];
        getLocationOnScreen(at);
        float x = rawX - at[0], y = rawY - at[1];
        if (x < 0 || y < 0 || x >= getWidth() || y >= getHeight() || getWidth() == 0) return -1;
        return Math.min(ROWS - 1, (int) (y / (getHeight() / ROWS))) * COLUMNS + Math.min(COLUMNS - 1, (int) (x / (getWidth() / COLUMNS)));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec), height = MeasureSpec.getSize(heightMeasureSpec);
        int cellW = width / COLUMNS, cellH = height / ROWS;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof unnamed.BubbleLayout) {
                // An item's or widget's menu bubble sizes and places itself (setX/setY).
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
            } else {
                child.measure(MeasureSpec.makeMeasureSpec(cellW, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(cellH, MeasureSpec.EXACTLY));
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cellW = (r - l) / COLUMNS, cellH = (b - t) / ROWS;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof unnamed.BubbleLayout) {
                child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
                continue;
            }
            int x = (i % COLUMNS) * cellW, y = (i / COLUMNS) * cellH;
            child.layout(x, y, x + cellW, y + cellH);
        }
    }
}
