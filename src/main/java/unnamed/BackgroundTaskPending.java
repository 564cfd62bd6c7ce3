/*
 * Builds a desktop folder from two apps, one dropped on the other, off the UI thread. Under
 * HomeRepository.LOCK it loads both records by id and validates them. It then checks that the
 * shortcut is not already present, picks a label unused on the page and rewrites the dragged
 * record as the folder record. The write goes to the database's r as DaoAction kind 10. Every path
 * ends by posting a FolderResultTask to the UI thread. Only kind 2 is handled, and any other kind
 * returns without doing anything.
 */
package unnamed;

// Case 2 of BackgroundTask.run(), kept verbatim but out of the build (on the exclusion list): the folder from two
// apps. RuntimeConfig.findById/getItemsForPage would join ViewItemDAO.getItemById/getAllPageDataAsc, but the rows are
// DockItemEntity with some thirty columns the built ViewItemTable has not (intentUri, iconPath, componentName,
// shortcutId, widgetProvider, iconShape, rotation, badgeCount, container, themeFolderName, ...), written through
// DaoAction 10: a new table or a schema change (fourth pass, pendAT). Cases 0, 1 and the default are in
// BackgroundTask.

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.util.Log;
import android.widget.ImageView;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.dock.HomeDock;
import com.mh.xiaomilauncher.tools.ToolActivity;

import desktop.Entity.ViewItem;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ExecutorService;

final class BackgroundTaskPending {
    /**
     * Selects the case in run; the untyped slots below are cast by that case.
     */
    byte kind;
    /**
     * In case 2, first is the dragged ViewItem, second the target ViewItem and third the Activity;
     * index is the workspace id, text the requested label and extra the FolderCallback.
     */
    Object first;
    Object second;
    Object third;
    int index;
    Object text;
    Object extra;

