/*
 * Stores and retrieves gesture-to-app mappings in the GestureDataTable SQLite table through Room,
 * turning each GestureDataTable entity into one row and back. Every public method runs its
 * statement synchronously with DBUtil.performBlocking, so callers wait on the database and should
 * not be on a thread that must stay responsive. Writes (inserts and deletes) ask for a writable
 * connection inside a transaction; reads ask for a read-only connection without one. Rows are
 * matched by package name, gesture name, the Info value or the current-user flag, and booleans are
 * stored as 1 or 0. Each statement is closed in a finally block, so it is released even if binding
 * or reading throws.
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
 * Implements GestureDataDAO over one RoomDatabase, mapping the entity's pkg and infoName
 * properties to the columns named Package and Info.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GestureDataDAO_Impl implements GestureDataDAO {
  // Database whose connections every method borrows through DBUtil.performBlocking; this class
  // opens or closes no connection itself.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by insert and bulkInsert, so both share the same SQL
  // text and the same binding order.
  private final EntityInsertAdapter<GestureDataTable> __insertAdapterOfGestureDataTable;

  // The constructor only stores the database and builds the insert adapter, and runs no query, so
  // building the DAO is cheap and cannot fail on database errors.
  public GestureDataDAO_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The bind positions below must follow the column order in createQuery: position 1 is id, 2 is
    // userId, and so on up to position 9 for isCurrentUser.
    this.__insertAdapterOfGestureDataTable = new EntityInsertAdapter<GestureDataTable>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final GestureDataTable entity) {
        // Bound as is; the nullif in the insert SQL turns an id of 0 into NULL, which for an
        // integer primary key lets SQLite choose the row id.
        statement.bindLong(1, entity.getId());
        // Each text field is bound as SQL NULL when the entity holds null, because bindText takes
        // a real string.
        if (entity.getUserId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getUserId());
        }
        if (entity.getGestureName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getGestureName());
        }
        if (entity.getAppName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getAppName());
        }
        if (entity.getPkg() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getPkg());
        }
        if (entity.getInfoName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getInfoName());
        }
        if (entity.getGestureActionType() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getGestureActionType());
        }
        // Booleans are stored as 1 for true and 0 for false, matching the nonzero test used when
        // rows are read back.
        final int _tmp = entity.isLocked() ? 1 : 0;
        statement.bindLong(8, _tmp);
        // Same 1/0 encoding for the current-user flag, which deleteItem and the first getItem
        // compare against.
        final int _tmp_1 = entity.isCurrentUser() ? 1 : 0;
        statement.bindLong(9, _tmp_1);
      }

      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint conflict, such as a duplicate id, fail with an exception
        // instead of replacing or skipping the existing row.
        return "INSERT OR ABORT INTO `GestureDataTable` (`id`,`userId`,`gestureName`,`appName`,`Package`,`Info`,`gestureActionType`,`isLocked`,`isCurrentUser`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }
    };
  }

  // Inserts every given entity with the shared adapter inside one write transaction; with no
  // arguments nothing is written.
  @Override
  public void insert(final GestureDataTable... value) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfGestureDataTable.insert(_connection, value);
      return null;
    });
  }

  // Same as insert but takes a List, binding each element into the same prepared INSERT.
  @Override
  public void bulkInsert(final List<GestureDataTable> value) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfGestureDataTable.insert(_connection, value);
      return null;
    });
  }

  // Removes every row whose Package matches, for both values of isCurrentUser.
  @Override
  public void deleteItemByPkg(final String pkg) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM GestureDataTable WHERE Package = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null pkg binds NULL, and Package = NULL is never true in SQL, so a null argument
        // deletes no rows.
        if (pkg == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, pkg);
        }
        // One step runs the DELETE; it returns no rows, so the result is ignored.
        _stmt.step();
        return null;
      } finally {
        // Closing in finally releases the prepared statement even when binding or stepping throws.
        _stmt.close();
      }
    });
  }

  // Deletes rows for a package only under one current-user flag; for example, with isCurrentUser
  // true, a row stored with 0 in that column is kept.
  @Override
  public void deleteItem(final String packageName, final boolean isCurrentUser) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM GestureDataTable WHERE Package = ? AND isCurrentUser = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (packageName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, packageName);
        }
        _argIndex = 2;
        // The flag is bound as 1 or 0 so it matches the encoding written by the insert adapter.
        final int _tmp = isCurrentUser ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Deletes every row with the given gesture name, whatever the package; a null gesture matches
  // nothing because NULL never compares equal.
  @Override
  public void deleteItemByGesture(final String gesture) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM GestureDataTable WHERE gestureName = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (gesture == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, gesture);
        }
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Reads the whole table into a new list; an empty table gives an empty list, never null.
  @Override
  public List<GestureDataTable> getAll() {
    final String _sql = "SELECT * FROM GestureDataTable";
    // The true, false arguments ask Room for a read-only connection without a transaction, unlike
    // the write methods.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column positions are looked up by name once, before the loop, so SELECT * can return
        // columns in any order; a missing column throws here.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        final int _columnIndexOfGestureName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gestureName");
        final int _columnIndexOfAppName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "appName");
        final int _columnIndexOfPkg = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Package");
        final int _columnIndexOfInfoName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Info");
        final int _columnIndexOfGestureActionType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gestureActionType");
        final int _columnIndexOfLocked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isLocked");
        final int _columnIndexOfCurrentUser = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isCurrentUser");
        // Rows are added in the order SQLite returns them; the query has no ORDER BY, so that
        // order is not fixed.
        final List<GestureDataTable> _result = new ArrayList<GestureDataTable>();
        // step returns false once past the last row, which ends the loop; with no rows the loop
        // body never runs.
        while (_stmt.step()) {
          final GestureDataTable _item;
          _item = new GestureDataTable();
          final int _tmpId;
          // The stored integer is read as a long and narrowed to the int id the entity holds.
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          _item.setId(_tmpId);
          final String _tmpUserId;
          // The NULL check comes first so that a NULL column becomes a Java null instead of being
          // read as text.
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _stmt.getText(_columnIndexOfUserId);
          }
          _item.setUserId(_tmpUserId);
          final String _tmpGestureName;
          if (_stmt.isNull(_columnIndexOfGestureName)) {
            _tmpGestureName = null;
          } else {
            _tmpGestureName = _stmt.getText(_columnIndexOfGestureName);
          }
          _item.setGestureName(_tmpGestureName);
          final String _tmpAppName;
          if (_stmt.isNull(_columnIndexOfAppName)) {
            _tmpAppName = null;
          } else {
            _tmpAppName = _stmt.getText(_columnIndexOfAppName);
          }
          _item.setAppName(_tmpAppName);
          final String _tmpPkg;
          if (_stmt.isNull(_columnIndexOfPkg)) {
            _tmpPkg = null;
          } else {
            _tmpPkg = _stmt.getText(_columnIndexOfPkg);
          }
          _item.setPkg(_tmpPkg);
          final String _tmpInfoName;
          if (_stmt.isNull(_columnIndexOfInfoName)) {
            _tmpInfoName = null;
          } else {
            _tmpInfoName = _stmt.getText(_columnIndexOfInfoName);
          }
          _item.setInfoName(_tmpInfoName);
          final String _tmpGestureActionType;
          if (_stmt.isNull(_columnIndexOfGestureActionType)) {
            _tmpGestureActionType = null;
          } else {
            _tmpGestureActionType = _stmt.getText(_columnIndexOfGestureActionType);
          }
          _item.setGestureActionType(_tmpGestureActionType);
          final boolean _tmpLocked;
          final int _tmp;
          // Any nonzero stored value reads as true, so 1 and also 2 both give true, and only 0
          // gives false.
          _tmp = (int) (_stmt.getLong(_columnIndexOfLocked));
          _tmpLocked = _tmp != 0;
          _item.setLocked(_tmpLocked);
          final boolean _tmpCurrentUser;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfCurrentUser));
          _tmpCurrentUser = _tmp_1 != 0;
          _item.setCurrentUser(_tmpCurrentUser);
          _result.add(_item);
        }
        // Returned after the finally block closes the statement; the built entities do not depend
        // on it.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Looks up a package under one current-user flag and returns one entity, or null when no row
  // matches.
  @Override
  public GestureDataTable getItem(final String packageName, final boolean isCurrentUser) {
    final String _sql = "SELECT * FROM GestureDataTable WHERE Package = ? AND isCurrentUser = ?";
    // The SQL string is built outside the lambda and the statement is prepared on the connection
    // Room lends for this call.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null package binds NULL, so Package = NULL never holds and the method returns null.
        if (packageName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, packageName);
        }
        _argIndex = 2;
        final int _tmp = isCurrentUser ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        // Column indexes are resolved after binding, but before stepping, because they come from
        // the prepared statement's result columns and not from the data.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        final int _columnIndexOfGestureName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gestureName");
        final int _columnIndexOfAppName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "appName");
        final int _columnIndexOfPkg = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Package");
        final int _columnIndexOfInfoName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Info");
        final int _columnIndexOfGestureActionType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gestureActionType");
        final int _columnIndexOfLocked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isLocked");
        final int _columnIndexOfCurrentUser = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isCurrentUser");
        final GestureDataTable _result;
        // Only the first matching row is read; if several rows match, the others are ignored, and
        // without ORDER BY which one comes first is not fixed.
        if (_stmt.step()) {
          _result = new GestureDataTable();
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          _result.setId(_tmpId);
          final String _tmpUserId;
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _stmt.getText(_columnIndexOfUserId);
          }
          _result.setUserId(_tmpUserId);
          final String _tmpGestureName;
          if (_stmt.isNull(_columnIndexOfGestureName)) {
            _tmpGestureName = null;
          } else {
            _tmpGestureName = _stmt.getText(_columnIndexOfGestureName);
          }
          _result.setGestureName(_tmpGestureName);
          final String _tmpAppName;
          if (_stmt.isNull(_columnIndexOfAppName)) {
            _tmpAppName = null;
          } else {
            _tmpAppName = _stmt.getText(_columnIndexOfAppName);
          }
          _result.setAppName(_tmpAppName);
          final String _tmpPkg;
          if (_stmt.isNull(_columnIndexOfPkg)) {
            _tmpPkg = null;
          } else {
            _tmpPkg = _stmt.getText(_columnIndexOfPkg);
          }
          _result.setPkg(_tmpPkg);
          final String _tmpInfoName;
          if (_stmt.isNull(_columnIndexOfInfoName)) {
            _tmpInfoName = null;
          } else {
            _tmpInfoName = _stmt.getText(_columnIndexOfInfoName);
          }
          _result.setInfoName(_tmpInfoName);
          final String _tmpGestureActionType;
          if (_stmt.isNull(_columnIndexOfGestureActionType)) {
            _tmpGestureActionType = null;
          } else {
            _tmpGestureActionType = _stmt.getText(_columnIndexOfGestureActionType);
          }
          _result.setGestureActionType(_tmpGestureActionType);
          final boolean _tmpLocked;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfLocked));
          _tmpLocked = _tmp_1 != 0;
          _result.setLocked(_tmpLocked);
          final boolean _tmpCurrentUser;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfCurrentUser));
          _tmpCurrentUser = _tmp_2 != 0;
          _result.setCurrentUser(_tmpCurrentUser);
        } else {
          // No row matched, so the caller gets null instead of an empty entity.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Overload that finds a row by package and Info value instead of by the user flag; returns null
  // when none matches.
  @Override
  public GestureDataTable getItem(final String packageName, final String infoName) {
    // Both the package and the Info value must match in the same row for it to be returned.
    final String _sql = "SELECT * FROM GestureDataTable WHERE Package = ? AND Info = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (packageName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, packageName);
        }
        _argIndex = 2;
        // A null infoName binds NULL, so no row can match and the method returns null even if the
        // package exists.
        if (infoName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, infoName);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        final int _columnIndexOfGestureName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gestureName");
        final int _columnIndexOfAppName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "appName");
        final int _columnIndexOfPkg = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Package");
        final int _columnIndexOfInfoName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Info");
        final int _columnIndexOfGestureActionType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gestureActionType");
        final int _columnIndexOfLocked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isLocked");
        final int _columnIndexOfCurrentUser = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isCurrentUser");
        final GestureDataTable _result;
        // As in the other single-row lookups, only the first returned row is turned into an
        // entity.
        if (_stmt.step()) {
          _result = new GestureDataTable();
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          _result.setId(_tmpId);
          final String _tmpUserId;
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _stmt.getText(_columnIndexOfUserId);
          }
          _result.setUserId(_tmpUserId);
          final String _tmpGestureName;
          if (_stmt.isNull(_columnIndexOfGestureName)) {
            _tmpGestureName = null;
          } else {
            _tmpGestureName = _stmt.getText(_columnIndexOfGestureName);
          }
          _result.setGestureName(_tmpGestureName);
          final String _tmpAppName;
          if (_stmt.isNull(_columnIndexOfAppName)) {
            _tmpAppName = null;
          } else {
            _tmpAppName = _stmt.getText(_columnIndexOfAppName);
          }
          _result.setAppName(_tmpAppName);
          final String _tmpPkg;
          if (_stmt.isNull(_columnIndexOfPkg)) {
            _tmpPkg = null;
          } else {
            _tmpPkg = _stmt.getText(_columnIndexOfPkg);
          }
          _result.setPkg(_tmpPkg);
          final String _tmpInfoName;
          if (_stmt.isNull(_columnIndexOfInfoName)) {
            _tmpInfoName = null;
          } else {
            _tmpInfoName = _stmt.getText(_columnIndexOfInfoName);
          }
          _result.setInfoName(_tmpInfoName);
          final String _tmpGestureActionType;
          if (_stmt.isNull(_columnIndexOfGestureActionType)) {
            _tmpGestureActionType = null;
          } else {
            _tmpGestureActionType = _stmt.getText(_columnIndexOfGestureActionType);
          }
          _result.setGestureActionType(_tmpGestureActionType);
          final boolean _tmpLocked;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfLocked));
          _tmpLocked = _tmp != 0;
          _result.setLocked(_tmpLocked);
          final boolean _tmpCurrentUser;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfCurrentUser));
          _tmpCurrentUser = _tmp_1 != 0;
          _result.setCurrentUser(_tmpCurrentUser);
        } else {
          // Null tells the caller that no row had both the package and the Info value.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Finds the mapping for a gesture name, returning the first matching row or null.
  @Override
  public GestureDataTable getItemByGesture(final String gesture) {
    final String _sql = "SELECT * FROM GestureDataTable WHERE gestureName = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null gesture binds NULL, which matches no row, so the lookup gives null.
        if (gesture == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, gesture);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        final int _columnIndexOfGestureName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gestureName");
        final int _columnIndexOfAppName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "appName");
        final int _columnIndexOfPkg = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Package");
        final int _columnIndexOfInfoName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Info");
        final int _columnIndexOfGestureActionType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gestureActionType");
        final int _columnIndexOfLocked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isLocked");
        final int _columnIndexOfCurrentUser = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isCurrentUser");
        final GestureDataTable _result;
        // If more than one row has this gesture name, only the first returned row is used.
        if (_stmt.step()) {
          _result = new GestureDataTable();
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          _result.setId(_tmpId);
          final String _tmpUserId;
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _stmt.getText(_columnIndexOfUserId);
          }
          _result.setUserId(_tmpUserId);
          final String _tmpGestureName;
          if (_stmt.isNull(_columnIndexOfGestureName)) {
            _tmpGestureName = null;
          } else {
            _tmpGestureName = _stmt.getText(_columnIndexOfGestureName);
          }
          _result.setGestureName(_tmpGestureName);
          final String _tmpAppName;
          if (_stmt.isNull(_columnIndexOfAppName)) {
            _tmpAppName = null;
          } else {
            _tmpAppName = _stmt.getText(_columnIndexOfAppName);
          }
          _result.setAppName(_tmpAppName);
          final String _tmpPkg;
          if (_stmt.isNull(_columnIndexOfPkg)) {
            _tmpPkg = null;
          } else {
            _tmpPkg = _stmt.getText(_columnIndexOfPkg);
          }
          _result.setPkg(_tmpPkg);
          final String _tmpInfoName;
          if (_stmt.isNull(_columnIndexOfInfoName)) {
            _tmpInfoName = null;
          } else {
            _tmpInfoName = _stmt.getText(_columnIndexOfInfoName);
          }
          _result.setInfoName(_tmpInfoName);
          final String _tmpGestureActionType;
          if (_stmt.isNull(_columnIndexOfGestureActionType)) {
            _tmpGestureActionType = null;
          } else {
            _tmpGestureActionType = _stmt.getText(_columnIndexOfGestureActionType);
          }
          _result.setGestureActionType(_tmpGestureActionType);
          final boolean _tmpLocked;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfLocked));
          _tmpLocked = _tmp != 0;
          _result.setLocked(_tmpLocked);
          final boolean _tmpCurrentUser;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfCurrentUser));
          _tmpCurrentUser = _tmp_1 != 0;
          _result.setCurrentUser(_tmpCurrentUser);
        } else {
          // No row carries this gesture name.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Finds a row by package alone, ignoring isCurrentUser, so a package stored for both flags
  // yields whichever row SQLite returns first.
  @Override
  public GestureDataTable getItemByPkg(final String packageName) {
    final String _sql = "SELECT * FROM GestureDataTable WHERE Package = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null packageName binds NULL, which matches no row and makes the result null.
        if (packageName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, packageName);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        final int _columnIndexOfGestureName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gestureName");
        final int _columnIndexOfAppName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "appName");
        final int _columnIndexOfPkg = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Package");
        final int _columnIndexOfInfoName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Info");
        final int _columnIndexOfGestureActionType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gestureActionType");
        final int _columnIndexOfLocked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isLocked");
        final int _columnIndexOfCurrentUser = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isCurrentUser");
        final GestureDataTable _result;
        // Only the first matching row is turned into an entity; further rows for the same package
        // are skipped.
        if (_stmt.step()) {
          _result = new GestureDataTable();
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          _result.setId(_tmpId);
          final String _tmpUserId;
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _stmt.getText(_columnIndexOfUserId);
          }
          _result.setUserId(_tmpUserId);
          final String _tmpGestureName;
          if (_stmt.isNull(_columnIndexOfGestureName)) {
            _tmpGestureName = null;
          } else {
            _tmpGestureName = _stmt.getText(_columnIndexOfGestureName);
          }
          _result.setGestureName(_tmpGestureName);
          final String _tmpAppName;
          if (_stmt.isNull(_columnIndexOfAppName)) {
            _tmpAppName = null;
          } else {
            _tmpAppName = _stmt.getText(_columnIndexOfAppName);
          }
          _result.setAppName(_tmpAppName);
          final String _tmpPkg;
          if (_stmt.isNull(_columnIndexOfPkg)) {
            _tmpPkg = null;
          } else {
            _tmpPkg = _stmt.getText(_columnIndexOfPkg);
          }
          _result.setPkg(_tmpPkg);
          final String _tmpInfoName;
          if (_stmt.isNull(_columnIndexOfInfoName)) {
            _tmpInfoName = null;
          } else {
            _tmpInfoName = _stmt.getText(_columnIndexOfInfoName);
          }
          _result.setInfoName(_tmpInfoName);
          final String _tmpGestureActionType;
          if (_stmt.isNull(_columnIndexOfGestureActionType)) {
            _tmpGestureActionType = null;
          } else {
            _tmpGestureActionType = _stmt.getText(_columnIndexOfGestureActionType);
          }
          _result.setGestureActionType(_tmpGestureActionType);
          final boolean _tmpLocked;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfLocked));
          _tmpLocked = _tmp != 0;
          _result.setLocked(_tmpLocked);
          final boolean _tmpCurrentUser;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfCurrentUser));
          _tmpCurrentUser = _tmp_1 != 0;
          _result.setCurrentUser(_tmpCurrentUser);
        } else {
          // Null when the package has no row at all.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns an empty list because every column maps directly to an int, String or boolean, so no
  // type converters are needed.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
