package unnamed;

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

public final class BackgroundTask implements Runnable {
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int index;
    public final Object text;
    public final Object extra;

    public BackgroundTask(HangmanGame game, int expectedRound, HangmanSession session, String fakeUserId,
            String message, SoundEffect sound) {
        this.kind = 1;
        this.first = game;
        this.index = expectedRound;
        this.second = session;
        this.third = fakeUserId;
        this.text = message;
        this.extra = sound;
    }

    public BackgroundTask(DocScanView view, Uri uri, Context context, File file,
            int pageCount, ToolActivity activity) {
        this.kind = 0;
        this.first = view;
        this.second = uri;
        this.third = context;
        this.text = file;
        this.index = pageCount;
        this.extra = activity;
    }

    public BackgroundTask(Object first, Object second, Object third, int index,
            String text, Object extra, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.index = index;
        this.text = text;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                final DocScanView docScanView = (DocScanView) this.first;
                final Uri uri = (Uri) this.second;
                final Context context = (Context) this.third;
                final File file = (File) this.text;
                int pageCount = this.index;
                final ToolActivity activity = (ToolActivity) this.extra;
                boolean wasSuccess = false;
                try {
                    OutputStream outputStream = uri != null
                            ? context.getContentResolver().openOutputStream(uri, "")
                            : new FileOutputStream(file);

                    if (outputStream != null) {
                        try {
                            BufferedOutputStream bos = new BufferedOutputStream(outputStream, 65536);
                            SimplePdfWriter document = new SimplePdfWriter(bos);
                            for (int i = 0; i < pageCount; i++) {
                                FileHelper.postToMainThread(new PdfProgressUpdate(docScanView, context, i, pageCount));
                                File pageFile = docScanView.getPageFile(i);
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                options.inJustDecodeBounds = true;
                                BitmapFactory.decodeFile(pageFile.getPath(), options);
                                if (options.outWidth > 0 && options.outHeight > 0) {
                                    byte[] imageBytes = Files.readAllBytes(pageFile.toPath());
                                    boolean landscape = options.outWidth > options.outHeight;
                                    float pageW = landscape ? 842 : 595;
                                    float pageH = landscape ? 595 : 842;
                                    float scale = Math.min(pageW / options.outWidth, pageH / options.outHeight);
                                    float drawW = options.outWidth * scale;
                                    float drawH = options.outHeight * scale;
                                    document.addImagePage(pageW, pageH, imageBytes,
                                            options.outWidth, options.outHeight,
                                            (pageW - drawW) / 2f, (pageH - drawH) / 2f,
                                            drawW, drawH);
                                }
                            }
                            document.finish();
                            bos.flush();
                            wasSuccess = ((ArrayList) document.pages).size() > 0;
                        } catch (Throwable throwable) {
                            try {
                                outputStream.close();
                            } catch (Throwable throwable2) {
                                throwable.addSuppressed(throwable2);
                            }
                            throw throwable;
                        }
                    }

                    if (outputStream != null) {
                        outputStream.close();
                    }
                } catch (IOException | SecurityException
                        | IllegalArgumentException | OutOfMemoryError ignored) {
                    wasSuccess = false;
                }

                if (!wasSuccess && uri != null) {
                    ContentResolver contentResolver = context.getContentResolver();
                    ExecutorService io = AppExecutors.io;
                    try {
                        DocumentsContract.deleteDocument(contentResolver, uri);
                    } catch (Exception e) {
                        // removing the incomplete document is best effort
                    }
                }

                FileHelper.postToMainThread(new UiCallbackTask(docScanView, wasSuccess, context, file, activity, (byte) 0));
                return;
            }
            case 1: {
                HangmanGame game = (HangmanGame) this.first;
                final int expectedRound = this.index;
                HangmanSession session = (HangmanSession) this.second;
                String fakeUserId = (String) this.third;
                String message = (String) this.text;
                SoundEffect soundEffect = (SoundEffect) this.extra;
                if (expectedRound != game.round || game.gameOver) {
                    return;
                }

                game.acceptingGuesses = false;
                String targetWord = game.answer;
                game.postMessage(
                        -1,
                        fakeUserId,
                        game.formatString(
                                new Object[] { targetWord == null
                                        ? new String(session.wordCodePoints, 0, session.wordCodePoints.length)
                                        : targetWord },
                                R.string.g_hangman_was) + "\n" + message,
                        soundEffect);
                return;
            }
            case 2: {
                ViewItem draggedItem = (ViewItem) this.first;
                ViewItem targetItem = (ViewItem) this.second;
                Activity activity = (Activity) this.third;
                int workspaceId = this.index;
                String requestedName = (String) this.text;
                FolderCallback callback = (FolderCallback) this.extra;
                synchronized (HomeRepository.LOCK) {
                    boolean finished = false;
                    int toastMessageResId = 0;
                    RuntimeConfig config = FileExplorerApp.getDatabase().getRuntimeConfig();
                    try {
                        List<DockItemEntity> draggedRecords = config.findById(draggedItem.mID);
                        DockItemEntity draggedItemEntity = draggedRecords.isEmpty()
                                ? null
                                : draggedRecords.get(0);
                        List<DockItemEntity> targetRecords = config.findById(targetItem.mID);
                        DockItemEntity targetItemEntity = targetRecords.isEmpty()
                                ? null
                                : targetRecords.get(0);

                        if (!HomeRepository.isValidEntity(activity, draggedItemEntity, draggedItem)
                                || !HomeRepository.isValidEntity(activity, targetItemEntity, targetItem)) {
                            toastMessageResId = R.string.something_went_wrong;
                        } else {
                            boolean exists = Executors2.containsShortcut(
                                    activity, draggedItemEntity, targetItem);
                            if (!exists) {
                                HashSet<String> usedNames = new HashSet<>();
                                for (DockItemEntity existing
                                        : (List<DockItemEntity>) config.getItemsForPage(workspaceId, "Desktop")) {
                                    if (existing.label != null) {
                                        usedNames.add(existing.label);
                                    }
                                }

                                String actualName = requestedName;
                                int suffix = 2;
                                while (usedNames.contains(actualName)
                                        || HomeRepository.isNameInUse(config, actualName, workspaceId)) {
                                    actualName = requestedName + " " + suffix;
                                    suffix++;
                                }

                                DockItemEntity draggedSnapshot = Executors2.createChildEntity(actualName, draggedItem);
                                DockItemEntity targetSnapshot = Executors2.createChildEntity(actualName, targetItem);

                                ViewItem folderItem = new ViewItem();
                                folderItem.type = "AppFolderIcon";
                                folderItem.label = actualName;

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
                                folderEntity.widgetWidthDp = folderItem.widgetWidthDp;
                                folderEntity.widgetHeightDp = folderItem.widgetHeightDp;
                                folderEntity.cellX = 0;
                                folderEntity.cellY = 0;
                                folderEntity.iconShape = IconShapeHelper.getIconShape(activity, folderItem);
                                folderEntity.rotation = 0;
                                folderEntity.badgeCount = 0;
                                folderEntity.spanX = 1;
                                folderEntity.spanY = 1;
                                folderEntity.container = "desktop_folder";

                                String previousPackage = PreferenceHelper.getStoredPackageName(activity);
                                String folderName = PrefsHelper.get(activity.getApplicationContext())
                                        .getString("theme_folder_name", null);
                                boolean notifyFolderAdded =
                                        previousPackage != null && folderName != null;
                                folderEntity.useThemeFolder = notifyFolderAdded;
                                folderEntity.themePackage = notifyFolderAdded ? previousPackage : null;
                                folderEntity.themeFolderName = notifyFolderAdded ? folderName : null;

                                FileExplorerApp.getDatabase().r(new RunnableWrapper(
                                        new DaoAction(config, draggedSnapshot, targetSnapshot,
                                                draggedItemEntity, targetItemEntity, (byte) 10),
                                        (byte) 16));
                                finished = true;
                            } else {
                                toastMessageResId = R.string.Shortcut_already_present;
                            }
                        }
                    } catch (Exception e) {
                        Log.e("HomeRepository", "folder from two apps failed", e);
                        toastMessageResId = 0;
                    }

                    activity.runOnUiThread(new FolderResultTask(
                            toastMessageResId,
                            activity,
                            callback,
                            finished));
                }
                return;
            }
            default: {
                MainActivity mainActivity = (MainActivity) this.first;
                ImageView icon = (ImageView) this.second;
                DockItem restoredItem = (DockItem) this.third;
                int restoredPosition = this.index;
                String fixedImagePath = (String) this.text;
                String fallbackImagePath = (String) this.extra;

                boolean restoring = MainActivity.restoreInProgress;
                if (!icon.isAttachedToWindow()) {
                    HomeDock dock = mainActivity.homeDock;
                    if (dock != null) {
                        icon = dock.getIconView(dock.indexOfItem(restoredItem));
                    }
                }
                if (icon != null) {
                    mainActivity.runOnUiThread(new DockIconLoader(
                            mainActivity, restoredPosition, icon, fixedImagePath, fallbackImagePath));
                }
            }
        }
    }
}
