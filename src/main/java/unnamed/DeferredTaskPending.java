package unnamed;

// Cases of DeferredTask.run(), kept verbatim but out of the build (on the exclusion list):
// 0 the Customize access check: ImageLoader.checkAccess(MainActivity, boolean) returns {granted, needsRationale} and no
//   file shows which access it checks or how (a permission no file names); MainActivity.refreshUi/showRationale too.
// 2 an overlay channel: OverlayChannel.released/registry.slots/state/send("H 1 ...") and RoomState.overlay/visible/
//   source.describe()/describeContext/view: the games' built RoomState (a LAN match's seats) is another shape,
//   RoomState.describeContext is a static returning a description no file shows, and the overlay's message protocol
//   beyond this one line no file shows.
// 7 a finished theme download: it starts IconPackTask 1 and ThemeTask 5, tasks no file shows, and stores the pack's
//   updatedAt with putString where the built ThemeDetailActivity (currentTheme is its themeItem, applyButton its
//   actionButton) keeps it as a long under the same key and reads it with getLong: it would break the built download.
// Case 1 is back; 8 (a second copy of case 5) is back in DeferredTask.

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.activity.ThemeDetailActivity;
import com.mh.xiaomilauncher.background.WallpapersActivity;

/**
 * One Runnable for several deferred callbacks, selected by kind. payload is cast per kind, so a
 * mismatched payload type throws ClassCastException.
 */
public final class DeferredTaskPending implements Runnable {

    public final Object payload;

    public final boolean flag;

    public final byte kind;

    public DeferredTaskPending(final byte kind, final Object payload, final boolean flag) {
        this.kind = kind;
        this.payload = payload;
        this.flag = flag;
    }

    /**
     * Fixes kind 3, which runs the wrapped Runnable only when flag is false.
     */
    public DeferredTaskPending(final Runnable payload, final boolean flag) {
        this.kind = 3;

        this.flag = flag;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0 -> {
                ThemeCustomizer customizer = (ThemeCustomizer) payload;
                boolean flag2 = flag;
                MainActivity activity = customizer.activity;
                var result = ImageLoader.checkAccess(activity, flag2);
                // The selection is cleared before acting on the access result, whatever that
                // result is.
                customizer.updateSelection(false);
                boolean granted = result[0];
                boolean needsRationale = result[1];
                if (granted) {
                    activity.refreshUi();
                }
                // The rationale is shown only when access was not granted.
                if (needsRationale && !granted) {
                    activity.showRationale();
                }
            }
            case 2 -> {
                OverlayChannel channel = (OverlayChannel) payload;
                boolean flag2 = flag;
                // Nothing is sent after release. Nothing is sent either if the first slot no
                // longer holds the current overlay, so a replaced overlay never reports.
                if (!channel.released) {
                    var registry = channel.registry;
                    var overlay = ((OverlayChannel[]) registry.slots)[0];
                    var state = (RoomState) registry.state;
                    if (overlay == state.overlay) {
                        state.visible = flag2;
                        overlay.send("H 1 " + state.source.describe() + " " + RoomState.describeContext(state.view.getContext()));
                    }
                }
            }
            case 7 -> {
                ThemeDetailActivity activity = (ThemeDetailActivity) payload;
                boolean flag2 = flag;
                activity.downloading = false;
                String message = activity.hostContext.getString(flag2 ? R.string.theme_update_complete : R.string.theme_download_complete);
                ToastMaker.makeText(activity.hostContext, message, 0).show();
                if (activity.currentTheme != null && activity.currentTheme.iconPack != null) {
                    activity.getSharedPreferences("theme_prefs", 0).edit().putString(activity.currentTheme.iconPack.id, activity.currentTheme.iconPack.updatedAt).apply();
                }
                activity.applyButton.setEnabled(true);
                // Follow-up icon pack and theme tasks start only when the theme and its pack or id
                // are present.
                if (activity.currentTheme != null && activity.currentTheme.iconPack != null) {
                    String packName = activity.currentTheme.iconPack.id;
                    ThemeDetailActivity.executor.execute(new IconPackTask(activity, packName, (byte) 1));
                }
                if (activity.currentTheme != null && activity.currentTheme.id != null) {
                    new Thread(new ThemeTask(activity, (byte) 5)).start();
                }
            }

        }
    }
}
