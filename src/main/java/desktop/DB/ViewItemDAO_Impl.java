package desktop.DB;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteStatement;
import java.util.Collections;
import java.util.List;

/*
 * Room-generated implementation of the view item data access object: the insert, delete and
 * update adapters built on the database, plus the bulk insert and delete queries that run
 * against the view item table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ViewItemDAO_Impl implements ViewItemDAO {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<ViewItemTable> __insertAdapterOfViewItemTable;

  private final EntityDeleteOrUpdateAdapter<ViewItemTable> __deleteAdapterOfViewItemTable;

  private final EntityDeleteOrUpdateAdapter<ViewItemTable> __updateAdapterOfViewItemTable;

  public ViewItemDAO_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfViewItemTable = new EntityInsertAdapter<ViewItemTable>() {
      @Override
      @NonNull
      protected String createQuery() {
        // An id of 0 goes in as NULL through nullif, so a new item lets the table pick its key
        // instead of storing 0. The 32 placeholders follow the column list in order, so a column
        // added or moved here must move its bind index too.
        return "INSERT OR ABORT INTO `ViewItemTable` (`id`,`userId`,`xP`,`yP`,`xL`,`yL`,`label`,`isSet`,`type`,`pkg`,`widgetId`,`useMask`,`parentFolder`,`resIdName`,`url`,`useTheme`,`themePackage`,`themeResIdName`,`time`,`noti_count`,`folderIconIndex`,`isHidden`,`isLocked`,`isSystemWidget`,`infoName`,`notiColor`,`isCurrentUser`,`widgetWidthDp`,`widgetHeightDp`,`pageNo`,`rename`,`isResizeEnabled`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ViewItemTable entity) {
        // The bind indexes 1 to 32 match the column order in the insert query, and each string
        // column binds NULL when its field is null.
        statement.bindLong(1, entity.id);
        if (entity.userId == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.userId);
        }
        statement.bindLong(3, entity.xP);
        statement.bindLong(4, entity.yP);
        statement.bindLong(5, entity.xL);
        statement.bindLong(6, entity.yL);
        if (entity.label == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.label);
        }
        // Booleans are stored as 1 for true and 0 for false, and every boolean column below
        // follows the same rule.
        final int _tmp = entity.isSet ? 1 : 0;
        statement.bindLong(8, _tmp);
        if (entity.type == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.type);
        }
        if (entity.pkg == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.pkg);
        }
        statement.bindLong(11, entity.widgetId);
        final int _tmp_1 = entity.useMask ? 1 : 0;
        statement.bindLong(12, _tmp_1);
        if (entity.parentFolder == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.parentFolder);
        }
        if (entity.resIdName == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.resIdName);
        }
        if (entity.url == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.url);
        }
        final int _tmp_2 = entity.useTheme ? 1 : 0;
        statement.bindLong(16, _tmp_2);
        if (entity.themePackage == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, entity.themePackage);
        }
        if (entity.themeResIdName == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, entity.themeResIdName);
        }
        if (entity.time == null) {
          statement.bindNull(19);
        } else {
          statement.bindText(19, entity.time);
        }
        statement.bindLong(20, entity.noti_count);
        statement.bindLong(21, entity.folderIconIndex);
        final int _tmp_3 = entity.isHidden ? 1 : 0;
        statement.bindLong(22, _tmp_3);
        final int _tmp_4 = entity.isLocked ? 1 : 0;
        statement.bindLong(23, _tmp_4);
        final int _tmp_5 = entity.isSystemWidget ? 1 : 0;
        statement.bindLong(24, _tmp_5);
        if (entity.infoName == null) {
          statement.bindNull(25);
        } else {
          statement.bindText(25, entity.infoName);
        }
        statement.bindLong(26, entity.notiColor);
        final int _tmp_6 = entity.isCurrentUser ? 1 : 0;
        statement.bindLong(27, _tmp_6);
        statement.bindLong(28, entity.widgetWidthDp);
        statement.bindLong(29, entity.widgetHeightDp);
        statement.bindLong(30, entity.pageNo);
        if (entity.rename == null) {
          statement.bindNull(31);
        } else {
          statement.bindText(31, entity.rename);
        }
        final int _tmp_7 = entity.isResizeEnabled ? 1 : 0;
        statement.bindLong(32, _tmp_7);
      }
    };
    // Only the id is bound, so the other fields of the entity have no effect on which row is
    // deleted.
    this.__deleteAdapterOfViewItemTable = new EntityDeleteOrUpdateAdapter<ViewItemTable>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `ViewItemTable` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ViewItemTable entity) {
        statement.bindLong(1, entity.id);
      }
    };
    this.__updateAdapterOfViewItemTable = new EntityDeleteOrUpdateAdapter<ViewItemTable>() {
      @Override
      @NonNull
      protected String createQuery() {
        // The 33rd placeholder is the WHERE key. Because it takes the same entity.id as the first
        // one, an update rewrites the row's fields but never moves it to another id. With OR
        // ABORT, a constraint failure stops the statement.
        return "UPDATE OR ABORT `ViewItemTable` SET `id` = ?,`userId` = ?,`xP` = ?,`yP` = ?,`xL` = ?,`yL` = ?,`label` = ?,`isSet` = ?,`type` = ?,`pkg` = ?,`widgetId` = ?,`useMask` = ?,`parentFolder` = ?,`resIdName` = ?,`url` = ?,`useTheme` = ?,`themePackage` = ?,`themeResIdName` = ?,`time` = ?,`noti_count` = ?,`folderIconIndex` = ?,`isHidden` = ?,`isLocked` = ?,`isSystemWidget` = ?,`infoName` = ?,`notiColor` = ?,`isCurrentUser` = ?,`widgetWidthDp` = ?,`widgetHeightDp` = ?,`pageNo` = ?,`rename` = ?,`isResizeEnabled` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ViewItemTable entity) {
        statement.bindLong(1, entity.id);
        if (entity.userId == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.userId);
        }
        statement.bindLong(3, entity.xP);
        statement.bindLong(4, entity.yP);
        statement.bindLong(5, entity.xL);
        statement.bindLong(6, entity.yL);
        if (entity.label == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.label);
        }
        final int _tmp = entity.isSet ? 1 : 0;
        statement.bindLong(8, _tmp);
        if (entity.type == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.type);
        }
        if (entity.pkg == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.pkg);
        }
        statement.bindLong(11, entity.widgetId);
        final int _tmp_1 = entity.useMask ? 1 : 0;
        statement.bindLong(12, _tmp_1);
        if (entity.parentFolder == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.parentFolder);
        }
        if (entity.resIdName == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.resIdName);
        }
        if (entity.url == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.url);
        }
        final int _tmp_2 = entity.useTheme ? 1 : 0;
        statement.bindLong(16, _tmp_2);
        if (entity.themePackage == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, entity.themePackage);
        }
        if (entity.themeResIdName == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, entity.themeResIdName);
        }
        if (entity.time == null) {
          statement.bindNull(19);
        } else {
          statement.bindText(19, entity.time);
        }
        statement.bindLong(20, entity.noti_count);
        statement.bindLong(21, entity.folderIconIndex);
        final int _tmp_3 = entity.isHidden ? 1 : 0;
        statement.bindLong(22, _tmp_3);
        final int _tmp_4 = entity.isLocked ? 1 : 0;
        statement.bindLong(23, _tmp_4);
        final int _tmp_5 = entity.isSystemWidget ? 1 : 0;
        statement.bindLong(24, _tmp_5);
        if (entity.infoName == null) {
          statement.bindNull(25);
        } else {
          statement.bindText(25, entity.infoName);
        }
        statement.bindLong(26, entity.notiColor);
        final int _tmp_6 = entity.isCurrentUser ? 1 : 0;
        statement.bindLong(27, _tmp_6);
        statement.bindLong(28, entity.widgetWidthDp);
        statement.bindLong(29, entity.widgetHeightDp);
        statement.bindLong(30, entity.pageNo);
        if (entity.rename == null) {
          statement.bindNull(31);
        } else {
          statement.bindText(31, entity.rename);
        }
        final int _tmp_7 = entity.isResizeEnabled ? 1 : 0;
        statement.bindLong(32, _tmp_7);
        // Binding the id here picks which row changes. If no row has this id, nothing is updated.
        statement.bindLong(33, entity.id);
      }
    };
  }

  @Override
  public void delete(final ViewItemTable item) {
    // The block runs on a writable connection inside a transaction.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfViewItemTable.handle(_connection, item);
      return null;
    });
  }

  @Override
  @NonNull
  public long[] bulkInsert(@NonNull final List<ViewItemTable> items) {
    // The insert runs in one transaction, so a failure on any item rolls back the whole list. The
    // returned ids follow the order of the items.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfViewItemTable.insertAndReturnIdsArray(_connection, items);
    });
  }

  @Override
  public void deleteAllFolderItems(final String parentFolder) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM ViewItemTable WHERE parentFolder = ?";
      try (SQLiteStatement _stmt = _connection.prepare(_sql)) {
        int _argIndex = 1;
        // A null folder binds NULL, and "parentFolder = NULL" is never true in SQL, so a null
        // argument deletes nothing. Rows with a NULL parentFolder can't be removed through this
        // method.
        if (parentFolder == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, parentFolder);
        }
        _stmt.step();
      }
      return null;
    });
  }

  @Override
  public void deleteAllItemsInFolder(final String parentFolder) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM ViewItemTable WHERE parentFolder = ?";
      try (SQLiteStatement _stmt = _connection.prepare(_sql)) {
        int _argIndex = 1;
        if (parentFolder == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, parentFolder);
        }
        _stmt.step();
      }
      return null;
    });
  }

  @Override
  public void deleteAppFolderItems(final String type, final String label,
      final int pageNo) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // All three conditions must hold. A null type or label matches no row, since a comparison
      // with NULL is never true.
      final String _sql = "DELETE FROM ViewItemTable WHERE type = ? AND label = ? AND pageNo = ?";
      try (SQLiteStatement _stmt = _connection.prepare(_sql)) {
        int _argIndex = 1;
        if (type == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, type);
        }
        _argIndex = 2;
        if (label == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, label);
        }
        _argIndex = 3;
        _stmt.bindLong(_argIndex, pageNo);
        _stmt.step();
      }
      return null;
    });
  }

  @Override
  public void deleteFolderItems(final String folderName, final int pageNo) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM ViewItemTable WHERE parentFolder = ? AND pageNo = ?";
      try (SQLiteStatement _stmt = _connection.prepare(_sql)) {
        int _argIndex = 1;
        if (folderName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, folderName);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, pageNo);
        _stmt.step();
      }
      return null;
    });
  }

  @Override
  public void deletePageItems(final int currentPageNo) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM ViewItemTable WHERE pageNo = ?";
      try (SQLiteStatement _stmt = _connection.prepare(_sql)) {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, currentPageNo);
        _stmt.step();
      }
      return null;
    });
  }

  @Override
  public void deletePageItems(final String parentFolder, final int pageNo) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM ViewItemTable WHERE parentFolder = ? AND pageNo = ?";
      try (SQLiteStatement _stmt = _connection.prepare(_sql)) {
        int _argIndex = 1;
        if (parentFolder == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, parentFolder);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, pageNo);
        _stmt.step();
      }
      return null;
    });
  }

  @Override
  public void deletePageWidgets(final String folderName, final int pageNo) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM ViewItemTable WHERE parentFolder = ? AND pageNo = ?";
      try (SQLiteStatement _stmt = _connection.prepare(_sql)) {
        int _argIndex = 1;
        if (folderName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, folderName);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, pageNo);
        _stmt.step();
      }
      return null;
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
