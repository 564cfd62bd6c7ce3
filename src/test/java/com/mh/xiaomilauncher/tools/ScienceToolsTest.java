/*
 * Runs the chemistry and logic pages by setting field text and reading the shown texts. It also
 * checks the static formula parser and Boolean expression evaluator directly. `field` returns
 * EditTexts in tree order. The two `textStarting` helpers find the first text with a given prefix
 * and return either its string or its view.
 */
package com.mh.xiaomilauncher.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.BooleanExpression;
import unnamed.FormulaException;
import unnamed.FormulaParser;
import unnamed.ScienceToolView;

/** Chemistry (molar mass, dilution, pH, gas law) and logic (simplification, truth table). */
@RunWith(RobolectricTestRunner.class)
public class ScienceToolsTest {

    static ScienceToolView open(String tool) {
        return (ScienceToolView) Robolectric.buildActivity(ToolActivity.class,
                new Intent().putExtra("tool", tool)).setup().get().page;
    }

    /**
     * Returns the whole string of the first text that starts with `start`, in the order
     * `ListToolsTest.texts` gives. If none does, the test fails.
     */
    static String textStarting(ScienceToolView page, String start) {
        for (TextView v : ListToolsTest.texts(page)) if (v.getText().toString().startsWith(start)) return v.getText().toString();
        throw new AssertionError("no text " + start);
    }

    static EditText field(ScienceToolView page, int index) {
        return MultiToolTest.find(page, EditText.class, new ArrayList<>()).get(index);
    }

    /**
     * Same search as the helper above, but it returns the view itself. The boolean only selects
     * this overload; its value is never read.
     */
    static TextView textStarting(ScienceToolView page, String start, boolean view) {
        for (TextView v : ListToolsTest.texts(page)) if (v.getText().toString().startsWith(start)) return v;
        throw new AssertionError("no text " + start);
    }

    @Test
    public void chemistryTabsWorkOutTheirValues() {
        ScienceToolView page = open("CHEMISTRY");
        assertTrue(ListToolsTest.shows(page, page.getContext().getString(R.string.tl_chem_molar_mass_is, "18.015")));
        // TaskRunnable5 0: each element's row with its name, mass and share; the mass-number note only for Tc and the like
        assertTrue(ListToolsTest.shows(page, "2.016 g/mol\n11.19 %"));
        assertTrue(ListToolsTest.shows(page, "H  Hydrogen  × 2"));
        String note = page.getContext().getString(R.string.tl_chem_mass_number_note);
        assertEquals(android.view.View.GONE, textStarting(page, note, true).getVisibility());
        field(page, 0).setText("Tc2O7");
        assertEquals(android.view.View.VISIBLE, textStarting(page, note, true).getVisibility());
        // The hydrate's water counts five times: 249.677 g/mol in total.
        field(page, 0).setText("CuSO4·5H2O");
        assertTrue(ListToolsTest.shows(page, page.getContext().getString(R.string.tl_chem_molar_mass_is, "249.677")));
        // An unknown symbol is reported by name ("Xy") and not as a parse error.
        field(page, 0).setText("Xy2");
        assertTrue(ListToolsTest.shows(page, page.getContext().getString(R.string.tl_chem_err_unknown, "Xy")));

        // Each tab shows a worked answer from its default inputs, for example a diluted volume of
        // 200 and a gas volume of 22.414 L.
        MultiToolTest.click(page, page.getContext().getString(R.string.tl_chem_tab_solution));
        assertEquals("V\u2082 = 200", textStarting(page, "V\u2082 ="));
        MultiToolTest.click(page, page.getContext().getString(R.string.tl_chem_tab_ph));
        assertTrue(ListToolsTest.shows(page, "11"));
        assertTrue(ListToolsTest.shows(page, page.getContext().getString(R.string.tl_chem_acidic)));
        MultiToolTest.click(page, page.getContext().getString(R.string.tl_chem_tab_gas));
        assertEquals("V = 22.414 L", textStarting(page, "V = "));
    }

    @Test
    public void overlongCountShowsAnError() {
        ScienceToolView page = open("CHEMISTRY");
        // An 11-digit count is rejected, and the error quotes the whole digit run.
        field(page, 0).setText("H12345678901");
        assertTrue(ListToolsTest.shows(page, page.getContext().getString(R.string.tl_chem_err_char, "12345678901")));
    }

    @Test
    public void formulasWithGroupsHydratesAndCharges() throws Exception {
        LinkedHashMap<String, Integer> atoms = FormulaParser.parse("K3[Fe(CN)6]");
        // LinkedHashMap keeps the order in which elements first appear. The bracket's count of 6
        // multiplies C and N inside it.
        assertEquals("{K=3, Fe=1, C=6, N=6}", atoms.toString());
        // The trailing charge "3-" is accepted and adds no atoms.
        assertEquals("{Fe=1, C=6, N=6}", FormulaParser.parse("[Fe(CN)6]3-").toString());
        assertEquals("{Ca=1, O=2, H=2}", FormulaParser.parse("Ca(OH)2").toString());
        // The dot part adds 5 × H2O: O = 4 + 5 = 9 and H = 5 × 2 = 10.
        assertEquals("{Cu=1, S=1, O=9, H=10}", FormulaParser.parse("CuSO4·5H2O").toString());
        try {
            FormulaParser.parse("Ca(OH2");
            fail();
        } catch (FormulaException e) {
            assertEquals(R.string.tl_chem_err_brackets, e.messageRes);
        }
    }

    @Test
    public void logicExpressionIsSimplifiedAndTabulated() throws Exception {
        ScienceToolView page = open("LOGIC");
        assertEquals("Q = A", textStarting(page, "Q = "));
        field(page, 0).setText("A ⊕ B");
        // XOR is shown expanded as a sum of products. NAND is simplified to ¬A + ¬B by De Morgan's
        // law.
        assertEquals("Q = A·¬B + ¬A·B", textStarting(page, "Q = "));
        field(page, 0).setText("A NAND B");
        assertEquals("Q = ¬A + ¬B", textStarting(page, "Q = "));
        field(page, 0).setText("A +");
        assertTrue(ListToolsTest.shows(page, page.getContext().getString(R.string.tl_logic_err_missing, "+")));

        // precedence: NOT over AND over XOR over OR
        BooleanExpression expr = BooleanExpression.parse("A + B·¬C");
        int ones = 0;
        // Each of the 8 row numbers gives one assignment of A, B and C. The result is true on the
        // 4 rows with A, plus the one row with ¬A·B·¬C, giving 5.
        for (int i = 0; i < 8; i++) if (expr.evaluate((unnamed.ExpressionNode) expr.root, i)) ones++;
        assertEquals(5, ones);
    }
}
