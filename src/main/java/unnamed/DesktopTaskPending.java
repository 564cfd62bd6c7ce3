package unnamed;

// DesktopTask's first-commit lines that stay out of the build, moved here verbatim (kept out by the pom). Kind 0
// (the Hangman word reveal) is back in DesktopTask. Kind 1 (its constructor and case) stays: the newer home's folder
// from two desktop apps writes DesktopRow columns the built ViewItemTable has not (customData, appId, isFolder,
// isSystem, isNew, isPinned, offsetX/offsetY, position, rank, flags, spanX/spanY, category, hasThemeFolder,
// themeFolderName): a new table schema; and FolderResultTask, FolderCallback, ItemPlacement.computePosition,
// ThreadPools.hasShortcut/createFolderRow are in no file. MainActivity.drop does that job on the built pages;
// nothing constructs kind 1.
final class DesktopTaskPending {
    private DesktopTaskPending() {
    }

/*
// ---- constructor of kind 1
    public DesktopTask(ViewItem context, ViewItem target, Activity text, int position, String name, FolderCallback extra) {
        this.kind = 1;
        this.context = context;
        this.target = target;
        this.text = text;
        this.position = position;
        this.name = name;
        this.extra = extra;
    }
// ---- run(), case 1
            case 1:
                ViewItem viewItem = (ViewItem) this.context;
                ViewItem viewItem2 = (ViewItem) this.target;
                Activity activity = (Activity) this.text;
                int page = this.position;
                String folderName = this.name;
                FolderCallback callback = (FolderCallback) this.extra;
                synchronized (HomeRepository.lock) {
                    DatabaseManager database = FileExplorerApp.getDatabase().viewItemDao();
                    int messageRes = 0;
                    try {
                        List firstRows = database.getRowsById(viewItem.mID);
                        DesktopRow firstRow = firstRows.isEmpty() ? (DesktopRow) null : (DesktopRow) firstRows.get(0);
                        List secondRows = database.getRowsById(viewItem2.mID);
                        DesktopRow secondRow = secondRows.isEmpty() ? (DesktopRow) null : (DesktopRow) secondRows.get(0);
                        if (!HomeRepository.isDesktopAppIcon(activity, firstRow, viewItem) || !HomeRepository.isDesktopAppIcon(activity, secondRow, viewItem2)) {
                            messageRes = R.string.something_went_wrong;
                        } else if (ThreadPools.hasShortcut(activity, firstRow, viewItem2)) {
                            messageRes = R.string.Shortcut_already_present;
                        } else {
                            String uniqueName = folderName;
                            int suffix = 2;
                            Iterator it = database.getRowsInContainer(page, "Desktop").iterator();
                            HashSet hashSet = new HashSet();
                            while (it.hasNext()) {
                                String existingTitle = ((DesktopRow) it.next()).title;
                                if (existingTitle != null) {
                                    hashSet.add(existingTitle);
                                }
                            }
                            // Append a number until the folder name is free on this page
                            while (hashSet.contains(uniqueName) || HomeRepository.hasFolderNamed(database, uniqueName, page)) {
                                uniqueName = folderName + " " + suffix;
                                suffix++;
                            }
                            DesktopRow firstEntry = ThreadPools.createFolderRow(uniqueName, viewItem);
                            DesktopRow secondEntry = ThreadPools.createFolderRow(uniqueName, viewItem2);
                            ViewItem folderItem = new ViewItem();
                            folderItem.type = "AppFolderIcon";
                            folderItem.label = uniqueName;
                            firstRow.itemType = "AppFolderIcon";
                            firstRow.title = uniqueName;
                            firstRow.customData = "";
                            firstRow.packageName = null;
                            firstRow.className = null;
                            firstRow.intentUri = null;
                            firstRow.iconPath = null;
                            firstRow.appId = "";
                            firstRow.isFolder = true;
                            firstRow.isHidden = false;
                            firstRow.isLocked = false;
                            firstRow.isSystem = false;
                            firstRow.isNew = false;
                            firstRow.isPinned = false;
                            firstRow.badgeCount = 0;
                            firstRow.widgetWidthDp = folderItem.widgetWidthDp;
                            firstRow.widgetHeightDp = folderItem.widgetHeightDp;
                            firstRow.offsetX = 0;
                            firstRow.offsetY = 0;
                            firstRow.position = ItemPlacement.computePosition(activity, folderItem);
                            firstRow.rank = 0;
                            firstRow.flags = 0;
                            firstRow.spanX = 1;
                            firstRow.spanY = 1;
                            firstRow.category = "desktop_folder";
                            String packageNameSetting = LauncherPreferences.getPackageNameSetting(activity);
                            String themeFolderName = PrefsProvider.getPrefs(activity.getApplicationContext()).getString("theme_folder_name", null);
                            boolean z2 = packageNameSetting != null && themeFolderName != null;
                            firstRow.hasThemeFolder = z2;
                            firstRow.themePackage = !z2 ? null : packageNameSetting;
                            firstRow.themeFolderName = !z2 ? null : themeFolderName;
                            AppServices application = FileExplorerApp.getServices();
                            application.execute(new DatabaseTransaction(new ActionRunnable2(database, firstEntry, secondEntry, firstRow, secondRow, (byte) 10), (byte) 16));
                            z = true;
                        }
                    } catch (Exception e) {
                        Log.e("HomeRepository", "folder from two apps failed", e);
                    }
                    activity.runOnUiThread(new FolderResultTask(messageRes, activity, callback, z));
                }
                return;
*/
}
