/*
 * Checks two ToolActivity pages served by PasswordPricePanel. The password generator puts its
 * latest result in the static generatedPassword. The unit price comparison's rows of price and
 * quantity fields are reached by walking the layout.
 */
package com.mh.xiaomilauncher.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.PasswordPricePanel;

/** Passwords and unit price. */
@RunWith(RobolectricTestRunner.class)
public class MoneyToolsTest {

    static ToolActivity open(String tool) {
        return Robolectric.buildActivity(ToolActivity.class, new Intent().putExtra("tool", tool)).setup().get();
    }

    @Test
    public void passwordHasTheLengthAndOneCharacterOfEachSet() {
        PasswordPricePanel page = (PasswordPricePanel) open("PASSWORD").page;
        page.setLength(12);
        // setLength makes a new password right away, and the static field holds it.
        String password = PasswordPricePanel.generatedPassword;
        assertEquals(12, password.length());
        // Upper case, lower case and digits must each appear at least once in the 12 characters.
        assertTrue(password.matches(".*[A-Z].*") && password.matches(".*[a-z].*") && password.matches(".*[0-9].*"));
        // With "avoid" on, none of I, l, 1, O or 0 may appear.
        page.setOption("avoid", true);
        assertTrue(!PasswordPricePanel.generatedPassword.matches(".*[Il1O0].*"));
    }

    @Test
    public void unitPriceNamesTheCheaperItem() {
        PasswordPricePanel page = (PasswordPricePanel) open("UNIT_PRICE").page;
        // A: 3.50 for 500 g, B: 6 for 1 kg (prefs unit 1)
        page.selectUnit(1, 1);
        // Row 0 is item A and row 1 is item B.
        EditText[] a = fields(page, 0), b = fields(page, 1);
        a[0].setText("3.50");
        a[1].setText("500");
        b[0].setText("6");
        b[1].setText("1");
        // The summary title is the first child of lengthOrSummary.
        TextView title = (TextView) ((LinearLayout) page.lengthOrSummary).getChildAt(0);
        // A costs 3.50 / 500 = 0.007 per gram and B costs 6 / 1000 = 0.006, so B is named the
        // cheaper item.
        assertEquals(page.getContext().getString(com.mh.apps.m.launcher.R.string.ap_unit_price_winner,
                page.getContext().getString(com.mh.apps.m.launcher.R.string.ap_unit_price_item, 'B')), title.getText().toString());
        // getUnitPrice(1) is B's price per gram, 0.006.
        assertEquals(0.006, page.getUnitPrice(1), 1e-12);
    }

    /** The price and quantity fields of row i. */
    static EditText[] fields(PasswordPricePanel page, int i) {
        // Depends on the exact nesting of a row card. Its second child holds the number blocks;
        // each block's first child is a row whose second child is the EditText, so a layout change
        // breaks these casts.
        LinearLayout card = (LinearLayout) ((LinearLayout) page.randomOrRows).getChildAt(i);
        LinearLayout numbers = (LinearLayout) card.getChildAt(1);
        return new EditText[]{
                (EditText) ((LinearLayout) ((LinearLayout) numbers.getChildAt(0)).getChildAt(0)).getChildAt(1),
                (EditText) ((LinearLayout) ((LinearLayout) numbers.getChildAt(1)).getChildAt(0)).getChildAt(1)};
    }
}
