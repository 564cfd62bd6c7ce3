package unnamed;

import android.app.Activity;
import android.media.AudioManager;

/** The music volume read off the UI thread (TaskRunnable4 kind 3); maxVolume is below 0 until read. */
public class VolumeController {
    public final Activity activity;
    public final AudioManager audioManager;
    public int maxVolume = -1;

    public VolumeController(Activity activity) {
        this.activity = activity;
        this.audioManager = (AudioManager) activity.getSystemService(Activity.AUDIO_SERVICE);
    }
}
