/*
 * Runs a tool page that trims one picked audio file: it reads the file's waveform peaks in the
 * background, lets the user move the trim edges and choose fade lengths, previews the range with a
 * MediaPlayer, and exports or shares the trimmed clip. The chosen file, trim edges and fades are
 * kept in SharedPreferences, and the peaks are cached in a file under the cache directory. The one
 * current read or export is held in the static activeTask and runs on a single-thread executor. A
 * 50 ms ticker on the main thread polls that task, rebuilds the page when the task's state
 * changes, and stops preview playback at the trim end. rebuildUi recreates every widget from this
 * state, so handlers change the state and then rebuild or refresh labels.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.tools.ToolActivity;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Audio trim tool: waveform, trim range, fades, preview and export of the picked file.
 */
public final class AudioTrimView extends ToolPage {

    // Fade lengths offered per fade row, in ms.
    public static final long[] FADE_OPTIONS_MS = {0, 1000, 2000, 3000};
    /**
     * Shared by every instance and backed by one thread, so peak reads and exports queue up and
     * run one after another, never at the same time.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Holds the keys uri, name, start, end, fade_in and fade_out for the current file, plus
     * peaks_for, which readPeaks compares with uri before it uses the cache.
     */
    public final SharedPreferences prefs;
    public final File cacheDir;
    /**
     * Reused across rebuilds rather than recreated; its listener sends each touch edit to setTrim
     * as a start and end pair.
     */
    public final WaveformView waveView;
    /**
     * On narrow screens both containers are the same body column, so code that clears them checks
     * whether they are the same view first.
     */
    public final LinearLayout topContainer;
    public final LinearLayout bottomContainer;
    /**
     * Bound to the main looper, so tick and every UI change it makes run on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single fixed Runnable, so calling removeCallbacks(ticker) before each post leaves at most
     * one tick pending.
     */
    public final Runnable ticker = this::tick;

    // --- the two async tasks --------------------------------------------------------
    public static TrimStatus activeTask;
    /**
     * Peak values read from the cache; null means there is no usable waveform, and rebuildUi then
     * shows the reading or failed state instead of the editor.
     */
    public float[] peaks;
    /**
     * Trim edges in milliseconds; nudgeTrim keeps 0 <= startMs <= endMs - 100 and endMs <=
     * durationMs.
     */
    public long startMs;
    public long endMs;
    public long durationMs;

    // --- playback -------------------------------------------------------------------
    public MediaPlayer player;
    /**
     * True only between a successful start in togglePlay and the next stopPlayback; the ticker
     * keeps polling while it is set.
     */
    public boolean playing;
    public boolean resumed; // true while the view is shown

    // --- UI refs --------------------------------------------------------------------
    public TextView startLabel;
    public TextView endLabel;
    public TextView lengthLabel;
    public TextView playButton;
    public TextView statusText;
    /**
     * progressBar, statusText and playButton are set to null at the start of each rebuild and set
     * again only in the states that show them, so tick moves the bar only when one exists.
     */
    public ProgressBar progressBar;

    // What the widgets were built for: exporting * 10 + state, or -1.
    public int cacheState = -1;
    // The export to share once it is done.
    public File shareFile;

