/*
 * Builds a one-card deck and checks what the study card shows before and after the answer is
 * revealed. A deck named Spanish is made through the page's text field and Add button. A CSV is
 * imported with onResult, and study starts from screen 1 with one due card. The front word and
 * front label show first; after show-answer and a second of main-looper time, only the back word
 * and back label remain and the tap-to-flip hint is invisible.
 */
package com.mh.xiaomilauncher.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.HomeTest;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.FlashcardsPage;

/** A study card shows its side through ActionRunnable2 9: the front first, the back once flipped. */
@RunWith(RobolectricTestRunner.class)
public class FlashcardFlipTest {

    @Test
    public void showAnswerTurnsTheCardToItsBack() throws Exception {
        ToolActivity activity = Robolectric.buildActivity(ToolActivity.class, new Intent().putExtra("tool", "FLASHCARDS")).setup().get();
        FlashcardsPage page = (FlashcardsPage) activity.page;
        // The first EditText in the page tree is the deck-name field.
        TextView name = (TextView) find(page, android.widget.EditText.class);
        name.setText("Spanish");
        HomeTest.findText(page, page.getText(new Object[0], R.string.ap_flash_add)).performClick();
        File csv = new File(activity.getCacheDir(), "in.csv");
        // The header row front,back is not imported as a card, so this file yields one card.
        Files.write(csv.toPath(), "front,back\nhola,hello\n".getBytes(StandardCharsets.UTF_8));
        page.onResult(0x1069, Collections.singletonList(Uri.fromFile(csv)));
        page.setScreen(1);
        // The button text is the due-count string formatted with 1, so it matches only when
        // exactly one card is due.
        HomeTest.findText(page, page.getText(new Object[]{1}, R.string.ap_flash_study_due)).performClick();
        assertNotNull(HomeTest.findText(page, "hola"));
        assertNotNull(HomeTest.findText(page, page.getText(new Object[0], R.string.ap_flash_front)));

        HomeTest.findText(page, page.getText(new Object[0], R.string.ap_flash_show_answer)).performClick();
        // Advancing the main looper by a second lets the delayed work of the flip run before the
        // back is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(HomeTest.findText(page, "hello"));
        assertNull(HomeTest.findText(page, "hola"));
        assertNotNull(HomeTest.findText(page, page.getText(new Object[0], R.string.ap_flash_back)));
        assertEquals(View.INVISIBLE, HomeTest.findText(page, page.getText(new Object[0], R.string.ap_flash_tap_flip)).getVisibility());
    }

    /**
     * Searches depth-first in child order, checking the view itself first; returns the first
     * match, or null if none.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
