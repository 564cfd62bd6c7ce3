/*
 * Room-generated data access for ThemeAppIconsTable rows, built on a RoomDatabase passed to the
 * constructor. Every method runs its SQL through DBUtil.performBlocking, so each call blocks the
 * calling thread until the database work finishes. Writes run on a writable connection inside a
 * transaction, and reads run read-only without one. The two insert methods share one insert
 * adapter built in the constructor. The two query methods copy each result row column by column
 * into a fresh entity and return a list that is empty, never null, when nothing matches.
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
public final class ThemeAppIconsDAO_Impl implements ThemeAppIconsDAO {
  // Database that every method hands to performBlocking to obtain a connection.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by both bulkInsert and insert, so both write through
  // the same INSERT statement and binding.
  private final EntityInsertAdapter<ThemeAppIconsTable> __insertAdapterOfThemeAppIconsTable;

  public ThemeAppIconsDAO_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfThemeAppIconsTable = new EntityInsertAdapter<ThemeAppIconsTable>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ThemeAppIconsTable entity) {
        // Parameter indices follow the column order in createQuery: 1 id, 2 themePkg, 3
        // themResIdName, 4 label, 5 type.
        statement.bindLong(1, entity.getId());
        // A null string field is bound as SQL NULL, because bindText takes only a non-null value.
        if (entity.getThemePkg() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getThemePkg());
        }
        if (entity.getThemResIdName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getThemResIdName());
        }
        if (entity.getLabel() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getLabel());
        }
        if (entity.getType() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getType());
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new key; an entity with id
        // 0 gets a generated id, while one with id 7 is stored as 7. OR ABORT makes a clash with
        // an existing id fail the statement with an error.
        return "INSERT OR ABORT INTO `ThemeAppIconsTable` (`id`,`themePkg`,`themResIdName`,`label`,`type`) VALUES (nullif(?, 0),?,?,?,?)";
      }
    };
  }

  @Override
  public void bulkInsert(final List<ThemeAppIconsTable> appIcons) {
    // The flags ask for a writable connection (not read-only) inside a transaction, so an
    // exception partway through the list rolls back the rows already inserted.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Binds and runs the insert once per entity in list order.
      __insertAdapterOfThemeAppIconsTable.insert(_connection, appIcons);
      return null;
    });
  }

  @Override
  public void deleteAll() {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // No WHERE clause, so every row in the table is removed.
      final String _sql = "DELETE FROM ThemeAppIconsTable";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A DELETE returns no rows, so a single step runs it to completion.
        _stmt.step();
        return null;
      } finally {
        // Closing in finally frees the prepared statement even when step throws.
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteItem(final String label) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM ThemeAppIconsTable WHERE label = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // With a null label the comparison becomes label = NULL, which SQL never treats as true,
        // so no rows are deleted.
        if (label == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, label);
        }
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<ThemeAppIconsTable> getAll() {
    // Read-only connection with no transaction, since the query changes nothing.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "SELECT * FROM ThemeAppIconsTable";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column positions are looked up by name once, before the row loop; a missing column
        // throws instead of reading the wrong position.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfThemePkg = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "themePkg");
        final int _columnIndexOfThemResIdName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "themResIdName");
        final int _columnIndexOfLabel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "label");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final List<ThemeAppIconsTable> _result = new ArrayList<ThemeAppIconsTable>();
        // Each step moves to the next row and returns false once the rows run out, which ends the
        // loop.
        while (_stmt.step()) {
          final ThemeAppIconsTable _item;
          _item = new ThemeAppIconsTable();
          final int _tmpId;
          // The stored integer is read as a long and narrowed to int to match the entity's id
          // field.
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          _item.setId(_tmpId);
          final String _tmpThemePkg;
          if (_stmt.isNull(_columnIndexOfThemePkg)) {
            _tmpThemePkg = null;
          } else {
            _tmpThemePkg = _stmt.getText(_columnIndexOfThemePkg);
          }
          _item.setThemePkg(_tmpThemePkg);
          final String _tmpThemResIdName;
          if (_stmt.isNull(_columnIndexOfThemResIdName)) {
            _tmpThemResIdName = null;
          } else {
            _tmpThemResIdName = _stmt.getText(_columnIndexOfThemResIdName);
          }
          _item.setThemResIdName(_tmpThemResIdName);
          final String _tmpLabel;
          if (_stmt.isNull(_columnIndexOfLabel)) {
            _tmpLabel = null;
          } else {
            _tmpLabel = _stmt.getText(_columnIndexOfLabel);
          }
          _item.setLabel(_tmpLabel);
          final String _tmpType;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType);
          }
          _item.setType(_tmpType);
          _result.add(_item);
        }
        // An empty table yields an empty list.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<ThemeAppIconsTable> getItem(final String label) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // Returns every row whose label equals the argument, so the list can hold several rows or
      // none; a null label matches nothing.
      final String _sql = "SELECT * FROM ThemeAppIconsTable WHERE label = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (label == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, label);
        }
        // Columns are mapped to entity fields exactly as in getAll.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfThemePkg = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "themePkg");
        final int _columnIndexOfThemResIdName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "themResIdName");
        final int _columnIndexOfLabel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "label");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final List<ThemeAppIconsTable> _result = new ArrayList<ThemeAppIconsTable>();
        while (_stmt.step()) {
          final ThemeAppIconsTable _item;
          _item = new ThemeAppIconsTable();
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          _item.setId(_tmpId);
          final String _tmpThemePkg;
          if (_stmt.isNull(_columnIndexOfThemePkg)) {
            _tmpThemePkg = null;
          } else {
            _tmpThemePkg = _stmt.getText(_columnIndexOfThemePkg);
          }
          _item.setThemePkg(_tmpThemePkg);
          final String _tmpThemResIdName;
          if (_stmt.isNull(_columnIndexOfThemResIdName)) {
            _tmpThemResIdName = null;
          } else {
            _tmpThemResIdName = _stmt.getText(_columnIndexOfThemResIdName);
          }
          _item.setThemResIdName(_tmpThemResIdName);
          final String _tmpLabel;
          if (_stmt.isNull(_columnIndexOfLabel)) {
            _tmpLabel = null;
          } else {
            _tmpLabel = _stmt.getText(_columnIndexOfLabel);
          }
          _item.setLabel(_tmpLabel);
          final String _tmpType;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType);
          }
          _item.setType(_tmpType);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void insert(final ThemeAppIconsTable... themeAppIconsTable) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Inserts the varargs entities one after another within a single transaction.
      __insertAdapterOfThemeAppIconsTable.insert(_connection, themeAppIconsTable);
      return null;
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, since every mapped field is an int or a String.
    return Collections.emptyList();
  }
}
