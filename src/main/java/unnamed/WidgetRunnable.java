/*
 * Runs one of many small posted jobs, chosen by the kind byte, each casting target to the type
 * that job expects. Most jobs are short view or state updates. Others do heavier work: releasing
 * unused app widget ids, scheduling a PDF detail render, a blocking audio mixing loop, starting a
 * microphone recording, and a ringtone POST request. The jobs share no state with each other; each
 * reads and writes only fields reachable from its own target, plus a few statics of MainActivity
 * and RecorderView.
 */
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
     * Selects the job in run; values with no case of their own fall through to the default
     * ringtone request.
     */
    public final byte kind;
    /**
     * Cast inside each case to the type that job needs, so a kind paired with the wrong object
     * fails with a ClassCastException.
     */
    public final Object target;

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
        switch (kind) {
            case 0 -> {
                FadeTarget f = (FadeTarget) target;
                // Fades the view out over 300 ms after a 700 ms delay; the animator starts on its
                // own once configured.
                f.fadeView.animate().alpha(0.0f).setStartDelay(700).setDuration(300);
            }
            case 1 -> {
                // release widget ids the host still holds but no desktop row or pending bind uses
                AppWidgetHost host = (desktop.CustomViews.MyAppWidgetHost) target;
                // The static flag is set before the work starts, so this reconciliation runs at
                // most once per process, even when it throws.
                if (!MainActivity.widgetIdsChecked) {
                    MainActivity.widgetIdsChecked = true;
                    try {
                        int[] ids = host.getAppWidgetIds();
                        if (ids != null && ids.length != 0) {
                            Set<Integer> live = new HashSet<>();
                            // Only rows marked as system widgets hold host widget ids, and ids
                            // still waiting to be bound are kept through pendingWidgetIds.
                            List<desktop.DB.ViewItemTable> rows = FileExplorerApp.getDatabase().viewItemDao().getAllDataAsc("Widgets");
                            for (int i = 0; i < rows.size(); i++) {
                                desktop.DB.ViewItemTable row = rows.get(i);
                                if (row.isSystemWidget) {
                                    live.add(row.widgetId);
                                }
                            }
                            for (int id : ids) {
                                // For example, with host ids {5, 7, 9}, a desktop row using 5 and
                                // 9 pending, only 7 is deleted.
                                if (!live.contains(id) && !MainActivity.pendingWidgetIds.contains(id)) {
                                    Log.w("MainActivity", "releasing app widget " + id + ": no desktop row refers to it");
                                    host.deleteAppWidgetId(id);
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any failure, including the database query, is logged, and the ids not
                        // yet handled stay allocated.
                        Log.w("MainActivity", "could not reconcile app widget ids: " + e.getMessage());
                    }
                }
            }
            case 2 -> {
                MainActivity activity = ((ActivityHolder) target).activity;
                // The task starts only when the activity is ready and no dialog task is stored, so
                // repeated posts do not start a second one.
                if (activity.isReady() && activity.pendingDialog == null) {
                    activity.pendingDialog = new LauncherTask(activity, (byte) 25);
                    ExecutorUtils2.execute((Runnable) activity.pendingDialog);
                }
            }
            case 3 -> {
                MainActivity m = ((StartupTask) target).activity;
                // A reload asked for while the last one was running was recorded in
                // appsReloadQueued; it now runs once, and the flag is cleared before it starts.
                m.appsReloading = false;
                if (m.appsReloadQueued) {
                    m.appsReloadQueued = false;
                    m.refreshAppList();
                }
            }
            case 5 -> {
                MainActivity m = ((ActivityRefreshTask) target).activity;
                MainActivity host = m.instance;
                ExtensionRegistry2 registry = m.listenerRegistry;
                // Stops when there is no instance or the activity is finishing or destroyed, so
                // nothing is reloaded on a dead activity.
                if (host == null || m.isFinishing() || m.isDestroyed()) {
                    return;
                }
                PreferenceHelper.setLauncherParams(m.instance, "");
                // The cached theme, icons and wallpaper are cleared before the reloads, so these
                // values are rebuilt and not reused.
                m.cachedTheme = null;
                m.cachedIcons = null;
                m.cachedWallpaper = null;
                m.reloadTheme();
                m.reloadIcons();
                m.reloadDock();
                m.reloadDrawer();
                m.reloadFolders();
                // Listeners are called one type at a time in a fixed order: clocks, then
                // lifecycle, resume, pause and destroy. The desktop is refreshed last.
                for (AnalogClockWidget clock : registry.getListeners(AnalogClockWidget.class)) {
                    AnalogClockWidget.applyTheme(m.instance, clock.clockView);
                }
                for (LifecycleListener listener : registry.getListeners(LifecycleListener.class)) {
                    listener.onLifecycleEvent(m.instance);
                }
                for (ResumeListener listener : registry.getListeners(ResumeListener.class)) {
                    listener.onResumeEvent(m.instance);
                }
                for (PauseListener listener : registry.getListeners(PauseListener.class)) {
                    listener.onPauseEvent(m.instance);
                }
                for (DestroyListener listener : registry.getListeners(DestroyListener.class)) {
                    listener.onDestroyEvent(m.instance);
                }
                m.refreshDesktop();
            }
            case 7 -> {
                SelectionView selectionView = (SelectionView) target;
                // Setting both ends to -1 clears the selection before the redraw.
                selectionView.selectionStart = -1;
                selectionView.selectionEnd = -1;
                selectionView.invalidate();
            }
            case 8 -> {
                ToolPanel e = (ToolPanel) target;
                e.stopMetronome();
                Toast.makeText(e.getContext(), R.string.tl_metronome_no_audio, Toast.LENGTH_LONG).show();
            }
            case 9 -> {
                MinesGame g = (MinesGame) target;
                int n = g.pressedCell;
                // Acts only on a pressed cell (index 0 or above) that is not revealed. It toggles
                // the flag, stamps the time, and gives sound and haptic feedback. Setting
                // pressedCell to -2 marks this press as handled.
                if (n >= 0 && !g.revealed[n]) {
                    g.flagged[n] = !g.flagged[n];
                    g.flagTimes[n] = SystemClock.uptimeMillis();
                    g.playSound(SoundEffect.FLAG);
                    g.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                    g.pressedCell = -2;
                    g.invalidate();
                }
            }
            case 10 -> {
                ((MultiToolView) target).buildMoonView();
            }
            case 12 -> {
                ((PopupWindow) target).dismiss();
            }
            case 13 -> {
                PdfHostView p = (PdfHostView) target;
                // Zoom at or below 1.05 is treated as fit-page, as is a missing renderer or an
                // unmeasured view (width 0). In these cases the detail bitmap is dropped.
                if (p.zoom <= 1.05f || p.renderer == null || p.getWidth() == 0) {
                    // near fit-page zoom or no document: drop the detail bitmap
                    p.detailBitmap = null;
                    p.invalidate();
                    return;
                }
                // Offsets and view size are divided by zoom to give document points. At zoom 2,
                // offsetX 100 and width 1080, the visible span runs from 50 to 590.
                float leftPx = p.offsetX;
                float topPt = p.offsetY / p.zoom;
                float rightPt = (leftPx + p.getWidth()) / p.zoom;
                float bottomPt = (p.offsetY + p.getHeight()) / p.zoom;
                // clip the visible area to the current page
                final int page = p.currentPage();
                float pageLeftPt = p.pageLeft();
                float pageTopPt = p.pageTops[page];
                float pageBottomPt = pageTopPt + (p.pageAspects[page] * p.pageWidth);

                // Intersects the visible span with the current page's box. A page at left 20 and
                // width 500 clips the span 50..590 to 50..520.
                RectF clip = new RectF(Math.max(leftPx / p.zoom, pageLeftPt), Math.max(topPt, pageTopPt), Math.min(rightPt, pageLeftPt + p.pageWidth), Math.min(bottomPt, pageBottomPt));
                // A clip one point wide or high, or less, is not rendered, and the existing detail
                // bitmap is kept.
                if (clip.width() <= 1 || clip.height() <= 1) {
                    return;
                }

                final int w = Geometry.scaledSize(clip.width(), p.zoom, 1);
                final int h = Geometry.scaledSize(clip.height(), p.zoom, 1);
                // Each request takes a new generation number. The renderer, zoom and clip are
                // copied into finals, so the task on the render handler uses this moment's values
                // even if the view scrolls or zooms meanwhile.
                final int revision = ++p.renderGeneration;
                final PdfRenderer document = p.renderer;
                final float scale = p.zoom;
                final RectF finalClip = clip;

                p.renderHandler.post(new PdfPageRenderTask(p, revision, w, h, document, page, scale, finalClip, pageLeftPt, pageTopPt));
            }
            case 15 -> {
                CategoryView cv = (CategoryView) target;
                // Selects the category the view reports as current again.
                cv.select(cv.currentCategory());
            }
            case 17 -> {
                ToolPanelView panel = (ToolPanelView) target;
                JSONArray categories = (JSONArray) panel.thirdSlot;
                // Categories are fetched only when none are loaded, but the phrasebook is reloaded
                // either way, from whatever is present now.
                if (categories == null || categories.length() == 0) {
                    ApiClient.get(panel.getContext(), "phrasebook/categories?lang=" + (String) panel.headerView, new CategoryLoadCallback(panel, (byte) 2));
                }
                panel.reloadPhrasebook();
            }
            case 18 -> {
                AudioPlaybackTask player = (AudioPlaybackTask) target;
                // Blocks the calling thread in the mixing loop until player.running goes false or
                // a write fails. Urgent-audio priority keeps the writes on time.
                Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
                int minBuffer = AudioTrack.getMinBufferSize(player.sampleRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
                AudioTrack track;
                try {
                    // Streams mono 16-bit PCM in low-latency mode. The buffer is at least 1920
                    // bytes, which is four 240-sample blocks.
                    track = new AudioTrack.Builder().setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build()).setAudioFormat(new AudioFormat.Builder().setEncoding(AudioFormat.ENCODING_PCM_16BIT).setSampleRate(player.sampleRate).setChannelMask(AudioFormat.CHANNEL_OUT_MONO).build()).setTransferMode(AudioTrack.MODE_STREAM).setPerformanceMode(AudioTrack.PERFORMANCE_MODE_LOW_LATENCY).setBufferSizeInBytes(Math.max(minBuffer, 1920)).build();
                } catch (UnsupportedOperationException | IllegalArgumentException ex) {
                    // A track that cannot be built, or that is built but not initialized, clears
                    // running and returns without playing.
                    player.running = false;
                    return;
                }
                if (track.getState() != AudioTrack.STATE_INITIALIZED) {
                    track.release();
                    player.running = false;
                    return;
                }
                // Audio is made in 240-sample blocks: mix sums voices as floats on a ±1 scale, and
                // pcm holds the shorts written to the track.
                float[] mix = new float[240];
                short[] pcm = new short[240];
                try {
                    track.play();
                    long sampleCursor = 0;
                    while (player.running) {
                        Arrays.fill(mix, 0f);

                        // The tone is read once per block, so a tone set from another thread takes
                        // effect at a block boundary.
                        ToneSource tone = player.tone;
                        if (tone != null) {
                            tone.fillBuffer(sampleCursor, mix);
                        }

                        // The voice arrays are locked for the whole block, so code that adds or
                        // clears voices under the same lock never sees a half-mixed voice.
                        synchronized (player.voices) {
                            for (int voice = 0; voice < 24; voice++) {
                                short[] samples = player.voices[voice];
                                if (samples == null) {
                                    continue;
                                }
                                int pos = player.positions[voice];
                                float gain = player.gains[voice];
                                float fade = player.fadeSteps[voice];
                                // A voice's delay is used up 240 samples per block. With a delay
                                // of 500, the voice is silent for two blocks and starts at index
                                // 20 of the third.
                                int start = Math.min(player.delays[voice], 240);
                                player.delays[voice] -= start;
                                for (int i = start; i < 240 && pos < samples.length; i++) {
                                    // Each sample is scaled from 16-bit to ±1 and then by the
                                    // voice gain. With a fade step, gain drops every sample, and
                                    // the voice ends once gain reaches zero: gain 1 with fade 0.01
                                    // ends after 100 samples.
                                    float sample = samples[pos] * gain * (1f / 32768f);
                                    mix[i] += sample;
                                    if (fade > 0) {
                                        gain -= fade;
                                    }
                                    if (fade > 0 && gain <= 0) {
                                        pos = samples.length;
                                    } else {
                                        pos += 1;
                                    }
                                }
                                player.positions[voice] = pos;
                                player.gains[voice] = gain;
                                // A voice that has played out is set to null, so later blocks skip
                                // its slot.
                                if (pos >= samples.length) {
                                    player.voices[voice] = null;
                                }
                            }
                        }
                        // soft-clip above the limit with a tanh knee
                        final float softClipLimit = 0.7f;
                        for (int i = 0; i < 240; i++) {
                            // The mix is attenuated by 0.8, then values past ±0.7 bend toward ±1.
                            // A mix of 1.0 gives 0.8, then 0.7 + 0.3·tanh(0.333) ≈ 0.796, about
                            // 26,100 as a short.
                            float v = mix[i] * 0.8f;
                            if (v > softClipLimit) {
                                v = softClipLimit + (0.3f * (float) Math.tanh((v - softClipLimit) / 0.3f));
                            } else if (v < -softClipLimit) {
                                v = -softClipLimit - (0.3f * (float) Math.tanh((-v - softClipLimit) / 0.3f));
                            }
                            pcm[i] = (short) (v * Short.MAX_VALUE);
                        }

                        // A negative write result means the track failed, so the loop stops and
                        // the finally block shuts it down.
                        if (track.write(pcm, 0, 240) < 0) {
                            break;
                        }
                        sampleCursor += 240;
                    }
                } catch (IllegalStateException ex) {
                    // the track stopped under the loop; it is cleaned up below
                } finally {
                    // However the loop ends, running is cleared and the track is paused, flushed,
                    // stopped and released. An IllegalStateException from stopping is ignored, so
                    // release still runs.
                    player.running = false;
                    try {
                        track.pause();
                        track.flush();
                        track.stop();
                    } catch (IllegalStateException ignored) {
                    }
                    track.release();
                }
            }
            case 19 -> {
                EditText input = (EditText) target;
                // Focus comes first, because the soft keyboard is shown only for a focused view.
                input.requestFocus();
                InputMethodManager imm = (InputMethodManager) input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
                }
            }
            case 20 -> {
                ((PrayerTimesTool) target).refreshTimes();
            }
            case 24 -> {
                ((QrMakerView) target).process();
            }
            case 25 -> {
                RecorderView r = (RecorderView) target;
                Context ctx = r.getContext();
                r.stopPlayback();
                // The file name embeds a date-time with dots in place of colons. Locale.US keeps
                // the digits ASCII whatever the device locale.
                String name = ctx.getString(R.string.ap_recorder_file_name, new SimpleDateFormat("yyyy-MM-dd HH.mm.ss", Locale.US).format(new Date())) + ".m4a";
                File out = new File(r.directory, name);
                // From API 31 the recorder takes the application context; older releases use the
                // no-argument constructor.
                final MediaRecorder recorder = Build.VERSION.SDK_INT >= 31 ? new MediaRecorder(ctx.getApplicationContext()) : new MediaRecorder();
                try {
                    // The setters run in the order MediaRecorder requires: audio source, output
                    // format, encoder settings, output file, then prepare and start.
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
                    // On any setup failure the recorder is released, the partial file is deleted
                    // and a toast is shown. No recording state is published.
                    recorder.release();
                    out.delete();
                    Toast.makeText(ctx, R.string.ap_recorder_failed, Toast.LENGTH_LONG).show();
                    return;
                }
                AudioRecorderState state = new AudioRecorderState();
                state.recorder = recorder;
                state.file = out;
                state.startTime = SystemClock.elapsedRealtime();
                // The state is stored in a static field, so the active recording is shared by
                // every RecorderView.
                RecorderView.active = state;
                ((ToolActivity) r.getContext()).setRecording(true);
                r.updateUi();
            }
            case 26 -> {
                ((PlayerPresenter) target).update();
            }
            case 27 -> {
                MediaPlayer player = (MediaPlayer) target;
                try {
                    // Any exception from reset is ignored, so release always runs.
                    player.reset();
                } catch (Exception ignored) {
                }
                player.release();
            }
            case 28 -> {
                DownloadDialogHolder downloadDialogHolder = (DownloadDialogHolder) target;
                Dialog dialog = downloadDialogHolder.dialog;
                // The dialog is dismissed only if it exists and is showing; the failure toast
                // appears either way.
                if (dialog != null && dialog.isShowing()) {
                    DialogUtils.dismissDialog(downloadDialogHolder.dialog);
                }
                ToastMaker.makeText(downloadDialogHolder.context, R.string.failed_to_download_audio, Toast.LENGTH_SHORT).show();
            }
            case 11 -> {
                ((TaskRunner2) target).update();
            }
            case 14 -> {
                ((RenderRefresher) target).refresh();
            }
            case 23 -> {
                ((WorkerTask) target).process();
            }
            default -> {
                RingtoneItem item = (RingtoneItem) target;
                HttpURLConnection conn = null;
                try {
                    // POSTs the JSON {"id": "<item id>"} to the server base URL with ringtones-api
                    // appended. The id is sent as a string.
                    URL url = new URL(FileExplorerApp.getInstance().getString(R.string.server_base_url) + "ringtones-api");
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("POST");
                    conn.setRequestProperty("Content-Type", "application/json");
                    conn.setDoOutput(true);

                    String jsonPayload = new JSONObject().put("id", String.valueOf(item.id)).toString();
                    try (OutputStream os = conn.getOutputStream()) {
                        byte[] input = jsonPayload.getBytes(StandardCharsets.UTF_8);
                        os.write(input, 0, input.length);
                    }

                    // Reading the response code completes the exchange; the code itself is not
                    // used.
                    conn.getResponseCode();
                } catch (Exception e) {
                    // Any failure, from the network or from JSON, is logged and swallowed, and the
                    // finally block disconnects any opened connection.
                    AppLog.logException("RingtoneAdapter", e);
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }
    }

}
