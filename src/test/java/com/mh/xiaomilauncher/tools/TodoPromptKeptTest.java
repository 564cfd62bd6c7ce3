/*
 * Opens the to-do page, opens its new-list prompt and types a name into it. It then builds a
 * second ToolActivity for the same intent and expects the latest alert dialog to be a prompt
 * reopened by that new page, with the typed name still in its field.
 */
package com.mh.xiaomilauncher.tools;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.mh.apps.m.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

import unnamed.MultiToolView;

/** The to-do page's open "New list" prompt keeps its typed text (TaggedDispatcher 26), so a rebuilt page reopens it. */
@RunWith(RobolectricTestRunner.class)
public class TodoPromptKeptTest {

    @Test
    public void typedTextComesBackInTheRebuiltPage() {
        Intent todo = new Intent().putExtra("tool", "TODO");
        MultiToolView page = (MultiToolView) Robolectric.buildActivity(ToolActivity.class, todo).setup().get().page;
        MultiToolTest.click(page, "+ " + page.getContext().getString(R.string.ap_todo_new_list));
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        // The prompt has a single field, found by walking its decor view.
        MultiToolTest.find(prompt.getWindow().getDecorView(), EditText.class, new ArrayList<>()).get(0).setText("Groceries");

        // A second activity built from the same intent plays the rebuilt page; the first is left
        // untouched.
        Robolectric.buildActivity(ToolActivity.class, todo).setup();
        AlertDialog reopened = ShadowAlertDialog.getLatestAlertDialog();
        EditText field = MultiToolTest.find(reopened.getWindow().getDecorView(), EditText.class, new ArrayList<>()).get(0);
        assertEquals("Groceries", field.getText().toString());
    }
}
