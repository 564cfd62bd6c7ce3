/*
 * Tests the read-aloud page. Text typed in the field is spoken through the shadow TextToSpeech.
 * The word being spoken is highlighted, and the page returns to its idle state when the utterance
 * ends. A picked voice is stored in the page's preferences, set on the engine and sampled.
 * Choosing the default stores an empty name and speaks nothing. The open helper finishes engine
 * start-up before either test touches the page.
 */
package com.mh.xiaomilauncher.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;

import com.mh.apps.m.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Locale;

import unnamed.IconKind;
import unnamed.SpeechSettings;

/** Read aloud: typed text is spoken with the spoken words marked; a chosen voice is kept. */
@RunWith(RobolectricTestRunner.class)
public class Tools15eReadAloudTest {

    /**
     * The shadow engine never calls onInit by itself, so the helper reports SUCCESS and then
     * drains the main looper so that anything the page posts after start-up has run.
     */
    static SpeechSettings open() {
        SpeechSettings page = (SpeechSettings) Tools15bQrTest.openFromTile(IconKind.READ_ALOUD).page;
        shadowOf(page.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        ShadowLooper.idleMainLooper();
        return page;
    }

    @Test
    public void typedTextIsReadAndMarked() {
        SpeechSettings page = open();
        page.textInput.setText("Hello world");
        page.playButton.performClick();
        ShadowTextToSpeech tts = shadowOf(page.tts);
        assertEquals("Hello world", tts.getLastSpokenText());
        // While speaking, the play button shows the stop label.
        assertEquals(page.getContext().getString(R.string.tl_read_aloud_stop), page.playButton.getText().toString());

        // The range 6 to 11 is "world" in "Hello world", so the highlight span must cover exactly
        // those characters.
        tts.getUtteranceProgressListener().onRangeStart("text", 6, 11, 0);
        Spanned shown = (Spanned) page.textView.getText();
        BackgroundColorSpan mark = shown.getSpans(0, shown.length(), BackgroundColorSpan.class)[0];
        assertEquals(6, shown.getSpanStart(mark));
        assertEquals(11, shown.getSpanEnd(mark));

        // The page handles onDone on the main thread, so the looper is drained before checking
        // state 0 and the play label.
        tts.getUtteranceProgressListener().onDone("text");
        ShadowLooper.idleMainLooper();
        assertEquals(0, page.state);
        assertEquals(page.getContext().getString(R.string.tl_read_aloud_play), page.playButton.getText().toString());
    }

    @Test
    public void chosenVoiceIsKeptAndSampled() {
        // The voice is added before the page opens so that it is in the list the voice dialog
        // shows, at index 1 after the default at 0.
        ShadowTextToSpeech.addVoice(new Voice("en-x-b", Locale.US, Voice.QUALITY_HIGH, Voice.LATENCY_NORMAL, false, null));
        SpeechSettings page = open();
        Tools15eTimersTest.withText(page, page.getContext().getString(R.string.tl_read_aloud_voice)).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Picking the item saves its name under "voice", switches the engine to that voice and
        // speaks the sample text.
        shadowOf(dialog).clickOnItem(1);
        ShadowLooper.idleMainLooper();
        assertEquals("en-x-b", page.prefs.getString("voice", null));
        assertEquals("en-x-b", shadowOf(page.tts).getCurrentVoice().getName());
        assertEquals(page.getContext().getString(R.string.tl_read_aloud_sample), shadowOf(page.tts).getLastSpokenText());

        // The default voice is stored as "" and gets no sample.
        shadowOf(page.tts).clearLastSpokenText();
        Tools15eTimersTest.withText(page, page.getContext().getString(R.string.tl_read_aloud_voice)).performClick();
        // Item 0 is the default voice.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowLooper.idleMainLooper();
        assertEquals("", page.prefs.getString("voice", null));
        assertNull(shadowOf(page.tts).getLastSpokenText());
    }
}
