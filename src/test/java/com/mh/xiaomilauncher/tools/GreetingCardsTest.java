/*
 * Opens the greeting card tool and checks that each template keeps its own edited text and that
 * export writes a JPEG. loadCard reads the card of the selected template, so the test edits a
 * field, switches templates with clickDescribed and reads the card back. onResult with an output
 * Uri starts the export into a stream registered with the shadow content resolver.
 */
package com.mh.xiaomilauncher.tools;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.HomeTest;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.GreetingCardsView;

/** Greeting cards: each template keeps its own edited text; the card is exported as a JPEG. */
@RunWith(RobolectricTestRunner.class)
public class GreetingCardsTest {

    @Test
    public void editedTextStaysWithItsTemplateAndCardIsExported() throws Exception {
        ToolActivity activity = Robolectric.buildActivity(ToolActivity.class,
                new Intent().putExtra("tool", "GREETING")).setup().get();
        GreetingCardsView page = (GreetingCardsView) activity.page;
        // Before any edit, the first template carries the birthday headline from resources.
        assertEquals(activity.getString(R.string.ap_greeting_cards_h_birthday), page.loadCard().headline);
        EditText headline = MultiToolTest.find(page, EditText.class, new ArrayList<>()).get(0);
        // The edit shows through loadCard at once; the test has no save step.
        headline.setText("Happy birthday, Sam");
        assertEquals("Happy birthday, Sam", page.loadCard().headline);

        ListToolsTest.clickDescribed(page, activity.getString(R.string.ap_greeting_cards_t_eid));
        // The Eid template is index 1 and starts with its own default headline and message.
        assertEquals(1, page.selectedTemplate);
        assertEquals(activity.getString(R.string.ap_greeting_cards_h_eid), page.loadCard().headline);
        assertEquals(activity.getString(R.string.ap_greeting_cards_m_eid), page.loadCard().message);
        ListToolsTest.clickDescribed(page, activity.getString(R.string.ap_greeting_cards_t_birthday));
        // Switching back brings back the edited headline, not the default.
        assertEquals("Happy birthday, Sam", page.loadCard().headline);

        Uri out = Uri.parse("content://test.docs/card.jpg");
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        // Once the stream is registered, writing to the Uri fills the byte buffer.
        shadowOf(activity.getContentResolver()).registerOutputStream(out, written);
        page.onResult(4101, Collections.singletonList(out));
        // The export finishes off the test thread, so the test waits until more than two bytes
        // have arrived before reading them.
        HomeTest.await(() -> written.size() > 2);
        // 0xFF 0xD8 is the start-of-image marker every JPEG file begins with.
        assertEquals((byte) 0xFF, written.toByteArray()[0]);
        assertEquals((byte) 0xD8, written.toByteArray()[1]);
    }
}
