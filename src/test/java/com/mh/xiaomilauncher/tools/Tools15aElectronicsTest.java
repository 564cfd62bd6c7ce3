/*
 * Tests the electronics page: clicking colour band rows sets the resistance text and value field,
 * typing a value sets the bands back, the Ohm's law fields solve from any two inputs, and added
 * resistor rows are summed in series and parallel. The last test calls ResistorModel and
 * TextFormatter directly for rounding, range and parsing rules.
 */
package com.mh.xiaomilauncher.tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.mh.apps.m.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.IconKind;
import unnamed.ResistorModel;
import unnamed.TextFormatter;

/** Electronics: resistor colour bands to value and back, and Ohm's law. */
@RunWith(RobolectricTestRunner.class)
public class Tools15aElectronicsTest {

    @Test
    public void resistorBandsGiveItsValueAndAValueGivesItsBands() {
        ToolActivity activity = Tools15bQrTest.openFromTile(IconKind.ELECTRONICS);
        ResistorModel page = (ResistorModel) activity.page;
        // yellow, violet, red, gold
        for (String band : new String[]{"Band 1: Yellow", "Band 2: Violet", "Band 3: Red"}) {
            ToolsHubTest.find(activity, band).performClick();
        }
        String shown = Tools15aClockWarrantyTest.texts(page);
        assertTrue(shown, shown.contains("4.7 k\u03A9  \u00B15 %"));
        // 4700 ± 5 % gives 4465 to 4935 Ω.
        assertTrue(shown, shown.contains("4.465 k\u03A9 \u2013 4.935 k\u03A9"));
        assertEquals("4.7k", page.valueField.getText().toString());

        page.valueField.setText("220");
        // 220 is 2, 2 and a multiplier of 10¹; the fourth entry stays 10.
        assertArrayEquals(new int[]{2, 2, 1, 10}, page.bands);
        // 4750 needs three digits: the four bands round it and say so.
        page.valueField.setText("4750");
        // 4750 has three significant digits, so four bands round it to 48 × 10² = 4800 Ω and the
        // rounded note is shown.
        assertArrayEquals(new int[]{4, 8, 2, 10}, page.bands);
        assertTrue(Tools15aClockWarrantyTest.texts(page).contains(activity.getString(R.string.tl_elec_rounded, "4.8 k\u03A9")));
    }

    @Test
    public void ohmsLawFromResistanceAndPower() {
        ToolActivity activity = Tools15bQrTest.openFromTile(IconKind.ELECTRONICS);
        List<EditText> fields = MultiToolTest.find(activity.page, EditText.class, new ArrayList<>());
        // value, then V, A, Ω, W
        fields.get(3).setText("100");
        fields.get(4).setText("4");
        String shown = Tools15aClockWarrantyTest.texts(activity.page);
        assertTrue(shown, shown.contains("20 V") && shown.contains("200 mA"));
        // Filling a third field makes the page show the tl_elec_fill_two text instead of results.
        fields.get(1).setText("5");
        assertTrue(Tools15aClockWarrantyTest.texts(activity.page).contains(activity.getString(R.string.tl_elec_fill_two)));
    }

    @Test
    public void resistorsInSeriesAndParallelWithRowsAddedAndRemoved() {
        ToolActivity activity = Tools15bQrTest.openFromTile(IconKind.ELECTRONICS);
        List<EditText> fields = MultiToolTest.find(activity.page, EditText.class, new ArrayList<>());
        // value, V, A, Ω, W, then R1 and R2
        fields.get(5).setText("1k");
        fields.get(6).setText("1k");
        String shown = Tools15aClockWarrantyTest.texts(activity.page);
        // Two 1 kΩ give 2 kΩ in series and 1000 × 1000 / 2000 = 500 Ω in parallel.
        assertTrue(shown, shown.contains("In series\n2 k\u03A9\nIn parallel\n500 \u03A9"));
        MultiToolTest.click(activity.page, activity.getString(R.string.tl_elec_add));
        MultiToolTest.find(activity.page, EditText.class, new ArrayList<>()).get(7).setText("500");
        // R1 goes; the others move up a place
        List<android.view.View> removes = new ArrayList<>();
        // The remove buttons are found by content description, not by visible text.
        activity.page.findViewsWithText((ArrayList<android.view.View>) removes, activity.getString(R.string.tl_elec_remove), android.view.View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        removes.get(0).performClick();
        shown = Tools15aClockWarrantyTest.texts(activity.page);
        // Left with 1 kΩ and 500 Ω: 1.5 kΩ in series, 1000 × 500 / 1500 ≈ 333.3 Ω in parallel.
        assertTrue(shown, shown.contains("In series\n1.5 k\u03A9\nIn parallel\n333.3 \u03A9"));
        // Rows are renumbered after a removal, so there is no R3 left.
        assertTrue(shown, shown.contains("R2\n") && !shown.contains("R3\n"));
    }

    @Test
    public void bandRulesAndPrefixedValues() {
        // 0.47 is 47 × 10⁻²; the returned array holds only the digit and multiplier bands, with 11
        // as the multiplier.
        assertArrayEquals(new int[]{4, 7, 11}, ResistorModel.bandsFor(0.47, 4));
        // 999 rounds to two digits as 10 × 10² = 1000.
        assertArrayEquals(new int[]{1, 0, 2}, ResistorModel.bandsFor(999, 4));
        // With five bands there are three digits, so 4750 is exact: 475 × 10¹.
        assertArrayEquals(new int[]{4, 7, 5, 1}, ResistorModel.bandsFor(4750, 5));
        // A value the bands cannot reach gives null.
        assertNull(ResistorModel.bandsFor(1e12, 4));
        assertEquals(0.47, ResistorModel.resistance(new int[]{4, 7, 11, 10}), 1e-12);
        // The nearest value in the series is taken: 4500 goes to 4.7 k, 9700 to 10 k.
        assertEquals(4.7e3, ResistorModel.nearestValue(4500, ResistorModel.FIRST_SERIES), 1e-9);
        assertEquals(10e3, ResistorModel.nearestValue(9700, ResistorModel.FIRST_SERIES), 1e-9);
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        // A prefix letter can stand in for the decimal point, but not together with a dot, so
        // "4.7k7" gives NaN.
        field.setText("4k7");
        assertEquals(4700, TextFormatter.parseValue(field), 1e-9);
        field.setText("2.2M");
        assertEquals(2.2e6, TextFormatter.parseValue(field), 1e-6);
        field.setText("4.7k7");
        assertTrue(Double.isNaN(TextFormatter.parseValue(field)));
    }
}
