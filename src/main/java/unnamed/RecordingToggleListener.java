/*
 * A click listener for a recorder view. Mode 0 pauses or resumes the active recording and keeps
 * its running time. Any other mode stops an active recording, or, when none is active, requests
 * RECORD_AUDIO permission through the tool activity, passing a WidgetRunnable for the recorder
 * view.
 */
package unnamed;

import android.media.MediaRecorder;
import android.os.SystemClock;
import android.view.View;

import com.mh.xiaomilauncher.tools.ToolActivity;

public final class RecordingToggleListener implements View.OnClickListener {
    public final byte mode;
    public final RecorderView recorder;

    public RecordingToggleListener(RecorderView recorderHost, byte b) {
        this.mode = b;
        this.recorder = recorderHost;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MediaRecorder mediaRecorder;
        switch (this.mode) {
            case 0:
                AudioRecorderState recorderState = RecorderView.active;
                if (recorderState != null) {
                    try {
                        boolean paused = recorderState.paused;
                        mediaRecorder = recorderState.recorder;
                        if (paused) {
                            mediaRecorder.resume();
                            // startTime restarts on resume, so paused time is not counted.
                            recorderState.startTime = SystemClock.elapsedRealtime();
                            recorderState.paused = false;
                        } else {
                            mediaRecorder.pause();
                            // Running time adds the span since the last start; for example,
                            // starting at 1000 ms and pausing at 4000 ms adds 3000 to elapsed.
                            recorderState.elapsed += SystemClock.elapsedRealtime() - recorderState.startTime;
                            recorderState.paused = true;
                        }
                    } catch (IllegalStateException unused) {
                        return;
                    }
                    this.recorder.updateUi();
                }
                break;
            default:
                if (RecorderView.active != null) {
                    this.recorder.stop();
                } else {
                    ((ToolActivity) this.recorder.getContext()).requestPermission(new WidgetRunnable(this.recorder, (byte) 25), "android.permission.RECORD_AUDIO");
                }
                break;
        }
    }
}
