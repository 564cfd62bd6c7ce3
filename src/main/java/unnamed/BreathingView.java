/*
 * Builds a breathing-exercise page and runs its animation on the view's frame callbacks. The
 * constructor lays out the pattern chips, the four custom-seconds fields, an error note, a circle
 * with a phase label over it and the start button, then calls selectPattern and stop to reach the
 * idle state. While running is true, frame reads the time since startTime, asks phaseAt for the
 * phase and countdown, scales the circle and posts itself again; stop and onHide end that loop.
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.tools.ToolActivity;

/**
 * Breathing exercise: a circle grows on the in-breath and shrinks on the out-breath, through the
 * four phases (in, hold, out, hold) of a pattern in seconds. Patterns 0–2 are built in, 3 is the
 * user's own (started by SwitchClickListener 1).
 */
public final class BreathingView extends ToolPage {
    /** Box 4-4-4-4, relaxing 4-7-8, calm 4-0-6-0. */
    public static final int[][] PATTERNS = {{4, 4, 4, 4}, {4, 7, 8, 0}, {4, 0, 6, 0}};
    /**
     * Indexed by phase; both holds use the same label.
     */
    public static final int[] PHASE_NAMES = {R.string.tl_breathing_in, R.string.tl_breathing_hold, R.string.tl_breathing_out, R.string.tl_breathing_hold};

    public int patternIndex;
    /**
     * Seconds for in, hold, out and hold, read by frame.
     */
    public int[] phaseSeconds = PATTERNS[0];
    public boolean running;
    public long startTime;
    public int lastPhase = -1;
    /**
     * Elapsed whole seconds last shown, not a clock time; -1 forces the first update.
     */
    public long lastTickTime = -1L;
    public final EditText[] customInputs = new EditText[4];
    public final LinearLayout customRow;
    public final TextView errorText;
    public final TextView phaseText;
    public final TextView startButton;
    public final View animationView;
    public final LinearLayout patternRow;
    public final Runnable frameRunnable = this::frame;

