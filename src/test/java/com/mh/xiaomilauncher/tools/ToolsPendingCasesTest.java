package com.mh.xiaomilauncher.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.ListView;

import com.mh.apps.m.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.FormViews;
import unnamed.JsonListStore;

/** Tool-page jobs whose first-commit dispatcher cases came back from the Pending files (helper toolsP). */
@RunWith(RobolectricTestRunner.class)
public class ToolsPendingCasesTest {

    /** Savings' ⋮ is ClickDispatcher 16: one entry, the currency, which opens the currency list. */
    @Test
    public void savingsMenuChangesTheCurrency() {
        JsonListStore page = ListToolsTest.open("SAVINGS");
        page.prefs.edit().putString("currency", "USD").apply();
        ListToolsTest.clickDescribed(page, page.getContext().getString(R.string.ap_money_more));
        AlertDialog menu = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ListView items = menu.getListView();
        assertEquals(1, items.getAdapter().getCount());
        assertEquals(page.getContext().getString(R.string.ap_money_currency) + ": USD", items.getAdapter().getItem(0).toString());
        shadowOf(menu).clickOnItem(0);
        AlertDialog list = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        int eur = -1;
        for (int i = 0; i < list.getListView().getAdapter().getCount(); i++) {
            if (list.getListView().getAdapter().getItem(i).toString().startsWith("EUR ")) eur = i;
        }
        assertTrue(eur >= 0);
        shadowOf(list).clickOnItem(eur);
        assertEquals("EUR", FormViews.currency(page.prefs).getCurrencyCode());
    }
}
