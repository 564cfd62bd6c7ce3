/*
 * Builds a scrollable form: input edits are debounced into process(), which parses and summarizes
 * on NumberFormatter.executor and posts the result back through NumberFormatter.handler. requestId
 * is incremented on the calling thread for each run and handed to SolverTask along with the parsed
 * input and summary.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.tools.ToolActivity;

/**
 * Statistics: the numbers typed are summed up (count, mean, median, mode, spread, quartiles,
 * outliers) with a histogram and box plot. The work runs off the main thread and comes back
 * through SolverTask 10; only the answer to the latest request (requestId) is shown.
 */
public final class StatsToolPage extends ToolPage {
    public final EditText input;
    public final TextView messageView;
    public final LinearLayout rowsLayout;
    public final ChartView chart;
    public final Runnable processTask = this::process;
    public int requestId;

    public StatsToolPage(ToolActivity activity) {
        super(activity);
        LinearLayout content = TextViewFactory.container(activity);
        input = FormViews.editText(activity, activity.getString(R.string.tl_stats_hint), 4);
        // Each edit cancels any pending run and schedules a new one 250 ms later, so a burst of
        // typing triggers a single process() once the user pauses.
        FormViews.addTextWatcher(input, () -> {
            removeCallbacks(processTask);
            postDelayed(processTask, 250);
        });
        content.addView(input, new LinearLayout.LayoutParams(-1, -2));
        messageView = TextViewFactory.note(activity, activity.getString(R.string.tl_stats_empty));
        content.addView(messageView, new LinearLayout.LayoutParams(-1, -2));
        rowsLayout = TextViewFactory.card(activity);
        content.addView(rowsLayout, new LinearLayout.LayoutParams(-1, -2));
        FrameLayout chartBox = new FrameLayout(activity);
        chart = new ChartView(activity);
        chartBox.addView(chart, new FrameLayout.LayoutParams(-1, -2));
        // The rows and chart start hidden, leaving only the input and the empty-state note
        // visible.
        chartBox.setVisibility(View.GONE);
        rowsLayout.setVisibility(View.GONE);
        content.addView(chartBox, new LinearLayout.LayoutParams(-1, -2));
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(content);
        addView(scroll);
    }

    public void process() {
        // The id and the text are captured before the hand-off, so the background work never reads
        // the EditText.
        final int id = ++requestId;
        final String text = input.getText().toString();
        NumberFormatter.executor.execute(() -> {
            ParsedInput parsed = ParsedInput.parse(text);
            // A parse error skips summarizing and passes a null summary, and StatsSummary.of also
            // returns null when there are no values.
            StatsSummary summary = parsed.error == null ? StatsSummary.of(parsed.values) : null;
            NumberFormatter.handler.post(new SolverTask(this, id, parsed, summary, (byte) 10));
        });
    }
}
