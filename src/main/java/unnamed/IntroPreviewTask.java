package unnamed;

import android.view.View;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.activity.IntroActivity;

import java.util.ArrayList;

/**
 * The intro's loaded apps on the UI thread (type 19, taken from BackgroundTask2, keeping its type
 * number): rebinds every live preview. BackgroundTask2Pending holds the first-commit case, which
 * also starts the customize looks pass (IntroLooksTask, RunnableTask2's intro kind, not in the
 * build yet); types 18 and 20 are back in BackgroundTask2.
 */
public final class IntroPreviewTask implements Runnable {
    public final byte taskType;
    public final IntroActivity activity;
    public final Object input;
    public final Object extra;
    public final Object payload;

    public IntroPreviewTask(IntroActivity activity, Object input, Object extra, Object payload, byte type) {
        this.taskType = type;
        this.activity = activity;
        this.input = input;
        this.extra = extra;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int i = 0;
        switch (this.taskType) {
            case 19:
                IntroActivity introLooks = this.activity;
                ArrayList drawerApps = (ArrayList) this.input;
                ArrayList tileApps = (ArrayList) this.extra;
                CharSequence subtitle = (CharSequence) this.payload;
                                // Results for a finishing or destroyed activity are dropped.
                if (!introLooks.isFinishing() && !introLooks.isDestroyed()) {
                    introLooks.drawerApps = drawerApps;
                    introLooks.tileApps = tileApps;
                    introLooks.subtitle = subtitle;
                    ArrayList previewItems = introLooks.previewItems;
                    int previewCount = previewItems.size();
                    while (i < previewCount) {
                        Object item = previewItems.get(i);
                        i++;
                        View preview = (View) item;
                        introLooks.bindDrawerApps(preview);
                        introLooks.bindTiles(preview);
                        TextView detailView = (TextView) preview.findViewById(R.id.preview_fm_drive_detail);
                        CharSequence detail = introLooks.subtitle;
                        // A null subtitle clears the detail text.
                        if (detail == null) {
                            detail = "";
                        }
                        detailView.setText(detail);
                    }
                    // The customize looks pass (IntroLooksTask: RunnableTask2's intro kind) is not in the
                    // build yet; without it the customize preview shows the apps' own icons.
                    return;
                }
                return;
            default:
                return;
        }
    }
}
