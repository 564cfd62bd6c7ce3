/*
 * Runs a typing trainer with eight lessons: the user picks a lesson, types a randomly built drill
 * into a text field, watches live speed, accuracy and progress, and then sees a result card
 * holding the lesson's best speed. Drill state lives in fields that are mirrored to the
 * "app_typing" preferences, so the constructor can restore an unfinished drill or its result.
 * startLesson resets the counters, builds a new target string, saves, and calls rebuildViews.
 * rebuildViews shows the picker when lesson < 0, the result when finished > 0, and otherwise the
 * drill screen. Edits in the field go through onTyped, which either redraws the target and stats
 * or finishes the drill and rebuilds.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.tools.ToolActivity;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

public final class InputFocusController extends ToolPage {

    /**
     * Indexed by lesson number 0–7, so even numbers are key drills and odd numbers are word drills
     * (see isWordMode). The count of eight matches the `lesson >= 8` check, the `lesson + 1 < 8`
     * check and the picker's 4 rows × 2 cards.
     */
    public static final int[] LESSON_NAMES = {
            R.string.ap_typing_home_keys, R.string.ap_typing_home_words,
            R.string.ap_typing_top_keys, R.string.ap_typing_top_words,
            R.string.ap_typing_bottom_keys, R.string.ap_typing_bottom_words,
            R.string.ap_typing_numbers, R.string.ap_typing_all_words};

    public final FrameLayout container;
    public final SharedPreferences prefs;
    /**
     * Every posted task runs on the main thread, and onHide removes all of them at once.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Random random = new Random();
    public final OnBackPressedCallback visibilityController;
    /**
     * -1 selects the picker screen; 0–7 select a lesson and index LESSON_NAMES.
     */
    public int lesson;
    public String target = "";
    public String typed = "";
    /**
     * Keys and errors grow only for characters added past the previous input in onTyped;
     * accuracy() derives its percentage from them.
     */
    public int keys;
    public int errors;
    /**
     * Wall-clock milliseconds of the first typed character, or 0 while nothing has been typed.
     */
    public long started;
    /**
     * A duration in milliseconds rather than a timestamp; any value above 0 marks the drill as
     * finished and selects the result screen.
     */
    public long finished;
    public TextView targetView;
    public TextView statsView;
    public EditText inputField;
    public KeyboardView keyboardView;
    /**
     * Set when the drill screen is built, and read by refreshTargetText to decide whether to show
     * only a short window of the target.
     */
    public boolean compactLayout;
    /**
     * Posted from onShow and rebuildViews, each time after removing any queued copy, so at most
     * one is pending.
     */
    public final TaskRunnable3 refreshTask = new TaskRunnable3(this, (byte) 26);

    public InputFocusController(ToolActivity context) {
        super(context);
        prefs = context.getSharedPreferences("app_typing", Context.MODE_PRIVATE);
        lesson = prefs.getInt("lesson", -1);
        target = prefs.getString("target", "");
        typed = prefs.getString("typed", "");
        keys = prefs.getInt("keys", 0);
        errors = prefs.getInt("errors", 0);
        started = prefs.getLong("started", 0L);
        finished = prefs.getLong("finished", 0L);
        // Restored state that cannot be shown falls back to the picker: a lesson past the last
        // one, or a drill whose target was never saved.
        if (lesson >= 8 || (lesson >= 0 && target.isEmpty())) {
            lesson = -1;
        }
        container = new FrameLayout(context);
        addView(container);
        // Back leaves a drill or its result for the lesson picker.
        visibilityController = new OnBackPressedCallback(false) {
            @Override
            public void handleOnBackPressed() {
                startLesson(-1);
            }
        };
        ((ToolActivity) getContext()).getOnBackPressedDispatcher().addCallback((ToolActivity) getContext(), visibilityController);
        // Must run after container and visibilityController are assigned, because rebuildViews
        // uses both.
        rebuildViews();
    }

    @Override
    public final void onHide() {
        // Passing null drops every pending callback and message, including refreshTask and the
        // delayed runner.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onShow() {
        // targetView is non-null only while the drill screen is built, so the picker and result
        // screens post nothing.
        if (targetView != null) {
            handler.removeCallbacks(refreshTask);
            handler.post(refreshTask);
        }
    }

    /**
     * With no keys yet it reports 100. For example, keys 50 and errors 4 give round(46 × 100 / 50)
     * = 92.
     */
    public final int accuracy() {
        if (keys == 0) return 100;
        return Math.round((keys - errors) * 100f / keys);
    }

    /**
     * Also serves Retry and "New drill" by passing the current lesson, and Back by passing -1.
     * Every counter and both times are cleared before the target is rebuilt.
     */
    public final void startLesson(int value) {
        lesson = value;
        typed = "";
        keys = 0;
        errors = 0;
        started = 0L;
        finished = 0L;
        if (value < 0) {
            target = "";
        } else {
            // Keys the lesson focuses on, and all keys allowed so far.
            String letters = value == 0 || value == 1 ? "asdfghjkl" : value == 2 || value == 3 ? "qwertyuiop" : value == 4 || value == 5 ? "zxcvbnm" : value == 6 ? "1234567890" : "asdfghjklqwertyuiopzxcvbnm";
            // The allowed set grows with the lessons: home row only for 0–1, home plus top row for
            // 2–3, all letters for 4, 5 and 7, and digits only for 6.
            String alphabet = value == 0 || value == 1 ? "asdfghjkl" : value == 2 || value == 3 ? "asdfghjklqwertyuiop" : value == 6 ? "1234567890" : "asdfghjklqwertyuiopzxcvbnm";
            // Odd lessons build text from real words; even lessons build random letter groups.
            boolean isWordMode = value == 1 || value == 3 || value == 5 || value == 7;
            StringBuilder builder = new StringBuilder();
            if (isWordMode) {
                ArrayList<String> allWords = new ArrayList<>();
                ArrayList<String> focusedWords = new ArrayList<>();
                // A word is kept only if every character is in alphabet, and it is also marked
                // focused if any character is in letters. For lesson 1, "glass" is kept, while
                // "the" is dropped because 't' is not on the home row.
                String wordList = "a as ask add all alas dad fad fall flag flask gal gas glad glass had half hall has hash lad lag lash lass sad salad shall dash flash sash sag ash jag the that this they there here where what with word work world water quiet quick power paper people story little light right write great keep said side tree free house horse sugar purple yellow happy party pretty forty thirty three tea sea seat site sport report idea fire fish girl goes good help hope just kite late left life like look poke road rope sight these those today trust truth upper usual yard year yes you your outside fruit shirt speak start step stop strike table their though thought man can van zoo box next much cream climb clean clock cool dance every games given jump kind know make many maybe milk mind money move never night noon number open place plant quiz river seven small smile snow some sound space spring summer town travel very voice wave week winter zebra zero calm brave bring brown music movie dream drive sing song bike book coffee cookie lemon melon";
                for (String word : wordList.split(" ")) {
                    boolean allowed = true, uses = false;
                    for (int i = 0; i < word.length(); i++) {
                        allowed &= alphabet.indexOf(word.charAt(i)) >= 0;
                        uses |= letters.indexOf(word.charAt(i)) >= 0;
                    }
                    if (allowed) {
                        allWords.add(word);
                        if (uses) focusedWords.add(word);
                    }
                }
                // Prefer words containing the focused keys two times out of three.
                while (builder.length() < 48) {
                    // When no word uses the focused keys, every pick comes from allWords.
                    ArrayList<String> source = !focusedWords.isEmpty() && random.nextInt(3) > 0 ? focusedWords : allWords;
                    String word = source.get(random.nextInt(source.size()));
                    if (builder.length() > 0) builder.append(' ');
                    builder.append(word);
                }
            } else {
                // Key drills are space-separated groups, added until the text reaches at least 44
                // characters.
                while (builder.length() < 44) {
                    // Group length is 3, 4 or 5 characters.
                    int groupLength = 3 + random.nextInt(3);
                    if (builder.length() > 0) builder.append(' ');
                    for (int i = 0; i < groupLength; i++) {
                        // nextInt(4) > 0 holds three times in four, so most characters come from
                        // the focused keys and the rest from the whole allowed set.
                        String source = random.nextInt(4) > 0 ? letters : alphabet;
                        builder.append(source.charAt(random.nextInt(source.length())));
                    }
                }
            }
            target = builder.toString();
        }
        // Saving before rebuilding lets a restart resume this exact drill.
        savePrefs();
        rebuildViews();
    }

    public final void refreshTargetText() {
        if (targetView == null) return;
        Context context = getContext();
        int start = 0;
        int end = target.length();
        if (compactLayout) {
            // Show only a short window of the target around the cursor.
            int preferredWordStart = target.lastIndexOf(' ', Math.max(0, typed.length() - 8)) + 1;
            start = Math.max(0, preferredWordStart);
            // For a long word, the start moves up so the cursor sits at most 12 characters into
            // the window. For example, typed 30 with a space at 15 gives start 16, and 30 − 16 =
            // 14 > 12, so start becomes 18.
            if (typed.length() - start > 12) start = Math.max(0, typed.length() - 12);
            end = Math.min(target.length(), start + 24);
        }
        SpannableStringBuilder text = new SpannableStringBuilder(target.substring(start, end));
        // Target indices are shifted by start to index the displayed substring. A mistyped
        // character gets a different foreground and also a background span.
        for (int i = start; i < typed.length() && i < end; i++) {
            boolean good = typed.charAt(i) == target.charAt(i);
            int localIndex = i - start;
            text.setSpan(new ForegroundColorSpan(good ? 0xFF2E7D32 : 0xFFFFFFFF), localIndex, localIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (!good)
                text.setSpan(new BackgroundColorSpan(0xFFE53935), localIndex, localIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The next character to type gets the highlight only when it falls inside the shown
        // window.
        if (typed.length() < end) {
            int localIndex = typed.length() - start;
            int accent = context.getColor(R.color.tg_accent);
            text.setSpan(new ForegroundColorSpan(context.getColor(R.color.tg_text_primary)), localIndex, localIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Keeps the accent's RGB and replaces its alpha with 0x40, which gives a translucent
            // version of the accent.
            text.setSpan(new BackgroundColorSpan((accent & 0x00FFFFFF) | 0x40000000), localIndex, localIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setSpan(new UnderlineSpan(), localIndex, localIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        targetView.setText(text);
        if (keyboardView != null) {
            // The value is 0 once the whole target is typed, and 0 matches no key, so nothing is
            // marked.
            keyboardView.nextKey = typed.length() < target.length() ? target.charAt(typed.length()) : 0;
            keyboardView.invalidate();
        }
        refreshStats();
    }

    public final void refreshStats() {
        if (statsView == null) return;
        // While nothing has been typed, elapsed is 0, and wordsPerMinute returns 0 for it.
        // Progress is the typed share of the target, e.g. 22 of 44 gives 50; Math.max(1, …)
        // prevents division by zero on an empty target.
        long elapsed = started == 0L ? 0L : System.currentTimeMillis() - started;
        statsView.setText(formatString(new Object[]{wordsPerMinute(elapsed), accuracy(), Math.round(typed.length() * 100f / Math.max(1, target.length()))}, R.string.ap_typing_live));
    }

    public final void savePrefs() {
        // Writes only the drill state. Per-lesson bests ("best"+n, "acc"+n) and "newBest" are
        // written in onTyped.
        prefs.edit().putInt("lesson", lesson).putString("target", target).putString("typed", typed).putInt("keys", keys).putInt("errors", errors).putLong("started", started).putLong("finished", finished).apply();
    }

    public final void rebuildViews() {
        visibilityController.setEnabled(lesson >= 0);
        // These references are cleared so that refreshTargetText and onShow do nothing while the
        // picker or result is shown.
        container.removeAllViews();
        targetView = null;
        inputField = null;
        keyboardView = null;
        Context context = getContext();
        int[] rows = {R.string.ap_typing_row_home, R.string.ap_typing_row_top, R.string.ap_typing_row_bottom, R.string.ap_typing_row_more};
        if (lesson < 0) {
            // The picker has no input field, so any open soft keyboard is dismissed.
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) imm.hideSoftInputFromWindow(getWindowToken(), 0);
            ScrollView scroll = new ScrollView(context);
            LinearLayout stack = TextViewFactory.container(context);
            stack.setPadding(dp(16), dp(4), dp(16), dp(24));
            scroll.addView(stack);
            container.addView(scroll);
            stack.addView(TextViewFactory.note(context, formatString(new Object[0], R.string.ap_typing_intro)));
            for (int row = 0; row < 4; row++) {
                stack.addView(TextViewFactory.header(context, formatString(new Object[0], rows[row])));
                LinearLayout line = UiKit.row(context);
                line.setGravity(Gravity.TOP);
                stack.addView(line);
                for (int column = 0; column < 2; column++) {
                    // row * 2 + column puts a key drill and its word drill side by side, e.g. row
                    // 1, column 1 gives index 3 (top-row words).
                    int index = row * 2 + column;
                    LinearLayout card = TextViewFactory.card(context);
                    card.setPadding(dp(16), dp(14), dp(16), dp(14));
                    card.setMinimumHeight(dp(76));
                    TextView title = TextViewFactory.text(context, 16f, R.color.tg_text_primary, true);
                    title.setText(LESSON_NAMES[index]);
                    card.addView(title);
                    TextView best = TextViewFactory.text(context, 13f, R.color.tg_text_secondary, false);
                    // A best of 0 means the lesson was never finished, so "not yet" is shown
                    // instead.
                    int bestSpeed = prefs.getInt("best" + index, 0);
                    best.setText(bestSpeed > 0 ? formatString(new Object[]{bestSpeed, prefs.getInt("acc" + index, 0)}, R.string.ap_typing_best) : formatString(new Object[0], R.string.ap_typing_not_yet));
                    best.setPadding(0, dp(4), 0, 0);
                    card.addView(best);
                    card.setOnClickListener(v -> startLesson(index));
                    LinearLayout.LayoutParams params = UiKit.weightParams(1f);
                    params.setMargins(column == 0 ? 0 : dp(6), dp(4), column == 0 ? dp(6) : 0, dp(4));
                    line.addView(card, params);
                }
            }
            return;
        }
        if (finished > 0) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) imm.hideSoftInputFromWindow(getWindowToken(), 0);
            ScrollView scroll = new ScrollView(context);
            LinearLayout result = TextViewFactory.container(context);
            result.setPadding(dp(16), dp(4), dp(16), dp(16));
            scroll.addView(result);
            container.addView(scroll);
            LinearLayout card = TextViewFactory.card(context);
            card.setPadding(dp(16), dp(20), dp(16), dp(20));
            card.setGravity(Gravity.CENTER_HORIZONTAL);
            TextView name = TextViewFactory.text(context, 14f, R.color.tg_accent, true);
            name.setText(LESSON_NAMES[lesson]);
            card.addView(name);
            LinearLayout stats = UiKit.row(context);
            stats.setPadding(0, dp(12), 0, dp(12));
            // finished is the drill's duration, which is the elapsed time wordsPerMinute expects.
            stats.addView(createStatColumn(String.valueOf(wordsPerMinute(finished)), formatString(new Object[0], R.string.ap_typing_wpm)), UiKit.weightParams(1f));
            stats.addView(createStatColumn(accuracy() + "%", formatString(new Object[0], R.string.ap_typing_accuracy)), UiKit.weightParams(1f));
            // Milliseconds are shown as whole seconds, e.g. 38250 gives "38 s".
            stats.addView(createStatColumn(String.format(Locale.getDefault(), "%.0f s", finished / 1000f), formatString(new Object[0], R.string.ap_typing_time)), UiKit.weightParams(1f));
            card.addView(stats, new LinearLayout.LayoutParams(-1, -2));
            TextView best = TextViewFactory.text(context, 15f, R.color.tg_text_secondary, false);
            best.setGravity(Gravity.CENTER);
            // The flag is saved when the drill ends, so the result screen still shows the new-best
            // message after a restart.
            if (prefs.getBoolean("newBest", false)) {
                best.setText(R.string.ap_typing_new_best);
                best.setTextColor(0xFF2E7D32);
            } else {
                best.setText(formatString(new Object[]{prefs.getInt("best" + lesson, 0), prefs.getInt("acc" + lesson, 0)}, R.string.ap_typing_best));
            }
            card.addView(best);
            if (accuracy() < 80) {
                TextView hint = TextViewFactory.text(context, 13f, R.color.tg_text_secondary, false);
                hint.setGravity(Gravity.CENTER);
                hint.setText(R.string.ap_typing_slow_down);
                hint.setPadding(0, dp(6), 0, 0);
                card.addView(hint);
            }
            LinearLayout actions = UiKit.row(context);
            actions.setPadding(0, dp(16), 0, 0);
            View retry = UiKit.tonalButton(context, formatString(new Object[0], R.string.ap_typing_again), v -> startLesson(lesson));
            actions.addView(retry, new LinearLayout.LayoutParams(0, dp(50), 1f));
            // Lesson 7 is the last, so its result offers only Retry.
            if (lesson + 1 < 8) {
                TextView next = UiKit.tonalButton(context, formatString(new Object[0], R.string.ap_typing_next), v -> startLesson(lesson + 1));
                UiKit.primaryStyle(next);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, dp(50), 1f);
                params.setMarginStart(dp(10));
                actions.addView(next, params);
            }
            card.addView(actions, new LinearLayout.LayoutParams(-1, -2));
            result.addView(card);
            return;
        }
        ScrollView scroll = new ScrollView(context);
        scroll.setFillViewport(true);
        LinearLayout page = TextViewFactory.container(context);
        page.setPadding(dp(16), dp(4), dp(16), dp(16));
        scroll.addView(page);
        container.addView(scroll);
        // Short screens put the target and the input side by side.
        compactLayout = getResources().getConfiguration().screenHeightDp < 520;
        statsView = TextViewFactory.text(context, 14f, R.color.tg_text_primary, true);
        statsView.setPadding(dp(4), dp(8), dp(4), dp(8));
        LinearLayout practiceRow = null;
        if (compactLayout) {
            page.addView(statsView);
        } else {
            TextView lessonName = TextViewFactory.text(context, 14f, R.color.tg_accent, true);
            lessonName.setText(LESSON_NAMES[lesson]);
            lessonName.setPadding(dp(4), 0, 0, dp(6));
            page.addView(lessonName);
        }
        LinearLayout targetCard = TextViewFactory.card(context);
        targetCard.setPadding(dp(16), dp(compactLayout ? 8 : 16), dp(16), dp(compactLayout ? 8 : 16));
        targetView = TextViewFactory.text(context, compactLayout ? 20f : 22f, R.color.tg_text_secondary, false);
        targetView.setTypeface(Typeface.MONOSPACE);
        targetView.setLineSpacing(dp(4), 1f);
        if (compactLayout) targetView.setSingleLine(true);
        targetCard.addView(targetView);
        if (compactLayout) {
            practiceRow = UiKit.row(context);
            page.addView(practiceRow);
            LinearLayout.LayoutParams targetParams = UiKit.weightParams(1.3f);
            targetParams.setMarginEnd(dp(10));
            practiceRow.addView(targetCard, targetParams);
        } else {
            page.addView(targetCard);
            page.addView(statsView);
        }
        inputField = new EditText(context);
        // Restoring the typed text with the cursor at its end lets a resumed drill continue where
        // it stopped.
        inputField.setText(typed);
        inputField.setSelection(typed.length());
        inputField.setTypeface(Typeface.MONOSPACE);
        inputField.setTextSize(20f);
        inputField.setSingleLine(true);
        // The flags turn off suggestions, and the visible-password variation shows every character
        // as typed, so the input can be compared with the target character by character.
        inputField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        // These flags keep the keyboard from opening a full-screen editor, which would cover the
        // target text.
        inputField.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_FLAG_NO_FULLSCREEN);
        inputField.setHint(R.string.ap_typing_type_here);
        inputField.setTextColor(context.getColor(R.color.tg_text_primary));
        inputField.setHintTextColor(context.getColor(R.color.tg_text_secondary));
        inputField.setBackground(UiKit.roundRect(dp(14), context.getColor(R.color.tg_sheet_cell)));
        inputField.setPadding(dp(14), dp(12), dp(14), dp(12));
        if (compactLayout) practiceRow.addView(inputField, UiKit.weightParams(1f));
        else page.addView(inputField, new LinearLayout.LayoutParams(-1, -2));
        // Each callback passes the field's whole current text; onTyped itself decides what
        // changed.
        NumberFormatter.watch(inputField, () -> onTyped(inputField.getText().toString()));
        if (getResources().getConfiguration().screenHeightDp >= 520) {
            keyboardView = new KeyboardView(context);
            page.addView(keyboardView, UiKit.sizedParams(context, -1, dp(132), 0, 14, 0, 0));
        }
        LinearLayout actions = UiKit.row(context);
        actions.setPadding(0, dp(12), 0, 0);
        actions.addView(UiKit.tonalButton(context, formatString(new Object[0], R.string.ap_typing_new_drill), v -> startLesson(lesson)), new LinearLayout.LayoutParams(-2, -2));
        page.addView(actions);
        // Runs after targetView and keyboardView exist, because it styles the former and sets
        // nextKey on the latter.
        refreshTargetText();
        inputField.requestFocus();
        handler.postDelayed(new DeferredTaskRunner(this, context, (byte) 24), 250L);
        handler.removeCallbacks(refreshTask);
        handler.post(refreshTask);
    }

    public final LinearLayout createStatColumn(String value, String caption) {
        Context context = getContext();
        LinearLayout column = TextViewFactory.container(context);
        column.setGravity(Gravity.CENTER);
        TextView number = TextViewFactory.text(context, 30f, R.color.tg_text_primary, true);
        number.setText(value);
        number.setGravity(Gravity.CENTER);
        TextView label = TextViewFactory.text(context, 13f, R.color.tg_text_secondary, false);
        label.setText(caption);
        label.setGravity(Gravity.CENTER);
        column.addView(number);
        column.addView(label);
        return column;
    }

    /**
     * Arguments come first and the resource id second; the arguments fill the string's format
     * placeholders.
     */
    public final String formatString(Object[] args, int resId) {
        return getContext().getString(resId, args);
    }

    /**
     * Counts characters that match the target at the same position, takes five characters as one
     * word, and divides by minutes. For example, 40 correct characters in 30000 ms gives 8 words /
     * 0.5 min = 16. Times under one second return 0.
     */
    public final int wordsPerMinute(long elapsedTime) {
        if (elapsedTime < 1000) {
            return 0;
        } else {
            int correct = 0;
            for (int i = 0; i < typed.length() && i < target.length(); i++)
                correct += typed.charAt(i) == target.charAt(i) ? 1 : 0;
            return Math.round(correct / 5f / (elapsedTime / 60000f));
        }
    }

    /**
     * The input changed to text. New characters count as keystrokes, and those that differ from
     * the target as errors; deleting counts nothing. The first key starts the clock, and reaching
     * the end of the target finishes the drill and records a new best speed of the lesson.
     */
    public final void onTyped(String text) {
        // Ignored: input on the picker, input after the drill has ended, and text equal to what is
        // already recorded, such as the restored text that rebuildViews sets.
        if (lesson < 0 || finished > 0 || text.equals(typed)) return;
        // Characters beyond the target's length are never counted or stored.
        if (text.length() > target.length()) text = text.substring(0, target.length());
        if (started == 0L && !text.isEmpty()) started = System.currentTimeMillis();
        // Only positions past the previous length count. With target "asd", going from "as" to
        // "asf" adds one key and one error ('f' ≠ 'd'). Deleting counts nothing, but retyping over
        // deleted positions counts those keys again.
        for (int i = typed.length(); i < text.length(); i++) {
            keys++;
            if (text.charAt(i) != target.charAt(i)) errors++;
        }
        typed = text;
        if (typed.length() >= target.length()) {
            // At least 1, so finished > 0 still marks the end when the drill ends within the same
            // millisecond it started.
            finished = Math.max(1L, System.currentTimeMillis() - started);
            int speed = wordsPerMinute(finished);
            // Only a strictly higher speed replaces the record, and the stored accuracy is updated
            // together with it.
            boolean newBest = speed > prefs.getInt("best" + lesson, 0);
            SharedPreferences.Editor editor = prefs.edit().putBoolean("newBest", newBest);
            if (newBest) editor.putInt("best" + lesson, speed).putInt("acc" + lesson, accuracy());
            editor.apply();
            savePrefs();
            // Since finished is now above 0, this rebuild shows the result card.
            rebuildViews();
            return;
        }
        savePrefs();
        refreshTargetText();
    }

    /** A keyboard picture that marks the next key to type. */
    public final class KeyboardView extends View {
        /**
         * Index 0 is the top drawn row; onDraw adds a fifth row holding only the space bar.
         */
        public final String[] keyRows = {"1234567890", "qwertyuiop", "asdfghjkl", "zxcvbnm"};
        public final android.graphics.Paint keyPaint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
        public final android.graphics.Paint textPaint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
        public char nextKey;

        public KeyboardView(Context context) {
            super(context);
            textPaint.setTextAlign(android.graphics.Paint.Align.CENTER);
        }

        @Override
        protected void onDraw(android.graphics.Canvas canvas) {
            Context context = getContext();
            // Four rows of keys and the space bar, each row a fifth of the height.
            float rowHeight = getHeight() / 5f;
            // Each row is centered: left = (width − keyWidth × keys) / 2. With width 1000, the
            // seven-key bottom row uses 100-wide keys starting at 150, and the space bar, five
            // keys wide, starts at 250.
            float keyWidth = getWidth() / 10f;
            float gap = dp(2);
            textPaint.setTextSize(rowHeight * 0.45f);
            for (int r = 0; r <= keyRows.length; r++) {
                String keysOfRow = r < keyRows.length ? keyRows[r] : " ";
                float width = r < keyRows.length ? keyWidth : keyWidth * 5;
                float left = (getWidth() - width * keysOfRow.length()) / 2f;
                for (int k = 0; k < keysOfRow.length(); k++) {
                    char key = keysOfRow.charAt(k);
                    // The target character is lowered first, so an uppercase character still marks
                    // its key; a space in the target marks the space bar.
                    boolean next = Character.toLowerCase(nextKey) == key;
                    keyPaint.setColor(context.getColor(next ? R.color.tg_accent : R.color.tg_sheet_cell));
                    float x = left + k * width;
                    canvas.drawRoundRect(x + gap, r * rowHeight + gap, x + width - gap, (r + 1) * rowHeight - gap, gap * 2, gap * 2, keyPaint);
                    textPaint.setColor(context.getColor(next ? R.color.tg_on_accent : R.color.tg_text_primary));
                    // The text baseline sits 68% of the way down the row.
                    canvas.drawText(String.valueOf(key), x + width / 2f, (r + 0.68f) * rowHeight, textPaint);
                }
            }
        }
    }
}
