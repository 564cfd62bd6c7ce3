package com.mh.xiaomilauncher.DB;

import androidx.room.Database;
import androidx.room.RoomDatabase;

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
}
