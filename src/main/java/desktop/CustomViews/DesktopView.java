package desktop.CustomViews;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.dialogs.LockUnlockDialog;
import com.mh.xiaomilauncher.model.Attributes;
import com.mh.xiaomilauncher.util.Util;

import java.util.ArrayList;
import java.util.List;

import desktop.DB.ViewItemTable;
import desktop.Entity.ViewItem;

/**
 * One desktop page: a COLUMNS x ROWS grid of the ViewItemTable rows of parentFolder "Desktop" on
 * its page, in id order ("AppEmpty" rows keep a cell free). Tap opens an item, long-press on an item
 * opens its menu, long-press on the background the desktop menu.
 */
public class DesktopView extends ViewGroup {
    public static final int COLUMNS = 4, ROWS = 5;

    public final ArrayList<ViewItem> mViews = new ArrayList<>();
    public boolean isEventConsumed;
    public int pageNo;
    private PopupWindow menu;

    public DesktopView(Context context) {
        super(context);
        init();
    }

    public DesktopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOnLongClickListener(v -> {
            if (isEventConsumed) return false;
            showDesktopMenu();
            return true;
        });
    }

    /** Reloads this page's rows off the main thread, then rebuilds the cells; onLoaded may be null. */
    public void refreshAppGrid(Runnable onLoaded) {
        MainActivity main = (MainActivity) getContext();
        main.executor.execute(() -> {
            List<ViewItemTable> rows = FileExplorerApp.getDatabase().viewItemDao().getAllPageDataAsc("Desktop", pageNo);
            ArrayList<ViewItem> items = new ArrayList<>();
            for (ViewItemTable row : rows) items.add(toViewItem(row));
            main.runOnUiThread(() -> {
                mViews.clear();
                mViews.addAll(items);
                bindCells();
                if (onLoaded != null) onLoaded.run();
            });
        });
    }

    private static ViewItem toViewItem(ViewItemTable row) {
        ViewItem item = new ViewItem(row.userId, row.label, row.rename, row.type, row.pkg, row.infoName,
                row.isHidden, row.isLocked, row.noti_count, row.isCurrentUser, row.pageNo);
        item.id = row.id;
        item.mID = row.id;
        item.parentFolder = row.parentFolder;
        item.xP = row.xP;
        item.yP = row.yP;
        return item;
    }

    private void bindCells() {
        removeAllViews();
        for (ViewItem item : mViews) {
            if ("AppEmpty".equals(item.type) || item.isHidden) {
                addView(new View(getContext()));
                continue;
            }
            LinearLayout cell = new LinearLayout(getContext());
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(getContext());
            int size = (int) Util.convertDpToPixel(48, getContext());
            icon.setImageDrawable(loadIcon(item));
            cell.addView(icon, new LinearLayout.LayoutParams(size, size));
            TextView label = new TextView(getContext());
            label.setText(item.rename != null && !item.rename.isEmpty() ? item.rename : item.label);
            label.setTextColor(Color.WHITE);
            label.setGravity(Gravity.CENTER);
            label.setMaxLines(2);
            cell.addView(label);
            cell.setOnClickListener(v -> openItem(item));
            cell.setOnLongClickListener(v -> {
                showItemMenu(item, v);
                return true;
            });
            addView(cell);
        }
    }

    private Drawable loadIcon(ViewItem item) {
        try {
            return getContext().getPackageManager().getActivityIcon(new ComponentName(item.pkg, item.infoName));
        } catch (Exception e) {
            return getContext().getPackageManager().getDefaultActivityIcon();
        }
    }

    private void openItem(ViewItem item) {
        MainActivity main = (MainActivity) getContext();
        if (item.isLocked) {
            Attributes attributes = new Attributes(item.userId, item.label, true, item.pkg, item.infoName,
                    item.isHidden, true, item.isCurrentUser);
            new LockUnlockDialog(main, attributes, mViews.indexOf(item), "app_pin_desktop").showDialog();
        } else {
            main.launchApp(item.pkg, item.infoName, item.userId, item.isCurrentUser);
        }
    }

    /** Remove from the desktop (the cell becomes empty), app info. */
    private void showItemMenu(ViewItem item, View anchor) {
        MainActivity main = (MainActivity) getContext();
        showMenu(anchor, new String[]{main.getString(R.string.remove), main.getString(R.string.app_info)}, which -> {
            if (which == 0) {
                main.executor.execute(() -> {
                    FileExplorerApp.getDatabase().viewItemDao().updateItemToEmpty(item.id, "AppEmpty");
                    main.runOnUiThread(() -> refreshAppGrid(null));
                });
            } else {
                main.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:" + item.pkg)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        });
    }

    /** Wallpapers, widgets, themes, launcher settings (and go pro while ads are on). */
    private void showDesktopMenu() {
        MainActivity main = (MainActivity) getContext();
        String[] titles = getResources().getStringArray(MainActivity.isAdRemoved
                ? R.array.desktop_menu_title_no_ads : R.array.desktop_menu_title_ads);
        showMenu(this, titles, main::onDesktopMenuItem);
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

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec), height = MeasureSpec.getSize(heightMeasureSpec);
        int cellW = width / COLUMNS, cellH = height / ROWS;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cellW, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cellH, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cellW = (r - l) / COLUMNS, cellH = (b - t) / ROWS;
        for (int i = 0; i < getChildCount(); i++) {
            int x = (i % COLUMNS) * cellW, y = (i / COLUMNS) * cellH;
            getChildAt(i).layout(x, y, x + cellW, y + cellH);
        }
    }
}
