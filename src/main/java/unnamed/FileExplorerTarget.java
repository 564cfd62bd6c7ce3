package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.tools.ToolActivity;
import java.io.File;
import java.util.ArrayList;

/**
 * Runs on the UI thread after a background job, by kind (7 runs off it: the watermark page's
 * picked photos copied in, then SolverTask's default imports them). 8: the watermark tool's pages rendered
 * for sharing (UiTaskRunnable's default) are offered to other apps together; none saved is told.
 * 5: a banner load FileUtils3.loadAd queued until the ads were initialised runs again (ViewAttachListener 13
 * drops it from the queue when the banner leaves the window first).
 */
public final class FileExplorerTarget implements Runnable, AppDetachTarget {
    public final Object target;
    public final Object first;
    public final Object second;
    public final byte kind;

    public FileExplorerTarget(Object target, Object first, Object second, byte kind) {
        this.target = target;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (this.kind == 5) {
            FileUtils3.loadAd((com.google.android.gms.ads.AdView) this.first, (com.google.android.gms.ads.AdRequest) this.second, (android.app.Activity) this.target);
            return;
        }
        if (this.kind == 7) {
            // Off the main thread: the watermark page's picked photos are copied into its folder as
            // numbered "in" files; SolverTask's default then puts them in the photo slots.
            PreviewState page = (PreviewState) this.target;
            ArrayList<Uri> picked = (ArrayList<Uri>) this.first;
            Context context = (Context) this.second;
            int imported = 0;
            for (Uri uri : picked)
                if (PhotoKitUtils2.copyToFile(context, uri, new File((File) page.resource, StringUtils.indexedKey(imported, "in"))))
                    imported++;
            PhotoKitUtils2.runOnUi(new SolverTask(page, context, imported, picked, (byte) 20));
            return;
        }
        if (this.kind != 8) {
            return;
        }
        PreviewState state = (PreviewState) this.target;
        ArrayList<File> files = (ArrayList<File>) this.first;
        ToolActivity activity = (ToolActivity) this.second;
        state.busy = false;
        if (files.isEmpty() || activity.isDestroyed()) {
            if (files.isEmpty()) PhotoKitUtils2.toast(activity, R.string.ap_photokit_share_failed);
            return;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        for (File file : files) uris.add(activity.getShareUri(file));
        Intent send = new Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/jpeg")
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(send, activity.getString(R.string.ap_photokit_share)));
    }
}
