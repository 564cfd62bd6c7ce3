/*
 * Drives the shopping list tool through the hub tile. Items are typed with a count, blanks are
 * refused, and a tap on a row marks it done. A second list is made from the prompt dialog and then
 * deleted. The lists are read as JSON from the page, and a fresh activity shows that the first
 * list's item was stored.
 */
package com.mh.xiaomilauncher.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.mh.apps.m.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import unnamed.IconKind;
import unnamed.ShoppingListView;

/** Shopping lists: items are added, ticked and kept; a new list is made and deleted. */
@RunWith(RobolectricTestRunner.class)
public class Tools15aShoppingTest {

    @Test
    public void itemsAreAddedTickedAndKeptAcrossLists() {
        ToolActivity activity = Tools15bQrTest.openFromTile(IconKind.SHOPPING);
        ShoppingListView page = (ShoppingListView) activity.page;
        page.itemInput.setText(" Milk ");
        // Here "2" in the title field acts as the count: the row reads "Milk", two spaces, the
        // times sign and 2, and the field is emptied once the item is added.
        page.titleInput.setText("2");
        page.addButton.performClick();
        // An item of spaces only is not added, so the list keeps its single item.
        page.itemInput.setText("   ");
        page.addButton.performClick();
        assertEquals("", page.titleInput.getText().toString());
        assertEquals(1, page.currentList().optJSONArray("items").length());
        // Tapping the row by its shown text sets the item's "done" flag.
        MultiToolTest.click(page, "Milk  \u00D7 2");
        assertTrue(page.currentList().optJSONArray("items").optJSONObject(0).optBoolean("done"));

        // A second list, made from the prompt, becomes the selected one.
        ToolsHubTest.find(activity, activity.getString(R.string.ap_shopping_new_list)).performClick();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        MultiToolTest.find(prompt.getWindow().getDecorView(), EditText.class, new ArrayList<>()).get(0).setText("Party");
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the work posted by the dialog's click run before the lists are read.
        ShadowLooper.idleMainLooper();
        assertEquals("Party", page.currentList().optString("name"));
        assertEquals(2, page.lists.length());

        // Deleting it goes back to the first list.
        MultiToolTest.click(page, activity.getString(R.string.tl_shopping_delete_list));
        ShadowLooper.idleMainLooper();
        assertEquals(1, page.lists.length());
        assertEquals(activity.getString(R.string.ap_shopping_default_list), page.currentList().optString("name"));

        // The new activity loads the stored lists; the item text was kept trimmed, "Milk" without
        // the spaces typed around it.
        ShoppingListView again = (ShoppingListView) Robolectric.buildActivity(ToolActivity.class,
                new Intent().putExtra("tool", "SHOPPING")).setup().get().page;
        assertEquals("Milk", again.currentList().optJSONArray("items").optJSONObject(0).optString("text"));
    }
}
