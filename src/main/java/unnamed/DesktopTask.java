package unnamed;

import android.app.Activity;
import android.util.Log;
import android.widget.ImageView;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.dock.HomeDock;

import desktop.Entity.ViewItem;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class DesktopTask implements Runnable {
    public final Object context;
    public final Object text;
    public final byte kind;
    public final int position;
    public final Object target;
    public final Object extra;
    public final String name;
    public DesktopTask(HangmanGame context, int position, HangmanWord target, String name, String text, SoundEffect extra) {
        this.kind = 0;
        this.context = context;
        this.position = position;
        this.target = target;
        this.name = name;
        this.text = text;
        this.extra = extra;
    }
    public DesktopTask(MainActivity context, ImageView target, DockItem2 extra, int position, String name, String text) {
        this.kind = 2;
        this.context = context;
        this.target = target;
        this.extra = extra;
        this.position = position;
        this.name = name;
        this.text = text;
    }
    public DesktopTask(ViewItem context, ViewItem target, Activity text, int position, String name, FolderCallback extra) {
        this.kind = 1;
        this.context = context;
        this.target = target;
        this.text = text;
        this.position = position;
        this.name = name;
        this.extra = extra;
    }
    @Override
    public final void run() {
        byte kind = this.kind;
        boolean z = false;
        switch (kind) {
            case 0:
                HangmanGame game = (HangmanGame) this.context;
                int round = this.position;
                HangmanWord word = (HangmanWord) this.target;
                String title = this.name;
                String message = (String) this.text;
                SoundEffect soundEffect = (SoundEffect) this.extra;
                if (round == game.currentRound && !game.isClosed) {
                    game.isWaiting = false;
                    String answer = game.answerText;
                    // Without a stored answer the word is rebuilt from its code points
                    game.showDialog(-1, title, game.formatString(answer != null ? new Object[]{answer} : new Object[]{new String(word.letters, 0, word.letters.length)}, R.string.g_hangman_was) + "\n" + message, soundEffect);
                    return;
                }
                return;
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
            default:
                MainActivity mainActivity = (MainActivity) this.context;
                ImageView imageView = (ImageView) this.target;
                DockItem2 dockItem = (DockItem2) this.extra;
                int iconPosition = this.position;
                String label = this.name;
                String dockText = (String) this.text;
                boolean z3 = MainActivity.isInitialized;
                if (!imageView.isAttachedToWindow()) {
                    HomeDock homeDock = mainActivity.homeDock;
                    if (homeDock != null) {
                        imageView = homeDock.getIconView(homeDock.indexOf(dockItem));
                    }
                }
                if (imageView != null) {
                    mainActivity.runOnUiThread(new AsyncUiTask(mainActivity, iconPosition, imageView, label, dockText));
                    return;
                }
                return;
        }
    }
}
