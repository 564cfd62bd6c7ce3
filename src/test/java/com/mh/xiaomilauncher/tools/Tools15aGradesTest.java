/*
 * Tests the grades page: subject rows hold a name, a grade and a weight, the weighted average and
 * total weight update as fields are typed, clearing asks for confirmation and leaves one empty
 * row, and rows are capped at 40. GradesView.totals is also checked directly on rows with odd
 * input.
 */
package com.mh.xiaomilauncher.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;

import com.mh.apps.m.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import unnamed.GradeRow;
import unnamed.GradesView;
import unnamed.IconKind;

/** Grades: subjects are added and averaged by weight; clearing asks first. */
@RunWith(RobolectricTestRunner.class)
public class Tools15aGradesTest {

    @Test
    public void weightedAverageOfTheSubjectsAndClear() {
        ToolActivity activity = Tools15bQrTest.openFromTile(IconKind.GRADES);
        GradesView page = (GradesView) activity.page;
        MultiToolTest.click(page, activity.getString(R.string.tl_grades_add));
        // The page starts with one row and add makes a second, three fields each: subject, grade,
        // weight.
        List<EditText> fields = MultiToolTest.find(page.rowList, EditText.class, new ArrayList<>());
        // Maths 90 × 2, Art 60 × 1 (blank weight)
        fields.get(0).setText("Maths");
        fields.get(1).setText("90");
        fields.get(2).setText("2");
        fields.get(3).setText("Art");
        fields.get(4).setText("60");
        // (90 × 2 + 60 × 1) / 3 = 80; the blank weight counts as 1.
        assertEquals("80", page.average.getText().toString());
        assertEquals("3", page.totalWeight.getText().toString());

        MultiToolTest.click(page, activity.getString(R.string.tl_grades_clear));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Clear leaves one empty row and the average shows a dash.
        assertEquals(1, page.rows.size());
        assertEquals("\u2013", page.average.getText().toString());
    }

    @Test
    public void rowsWithoutAGradeOrWithAZeroWeightDoNotCount() {
        ArrayList<GradeRow> rows = new ArrayList<>();
        // 7.5 with blank weight counts as 1; "abc" has no grade and weight 0 does not count; "5,5"
        // is read as 5.5, so (7.5 + 5.5) / 2 = 6.5 over a weight of 2.
        String[][] typed = {{"7.5", ""}, {"abc", "3"}, {"10", "0"}, {"5,5", "1"}};
        for (String[] t : typed) {
            GradeRow row = new GradeRow();
            row.grade = t[0];
            row.weight = t[1];
            rows.add(row);
        }
        double[] totals = GradesView.totals(rows);
        assertEquals(6.5, totals[0], 1e-9);
        assertEquals(2, totals[1], 1e-9);
        // 40 rows at most
        ToolActivity activity = Tools15bQrTest.openFromTile(IconKind.GRADES);
        GradesView page = (GradesView) activity.page;
        // Clicking add 45 times still leaves 40 rows, both in the model and on screen.
        for (int i = 0; i < 45; i++) MultiToolTest.click(page, activity.getString(R.string.tl_grades_add));
        assertEquals(40, page.rows.size());
        assertTrue(page.rowList.getChildCount() == 40);
    }
}
