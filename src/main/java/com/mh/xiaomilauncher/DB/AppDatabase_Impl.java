/*
 * Implements AppDatabase on Room's connection API, with TABLES driving three paths.
 * createAllTables runs each CREATE statement and records the identity hash. dropAllTables drops
 * each table by name. onValidateSchema checks the live columns against names parsed from the same
 * statements, so a new column is added by editing one string. onOpen starts the invalidation
 * tracker, which watches the same seven tables, and each DAO getter builds its _Impl on first use
 * and hands that one instance out afterwards.
 */
package com.mh.xiaomilauncher.DB;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;
import desktop.DB.ViewItemDAO;
import desktop.DB.ViewItemDAO_Impl;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Room implementation of AppDatabase: the open delegate creates, drops and checks the seven
 * tables, and each DAO getter hands out one lazily built DAO.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Table name and CREATE statement, one pair per entity. The columns follow the DAO _Impl SQL.
  private static final String[][] TABLES = {
      {"ViewItemTable", "CREATE TABLE IF NOT EXISTS `ViewItemTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `xP` INTEGER NOT NULL, `yP` INTEGER NOT NULL, `xL` INTEGER NOT NULL, `yL` INTEGER NOT NULL, `label` TEXT, `isSet` INTEGER NOT NULL, `type` TEXT, `pkg` TEXT, `widgetId` INTEGER NOT NULL, `useMask` INTEGER NOT NULL, `parentFolder` TEXT, `resIdName` TEXT, `url` TEXT, `useTheme` INTEGER NOT NULL, `themePackage` TEXT, `themeResIdName` TEXT, `time` TEXT, `noti_count` INTEGER NOT NULL, `folderIconIndex` INTEGER NOT NULL, `isHidden` INTEGER NOT NULL, `isLocked` INTEGER NOT NULL, `isSystemWidget` INTEGER NOT NULL, `infoName` TEXT, `notiColor` INTEGER NOT NULL, `isCurrentUser` INTEGER NOT NULL, `widgetWidthDp` INTEGER NOT NULL, `widgetHeightDp` INTEGER NOT NULL, `pageNo` INTEGER NOT NULL, `rename` TEXT, `isResizeEnabled` INTEGER NOT NULL)"},
      {"HiddenAppPackageTable", "CREATE TABLE IF NOT EXISTS `HiddenAppPackageTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Name` TEXT, `Package` TEXT, `isCurrentUser` INTEGER NOT NULL)"},
      {"LockedAppPackageTable", "CREATE TABLE IF NOT EXISTS `LockedAppPackageTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Name` TEXT, `Package` TEXT, `isCurrentUser` INTEGER NOT NULL)"},
      {"GestureDataTable", "CREATE TABLE IF NOT EXISTS `GestureDataTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `gestureName` TEXT, `appName` TEXT, `Package` TEXT, `Info` TEXT, `gestureActionType` TEXT, `isLocked` INTEGER NOT NULL, `isCurrentUser` INTEGER NOT NULL)"},
      {"TaskBarAppPackageTable", "CREATE TABLE IF NOT EXISTS `TaskBarAppPackageTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `Name` TEXT, `Package` TEXT, `Info` TEXT, `appName` TEXT, `isLocked` INTEGER NOT NULL, `isCurrentUser` INTEGER NOT NULL)"},
      {"ThemeAppIconsTable", "CREATE TABLE IF NOT EXISTS `ThemeAppIconsTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `themePkg` TEXT, `themResIdName` TEXT, `label` TEXT, `type` TEXT)"},
      {"ThemeInfoTable", "CREATE TABLE IF NOT EXISTS `ThemeInfoTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `drawableID` INTEGER NOT NULL, `pkgName` TEXT, `info` TEXT, `bg_id` INTEGER NOT NULL, `iconName` TEXT)"}
  };

  // Passed to RoomOpenDelegate as both expected hashes and written into room_master_table by
  // createAllTables. Room compares the stored value with this one when it opens an existing file.
  private static final String IDENTITY_HASH = "0b99fbbbf3ea08202d82b5a74d2c518e";

  // Each DAO field is volatile so the unlocked first check in its getter sees a DAO that another
  // thread finished building under the lock. A null value means the DAO is not built yet.
  private volatile ViewItemDAO _viewItemDAO;

  private volatile HiddenAppPackageDAO _hiddenAppPackageDAO;

  private volatile LockedAppPackageDAO _lockedAppPackageDAO;

  private volatile GestureDataDAO _gestureDataDAO;

  private volatile TaskBarAppDAO _taskBarAppDAO;

  private volatile ThemeAppIconsDAO _themeAppIconsDAO;

  private volatile ThemeInfoDAO _themeInfoDAO;

  @Override
  @NonNull
  protected RoomOpenDelegate createOpenDelegate() {
    // Version 4 matches the @Database version in AppDatabase. A file at version 1, 2 or 3 is
    // brought up only by the migrations given to the builder, since getAutoMigrations returns
    // none.
    return new RoomOpenDelegate(4, IDENTITY_HASH, IDENTITY_HASH) {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // IF NOT EXISTS lets this run against a file that already holds some of the tables without
        // failing.
        for (String[] table : TABLES) {
          SQLite.execSQL(connection, table[1]);
        }
        // The master table keeps a single row (id 42) whose hash INSERT OR REPLACE overwrites, so
        // running this again still leaves one row.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        // Drops only the seven entity tables; room_master_table stays in place.
        for (String[] table : TABLES) {
          SQLite.execSQL(connection, "DROP TABLE IF EXISTS `" + table[0] + "`");
        }
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // Sets up the invalidation tracker on each opened connection so that changes to the seven
        // tracked tables can be reported to observers.
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        // Standard pre-migration step; no entity in TABLES is an FTS table.
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      // Every table must exist with at least the columns its CREATE statement names.
      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(@NonNull final SQLiteConnection connection) {
        // Captures a backticked name that follows "(" or "," and then a space; in ", `userId`
        // TEXT" the group is userId. Only names are compared, never column types or NOT NULL
        // flags.
        final Pattern column = Pattern.compile("[(,] `(\\w+)`");
        for (String[] table : TABLES) {
          // Columns are read from the live table, so extra columns that the entity lacks still
          // pass and only missing ones fail.
          final Set<String> found = TableInfo.read(connection, table[0]).columns.keySet();
          final Matcher matcher = column.matcher(table[1]);
          while (matcher.find()) {
            if (!found.contains(matcher.group(1))) {
              // The first missing column ends validation, and the message lists the columns that
              // were found so the mismatch can be seen.
              return new RoomOpenDelegate.ValidationResult(false, table[0] + "(" + table[0] + ").\n"
                  + " Expected column: " + matcher.group(1) + "\n Found: " + found);
            }
          }
        }
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty and the tracker watches
    // exactly the seven entity tables.
    final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ViewItemTable", "HiddenAppPackageTable", "LockedAppPackageTable", "GestureDataTable", "TaskBarAppPackageTable", "ThemeAppIconsTable", "ThemeInfoTable");
  }

  @Override
  public void clearAllTables() {
    // Deletes the rows of all seven tables while the tables and schema remain.
    super.performClear(false, "ViewItemTable", "HiddenAppPackageTable", "LockedAppPackageTable", "GestureDataTable", "TaskBarAppPackageTable", "ThemeAppIconsTable", "ThemeInfoTable");
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Keys each DAO interface to the converters its _Impl reports. LockedAppPackageDAO_Impl
    // reports an empty list because its columns are only ints, strings and booleans.
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ViewItemDAO.class, ViewItemDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(HiddenAppPackageDAO.class, HiddenAppPackageDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(LockedAppPackageDAO.class, LockedAppPackageDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(GestureDataDAO.class, GestureDataDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(TaskBarAppDAO.class, TaskBarAppDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(ThemeAppIconsDAO.class, ThemeAppIconsDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(ThemeInfoDAO.class, ThemeInfoDAO_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // There are no auto-migration specs; FileExplorerApp supplies the 1-to-2, 2-to-3 and 3-to-4
    // steps as manual migrations.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  @Override
  public ViewItemDAO viewItemDao() {
    // Fast path: once the DAO is built, it is returned without taking the lock.
    if (_viewItemDAO != null) {
      return _viewItemDAO;
    }
    // Locks on the database and checks again, so two threads racing on the first call still share
    // one ViewItemDAO_Impl. Every getter below follows the same pattern.
    synchronized (this) {
      if (_viewItemDAO == null) {
        _viewItemDAO = new ViewItemDAO_Impl(this);
      }
      return _viewItemDAO;
    }
  }

  @Override
  public HiddenAppPackageDAO hiddenAppPackageDAO() {
    if (_hiddenAppPackageDAO != null) {
      return _hiddenAppPackageDAO;
    }
    synchronized (this) {
      if (_hiddenAppPackageDAO == null) {
        _hiddenAppPackageDAO = new HiddenAppPackageDAO_Impl(this);
      }
      return _hiddenAppPackageDAO;
    }
  }

  @Override
  public LockedAppPackageDAO lockedAppPackageDAO() {
    if (_lockedAppPackageDAO != null) {
      return _lockedAppPackageDAO;
    }
    synchronized (this) {
      if (_lockedAppPackageDAO == null) {
        _lockedAppPackageDAO = new LockedAppPackageDAO_Impl(this);
      }
      return _lockedAppPackageDAO;
    }
  }

  @Override
  public GestureDataDAO gestureDataDAO() {
    if (_gestureDataDAO != null) {
      return _gestureDataDAO;
    }
    synchronized (this) {
      if (_gestureDataDAO == null) {
        _gestureDataDAO = new GestureDataDAO_Impl(this);
      }
      return _gestureDataDAO;
    }
  }

  @Override
  public TaskBarAppDAO taskBarAppDAO() {
    if (_taskBarAppDAO != null) {
      return _taskBarAppDAO;
    }
    synchronized (this) {
      if (_taskBarAppDAO == null) {
        _taskBarAppDAO = new TaskBarAppDAO_Impl(this);
      }
      return _taskBarAppDAO;
    }
  }

  @Override
  public ThemeAppIconsDAO themeAppIconsDAO() {
    if (_themeAppIconsDAO != null) {
      return _themeAppIconsDAO;
    }
    synchronized (this) {
      if (_themeAppIconsDAO == null) {
        _themeAppIconsDAO = new ThemeAppIconsDAO_Impl(this);
      }
      return _themeAppIconsDAO;
    }
  }

  @Override
  public ThemeInfoDAO themeInfoDAO() {
    if (_themeInfoDAO != null) {
      return _themeInfoDAO;
    }
    synchronized (this) {
      if (_themeInfoDAO == null) {
        _themeInfoDAO = new ThemeInfoDAO_Impl(this);
      }
      return _themeInfoDAO;
    }
  }
}
