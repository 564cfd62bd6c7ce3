package unnamed;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.view.View;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The phrasebook's speech engine. buttons and languages are parallel lists: the speak button of a
 * phrase and the language it speaks; a button shows only while a voice for its language exists.
 */
public final class SpeechHelper implements TextToSpeech.OnInitListener {
    public final Context context;
    public final ArrayList<View> buttons = new ArrayList<>();
    public final ArrayList<String> languages = new ArrayList<>();
    public TextToSpeech tts;
    public boolean ready;

    public SpeechHelper(Context context) {
        this.context = context;
    }

    @Override
    public void onInit(int status) {
        ready = status == TextToSpeech.SUCCESS && tts != null;
        for (int i = 0; i < buttons.size(); i++) {
            buttons.get(i).setVisibility(canSpeak(languages.get(i)) ? View.VISIBLE : View.GONE);
        }
    }

    /** False until the engine is ready, and for a language it has no voice for. */
    public boolean canSpeak(String language) {
        return ready && tts != null && tts.isLanguageAvailable(new Locale(language)) >= TextToSpeech.LANG_AVAILABLE;
    }

    public void speak(String text, String language) {
        if (!canSpeak(language)) return;
        tts.setLanguage(new Locale(language));
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, "phrase");
    }

    /** Drops the buttons of the last list. */
    public void release() {
        buttons.clear();
        languages.clear();
    }
}
