/*
 * Runs an interval-training session (optional preparation, then work and rest rounds, repeated in
 * sets with a rest between sets) and builds its page: a progress ring, control buttons, presets,
 * +/− setting rows and a sound switch. Settings and session state are both kept in
 * SharedPreferences. The session is only a state, a wall-clock start and a stored paused elapsed
 * time, so getState and elapsedMillis always read them from prefs. phaseAt turns the elapsed
 * milliseconds into the current step, and refresh redraws from that step and decides on sounds.
 * The tick runnable repeats refresh every second only while the page is shown and the state is
 * RUNNING.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.tools.ToolActivity;

import java.util.Locale;
import java.util.concurrent.ExecutorService;

/** Workout/HIIT timer.
 * Keeps the screen on while the session runs and stops the ticker when it finishes. */
public final class WorkoutTimer extends ToolPage {

    // Index of the adjustable values: prep / work / rest / rounds / sets / setrest (sec/count)
    private static final int V_PREP = 0, V_WORK = 1, V_REST = 2, V_ROUNDS = 3, V_SETS = 4;
    /**
     * The V_ indices address values and every parallel settings array below, in the order prep,
     * work, rest, rounds, sets, set rest.
     */
    private static final int V_SETREST = 5;

    // Phase order: 0 preparation → [1 work → 2 rest] × rounds → 3 setRest → ... → 4 done
    public static final int[] PHASE_LABELS =
            {R.string.ap_workout_get_ready, R.string.ap_workout_work, R.string.ap_workout_rest,
                    R.string.ap_workout_set_rest, R.string.ap_workout_done};
    /**
     * Indexed by the phase number that phaseAt returns in v[0], from 0 for preparation to 4 for
     * done, as are PHASE_LABELS.
     */
    public static final int[] PHASE_COLORS =
            {0xffffa000, 0xffe53935, 0xff43a047, 0xff1e88e5, 0xff8e24aa};

    /** common presets: {work, rest, rounds} */
    public static final int[][] PRESETS = {
            {20, 10, 8}, {30, 30, 10}, {40, 20, 8}, {45, 15, 6}, {60, 30, 5}};

    // Defaults, step, min, max for the work/rest/rounds/sets values
    public static final String[] PREF_KEYS = {"prep", "work", "rest", "rounds", "sets", "setrest"};
    /**
     * Durations are in seconds and rounds and sets are counts. A minimum of 0 for prep, rest and
     * set rest lets phaseAt drop that step entirely.
     */
    public static final int[] DEFAULT_VALUES = {10, 20, 10, 8, 1, 60};
    public static final int[] VALUE_STEPS = {5, 5, 5, 1, 1, 15};
    public static final int[] VALUE_MINS = {0, 5, 0, 1, 1, 0};
    public static final int[] VALUE_MAXS = {60, 600, 600, 50, 10, 600};
    public static final int[] SETTING_LABELS = {R.string.ap_workout_prepare, R.string.ap_workout_work,
            R.string.ap_workout_rest, R.string.ap_workout_rounds, R.string.ap_workout_sets,
            R.string.ap_workout_set_rest};

    // Session state as persisted fields (survives rotation/pause); start is a wall-clock
    // value, so the session also keeps running while the screen is off.
    private static final String PREF_STATE = "state", PREF_START = "start",
            PREF_PAUSED = "paused", PREF_SOUND = "sound";
    /**
     * Stored under PREF_STATE; a missing key reads as IDLE.
     */
    private static final int IDLE = 0, RUNNING = 1, PAUSED = 2;

    /**
     * Bound to the main looper, so tick and the delayed completion tone run on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final SharedPreferences prefs;
    public final TonePlayer soundPlayer = new TonePlayer();

    // working values of the settings (prep, work, rest, rounds, sets, setrest) in sec/count
    public final int[] values = new int[6];
    public final ProgressDialView progressRing;
    public final TextView roundText;
    public final TextView timeText;
    public final TextView startButton, pauseButton, skipButton;
    public final TextView[] valueViews = new TextView[6];
    public final LinearLayout presetsLayout;
    public final LinearLayout controlsLayout;

    /**
     * -1 means "no earlier refresh to compare with". These values let refresh detect step changes,
     * countdown seconds and completion, and resetting them suppresses those sounds on the next
     * refresh.
     */
    public int lastPhase = -1, lastSecond = -1, lastStep = -1;
    /**
     * True only between onShow and onHide; the ticker is never posted or reposted while it is
     * false.
     */
    public boolean running;