    public BreathingView(ToolActivity activity) {
        super(activity);
        LinearLayout column = TextViewFactory.container(activity);
        column.setPadding(dp(16f), 0, dp(16f), dp(16f));
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        patternRow = TextViewFactory.row(activity, Gravity.CENTER);
        column.addView(patternRow);
        customRow = TextViewFactory.row(activity, Gravity.CENTER);
        int[] hints = {R.string.tl_breathing_in, R.string.tl_breathing_hold, R.string.tl_breathing_out, R.string.tl_breathing_hold};
        for (int i = 0; i < 4; i++) {
            customInputs[i] = ActionButtonFactory.input(activity, activity.getString(hints[i]), false);
            customInputs[i].setInputType(InputType.TYPE_CLASS_NUMBER);
            customRow.addView(customInputs[i], new LinearLayout.LayoutParams(0, -2, 1f));
        }
        column.addView(customRow);
        errorText = TextViewFactory.note(activity, "");
        errorText.setVisibility(View.GONE);
        column.addView(errorText);
        FrameLayout stage = new FrameLayout(activity);
        animationView = new View(activity);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(activity.getColor(R.color.tg_accent));
        animationView.setBackground(circle);
        stage.addView(animationView, new FrameLayout.LayoutParams(dp(200f), dp(200f), Gravity.CENTER));
        phaseText = TextViewFactory.text(activity, 22f, R.color.tg_text_primary, true);
        stage.addView(phaseText, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        column.addView(stage, new LinearLayout.LayoutParams(-1, dp(240f)));
        startButton = TextViewFactory.button(activity, activity.getString(R.string.tl_breathing_start), new SwitchClickListener(this, (byte) 1));
        column.addView(startButton);
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(column);
        addView(scroll);
        // Both calls come after every view is built, since they touch the rows, the label, the
        // button and the circle.
        selectPattern(0);
        stop(false);
    }

    public void selectPattern(int index) {
        if (running) stop(false);
        patternIndex = index;
        // Only the custom pattern, index 3, shows the input fields.
        customRow.setVisibility(index >= 3 ? View.VISIBLE : View.GONE);
        // The chips are rebuilt on each pick so the chosen one is drawn selected.
        patternRow.removeAllViews();
        int[] labels = {R.string.tl_breathing_box, R.string.tl_breathing_478, R.string.tl_breathing_calm, R.string.tl_breathing_custom};
        for (int i = 0; i < labels.length; i++) {
            final int pick = i;
            patternRow.addView(ActionButtonFactory.chip(getContext(), getContext().getString(labels[i]), i == index, v -> selectPattern(pick)));
        }
    }

    /** The phase and the seconds left in it at elapsed ms into the exercise: {phase, secondsLeft}. */
    public static int[] phaseAt(int[] seconds, long elapsed) {
        long cycle = 0;
        // The four seconds must not all be zero, as cycle is the divisor below. Phases of zero
        // length are passed over because t < 0 never holds.
        for (int s : seconds) cycle += s * 1000L;
        long t = elapsed % cycle;
        for (int phase = 0; phase < 4; phase++) {
            long length = seconds[phase] * 1000L;
            // Seconds left round up. Example for 4-7-8-0 at 13,500 ms: cycle 19,000, t goes
            // 13,500, 9,500, 2,500 and lands in phase 2 with (8,000 - 2,500 + 999) / 1000 = 6 s
            // left.
            if (t < length) return new int[]{phase, (int) ((length - t + 999) / 1000)};
            t -= length;
        }
        return new int[]{0, seconds[0]};
    }

    public void frame() {
        if (!running) return;
        long elapsed = SystemClock.uptimeMillis() - startTime;
        int[] at = phaseAt(phaseSeconds, elapsed);
        // The label is set only when the phase or the whole second changes, not on every frame.
        if (at[0] != lastPhase || elapsed / 1000 != lastTickTime) {
            lastPhase = at[0];
            lastTickTime = elapsed / 1000;
            phaseText.setText(getContext().getString(PHASE_NAMES[at[0]]) + "\n" + at[1]);
        }
        // in: grow from 0.5 to 1; hold: stay; out: shrink back
        long cycle = 0;
        for (int s : phaseSeconds) cycle += s * 1000L;
        long t = elapsed % cycle;
        float scale;
        // Example: a 4 s in-breath 2,000 ms in gives 0.5 + 0.5 * 0.5 = 0.75; a zero-length phase
        // is never divided by, since its test fails first.
        if (t < phaseSeconds[0] * 1000L) scale = 0.5f + 0.5f * t / (phaseSeconds[0] * 1000f);
        else if ((t -= phaseSeconds[0] * 1000L) < phaseSeconds[1] * 1000L) scale = 1f;
        else if ((t -= phaseSeconds[1] * 1000L) < phaseSeconds[2] * 1000L) scale = 1f - 0.5f * t / (phaseSeconds[2] * 1000f);
        else scale = 0.5f;
        animationView.setScaleX(scale);
        animationView.setScaleY(scale);
        // about 30 frames a second
        animationView.postOnAnimationDelayed(frameRunnable, 33L);
    }

    /** Ends the exercise; finished tells a completed one from one the user stopped. */
    public void stop(boolean finished) {
        running = false;
        // Dropping the pending frame ends the loop at once instead of on its next check of
        // running.
        animationView.removeCallbacks(frameRunnable);
        startButton.setText(R.string.tl_breathing_start);
        phaseText.setText("");
        // Resets the circle to its smallest, the size the in-breath starts from.
        animationView.setScaleX(0.5f);
        animationView.setScaleY(0.5f);
        setKeepScreenOn(false);
    }

    @Override
    public void onHide() {
        // Stops the loop and lets the screen turn off while the page is away.
        if (running) stop(false);
    }
}