    public AudioTrimView(ToolActivity activity) {
        super(activity);
        prefs = activity.getSharedPreferences("app_audio_trim", Context.MODE_PRIVATE);
        cacheDir = new File(activity.getCacheDir(), "audio_trim");
        cacheDir.mkdirs();
        waveView = new WaveformView(activity);
        waveView.listener = this::setTrim;

        ScrollView scroll = new ScrollView(activity);
        LinearLayout body = LayoutFactory2.column(activity);
        body.setPadding(dp(16), dp(4), dp(16), dp(24));
        scroll.addView(body);

        if (LayoutFactory2.isWide(activity)) {
            // Wide screens: waveform column left, fades and save right.
            LinearLayout row = LayoutFactory2.row(activity);
            row.setGravity(Gravity.TOP);
            topContainer = LayoutFactory2.column(activity);
            bottomContainer = LayoutFactory2.column(activity);
            // The waveform column has weight 1.3 and the side column 1, so the waveform takes 1.3
            // / 2.3, about 57%, of the row's width.
            row.addView(topContainer, LayoutFactory2.weightParams(1.3f));
            ViewGroup.MarginLayoutParams sideParams = LayoutFactory2.weightParams(1f);
            sideParams.setMarginStart(dp(16));
            row.addView(bottomContainer, sideParams);
            body.addView(row);
        } else {
            // Both names point at one column, so the fade and save cards stack below the waveform.
            topContainer = body;
            bottomContainer = body;
        }
        addView(scroll);

        // Restore the cached waveform, if any.
        readPeaks();
        // Start reading peaks unless they are cached or already being read for this file.
        TrimStatus pending = activeTask;
        // A read starts only when a file is chosen, no cached peaks matched it, and activeTask is
        // not already for this uri; a task for the same file from an earlier instance is reused,
        // and rebuildUi shows its state.
        if (!currentUri().isEmpty() && peaks == null
            && (pending == null || !pending.uri.equals(currentUri()))) {
            loadPeaks();
        } else {
            rebuildUi();
        }
    }

    /**
     * Formats milliseconds as m:ss.t, truncating to tenths, with negative input treated as 0.
     * Example: 83,450 ms gives 834 tenths; 834 / 600 = 1 minute, 834 / 10 % 60 = 23 seconds, 834 %
     * 10 = 4, so the result is 1:23.4.
     */
    public static String formatTime(long ms) {
        long tenths = Math.max(0L, ms) / 100L;
        return String.format(Locale.getDefault(), "%d:%02d.%d",
            tenths / 600L, tenths / 10L % 60L, tenths % 10L);
    }