    public WorkoutTimer(ToolActivity activity) {
        super(activity);
        // The same prefs file holds the six settings, the session keys, the sound flag and the
        // "sessions" counter.
        prefs = activity.getSharedPreferences("app_workout", Context.MODE_PRIVATE);
        for (int i = 0; i < values.length; i++)
            values[i] = prefs.getInt(PREF_KEYS[i], DEFAULT_VALUES[i]);
        soundPlayer.enabled = prefs.getBoolean(PREF_SOUND, true);

        boolean landscape = activity.getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE;
        ScrollContainer root = AppGroups.scrollRoot(this);

        progressRing = new ProgressDialView(activity);
        roundText = TextViewFactory.text(activity, 15, R.color.tg_text_secondary, false);
        roundText.setGravity(Gravity.CENTER);
        timeText = TextViewFactory.text(activity, 14, R.color.tg_text_secondary, false);
        timeText.setGravity(Gravity.CENTER);
        timeText.setFontFeatureSettings("tnum");
        startButton = TextViewFactory.button(activity, activity.getString(R.string.ap_workout_start), v -> start());
        pauseButton = TextViewFactory.button(activity, activity.getString(R.string.ap_workout_pause), v -> togglePause());
        skipButton = AppGroups.secondaryButton(activity, activity.getString(R.string.ap_workout_skip), v -> skip());
        TextView stopButton = AppGroups.secondaryButton(activity, activity.getString(R.string.ap_workout_stop), v -> stop());

        controlsLayout = AppGroups.buttonRow(activity, pauseButton, skipButton, stopButton);

        presetsLayout = new LinearLayout(activity);
        presetsLayout.setOrientation(LinearLayout.VERTICAL);
        presetsLayout.addView(TextViewFactory.header(activity, activity.getString(R.string.ap_workout_presets)));
        CharSequence[] presetLabels = new CharSequence[PRESETS.length];
        for (int i = 0; i < PRESETS.length; i++)
            presetLabels[i] = PRESETS[i][0] + "/" + PRESETS[i][1] + " × " + PRESETS[i][2];
        // Keeps the index of the preset that matches work, rest and rounds, or -1 when none does.
        // The presets are all distinct, so at most one can match.
        int currentPreset = -1;
        for (int i = 0; i < PRESETS.length; i++) {
            if (PRESETS[i][0] == values[V_WORK] && PRESETS[i][1] == values[V_REST]
                    && PRESETS[i][2] == values[V_ROUNDS]) currentPreset = i;
        }
        // Picking a preset changes only work, rest and rounds; prep, sets and set rest keep their
        // values.
        presetsLayout.addView(new OptionSpinner(activity, presetLabels, currentPreset, pos -> {
            values[V_WORK] = PRESETS[pos][0];
            values[V_REST] = PRESETS[pos][1];
            values[V_ROUNDS] = PRESETS[pos][2];
            for (int i : new int[]{V_WORK, V_REST, V_ROUNDS}) {
                prefs.edit().putInt(PREF_KEYS[i], values[i]).apply();
                refreshValue(i);
            }
            refresh();
        }));

        // Adjustable values (+/−); the sound switch follows as the last row.
        LinearLayout adjust = TextViewFactory.card(activity);
        // One row per entry of values; the loop bound of 6 must stay equal to values.length and
        // the settings arrays.
        for (int i = 0; i < 6; i++) {
            // A final copy of i for the +/− lambdas to capture.
            final int index = i;
            LinearLayout row = TextViewFactory.row(getContext(), Gravity.CENTER_VERTICAL);
            row.setMinimumHeight(dp(52));
            TextView label = TextViewFactory.text(getContext(), 15, R.color.tg_text_primary, false);
            label.setText(SETTING_LABELS[i]);
            row.addView(label, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            // The step is negated here; adjustValue does the clamping.
            TextView minus = makeStepButton("−", v -> adjustValue(index, -VALUE_STEPS[index]));
            row.addView(minus, new LinearLayout.LayoutParams(dp(44), dp(44)));
            TextView value = TextViewFactory.text(getContext(), 16, R.color.tg_text_primary, true);
            value.setGravity(Gravity.CENTER);
            value.setMinWidth(dp(72));
            value.setFontFeatureSettings("tnum");
            valueViews[index] = value;
            row.addView(value);
            TextView plus = makeStepButton("+", v -> adjustValue(index, VALUE_STEPS[index]));
            row.addView(plus, new LinearLayout.LayoutParams(dp(44), dp(44)));
            refreshValue(i);
            adjust.addView(row);
        }
        AppGroups.addSwitch(adjust, activity.getString(R.string.ap_workout_sound),
                prefs.getBoolean(PREF_SOUND, true), on -> {
                    soundPlayer.enabled = on;
                    prefs.edit().putBoolean(PREF_SOUND, on).apply();
                });
        presetsLayout.addView(adjust);
        presetsLayout.addView(TextViewFactory.note(activity, activity.getString(R.string.ap_workout_note)));

        // Layout: vertical scroll (ring + controls + presets) or, in landscape, side by side.
        LinearLayout ringColumn = new LinearLayout(activity);
        ringColumn.setOrientation(LinearLayout.VERTICAL);
        ringColumn.setGravity(Gravity.CENTER_HORIZONTAL);
        int metricsWidth = activity.getResources().getDisplayMetrics().widthPixels;
        int metricsHeight = activity.getResources().getDisplayMetrics().heightPixels;
        // Sizes the ring from the screen: in landscape, height minus 230 dp capped at 360 dp; in
        // portrait, width minus 64 dp capped at 340 dp; never below 180 dp. For example, on a
        // portrait screen 360 dp wide the ring is 296 dp.
        int availableRing = Math.max(
                landscape ? Math.min(metricsHeight - dp(230), dp(360))
                        : Math.min(metricsWidth - dp(64), dp(340)),
                dp(180));
        ringColumn.addView(progressRing, new LinearLayout.LayoutParams(availableRing, availableRing));
        ringColumn.addView(roundText);
        ringColumn.addView(timeText);

        LinearLayout startRow = AppGroups.buttonRow(activity, startButton);
        // In landscape the ring column gets weight 1 and the right column, with the buttons and
        // settings, gets 1.1. In portrait everything stacks in one scrolling column.
        if (landscape) {
            LinearLayout right = Easing.linearLayout(activity, LinearLayout.VERTICAL);
            right.setPadding(dp(12), 0, 0, 0);
            right.addView(startRow);
            right.addView(controlsLayout);
            right.addView(presetsLayout);
            LinearLayout split = new LinearLayout(activity);
            split.addView(ringColumn, new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            Easing.addWeighted(0, LinearLayout.LayoutParams.WRAP_CONTENT,
                    1.1f, split, right);
            root.setPadding(dp(16), dp(4), dp(16), dp(16));
            root.addView(split);
        } else {
            ringColumn.addView(startRow);
            ringColumn.addView(controlsLayout);
            root.addView(ringColumn);
            root.addView(presetsLayout);
        }
        // Draws the first state, which can be a session still RUNNING or PAUSED in prefs.
        refresh();
    }

    /** Formats seconds as m:ss. */
    public static String formatTime(int seconds) {
        // Minutes are not wrapped into hours: 125 gives "2:05" and 3600 gives "60:00".
        return String.format(Locale.getDefault(), "%d:%02d", seconds / 60, seconds % 60);
    }

    /** Enables or disables a view and all of its descendants. */
    public static void setEnabledRecursive(View view, boolean enabled) {
        // refresh uses this to lock the whole settings block, including spinner, step buttons and
        // sound switch, whenever the session is not idle.
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setEnabledRecursive(group.getChildAt(i), enabled);
            }
        }
    }

