/*
 * Drives the fuel tool through its own form in a Robolectric activity. addFill types an odometer
 * reading and litres into the fill entry and presses its add button, and the test then looks for
 * the shown average and trip cost as exact text. fields and addFill are also used by the
 * fill-delete test, which builds its log the same way.
 */
package com.mh.xiaomilauncher.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.mh.apps.m.launcher.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.FormViews;
import unnamed.JsonListStore;

/** Fuel costs: the logged average and a trip estimate in miles and US gallons. */
@RunWith(RobolectricTestRunner.class)
public class FuelCostsTest {

    /**
     * Collects the page's EditText fields into a fresh list, in the order MultiToolTest.find
     * returns them; the fixed indices used below depend on that order.
     */
    static List<EditText> fields(JsonListStore page) {
        return MultiToolTest.find(page, EditText.class, new ArrayList<>());
    }

    /**
     * Leaves the paid field as it is. The button label must match exactly, including the plus sign
     * and the two spaces.
     */
    static void addFill(JsonListStore page, String km, String litres) {
        List<EditText> f = fields(page);
        // the estimator has 4 fields, then the entry: odometer, filled, paid
        f.get(4).setText(km);
        f.get(5).setText(litres);
        MultiToolTest.click(page, "+  " + page.getContext().getString(R.string.tl_fuel_add_fill));
    }

    @Test
    public void logAverageAndTripEstimate() {
        JsonListStore page = (JsonListStore) Robolectric.buildActivity(ToolActivity.class,
                new Intent().putExtra("tool", "FUEL")).setup().get().page;
        addFill(page, "10000", "40");
        addFill(page, "10500", "35");
        addFill(page, "11000", "38");
        // The three fills at 10000, 10500 and 11000 km span 1000 km. The 73 litres of the two
        // later fills over that span give 7.30 per 100 km, so the first fill's litres are not
        // counted.
        assertTrue(ListToolsTest.shows(page, "7.30 " + page.getContext().getString(R.string.tl_fuel_l100)));

        MultiToolTest.click(page, page.getContext().getString(R.string.tl_fuel_mi));
        MultiToolTest.click(page, page.getContext().getString(R.string.tl_fuel_per_gal_us));
        fields(page).get(0).setText("150");
        fields(page).get(1).setText("8");
        fields(page).get(2).setText("3.50");
        // 150 miles is about 241.4 km. At 8 L/100 km that takes about 19.3 litres, or about 5.10
        // US gallons, which costs about 17.86 at 3.50 each.
        assertTrue(ListToolsTest.shows(page, FormViews.formatMoney(page.prefs, 17.8636)));
        // the round-trip chip doubles the distance
        MultiToolTest.click(page, page.getContext().getString(R.string.tl_fuel_round_trip));
        assertTrue(ListToolsTest.shows(page, FormViews.formatMoney(page.prefs, 35.712)));
        // 235.2 divided by 8 gives the 29.40 US miles per gallon that 8 L/100 km equals. The 12.5
        // expected for mode 1 is 100 divided by 8, in kilometres per litre.
        assertEquals(29.40, JsonListStore.convertConsumption(8, 2), 0.01);
        assertEquals(12.5, JsonListStore.convertConsumption(8, 1), 1e-9);
    }
}
