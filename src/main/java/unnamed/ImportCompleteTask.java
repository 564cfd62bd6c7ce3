package unnamed;

import android.content.Context;

import com.mh.apps.m.launcher.R;

import java.util.ArrayList;

/**
 * The GIF maker's import ended (MultiTaskRunnable 1): copied of the picked uris became frames from
 * start on. A new set (not append) drops the frames left over from the old one.
 */
public final class ImportCompleteTask implements Runnable {
    public final GifMakerView gifMaker;
    public final int copied;
    public final ArrayList uris;
    public final Context context;
    public final boolean append;
    public final int start;

    public ImportCompleteTask(GifMakerView gifMaker, int copied, ArrayList uris, Context context, boolean append, int start) {
        this.gifMaker = gifMaker;
        this.copied = copied;
        this.uris = uris;
        this.context = context;
        this.append = append;
        this.start = start;
    }

    @Override
    public void run() {
        if (copied < uris.size()) PhotoKitUtils2.toast(context, R.string.ap_photokit_open_failed);
        if (copied == 0) return;
        if (!append) {
            for (int i = copied; gifMaker.getFramePath(i).isFile(); i++) gifMaker.getFramePath(i).delete();
        }
        gifMaker.frameCount = start + copied;
        gifMaker.updateState();
    }
}