    /**
     * Stops the ticker and releases the player when the page is hidden; the background task keeps
     * running, and onShow picks up its state again.
     */
    @Override
    public final void onHide() {
        resumed = false;
        handler.removeCallbacks(ticker);
        stopPlayback();
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * Routes picker results by request code: 9701 comes from pickFile and 9702 from the save
     * button's createDocument. An empty list, as from a cancelled picker, does nothing.
     */
    @Override
    public final void onResult(int code, List<Uri> uris) {
        if (uris.isEmpty()) return;
        Uri uri = uris.get(0);
        if (code == 9701) {
            // A new source file was picked.
            stopPlayback();
            // The existing player holds the old file as its data source, so it is released and
            // togglePlay creates a new one.
            if (player != null) {
                player.release();
                player = null;
            }
            if (activeTask != null && !activeTask.exporting
                && activeTask.state == 0) {
                // A read of the previous file is no longer needed.
                activeTask.cancelled = true;
            }
            // Removing start and end makes readPeaks fall back to the whole new file, from 0 to
            // durationMs.
            prefs.edit()
                .putString("uri", uri.toString())
                .putString("name", FormViews.displayName(getContext(), uri))
                .remove("start")
                .remove("end")
                .apply();
            // Clears the old waveform so rebuildUi does not show it while the new file is read.
            peaks = null;
            durationMs = 0;
            loadPeaks();
        } else if (code == 9702) {
            // An export destination was picked.
            exportTrim(uri, null);
        }
    }

    /**
     * Posts a tick at once so any task state change made while the page was hidden appears; tick
     * reposts itself only while a task runs or audio plays.
     */
    @Override
    public final void onShow() {
        resumed = true;
        handler.removeCallbacks(ticker);
        handler.post(ticker);
    }

    /** Read and decode the file's peaks, off the main thread. */
    public final void loadPeaks() {
        String uri = currentUri();
        if (uri.isEmpty()) return;
        if (activeTask != null && activeTask.state == 0
            && !activeTask.cancelled) {
            if (activeTask.exporting || !activeTask.uri.equals(uri)) {
                ToolUtils.toast(getContext(), R.string.tl_audio_trim_busy);
                return;
            }
            // The running task is reading this file: show its progress.
            rebuildUi();
            return;
        }

        Context context = getContext().getApplicationContext();
        // The task is published before the job is queued so that rebuildUi, which runs right
        // after, sees a read in state 0.
        TrimStatus task = new TrimStatus(0, uri);
        activeTask = task;
        File out = new File(cacheDir, "peaks.bin");
        executor.execute(new PeakReadJob(this, context, uri, task, out));
        rebuildUi();
        // The ticker starts here only while the page is shown; otherwise onShow starts it.
        if (resumed) {
            handler.removeCallbacks(ticker);
            handler.postDelayed(ticker, 50);
        }
    }

    // --- peaks cache ----------------------------------------------------------------

    public final void readPeaks() {
        // Loads the peak cache for the current uri and restores the saved trim edges. On a
        // mismatch or an error it leaves peaks null and durationMs at 0.
        String uri = currentUri();
        peaks = null;
        durationMs = 0;
        if (uri.isEmpty()) return;
        // The cache file holds the peaks of one file at a time, and it is used only when peaks_for
        // names the current uri.
        if (!uri.equals(prefs.getString("peaks_for", ""))) return;
        // The layout matches savePeaks: a long duration, an int count, then count floats. A file
        // that ends early throws EOFException, which is an IOException, so it counts as no cache.
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(
            new FileInputStream(new File(cacheDir, "peaks.bin"))))) {
            long duration = in.readLong();
            int count = in.readInt();
            // An out-of-range count returns before peaks is set, so peaks stays null and the trim
            // edges are not restored.
            if (count <= 0 || count > 5_000_000) return; // corrupt or truncated
            float[] data = new float[count];
            for (int i = 0; i < count; i++) data[i] = in.readFloat();
            peaks = data;
            durationMs = duration / 1000;
        } catch (IOException ignored) {
            peaks = null; // no usable cache
            return;
        }
        // Start is clamped into 0..durationMs; an end that is missing, not after start, or past
        // the file becomes durationMs. Example: a saved start of 5,000 and end of 4,000 on a
        // 60,000 ms file give a range of 5,000 to 60,000.
        startMs = Math.max(0, Math.min(prefs.getLong("start", 0), durationMs));
        endMs = prefs.getLong("end", durationMs);
        if (endMs <= startMs || endMs > durationMs) endMs = durationMs;
    }

    /**
     * Writes the peak cache in the layout readPeaks expects. Write errors are ignored, and a file
     * that was cut short then ends early when readPeaks reads it.
     */
    public static void savePeaks(File out, WaveformData waveform) {
        try (DataOutputStream o = new DataOutputStream(new BufferedOutputStream(
            new FileOutputStream(out)))) {
            long duration = waveform.durationMs;
            float[] data = (float[]) waveform.peaks;
            o.writeLong(duration);
            o.writeInt(data.length);
            for (float v : data) o.writeFloat(v);
        } catch (IOException ignored) {
        }
    }

    // --- selection ------------------------------------------------------------------

    /**
     * Adds a labelled row of fade-length options bound to the preference key.
     */
    public final void addFadeRow(int label, LinearLayout parent, String key) {
        Context context = getContext();
        TextView headline = TextViewFactory.text(context, 13, R.color.tg_text_secondary, false);
        headline.setText(label);
        headline.setPadding(dp(4), dp(10), 0, dp(2));
        parent.addView(headline);
        LinearLayout row = LayoutFactory2.row(context);
        // A chip is shown as selected only when its value equals the stored fade, so a stored
        // value outside FADE_OPTIONS_MS leaves no chip selected.
        long current = prefs.getLong(key, 0);
        for (final long ms : FADE_OPTIONS_MS) {
            // A value of 0 shows the off label; other values show whole seconds, so 2000 ms shows
            // as 2.
            String text = ms == 0
                ? context.getString(R.string.tl_audio_trim_off)
                : context.getString(R.string.tl_audio_trim_seconds,
                String.format(Locale.getDefault(), "%d", ms / 1000));
            // A tap saves the value and rebuilds the page, which redraws the chips with the new
            // selection.
            row.addView(ActionButtonFactory.chip(context, text, ms == current,
                v -> setFade(key, ms)));
        }
        parent.addView(row);
    }

    /**
     * Moves one trim edge by deltaMs, clamps it, then copies both edges to the waveform, the
     * labels and the preferences. Playback stops first because the range it plays is changing.
     */
    public final void nudgeTrim(boolean start, long deltaMs) {
        stopPlayback();
        // Start stays within 0..endMs - 100 and end within startMs + 100..durationMs, which keeps
        // a 100 ms gap. Example: with start 0 and end 150, a delta of +100 gives min(50, 100) =
        // 50.
        if (start) startMs = Math.max(0, Math.min(endMs - 100, startMs + deltaMs));
        else endMs = Math.min(durationMs, Math.max(startMs + 100, endMs + deltaMs));
        waveView.startMs = startMs;
        waveView.endMs = endMs;
        waveView.invalidate();
        updateTimeLabels();
        prefs.edit().putLong("start", startMs).putLong("end", endMs).apply();
    }

    /**
     * Only a running export blocks picking; a running read is cancelled by onResult once a new
     * file arrives.
     */
    public final void pickFile() {
        // Changing the file while a save is running is refused.
        if (activeTask != null && activeTask.state == 0
            && activeTask.exporting) {
            ToolUtils.toast(getContext(), R.string.tl_audio_trim_busy);
            return;
        }
        ((ToolActivity) getContext()).launchPicker(
            9701, "audio/*");
    }

    /**
     * Strips the last extension only when the dot is not the first character. So song.mp3 becomes
     * song, a space, the suffix and .m4a, while .mp3 keeps its whole name.
     */
    public final String outputFileName() {
        String name = prefs.getString("name", "Audio");
        int dot = name.lastIndexOf('.');
        return new StringBuilder(dot > 0 ? name.substring(0, dot) : name).append(" ")
            .append(getContext().getString(R.string.tl_audio_trim_file_suffix))
            .append(".m4a").toString();
    }

    // --- views ----------------------------------------------------------------------

    /**
     * Rebuilds the whole page from the current file, the cached peaks and the task state.
     */
    public final void rebuildUi() {
        Context context = getContext();
        // Every child is removed and rebuilt, so the widget fields are reset here and set again
        // only in the states that create them.
        topContainer.removeAllViews();
        if (bottomContainer != topContainer) bottomContainer.removeAllViews();
        progressBar = null;
        statusText = null;
        playButton = null;

        String uri = currentUri();
        TrimStatus task = activeTask;
        // True only while a read of this same file is running; a task for another uri is ignored
        // on this page.
        boolean reading = task != null && !task.exporting
            && task.uri.equals(uri) && task.state == 0;
        // Records which task state these widgets show, for example 0 for a running read, 1 for a
        // finished read, 10 for a running export, 11 for an export in state 1, or -1 for none.
        // tick rebuilds the page when this value changes.
        cacheState = task != null && task.uri.equals(uri)
            ? (task.exporting ? 1 : 0) * 10 + task.state : -1;

        // With no file chosen, only a prompt card and a note are shown, and no widget fields are
        // set.
        if (uri.isEmpty()) {
            LinearLayout emptyState = TextViewFactory.card(context);
            emptyState.setGravity(Gravity.CENTER_HORIZONTAL);
            emptyState.setPadding(dp(16), dp(8), dp(16), dp(20));
            emptyState.addView(LayoutFactory2.emptyState(context,
                context.getString(R.string.tl_audio_trim_empty_title),
                context.getString(R.string.tl_audio_trim_empty_hint)));
            emptyState.addView(TextViewFactory.button(context,
                context.getString(R.string.tl_audio_trim_choose),
                v -> pickFile()));
            topContainer.addView(emptyState);
            topContainer.addView(TextViewFactory.note(context, context.getString(R.string.tl_audio_trim_note)));
            return;
        }

        // --- change row --------------------------------------------------------------
        LinearLayout changeRow = TextViewFactory.card(context);
        changeRow.setOrientation(LinearLayout.HORIZONTAL);
        changeRow.setGravity(Gravity.CENTER_VERTICAL);
        changeRow.setPadding(dp(16), dp(12), dp(12), dp(12));
        LinearLayout fileColumn = LayoutFactory2.column(context);
        TextView fileName = TextViewFactory.text(context, 16, R.color.tg_text_primary, true);
        fileName.setText(prefs.getString("name", ""));
        fileName.setMaxLines(2);
        fileName.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        fileColumn.addView(fileName);
        TextView duration = TextViewFactory.text(context, 13, R.color.tg_text_secondary, false);
        duration.setText(durationMs > 0 ? formatTime(durationMs) : "");
        fileColumn.addView(duration);
        changeRow.addView(fileColumn, LayoutFactory2.weightParams(1f));
        TextView changeButton = LayoutFactory2.secondaryButton(context,
            context.getString(R.string.tl_audio_trim_change),
            v -> pickFile());
        LayoutFactory2.styleSecondary(changeButton);
        changeRow.addView(changeButton);
        topContainer.addView(changeRow);

        // --- trim body ---------------------------------------------------------------
        LinearLayout trim = TextViewFactory.card(context);
        trim.setPadding(dp(12), dp(12), dp(12), dp(12));
        // The full editor needs peaks and no read in progress; otherwise the trim card shows the
        // read's progress, or the failure with a retry button.
        if (!reading && peaks != null) {
            // waveView still belongs to the previous trim card, which removeAllViews dropped
            // without emptying, and adding a view that already has a parent throws
            // IllegalStateException.
            if (waveView.getParent() != null) {
                ((ViewGroup) waveView.getParent()).removeView(waveView);
            }
            waveView.peaks = peaks;
            waveView.durationMs = durationMs;
            // maxPeak becomes the largest peak with a floor of 0.05; for example, peaks that are
            // all 0.01 give 0.05.
            waveView.maxPeak = 0.05f;
            if (peaks != null) {
                for (float peak : peaks) {
                    waveView.maxPeak = Math.max(waveView.maxPeak, peak);
                }
            }
            waveView.invalidate();
            waveView.startMs = startMs;
            waveView.endMs = endMs;
            waveView.invalidate();
            trim.addView(waveView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, dp(150)));
            // The labels are kept in fields so updateTimeLabels can refresh them after each nudge
            // without a rebuild.
            startLabel = addTimeAdjuster(trim, R.string.tl_audio_trim_start, true);
            endLabel = addTimeAdjuster(trim, R.string.tl_audio_trim_end, false);
            lengthLabel = TextViewFactory.addRow(trim,
                context.getString(R.string.tl_audio_trim_length));
            topContainer.addView(trim);

            playButton = TextViewFactory.button(context, "",
                v -> togglePlay());
            playButton.setMinHeight(dp(52));
            topContainer.addView(playButton, LayoutFactory2.marginParams(context, -1, -2, 0, 8, 0, 4));

            // --- fades ---------------------------------------------------------------
            bottomContainer.addView(TextViewFactory.header(context, context.getString(R.string.tl_audio_trim_fades)));
            LinearLayout fadeBody = TextViewFactory.card(context);
            fadeBody.setPadding(dp(16), dp(4), dp(16), dp(12));
            addFadeRow(R.string.tl_audio_trim_fade_in, fadeBody,
                "fade_in");
            addFadeRow(R.string.tl_audio_trim_fade_out, fadeBody,
                "fade_out");
            bottomContainer.addView(fadeBody);

            // --- save ----------------------------------------------------------------
            LinearLayout saveBody = TextViewFactory.card(context);
            saveBody.setPadding(dp(16), dp(14), dp(16), dp(14));
            // Also requires a matching uri, so a finished export's result stays visible only for
            // the file it came from.
            boolean exporting = task != null && task.exporting && task.uri.equals(uri);
            // A running export shows its progress in thousandths, and a cancel button that flags
            // the task and disables itself so it cannot be pressed twice.
            if (exporting && task.state == 0) {
                statusText = TextViewFactory.text(context, 14, R.color.tg_text_primary, false);
                statusText.setText(R.string.tl_audio_trim_saving);
                saveBody.addView(statusText);
                progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
                progressBar.setMax(1000);
                progressBar.setProgress(Math.round(task.progress * 1000));
                progressBar.setProgressTintList(ColorStateList.valueOf(context.getColor(R.color.tg_accent)));
                saveBody.addView(progressBar,
                    LayoutFactory2.marginParams(context, -1, -2, 0, 8, 4, 4));
                TextView cancelButton = LayoutFactory2.secondaryButton(context,
                    context.getString(android.R.string.cancel),
                    v -> { task.cancelled = true; v.setEnabled(false); });
                LayoutFactory2.styleSecondary(cancelButton);
                saveBody.addView(cancelButton, LayoutFactory2.marginParams(context, -2, -2, 0, 8, 0, 0));
            } else {
                if (exporting) {
                    // Tell a lossless save from a re-encode.
                    TextView status = TextViewFactory.text(context, 15, R.color.tg_text_primary, true);
                    // State 1 means success; any other finished state shows the failure message.
                    if (task.state == 1) {
                        status.setText(task.lossless
                            ? R.string.tl_audio_trim_saved_lossless
                            : R.string.tl_audio_trim_saved);
                        status.setTextColor(NightModeUtil.isDarkMode(context) ? 0xFF5BD37A : 0xFF2E7D32);
                    } else {
                        status.setText(R.string.tl_audio_trim_save_failed);
                        status.setTextColor(0xFFE53935);
                    }
                    status.setPadding(0, 0, 0, dp(10));
                    saveBody.addView(status);
                }
                LinearLayout actions = LayoutFactory2.row(context);
                // Save opens a document picker with code 9702, and its result goes through
                // onResult to exportTrim.
                actions.addView(TextViewFactory.button(context,
                        context.getString(R.string.tl_audio_trim_save),
                        v -> ((ToolActivity) getContext()).createDocument(outputFileName(), 9702, "audio/mp4")),
                    LayoutFactory2.weightParams(1.4f));
                TextView shareButton = LayoutFactory2.secondaryButton(context,
                    context.getString(R.string.tl_audio_trim_share),
                    v -> share());
                LayoutFactory2.styleSecondary(shareButton);
                ViewGroup.MarginLayoutParams shareParams = LayoutFactory2.weightParams(1f);
                shareParams.setMarginStart(dp(8));
                actions.addView(shareButton, shareParams);
                saveBody.addView(actions);
            }
            bottomContainer.addView(saveBody);
            bottomContainer.addView(TextViewFactory.note(context, context.getString(R.string.tl_audio_trim_note)));

            // The labels are filled only after the widgets exist, since both updates skip fields
            // that are null.
            updateTimeLabels();
            updatePlayLabel();
        } else {
            statusText = TextViewFactory.text(context, 14, R.color.tg_text_primary, false);
            statusText.setText(reading
                ? R.string.tl_audio_trim_reading
                : R.string.tl_audio_trim_failed_read);
            // Not reading and no peaks means the read failed or no matching cache was found.
            if (!reading) statusText.setTextColor(0xFFE53935);
            trim.addView(statusText);
            if (reading) {
                progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
                progressBar.setMax(1000);
                // task is not null here because reading requires it; its progress in the range
                // 0..1 maps onto 0..1000.
                progressBar.setProgress(Math.round(task.progress * 1000));
                progressBar.setProgressTintList(ColorStateList.valueOf(context.getColor(R.color.tg_accent)));
                trim.addView(progressBar,
                    LayoutFactory2.marginParams(context, -1, -2, 0, 8, 0, 4));
            } else {
                TextView retryButton = LayoutFactory2.secondaryButton(context,
                    context.getString(R.string.tl_audio_trim_try_again),
                    v -> loadPeaks());
                LayoutFactory2.styleSecondary(retryButton);
                trim.addView(retryButton,
                    LayoutFactory2.marginParams(context, -2, -2, 0, 8, 0, 0));
            }
            topContainer.addView(trim);
            topContainer.addView(TextViewFactory.note(context, context.getString(R.string.tl_audio_trim_note)));
        }
    }

    /**
     * Does nothing before the play button exists, for example while a read is running.
     */
    public final void updatePlayLabel() {
        if (playButton == null) return;
        Context context = getContext();
        playButton.setText(playing
            ? "■  " + context.getString(R.string.tl_audio_trim_stop)
            : "▶  " + context.getString(R.string.tl_audio_trim_play));
    }

    public final void updateTimeLabels() {
        if (startLabel != null && endLabel != null && lengthLabel != null) {
            startLabel.setText(formatTime(startMs));
            endLabel.setText(formatTime(endMs));
            lengthLabel.setText(formatTime(endMs - startMs));
        }
    }

    /**
     * Pauses rather than releases, so togglePlay can reuse the prepared player; errors from
     * pausing a player in the wrong state are ignored. A value of -1 replaces the position that
     * tick otherwise writes.
     */
    public final void stopPlayback() {
        if (playing) {
            if (player != null) {
                try {
                    player.pause();
                } catch (IllegalStateException ignored) {
                }
            }
        }
        playing = false;
        waveView.playPositionMs = -1L;
        waveView.invalidate();
        updatePlayLabel();
    }

    /**
     * Stops the ticker and releases the player; activeTask is static, and its job keeps running on
     * the executor.
     */
    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(ticker);
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * Adds a row with a label, earlier/later buttons and a value field; returns the value field.
     */
    public final TextView addTimeAdjuster(LinearLayout parent, int label, final boolean isStart) {
        Context context = getContext();
        LinearLayout row = LayoutFactory2.row(context);
        row.setPadding(0, dp(4), 0, 0);

        TextView name = TextViewFactory.text(context, 15, R.color.tg_text_secondary, false);
        name.setText(label);
        row.addView(name, LayoutFactory2.weightParams(1f));

        // Each button moves the edge by 100 ms through nudgeTrim, which applies the clamps.
        row.addView(FormViews.iconButton(context, "−",
            context.getString(R.string.tl_audio_trim_earlier),
            v -> nudgeTrim(isStart, -100)));

        TextView value = TextViewFactory.text(context, 15, R.color.tg_text_primary, true);
        value.setGravity(Gravity.CENTER);
        value.setMinWidth(dp(76));
        row.addView(value);

        row.addView(FormViews.iconButton(context, "+",
            context.getString(R.string.tl_audio_trim_later),
            v -> nudgeTrim(isStart, 100)));

        parent.addView(row);
        // The returned value label stays empty until updateTimeLabels fills it.
        return value;
    }

    // --- export ---------------------------------------------------------------------

    public final String currentUri() {
        // An empty string means no file has been picked, and callers test it with isEmpty.
        return prefs.getString("uri", "");
    }

    /**
     * Starts an export of the current range to either a picked Uri or a file; each caller here
     * passes only one of the two.
     */
    public final void exportTrim(Uri output, File outPath) {
        // Any running task, whether a read or an export, blocks a new export.
        if (activeTask != null && activeTask.state == 0) {
            ToolUtils.toast(getContext(), R.string.tl_audio_trim_busy);
            return;
        }
        stopPlayback();
        String input = currentUri();
        Context app = getContext().getApplicationContext();
        // Multiplying by 1000 turns milliseconds into microseconds for the job.
        long start = startMs * 1000L;
        long end = endMs * 1000L;
        long fadeIn = prefs.getLong("fade_in", 0) * 1000L;
        long fadeOut = prefs.getLong("fade_out", 0) * 1000L;
        // Each fade may take at most a third of the clip.
        long span = (end - start) / 3L;

        TrimStatus task = new TrimStatus(1, input);
        activeTask = task;
        // With no outPath, the same cache file is reused for every export.
        File out = outPath != null ? outPath
            : new File(app.getCacheDir(), "audio_trim_out.m4a");
        Analytics.logEvent("tool_audio_trim_save");
        executor.execute(new TrimExportJob(this, app, input, start, end,
            Math.min(fadeIn, span), Math.min(fadeOut, span), out, task, output));
        // Unlike loadPeaks, this starts the ticker even when the page is hidden; tick rebuilds the
        // page once the export ends.
        rebuildUi();
        handler.removeCallbacks(ticker);
        handler.postDelayed(ticker, 50);
    }

    /** A touch on the waveform: the moved edge goes through nudgeTrim's clamps. */
    public final void setTrim(long start, long end) {
        // Only one edge moves per call: if start changed, a change to end in the same call is
        // dropped.
        if (start != startMs) nudgeTrim(true, start - startMs);
        else nudgeTrim(false, end - endMs);
    }

    public final void setFade(String key, long ms) {
        prefs.edit().putLong(key, ms).apply();
        rebuildUi();
    }

    /** Plays the file from the trim start; the ticker stops it at the trim end. */
    public final void togglePlay() {
        if (playing) {
            stopPlayback();
            return;
        }
        try {
            // The player is created and prepared once per file and kept until a new file, onHide
            // or a detach releases it.
            if (player == null) {
                player = new MediaPlayer();
                player.setDataSource(getContext(), Uri.parse(currentUri()));
                player.prepare();
            }
            player.seekTo((int) startMs);
            player.start();
            playing = true;
        } catch (IOException | RuntimeException e) {
            ToolUtils.toast(getContext(), R.string.tl_audio_trim_failed_read);
            return;
        }
        updatePlayLabel();
        handler.removeCallbacks(ticker);
        handler.post(ticker);
    }

    /** Exports to a share file and offers it once saved. */
    public final void share() {
        File file = ((ToolActivity) getContext()).getShareFile(outputFileName());
        // exportTrim returns early without replacing activeTask when it is busy, so comparing the
        // task before and after shows whether the export started.
        TrimStatus before = activeTask;
        exportTrim(null, file);
        // tick shares this file when the export ends in state 1, and clears it on any ending.
        if (activeTask != before) shareFile = file;
    }

    /**
     * Runs while a task runs or audio plays: shows the task's progress, rebuilds the page when the
     * task's state changes, and stops playback at the trim end.
     */
    public final void tick() {
        // Removing first keeps a single pending tick, however tick was reached.
        handler.removeCallbacks(ticker);
        TrimStatus task = activeTask;
        if (task != null && task.uri.equals(currentUri())) {
            // A state that differs from cacheState triggers a full rebuild; otherwise only the
            // progress bar moves.
            if ((task.exporting ? 1 : 0) * 10 + task.state != cacheState) {
                // A read that reached state 1 is followed by readPeaks, so the rebuild can show
                // the cached waveform.
                if (!task.exporting && task.state == 1) readPeaks();
                rebuildUi();
                if (task.exporting && task.state != 0 && shareFile != null) {
                    if (task.state == 1) {
                        ToolActivity activity = (ToolActivity) getContext();
                        ToolUtils.shareFile(activity, activity.getShareUri(shareFile), "audio/mp4");
                    }
                    shareFile = null;
                }
            } else if (progressBar != null) {
                progressBar.setProgress(Math.round(task.progress * 1000));
            }
        }
        if (playing && player != null) {
            long position = player.getCurrentPosition();
            // Playback stops at the first tick at or past endMs. For example, with endMs at 12,000
            // it can run up to about 50 ms beyond that.
            if (position >= endMs) {
                stopPlayback();
            } else {
                waveView.playPositionMs = position;
                waveView.invalidate();
            }
        }
        // Polling continues every 50 ms only while a task is still running or audio is playing.
        if ((task != null && task.state == 0) || playing) handler.postDelayed(ticker, 50);
    }
}
