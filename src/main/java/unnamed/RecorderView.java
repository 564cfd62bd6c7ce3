/*
 * Builds the recorder page as a scrolling column: a timer, a level meter, record and pause
 * buttons, and a list of the .m4a files in the recordings folder under the app's files directory.
 * The recording under way lives in the static active field, which updateUi, the level meter and
 * stop all read. stop clears it, saves the length under "len:" plus the file name, and rebuilds
 * the list. Playback keeps one MediaPlayer, released by stopPlayback before each new play, on
 * completion and when the page hides.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.tools.ToolActivity;

import java.io.File;
import java.util.Arrays;
import java.util.Locale;

/**
 * Voice recorder: records from the microphone into m4a files (WidgetRunnable 25), pauses and
 * resumes (RecordingToggleListener 0), lists the recordings with their lengths ("len:" + name in
 * prefs), plays one, and shares, renames or deletes it from its menu (DialogActionHandler 9).
 */
public final class RecorderView extends ToolPage {
    /** The recording under way, if any. */
    public static AudioRecorderState active;

    public final SharedPreferences prefs;
    public final File directory;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final TaskRunnable3 ticker;
    public final TextView timerText;
    public final View levelView;
    public final TextView recordButton;
    public final TextView pauseButton;
    public final LinearLayout list;
    public MediaPlayer mediaPlayer;
    public File currentFile;
    public ProgressBar playbackBar;
    public TextView playbackText;

    public RecorderView(ToolActivity activity) {
        super(activity);
        prefs = activity.getSharedPreferences("app_recorder", 0);
        directory = new File(activity.getFilesDir(), "recordings");
        // Created up front so that listFiles in recordings finds a directory.
        directory.mkdirs();
        LinearLayout column = TextViewFactory.container(activity);
        column.setPadding(dp(16f), 0, dp(16f), dp(16f));
        timerText = TextViewFactory.text(activity, 40f, R.color.tg_text_primary, true);
        timerText.setGravity(Gravity.CENTER);
        timerText.setText(formatDuration(0L));
        column.addView(timerText);
        levelView = new View(activity) {
            final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

            @Override
            protected void onDraw(Canvas canvas) {
                AudioRecorderState state = active;
                if (state == null) return;
                paint.setColor(getContext().getColor(R.color.tg_accent));
                // One bar per stored level. Reading from levelIndex and wrapping round the array
                // draws the levels in ring order.
                float bar = getWidth() / (float) state.levels.length;
                for (int i = 0; i < state.levels.length; i++) {
                    float level = state.levels[(state.levelIndex + i) % state.levels.length];
                    // Each bar is at least 2 dp high, so silence still shows a line, and is
                    // centred vertically.
                    float h = Math.max(dp(2f), level * getHeight());
                    canvas.drawRect(i * bar + 1, (getHeight() - h) / 2f, (i + 1) * bar - 1, (getHeight() + h) / 2f, paint);
                }
            }
        };
        column.addView(levelView, new LinearLayout.LayoutParams(-1, dp(64f)));
        LinearLayout buttons = TextViewFactory.row(activity, Gravity.CENTER);
        recordButton = TextViewFactory.button(activity, "", new RecordingToggleListener(this, (byte) 1));
        pauseButton = TextViewFactory.outlinedButton(activity, "", new RecordingToggleListener(this, (byte) 0));
        buttons.addView(recordButton);
        buttons.addView(pauseButton);
        column.addView(buttons);
        list = TextViewFactory.container(activity);
        column.addView(list);
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(column);
        addView(scroll);
        ticker = new TaskRunnable3(this, (byte) 4);
        updateUi();
        reloadList();
    }

    /** "1:05" for 65 s; hours when there are any: "1:02:03". */
    public static String formatDuration(long millis) {
        // Negative input counts as 0. 3725000 ms is 3725 s, split into 1 h, 2 min and 5 s:
        // "1:02:05".
        long seconds = Math.max(0L, millis) / 1000L;
        long h = seconds / 3600, m = seconds / 60 % 60, s = seconds % 60;
        return h > 0 ? String.format(Locale.ROOT, "%d:%02d:%02d", h, m, s) : String.format(Locale.ROOT, "%d:%02d", m, s);
    }

