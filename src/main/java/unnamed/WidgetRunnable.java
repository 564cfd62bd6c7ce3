package unnamed;

import android.app.Dialog;
import android.appwidget.AppWidgetHost;
import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.graphics.pdf.PdfRenderer;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Process;
import android.os.SystemClock;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.button.MaterialButton;
import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.DB.AppDatabase_Impl;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.model.RingtoneItem;
import com.mh.xiaomilauncher.tools.ToolActivity;

import desktop.Entity.ViewItem;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One Runnable shared by many small posted tasks; {@code kind} picks the task
 * and {@code target} is the object it works on.
 */
public final class WidgetRunnable implements Runnable {

    /**
     * Selects the branch in run(). Values 0 to 28 have their own case; any other value falls
     * through to the ringtone request in default.
     */
    public final byte kind;
    public final Object target;

    /**
     * owner is not stored. Only target and kind are kept, as in the two-argument constructor.
     */
    public WidgetRunnable(Object owner, Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    public WidgetRunnable(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Each case casts target to the type it expects, so a kind paired with the wrong target
        // throws ClassCastException.
        switch (kind) {
            case 8 -> {
                ToolPanel e = (ToolPanel) target;
                e.stopMetronome();
                Toast.makeText(e.getContext(), R.string.tl_metronome_no_audio, Toast.LENGTH_LONG).show();
            }
            case 12 -> {
                ((PopupWindow) target).dismiss();
            }
            case 19 -> {
                EditText input = (EditText) target;
                // showSoftInput acts on a focused view, so focus is requested first.
                input.requestFocus();
                InputMethodManager imm = (InputMethodManager) input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
                }
            }
            case 24 -> {
                ((QrMakerView) target).process();
            }
            case 25 -> {
                RecorderView r = (RecorderView) target;
                Context ctx = r.getContext();
                r.stopPlayback();
                // Locale.US keeps the timestamp digits ASCII whatever the device locale.
                String name = ctx.getString(R.string.ap_recorder_file_name, new SimpleDateFormat("yyyy-MM-dd HH.mm.ss", Locale.US).format(new Date())) + ".m4a";
                File out = new File(r.directory, name);
                // From API 31 the no-argument MediaRecorder constructor is deprecated in favour of
                // one that takes a Context.
                final MediaRecorder recorder = Build.VERSION.SDK_INT >= 31 ? new MediaRecorder(ctx.getApplicationContext()) : new MediaRecorder();
                try {
                    // MediaRecorder requires this order: source, format, encoder settings, output
                    // file, prepare, start. Otherwise it throws IllegalStateException.
                    recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                    recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                    recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                    recorder.setAudioSamplingRate(44100);
                    recorder.setAudioEncodingBitRate(128000);
                    recorder.setAudioChannels(1);
                    recorder.setOutputFile(out.getPath());
                    recorder.prepare();
                    recorder.start();
                } catch (IOException | RuntimeException ex) {
                    // On any failure the recorder is released and the partial file is deleted.
                    recorder.release();
                    out.delete();
                    Toast.makeText(ctx, R.string.ap_recorder_failed, Toast.LENGTH_LONG).show();
                    return;
                }
                AudioRecorderState state = new AudioRecorderState();
                state.recorder = recorder;
                state.file = out;
                state.startTime = SystemClock.elapsedRealtime();
                // Only one recording is tracked; a new one replaces any earlier value.
                RecorderView.active = state;
                ((ToolActivity) r.getContext()).setRecording(true);
                r.updateUi();
            }
            case 27 -> {
                MediaPlayer player = (MediaPlayer) target;
                try {
                    // reset may throw in some player states. The error is ignored so release still
                    // runs.
                    player.reset();
                } catch (Exception ignored) {
                }
                player.release();
            }
        }
    }

}
