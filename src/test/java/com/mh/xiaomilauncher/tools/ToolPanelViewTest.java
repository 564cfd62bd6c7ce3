/*
 * Tests the water tracker opened from its home tile, with the unit preference in app_water set
 * beforehand. Chip clicks log amounts in millilitres, and the undo button removes logged entries
 * one at a time. The reminder switch schedules or clears reminders stored under the "water:"
 * prefix, but only once notifications are allowed.
 */
package com.mh.xiaomilauncher.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.IconKind;
import unnamed.ToolPanelView;

/** Water reminder: glasses logged from the quick-add chips, undo, the ounce unit and the reminders. */
@RunWith(RobolectricTestRunner.class)
public class ToolPanelViewTest {

    /**
     * The ounce flag is written before opening so that the page reads it when it builds its chips.
     */
    private static ToolPanelView openWater(boolean ounces) {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("app_water", Context.MODE_PRIVATE).edit().putBoolean("oz", ounces).apply();
        return (ToolPanelView) Tools15bQrTest.openFromTile(IconKind.WATER).page;
    }

    @Test
    public void glassesAddUpAndUndo() {
        ToolPanelView page = openWater(false);
        LinearLayout chips = page.resultsContainer;
        chips.getChildAt(1).performClick();
        chips = page.resultsContainer;
        chips.getChildAt(3).performClick();
        // Chips 1 and 3 give 250 and 500; the undo steps below show that order, since 750 minus
        // the last entry leaves 250.
        assertEquals(750, page.todayTotal());
        assertEquals(2, page.readLogEntries().length);
        assertEquals(page.getContext().getString(com.mh.apps.m.launcher.R.string.ap_water_of,
                page.formatAmount(750), page.formatAmount(2000)), ((TextView) page.mainView).getText().toString());

        TextView undo = (TextView) page.primaryButton;
        undo.performClick();
        // The first undo drops the later 500 ml entry and keeps the 250 ml one.
        assertEquals(250, page.todayTotal());
        undo.performClick();
        assertEquals(0, page.todayTotal());
        // With nothing left to undo the button is disabled.
        assertFalse(undo.isEnabled());
    }

    @Test
    public void ounceChipsRecordMillilitres() {
        ToolPanelView page = openWater(true);
        // In ounce mode this chip is 8 oz; 8 × 29.5735 = 236.588 ml, stored rounded to 237.
        page.resultsContainer.getChildAt(1).performClick();
        // 8 oz at 29.5735 ml
        assertEquals(237, page.todayTotal());
    }

    @Test
    public void remindersFollowTheSwitch() {
        ToolPanelView page = openWater(false);
        Application app = RuntimeEnvironment.getApplication();
        ((Switch) page.dataSlot).setChecked(true);
        // nothing is scheduled until notifications are allowed
        assertTrue(AppReminders.load(app, "water:").isEmpty());
        // The switch is turned off and on again because the earlier switch-on, made without the
        // permission, scheduled nothing.
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        ((Switch) page.dataSlot).setChecked(false);
        ((Switch) page.dataSlot).setChecked(true);
        // one hour after waking (9:00) until sleep (22:00), every 2 hours: 9, 11, ..., 21
        assertEquals(7, AppReminders.load(app, "water:").size());
        ((Switch) page.dataSlot).setChecked(false);
        assertTrue(AppReminders.load(app, "water:").isEmpty());
    }
}
