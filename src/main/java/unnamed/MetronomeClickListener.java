/*
 * Handles two metronome-panel buttons, chosen by kind. Kind 0 records tap timestamps in a ring
 * buffer and sets the BPM from their average interval; any other kind toggles playback. Starting
 * creates a named background thread that runs a task over the shared AudioState. Stopping clears
 * the playing flag, detaches that thread and waits briefly for it before asking the panel to stop.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;

public final class MetronomeClickListener implements View.OnClickListener {

    public final byte kind;
    public final ToolPanel view;

    public MetronomeClickListener(ToolPanel toolPanel, byte b) {
        this.kind = b;
        this.view = toolPanel;
    }

    @Override
    public final void onClick(View view) {
        byte b = this.kind;
        ToolPanel toolPanel = this.view;
        // Start/stop toggle, decided by the audio state's playing flag.
        if (b != 0) {
            if (((AudioState) toolPanel.model).playing) {
                AudioState audioState = (AudioState) toolPanel.model;
                audioState.playing = false;
                Thread thread = audioState.thread;
                audioState.thread = null;
                if (thread != null) {
                    try {
                        // Waits at most 300 ms. If interrupted, the interrupt flag is restored and
                        // stopping still goes ahead.
                        thread.join(300);
                    } catch (InterruptedException unused) {
                        Thread.currentThread().interrupt();
                    }
                }
                toolPanel.stopMetronome();
                return;
            }
            toolPanel.seed = -1L;
            AudioState audioState2 = (AudioState) toolPanel.model;
            Context context = toolPanel.getContext();
            DispatchWrapper dispatchWrapper = new DispatchWrapper(toolPanel, (byte) 4);
            // This guard stops a second start from launching another thread while one is playing.
            if (!audioState2.playing) {
                audioState2.playing = true;
                // The tick counter is reset under the state's lock before the new thread starts.
                synchronized (audioState2.lock) {
                    audioState2.tickCount = 0L;
                }
                AudioManager audioManager = (AudioManager) context.getApplicationContext().getSystemService("audio");
                Thread thread2 = new Thread(new TaskRunnable(audioState2, audioManager, dispatchWrapper), "tool-metronome");
                audioState2.thread = thread2;
                thread2.start();
            }
            ((TextView) toolPanel.startButton).setText(R.string.tl_metronome_stop);
            toolPanel.setKeepScreenOn(true);
            toolPanel.postOnAnimation((UiTaskRunnable2) toolPanel.state);
            Analytics.logEvent("tool_metronome_start");
            return;
        }
        // tap tempo: restart the series after a pause of more than two seconds
        long[] taps = (long[]) toolPanel.history;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        int count = toolPanel.revision;
        // taps is a ring buffer indexed by count modulo its length, so the newest tap sits at
        // (count - 1) % length.
        if (count > 0 && elapsedRealtime - taps[(count - 1) % taps.length] > 2000L) {
            count = 0;
        }
        taps[count % taps.length] = elapsedRealtime;
        int newCount = count + 1;
        toolPanel.revision = newCount;
        // min is how many stored taps are usable. For example, with a four-slot buffer only four
        // of six taps count.
        int min = Math.min(newCount, taps.length);
        if (min >= 2) {
            int total = toolPanel.revision;
            // The interval is the span from the oldest kept tap to now, divided by the number of
            // gaps. For example, taps at 0, 500 and 1000 ms give 1000 / 2 = 500 ms, so 60000 / 500
            // = 120 BPM.
            double interval = ((double) (elapsedRealtime - taps[(total - min) % taps.length])) / ((double) (min - 1));
            // A zero span, from taps in the same millisecond, is skipped to avoid dividing by
            // zero.
            if (interval > 0.0d) {
                toolPanel.setBpm((int) Math.round(60000.0 / interval));
            }
        }
    }
}
