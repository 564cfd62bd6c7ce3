package desktop.DB;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteStatement;
import java.util.List;

/**
 * Room DAO implementation for ViewItemTable. Each call runs on the calling thread through
 * DBUtil.performBlocking and prepares, binds and closes its own statement. Writes pass (false,
 * true), meaning read-write inside a transaction, and the single query passes (true, false),
 * meaning read-only with no transaction.
 */
@SuppressWarnings({"deprecation","SuspiciousIndentation"})
public final class ViewItemDAO_Impl implements ViewItemDAO {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<ViewItemTable> __insertAdapterOfViewItemTable;

  private final EntityDeleteOrUpdateAdapter<ViewItemTable> __updateAdapterOfViewItemTable;

  @Override
  public long insert(final ViewItemTable items) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfViewItemTable.insertAndReturnId(_connection, items);
    });
  }

  @Override
  public ViewItemTable isMusicWidgetAdded(final String folderName, final boolean isSystemWidget,
      final List<Integer> widgetIds) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM ViewItemTable WHERE parentFolder = ? AND isSystemWidget = ? AND widgetId IN (");
    // A null list still gets one placeholder, bound to NULL below, and widgetId IN (NULL) matches
    // no row, so the query then returns null. An empty list gives IN (), which SQLite treats as
    // false, with the same result.
    final int _inputSize = widgetIds == null ? 1 : widgetIds.size();
    // The placeholder count must equal the number of values bound from index 3 on. For example,
    // widgetIds [7, 9] gives "IN (?,?)", with 7 bound at 3 and 9 at 4.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Only the first row is read, so when several rows match, the one with the lowest id is
    // returned.
    _stringBuilder.append(") ORDER BY id ASC LIMIT 1");
    final String _sql = _stringBuilder.toString();
    // Read-only and outside a transaction, unlike every write in this class.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Binding NULL makes parentFolder = NULL, which is never true in SQL, so a null folderName
        // finds nothing rather than matching rows with no folder. The same holds for every
        // nullable value used in a WHERE clause in this class.
        if (folderName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, folderName);
        }
        _argIndex = 2;
        final int _tmp = isSystemWidget ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 3;
        if (widgetIds == null) {
          _stmt.bindNull(_argIndex);
        } else {
          // _argIndex advances once per element, including null elements, so positions stay
          // aligned with the placeholders.
          for (Integer _item : widgetIds) {
            if (_item == null) {
              _stmt.bindNull(_argIndex);
            } else {
              _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
          }
        }
        // SELECT * must return every one of these columns; a missing column throws here before any
        // row is read.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        final int _columnIndexOfXP = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "xP");
        final int _columnIndexOfYP = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "yP");
        final int _columnIndexOfXL = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "xL");
        final int _columnIndexOfYL = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "yL");
        final int _columnIndexOfLabel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "label");
        final int _columnIndexOfIsSet = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isSet");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfPkg = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pkg");
        final int _columnIndexOfWidgetId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "widgetId");
        final int _columnIndexOfUseMask = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "useMask");
        final int _columnIndexOfParentFolder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "parentFolder");
        final int _columnIndexOfResIdName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "resIdName");
        final int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "url");
        final int _columnIndexOfUseTheme = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "useTheme");
        final int _columnIndexOfThemePackage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "themePackage");
        final int _columnIndexOfThemeResIdName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "themeResIdName");
        final int _columnIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time");
        final int _columnIndexOfNotiCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "noti_count");
        final int _columnIndexOfFolderIconIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "folderIconIndex");
        final int _columnIndexOfIsHidden = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isHidden");
        final int _columnIndexOfIsLocked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isLocked");
        final int _columnIndexOfIsSystemWidget = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isSystemWidget");
        final int _columnIndexOfInfoName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "infoName");
        final int _columnIndexOfNotiColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "notiColor");
        final int _columnIndexOfIsCurrentUser = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isCurrentUser");
        final int _columnIndexOfWidgetWidthDp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "widgetWidthDp");
        final int _columnIndexOfWidgetHeightDp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "widgetHeightDp");
        final int _columnIndexOfPageNo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pageNo");
        final int _columnIndexOfRename = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "rename");
        final int _columnIndexOfIsResizeEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isResizeEnabled");
        final ViewItemTable _result;
        // No matching row yields null rather than an exception.
        if (_stmt.step()) {
          _result = new ViewItemTable();
          // Integer columns are read as long and narrowed to int, so stored values outside the int
          // range wrap.
          _result.id = (int) (_stmt.getLong(_columnIndexOfId));
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _result.userId = null;
          } else {
            _result.userId = _stmt.getText(_columnIndexOfUserId);
          }
          _result.xP = (int) (_stmt.getLong(_columnIndexOfXP));
          _result.yP = (int) (_stmt.getLong(_columnIndexOfYP));
          _result.xL = (int) (_stmt.getLong(_columnIndexOfXL));
          _result.yL = (int) (_stmt.getLong(_columnIndexOfYL));
          if (_stmt.isNull(_columnIndexOfLabel)) {
            _result.label = null;
          } else {
            _result.label = _stmt.getText(_columnIndexOfLabel);
          }
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsSet));
          // Flags are stored as integers; any nonzero value reads as true, not only 1.
          _result.isSet = _tmp_1 != 0;
          if (_stmt.isNull(_columnIndexOfType)) {
            _result.type = null;
          } else {
            _result.type = _stmt.getText(_columnIndexOfType);
          }
          if (_stmt.isNull(_columnIndexOfPkg)) {
            _result.pkg = null;
          } else {
            _result.pkg = _stmt.getText(_columnIndexOfPkg);
          }
          _result.widgetId = (int) (_stmt.getLong(_columnIndexOfWidgetId));
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfUseMask));
          _result.useMask = _tmp_2 != 0;
          if (_stmt.isNull(_columnIndexOfParentFolder)) {
            _result.parentFolder = null;
          } else {
            _result.parentFolder = _stmt.getText(_columnIndexOfParentFolder);
          }
          if (_stmt.isNull(_columnIndexOfResIdName)) {
            _result.resIdName = null;
          } else {
            _result.resIdName = _stmt.getText(_columnIndexOfResIdName);
          }
          if (_stmt.isNull(_columnIndexOfUrl)) {
            _result.url = null;
          } else {
            _result.url = _stmt.getText(_columnIndexOfUrl);
          }
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfUseTheme));
          _result.useTheme = _tmp_3 != 0;
          if (_stmt.isNull(_columnIndexOfThemePackage)) {
            _result.themePackage = null;
          } else {
            _result.themePackage = _stmt.getText(_columnIndexOfThemePackage);
          }
          if (_stmt.isNull(_columnIndexOfThemeResIdName)) {
            _result.themeResIdName = null;
          } else {
            _result.themeResIdName = _stmt.getText(_columnIndexOfThemeResIdName);
          }
          if (_stmt.isNull(_columnIndexOfTime)) {
            _result.time = null;
          } else {
            _result.time = _stmt.getText(_columnIndexOfTime);
          }
          _result.noti_count = (int) (_stmt.getLong(_columnIndexOfNotiCount));
          _result.folderIconIndex = (int) (_stmt.getLong(_columnIndexOfFolderIconIndex));
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsHidden));
          _result.isHidden = _tmp_4 != 0;
          final int _tmp_5;
          _tmp_5 = (int) (_stmt.getLong(_columnIndexOfIsLocked));
          _result.isLocked = _tmp_5 != 0;
          final int _tmp_6;
          _tmp_6 = (int) (_stmt.getLong(_columnIndexOfIsSystemWidget));
          _result.isSystemWidget = _tmp_6 != 0;
          if (_stmt.isNull(_columnIndexOfInfoName)) {
            _result.infoName = null;
          } else {
            _result.infoName = _stmt.getText(_columnIndexOfInfoName);
          }
          _result.notiColor = (int) (_stmt.getLong(_columnIndexOfNotiColor));
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfIsCurrentUser));
          _result.isCurrentUser = _tmp_7 != 0;
          _result.widgetWidthDp = (int) (_stmt.getLong(_columnIndexOfWidgetWidthDp));
          _result.widgetHeightDp = (int) (_stmt.getLong(_columnIndexOfWidgetHeightDp));
          _result.pageNo = (int) (_stmt.getLong(_columnIndexOfPageNo));
          if (_stmt.isNull(_columnIndexOfRename)) {
            _result.rename = null;
          } else {
            _result.rename = _stmt.getText(_columnIndexOfRename);
          }
          final int _tmp_8;
          _tmp_8 = (int) (_stmt.getLong(_columnIndexOfIsResizeEnabled));
          _result.isResizeEnabled = _tmp_8 != 0;
        } else {
          _result = null;
        }
        return _result;
      } finally {
        // Closed in finally so the statement is released even when binding or reading throws.
        _stmt.close();
      }
    });
  }

  @Override
  public void removeWidget(final String parentFolder, final int widgetId, final int pageNo) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM ViewItemTable WHERE parentFolder = ? AND widgetId = ? AND pageNo = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (parentFolder == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, parentFolder);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, widgetId);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, pageNo);
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void setDefaultIcons() {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // There is no WHERE clause, so this resets theming on every row in the table.
      final String _sql = "UPDATE ViewItemTable SET useTheme = 0, useMask = 0, themeResIdName = NULL, themePackage = NULL";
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
  public void setMaskForIcons(final List<String> excludedTypes) {
    final StringBuilder _stringBuilder = new StringBuilder();
    // Rows that already have a theme resource are left unmasked.
    _stringBuilder.append("UPDATE ViewItemTable SET useMask = 1 WHERE themeResIdName IS NULL AND type NOT IN (");
    // A null list binds one NULL, and type NOT IN (NULL) is never true, so no row changes. An
    // empty list gives NOT IN (), which SQLite treats as true, so every row with a null
    // themeResIdName is masked.
    final int _inputSize = excludedTypes == null ? 1 : excludedTypes.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (excludedTypes == null) {
          _stmt.bindNull(_argIndex);
        } else {
          // A single null element makes NOT IN unknown for every row, so no row is updated. Rows
          // whose own type is NULL are never updated either.
          for (String _item : excludedTypes) {
            if (_item == null) {
              _stmt.bindNull(_argIndex);
            } else {
              _stmt.bindText(_argIndex, _item);
            }
            _argIndex++;
          }
        }
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public int update(final ViewItemTable item) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      int _result = 0;
      // The result is the number of rows the adapter changed; 0 means nothing matched the item.
      _result += __updateAdapterOfViewItemTable.handle(_connection, item);
      return _result;
    });
  }

  @Override
  public void updateAllFolderItemsPage(final String folderName, final int currentPageNo,
      final int updatedPageNo) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "UPDATE ViewItemTable SET pageNo = ? WHERE parentFolder = ? AND pageNo = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, updatedPageNo);
        _argIndex = 2;
        if (folderName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, folderName);
        }
        _argIndex = 3;
        _stmt.bindLong(_argIndex, currentPageNo);
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void updateEmptyItem(final int id, final String emptyType) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Unlike updateItemToEmpty, this also blanks userId and marks the row as the current user's.
      // The values written are empty strings, not NULL.
      final String _sql = "UPDATE ViewItemTable SET userId = '', label = '', type = ?, isCurrentUser = 1 WHERE id = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (emptyType == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, emptyType);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void updateItemToEmpty(final int id, final String emptyType) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Keeps userId and isCurrentUser as they are; only the label is blanked and the type
      // replaced.
      final String _sql = "UPDATE ViewItemTable SET label = '', type = ? WHERE id = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (emptyType == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, emptyType);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void updateItemType(final String newType, final String folderName, final int pageNo) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "UPDATE ViewItemTable SET type = ? WHERE parentFolder = ? AND pageNo = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (newType == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, newType);
        }
        _argIndex = 2;
        if (folderName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, folderName);
        }
        _argIndex = 3;
        _stmt.bindLong(_argIndex, pageNo);
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void updatePageNo(final int currentPageNo, final int updatedPageNo) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "UPDATE ViewItemTable SET pageNo = ? WHERE pageNo = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, updatedPageNo);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, currentPageNo);
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void updateRecycleBinIcon(final String label, final String iconType, final String resIdName,
      final String themeResIdName) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Updates every row whose label and type both match. A null label or type matches nothing.
      final String _sql = "UPDATE ViewItemTable SET resIdName = ?, themeResIdName = ? WHERE label = ? AND type = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (resIdName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, resIdName);
        }
        _argIndex = 2;
        if (themeResIdName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, themeResIdName);
        }
        _argIndex = 3;
        if (label == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, label);
        }
        _argIndex = 4;
        if (iconType == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, iconType);
        }
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void updateWidget(final String folderName, final boolean isSystemWidget,
      final int widgetId, final int widgetWidthDp, final int widgetHeightDp, final int xP, final int xL,
      final int yP, final int yL) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // The indexes below follow the placeholder order in this string; reordering one without the
      // other writes values into the wrong columns.
      final String _sql = "UPDATE ViewItemTable SET widgetWidthDp = ?, widgetHeightDp = ?, xP = ?, xL = ?, yP = ?, yL = ? WHERE parentFolder = ? AND isSystemWidget = ? AND widgetId = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, widgetWidthDp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, widgetHeightDp);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, xP);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, xL);
        _argIndex = 5;
        _stmt.bindLong(_argIndex, yP);
        _argIndex = 6;
        _stmt.bindLong(_argIndex, yL);
        _argIndex = 7;
        if (folderName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, folderName);
        }
        _argIndex = 8;
        // Bound as 0 or 1 to match how the flag is stored; a row saved with another nonzero value
        // would not match.
        final int _tmp = isSystemWidget ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 9;
        _stmt.bindLong(_argIndex, widgetId);
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

}
