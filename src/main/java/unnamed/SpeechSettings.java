/*
 * Builds a scrolling column with a text input, a play/stop button, a voice chooser, speed and
 * pitch sliders and a card that shows the text being spoken. The engine is created in the
 * constructor, and a successful init leads to onSpeechReady, which picks the saved voice, applies
 * the saved rate and registers a progress listener. The listener's callbacks go through run, which
 * drives mark while speaking and stopSpeaking when done. state and ready together decide what
 * toggle, mark and updateControls do.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.speech.tts.Voice;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.tools.ToolActivity;

import java.util.ArrayList;

/**
 * Read aloud: the typed text is spoken by the system voice, with the spoken words marked and kept
 * in view. Voice, speed and pitch are kept in "tool_read_aloud".
 */
public final class SpeechSettings extends ToolPage {
    /**
     * Holds the voice name under "voice" and floats under "speed" and "pitch"; a missing float
     * reads as 1.0.
     */
    public final SharedPreferences prefs;
    public final EditText textInput;
    public final LinearLayout container;
    public final TextView textView;
    public final TextView playButton;
    public TextToSpeech tts;
    /** 0 idle or not ready, 1 speaking. */
    public int state;
    /**
     * Set only by onSpeechReady; until then the play button is disabled and toggle and chooseVoice
     * do nothing.
     */
    public boolean ready;
    /**
     * While true, edits to the input do not stop the current speech.
     */
    public boolean settingText;

    public SpeechSettings(ToolActivity activity) {
        super(activity);
        prefs = activity.getSharedPreferences("tool_read_aloud", 0);
        LinearLayout column = TextViewFactory.container(activity);
        column.setPadding(dp(16f), 0, dp(16f), dp(16f));
        textInput = ActionButtonFactory.input(activity, activity.getString(R.string.tl_read_aloud_hint), true);
        ActionButtonFactory.watchText(textInput, text -> {
            if (!settingText) stopSpeaking();
        });
        column.addView(textInput, new LinearLayout.LayoutParams(-1, -2));
        playButton = TextViewFactory.button(activity, "", v -> toggle());
        column.addView(playButton);
        column.addView(TextViewFactory.button(activity, activity.getString(R.string.tl_read_aloud_voice), v -> chooseVoice()));
        column.addView(slider(R.string.tl_read_aloud_speed, "speed"));
        column.addView(slider(R.string.tl_read_aloud_pitch, "pitch"));
        container = TextViewFactory.card(activity);
        textView = TextViewFactory.text(activity, 18f, R.color.tg_text_primary, false);
        container.addView(textView);
        column.addView(container);
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(column);
        addView(scroll);
        // A failed init posts nothing, so ready stays false and the page stays unable to play.
        tts = new TextToSpeech(activity, status -> {
            if (status == TextToSpeech.SUCCESS) run(new TaskRunnable(this, tts, (byte) 17));
        });
        updateControls();
    }

    public LinearLayout slider(int label, String key) {
        LinearLayout box = TextViewFactory.container(getContext());
        box.addView(TextViewFactory.note(getContext(), getContext().getString(label)));
        SeekBar bar = new SeekBar(getContext());
        bar.setMax(150);
        // The inverse of the slider's mapping: a saved 1.0 gives progress 50 and 2.0 gives 150; a
        // value below 0.5 gives a negative progress, which the SeekBar clamps to 0.
        bar.setProgress(Math.round((getFloat(key) - 0.5f) * 100f));
        bar.setOnSeekBarChangeListener(new SpeechRateUpdater(this, key));
        box.addView(bar);
        return box;
    }

    public float getFloat(String key) {
        return prefs.getFloat(key, 1.0f);
    }

    /** Runs r on the UI thread while the page's screen is open. */
    public void run(Runnable r) {
        ToolActivity activity = (ToolActivity) getContext();
        // Posts are dropped once the activity is finishing or destroyed, so late engine callbacks
        // do not touch a closed screen.
        if (!activity.isFinishing() && !activity.isDestroyed()) activity.runOnUiThread(r);
    }

