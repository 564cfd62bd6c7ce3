/*
 * Each instance is one row of a Room table describing a desktop item: its package, labels, theme
 * resource names, portrait and landscape grid positions, page, widget id and size, parent folder
 * and display flags. Fields are public and also exposed through plain getters and setters that
 * neither check nor change values. The no-argument constructor sets defaults, so a new row starts
 * with coordinates and page at -1, empty label, rename and user id, parent folder "Desktop",
 * current user true and a 150 by 150 dp widget size.
 */
package desktop.DB;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Model/Entity class for view items
 */

@Entity
public class ViewItemTable {
	/**
	 * Room generates this key on insert when it is left at 0, so a new row should keep the default
	 * 0; a nonzero value is stored as given.
	 */
	@PrimaryKey(autoGenerate = true)
	public int id;
	public boolean isSet;
	/**
	 * The constructor leaves pkg, resIdName, themePackage, themeResIdName, time, type, url and
	 * infoName unset, so they stay null until assigned and readers must allow for null.
	 */
	public String label, pkg, rename, resIdName, themePackage, themeResIdName, time, type, url, userId, parentFolder,
			infoName;
	/**
	 * The portrait pair and the landscape pair are separate columns, so setting one orientation
	 * does not change the other; both start at -1.
	 */
	public int xP, yP, xL, yL; // portrait and landscape coordinates
	/**
	 * widgetId is not set by the constructor and starts at 0, while pageNo starts at -1 and both
	 * widget sizes start at 150 dp.
	 */
	public int widgetId, widgetWidthDp, widgetHeightDp, pageNo;
	/**
	 * Only isCurrentUser starts true; isLocked and isHidden keep the Java default of false.
	 */
	public boolean useMask, useTheme, isSystemWidget, isCurrentUser, isResizeEnabled, isLocked, isHidden;
	/**
	 * All three are left at the Java default of 0 by the constructor.
	 */
	public int folderIconIndex, notiColor, noti_count;

	/**
	 * Room needs this no-argument constructor to build rows it reads; stored column values then
	 * replace these defaults.
	 */
	public ViewItemTable() {
		this.userId = "";
		this.xP = -1;
		this.yP = -1;
		this.xL = -1;
		this.yL = -1;
		this.label = "";
		this.useMask = false;
		this.parentFolder = "Desktop";
		this.useTheme = false;
		this.isSystemWidget = false;
		this.isCurrentUser = true;
		this.widgetWidthDp = 150;
		this.widgetHeightDp = 150;
		this.pageNo = -1;
		this.rename = "";
		this.isResizeEnabled = false;
	}

	public int getFolderIconIndex() {
		return folderIconIndex;
	}

	public int getId() {
		return id;
	}

	public String getInfoName() {
		return infoName;
	}

	public String getLabel() {
		return label;
	}

	public int getNotiColor() {
		return notiColor;
	}

	public int getNoti_count() {
		return noti_count;
	}

	public int getPageNo() {
		return pageNo;
	}

	public String getParentFolder() {
		return parentFolder;
	}

	public String getPkg() {
		return pkg;
	}

	public String getRename() {
		return rename;
	}

	public String getResIdName() {
		return resIdName;
	}

	public String getThemePackage() {
		return themePackage;
	}

	public String getThemeResIdName() {
		return themeResIdName;
	}

	public String getTime() {
		return time;
	}

	public String getType() {
		return type;
	}

	public String getUrl() {
		return url;
	}

	public String getUserId() {
		return userId;
	}

	public int getWidgetHeightDp() {
		return widgetHeightDp;
	}

	public int getWidgetId() {
		return widgetId;
	}

	public int getWidgetWidthDp() {
		return widgetWidthDp;
	}

	public int getxL() {
		return xL;
	}

	public int getxP() {
		return xP;
	}

	public int getyL() {
		return yL;
	}

	public int getyP() {
		return yP;
	}

	/**
	 * Boolean fields named with an "is" prefix pair an isX() getter with a setX() setter, for
	 * example isCurrentUser() with setCurrentUser().
	 */
	public boolean isCurrentUser() {
		return isCurrentUser;
	}

	public boolean isHidden() {
		return isHidden;
	}

	public boolean isLocked() {
		return isLocked;
	}

	public boolean isResizeEnabled() {
		return isResizeEnabled;
	}

	public boolean isSet() {
		return isSet;
	}

	public boolean isSystemWidget() {
		return isSystemWidget;
	}

	public boolean isUseMask() {
		return useMask;
	}

	public boolean isUseTheme() {
		return useTheme;
	}

	public void setCurrentUser(boolean currentUser) {
		isCurrentUser = currentUser;
	}

	public void setFolderIconIndex(int folderIconIndex) {
		this.folderIconIndex = folderIconIndex;
	}

	public void setHidden(boolean hidden) {
		isHidden = hidden;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setInfoName(String infoName) {
		this.infoName = infoName;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setLocked(boolean locked) {
		isLocked = locked;
	}

	public void setNotiColor(int notiColor) {
		this.notiColor = notiColor;
	}

	public void setNoti_count(int noti_count) {
		this.noti_count = noti_count;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public void setParentFolder(String parentFolder) {
		this.parentFolder = parentFolder;
	}

	public void setPkg(String pkg) {
		this.pkg = pkg;
	}

	public void setRename(String rename) {
		this.rename = rename;
	}

	public void setResIdName(String resIdName) {
		this.resIdName = resIdName;
	}

	public void setResizeEnabled(boolean resizeEnabled) {
		isResizeEnabled = resizeEnabled;
	}

	public void setSet(boolean set) {
		isSet = set;
	}

	public void setSystemWidget(boolean systemWidget) {
		isSystemWidget = systemWidget;
	}

	public void setThemePackage(String themePackage) {
		this.themePackage = themePackage;
	}

	public void setThemeResIdName(String themeResIdName) {
		this.themeResIdName = themeResIdName;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setUseMask(boolean useMask) {
		this.useMask = useMask;
	}

	public void setUseTheme(boolean useTheme) {
		this.useTheme = useTheme;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setWidgetHeightDp(int widgetHeightDp) {
		this.widgetHeightDp = widgetHeightDp;
	}

	public void setWidgetId(int widgetId) {
		this.widgetId = widgetId;
	}

	public void setWidgetWidthDp(int widgetWidthDp) {
		this.widgetWidthDp = widgetWidthDp;
	}

	public void setxL(int xL) {
		this.xL = xL;
	}

	public void setxP(int xP) {
		this.xP = xP;
	}

	public void setyL(int yL) {
		this.yL = yL;
	}

	public void setyP(int yP) {
		this.yP = yP;
	}
}
