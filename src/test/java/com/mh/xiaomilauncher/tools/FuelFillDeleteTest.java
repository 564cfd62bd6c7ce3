package com.mh.xiaomilauncher.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.mh.apps.m.launcher.R;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.FuelFill;
import unnamed.JsonListStore;

/** The fuel log's × removes the fill it stands by (DispatchRunnable 12: matched by time and litres). */
@RunWith(RobolectricTestRunner.class)
public class FuelFillDeleteTest {

    @Test
    public void deleteRemovesOnlyThatFill() {
        JsonListStore page = (JsonListStore) Robolectric.buildActivity(ToolActivity.class,
                new Intent().putExtra("tool", "FUEL")).setup().get().page;
        FuelCostsTest.addFill(page, "10000", "40");
        FuelCostsTest.addFill(page, "10500", "35");
        // the newest fill's row comes first
        ListToolsTest.clickDescribed(page, page.getContext().getString(R.string.tl_fuel_delete));
        ArrayList<FuelFill> left = page.loadFuelLog();
        assertEquals(1, left.size());
        assertEquals(40.0, left.get(0).litres, 1e-9);
        assertTrue(ListToolsTest.shows(page, page.getContext().getString(R.string.tl_fuel_log_hint)));
    }
}
