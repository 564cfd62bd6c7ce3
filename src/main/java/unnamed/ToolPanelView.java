package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.text.Layout;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.tools.AppReminders;
import com.mh.xiaomilauncher.tools.ToolActivity;

import java.io.File;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One view serves three tools, chosen by mode. The generic fields hold different things per mode.
 * Water tracker: container is the progress view, selectedIndex is the daily goal in ml, and ounces
 * is the display unit. Phrasebook: primaryButton and secondaryButton are the source and target
 * language codes, firstSlot and secondSlot are the category and query, and thirdSlot and dataSlot
 * are the loaded categories and phrases. Photo text: firstSlot is the layer list, secondSlot and
 * thirdSlot are the undo and redo stacks, and dataSlot is the decoded photo.
 */
public final class ToolPanelView extends ToolPage {

    /**
     * Quick-add presets in millilitres, used when the unit is ml.
     */
    public static final int[] ML_AMOUNTS = {150, 250, 330, 500};
    /**
     * Quick-add presets in ounces; each is converted to ml at 29.5735 before it is recorded, e.g.
     * 8 oz becomes 237 ml.
     */
    public static final int[] OZ_AMOUNTS = {4, 8, 12, 16};
    /**
     * Reminder intervals in minutes; 120 is also the default when the stored "every" value matches
     * none of them.
     */
    public static final int[] INTERVALS = {60, 90, 120, 180};

    // 1 = water tracker, 2 = phrasebook, anything else = photo text editor
    public final byte mode;

    public Object mainView;
    public Object headerView;
    public Object primaryButton;
    public Object secondaryButton;
    public Object container;
    public SharedPreferences prefs;
    public Object firstSlot;
    public Object secondSlot;
    public Object thirdSlot;
    public Object dataSlot;
    public LinearLayout resultsContainer;
    public int selectedIndex;
    public boolean ounces;

