package unnamed;

import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.PlaybackState;

/** The music panel's media-controller callback: state and metadata changes redraw it; a gone session makes it look again. */
public final class ControllerCallback extends MediaController.Callback {
    public final MusicPanelView panel;

    public ControllerCallback(MusicPanelView panel) {
        this.panel = panel;
    }

    @Override
    public void onPlaybackStateChanged(PlaybackState state) {
        panel.updateUi();
    }

    @Override
    public void onMetadataChanged(MediaMetadata metadata) {
        panel.updateUi();
    }

    @Override
    public void onSessionDestroyed() {
        panel.refreshSessions();
    }
}
