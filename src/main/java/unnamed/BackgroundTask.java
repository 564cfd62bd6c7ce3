/*
 * Runs one of three deferred jobs chosen by kind, and each job reads the shared fields in its own
 * way. Kind 0 renders a scanned document's page images into a PDF written to a content URI or a
 * file, posts progress and then the outcome to the UI thread, and deletes the target document when
 * the export fails. Kind 1 ends a hangman round when its timer fires, unless the game has moved
 * on. Any other kind rebinds a restored dock icon to a live view and hands it to the UI thread for
 * image loading.
 */
package unnamed;

import android.widget.ImageView;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.dock.HomeDock;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.DocumentsContract;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.tools.ToolActivity;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * The seven fields are generic slots. The constructor that filled them decides how run() casts
 * them, so a kind passed to the general constructor must match the types supplied with it.
 */
public final class BackgroundTask implements Runnable {
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int index;
    public final Object text;
    public final Object extra;

    /**
     * Builds a kind 0 PDF export task. The file is held in the text slot and the page count in
     * index.
     */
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

    /**
     * General constructor, where the caller supplies kind directly. Kinds other than 0 and 1 reach
     * the dock-icon branch, which expects a MainActivity, an ImageView, a DockItem2, a position
     * and two path strings, in that order.
     */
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

    /**
     * Builds a kind 1 task. expectedRound holds the game's load token at scheduling time, so run()
     * can tell whether the round is still current.
     */
    public BackgroundTask(HangmanGame game, int expectedRound, HangmanWord session, String fakeUserId,
            String message, SoundEffect sound) {
        this.kind = 1;
        this.first = game;
        this.index = expectedRound;
        this.second = session;
        this.third = fakeUserId;
        this.text = message;
        this.extra = sound;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1: {
                HangmanGame game = (HangmanGame) this.first;
                final int expectedRound = this.index;
                HangmanWord session = (HangmanWord) this.second;
                String fakeUserId = (String) this.third;
                String message = (String) this.text;
                SoundEffect soundEffect = (SoundEffect) this.extra;
                // A stale task does nothing. If another round was loaded since scheduling (the
                // token changed) or the result is already on screen, ending the round again would
                // overwrite it.
                if (expectedRound != game.loadToken || game.resultShown) {
                    return;
                }

                game.busy = false;
                String targetWord = game.answer;
                // Ends the round with -1 and the given user id. The text names the answer, or the
                // session's letters when no answer string is set, followed by a newline and the
                // caller's message.
                game.endRound(
                        -1,
                        fakeUserId,
                        game.format(
                                new Object[] { targetWord == null
                                        ? new String(session.letters, 0, session.letters.length)
                                        : targetWord },
                                R.string.g_hangman_was) + "\n" + message,
                        soundEffect);
                return;
            }
            case 0: {
                final DocScanView docScanView = (DocScanView) this.first;
                final Uri uri = (Uri) this.second;
                final Context context = (Context) this.third;
                final File file = (File) this.text;
                int pageCount = this.index;
                final ToolActivity activity = (ToolActivity) this.extra;
                boolean wasSuccess = false;
                try {
                    // Mode "wt" opens the content URI for writing and truncates it, so a longer
                    // earlier document leaves no trailing bytes. Without a URI, the local file is
                    // written instead.
                    OutputStream outputStream = uri != null
                            ? context.getContentResolver().openOutputStream(uri, "wt")
                            : new FileOutputStream(file);

                    // openOutputStream can return null. Then nothing is written and wasSuccess
                    // stays false, so a URI target is still deleted below.
                    if (outputStream != null) {
                        try {
                            // A 64 KiB buffer batches the many small PDF writes before they reach
                            // the provider or the file.
                            BufferedOutputStream bos = new BufferedOutputStream(outputStream, 65536);
                            SimplePdfWriter document = new SimplePdfWriter(bos);
                            for (int i = 0; i < pageCount; i++) {
                                // Progress is posted before each page, for example with indices 0,
                                // 1 and 2 for three pages.
                                PhotoKitUtils2.runOnUi(new PdfProgressUpdate(docScanView, context, i, pageCount));
                                File pageFile = docScanView.getPageFile(i);
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                // Bounds-only decoding reads the image size without allocating
                                // pixels. If the size can't be read, outWidth or outHeight is 0 or
                                // less and the page is skipped.
                                options.inJustDecodeBounds = true;
                                BitmapFactory.decodeFile(pageFile.getPath(), options);
                                if (options.outWidth > 0 && options.outHeight > 0) {
                                    byte[] imageBytes = Files.readAllBytes(pageFile.toPath());
                                    // Only images strictly wider than tall get a landscape page;
                                    // square images stay portrait.
                                    boolean landscape = options.outWidth > options.outHeight;
                                    float pageW = landscape ? 842 : 595;
                                    float pageH = landscape ? 595 : 842;
                                    // The scale fits the image inside the page while keeping its
                                    // aspect ratio, and the image is then centred. A 1000x2000
                                    // portrait image gives scale min(0.595, 0.421) = 0.421, so it
                                    // is drawn at 421x842 with offset (87, 0).
                                    float scale = Math.min(pageW / options.outWidth, pageH / options.outHeight);
                                    float drawW = options.outWidth * scale;
                                    float drawH = options.outHeight * scale;
                                    // The file's raw bytes go in as they are, together with the
                                    // image's pixel size and the computed placement.
                                    document.addImagePage(pageW, pageH, imageBytes,
                                            options.outWidth, options.outHeight,
                                            (pageW - drawW) / 2f, (pageH - drawH) / 2f,
                                            drawW, drawH);
                                }
                            }
                            document.finish();
                            bos.flush();
                            // Success needs at least one page in the document, so a run in which
                            // every page was skipped counts as a failure.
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
                    // These four failure types are reported as an unsuccessful export instead of
                    // escaping run().
                    wasSuccess = false;
                }

                // Only a URI target is deleted on failure, so no partial document remains there. A
                // local file is left in place.
                if (!wasSuccess && uri != null) {
                    ContentResolver contentResolver = context.getContentResolver();
                    try {
                        DocumentsContract.deleteDocument(contentResolver, uri);
                    } catch (Exception e) {
                        // removing the incomplete document is best effort
                    }
                }

                // The outcome is posted to the UI thread along with the context, file and
                // activity.
                PhotoKitUtils2.runOnUi(new BackgroundTask3(wasSuccess, context, file, activity, (byte) 12));
                return;
            }
            default: {
                MainActivity mainActivity = (MainActivity) this.first;
                ImageView icon = (ImageView) this.second;
                DockItem2 restoredItem = (DockItem2) this.third;
                int restoredPosition = this.index;
                String fixedImagePath = (String) this.text;
                String fallbackImagePath = (String) this.extra;

                boolean restoring = MainActivity.active;
                // A view that is no longer attached to the window is replaced by the dock's
                // current view at the item's index. Without a dock, the old view is kept.
                if (!icon.isAttachedToWindow()) {
                    HomeDock dock = mainActivity.homeDock;
                    if (dock != null) {
                        icon = dock.getIconView(dock.indexOfItem(restoredItem));
                    }
                }
                // The lookup may give null, and then there is nothing to update. Otherwise the
                // image work is posted to the UI thread with the position and both image paths.
                if (icon != null) {
                    mainActivity.runOnUiThread(new AsyncUiTask(
                            mainActivity, restoredPosition, icon, fixedImagePath, fallbackImagePath));
                }
            }
        }
    }
}
