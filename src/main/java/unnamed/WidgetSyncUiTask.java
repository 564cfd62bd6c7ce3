package unnamed;

import com.mh.xiaomilauncher.activity.MainActivity;

/**
 * The UI side of a removed home page (WidgetSyncRunnable case 0): kind 0 and 1 stop the music and
 * the material music widget that were on it, kind 2 and 3 show the pages as now stored.
 */
public final class WidgetSyncUiTask implements Runnable {
    public final WidgetSyncRunnable task;
    public final byte kind;

    public WidgetSyncUiTask(WidgetSyncRunnable task, byte kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        MainActivity activity = (MainActivity) ((HomeContextMenu2) task.target).context;
        switch (kind) {
            case 0:
                if (activity.musicWidget != null) {
                    activity.musicWidget.mediaPlayer.release();
                    activity.musicWidget = null;
                }
                break;
            case 1:
                if (activity.materialMusicWidget != null) {
                    activity.materialMusicWidget.releaseMediaPlayer();
                    activity.materialMusicWidget = null;
                }
                break;
            default:
                activity.loadApps(false);
                break;
        }
    }
}