    public void updateUi() {
        AudioRecorderState state = active;
        // While active is set, record turns into stop and pause becomes visible, reading resume
        // while paused.
        recordButton.setText(state == null ? R.string.tl_recorder_record : R.string.tl_recorder_stop);
        pauseButton.setVisibility(state == null ? View.GONE : View.VISIBLE);
        pauseButton.setText(state != null && state.paused ? R.string.tl_recorder_resume : R.string.tl_recorder_pause);
        if (state == null) timerText.setText(formatDuration(0L));
        levelView.invalidate();
    }

    /** Ends the recording, keeps its length and lists it. */
    public void stop() {
        AudioRecorderState state = active;
        if (state == null) return;
        // Clearing active first lets updateUi below show the idle state even when stopping fails.
        active = null;
        // The length is read before the recorder is stopped.
        long length = state.elapsedMillis();
        try {
            state.recorder.stop();
        } catch (RuntimeException e) {
            // nothing usable was recorded
            state.file.delete();
        }
        state.recorder.release();
        // The length is kept only if the file survived the stop.
        if (state.file.exists()) prefs.edit().putLong("len:" + state.file.getName(), length).apply();
        ((ToolActivity) getContext()).setRecording(false);
        updateUi();
        reloadList();
    }

    public File[] recordings() {
        File[] files = directory.listFiles((dir, name) -> name.endsWith(".m4a"));
        // listFiles yields null when the directory cannot be listed; an empty array lets
        // reloadList show no cards.
        if (files == null) return new File[0];
        // Sorted newest first by modification time.
        Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        return files;
    }

    public void reloadList() {
        list.removeAllViews();
        for (File file : recordings()) {
            LinearLayout card = TextViewFactory.card(getContext());
            TextView name = TextViewFactory.text(getContext(), 15f, R.color.tg_text_primary, true);
            // Drops the four-character ".m4a" suffix for display.
            name.setText(file.getName().substring(0, file.getName().length() - 4));
            card.addView(name);
            card.addView(TextViewFactory.note(getContext(), formatDuration(prefs.getLong("len:" + file.getName(), 0L))));
            // A tap plays the file; a long press opens the share, rename and delete menu.
            card.setOnClickListener(v -> play(file));
            card.setOnLongClickListener(v -> {
                showMenu(file);
                return true;
            });
            list.addView(card);
        }
    }

    public void showMenu(File file) {
        String[] items = {getContext().getString(R.string.tl_recorder_share), getContext().getString(R.string.tl_recorder_rename),
                getContext().getString(R.string.ap_notes_delete)};
        new AlertDialog.Builder(getContext()).setTitle(file.getName())
                .setItems(items, new DialogActionHandler(this, file, getContext(), (byte) 9)).show();
    }

    /** Asks the new name of file, shown as current. */
    public void rename(File file, String current) {
        EditText field = ActionButtonFactory.input(getContext(), "", false);
        field.setText(current);
        new AlertDialog.Builder(getContext()).setTitle(R.string.tl_recorder_rename).setView(field)
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    String name = field.getText().toString().trim();
                    File target = new File(directory, name + ".m4a");
                    // An empty name, a name already taken or a failed rename closes the dialog
                    // with nothing changed.
                    if (name.isEmpty() || target.exists() || !file.renameTo(target)) return;
                    // The stored length follows the file: renaming "a.m4a" to "memo" moves
                    // "len:a.m4a" to "len:memo.m4a".
                    prefs.edit().putLong("len:" + target.getName(), prefs.getLong("len:" + file.getName(), 0L))
                            .remove("len:" + file.getName()).apply();
                    reloadList();
                })
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    public void play(File file) {
        // Only one player exists at a time: any previous one is released first.
        stopPlayback();
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(file.getPath());
            player.prepare();
            player.start();
        } catch (java.io.IOException | RuntimeException e) {
            // On failure the new player is released and mediaPlayer stays null, since stopPlayback
            // already cleared it.
            player.release();
            Toast.makeText(getContext(), R.string.ap_recorder_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        // When playback completes, the player is released and the file is forgotten.
        player.setOnCompletionListener(p -> stopPlayback());
        mediaPlayer = player;
        currentFile = file;
    }

    public void stopPlayback() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        currentFile = null;
    }

    @Override
    public void onShow() {
        handler.post(ticker);
    }

    @Override
    public void onHide() {
        handler.removeCallbacks(ticker);
        // Hiding stops playback but not a recording in progress, since active stays set.
        stopPlayback();
    }
}
