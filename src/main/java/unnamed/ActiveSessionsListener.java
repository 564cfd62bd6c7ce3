/*
 * Passes each change in the system's list of active media sessions to the MusicPanelView, which
 * picks a controller from the new list.
 */
package unnamed;

import android.media.session.MediaSessionManager;

import java.util.List;

public final class ActiveSessionsListener implements MediaSessionManager.OnActiveSessionsChangedListener {

    public final MusicPanelView tracker;

    public ActiveSessionsListener(MusicPanelView tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void onActiveSessionsChanged(List controllers) {
        tracker.chooseController(controllers);
    }
}
