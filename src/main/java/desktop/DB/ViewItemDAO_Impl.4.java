package desktop.DB;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Read queries that load view item rows from the database and map each column onto a
 * ViewItemTable object.
 */
@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class ViewItemDAO_Impl implements ViewItemDAO {
  // Every query in this class runs through this database handle.
  private final RoomDatabase __db;

  // Returns the items whose parentFolder equals folderName, with the highest id first.
  @Override
  public List<ViewItemTable> getAllDataDesc(final String folderName) {
    final String _sql = "SELECT * FROM ViewItemTable WHERE parentFolder = ? ORDER BY id DESC";
    // The two flags ask for a read-only connection with no transaction. The block runs on the
    // calling thread and waits for the result, so this method must not be called where blocking is
    // not allowed.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // SQL parameters are numbered from 1, so the single placeholder in the WHERE clause is
        // index 1.
        if (folderName == null) {
          // A null folder name binds SQL NULL, and "parentFolder = NULL" is never true in SQL, so
          // this call returns an empty list even when rows have a null parentFolder. Use
          // getAllItems to reach those rows.
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, folderName);
        }
        // Column positions are looked up by name once, before the loop, so the mapping does not
        // depend on the column order that SELECT * returns. If any listed column is missing from
        // the table, the lookup throws before a row is read.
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
        // The list is filled in cursor order, so it keeps the descending id order from the query.
        // When no row matches, the method returns an empty list, not null.
        final List<ViewItemTable> _result = new ArrayList<ViewItemTable>();
        while (_stmt.step()) {
          final ViewItemTable _item;
          _item = new ViewItemTable();
          final int _tmpId;
          // Integer columns are read as long and narrowed to int, which keeps only the low 32
          // bits. For example, a stored 4294967297 becomes 1. A NULL integer column reads as 0.
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          _item.id = _tmpId;
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _item.userId = null;
          } else {
            // Text columns are checked for NULL first so that a NULL value stays null in the field
            // and never becomes text.
            _item.userId = _stmt.getText(_columnIndexOfUserId);
          }
          final int _tmpXP;
          _tmpXP = (int) (_stmt.getLong(_columnIndexOfXP));
          _item.xP = _tmpXP;
          final int _tmpYP;
          _tmpYP = (int) (_stmt.getLong(_columnIndexOfYP));
          _item.yP = _tmpYP;
          final int _tmpXL;
          _tmpXL = (int) (_stmt.getLong(_columnIndexOfXL));
          _item.xL = _tmpXL;
          final int _tmpYL;
          _tmpYL = (int) (_stmt.getLong(_columnIndexOfYL));
          _item.yL = _tmpYL;
          if (_stmt.isNull(_columnIndexOfLabel)) {
            _item.label = null;
          } else {
            _item.label = _stmt.getText(_columnIndexOfLabel);
          }
          final boolean _tmpIsSet;
          final int _tmp;
          // Flags are stored as integers, and any nonzero value counts as true. The value is
          // narrowed to int before the test, so a stored 4294967296 reads as 0 and gives false. A
          // NULL flag also reads as false.
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsSet));
          _tmpIsSet = _tmp != 0;
          _item.isSet = _tmpIsSet;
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
          final int _tmpWidgetId;
          _tmpWidgetId = (int) (_stmt.getLong(_columnIndexOfWidgetId));
          _item.widgetId = _tmpWidgetId;
          final boolean _tmpUseMask;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfUseMask));
          _tmpUseMask = _tmp_1 != 0;
          _item.useMask = _tmpUseMask;
          if (_stmt.isNull(_columnIndexOfParentFolder)) {
            _item.parentFolder = null;
          } else {
            // Every row returned here matched the bound folder name, so this field always equals
            // folderName.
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
          final boolean _tmpUseTheme;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfUseTheme));
          _tmpUseTheme = _tmp_2 != 0;
          _item.useTheme = _tmpUseTheme;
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
          final int _tmpNoti_count;
          _tmpNoti_count = (int) (_stmt.getLong(_columnIndexOfNotiCount));
          _item.noti_count = _tmpNoti_count;
          final int _tmpFolderIconIndex;
          _tmpFolderIconIndex = (int) (_stmt.getLong(_columnIndexOfFolderIconIndex));
          _item.folderIconIndex = _tmpFolderIconIndex;
          final boolean _tmpIsHidden;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsHidden));
          _tmpIsHidden = _tmp_3 != 0;
          _item.isHidden = _tmpIsHidden;
          final boolean _tmpIsLocked;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsLocked));
          _tmpIsLocked = _tmp_4 != 0;
          _item.isLocked = _tmpIsLocked;
          final boolean _tmpIsSystemWidget;
          final int _tmp_5;
          _tmp_5 = (int) (_stmt.getLong(_columnIndexOfIsSystemWidget));
          _tmpIsSystemWidget = _tmp_5 != 0;
          _item.isSystemWidget = _tmpIsSystemWidget;
          if (_stmt.isNull(_columnIndexOfInfoName)) {
            _item.infoName = null;
          } else {
            _item.infoName = _stmt.getText(_columnIndexOfInfoName);
          }
          final int _tmpNotiColor;
          _tmpNotiColor = (int) (_stmt.getLong(_columnIndexOfNotiColor));
          _item.notiColor = _tmpNotiColor;
          final boolean _tmpIsCurrentUser;
          final int _tmp_6;
          _tmp_6 = (int) (_stmt.getLong(_columnIndexOfIsCurrentUser));
          _tmpIsCurrentUser = _tmp_6 != 0;
          _item.isCurrentUser = _tmpIsCurrentUser;
          final int _tmpWidgetWidthDp;
          _tmpWidgetWidthDp = (int) (_stmt.getLong(_columnIndexOfWidgetWidthDp));
          _item.widgetWidthDp = _tmpWidgetWidthDp;
          final int _tmpWidgetHeightDp;
          _tmpWidgetHeightDp = (int) (_stmt.getLong(_columnIndexOfWidgetHeightDp));
          _item.widgetHeightDp = _tmpWidgetHeightDp;
          final int _tmpPageNo;
          _tmpPageNo = (int) (_stmt.getLong(_columnIndexOfPageNo));
          _item.pageNo = _tmpPageNo;
          if (_stmt.isNull(_columnIndexOfRename)) {
            _item.rename = null;
          } else {
            _item.rename = _stmt.getText(_columnIndexOfRename);
          }
          final boolean _tmpIsResizeEnabled;
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfIsResizeEnabled));
          _tmpIsResizeEnabled = _tmp_7 != 0;
          _item.isResizeEnabled = _tmpIsResizeEnabled;
          // Each row gets a fresh object, so no two entries in the list share state.
          _result.add(_item);
        }
        return _result;
      } finally {
        // The statement is closed even when a lookup or a read throws, so a failed query does not
        // leave it open.
        _stmt.close();
      }
    });
  }

  // Returns every row in the table, including rows whose parentFolder is NULL. The query has no
  // ORDER BY, so callers must not rely on the order of the list.
  @Override
  public List<ViewItemTable> getAllItems() {
    final String _sql = "SELECT * FROM ViewItemTable";
    // This is the same read-only, non-transactional blocking call as in getAllDataDesc, so the
    // same threading limits apply.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Here too the column indexes are resolved by name before any row is read. A missing
        // column throws an exception instead of producing partial results.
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
        // An empty table gives an empty list, never null.
        final List<ViewItemTable> _result = new ArrayList<ViewItemTable>();
        while (_stmt.step()) {
          final ViewItemTable _item;
          _item = new ViewItemTable();
          final int _tmpId;
          // As above, an integer column keeps only its low 32 bits after the cast, and a NULL
          // value reads as 0.
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          _item.id = _tmpId;
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _item.userId = null;
          } else {
            _item.userId = _stmt.getText(_columnIndexOfUserId);
          }
          final int _tmpXP;
          _tmpXP = (int) (_stmt.getLong(_columnIndexOfXP));
          _item.xP = _tmpXP;
          final int _tmpYP;
          _tmpYP = (int) (_stmt.getLong(_columnIndexOfYP));
          _item.yP = _tmpYP;
          final int _tmpXL;
          _tmpXL = (int) (_stmt.getLong(_columnIndexOfXL));
          _item.xL = _tmpXL;
          final int _tmpYL;
          _tmpYL = (int) (_stmt.getLong(_columnIndexOfYL));
          _item.yL = _tmpYL;
          if (_stmt.isNull(_columnIndexOfLabel)) {
            _item.label = null;
          } else {
            _item.label = _stmt.getText(_columnIndexOfLabel);
          }
          final boolean _tmpIsSet;
          final int _tmp;
          // A nonzero value means true, but the value is narrowed to int first. A stored
          // 4294967296 therefore gives false, and so does NULL.
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsSet));
          _tmpIsSet = _tmp != 0;
          _item.isSet = _tmpIsSet;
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
          final int _tmpWidgetId;
          _tmpWidgetId = (int) (_stmt.getLong(_columnIndexOfWidgetId));
          _item.widgetId = _tmpWidgetId;
          final boolean _tmpUseMask;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfUseMask));
          _tmpUseMask = _tmp_1 != 0;
          _item.useMask = _tmpUseMask;
          if (_stmt.isNull(_columnIndexOfParentFolder)) {
            _item.parentFolder = null;
          } else {
            // Unlike getAllDataDesc, this field can be null here, because no filter excludes rows
            // without a folder.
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
          final boolean _tmpUseTheme;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfUseTheme));
          _tmpUseTheme = _tmp_2 != 0;
          _item.useTheme = _tmpUseTheme;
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
          final int _tmpNoti_count;
          _tmpNoti_count = (int) (_stmt.getLong(_columnIndexOfNotiCount));
          _item.noti_count = _tmpNoti_count;
          final int _tmpFolderIconIndex;
          _tmpFolderIconIndex = (int) (_stmt.getLong(_columnIndexOfFolderIconIndex));
          _item.folderIconIndex = _tmpFolderIconIndex;
          final boolean _tmpIsHidden;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsHidden));
          _tmpIsHidden = _tmp_3 != 0;
          _item.isHidden = _tmpIsHidden;
          final boolean _tmpIsLocked;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsLocked));
          _tmpIsLocked = _tmp_4 != 0;
          _item.isLocked = _tmpIsLocked;
          final boolean _tmpIsSystemWidget;
          final int _tmp_5;
          _tmp_5 = (int) (_stmt.getLong(_columnIndexOfIsSystemWidget));
          _tmpIsSystemWidget = _tmp_5 != 0;
          _item.isSystemWidget = _tmpIsSystemWidget;
          if (_stmt.isNull(_columnIndexOfInfoName)) {
            _item.infoName = null;
          } else {
            _item.infoName = _stmt.getText(_columnIndexOfInfoName);
          }
          final int _tmpNotiColor;
          _tmpNotiColor = (int) (_stmt.getLong(_columnIndexOfNotiColor));
          _item.notiColor = _tmpNotiColor;
          final boolean _tmpIsCurrentUser;
          final int _tmp_6;
          _tmp_6 = (int) (_stmt.getLong(_columnIndexOfIsCurrentUser));
          _tmpIsCurrentUser = _tmp_6 != 0;
          _item.isCurrentUser = _tmpIsCurrentUser;
          final int _tmpWidgetWidthDp;
          _tmpWidgetWidthDp = (int) (_stmt.getLong(_columnIndexOfWidgetWidthDp));
          _item.widgetWidthDp = _tmpWidgetWidthDp;
          final int _tmpWidgetHeightDp;
          _tmpWidgetHeightDp = (int) (_stmt.getLong(_columnIndexOfWidgetHeightDp));
          _item.widgetHeightDp = _tmpWidgetHeightDp;
          final int _tmpPageNo;
          _tmpPageNo = (int) (_stmt.getLong(_columnIndexOfPageNo));
          _item.pageNo = _tmpPageNo;
          if (_stmt.isNull(_columnIndexOfRename)) {
            _item.rename = null;
          } else {
            _item.rename = _stmt.getText(_columnIndexOfRename);
          }
          final boolean _tmpIsResizeEnabled;
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfIsResizeEnabled));
          _tmpIsResizeEnabled = _tmp_7 != 0;
          _item.isResizeEnabled = _tmpIsResizeEnabled;
          // Each row produces its own new object. Changing one entry in the list does not affect
          // any other entry.
          _result.add(_item);
        }
        return _result;
      } finally {
        // The statement is released in every case, including when mapping a row fails partway
        // through the result set.
        _stmt.close();
      }
    });
  }
}
