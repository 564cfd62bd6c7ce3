/*
 * Covers the flashcard deck from several sides. The first test builds a deck through the page,
 * imports a CSV with quoting, studies both cards with answerCard and checks their boxes, due days
 * and the queue. It then exports the deck and compares the text byte for byte with the import. The
 * second test shows that deleting a card waits for the dialog's OK. The third parses a
 * semicolon-separated text with readCsvRows directly.
 */
package com.mh.xiaomilauncher.tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.File;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import unnamed.FlashCard;
import unnamed.FlashDeck;
import unnamed.FlashcardsPage;

/** Flashcards: a deck, a study session, CSV import and export. */
@RunWith(RobolectricTestRunner.class)
public class FlashcardsTest {

    @Test
    public void importStudyAndExportADeck() throws Exception {
        ToolActivity activity = Robolectric.buildActivity(ToolActivity.class, new Intent().putExtra("tool", "FLASHCARDS")).setup().get();
        FlashcardsPage page = (FlashcardsPage) activity.page;
        // The new deck's name is typed into the field and added with the Add button (ClickActionListener 16).
        ((android.widget.EditText) findEditText(page)).setText("Spanish");
        com.mh.xiaomilauncher.HomeTest.findText(page, page.getText(new Object[0], com.mh.apps.m.launcher.R.string.ap_flash_add)).performClick();
        FlashDeck deck = page.currentDeck();
        File csv = new File(activity.getCacheDir(), "in.csv");
        // The third row quotes a field holding a comma, and a doubled quote inside quotes stands
        // for one quote character.
        Files.write(csv.toPath(), "front,back\nhola,hello\n\"uno, one\",\"say \"\"one\"\"\"\n".getBytes(StandardCharsets.UTF_8));
        page.onResult(0x1069, Collections.singletonList(Uri.fromFile(csv)));
        // Three lines give two cards, because the front,back header is not imported.
        assertEquals(2, deck.cards.size());
        assertEquals("say \"one\"", deck.cards.get(1).back);

        // both cards are due: study them, knowing the first and missing the second once
        page.setScreen(1);
        com.mh.xiaomilauncher.HomeTest.findText(page, page.getText(new Object[]{2}, com.mh.apps.m.launcher.R.string.ap_flash_study_due)).performClick();
        // queue holds card keys that findCard resolves within the deck; an answered card leaves
        // the head, so the next card is read from index 0 again.
        FlashCard first = page.findCard(deck, page.queue.get(0));
        page.answerCard(first, true);
        FlashCard second = page.findCard(deck, page.queue.get(0));
        page.answerCard(second, false);
        // A known card moves to box 2 and is due two days after todayEpoch; a missed card is put
        // in box 1.
        assertEquals(2, first.box);
        assertEquals(FlashcardsPage.todayEpoch() + 2, first.due);
        assertEquals(1, second.box);
        // After both answers one card is still queued.
        assertEquals(1, page.queue.size());

        Uri out = Uri.parse("content://test.docs/out.csv");
        java.io.ByteArrayOutputStream written = new java.io.ByteArrayOutputStream();
        org.robolectric.Shadows.shadowOf(activity.getContentResolver()).registerOutputStream(out, written);
        page.onResult(0x106a, Collections.singletonList(out));
        String exported = written.toString("UTF-8");
        // The export rebuilds the header and the quoting, so it matches the imported text exactly.
        assertEquals("front,back\nhola,hello\n\"uno, one\",\"say \"\"one\"\"\"\n", exported);
    }

    @Test
    public void deletingACardAsksFirst() {
        ToolActivity activity = Robolectric.buildActivity(ToolActivity.class, new Intent().putExtra("tool", "FLASHCARDS")).setup().get();
        FlashcardsPage page = (FlashcardsPage) activity.page;
        ((android.widget.EditText) findEditText(page)).setText("Words");
        com.mh.xiaomilauncher.HomeTest.findText(page, page.getText(new Object[0], com.mh.apps.m.launcher.R.string.ap_flash_add)).performClick();
        FlashDeck deck = page.currentDeck();
        // saveCard with null adds a new card to the deck.
        page.saveCard(deck, null, "sol", "sun");
        page.editCard(deck.cards.get(0));
        // The editor's Delete asks; its OK is DialogActionHandler 5 (remove, save, back to the deck).
        com.mh.xiaomilauncher.HomeTest.findText(page, page.getText(new Object[0], com.mh.apps.m.launcher.R.string.ap_flash_delete)).performClick();
        // The delete click only opens a confirmation, so the card is still there.
        assertEquals(1, deck.cards.size());
        android.app.AlertDialog ask = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ask.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        // The positive button's work is run on the main looper before the deck is checked.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(0, deck.cards.size());
        // After the deletion the page is back on screen 1, the deck.
        assertEquals(1, page.screen);
    }

    @Test
    public void csvRowsWithSemicolonsQuotedBreaksAndCrLf() throws Exception {
        // The input starts with a byte-order mark, uses ; as the separator and CRLF line ends, has
        // a quoted field with a newline, a blank line, and a last row with no line end.
        ArrayList<String[]> rows = FlashcardsPage.readCsvRows(new BufferedReader(new StringReader(
                "\uFEFFa;b\r\n\"two\nlines\";x;extra\r\n\nlast;one")));
        assertArrayEquals(new String[]{"a", "b"}, rows.get(0));
        assertArrayEquals(new String[]{"two\nlines", "x", "extra"}, rows.get(1));
        // A blank line yields a row with one empty field rather than being skipped.
        assertArrayEquals(new String[]{""}, rows.get(2));
        assertArrayEquals(new String[]{"last", "one"}, rows.get(3));
    }

    /**
     * Searches depth-first in child order and returns the first EditText found, or null if none.
     */
    private static android.view.View findEditText(android.view.View view) {
        if (view instanceof android.widget.EditText) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.view.View found = findEditText(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
