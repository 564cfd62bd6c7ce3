/*
 * Drives the phrasebook tool against the local server, which is started once on port 8089 for the
 * class. Two recursive helpers collect the views of a type and their texts, and are used to find
 * phrase rows, category chips, the search field and speak buttons. One test walks through
 * categories, search that ignores case and accents, and text to speech. The other shows that saved
 * source and target languages are corrected so they never match, and that picking the source as
 * target swaps them.
 */
package com.mh.xiaomilauncher.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.HomeTest;

import java.util.ArrayList;
import java.util.Locale;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import server.LocalServer;
import unnamed.IconKind;
import unnamed.ToolPanelView;

/** The phrasebook from its tile, against the local server: categories, search, speech and the language rule. */
@RunWith(RobolectricTestRunner.class)
public class Tools14PhrasebookTest {

    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.start(8089, LocalServer.dataDir());
    }

    /**
     * Depth-first walk that adds a view before its children, so out follows the layout order.
     */
    static void views(View view, Class<?> type, ArrayList<View> out) {
        if (type.isInstance(view)) out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) views(((ViewGroup) view).getChildAt(i), type, out);
        }
    }

    /**
     * Collects the text of every TextView under root, root included, for contains checks.
     */
    static ArrayList<String> texts(View root) {
        ArrayList<View> found = new ArrayList<>();
        views(root, TextView.class, found);
        ArrayList<String> out = new ArrayList<>();
        for (View v : found) out.add(((TextView) v).getText().toString());
        return out;
    }

    static ToolPanelView open() throws InterruptedException {
        ToolPanelView book = (ToolPanelView) Tools15bQrTest.openFromTile(IconKind.PHRASEBOOK).page;
        // Phrases load from the server in the background, so opening waits for the result list.
        HomeTest.await(() -> book.resultsContainer != null);
        return book;
    }

    @Test
    public void phrasesOfACategoryAreSearchedAndSpoken() throws Exception {
        // Marks Spanish as available in Robolectric's speech shadow so the page can speak it.
        ShadowTextToSpeech.addLanguageAvailability(new Locale("es"));
        ToolPanelView book = open();
        // English to Spanish, "greetings" first: three phrases, each with its English source.
        assertEquals(3, book.resultsContainer.getChildCount());
        assertTrue(texts(book.resultsContainer).containsAll(java.util.List.of("Hola", "Hello", "Gracias")));

        ArrayList<String> chips = texts((View) book.container);
        assertTrue(chips.contains("Travel"));
        ArrayList<View> all = new ArrayList<>();
        views((View) book.container, TextView.class, all);
        // The Travel chip is found by its text and clicked; break stops after the first match.
        for (View v : all) if ("Travel".contentEquals(((TextView) v).getText())) { v.performClick(); break; }
        // The new category loads in the background, so the test waits for one of its phrases.
        HomeTest.await(() -> book.resultsContainer != null && texts(book.resultsContainer).contains("Un billete, por favor"));
        assertEquals(2, book.resultsContainer.getChildCount());

        // The speech engine reports ready: the Spanish speak buttons show.
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);

        // Case and accents are ignored: "DONDE" finds "¿Dónde está la estación?".
        ArrayList<View> fields = new ArrayList<>();
        views((View) book.container, EditText.class, fields);
        ((EditText) fields.get(0)).setText("DONDE");
        // The count is checked right after setText, so the filter is applied synchronously.
        assertEquals(1, book.resultsContainer.getChildCount());

        ArrayList<View> speak = new ArrayList<>();
        // Speak buttons are found by their content description, not by visible text.
        book.resultsContainer.findViewsWithText(speak, book.getContext().getString(R.string.ap_content_speak), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertEquals(View.VISIBLE, speak.get(0).getVisibility());
        speak.get(0).performClick();
        assertEquals("¿Dónde está la estación?", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
    }

    @Test
    public void sourceAndTargetLanguagesNeverMatch() throws Exception {
        // Stores an unknown source and English as target before the page opens.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("app_phrasebook", 0);
        prefs.edit().putString("from", "xx").putString("to", "en").apply();
        ToolPanelView book = open();
        // An unknown source falls back to English; the target, then equal, becomes Spanish.
        assertEquals("en", book.primaryButton);
        assertEquals("es", book.secondaryButton);
        assertTrue(texts(book.resultsContainer).contains("Hola"));

        // Picking the source's language as the target swaps the two.
        ToolsHubTest.find((android.app.Activity) book.getContext(), book.getContext().getString(R.string.ap_phrase_to) + ":").performClick();
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Item 0 of the picker is the current source language, chosen as the new target.
        shadowOf(picker).clickOnItem(0);
        assertEquals("es", book.primaryButton);
        assertEquals("en", book.secondaryButton);
        // The swap is written back to the preferences, not only shown.
        assertEquals("es", prefs.getString("from", null));
        assertTrue(texts(book.resultsContainer).contains("Hello"));
    }
}
