package desktop.DB;
import static androidx.room.util.DBUtil.performBlocking;
import static androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow;

import androidx.room.RoomDatabase;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Room-style DAO implementation that maps rows of ViewItemTable onto ViewItemTable objects by
 * column name, one object per row.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ViewItemDAO_Impl implements ViewItemDAO {
  // Every query in this class borrows a connection from this database.
  private final RoomDatabase __db;

  // Returns the rows whose pkg equals the given package and whose parentFolder differs from the
  // given folder, as a new list that is empty, never null, when nothing matches.
  @Override
  public List<ViewItemTable> getItemByPkgExcludingFolder(final String pkg, final String folder) {
    // Both comparisons follow SQL NULL rules. A null pkg or folder matches no row, so the list is
    // empty. Rows whose parentFolder is NULL are also left out, because NULL <> 'x' is not true.
    final String _sql = "SELECT * FROM ViewItemTable WHERE pkg = ? AND parentFolder <> ?";
    // Runs on a read-only connection, outside a transaction, and blocks the calling thread until
    // the list is built.
    return performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      // The statement is closed in the finally block, so it is released even if binding, a column
      // lookup or a row read throws.
      try {
        // SQLite bind positions start at 1 and follow the order of the ? marks in the SQL.
        int _argIndex = 1;
        // A Java null is bound as SQL NULL rather than as text.
        if (pkg == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, pkg);
        }
        _argIndex = 2;
        if (folder == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, folder);
        }
        // Column positions are looked up once by name before the loop. This means the order of
        // columns in SELECT * does not matter. A column missing from the result throws here,
        // before any row is read.
        final int _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfUserId = getColumnIndexOrThrow(_stmt, "userId");
        final int _columnIndexOfXP = getColumnIndexOrThrow(_stmt, "xP");
        final int _columnIndexOfYP = getColumnIndexOrThrow(_stmt, "yP");
        final int _columnIndexOfXL = getColumnIndexOrThrow(_stmt, "xL");
        final int _columnIndexOfYL = getColumnIndexOrThrow(_stmt, "yL");
        final int _columnIndexOfLabel = getColumnIndexOrThrow(_stmt, "label");
        final int _columnIndexOfIsSet = getColumnIndexOrThrow(_stmt, "isSet");
        final int _columnIndexOfType = getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfPkg = getColumnIndexOrThrow(_stmt, "pkg");
        final int _columnIndexOfWidgetId = getColumnIndexOrThrow(_stmt, "widgetId");
        final int _columnIndexOfUseMask = getColumnIndexOrThrow(_stmt, "useMask");
        final int _columnIndexOfParentFolder = getColumnIndexOrThrow(_stmt, "parentFolder");
        final int _columnIndexOfResIdName = getColumnIndexOrThrow(_stmt, "resIdName");
        final int _columnIndexOfUrl = getColumnIndexOrThrow(_stmt, "url");
        final int _columnIndexOfUseTheme = getColumnIndexOrThrow(_stmt, "useTheme");
        final int _columnIndexOfThemePackage = getColumnIndexOrThrow(_stmt, "themePackage");
        final int _columnIndexOfThemeResIdName = getColumnIndexOrThrow(_stmt, "themeResIdName");
        final int _columnIndexOfTime = getColumnIndexOrThrow(_stmt, "time");
        final int _columnIndexOfNotiCount = getColumnIndexOrThrow(_stmt, "noti_count");
        final int _columnIndexOfFolderIconIndex = getColumnIndexOrThrow(_stmt, "folderIconIndex");
        final int _columnIndexOfIsHidden = getColumnIndexOrThrow(_stmt, "isHidden");
        final int _columnIndexOfIsLocked = getColumnIndexOrThrow(_stmt, "isLocked");
        final int _columnIndexOfIsSystemWidget = getColumnIndexOrThrow(_stmt, "isSystemWidget");
        final int _columnIndexOfInfoName = getColumnIndexOrThrow(_stmt, "infoName");
        final int _columnIndexOfNotiColor = getColumnIndexOrThrow(_stmt, "notiColor");
        final int _columnIndexOfIsCurrentUser = getColumnIndexOrThrow(_stmt, "isCurrentUser");
        final int _columnIndexOfWidgetWidthDp = getColumnIndexOrThrow(_stmt, "widgetWidthDp");
        final int _columnIndexOfWidgetHeightDp = getColumnIndexOrThrow(_stmt, "widgetHeightDp");
        final int _columnIndexOfPageNo = getColumnIndexOrThrow(_stmt, "pageNo");
        final int _columnIndexOfRename = getColumnIndexOrThrow(_stmt, "rename");
        final int _columnIndexOfIsResizeEnabled = getColumnIndexOrThrow(_stmt, "isResizeEnabled");
        // Rows are added in the order SQLite returns them. The query has no ORDER BY, so that
        // order is not fixed.
        final List<ViewItemTable> _result = new ArrayList<ViewItemTable>();
        while (_stmt.step()) {
          final ViewItemTable _item;
          _item = new ViewItemTable();
          // Integer columns are read as long and narrowed to int, which keeps only the low 32
          // bits. For example, a stored 4294967297 reads back as 1.
          _item.id = (int) (_stmt.getLong(_columnIndexOfId));
          // Text columns are checked for NULL so that a stored NULL becomes a Java null and not
          // some text value.
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _item.userId = null;
          } else {
            _item.userId = _stmt.getText(_columnIndexOfUserId);
          }
          // Integer columns are not checked for NULL. A NULL cell reads as 0 here, the same as a
          // stored 0.
          _item.xP = (int) (_stmt.getLong(_columnIndexOfXP));
          _item.yP = (int) (_stmt.getLong(_columnIndexOfYP));
          _item.xL = (int) (_stmt.getLong(_columnIndexOfXL));
          _item.yL = (int) (_stmt.getLong(_columnIndexOfYL));
          if (_stmt.isNull(_columnIndexOfLabel)) {
            _item.label = null;
          } else {
            _item.label = _stmt.getText(_columnIndexOfLabel);
          }
          final int _tmp;
          // Flags are stored as integers, and any nonzero value reads as true; for example, 2
          // gives true. Because the int cast happens first, 4294967296 narrows to 0 and reads as
          // false. A NULL flag also reads as false.
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsSet));
          _item.isSet = _tmp != 0;
          if (_stmt.isNull(_columnIndexOfType)) {
            _item.type = null;
          } else {
            _item.type = _stmt.getText(_columnIndexOfType);
          }
          if (_stmt.isNull(_columnIndexOfPkg)) {
            _item.pkg = null;
          } else {
            _item.pkg = _stmt.getText(_columnIndexOfPkg);
          }
          _item.widgetId = (int) (_stmt.getLong(_columnIndexOfWidgetId));
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfUseMask));
          _item.useMask = _tmp_1 != 0;
          if (_stmt.isNull(_columnIndexOfParentFolder)) {
            _item.parentFolder = null;
          } else {
            _item.parentFolder = _stmt.getText(_columnIndexOfParentFolder);
          }
          if (_stmt.isNull(_columnIndexOfResIdName)) {
            _item.resIdName = null;
          } else {
            _item.resIdName = _stmt.getText(_columnIndexOfResIdName);
          }
          if (_stmt.isNull(_columnIndexOfUrl)) {
            _item.url = null;
          } else {
            _item.url = _stmt.getText(_columnIndexOfUrl);
          }
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfUseTheme));
          _item.useTheme = _tmp_2 != 0;
          if (_stmt.isNull(_columnIndexOfThemePackage)) {
            _item.themePackage = null;
          } else {
            _item.themePackage = _stmt.getText(_columnIndexOfThemePackage);
          }
          if (_stmt.isNull(_columnIndexOfThemeResIdName)) {
            _item.themeResIdName = null;
          } else {
            _item.themeResIdName = _stmt.getText(_columnIndexOfThemeResIdName);
          }
          if (_stmt.isNull(_columnIndexOfTime)) {
            _item.time = null;
          } else {
            _item.time = _stmt.getText(_columnIndexOfTime);
          }
          _item.noti_count = (int) (_stmt.getLong(_columnIndexOfNotiCount));
          _item.folderIconIndex = (int) (_stmt.getLong(_columnIndexOfFolderIconIndex));
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsHidden));
          _item.isHidden = _tmp_3 != 0;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsLocked));
          _item.isLocked = _tmp_4 != 0;
          final int _tmp_5;
          _tmp_5 = (int) (_stmt.getLong(_columnIndexOfIsSystemWidget));
          _item.isSystemWidget = _tmp_5 != 0;
          if (_stmt.isNull(_columnIndexOfInfoName)) {
            _item.infoName = null;
          } else {
            _item.infoName = _stmt.getText(_columnIndexOfInfoName);
          }
          // A value written from a Java int, including a negative one, reads back unchanged after
          // the narrowing cast.
          _item.notiColor = (int) (_stmt.getLong(_columnIndexOfNotiColor));
          final int _tmp_6;
          _tmp_6 = (int) (_stmt.getLong(_columnIndexOfIsCurrentUser));
          _item.isCurrentUser = _tmp_6 != 0;
          _item.widgetWidthDp = (int) (_stmt.getLong(_columnIndexOfWidgetWidthDp));
          _item.widgetHeightDp = (int) (_stmt.getLong(_columnIndexOfWidgetHeightDp));
          _item.pageNo = (int) (_stmt.getLong(_columnIndexOfPageNo));
          if (_stmt.isNull(_columnIndexOfRename)) {
            _item.rename = null;
          } else {
            _item.rename = _stmt.getText(_columnIndexOfRename);
          }
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfIsResizeEnabled));
          _item.isResizeEnabled = _tmp_7 != 0;
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Same mapping as getItemByPkgExcludingFolder, but two folders are excluded. Passing the same
  // folder twice behaves like excluding it once.
  @Override
  public List<ViewItemTable> getItemByPkgExcludingFolders(final String pkg, final String folder1,
      final String folder2) {
    // As with the single-folder query, a null in any argument makes its comparison NULL and
    // empties the result. Rows with a NULL parentFolder never match.
    final String _sql = "SELECT * FROM ViewItemTable WHERE pkg = ? AND parentFolder <> ? AND parentFolder <> ?";
    return performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (pkg == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, pkg);
        }
        _argIndex = 2;
        if (folder1 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, folder1);
        }
        // The third ? is the second parentFolder test, so folder2 must be bound at position 3.
        _argIndex = 3;
        if (folder2 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, folder2);
        }
        // Each column lookup is repeated here for this statement. Positions found for another
        // query must not be reused.
        final int _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfUserId = getColumnIndexOrThrow(_stmt, "userId");
        final int _columnIndexOfXP = getColumnIndexOrThrow(_stmt, "xP");
        final int _columnIndexOfYP = getColumnIndexOrThrow(_stmt, "yP");
        final int _columnIndexOfXL = getColumnIndexOrThrow(_stmt, "xL");
        final int _columnIndexOfYL = getColumnIndexOrThrow(_stmt, "yL");
        final int _columnIndexOfLabel = getColumnIndexOrThrow(_stmt, "label");
        final int _columnIndexOfIsSet = getColumnIndexOrThrow(_stmt, "isSet");
        final int _columnIndexOfType = getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfPkg = getColumnIndexOrThrow(_stmt, "pkg");
        final int _columnIndexOfWidgetId = getColumnIndexOrThrow(_stmt, "widgetId");
        final int _columnIndexOfUseMask = getColumnIndexOrThrow(_stmt, "useMask");
        final int _columnIndexOfParentFolder = getColumnIndexOrThrow(_stmt, "parentFolder");
        final int _columnIndexOfResIdName = getColumnIndexOrThrow(_stmt, "resIdName");
        final int _columnIndexOfUrl = getColumnIndexOrThrow(_stmt, "url");
        final int _columnIndexOfUseTheme = getColumnIndexOrThrow(_stmt, "useTheme");
        final int _columnIndexOfThemePackage = getColumnIndexOrThrow(_stmt, "themePackage");
        final int _columnIndexOfThemeResIdName = getColumnIndexOrThrow(_stmt, "themeResIdName");
        final int _columnIndexOfTime = getColumnIndexOrThrow(_stmt, "time");
        final int _columnIndexOfNotiCount = getColumnIndexOrThrow(_stmt, "noti_count");
        final int _columnIndexOfFolderIconIndex = getColumnIndexOrThrow(_stmt, "folderIconIndex");
        final int _columnIndexOfIsHidden = getColumnIndexOrThrow(_stmt, "isHidden");
        final int _columnIndexOfIsLocked = getColumnIndexOrThrow(_stmt, "isLocked");
        final int _columnIndexOfIsSystemWidget = getColumnIndexOrThrow(_stmt, "isSystemWidget");
        final int _columnIndexOfInfoName = getColumnIndexOrThrow(_stmt, "infoName");
        final int _columnIndexOfNotiColor = getColumnIndexOrThrow(_stmt, "notiColor");
        final int _columnIndexOfIsCurrentUser = getColumnIndexOrThrow(_stmt, "isCurrentUser");
        final int _columnIndexOfWidgetWidthDp = getColumnIndexOrThrow(_stmt, "widgetWidthDp");
        final int _columnIndexOfWidgetHeightDp = getColumnIndexOrThrow(_stmt, "widgetHeightDp");
        final int _columnIndexOfPageNo = getColumnIndexOrThrow(_stmt, "pageNo");
        final int _columnIndexOfRename = getColumnIndexOrThrow(_stmt, "rename");
        final int _columnIndexOfIsResizeEnabled = getColumnIndexOrThrow(_stmt, "isResizeEnabled");
        final List<ViewItemTable> _result = new ArrayList<ViewItemTable>();
        // step() returns false once the rows are used up, so an empty result leaves the list
        // empty.
        while (_stmt.step()) {
          final ViewItemTable _item;
          _item = new ViewItemTable();
          _item.id = (int) (_stmt.getLong(_columnIndexOfId));
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _item.userId = null;
          } else {
            _item.userId = _stmt.getText(_columnIndexOfUserId);
          }
          _item.xP = (int) (_stmt.getLong(_columnIndexOfXP));
          _item.yP = (int) (_stmt.getLong(_columnIndexOfYP));
          _item.xL = (int) (_stmt.getLong(_columnIndexOfXL));
          _item.yL = (int) (_stmt.getLong(_columnIndexOfYL));
          if (_stmt.isNull(_columnIndexOfLabel)) {
            _item.label = null;
          } else {
            _item.label = _stmt.getText(_columnIndexOfLabel);
          }
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsSet));
          _item.isSet = _tmp != 0;
          if (_stmt.isNull(_columnIndexOfType)) {
            _item.type = null;
          } else {
            _item.type = _stmt.getText(_columnIndexOfType);
          }
          if (_stmt.isNull(_columnIndexOfPkg)) {
            _item.pkg = null;
          } else {
            _item.pkg = _stmt.getText(_columnIndexOfPkg);
          }
          _item.widgetId = (int) (_stmt.getLong(_columnIndexOfWidgetId));
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfUseMask));
          _item.useMask = _tmp_1 != 0;
          if (_stmt.isNull(_columnIndexOfParentFolder)) {
            _item.parentFolder = null;
          } else {
            _item.parentFolder = _stmt.getText(_columnIndexOfParentFolder);
          }
          if (_stmt.isNull(_columnIndexOfResIdName)) {
            _item.resIdName = null;
          } else {
            _item.resIdName = _stmt.getText(_columnIndexOfResIdName);
          }
          if (_stmt.isNull(_columnIndexOfUrl)) {
            _item.url = null;
          } else {
            _item.url = _stmt.getText(_columnIndexOfUrl);
          }
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfUseTheme));
          _item.useTheme = _tmp_2 != 0;
          if (_stmt.isNull(_columnIndexOfThemePackage)) {
            _item.themePackage = null;
          } else {
            _item.themePackage = _stmt.getText(_columnIndexOfThemePackage);
          }
          if (_stmt.isNull(_columnIndexOfThemeResIdName)) {
            _item.themeResIdName = null;
          } else {
            _item.themeResIdName = _stmt.getText(_columnIndexOfThemeResIdName);
          }
          if (_stmt.isNull(_columnIndexOfTime)) {
            _item.time = null;
          } else {
            _item.time = _stmt.getText(_columnIndexOfTime);
          }
          _item.noti_count = (int) (_stmt.getLong(_columnIndexOfNotiCount));
          _item.folderIconIndex = (int) (_stmt.getLong(_columnIndexOfFolderIconIndex));
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsHidden));
          _item.isHidden = _tmp_3 != 0;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsLocked));
          _item.isLocked = _tmp_4 != 0;
          final int _tmp_5;
          _tmp_5 = (int) (_stmt.getLong(_columnIndexOfIsSystemWidget));
          _item.isSystemWidget = _tmp_5 != 0;
          if (_stmt.isNull(_columnIndexOfInfoName)) {
            _item.infoName = null;
          } else {
            _item.infoName = _stmt.getText(_columnIndexOfInfoName);
          }
          _item.notiColor = (int) (_stmt.getLong(_columnIndexOfNotiColor));
          final int _tmp_6;
          _tmp_6 = (int) (_stmt.getLong(_columnIndexOfIsCurrentUser));
          _item.isCurrentUser = _tmp_6 != 0;
          _item.widgetWidthDp = (int) (_stmt.getLong(_columnIndexOfWidgetWidthDp));
          _item.widgetHeightDp = (int) (_stmt.getLong(_columnIndexOfWidgetHeightDp));
          _item.pageNo = (int) (_stmt.getLong(_columnIndexOfPageNo));
          if (_stmt.isNull(_columnIndexOfRename)) {
            _item.rename = null;
          } else {
            _item.rename = _stmt.getText(_columnIndexOfRename);
          }
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfIsResizeEnabled));
          _item.isResizeEnabled = _tmp_7 != 0;
          _result.add(_item);
        }
        return _result;
      } finally {
        // The statement is closed on both the normal and the throwing path before the connection
        // is handed back.
        _stmt.close();
      }
    });
  }
}
