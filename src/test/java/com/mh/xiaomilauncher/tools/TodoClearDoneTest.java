/*
 * Checks the to-do page's clear-done action from end to end. Two items are added through the input
 * field's editor action, the first is marked done, and the clear is confirmed in an alert dialog.
 * Afterwards only the undone item is left, the saved lists.json no longer holds the cleared text,
 * and the status shows a done count of zero.
 */
package com.mh.xiaomilauncher.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.mh.apps.m.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.ActionButtonFactory;
import unnamed.FormViews;
import unnamed.MultiToolView;

/** The to-do page's "Clear done", confirmed (DeferredTaskRunner 22). */
@RunWith(RobolectricTestRunner.class)
public class TodoClearDoneTest {

    @Test
    public void clearDoneRemovesOnlyDoneItemsAndSaves() {
        MultiToolView page = (MultiToolView) Robolectric.buildActivity(ToolActivity.class,
                new Intent().putExtra("tool", "TODO")).setup().get().page;
        EditText input = (EditText) page.aux;
        input.setText("Buy milk");
        // Sending the editor action adds the typed text as an item to the current list and leaves
        // the field ready for the next one.
        input.onEditorAction(6);
        input.setText("Call Bob");
        input.onEditorAction(6);
        MultiToolView.TodoList list = (MultiToolView.TodoList) page.current;
        // Only the first item, "Buy milk", is marked done.
        page.toggleDone(list.items.get(0));
        MultiToolTest.click(page, page.getContext().getString(R.string.ap_todo_clear_done));
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The removal and the save run on the main looper after the dialog button, so the looper
        // is drained before checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.items.size());
        assertFalse(list.items.get(0).done);
        // Reads the file straight from the data directory to prove the change was persisted, not
        // only shown.
        String saved = FormViews.readText(new java.io.File(ActionButtonFactory.dataDir(page.getContext(), "todo"), "lists.json"));
        assertFalse(saved.contains("Buy milk"));
        assertEquals(page.getContext().getString(R.string.ap_todo_done_count, 0), page.status.getText().toString());
    }
}
