/*
 * Takes the loyalty card tool from adding a card through showing its code, going back and deleting
 * it, and tests BarcodeView's encoders on their own. The page switches between "list" and "show"
 * modes, keeps its cards in a JSONArray and saves them to cardsFile. Deletion goes through a menu
 * dialog and then a confirm dialog.
 */
package com.mh.xiaomilauncher.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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
import org.robolectric.RuntimeEnvironment;

import unnamed.BarcodeView;
import unnamed.FormViews;
import unnamed.LoyaltyCardsView;

/** Loyalty cards: add a card, show its code, go back to the list. */
@RunWith(RobolectricTestRunner.class)
public class LoyaltyCardsTest {

    @Test
    public void addedCardIsShownWithItsCodeAndKept() {
        ToolActivity activity = Robolectric.buildActivity(ToolActivity.class,
                new Intent().putExtra("tool", "LOYALTY")).setup().get();
        LoyaltyCardsView page = (LoyaltyCardsView) activity.page;
        MultiToolTest.click(page, "+  " + activity.getString(R.string.ap_cards_add));
        List<EditText> fields = MultiToolTest.find(page, EditText.class, new ArrayList<>());
        fields.get(0).setText("Coffee club");
        // 4006381333931 is a valid 13-digit EAN, with its check digit last.
        fields.get(1).setText("4006381333931");
        MultiToolTest.click(page, activity.getString(R.string.ap_cards_ean13));
        MultiToolTest.click(page, activity.getString(R.string.ap_money_save));
        assertEquals("show", page.getMode());
        BarcodeView code = MultiToolTest.find(page, BarcodeView.class, new ArrayList<>()).get(0);
        // An EAN-13 symbol is 95 modules wide: two 3-module guards, a 5-module centre guard and
        // twelve 7-module digits. So bars holds one entry per module.
        assertEquals(95, code.bars.length);
        // The card is already in the file on saving, before leaving show mode.
        assertTrue(FormViews.readText(page.cardsFile).contains("Coffee club"));
        // Going back from show mode returns to the list, where the card's name is shown.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals("list", page.getMode());
        assertTrue(ListToolsTest.shows(page, "Coffee club"));

        // The more menu's delete, confirmed, removes the card (TaskRunnable2 kind 7).
        page.showMenu(null, page.cards.optJSONObject(0));
        // showMenu is given no anchor view and the first card. Its item 1 opens a confirm dialog,
        // whose positive button deletes the card.
        android.app.AlertDialog menu = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        menu.getListView().performItemClick(null, 1, 1);
        android.app.AlertDialog ask = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ask.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the posted delete; after it no cards remain and the page stays on the list.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(0, page.cards.length());
        assertEquals("list", page.getMode());
    }

    @Test
    public void codeTypesEncodeOrDrawNothing() {
        BarcodeView view = new BarcodeView(RuntimeEnvironment.getApplication());
        view.setCode("4006381333932", "ean13"); // wrong check digit
        // Changing the last digit to 2 breaks the check digit, so no bars are made.
        assertNull(view.bars);
        view.setCode("ABC-123", "c128");
        // Code 128 accepts letters and a dash, and draws bars only, with no matrix.
        assertNotNull(view.bars);
        assertNull(view.matrix);
        view.setCode("ABC-123", "qr");
        // QR clears the bars and builds a square matrix, so each setCode replaces what the
        // previous code produced.
        assertNull(view.bars);
        assertEquals(view.matrix.getWidth(), view.matrix.getHeight());
    }
}