    // ==================================================================
    //  Lifecycle
    // ==================================================================

    @Override public final void onShow() {
        // running must be true before setRunning, since setRunning only posts the tick when it is.
        // Clearing lastStep and lastSecond keeps the first refresh from beeping for a change that
        // happened while the page was hidden.
        running = true;
        lastStep = lastSecond = -1;
        // A PAUSED session stays paused; only a RUNNING one restarts the ticker and the
        // keep-screen-on flag.
        if (getState() == RUNNING) setRunning(true);
        refresh();
    }

    @Override public final void onHide() {
        running = false;
        handler.removeCallbacks(tick);
        // Leaving the page turns a running session into a paused one, so time spent away is not
        // counted. During a configuration change it stays RUNNING, and its wall-clock start
        // carries it across recreation.
        if (getState() == RUNNING && !((ToolActivity) getContext()).isChangingConfigurations()) {
            prefs.edit().putInt(PREF_STATE, PAUSED).putLong(PREF_PAUSED, elapsedMillis()).apply();
        }
        ((ToolActivity) getContext()).keepScreenOn(false);
    }

    @Override public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Sound is turned off and its executor stopped when the view leaves the window; the cast
        // needs the executor to be an ExecutorService.
        soundPlayer.enabled = false;
        ((ExecutorService) soundPlayer.executor).shutdownNow();
    }

    // ==================================================================
    //  Session logic (controls, phase calculation, ticker)
    // ==================================================================

    public final int getState() {
        // No in-memory copy is kept, so every caller sees the last value written to prefs.
        return prefs.getInt(PREF_STATE, IDLE);
    }

    /** Changes one setting by delta, clamped to its range, and persists it. */
    public final void adjustValue(int index, int delta) {
        // Clamps to the setting's range: work at 600 plus 5 stays 600, and rest at 0 minus 5 stays
        // 0.
        values[index] = Math.max(VALUE_MINS[index], Math.min(VALUE_MAXS[index], values[index] + delta));
        prefs.edit().putInt(PREF_KEYS[index], values[index]).apply();
        refreshValue(index);
        refresh();
    }

    private void start() {
        // The current wall-clock time becomes the start, so elapsed time counts from 0. Resetting
        // all three last values keeps a finished or earlier session from triggering sounds.
        prefs.edit().putInt(PREF_STATE, RUNNING)
                .putLong(PREF_START, System.currentTimeMillis()).apply();
        lastStep = lastSecond = -1;
        lastPhase = -1;
        setRunning(true);
        refresh();
    }

    private void togglePause() {
        if (getState() == RUNNING) {
            // elapsedMillis() is evaluated as an argument before the edit is applied, so it still
            // reads the RUNNING state.
            prefs.edit().putInt(PREF_STATE, PAUSED).putLong(PREF_PAUSED, elapsedMillis()).apply();
            setRunning(false);
        } else {
            // Resume: set start so that the elapsed time continues from the paused value
            prefs.edit().putInt(PREF_STATE, RUNNING)
                    .putLong(PREF_START, System.currentTimeMillis() - prefs.getLong(PREF_PAUSED, 0)).apply();
            // Prevents a step or countdown beep on the first refresh after resuming.
            lastStep = lastSecond = -1;
            setRunning(true);
        }
        refresh();
    }

    private void skip() {
        // With no session there is no step to skip.
        if (getState() == IDLE) return;
        // jump to the end of the current step by shifting the start back by its remaining time
        long[] phase = phaseAt(elapsedMillis());
        // Nothing follows a finished session.
        if (phase[0] == 4 || phase.length <= 3) return;
        long remaining = phase[3];
        // Moving the start back by the remaining time plus 1 ms puts the elapsed time 1 ms into
        // the next step. For example, 7_400 ms left in a work step shifts the start back by 7_401
        // ms.
        // While paused, the stored paused elapsed time moves forward by the same amount instead.
        if (getState() == PAUSED) {
            prefs.edit().putLong(PREF_PAUSED, prefs.getLong(PREF_PAUSED, 0) + remaining + 1).apply();
        } else {
            prefs.edit().putLong(PREF_START, prefs.getLong(PREF_START, 0) - remaining - 1).apply();
        }
        // lastStep is kept, so while running the refresh below sees a new step number and plays
        // the step-change tone.
        lastPhase = -1;  // no completion sound when the jump lands on the end
        refresh();
    }

    private void stop() {
        // Only the state is reset; the start and paused keys stay stored and are overwritten by
        // the next start or pause.
        prefs.edit().putInt(PREF_STATE, IDLE).apply();
        setRunning(false);
        lastPhase = -1;
        refresh();
    }

    public final long elapsedMillis() {
        int state = getState();
        if (state == RUNNING) {
            // If no start was stored, the fallback makes the elapsed time 0.
            return System.currentTimeMillis() - prefs.getLong(PREF_START, System.currentTimeMillis());
        }
        if (state == PAUSED) return prefs.getLong(PREF_PAUSED, 0);
        // IDLE always counts as 0.
        return 0;
    }

    /** Computes the session position for an elapsed time.
     * @return {v[0] phase, v[1] round (1-based), v[2] set (1-based), v[3] remaining ms,
     *           v[4] remaining ms again, v[5] total ms of the step,
     *           v[6] sequential step number within the whole session} */
    public final long[] phaseAt(long elapsed) {
        // Walks the schedule in order, subtracting each step's length until the remaining time
        // falls inside a step. For example, with prep 10, work 20, rest 10 and elapsed 35_000,
        // prep leaves 25_000 and work leaves 5_000, which lands in the first rest: {2, 1, 1, 5000,
        // 5000, 10000, 2}.
        long remaining = elapsed;
        int roundCount = values[V_ROUNDS], setCount = values[V_SETS];
        int work = values[V_WORK], rest = values[V_REST];
        int setRest = values[V_SETREST];
        int prep = values[V_PREP];

        int step = 0;  // 0 = preparation, then sequential step number of working units (1…)
        // Preparation is step 0 and is skipped when prep is 0. The strict < puts a moment exactly
        // on a boundary into the next step.
        if (prep > 0) {
            long total = prep * 1000L;
            if (remaining < total) return new long[]{0, 1, 1, total - remaining, total - remaining, total, step};
            remaining -= total;
        }
        for (int set = 1; set <= setCount; set++) {
            for (int roundIndex = 1; roundIndex <= roundCount; roundIndex++) {
                step++;  // work
                long total = work * 1000L;
                if (remaining < total) return new long[]{1, roundIndex, set, total - remaining,
                        total - remaining, total, step};
                remaining -= total;
                // There is no rest after the last round of a set, and a rest of 0 creates no step.
                if (roundIndex < roundCount && rest > 0) {
                    step++;  // rest
                    total = rest * 1000L;
                    if (remaining < total) return new long[]{2, roundIndex, set, total - remaining,
                            total - remaining, total, step};
                    remaining -= total;
                }
            }
            // Set rest only falls between sets, never after the last one.
            if (set < setCount && setRest > 0) {
                step++;  // set rest
                long total = setRest * 1000L;
                if (remaining < total) return new long[]{3, roundCount, set, total - remaining,
                        total - remaining, total, step};
                remaining -= total;
            }
        }
        // Past the end: no remaining time, a step length of 1 so it is never zero, and a step
        // number one past the last real step.
        return new long[]{4, roundCount, setCount, 0, 0, 1, step + 1};  // done
    }

    /**
     * Follows the same rules as phaseAt. With the defaults (10, 20, 10, 8, 1, 60) perSet is
     * 160_000 + 70_000, so the total is 240_000 ms, shown as "4:00".
     */
    public final long totalMillis() {
        // per set: rounds work + (rounds-1) rests; sets repetition + (sets-1) set rests
        long perSet = values[V_ROUNDS] * values[V_WORK] * 1000L
                + Math.max(0, values[V_ROUNDS] - 1) * values[V_REST] * 1000L;
        return values[V_PREP] * 1000L + perSet * values[V_SETS]
                + Math.max(0, values[V_SETS] - 1) * values[V_SETREST] * 1000L;
    }

    // ==================================================================
    //  Display & ticker
    // ==================================================================

    /** Round button with a circular background for the +/− controls. */
    public final TextView makeStepButton(String text, View.OnClickListener listener) {
        // Both − and + rows share this look, and the size of 44 dp square is set by the caller's
        // layout params.
        TextView button = TextViewFactory.text(getContext(), 22, R.color.tg_accent, true);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(getContext().getColor(R.color.tg_sheet_cell));
        button.setBackground(circle);
        button.setOnClickListener(listener);
        return button;
    }

    /** Rounds and sets are shown as counts, all other values as m:ss. */
    public final void refreshValue(int index) {
        // For example, work 90 shows "1:30" and rounds 8 shows "8".
        valueViews[index].setText(index != V_ROUNDS && index != V_SETS
                ? formatTime(values[index]) : String.valueOf(values[index]));
    }

    /**
     * Redraws everything from the stored state, and for a session also plays transition sounds and
     * updates the last values. Both tick and every control call it.
     */
    public final void refresh() {
        Context context = getContext();
        int state = getState();
        boolean idle = state == IDLE;

        // Settings only while idle (running no longer changes prep/work/rest/rounds/sets)
        float presetAlpha = idle ? 1f : 0.45f;
        presetsLayout.setAlpha(presetAlpha);
        WorkoutTimer.setEnabledRecursive(presetsLayout, idle);

        startButton.setVisibility(idle ? View.VISIBLE : View.GONE);
        controlsLayout.setVisibility(idle ? View.GONE : View.VISIBLE);

        ProgressDialView view = progressRing;
        // roundLabel is timeText and totalLabel is roundText, so the round/set text goes into
        // roundText and the time text into timeText.
        TextView roundLabel = timeText;
        TextView totalLabel = roundText;
        int[] colors = PHASE_COLORS;

        if (idle) {
            // While idle the ring is full in the work color and shows the whole session length.
            view.update(1f, colors[1], context.getString(R.string.ap_workout_ready),
                    formatTime((int) (totalMillis() / 1000)));
            totalLabel.setText(context.getString(R.string.ap_workout_rounds) + " " + values[V_ROUNDS]
                    + "  ·  " + context.getString(R.string.ap_workout_sets) + " " + values[V_SETS]);
            roundLabel.setText(context.getString(R.string.ap_workout_total,
                    formatTime((int) (totalMillis() / 1000))));
            return;
        }

        long elapsed = elapsedMillis();
        long[] phase = phaseAt(elapsed);
        int phaseIndex = (int) phase[0];
        // Rounds remaining milliseconds up to whole seconds: 7_400 shows 8, 1 shows 1 and 3_000
        // shows 3.
        int remaining = (int) ((phase[3] + 999) / 1000);
        int stateText = state == RUNNING ? R.string.ap_workout_pause : R.string.ap_workout_resume;
        pauseButton.setText(stateText);

        if (phaseIndex == 4) {  // done
            view.update(1f, colors[4], context.getString(R.string.ap_workout_done), "✓");
            totalLabel.setText(context.getString(R.string.ap_workout_finished,
                    formatTime((int) (totalMillis() / 1000))));
            roundLabel.setText("");
            // Only a refresh that follows one which saw an unfinished step plays the two
            // completion tones and increments "sessions". After start, skip or a new instance,
            // lastPhase is -1; once done it is 4, so this never repeats.
            if (lastPhase != 4 && lastPhase != -1) {
                soundPlayer.play(988, 220);
                handler.postDelayed(() -> soundPlayer.play(1319, 320), 260);
                // Count as a completed workout
                prefs.edit().putInt("sessions", prefs.getInt("sessions", 0) + 1).apply();
            }
            lastPhase = 4;
            pauseButton.setVisibility(View.GONE);
            skipButton.setVisibility(View.GONE);
            ((ToolActivity) getContext()).keepScreenOn(false);
            handler.removeCallbacks(tick);
            return;
        }

        pauseButton.setVisibility(View.VISIBLE);
        skipButton.setVisibility(View.VISIBLE);
        // Remaining over step length, so the ring drains from 1 toward 0 within each step.
        float progress = ((float) phase[3] / phase[5]);
        view.update(progress, colors[phaseIndex], context.getString(PHASE_LABELS[phaseIndex]),
                String.valueOf(remaining));
        // Set numbers are shown only when there is more than one set.
        totalLabel.setText(values[V_SETS] > 1
                ? context.getString(R.string.ap_workout_round_set, phase[1], values[V_ROUNDS], phase[2], values[V_SETS])
                : context.getString(R.string.ap_workout_round, phase[1], values[V_ROUNDS]));
        roundLabel.setText(context.getString(R.string.ap_workout_left,
                formatTime((int) ((totalMillis() - elapsed + 999) / 1000))));

        // Sound: step end (new phase OR new round/set work) and short beeps
        // for the last 3 seconds of the current step
        if (state == RUNNING) {
            // A changed step number beeps at 880 Hz for work and 523 Hz for others. Otherwise a
            // 660 Hz beep sounds once for each of the last three whole seconds, never on the first
            // refresh.
            if (lastStep != -1 && phase[6] != lastStep) {
                soundPlayer.play(phaseIndex == 1 ? 880 : 523, 450);  // new work vs new rest/set
            } else if (lastSecond != remaining && remaining <= 3 && remaining > 0 && lastSecond != -1) {
                soundPlayer.play(660, 130);
            }
        }
        // Stored even while paused, so the next refresh compares against this one.
        lastStep = (int) phase[6];
        lastPhase = phaseIndex;
        lastSecond = remaining;
    }

    /** The ticker refreshes once a second while the timer is running. */
    public final Runnable tick = new Runnable() {
        @Override public void run() {
            // Ends the repeating chain when the page is hidden or the session is not running, and
            // refreshes before posting the next run.
            if (!running || getState() != RUNNING) return;
            refresh();
            handler.postDelayed(this, 1000);
        }
    };

    public final void setRunning(boolean active) {
        // Keep the screen on while the session runs.
        ((ToolActivity) getContext()).keepScreenOn(active);
        // Removing any pending tick first means repeated calls never leave two tick chains
        // running.
        handler.removeCallbacks(tick);
        if (active && running) handler.post(tick);
    }
}
