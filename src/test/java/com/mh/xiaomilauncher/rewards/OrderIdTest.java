/*
 * Checks the order-id dialog and the restore choice of the remove-ads dialog. A short id fails the
 * format check: the field shows an error and the dialog stays open. A full id closes the dialog,
 * and the check's answer arrives later as a toast saying no paid purchase exists. Restore answers
 * with its own toast. Neither path sets the static isAdRemoved flag. awaitToast waits for
 * whichever toast the background check ends with.
 */
package com.mh.xiaomilauncher.rewards;

import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.HomeTest;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.dialogs.OrderIDDialog;
import com.mh.xiaomilauncher.dialogs.RemoveAdDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job: enter an order id; a malformed one is refused, a well-formed one is checked and found unpaid. */
@RunWith(RobolectricTestRunner.class)
public class OrderIdTest {

    /**
     * Waits for a toast to exist and then returns its text.
     */
    private static String awaitToast() throws InterruptedException {
        // The check runs on the AsyncTask pool and answers on the main thread.
        HomeTest.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void orderIdIsCheckedAndFoundUnpaid() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        new OrderIDDialog(activity, 1).showDialog();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText field = dialog.findViewById(R.id.maskedEditText);

        // Two groups of four digits are too short for the format, so the click sets an error and
        // keeps the dialog open.
        field.setText("1234-5678");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("Invalid Order ID", field.getError().toString());
        assertTrue(dialog.isShowing());

        // Four groups of 4, 4, 4 and 5 digits pass the format check.
        field.setText("1234-5678-9012-34567");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog closes as soon as the id is accepted, before the check answers.
        assertFalse(dialog.isShowing());
        assertEquals("No paid purchase found for this order id.", awaitToast());
        // isAdRemoved is static and stays false, so nothing was unlocked.
        assertFalse(MainActivity.isAdRemoved);
    }

    @Test
    public void restorePurchaseFindsNothing() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        new RemoveAdDialog(activity).showDialog();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicks list position 1, the second item, which is the restore choice here.
        dialog.getListView().performItemClick(null, 1, 1);
        assertEquals("No previous purchase found.", awaitToast());
        assertFalse(MainActivity.isAdRemoved);
    }
}
