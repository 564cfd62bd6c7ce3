/*
 * Moves a home-screen item into a folder off the UI thread. While holding HomeRepository.lock it
 * loads the target folder's entries and the item's current entry, checks that the folder exists,
 * that the item sits on the desktop and matches the same app, that the folder has room and lacks
 * that app, and only then hands a MoveIntoFolderAction to the app's executor. Whatever the
 * outcome, one MoveResultRunnable is posted to the activity's UI thread with the message resource,
 * the folder-missing flag and a success flag. The inputs come from the object's fields, and the
 * kind argument picks the case.
 */
package unnamed;

// Case 3 of TaskRunnable5.run(), kept verbatim but out of the build (on the exclusion list): the move into a folder
// runs on the newer home's folder tables (FolderDatabase.getFolderItems/getByViewId by a folder's and a view's int
// id, QueryBlock 4's query, MoveIntoFolderAction): the built ViewItemDAO names a row's folder by its parentFolder
// string and has no such queries, so they would be invented SQL. Every other case is in TaskRunnable5 (5, the chip
// row, by pendAT).

import androidx.documentfile.provider.DocumentFile;
import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.DB.AppDatabase_Impl;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.home.HomeScreenView;
import desktop.Entity.ViewItem;
import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.text.NumberFormat;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class TaskRunnable5Pending {
    /**
     * Only kind 3 has a case here; any other kind falls through the switch and returns without
     * doing anything.
     */
    void run(Object target, Object argument, byte kind) {
        switch (kind) {
            case (byte) 3: {
                String container = (String) this.field2;
                AppItem appItem = (AppItem) this.task;
                ViewItem viewItem = (ViewItem) this.field3;
                final Activity activity8 = (Activity) this.field4;
                final HomeScreenView homeScreenView2 = (HomeScreenView) this.field5;
                final MoveCallback callback = (MoveCallback) this.field6;
                // Holding the shared repository lock keeps the reads, the checks and the queued
                // move together, so two concurrent moves cannot both pass the limit or duplicate
                // checks against the same state.
                synchronized (HomeRepository.lock) {
                    final FolderDatabase db = FileExplorerApp.getInstance().getFolderDao();
                    boolean folderMissing = false;
                    int messageRes = 0;
                    boolean success = true;
                    try {
                        final List<FolderEntry> folders = db.getFolderItems(appItem.id, container);
                        final List<FolderEntry> others = db.getByViewId(viewItem.mID);
                        // The first row matching the view's id is taken as the item's original
                        // entry; it is null when the view has no row yet.
                        FolderEntry originalEntry = !others.isEmpty() ? (FolderEntry) others.get(0) : null;
                        int folderId = appItem.id;
                        // Runs QueryBlock over the container and the folder id; an empty result
                        // means the target folder icon no longer exists.
                        folderMissing = ((List) QueryRunner.run((AppDatabase_Impl) db.database, true, false,
                                new QueryBlock(container, "AppFolderIcon", folderId, (byte) 4))).isEmpty();
                        // Set before any check, so every path that passes no check keeps this
                        // error message, including a missing folder or a null original entry.
                        messageRes = R.string.something_went_wrong;
                        if (!folderMissing) {
                            if (originalEntry != null && "Desktop".equals(originalEntry.container)
                                    && AppUtils.isSameApp(activity8, originalEntry, viewItem)) {
                                // A full folder is refused before the duplicate scan: with 20
                                // entries already present, the limit message is shown and nothing
                                // moves.
                                if (folders.size() >= 20) {
                                    messageRes = R.string.shortcut_limit_reached;
                                } else {
                                    messageRes = 0;
                                    // Stops at the first entry for the same app, so the duplicate
                                    // message wins even when several entries match.
                                    for (int i5 = 0; i5 < folders.size(); i5++) {
                                        if (AppUtils.isSameApp(activity8, (FolderEntry) folders.get(i5), viewItem)) {
                                            messageRes = R.string.Shortcut_already_present;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        // Zero is reached only when the original entry is non-null, lies on the
                        // desktop, the folder is under 20 entries and holds no duplicate, so
                        // originalEntry is safe to read below.
                        if (messageRes == 0) {
                            final FolderEntry shortcutEntry = AppUtils.createShortcutEntry(container, viewItem);
                            final String newLabel = viewItem.label;
                            int originalFolderId = originalEntry.folderId;
                            // The folder is renamed only for an AppFolderIcon entry with a
                            // non-empty label that comes from a different folder than the target.
                            boolean renameFolder = "AppFolderIcon".equals(originalEntry.type) && newLabel != null
                                    && !newLabel.isEmpty() && originalFolderId != appItem.id;
                            String folderName;
                            if (renameFolder) {
                                folderName = newLabel;
                                // Append a counter until the name no longer clashes with an existing folder.
                                int suffix = 2;
                                // Appends a counter from 2 upward: if "Games" and "Games 2" both
                                // exist for this folder id, the loop ends with "Games 3".
                                while (HomeRepository.hasFolderNamed(db, folderName, appItem.id)) {
                                    folderName = newLabel + " " + suffix;
                                    suffix++;
                                }
                                shortcutEntry.title = folderName;
                            } else {
                                folderName = newLabel;
                            }
                            AppServices app = FileExplorerApp.getInstance();
                            MoveIntoFolderAction action = new MoveIntoFolderAction(db, shortcutEntry, originalEntry, renameFolder,
                                    folderName, newLabel, originalFolderId, appItem);
                            // The move itself runs later on the executor; success here only means
                            // it was queued, not that it finished.
                            app.execute(new TaggedRunnable(action, (byte) 16));
                        } else {
                            success = false;
                        }
                    }
                    catch (Exception e) {
                        Log.e("HomeRepository", "move into folder failed", e);
                        // An exception clears the message resource, so the result runnable gets no
                        // message and success is false.
                        messageRes = 0;
                        success = false;
                    }
                    // Posted inside the lock on every path, including failures, so the caller's
                    // callback is always invoked once.
                    activity8.runOnUiThread(new MoveResultRunnable(messageRes, activity8, folderMissing, homeScreenView2, callback, success));
                }
                return;
            }
        }
    }
}
