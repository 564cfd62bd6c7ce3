/*
 * Each instance is bound to one panel and one kind, and onClick switches on that kind. The
 * transport kinds forward codes 0 to 2 to the panel's sendTransportCommand. The cast kind and the
 * panel kind start other screens and log failures instead of throwing.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Intent;
import android.media.session.MediaController;
import android.provider.Settings;
import android.view.View;

/**
 * The music panel's clicks: 0 the cast button (cast settings), 1 previous, 2 play / pause, 3 next,
 * 4 the panel itself (opens the playing app).
 */
public final class MusicPanelClickListener implements View.OnClickListener {
    public final MusicPanelView panel;
    public final byte kind;

    public MusicPanelClickListener(MusicPanelView panel, byte kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                try {
                    // Starting an activity from a context that is not an activity requires
                    // NEW_TASK. A device with no cast screen throws a RuntimeException, which is
                    // logged.
                    panel.getContext().startActivity(new Intent(Settings.ACTION_CAST_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } catch (RuntimeException e) {
                    AppLog.log("PanelMusicView", e);
                }
                return;
            case 1:
                panel.sendTransportCommand(0);
                return;
            case 2:
                panel.sendTransportCommand(1);
                return;
            case 3:
                panel.sendTransportCommand(2);
                return;
            default: {
                MediaController controller = panel.controller;
                // Nothing happens without a media session or while the panel sits inside the grid
                // panel.
                if (controller == null || panel.isInGridPanel()) return;
                try {
                    // The session's own activity is tried first; only when the session offers none
                    // does the player's launch intent open the app.
                    PendingIntent session = controller.getSessionActivity();
                    if (session != null) {
                        session.send();
                        return;
                    }
                    Intent launch = panel.getContext().getPackageManager().getLaunchIntentForPackage(controller.getPackageName());
                    if (launch != null) panel.getContext().startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } catch (PendingIntent.CanceledException | RuntimeException e) {
                    AppLog.log("PanelMusicView", e);
                }
            }
        }
    }
}
