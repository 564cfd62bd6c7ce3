package unnamed;

import android.media.MediaRecorder;
import android.os.SystemClock;
import android.view.View;

import com.mh.xiaomilauncher.tools.ToolActivity;

public final class RecordingToggleListener implements View.OnClickListener {
    public final byte mode;
    public final RecorderHost recorder;

    public RecordingToggleListener(RecorderHost recorderHost, byte b) {
        this.mode = b;
        this.recorder = recorderHost;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MediaRecorder mediaRecorder;
        switch (this.mode) {
            case 0:
                RecorderState recorderState = RecorderHost.current;
                if (recorderState != null) {
                    try {
                        boolean paused = recorderState.paused;
                        mediaRecorder = recorderState.mediaRecorder;
                        if (paused) {
                            mediaRecorder.resume();
                            recorderState.startTime = SystemClock.elapsedRealtime();
                            recorderState.paused = false;
                        } else {
                            mediaRecorder.pause();
                            recorderState.elapsed += SystemClock.elapsedRealtime() - recorderState.startTime;
                            recorderState.paused = true;
                        }
                    } catch (IllegalStateException unused) {
                        return;
                    }
                    this.recorder.updateState();
                }
                break;
            default:
                if (RecorderHost.current != null) {
                    this.recorder.stop();
                } else {
                    ((ToolActivity) this.recorder.getContext()).requestPermission(new ResetTask(this.recorder, (byte) 7), "android.permission.RECORD_AUDIO");
                }
                break;
        }
    }
}