    void run() {
        switch (this.kind) {
            case 2: {
                ViewItem draggedItem = (ViewItem) this.first;
                ViewItem targetItem = (ViewItem) this.second;
                Activity activity = (Activity) this.third;
                int workspaceId = this.index;
                String requestedName = (String) this.text;
                FolderCallback callback = (FolderCallback) this.extra;
                // The lookups, the name choice and the handoff all run inside this block, so other
                // code synchronized on HomeRepository.LOCK cannot run between them.
                synchronized (HomeRepository.LOCK) {
                    // These defaults are what the UI task receives if an exception escapes: not
                    // finished, with message id 0.
                    boolean finished = false;
                    int toastMessageResId = 0;
                    RuntimeConfig config = FileExplorerApp.getDatabase().getRuntimeConfig();
                    try {
                        // An empty result becomes a null entity, and isValidEntity then judges
                        // that null.
                        List<DockItemEntity> draggedRecords = config.findById(draggedItem.mID);
                        DockItemEntity draggedItemEntity = draggedRecords.isEmpty()
                                ? null
                                : draggedRecords.get(0);
                        List<DockItemEntity> targetRecords = config.findById(targetItem.mID);
                        DockItemEntity targetItemEntity = targetRecords.isEmpty()
                                ? null
                                : targetRecords.get(0);

                        // If either record fails the check, no write is queued and only the
                        // generic error message is shown.
                        if (!HomeRepository.isValidEntity(activity, draggedItemEntity, draggedItem)
                                || !HomeRepository.isValidEntity(activity, targetItemEntity, targetItem)) {
                            toastMessageResId = R.string.something_went_wrong;
                        } else {
                            boolean exists = Executors2.containsShortcut(
                                    activity, draggedItemEntity, targetItem);
                            if (!exists) {
                                // Labels of every item on this workspace's Desktop page; null
                                // labels are left out.
                                HashSet<String> usedNames = new HashSet<>();
                                for (DockItemEntity existing
                                        : (List<DockItemEntity>) config.getItemsForPage(workspaceId, "Desktop")) {
                                    if (existing.label != null) {
                                        usedNames.add(existing.label);
                                    }
                                }

                                // The suffix starts at 2, and each clash tries the next number.
                                // For example, with "Games" and "Games 2" taken, "Games" fails,
                                // "Games 2" fails and "Games 3" is used. A name must be free both
                                // in this set and by HomeRepository.isNameInUse.
                                String actualName = requestedName;
                                int suffix = 2;
                                while (usedNames.contains(actualName)
                                        || HomeRepository.isNameInUse(config, actualName, workspaceId)) {
                                    actualName = requestedName + " " + suffix;
                                    suffix++;
                                }

                                // Both child records get the chosen name, not the requested one,
                                // so they match the folder's label.
                                DockItemEntity draggedSnapshot = Executors2.createChildEntity(actualName, draggedItem);
                                DockItemEntity targetSnapshot = Executors2.createChildEntity(actualName, targetItem);

                                ViewItem folderItem = new ViewItem();
                                folderItem.type = "AppFolderIcon";
                                folderItem.label = actualName;

                                // This is the same object as draggedItemEntity, not a copy, so the
                                // dragged record itself becomes the folder record. That rewritten
                                // object is what DaoAction later receives as the dragged entity.
                                DockItemEntity folderEntity = draggedItemEntity;
                                folderEntity.type = "AppFolderIcon";
                                folderEntity.label = actualName;
                                folderEntity.intentUri = "";
                                folderEntity.iconPath = null;
                                folderEntity.componentName = null;
                                folderEntity.shortcutId = null;
                                folderEntity.widgetProvider = null;
                                folderEntity.packageName = "";
                                folderEntity.isFolder = true;
                                folderEntity.isHidden = false;
                                folderEntity.isLocked = false;
                                folderEntity.isSystemApp = false;
                                folderEntity.isWidget = false;
                                folderEntity.isShortcut = false;
                                folderEntity.userId = 0;
                                // The size comes from a freshly constructed ViewItem, so these are
                                // ViewItem's default widget dimensions.
                                folderEntity.widgetWidthDp = folderItem.widgetWidthDp;
                                folderEntity.widgetHeightDp = folderItem.widgetHeightDp;
                                folderEntity.cellX = 0;
                                folderEntity.cellY = 0;
                                // Computed after type and label are set on folderItem, so the
                                // shape is worked out for a folder item.
                                folderEntity.iconShape = IconShapeHelper.getIconShape(activity, folderItem);
                                folderEntity.rotation = 0;
                                folderEntity.badgeCount = 0;
                                folderEntity.spanX = 1;
                                folderEntity.spanY = 1;
                                folderEntity.container = "desktop_folder";

                                // The theme folder is used only when both the stored package name
                                // and the theme_folder_name preference are non-null. Otherwise the
                                // flag is false and both theme fields are cleared to null.
                                String previousPackage = PreferenceHelper.getStoredPackageName(activity);
                                String folderName = PrefsHelper.get(activity.getApplicationContext())
                                        .getString("theme_folder_name", null);
                                boolean notifyFolderAdded =
                                        previousPackage != null && folderName != null;
                                folderEntity.useThemeFolder = notifyFolderAdded;
                                folderEntity.themePackage = notifyFolderAdded ? previousPackage : null;
                                folderEntity.themeFolderName = notifyFolderAdded ? folderName : null;

                                // The DaoAction, kind 10, carries both snapshots and both original
                                // entities. It is wrapped in a RunnableWrapper of kind 16 and
                                // handed to r. finished is set as soon as r returns.
                                FileExplorerApp.getDatabase().r(new RunnableWrapper(
                                        new DaoAction(config, draggedSnapshot, targetSnapshot,
                                                draggedItemEntity, targetItemEntity, (byte) 10),
                                        (byte) 16));
                                finished = true;
                            } else {
                                // An existing shortcut stops the folder creation, and nothing is
                                // written.
                                toastMessageResId = R.string.Shortcut_already_present;
                            }
                        }
                    } catch (Exception e) {
                        Log.e("HomeRepository", "folder from two apps failed", e);
                        toastMessageResId = 0;
                    }

                    // Posted on every path, still while the lock is held; the task gets the
                    // message id, the callback and whether the write was handed off.
                    activity.runOnUiThread(new FolderResultTask(
                            toastMessageResId,
                            activity,
                            callback,
                            finished));
                }
                // Case 2 returns here, so it never falls past the end of the switch.
                return;
            }
        }
    }
}
