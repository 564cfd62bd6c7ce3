/*
 * Opens the constants page and taps two rows, checking that the clipboard gets each value as plain
 * text, with an "e" exponent for a power of ten.
 */
package com.mh.xiaomilauncher.tools;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;

import com.mh.apps.m.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.IconKind;

/** Constants: a tapped constant is copied, with its power of ten as "e". */
@RunWith(RobolectricTestRunner.class)
public class Tools15aConstantsTest {

    @Test
    public void tappedConstantIsCopied() {
        ToolActivity activity = Tools15bQrTest.openFromTile(IconKind.CONSTANTS);
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        ((android.view.View) textView(activity, activity.getString(R.string.tl_constants_e)).getParent()).performClick();
        assertEquals("1.602176634e-19", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        ((android.view.View) textView(activity, activity.getString(R.string.tl_constants_c)).getParent()).performClick();
        // An exact value with no power of ten is copied as plain digits.
        assertEquals("299792458", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /**
     * Returns the first TextView on the page whose text equals the given string, and fails with
     * that string if there is none.
     */
    static android.widget.TextView textView(ToolActivity activity, String text) {
        for (android.widget.TextView v : MultiToolTest.find(activity.page, android.widget.TextView.class, new java.util.ArrayList<>())) {
            if (text.contentEquals(v.getText())) return v;
        }
        throw new AssertionError(text);
    }
}
