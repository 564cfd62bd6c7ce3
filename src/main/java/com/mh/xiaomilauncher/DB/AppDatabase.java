package com.mh.xiaomilauncher.DB;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import unnamed.SettingsCallback;

import desktop.DB.ViewItemDAO;
import desktop.DB.ViewItemTable;

/**
 * The launcher's Room database ("app_database"): home items, hidden, locked and taskbar apps,
 * gesture actions, themes and theme icons. Room builds AppDatabase_Impl from it.
 */
@Database(entities = {ViewItemTable.class, HiddenAppPackageTable.class, LockedAppPackageTable.class,
        GestureDataTable.class, TaskBarAppPackageTable.class, ThemeAppIconsTable.class, ThemeInfoTable.class},
        version = 4, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public abstract ViewItemDAO viewItemDao();

    public abstract HiddenAppPackageDAO hiddenAppPackageDAO();

    public abstract LockedAppPackageDAO lockedAppPackageDAO();

    public abstract GestureDataDAO gestureDataDAO();

    public abstract TaskBarAppDAO taskBarAppDAO();

    public abstract ThemeAppIconsDAO themeAppIconsDAO();

    public abstract ThemeInfoDAO themeInfoDAO();

    /** The action stored for the gesture, or null when none is. A function's name is both its action and label. */
    public SettingsCallback findGesture(String gesture) {
        GestureDataTable row = gestureDataDAO().getItemByGesture(gesture);
        if (row == null) return null;
        SettingsCallback action = new SettingsCallback();
        action.set(row.getPkg(), row.getGestureName(), row.getGestureActionType(), row.getAppName(), row.getInfoName(),
                row.getAppName(), null, row.getUserId());
        return action;
    }

    /** pendAQ: the first row of the folder with that widget on that page (getSearchWidgetAsc), or null when none is (SwitchTask2 24). */
    public ViewItemTable query(String parentFolder, int widgetId, int pageNo) {
        java.util.List<ViewItemTable> rows = viewItemDao().getSearchWidgetAsc(parentFolder, widgetId, pageNo);
        return rows.isEmpty() ? null : rows.get(0);
    }
}