    public void onSpeechReady(TextToSpeech speech) {
        ready = true;
        String name = prefs.getString("voice", "");
        Voice chosen = null;
        if (!name.isEmpty() && speech.getVoices() != null) {
            // The loop keeps the last voice whose name matches; an empty or unmatched name falls
            // back to the default voice.
            for (Voice voice : speech.getVoices()) if (voice.getName().equals(name)) chosen = voice;
        }
        speech.setVoice(chosen != null ? chosen : speech.getDefaultVoice());
        // Runs directly the same task that a speed slider change posts.
        new TaskRunnable(new SpeechRateUpdater(this, "speed"), speech, (byte) 18).run();
        speech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String id) {
            }

            @Override
            public void onDone(String id) {
                // Only the utterance toggle starts, with id "text", ends the run; onError ends it
                // the same way, so the button returns to Play.
                if ("text".equals(id)) run(() -> stopSpeaking());
            }

            @Override
            public void onError(String id) {
                onDone(id);
            }

            @Override
            public void onRangeStart(String id, int start, int end, int frame) {
                if ("text".equals(id)) run(() -> mark(start, end));
            }
        });
        updateControls();
    }

    public void chooseVoice() {
        if (!ready) return;
        ArrayList<Voice> voices = new ArrayList<>();
        if (tts.getVoices() != null) voices.addAll(tts.getVoices());
        // Slot 0 is the default-voice entry, so a dialog index i + 1 stands for voices.get(i).
        String[] names = new String[voices.size() + 1];
        names[0] = getContext().getString(R.string.tl_read_aloud_default_voice);
        for (int i = 0; i < voices.size(); i++) names[i + 1] = voices.get(i).getName();
        new AlertDialog.Builder(getContext()).setItems(names, new DialogActionHandler(this, voices, tts, (byte) 8)).show();
    }

    /** Marks the spoken range of the shown text and scrolls it into view. */
    public void mark(int start, int end) {
        CharSequence text = textView.getText();
        // Ranges that arrive after a stop, or that reach past the shown text (for example 8..12 on
        // a 10-character text), are ignored.
        if (state != 1 || end > text.length()) return;
        // A fresh plain copy drops the previous mark, so only one range is highlighted at a time.
        SpannableString marked = new SpannableString(text.toString());
        // The mask keeps the accent's colour and caps its alpha: an opaque accent becomes alpha
        // 0x55, so the text stays readable.
        marked.setSpan(new BackgroundColorSpan(getContext().getColor(R.color.tg_accent) & 0x55FFFFFF), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(marked);
        post(new TaskRunnable(this, new int[]{start, end}, (byte) 16));
    }

    public void toggle() {
        if (state == 1) {
            stopSpeaking();
            return;
        }
        String text = textInput.getText().toString().trim();
        // An empty or all-blank input, or an engine that is not ready, leaves state at 0 and
        // nothing is spoken.
        if (!ready || text.isEmpty()) return;
        state = 1;
        // The card shows exactly the trimmed string that is spoken, so the engine's range offsets
        // index into it.
        textView.setText(text);
        // QUEUE_FLUSH drops anything still queued or speaking before this text starts.
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, "text");
        ((ToolActivity) getContext()).keepScreenOn(true);
        updateControls();
    }

    public void stopSpeaking() {
        // The engine is stopped only while speaking, but state is reset in every case, so this may
        // also be called when idle.
        if (state == 1 && tts != null) tts.stop();
        state = 0;
        // Setting the text back as a plain string removes the highlight span.
        textView.setText(textView.getText().toString());
        ((ToolActivity) getContext()).keepScreenOn(false);
        updateControls();
    }

    public void updateControls() {
        playButton.setText(state == 1 ? R.string.tl_read_aloud_stop : R.string.tl_read_aloud_play);
        playButton.setEnabled(ready);
    }

    @Override
    public void onHide() {
        stopSpeaking();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The engine is shut down on detach; the field is not cleared.
        if (tts != null) tts.shutdown();
    }
}