    /**
     * The final fields prefs, mainView and container are assigned on every path. Modes 1 and 2
     * assign them and return. Mode 0 and any other value fall through to the photo text setup
     * after the switch.
     */
    public ToolPanelView(final ToolActivity activity, byte mode) {
        super(activity);
        this.mode = mode;
        switch (mode) {
            case 0:
                break;
            case 1:
                final SharedPreferences waterPrefs = activity.getSharedPreferences("app_water", Context.MODE_PRIVATE);
                prefs = waterPrefs;
                // Without a stored choice, ounces is the default only when the device locale's
                // country is US.
                ounces = waterPrefs.getBoolean("oz",
                        Locale.getDefault().getCountry().equals("US"));
                // The goal is kept in ml whatever unit is displayed; the default is 2000 ml.
                selectedIndex = waterPrefs.getInt("goal", 2000);
                // On tablets the progress view and the text column sit side by side, with the
                // progress view 170dp wide; otherwise they stack.
                boolean wide = DeviceUtils.isTablet(activity);
                final ViewGroup root = AppGroups.scrollRoot(this);
                final LinearLayout summary = TextViewFactory.card(activity);
                summary.setOrientation(wide ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
                summary.setGravity(Gravity.CENTER);
                summary.setPadding(dp(12f), dp(14f), dp(12f), dp(12f));
                container = new WaterProgressView(activity);
                summary.addView((WaterProgressView) container, new LinearLayout.LayoutParams(
                        wide ? dp(170f) : LayoutParams.MATCH_PARENT,
                        dp(220f)));
                LinearLayout textBox = new LinearLayout(activity);
                textBox.setOrientation(LinearLayout.VERTICAL);
                textBox.setGravity(Gravity.CENTER_HORIZONTAL);
                mainView = TextViewFactory.text(activity, 22f, R.color.tg_text_primary, true);
                ((TextView) mainView).setGravity(Gravity.CENTER);
                ((TextView) mainView).setPadding(0, dp(8f), 0, 0);
                textBox.addView((TextView) mainView);
                headerView = TextViewFactory.text(activity, 14f, R.color.tg_text_secondary, false);
                ((TextView) headerView).setGravity(Gravity.CENTER);
                textBox.addView((TextView) headerView);
                resultsContainer = new LinearLayout(activity);
                resultsContainer.setPadding(0, dp(10f), 0, dp(4f));
                textBox.addView(resultsContainer, new LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                primaryButton = AppGroups.secondaryButton(activity, activity.getString(R.string.ap_water_undo),
                        new WaterClickListener(this,(byte) 0));
                textBox.addView(AppGroups.buttonRow(activity, (TextView) primaryButton,
                        AppGroups.secondaryButton(activity, activity.getString(R.string.ap_water_other),
                                new WaterClickListener(this, (byte) 1))
                ));
                summary.addView(textBox, wide
                        ? new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
                        : new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                );
                root.addView(summary);
                root.addView(TextViewFactory.header(activity, activity.getString(R.string.ap_water_week)));
                LinearLayout weekBox = TextViewFactory.card(activity);
                secondaryButton = new WeekChartView(this, activity);
                weekBox.addView((WeekChartView) secondaryButton, new LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT, dp(150f)));
                root.addView(weekBox);
                root.addView(TextViewFactory.header(activity, activity.getString(R.string.ap_water_settings)));
                LinearLayout settingsBox = TextViewFactory.card(activity);
                firstSlot = AppGroups.addActionRow(
                        settingsBox,
                        activity.getString(R.string.ap_water_goal),
                        new WaterClickListener(this, (byte) 2)
                );
                TextView unitLabel = TextViewFactory.text(activity, 13f, R.color.tg_text_secondary, false);
                unitLabel.setText(R.string.ap_water_unit);
                unitLabel.setPadding(0, dp(6f), 0, 0);
                settingsBox.addView(unitLabel);
                CharSequence[] units = { activity.getString(R.string.ap_water_ml), activity.getString(R.string.ap_water_oz) };
                settingsBox.addView(new OptionSpinner(activity, units, ounces ? 1 : 0,
                        new WaterOptionListener(this, (byte) 3)));
                root.addView(settingsBox);
                root.addView(TextViewFactory.header(activity, activity.getString(R.string.ap_water_reminders)));
                LinearLayout reminderBox = TextViewFactory.card(activity);
                dataSlot = AppGroups.addSwitch(
                        reminderBox,
                        activity.getString(R.string.ap_water_remind),
                        waterPrefs.getBoolean("remind", false),
                        new ReminderToggleListener(this,(byte) 8)
                );
                TextView everyLabel = TextViewFactory.text(activity, 13f, R.color.tg_text_secondary, false);
                everyLabel.setText(R.string.ap_water_every);
                everyLabel.setPadding(0, dp(4f), 0, 0);
                reminderBox.addView(everyLabel);
                // Whole hours are labelled without decimals, so 60 gives "1" and 90 gives "1.5"
                // (or "1,5", depending on the locale).
                CharSequence[] intervals = new CharSequence[INTERVALS.length];
                for (int i = 0; i < INTERVALS.length; i++) {
                    int minutes = INTERVALS[i];
                    intervals[i] = minutes % 60 == 0
                            ? getContext().getString(R.string.ap_water_hours, String.valueOf(minutes / 60))
                            : getContext().getString(R.string.ap_water_hours, String.format(Locale.getDefault(), "%.1f", minutes / 60f));
                }
                int currentInterval = waterPrefs.getInt("every", 120);
                // If the stored interval is not in INTERVALS, the spinner shows index 2, which is
                // 120 minutes.
                int intervalIndex = 2;
                for (int i = 0; i < INTERVALS.length; i++) {
                    if (INTERVALS[i] == currentInterval) {
                        intervalIndex = i;
                        break;
                    }
                }
                reminderBox.addView(new OptionSpinner(activity, intervals, intervalIndex,
                        new WaterOptionListener(this, (byte) 4)));
                secondSlot = AppGroups.addActionRow(
                        reminderBox,
                        activity.getString(R.string.ap_water_wake),
                        new TimeSetListener(this, activity,(byte) 0)
                );
                thirdSlot = AppGroups.addActionRow(
                        reminderBox,
                        activity.getString(R.string.ap_water_sleep),
                        new TimeSetListener(this, activity,(byte) 1)
                );
                root.addView(reminderBox);
                root.addView(TextViewFactory.note(activity, activity.getString(R.string.ap_water_note)));
                // Fills in the labels, the quick-add row and the chart immediately, without
                // animating the progress.
                refreshWater(false);
                return;
        }
    }

    public String getStringWithArgs(Object[] args, int resourceId) {
        return getContext().getString(resourceId, args);
    }

    /**
     * Today's total in ml, stored under "d" plus the date key; 0 when nothing is recorded.
     */
    public int todayTotal() {
        String key = "d" + AppGroups.dayKey(LocalDate.now());
        return prefs.getInt(key, 0);
    }

    /**
     * "log" holds only one day as "dateKey:amount,amount,...". A log from an earlier day, an empty
     * value, or a bare prefix gives an empty array.
     */
    public String[] readLogEntries() {
        String raw = prefs.getString("log", "");
        String prefix = AppGroups.dayKey(LocalDate.now()) + ":";
        if (!raw.startsWith(prefix) || raw.length() == prefix.length()) return new String[0];
        return raw.substring(prefix.length()).split(",");
    }

    @Override
    public void onShow() {
        switch (mode) {
            case 0:
                break;
            // The day may have changed while hidden, so the totals are re-read.
            case 1:
                WaterProgressView waterView = (WaterProgressView) container;
                waterView.animating = true;
                waterView.postInvalidateOnAnimation();
                refreshWater(false);
                break;
        }
    }

    /**
     * Amounts are in ml; zero and negative amounts are ignored.
     */
    public void recordIntake(int mlAmount) {
        if (mlAmount <= 0) return;
        final String key = AppGroups.dayKey(LocalDate.now());
        String[] cur = readLogEntries();

        StringBuilder logOfToday = new StringBuilder();
        logOfToday.append(key).append(':');
        // Keeps at most 29 earlier entries plus the new one, i.e. at most 30. With 35 earlier
        // entries, copying starts at index 6. A log from another day contributes nothing, so it
        // restarts with today.
        int start = Math.max(0, cur.length - 29);
        for (int i = start; i < cur.length; i++) {
            logOfToday.append(cur[i]).append(',');
        }
        logOfToday.append(mlAmount);

        // todayTotal() reads "d" plus the date key, so the key written here has to have that form
        // for the total and the goal check below to see this amount. apply() updates the in-memory
        // values at once, so the reads that follow see the new total.
        prefs.edit()
                .putInt("d" + key, todayTotal() + mlAmount)
                .putString("log", logOfToday.toString())
                .apply();
        refreshWater(true);

        // Fires only on the intake that crosses the goal. With a goal of 2000 and a total of 1900,
        // adding 250 reaches 2150 and fires; later intakes do not.
        if (todayTotal() >= selectedIndex && (todayTotal() - mlAmount) < selectedIndex) {
            // CONFIRM exists from API 30; older versions use LONG_PRESS.
            int feedback = Build.VERSION.SDK_INT >= 30
                    ? HapticFeedbackConstants.CONFIRM
                    : HapticFeedbackConstants.LONG_PRESS;
            ((WaterProgressView) container).performHapticFeedback(feedback);
        }
    }

    /**
     * Values are stored in ml. In ounces mode they are shown rounded to whole ounces, e.g. 2000 ml
     * shows as 68 oz. The number is grouped per locale, e.g. "2,000".
     */
    public String formatAmount(int mlAmount) {
        int display = ounces ? (int) Math.round(mlAmount / 29.5735) : mlAmount;
        return getContext().getString(ounces
                        ? R.string.ap_water_amount_oz
                        : R.string.ap_water_amount_ml,
                String.format(Locale.getDefault(), "%,d", display));
    }

    public void scheduleReminders() {
        Context appCtx = getContext().getApplicationContext();
        // When reminders are off, any scheduled "water:" reminders are cancelled.
        if (!prefs.getBoolean("remind", false)) {
            AppReminders.cancel(appCtx, "water:");
            return;
        }
        // Times are minutes since midnight. Wake defaults to 480 and sleep to 1320. The first
        // reminder comes one hour after wake, e.g. 540.
        AppGroups.scheduleRepeating(appCtx, "water:", prefs.getInt("wake", 480) + 60,
                prefs.getInt("sleep", 22 * 60), prefs.getInt("every", 120),
                appCtx.getString(R.string.ap_water_remind_title),
                appCtx.getString(R.string.ap_water_remind_text),
                IconKind.WATER);
    }

    public void refreshWater(boolean animate) {
        ViewGroup quickRow = resultsContainer;
        TextView undoButton = (TextView) primaryButton;
        final Context ctx = getContext();

        int total = todayTotal();
        // A goal of 0 or less gives 0%. Otherwise the percentage is rounded and may pass 100: 1500
        // of 2000 gives 75, and 2500 gives 125.
        int percent = selectedIndex > 0 ? Math.round(100f * total / selectedIndex) : 0;
        ((TextView) mainView).setText(ctx.getString(R.string.ap_water_of, formatAmount(total), formatAmount(selectedIndex)));
        ((TextView) headerView).setText(total >= selectedIndex
                ? ctx.getString(R.string.ap_water_done, percent)
                : ctx.getString(R.string.ap_water_percent, percent, formatAmount(selectedIndex - total)));

        WaterProgressView progressView = (WaterProgressView) container;
        // The ring fill is capped at 1 even when the goal is exceeded.
        float target = selectedIndex > 0 ? Math.min(1f, total / (float) selectedIndex) : 0f;
        // The running animation is stopped before the new target is set, so it cannot overwrite
        // progress.
        progressView.animator.cancel();
        progressView.targetProgress = target;
        // When animating, the animation starts from where the ring currently is; otherwise it
        // jumps.
        if (animate) {
            progressView.fromProgress = progressView.progress;
            progressView.animator.start();
        } else progressView.progress = target;
        progressView.invalidate();

        // Undo is enabled only while today's log has entries, and is dimmed when disabled.
        boolean hasEntries = readLogEntries().length > 0;
        undoButton.setEnabled(hasEntries);
        undoButton.setAlpha(undoButton.isEnabled() ? 1f : 0.4f);

        quickRow.removeAllViews();
        // Presets follow the display unit, but the listener always receives ml.
        int[] presetAmounts = ounces ? OZ_AMOUNTS : ML_AMOUNTS;
        for (int amount : presetAmounts) {
            int ml = ounces ? (int) Math.round(amount * 29.5735) : amount;
            TextView chip = AppGroups.secondaryButton(ctx, "+" + getContext()
                    .getString(ounces ? R.string.ap_water_amount_oz : R.string.ap_water_amount_ml,
                            String.valueOf(amount)), new AmountClickListener(this, ml, (byte) 1));
            chip.setPadding(dp(4f), 0, dp(4f), 0);
            chip.setMaxLines(1);
            chip.setTextSize(14f);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0,  LayoutParams.WRAP_CONTENT, 1f);
            lp.setMarginStart(dp(3f));
            lp.setMarginEnd(dp(3f));
            quickRow.addView(chip, lp);
        }

        ((TextView) firstSlot).setText(formatAmount(selectedIndex));
        ((TextView) secondSlot).setText(AppGroups.formatMinutes(ctx, prefs.getInt("wake", 480)));
        ((TextView) thirdSlot).setText(AppGroups.formatMinutes(ctx, prefs.getInt("sleep", 22 * 60)));

        int[] weekData = new int[7];
        LocalDate today = LocalDate.now();
        for (int i = 0; i < 7; i++) {
            // Index 6 is today and index 0 is six days ago, matching the day labels below.
            weekData[6 - i] = prefs.getInt("d" + AppGroups.dayKey(today.minusDays(i)), 0);
        }
        WeekChartView chart = (WeekChartView) secondaryButton;
        chart.dailyValues = weekData;
        // The chart goal is at least 1, even when the stored goal is 0 or negative.
        chart.goal = Math.max(1, selectedIndex);
        LocalDate dayCursor = LocalDate.now();
        for (int i = 0; i < 7; i++) {
            chart.dayLabels[i] = dayCursor.minusDays(6 - i).getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.getDefault());
        }
        chart.invalidate();
    }

    /**
     * Water: stops the ring animation. Phrasebook: stops and shuts down the speech engine;
     * onShown() creates a new one.
     */
    @Override
    public void onHide() {
        switch (mode) {
            case 0:
                break;
            case 1:
                ((WaterProgressView) container).animating = false;
                break;
        }
    }

    /**
     * In the phrasebook mode, ounces is set to true when the view is detached.
     */
    @Override
    public void onDetachedFromWindow() {
        switch (mode) {
            case 2:
                super.onDetachedFromWindow();
                ounces = true;
                break;
            default:
                super.onDetachedFromWindow();
                break;
        }
    }

}
