/*
 * Builds the grades tool page. Rows are loaded from the tool_grades preferences as a JSON array
 * and shown as three text fields each. Every edit writes into its row object, recomputes the
 * weighted average and saves the whole list again. rows is the single source: rebuildRows
 * recreates all field views from it, and updateTotals both shows the totals and persists them, so
 * code that changes rows calls the two in that order.
 */
package unnamed;

import android.content.SharedPreferences;
import android.text.InputType;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.tools.ToolActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Grades: subjects with a grade and a weight (blank = 1); the weighted average of those with a
 * grade. Up to 40 rows (ActionClickListener 14); clearing asks first (ActionClickListener3 23).
 */
public final class GradesView extends ToolPage {
    public final SharedPreferences prefs;
    public final ArrayList<GradeRow> rows = new ArrayList<>();
    public final LinearLayout rowList;
    public final TextView average;
    public final TextView totalWeight;

    public GradesView(ToolActivity activity) {
        super(activity);
        prefs = activity.getSharedPreferences("tool_grades", 0);
        try {
            // A missing key reads as "[]", giving no rows; a malformed entry throws JSONException,
            // which stops loading but keeps the rows already read.
            JSONArray saved = new JSONArray(prefs.getString("rows", "[]"));
            for (int i = 0; i < saved.length(); i++) {
                JSONObject o = saved.getJSONObject(i);
                GradeRow row = new GradeRow();
                // optString yields "" for a missing key, so each field stays a non-null string, as
                // trim in totals needs.
                row.name = o.optString("name");
                row.grade = o.optString("grade");
                row.weight = o.optString("weight");
                rows.add(row);
            }
        } catch (JSONException ignored) {
        }
        // An empty or unreadable list still gets one blank row.
        if (rows.isEmpty()) rows.add(new GradeRow());
        LinearLayout column = TextViewFactory.container(activity);
        column.setPadding(dp(16f), 0, dp(16f), dp(16f));
        rowList = TextViewFactory.container(activity);
        column.addView(rowList);
        LinearLayout actions = TextViewFactory.row(activity, Gravity.CENTER_VERTICAL);
        TextView add = TextViewFactory.outlinedButton(activity, activity.getString(R.string.tl_grades_add), null);
        add.setOnClickListener(new ActionClickListener(this, (byte) 14));
        actions.addView(add);
        TextView clear = ActionButtonFactory.linkButton(activity, activity.getString(R.string.tl_grades_clear), null);
        clear.setOnClickListener(new ActionClickListener3(this, activity, (byte) 23));
        actions.addView(clear);
        column.addView(actions);
        LinearLayout totals = TextViewFactory.card(activity);
        average = TextViewFactory.addRow(totals, activity.getString(R.string.tl_grades_average));
        totalWeight = TextViewFactory.addRow(totals, activity.getString(R.string.tl_grades_weight_total));
        column.addView(totals);
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(column);
        addView(scroll);
        // Fields are built only once average and totalWeight exist, since any field edit calls
        // updateTotals; the first updateTotals also writes the loaded rows back.
        rebuildRows();
        updateTotals();
    }

    public void rebuildRows() {
        // All field views are dropped and recreated, so a row added to or removed from rows
        // appears only after this call.
        rowList.removeAllViews();
        for (GradeRow row : rows) {
            LinearLayout line = TextViewFactory.row(getContext(), Gravity.CENTER_VERTICAL);
            // Each lambda writes into its captured row, so edits reach rows without index
            // bookkeeping; weights 2:1:1 give the subject field half the line.
            line.addView(field(R.string.tl_grades_subject, row.name, InputType.TYPE_CLASS_TEXT, text -> row.name = text), new LinearLayout.LayoutParams(0, -2, 2f));
            line.addView(field(R.string.tl_grades_grade, row.grade, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, text -> row.grade = text), new LinearLayout.LayoutParams(0, -2, 1f));
            line.addView(field(R.string.tl_grades_weight, row.weight, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, text -> row.weight = text), new LinearLayout.LayoutParams(0, -2, 1f));
            rowList.addView(line);
        }
    }

    EditText field(int hint, String value, int inputType, java.util.function.Consumer<String> onChange) {
        EditText field = ActionButtonFactory.input(getContext(), getContext().getString(hint), false);
        field.setInputType(inputType);
        // The saved text is set before the watcher is attached, so filling in saved values does
        // not run onChange.
        field.setText(value);
        ActionButtonFactory.watchText(field, text -> {
            onChange.accept(text);
            updateTotals();
        });
        return field;
    }

    /** {weighted average, total weight} of the rows with a grade; the average is NaN when none counts. */
    public static double[] totals(ArrayList<GradeRow> rows) {
        double sum = 0, weights = 0;
        for (GradeRow row : rows) {
            double grade = parse(row.grade);
            // A blank weight counts as 1; a blank or non-numeric grade, or a weight that fails to
            // parse or is zero or negative, drops the row. Example: grade 5 with weight 2 and
            // grade 3 with blank weight give (10 + 3) / 3 = 4.33, total weight 3.
            double weight = row.weight.trim().isEmpty() ? 1 : parse(row.weight);
            if (Double.isNaN(grade) || Double.isNaN(weight) || weight <= 0) continue;
            sum += grade * weight;
            weights += weight;
        }
        return new double[]{weights == 0 ? Double.NaN : sum / weights, weights};
    }

    static double parse(String text) {
        try {
            // A comma is taken as the decimal point, so "4,5" parses as 4.5; empty text throws
            // NumberFormatException and becomes NaN.
            return Double.parseDouble(text.trim().replace(',', '.'));
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    /** Shows the totals and keeps the rows. */
    public void updateTotals() {
        double[] totals = totals(rows);
        // With no counted row, an en dash is shown instead of a number.
        average.setText(Double.isNaN(totals[0]) ? "\u2013" : TextFormatter.format(totals[0], 2));
        totalWeight.setText(TextFormatter.format(totals[1], 2));
        JSONArray array = new JSONArray();
        try {
            // Every row is saved, blank or uncounted ones included, so the page reopens with the
            // same rows.
            for (GradeRow row : rows) array.put(new JSONObject().put("name", row.name).put("grade", row.grade).put("weight", row.weight));
        } catch (JSONException ignored) {
        }
        // This runs on every keystroke through the watcher in field, and apply writes in the
        // background.
        prefs.edit().putString("rows", array.toString()).apply();
    }
}
