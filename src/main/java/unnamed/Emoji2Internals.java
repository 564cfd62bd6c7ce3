/*
 * Runs one dispatcher case, kind 4, which loads emoji metadata for a FontLoaderTask: it fetches
 * the font, builds a Typeface from the single result, maps the font file and reads its metadata
 * into a TileLayout. The result goes to the task's callback through onLoaded, and any failure
 * along the way goes to onFailed; both reads of the callback happen under the task's lock. The
 * task's finish is called after either outcome, and nested Trace sections bracket the build steps.
 */
package unnamed;

// Cases of the app's merged dispatcher classes that are decompiled internals of androidx.emoji2 (FontRequestEmojiCompatConfig loader),
// moved verbatim out of their *Pending files; nothing of the app posts them, and the library serves its own
// code. Kept out of the build (README's library list).

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Bundle;
import android.os.SystemClock;
import android.os.Trace;
import android.view.View;
import android.widget.ToggleButton;
import androidx.viewpager.widget.ViewPager;
import com.mh.xiaomilauncher.DB.AppDatabase_Impl;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.dock.HomeDock;
import com.mh.xiaomilauncher.games.GameActivity;
import com.mh.xiaomilauncher.games.GamesActivity;
import com.mh.xiaomilauncher.home.HomeScreenView;
import com.mh.xiaomilauncher.model.FontItem;
import java.io.ByteArrayInputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.MappedByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.IdentityHashMap;
import java.util.concurrent.Semaphore;

final class Emoji2Internals {
    /**
     * target must be of the type the kind expects; any kind other than 4 falls through the switch
     * and does nothing.
     */
    void run(Object target, byte kind) {
        switch (kind) {
            // TaskDispatcher case 4
            case 4:
                FontLoaderTask fontLoaderTask = (FontLoaderTask) target;
                // A task whose callback is already null has no one to report to, so it returns
                // before any fetch and without calling finish.
                synchronized (fontLoaderTask.lock) {
                    if (fontLoaderTask.callback == null) {
                        return;
                    }
                }
                try {
                    FontResult fontResult = fontLoaderTask.fetchFonts();
                    int status = fontResult.statusCode;
                    if (status == 2) {
                        synchronized (fontLoaderTask.lock) {
                        }
                    }
                    // Any status but 0, including 2, throws here, and the catch below turns it
                    // into onFailed.
                    if (status != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + status + ")");
                    }
                    TileLayout metadata;
                    try {
                        // The static fields are read only so that their classes get initialized.
                        Method traceMethod = TraceMethods.method;
                        // Each beginSection has its endSection in a finally, so the sections close
                        // in nesting order even when a step throws.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        Context fontContext = fontLoaderTask.context;
                        FontResult[] fontResults = {fontResult};
                        TypefaceFactory typefaceFactory = TypefaceCompat.instance;
                        Trace.beginSection(TraceCompat.wrap("TypefaceCompat.createFromFontInfo"));
                        Typeface typeface;
                        try {
                            typeface = TypefaceCompat.instance.createFromFontInfo(fontContext, fontResults, 0);
                        } finally {
                            Trace.endSection();
                        }
                        MappedByteBuffer buffer = FontFileUtils.openFile(fontLoaderTask.context, fontResult.fontFile);
                        // A null buffer or typeface ends the load through the same failure path.
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            metadata = new TileLayout(typeface, MetadataReader.read(buffer));
                        } finally {
                            Trace.endSection();
                        }
                    } finally {
                        Trace.endSection();
                    }
                    // The callback is read again under the lock instead of reusing the first
                    // check, so one that is null by now is not called.
                    synchronized (fontLoaderTask.lock) {
                        LoaderCallback loaderCallback = fontLoaderTask.callback;
                        if (loaderCallback != null) {
                            loaderCallback.onLoaded(metadata);
                        }
                    }
                    fontLoaderTask.finish();
                    return;
                } catch (Throwable error) {
                    synchronized (fontLoaderTask.lock) {
                        LoaderCallback loaderCallback = fontLoaderTask.callback;
                        if (loaderCallback != null) {
                            loaderCallback.onFailed(error);
                        }
                    }
                    fontLoaderTask.finish();
                    return;
                }
        }
    }
}
