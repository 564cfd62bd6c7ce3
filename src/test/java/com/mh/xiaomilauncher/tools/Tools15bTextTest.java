/*
 * Tests the text tool through its tile. Replace-all is checked as a literal, case-ignoring
 * replacement by default with a count and an undo, then case-sensitive once matchCase is checked.
 * Title and sentence case are checked on the secondary field. Buttons are found by their label
 * text.
 */
package com.mh.xiaomilauncher.tools;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.mh.apps.m.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import unnamed.IconKind;
import unnamed.TextTool;

/** Text tools from the tile: find and replace (literal, case rules) with undo, and the case conversion. */
@RunWith(RobolectricTestRunner.class)
public class Tools15bTextTest {

    /**
     * Clicks the last view with the label's text, so when more than one view shows it, the later
     * one in the tree is pressed.
     */
    static void tap(TextTool tool, int labelRes) {
        ArrayList<View> out = new ArrayList<>();
        tool.findViewsWithText(out, tool.getContext().getString(labelRes), View.FIND_VIEWS_WITH_TEXT);
        out.get(out.size() - 1).performClick();
    }

    @Test
    public void replaceAllIsLiteralAndIgnoresCaseUnlessAsked() {
        TextTool tool = (TextTool) Tools15bQrTest.openFromTile(IconKind.TEXT_TOOLS).page;
        tool.textField.setText("Cat cat CAT c.t dog");
        tool.findField.setText("cat");
        // "$1" is written out as it stands, showing it is not read as a group reference.
        tool.replaceField.setText("$1");
        tap(tool, R.string.tl_text_replace_all);
        assertEquals("$1 $1 $1 c.t dog", tool.textField.getText().toString());
        // "Cat", "cat" and "CAT" match with case ignored, three replacements, while "c.t" does not
        // match because the dot is literal.
        assertEquals(tool.getContext().getString(R.string.tl_text_replaced, 3), tool.countView.getText().toString());

        tap(tool, R.string.tl_text_undo);
        tool.matchCase.setChecked(true);
        tool.findField.setText("c.t");
        tool.replaceField.setText("x");
        // With matchCase on, "c.t" matches only the literal text, and the dot matches nothing
        // else.
        tap(tool, R.string.tl_text_replace_all);
        assertEquals("Cat cat CAT x dog", tool.textField.getText().toString());
    }

    @Test
    public void conversionsFillTheResult() {
        TextTool tool = (TextTool) Tools15bQrTest.openFromTile(IconKind.TEXT_TOOLS).page;
        tool.textField.setText("o'neil 2nd a-b. NEXT one");
        tap(tool, R.string.tl_text_title);
        // Title case capitalises the first letter of each word and after a hyphen, lowercases the
        // rest, but leaves the letter after an apostrophe and words starting with a digit alone.
        assertEquals("O'neil 2nd A-B. Next One", tool.secondaryField.getText().toString());
        tap(tool, R.string.tl_text_sentence);
        // Sentence case uppercases the start of the text and the first letter after a full stop
        // and lowercases the other letters.
        assertEquals("O'neil 2nd a-b. Next one", tool.secondaryField.getText().toString());
    }
}
