/*
 * Tests single jobs on several tool pages, each reached through ToolActivity with a "tool" extra
 * or through shared helpers. The savings menu's one entry opens a currency list, and the chosen
 * code is stored. The prayer page's place menu can save a place picked from a city list or typed
 * as coordinates, and out-of-range input is rejected. Further tests cover the matrix page's k·A
 * and A − B buttons, a flashcards deck name draft that persists, renaming a deck, and resistor
 * rows that need positive values. The shared prayer and dialog helpers return appcompat dialogs
 * found through ShadowDialog.
 */
package com.mh.xiaomilauncher.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;

import com.mh.apps.m.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import unnamed.CompatUtils;
import unnamed.PrayerPlace;
import unnamed.ToolPage;

import unnamed.FormViews;
import unnamed.IconKind;
import unnamed.JsonListStore;

/** Tool-page jobs whose first-commit dispatcher cases came back from the Pending files (helper toolsP). */
@RunWith(RobolectricTestRunner.class)
public class ToolsPendingCasesTest {

    /** Savings' ⋮ is ClickDispatcher 16: one entry, the currency, which opens the currency list. */
    @Test
    public void savingsMenuChangesTheCurrency() {
        JsonListStore page = ListToolsTest.open("SAVINGS");
        // USD is stored first so the menu entry's label can be checked against it.
        page.prefs.edit().putString("currency", "USD").apply();
        ListToolsTest.clickDescribed(page, page.getContext().getString(R.string.ap_money_more));
        AlertDialog menu = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ListView items = menu.getListView();
        assertEquals(1, items.getAdapter().getCount());
        // The single entry reads the currency label, a colon and a space, then the stored code.
        assertEquals(page.getContext().getString(R.string.ap_money_currency) + ": USD", items.getAdapter().getItem(0).toString());
        shadowOf(menu).clickOnItem(0);
        AlertDialog list = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        int eur = -1;
        for (int i = 0; i < list.getListView().getAdapter().getCount(); i++) {
            // The currency entries begin with the code and a space, so "EUR " picks out the euro
            // entry; if several matched, the last one would win.
            if (list.getListView().getAdapter().getItem(i).toString().startsWith("EUR ")) eur = i;
        }
        assertTrue(eur >= 0);
        shadowOf(list).clickOnItem(eur);
        // FormViews.currency reads the stored code back from the page's preferences.
        assertEquals("EUR", FormViews.currency(page.prefs).getCurrencyCode());
    }

    /**
     * Opens a fresh prayer page and taps its place button, leaving the place menu as the newest
     * dialog.
     */
    static ToolPage openPrayerPlaceMenu() {
        ToolPage page = Robolectric.buildActivity(ToolActivity.class, new Intent().putExtra("tool", "PRAYER")).setup().get().page;
        MultiToolTest.click(page, page.getContext().getString(R.string.ap_prayer_place_title));
        return page;
    }

