package unnamed;

import android.content.Context;
import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.util.Constants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The first commit's settings backup files (DispatchTask2 case 21): the launcher's database and its
 * default preferences are written to temporary files, then committed to the backup folder, through the
 * folder the user granted (a document tree) where there is one.
 */
public final class BackupStore {
    private BackupStore() {
    }

    /** Copies the launcher's database file, its write-ahead log folded in first. */
    public static void exportDatabase(Context context, File target) throws Exception {
        FileExplorerApp.getDatabase().getOpenHelper().getWritableDatabase().query("PRAGMA wal_checkpoint(FULL)").close();
        copyToFile(target, new FileInputStream(context.getDatabasePath(Constants.DB_NAME)));
    }

    /** The file behind the app's default preferences (PrefsHelper.getPreferences). */
    public static File getPrefsFile(Context context) {
        return new File(new File(context.getApplicationInfo().dataDir, "shared_prefs"), context.getPackageName() + "_preferences.xml");
    }

    /** Writes the stream to the file and closes it. */
    public static void copyToFile(File target, InputStream stream) throws Exception {
        try (InputStream in = stream; OutputStream out = new FileOutputStream(target)) {
            in.transferTo(out);
        }
    }

    /** The backup folder the user granted (BackupFolderAccess), or null where none is. */
    public static DocumentFileWrapper getDocumentTree(Context context) {
        Uri uri = BackupFolderAccess.getFolder(context);
        DocumentFile tree = uri == null ? null : DocumentFile.fromTreeUri(context, uri);
        return tree == null ? null : new DocumentFileWrapper(context, tree);
    }

    /** Puts the temporary file in the target's place: into the granted tree, else by renaming it. */
    public static boolean commit(File temp, File target, DocumentFileWrapper tree) {
        try {
            if (tree != null) {
                DocumentFile document = tree.document.findFile(target.getName());
                if (document == null) {
                    document = tree.document.createFile("application/octet-stream", target.getName());
                }
                if (document == null) {
                    return false;
                }
                try (InputStream in = new FileInputStream(temp);
                     OutputStream out = tree.context.getContentResolver().openOutputStream(document.getUri(), "wt")) {
                    in.transferTo(out);
                }
                return true;
            }
            return (!target.exists() || target.delete()) && temp.renameTo(target);
        } catch (Exception e) {
            AppLog.error("BackupStore", e);
            return false;
        }
    }
}
