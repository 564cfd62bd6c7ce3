/*
 * Room-generated data access for ThemeInfoTable rows, run against a RoomDatabase passed to the
 * constructor. Each method blocks on DBUtil.performBlocking. Inserts and deletes run in a write
 * transaction, while getAll reads on a read-only connection. Both insert methods share one adapter
 * that binds an entity's six fields in the column order of its INSERT statement.
 */
package com.mh.xiaomilauncher.DB;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ThemeInfoDAO_Impl implements ThemeInfoDAO {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<ThemeInfoTable> __insertAdapterOfThemeInfoTable;

  public ThemeInfoDAO_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfThemeInfoTable = new EntityInsertAdapter<ThemeInfoTable>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ThemeInfoTable entity) {
        // The three int fields (id, drawableID, bg_id) are bound directly, with no null check;
        // only the String fields can become SQL NULL.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getDrawableID());
        if (entity.getPkgName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getPkgName());
        }
        if (entity.getInfo() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getInfo());
        }
        statement.bindLong(5, entity.getBg_id());
        if (entity.getIconName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getIconName());
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        // An id of 0 is turned into NULL by nullif, so SQLite generates the key. Any other id is
        // kept, and a duplicate aborts the insert.
        return "INSERT OR ABORT INTO `ThemeInfoTable` (`id`,`drawableID`,`pkgName`,`info`,`bg_id`,`iconName`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }
    };
  }

  @Override
  public void bulkInsert(final List<ThemeInfoTable> themes) {
    // Writable connection inside a transaction, so a failure on any entity rolls back the whole
    // list.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfThemeInfoTable.insert(_connection, themes);
      return null;
    });
  }

  @Override
  public void deleteAll() {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Removes every row; there is no filter.
      final String _sql = "DELETE FROM ThemeInfoTable";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteItem(final String pkgName) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM ThemeInfoTable WHERE pkgName = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null pkgName binds NULL, and pkgName = NULL matches no row, so nothing is deleted.
        if (pkgName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, pkgName);
        }
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<ThemeInfoTable> getAll() {
    // Read-only and without a transaction; getColumnIndexOrThrow fails fast if the table lacks any
    // expected column.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "SELECT * FROM ThemeInfoTable";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfDrawableID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "drawableID");
        final int _columnIndexOfPkgName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pkgName");
        final int _columnIndexOfInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "info");
        final int _columnIndexOfBgId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bg_id");
        final int _columnIndexOfIconName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iconName");
        final List<ThemeInfoTable> _result = new ArrayList<ThemeInfoTable>();
        while (_stmt.step()) {
          final ThemeInfoTable _item;
          _item = new ThemeInfoTable();
          final int _tmpId;
          // The integer columns are read as long and narrowed to int to fit the entity's fields.
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          _item.setId(_tmpId);
          final int _tmpDrawableID;
          _tmpDrawableID = (int) (_stmt.getLong(_columnIndexOfDrawableID));
          _item.setDrawableID(_tmpDrawableID);
          final String _tmpPkgName;
          if (_stmt.isNull(_columnIndexOfPkgName)) {
            _tmpPkgName = null;
          } else {
            _tmpPkgName = _stmt.getText(_columnIndexOfPkgName);
          }
          _item.setPkgName(_tmpPkgName);
          final String _tmpInfo;
          if (_stmt.isNull(_columnIndexOfInfo)) {
            _tmpInfo = null;
          } else {
            _tmpInfo = _stmt.getText(_columnIndexOfInfo);
          }
          _item.setInfo(_tmpInfo);
          final int _tmpBg_id;
          _tmpBg_id = (int) (_stmt.getLong(_columnIndexOfBgId));
          _item.setBg_id(_tmpBg_id);
          final String _tmpIconName;
          if (_stmt.isNull(_columnIndexOfIconName)) {
            _tmpIconName = null;
          } else {
            _tmpIconName = _stmt.getText(_columnIndexOfIconName);
          }
          _item.setIconName(_tmpIconName);
          _result.add(_item);
        }
        // Empty list, not null, when the table has no rows.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void insert(final ThemeInfoTable... themeTable) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Inserts each varargs entity in order within one transaction.
      __insertAdapterOfThemeInfoTable.insert(_connection, themeTable);
      return null;
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // All fields are int or String, so no converters are required.
    return Collections.emptyList();
  }
}