    /**
     * These dialogs are appcompat ones, which ShadowAlertDialog does not return, so the newest
     * dialog is taken from ShadowDialog and cast.
     */
    static androidx.appcompat.app.AlertDialog latest() {
        return (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** The prayer page's place button is ActionClickListener3 14; its "Pick a city" is DialogActionHandler 3. */
    @Test
    public void prayerPlaceFromTheCityList() {
        ToolPage page = openPrayerPlaceMenu();
        ListView choices = latest().getListView();
        // In the place menu, item 1 is "Pick a city"; item 2 opens the typed-coordinates dialog
        // used in the next test.
        assertEquals(page.getContext().getString(R.string.ap_prayer_place_pick_city), choices.getAdapter().getItem(1).toString());
        choices.performItemClick(null, 1, 1);
        ShadowLooper.idleMainLooper();
        // The city list is the first ListView inside the newest dialog's window.
        ListView cities = MultiToolTest.find(latest().getWindow().getDecorView(), ListView.class, new ArrayList<>()).get(0);
        int cairo = -1;
        for (int i = 0; i < cities.getAdapter().getCount(); i++) if ("Cairo".equals(cities.getAdapter().getItem(i))) cairo = i;
        cities.performItemClick(null, cairo, cairo);
        ShadowLooper.idleMainLooper();
        PrayerPlace place = CompatUtils.loadPrayerPlace(page.getContext());
        assertEquals("Cairo", place.name);
        // The saved place carries the coordinates that the city list holds for Cairo.
        assertEquals(30.0444, place.latitude, 1e-9);
        assertEquals(31.2357, place.longitude, 1e-9);
        assertTrue(ListToolsTest.shows(page, "Cairo"));
    }

    /** Typed coordinates outside ±90/±180 keep the dialog open; a blank name saves an unnamed place. */
    @Test
    public void prayerPlaceTypedCoordinates() {
        ToolPage page = openPrayerPlaceMenu();
        latest().getListView().performItemClick(null, 2, 2);
        ShadowLooper.idleMainLooper();
        androidx.appcompat.app.AlertDialog typed = latest();
        List<EditText> fields = MultiToolTest.find(typed.getWindow().getDecorView(), EditText.class, new ArrayList<>());
        // The fields are name, latitude and longitude; the name stays blank, and a latitude of 95
        // is past 90, so OK leaves the dialog open and saves nothing.
        fields.get(1).setText("95");
        fields.get(2).setText("39.83");
        typed.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(typed.isShowing());
        assertEquals(null, CompatUtils.loadPrayerPlace(page.getContext()));
        // Once the latitude is 21.42, OK saves the place and marks its name unknown because the
        // name was blank.
        fields.get(1).setText("21.42");
        typed.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        PrayerPlace place = CompatUtils.loadPrayerPlace(page.getContext());
        assertTrue(place.nameUnknown);
        assertEquals(21.42, place.latitude, 1e-9);
    }

    /** The matrix page's operation buttons are ActionClickListener4 0: k·A takes k from its field, A − B subtracts. */
    @Test
    public void matrixScaleRejectsABadFactorAndSubtracts() {
        unnamed.MultiToolView page = MultiToolTest.open("MATRIX");
        ((EditText) page.secondary).setText("x");
        MultiToolTest.click(page, "k \u00B7 A");
        assertEquals(page.getContext().getString(R.string.tl_matrix_bad_k),
                MultiToolTest.find(page.panel, android.widget.TextView.class, new ArrayList<>()).get(0).getText().toString());
        // The preset A minus the identity B.
        MultiToolTest.click(page, "A \u2212 B");
        unnamed.MultiToolView.MatrixValue[][] diff = (unnamed.MultiToolView.MatrixValue[][]) page.content;
        // With B the identity, the entries 1, 1 and 2 mean that the preset A holds 2, 1 and 3 at
        // those positions.
        assertEquals("1 1 2", diff[0][0] + " " + diff[0][1] + " " + diff[1][1]);
    }

    /** The flashcards page's fields post TextChangeListener 0-2: a typed draft comes back when the page opens again. */
    @Test
    public void flashcardsDeckNameDraftSurvivesReopening() {
        ToolPage page = Robolectric.buildActivity(ToolActivity.class, new Intent().putExtra("tool", "FLASHCARDS")).setup().get().page;
        // The first EditText is the deck name; typing in it stores a draft, which a second,
        // separately built activity reads back.
        MultiToolTest.find(page, EditText.class, new ArrayList<>()).get(0).setText("Spa");
        ToolPage again = Robolectric.buildActivity(ToolActivity.class, new Intent().putExtra("tool", "FLASHCARDS")).setup().get().page;
        assertEquals("Spa", MultiToolTest.find(again, EditText.class, new ArrayList<>()).get(0).getText().toString());
    }

    /** The deck's Rename row opens a name field whose OK is DialogActionHandler 4: blank is ignored, a name is stored. */
    @Test
    public void flashcardsRenameDeck() {
        unnamed.FlashcardsPage page = (unnamed.FlashcardsPage) Robolectric.buildActivity(ToolActivity.class, new Intent().putExtra("tool", "FLASHCARDS")).setup().get().page;
        MultiToolTest.find(page, EditText.class, new ArrayList<>()).get(0).setText("Spanish");
        // Adding with the name "Spanish" creates the deck that becomes currentDeck.
        MultiToolTest.click(page, page.getText(new Object[0], R.string.ap_flash_add));
        // Screen 1 is the deck screen, where the Rename row is shown.
        page.setScreen(1);
        String rename = page.getText(new Object[0], R.string.ap_flash_rename);
        ((android.view.View) com.mh.xiaomilauncher.HomeTest.findText(page, rename).getParent()).performClick();
        androidx.appcompat.app.AlertDialog dialog = latest();
        EditText name = MultiToolTest.find(dialog.getWindow().getDecorView(), EditText.class, new ArrayList<>()).get(0);
        // A name of only spaces counts as blank, so OK keeps "Spanish".
        name.setText("  ");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Spanish", page.currentDeck().name);
        ((android.view.View) com.mh.xiaomilauncher.HomeTest.findText(page, rename).getParent()).performClick();
        dialog = latest();
        MultiToolTest.find(dialog.getWindow().getDecorView(), EditText.class, new ArrayList<>()).get(0).setText("Espa\u00F1ol");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Espa\u00F1ol", page.currentDeck().name);
    }

    /** The electronics page's resistor rows are combined by BackgroundTask2 7: a zero or unreadable value asks for positive values. */
    @Test
    public void resistorRowsNeedPositiveValues() {
        ToolActivity activity = Tools15bQrTest.openFromTile(IconKind.ELECTRONICS);
        List<EditText> fields = MultiToolTest.find(activity.page, EditText.class, new ArrayList<>());
        // value, V, A, Ω, W, then R1 and R2
        fields.get(5).setText("1k");
        fields.get(6).setText("0");
        String shown = Tools15aClockWarrantyTest.texts(activity.page);
        assertTrue(shown, shown.contains("In series\n" + activity.getString(R.string.tl_chem_positive) + "\nIn parallel\n\u2013"));
        // With both rows empty, series and parallel both show the dash rather than the message.
        fields.get(6).setText("");
        fields.get(5).setText("");
        shown = Tools15aClockWarrantyTest.texts(activity.page);
        assertTrue(shown, shown.contains("In series\n\u2013\nIn parallel\n\u2013"));
    }
}
