/*
 * Checks the Roman numeral converter in both directions through the page's input, result and
 * message views, plus the static `toRoman`. The second test opens the page from its tile. It
 * checks the input's layout, then taps it and types into it through the activity.
 */
package com.mh.xiaomilauncher.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.mh.apps.m.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.IconKind;
import unnamed.JsonListStore;

/** Roman numerals: both ways, non-standard spellings and the range. */
@RunWith(RobolectricTestRunner.class)
public class RomanNumeralsTest {

    @Test
    public void convertsBothWaysAndFlagsNonStandardForms() {
        JsonListStore page = (JsonListStore) Robolectric.buildActivity(ToolActivity.class,
                new Intent().putExtra("tool", "ROMAN")).setup().get().page;
        // The result is already filled when the page opens, before anything is typed.
        assertEquals("MMXXVI", page.romanResult.getText().toString());
        // Lowercase input is accepted, and its breakdown is shown as the parts M + CM + XC + IV.
        page.romanInput.setText("mcmxciv");
        assertEquals("1994", page.romanResult.getText().toString());
        assertTrue(ListToolsTest.shows(page, "M + CM + XC + IV = MCMXCIV"));
        // The non-standard spelling IIII is still read as 4, and the message suggests the standard
        // form IV.
        page.romanInput.setText("IIII");
        assertEquals("4", page.romanResult.getText().toString());
        assertEquals(page.getContext().getString(R.string.tl_roman_standard, "IV"), page.romanMessage.getText().toString());
        // 4000 is outside the range, and 3999 (MMMCMXCIX) is the largest value converted.
        page.romanInput.setText("4000");
        assertEquals(page.getContext().getString(R.string.tl_roman_range), page.romanMessage.getText().toString());
        page.romanInput.setText("XIZ");
        assertEquals(page.getContext().getString(R.string.tl_roman_bad), page.romanMessage.getText().toString());
        assertEquals("MMMCMXCIX", JsonListStore.toRoman(3999));
    }

    @Test
    public void theFieldFillsItsCardAndATapFocusesIt() {
        ToolActivity activity = Tools15bQrTest.openFromTile(IconKind.ROMAN);
        JsonListStore page = (JsonListStore) activity.page;
        View card = (View) page.romanInput.getParent();
        // The input must fill its card's width minus the card's left and right padding.
        assertEquals(card.getWidth() - card.getPaddingLeft() - card.getPaddingRight(), page.romanInput.getWidth());
        ConverterRatesFetchTest.tap(activity, page.romanInput);
        assertTrue(page.romanInput.hasFocus());
        ConverterRatesFetchTest.type(activity, 4, "1994");
        assertEquals("MCMXCIV", page.romanResult.getText().toString());
    }
}
