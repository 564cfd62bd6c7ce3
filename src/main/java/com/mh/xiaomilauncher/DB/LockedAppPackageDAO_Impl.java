/*
 * Implements LockedAppPackageDAO over Room's connection API. The constructor builds one insert
 * adapter, shared by both insert methods, which binds an entity's four fields into a prepared
 * INSERT. Every method passes a lambda to DBUtil.performBlocking, which runs it on a connection
 * from __db. The writes ask for a transaction, while the read asks for a read-only connection
 * without one. getAll maps each result row back into a new LockedAppPackageTable.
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

/**
 * Room DAO for LockedAppPackageTable. Writes run in a transaction, and each statement is closed in
 * a finally block.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LockedAppPackageDAO_Impl implements LockedAppPackageDAO {
  private final RoomDatabase __db;

  // Shared by insert and bulkInsert, so both methods bind and write rows the same way.
  private final EntityInsertAdapter<LockedAppPackageTable> __insertAdapterOfLockedAppPackageTable;

  public LockedAppPackageDAO_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfLockedAppPackageTable = new EntityInsertAdapter<LockedAppPackageTable>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final LockedAppPackageTable entity) {
        // An id of 0 becomes NULL through the nullif in the query. Parameter indexes 1 to 4 must
        // follow the column order listed in createQuery.
        statement.bindLong(1, entity.getId());
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getName());
        }
        if (entity.getPkg() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getPkg());
        }
        // isCurrentUser is stored as 1 or 0 and read back as true for any nonzero value.
        final int _tmp = entity.isCurrentUser() ? 1 : 0;
        statement.bindLong(4, _tmp);
      }

      @Override
      @NonNull
      protected String createQuery() {
        // With OR ABORT, a row whose nonzero id already exists fails with a constraint error
        // instead of replacing the old row, and the surrounding write transaction is rolled back.
        return "INSERT OR ABORT INTO `LockedAppPackageTable` (`id`,`Name`,`Package`,`isCurrentUser`) VALUES (nullif(?, 0),?,?,?)";
      }
    };
  }

  @Override
  public void insert(final LockedAppPackageTable... value) {
    // The arguments ask for a writable connection inside a transaction, so the entities in the
    // array are inserted together or, when one fails, none are.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfLockedAppPackageTable.insert(_connection, value);
      return null;
    });
  }

  @Override
  public void bulkInsert(final List<LockedAppPackageTable> value) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfLockedAppPackageTable.insert(_connection, value);
      return null;
    });
  }

  @Override
  public void deleteItem(final String pkg, final boolean isCurrentUser) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM LockedAppPackageTable WHERE Package = ? AND isCurrentUser = ?";
      // The statement is prepared on each call and closed in the finally block, even when step
      // throws.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null pkg is bound as NULL. Package = NULL is never true in SQL, so nothing is deleted.
        if (pkg == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, pkg);
        }
        _argIndex = 2;
        // The flag is compared as an integer, matching the 1 or 0 that the insert adapter stored.
        final int _tmp = isCurrentUser ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteAll() {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM LockedAppPackageTable";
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
  public List<LockedAppPackageTable> getAll() {
    final String _sql = "SELECT * FROM LockedAppPackageTable";
    // Runs read-only and outside a transaction. An empty table yields an empty list, never null.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Looking columns up by name keeps the mapping right whatever order SELECT * returns them
        // in. A missing column throws instead of reading the wrong one.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
        final int _columnIndexOfPkg = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Package");
        final int _columnIndexOfCurrentUser = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isCurrentUser");
        final List<LockedAppPackageTable> _result = new ArrayList<LockedAppPackageTable>();
        while (_stmt.step()) {
          final LockedAppPackageTable _item;
          _item = new LockedAppPackageTable();
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          _item.setId(_tmpId);
          final String _tmpName;
          // Checked before getText so that a NULL column becomes a null field.
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          _item.setName(_tmpName);
          final String _tmpPkg;
          if (_stmt.isNull(_columnIndexOfPkg)) {
            _tmpPkg = null;
          } else {
            _tmpPkg = _stmt.getText(_columnIndexOfPkg);
          }
          _item.setPkg(_tmpPkg);
          final boolean _tmpCurrentUser;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfCurrentUser));
          _tmpCurrentUser = _tmp != 0;
          _item.setCurrentUser(_tmpCurrentUser);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No converters are needed, because every column is an int, a string or a boolean stored as an
    // integer.
    return Collections.emptyList();
  }
}
