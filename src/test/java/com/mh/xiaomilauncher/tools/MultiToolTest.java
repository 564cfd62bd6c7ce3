/*
 * Drives the multi-tool pages through a launched tool activity and checks their visible results
 * and saved state. `open` builds the activity with a "tool" extra and returns its page. `find`
 * walks the view tree, and `click` taps a labelled view; the other test classes reuse both. The
 * zakat, matrix and to-do tests set field text or tap buttons, then read the page's shared fields.
 * The moon tests call the static astronomy helpers directly and idle the main looper to let the
 * page's ticker run.
 */
package com.mh.xiaomilauncher.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import unnamed.ActionButtonFactory;
import unnamed.FormViews;
import unnamed.IconKind;
import unnamed.MultiToolView;

/** Zakat, to-do lists, matrix calculator and moon phase (MultiToolView). */
@RunWith(RobolectricTestRunner.class)
public class MultiToolTest {

    /**
     * `setup()` takes the activity through create, start and resume, so the page is fully built
     * before any test reads or changes it.
     */
    static MultiToolView open(String tool) {
        return (MultiToolView) Robolectric.buildActivity(ToolActivity.class, new Intent().putExtra("tool", tool)).setup().get().page;
    }

    /**
     * Depth-first and pre-order: the root is added before its children, so list indexes follow the
     * layout's top-to-bottom order, which the field and panel lookups depend on.
     */
    static <T extends View> List<T> find(View root, Class<T> type, List<T> out) {
        if (type.isInstance(root)) out.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) find(((ViewGroup) root).getChildAt(i), type, out);
        }
        return out;
    }

    /**
     * Taps the first view in tree order whose text equals `label` and whose `performClick` returns
     * true, so text with no click listener is passed over. If no view matches, the test fails with
     * the label in the message.
     */
    static void click(View root, String label) {
        for (TextView v : find(root, TextView.class, new ArrayList<>())) {
            // `contentEquals` compares against any CharSequence, so styled or spanned button text
            // still matches.
            if (label.contentEquals(v.getText()) && v.performClick()) return;
        }
        throw new AssertionError("no button " + label);
    }

    @Test
    public void zakatIsDueOnlyFromTheGoldNisab() {
        // The nisab check uses a gold price of 100 per gram, so the threshold is 87.48 g × 100 =
        // 8748.
        MultiToolView page = open("ZAKAT");
        SharedPreferences prefs = page.getContext().getSharedPreferences("app_zakat", 0);
        // Fields in order: cash, bank, gold grams, gold price, silver grams, silver price, business, owed, debts
        List<EditText> fields = find(page, EditText.class, new ArrayList<>());
        fields.get(3).setText("100");
        fields.get(0).setText("8748");
        // Cash 8748 minus debts 1 gives a net of 8747, one short of the threshold. The page should
        // show a zakat of 0 and a "below" note for the missing 1.
        fields.get(8).setText("1");
        // Net 8747 is just below the nisab 87.48 g × 100
        assertEquals(FormViews.formatMoney(prefs, 0), ((TextView) page.current).getText().toString());
        assertEquals(page.getContext().getString(R.string.ap_zakat_below, FormViews.formatMoney(prefs, 1)),
                ((TextView) page.extra).getText().toString());
        // Clearing the debts puts the net exactly at 8748, which already counts as due: 8748 ×
        // 0.025 = 218.7.
        fields.get(8).setText("");
        assertEquals(FormViews.formatMoney(prefs, 8748 * 0.025), ((TextView) page.current).getText().toString());
    }

    @Test
    public void matrixDeterminantAndInverseOfThePreset() {
        MultiToolView page = open("MATRIX");
        // The result line is expected to be the first TextView inside `page.panel`.
        click(page, "det A");
        assertEquals("det A = 3", find(page.panel, TextView.class, new ArrayList<>()).get(0).getText().toString());
        click(page, "A\u207B\u00B9");
        // After the inverse is computed, `page.content` holds the result as exact fractions, so
        // the entries print as "2/3" and not as decimals.
        MultiToolView.MatrixValue[][] inverse = (MultiToolView.MatrixValue[][]) page.content;
        assertEquals("2/3 -1/3 1/3", inverse[0][0] + " " + inverse[0][1] + " " + inverse[0][2]);
        assertEquals("5/3", inverse[2][2].toString());
        // Row 3 = row 1: singular
        EditText[][][] cells = (EditText[][][]) page.current;
        // `cells[0]` is the first matrix, indexed as row and then column. Setting row 3 to 2, …, 0
        // makes it equal row 1, so the determinant becomes 0 and the rank drops from 3 to 2.
        cells[0][2][0].setText("2");
        cells[0][2][2].setText("0");
        click(page, "A\u207B\u00B9");
        assertEquals(page.getContext().getString(R.string.tl_matrix_not_invertible),
                find(page.panel, TextView.class, new ArrayList<>()).get(0).getText().toString());
        click(page, "rank A");
        assertEquals("rank A = 2", find(page.panel, TextView.class, new ArrayList<>()).get(0).getText().toString());
    }

    @Test
    public void moonPageTickerRebuildsOnANewDay() {
        ToolActivity activity = Tools15bQrTest.openFromTile(IconKind.MOON);
        MultiToolView page = (MultiToolView) activity.page;
        // Sets the page's stored day to yesterday, so the next ticker run sees a day change.
        page.aux = java.time.LocalDate.now().minusDays(1);
        // Runs a minute of the main looper's scheduled tasks, which must include a tick that
        // stores today's date.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(60, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(java.time.LocalDate.now(), page.aux);
    }

    @Test
    public void moonPhaseOfKnownFullAndNewMoon() {
        // Known full-moon and new-moon instants. Dividing milliseconds by 86 400 000 gives days
        // since the Unix epoch, and adding 2440587.5 (the Julian Day of that epoch) gives a Julian
        // Day.
        long full = Instant.parse("2024-01-25T17:54:00Z").toEpochMilli();
        long newMoon = Instant.parse("2024-01-11T11:57:00Z").toEpochMilli();
        // At a full moon the phase angle is expected to be 180°, within 1°.
        assertEquals(180.0, MultiToolView.moonLongitude(full / 86400000.0 + 2440587.5), 1.0);
        assertEquals(0.0, MultiToolView.phaseDifference(newMoon / 86400000.0 + 2440587.5, 0), 1.0);
        // Searching forward from a few days before that full moon for the 180° crossing must land
        // within one hour of the known instant.
        long found = MultiToolView.findCrossing(Instant.parse("2024-01-15T00:00:00Z").toEpochMilli(), 180, 1);
        assertTrue(Math.abs(found - full) < 60 * 60 * 1000L);
        MultiToolView page = open("MOON");
        assertFalse(page.status.getText().toString().isEmpty());
    }

    @Test
    public void todoItemIsAddedSavedAndMovedWhenDone() {
        MultiToolView page = open("TODO");
        EditText input = (EditText) page.aux;
        input.setText("Buy milk");
        // 6 is `EditorInfo.IME_ACTION_DONE`: the keyboard's done action is what adds the typed
        // item.
        input.onEditorAction(6);
        MultiToolView.TodoList list = (MultiToolView.TodoList) page.current;
        assertEquals("Buy milk", list.items.get(0).text);
        assertTrue(FormViews.readText(new java.io.File(ActionButtonFactory.dataDir(page.getContext(), "todo"), "lists.json"))
                .contains("Buy milk"));
        input.setText("Call Bob");
        input.onEditorAction(6);
        // Done items follow the open ones
        page.toggleDone(list.items.get(0));
        assertEquals("Call Bob", list.items.get(0).text);
        assertTrue(list.items.get(1).done);
        assertEquals(page.getContext().getString(R.string.ap_todo_done_count, 1), page.status.getText().toString());
    }

    /** A drag by the handle moves an open item past more than one row. */
    @Test
    public void todoItemIsDraggedPastTwoRows() {
        MultiToolView page = open("TODO");
        EditText input = (EditText) page.aux;
        for (String text : new String[]{"A", "B", "C"}) {
            input.setText(text);
            input.onEditorAction(6);
        }
        // Lets layout run, so the rows have positions before touch coordinates are taken from
        // them.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        ViewGroup rows = (ViewGroup) page.labels;
        // The drag handle is the first child of the first row, which holds "A".
        View handle = ((ViewGroup) rows.getChildAt(0)).getChildAt(0);
        int[] at = new int[2];
        handle.getLocationInWindow(at);
        float x = at[0] + handle.getWidth() / 2f, y = at[1] + handle.getHeight() / 2f;
        // Moves the finger down by three times the second row's top offset, which is far enough to
        // pass more than one row.
        float below = y + 3 * rows.getChildAt(1).getTop();
        long now = SystemClock.uptimeMillis();
        for (float[] step : new float[][]{{MotionEvent.ACTION_DOWN, y}, {MotionEvent.ACTION_MOVE, below},
                {MotionEvent.ACTION_MOVE, below}, {MotionEvent.ACTION_UP, below}}) {
            // Events are sent through the root view, so the page's own touch routing handles them
            // as a real finger would. The looper is idled after each event, so any posted work
            // runs before the next event.
            MotionEvent event = MotionEvent.obtain(now, now, (int) step[0], x, step[1], 0);
            handle.getRootView().dispatchTouchEvent(event);
            event.recycle();
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        MultiToolView.TodoList list = (MultiToolView.TodoList) page.current;
        assertEquals("B", list.items.get(0).text);
        assertEquals("C", list.items.get(1).text);
        // "A" was dragged past both other rows and ends up last, while the others keep their
        // order.
        assertEquals("A", list.items.get(2).text);
    }

    /** ClickDispatcher 27: a list's tab opens that list and remembers it. */
    @Test
    public void todoTabOpensItsList() {
        MultiToolView page = open("TODO");
        MultiToolView.TodoList first = (MultiToolView.TodoList) page.current;
        // Creating a list also switches to it, so `page.current` changes before the tab click
        // switches back.
        page.createList("Work");
        assertEquals("Work", ((MultiToolView.TodoList) page.current).name);
        click(page, first.name);
        assertEquals(first, page.current);
        // The chosen list's id is stored under the "list" key, which is how the page remembers it.
        assertEquals(first.id, ((android.content.SharedPreferences) page.prefs).getLong("list", 0));
    }
}
