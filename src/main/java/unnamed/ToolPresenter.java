package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.tools.ToolActivity;

/**
 * Hardware test: five checks (screen colours, touch, vibration, speaker, proximity). A tap on a
 * check's row runs it (ClickActionListener 22 with its ToolSelector); its status text then shows
 * pass or fail. Checks the user must judge end with a yes/no question (ToggleClickListener).
 */
public final class ToolPresenter extends ToolPage {
    public static final int[] CHECKS = {R.string.tool_hw_screen, R.string.tool_hw_touch,
            R.string.tool_hw_vibration, R.string.tool_hw_speaker, R.string.tool_hw_proximity};

    public final TextView[] results = new TextView[CHECKS.length];

    public ToolPresenter(ToolActivity activity) {
        super(activity);
        LinearLayout column = TextViewFactory.container(activity);
        column.setPadding(dp(16f), dp(16f), dp(16f), dp(16f));
        for (int i = 0; i < CHECKS.length; i++) {
            LinearLayout row = TextViewFactory.row(activity, Gravity.CENTER_VERTICAL);
            row.setPadding(0, dp(14f), 0, dp(14f));
            TextView name = TextViewFactory.text(activity, 16f, R.color.tg_text_primary, true);
            name.setText(CHECKS[i]);
            row.addView(name, new LinearLayout.LayoutParams(0, -2, 1f));
            TextView result = TextViewFactory.text(activity, 15f, R.color.tg_text_secondary, false);
            result.setText(R.string.tool_hw_run);
            row.addView(result);
            row.setOnClickListener(new ClickActionListener(new ToolSelector(this, i), result, (byte) 22));
            results[i] = result;
            column.addView(row);
        }
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(column);
        addView(scroll);
    }

    /** A full-screen dialog for the screen and touch checks; back cancels it. */
    public Dialog createDialog() {
        return new Dialog(getContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    /** The vibration check: a half-second buzz, then (DeferredAction2 15) the question. */
    public void startTool(TextView label) {
        Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(VibrationEffect.createOneShot(500L, VibrationEffect.DEFAULT_AMPLITUDE));
        postDelayed(new DeferredAction2(this, label, (byte) 15), 700L);
    }

    /** Marks a check passed or failed. */
    public void showError(TextView label, boolean passed) {
        label.setText(passed ? R.string.tool_hw_pass : R.string.tool_hw_fail);
        label.setTextColor(passed ? getContext().getColor(R.color.tg_tool_good) : 0xFFE53935);
    }

    /** Asks question: yes passes the check, no fails it. */
    public void setHintText(int question, TextView label) {
        new AlertDialog.Builder(getContext())
                .setMessage(question)
                .setPositiveButton(android.R.string.yes, new ToggleClickListener(this, label, (byte) 0))
                .setNegativeButton(android.R.string.no, new ToggleClickListener(this, label, (byte) 1))
                .show();
    }

    /** The answer to a question. */
    public void applyToggle(TextView label, boolean yes) {
        showError(label, yes);
    }
}
