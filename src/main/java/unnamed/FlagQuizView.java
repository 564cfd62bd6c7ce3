/*
 * Runs a four-choice flag quiz: a start screen picks the mode and region, a game screen asks one
 * question per deck entry, and a score screen shows the result against the stored best. Game state
 * lives in fields that saveState writes to one preferences file and the constructor reads back, so
 * a game resumes after the view is rebuilt. Control runs startGame → pickRound → render, then each
 * tap goes answer → delayed nextRound → pickRound or finishGame, and each path ends in render,
 * which clears root and rebuilds it from the fields. The Back callback and the timed tick both
 * follow the playing and over flags.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.tools.ToolActivity;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.Random;

public final class FlagQuizView extends ToolPage {
    /**
     * Each string is a run of two-letter region codes read in steps of two, and its array index is
     * the continent number used by continent, pickRound and continentNames.
     */
    public static final String[] regionCodes = {"DZAOBJBWBFBICVCMCFTDKMCGCDCIDJEGGQERSZETGAGMGHGNGWKELSLRLYMGMWMLMRMUMAMZNANENGRWSTSNSCSLSOZASSSDTZTGTNUGZMZW",
    "AFAMAZBHBDBTBNKHCNCYGEINIDIRIQILJPJOKZKWKGLALBMYMVMNMMNPKPOMPKPHQAKRSASGLKSYTJTHTLTRTMAEUZVNYE",
    "ALADATBYBEBABGHRCZDKEEFIFRDEGRHUISIEITLVLILTLUMTMDMCMENLMKNOPLPTROSMRSRUSKSIESSECHUAGB",
    "AGBSBBBZCACRCUDMDOSVGDGTHTHNJMMXNIPAKNLCVCTTUS", "ARBOBRCLCOECGYPYPESRUYVE",
    "AUFJKIMHFMNRNZPWPGWSSBTOTVVU"};
    /**
     * Parallel to regionCodes: entry i labels region string i; the extra World choice is continent
     * -1 and has no entry here.
     */
    public static final int[] continentNames = {R.string.ap_flags_africa, R.string.ap_flags_asia, R.string.ap_flags_europe,
    R.string.ap_flags_north_america, R.string.ap_flags_south_america, R.string.ap_flags_oceania};
    /**
     * Mode values are the positions in modeTitles in render, so the row tapped there sets the
     * matching mode.
     */
    private static final int MODE_FLAG_TO_NAME = 0;
    private static final int MODE_NAME_TO_FLAG = 1;
    private static final int MODE_TIMED = 2;
    private static final int MODE_LEARN = 3;
    private static final int DEFAULT_ROUNDS = 10;
    /**
     * The timed game's length: startGame sets endAt to now plus 60000 ms, so a timed game lasts
     * one minute.
     */
    private static final long TIME_LIMIT_MS = 60_000L;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Random random = new Random();
    public final SharedPreferences prefs;
    public final OnBackPressedCallback sceneListener;
    public final FrameLayout root;
    public final AudioPlaybackTask tonePlayer = new AudioPlaybackTask();
    public short[] correctTone;
    public short[] wrongTone;
    public short[] winTone;
    /**
     * The shuffled codes for the current game, one per question; index points at the current one.
     */
    public final ArrayList deck = new ArrayList<>();
    public int mode;
    public int continent;
    public boolean playing;
    public boolean over;
    public int index;
    public int score;
    /**
     * Four two-letter codes in button order, so option i is at characters 2i and 2i+1; a valid
     * round has exactly 8 characters.
     */
    public String optionCodes = "";
    /**
     * The tapped option for the current round, or -1 while it is unanswered; answer ignores taps
     * unless it is -1.
     */
    public int pickedIndex = -1;
    /**
     * Wall-clock deadline of a timed game, 0 in other modes; it is checked between rounds, not
     * during one.
     */
    public long endAt;
    public TextView[] optionButtons;
    public ProgressBar timerBar;
    /**
     * Posted to handler while a timed game is shown; onHide and render remove it so it only runs
     * for the current screen.
     */
    public final DispatchTask2 tickTask = new DispatchTask2(this, (byte) 9);

    public FlagQuizView(ToolActivity activity) {
        super(activity);
        // Deferred because finishGame calls render, which needs root and sceneListener, and they
        // are only created below.
        boolean finishNow = false;
        prefs = activity.getSharedPreferences("app_flags", Context.MODE_PRIVATE);
        mode = prefs.getInt("mode", MODE_FLAG_TO_NAME);
        continent = prefs.getInt("continent", -1);
        playing = prefs.getBoolean("playing", false);
        over = prefs.getBoolean("over", false);
        index = prefs.getInt("index", 0);
        score = prefs.getInt("score", 0);
        optionCodes = prefs.getString("options", "");
        pickedIndex = prefs.getInt("picked", -1);
        endAt = prefs.getLong("endAt", 0);
        String order = prefs.getString("order", "");
        // The deck is stored as one string of codes; taking two characters at a time rebuilds the
        // list, and a trailing odd character is dropped.
        for (int i = 0; i + 1 < order.length(); i += 2)
            deck.add(order.substring(i, i + 2));
        // A saved game that cannot be shown (no deck, index out of range, or options not four
        // codes) falls back to the start screen instead of throwing in render.
        if (playing && (deck.isEmpty() || index >= deck.size() || optionCodes.length() != 8))
            playing = false;
        // The delayed nextRound posted by answer does not survive the view being rebuilt, so that
        // step is repeated here before the first render.
        if (playing && pickedIndex >= 0) { // the saved round was already answered: move past it
            pickedIndex = -1;
            if (++index >= deck.size() || (mode == MODE_TIMED && System.currentTimeMillis() >= endAt)) {
                // Keeps index a valid deck position so later deck.get(index) calls do not go out
                // of range.
                index = deck.size() - 1;
                finishNow = true;
            } else {
                pickRound();
            }
        }
        root = new FrameLayout(activity);
        addView(root);
        // Back leaves a game or its score for the start screen.
        sceneListener = new OnBackPressedCallback(false) {
            @Override
            public void handleOnBackPressed() {
                leaveGame();
            }
        };

        // Passing the activity as owner ties the callback to its lifecycle, so it is removed when
        // that lifecycle is destroyed.
        activity.getOnBackPressedDispatcher().addCallback(activity, sceneListener);
        render();
        if (finishNow)
            finishGame();
    }

    /**
     * Builds the flag from two Unicode regional indicator symbols, one per letter: 'A' maps to
     * U+1F1E6, so the letter C gives 0x1F1E6 + 2 = 0x1F1E8. The code must be two uppercase ASCII
     * letters.
     */
    public static String flagEmoji(String code) {
        int a = 0x1F1E6 + code.charAt(0) - 'A';
        int b = 0x1F1E6 + code.charAt(1) - 'A';
        return new String(Character.toChars(a)) + new String(Character.toChars(b));
    }

    /**
     * The name comes from the device locale, so the same code reads differently per language.
     */
    public static String countryName(String code) {
        return new Locale.Builder().setRegion(code).build().getDisplayCountry();
    }

    /**
     * Continent -1 skips the filter and returns every region string's codes in order; 0 to 5
     * returns that one string's codes.
     */
    public static ArrayList codesForContinent(int continent) {
        ArrayList list = new ArrayList();
        for (int i = 0; i < regionCodes.length; i++) {
            if (continent >= 0 && continent != i)
                continue;
            String codes = regionCodes[i];
            for (int j = 0; j + 1 < codes.length(); j += 2)
                list.add(codes.substring(j, j + 2));
        }
        return list;
    }

    @Override
    public final void onHide() {
        // Stops the timer and sound while the page is hidden; onShow restarts the tick for a
        // running timed game.
        handler.removeCallbacks(tickTask);
        tonePlayer.stop();
    }

    @Override
    public final void onShow() {
        tonePlayer.reset();
        // The tones are built once, on the first show, using the player's sample rate, then
        // reused.
        if (correctTone == null) {
            int sampleRate = tonePlayer.sampleRate;
            correctTone = AudioPlaybackTask.tone(sampleRate, new double[]{659.0, 988.0}, 0.07, 0.5);
            wrongTone = AudioPlaybackTask.sweep(sampleRate, 240, 190, 0.25, 0.12, 0.45);
            winTone = AudioPlaybackTask.tone(sampleRate, new double[]{523.0, 659.0, 784.0, 1047.0}, 0.1, 0.5);
        }
        // The timerBar check makes sure the game screen has been built, since render is what
        // creates the bar.
        if (playing && mode == MODE_TIMED && timerBar != null) {
            handler.removeCallbacks(tickTask);
            handler.post(tickTask);
        }
    }

    /**
     * One best score per mode and region pair: timed mode with World gives "best_2_-1".
     */
    public final String bestKey() {
        return "best_" + mode + "_" + continent;
    }

    /**
     * Builds the four options for deck[index]: three decoys plus the answer at a random slot,
     * written into optionCodes.
     */
    public final void pickRound() {
        String code = (String) deck.get(index);
        int continent = this.continent;
        // With World selected, decoys come from the answer's own continent: the search steps j by
        // two so regionMatches only compares whole codes, never a letter pair that spans two
        // codes.
        if (continent < 0) {
            continent = 0; // used when the code is in no continent
            outer:
            for (int i = 0; i < regionCodes.length; i++) {
                String codes = regionCodes[i];
                for (int j = 0; j + 1 < codes.length(); j += 2)
                    if (codes.regionMatches(j, code, 0, 2)) {
                        continent = i;
                        break outer;
                    }
            }
        }
        ArrayList pool = codesForContinent(continent);
        // Three decoys need at least three codes besides the answer, so a region pool with fewer
        // than 8 codes takes decoys from every region instead.
        if (pool.size() < 8)
            pool = codesForContinent(-1); // the world is a safe decoy pool for the smallest regions
        // Removing the answer first keeps it from also appearing as a decoy.
        pool.remove(code);
        Collections.shuffle(pool, random);
        ArrayList options = new ArrayList<>(pool.subList(0, 3));
        // nextInt(4) gives 0 to 3, so the answer can land before, between or after the three
        // decoys.
        options.add(random.nextInt(4), code);
        StringBuilder sb = new StringBuilder();
        for (Object option : options) sb.append((String) option);
        optionCodes = sb.toString();
    }

    /**
     * Sets every button's colours from pickedIndex; before an answer all four stay neutral.
     */
    public final void updateButtons() {
        Context context = getContext();
        String code = (String) deck.get(index);
        boolean revealed = pickedIndex >= 0;
        // neutral style, with only the answered cells colored
        int normalFill = context.getColor(R.color.tg_sheet_group);
        int normalText = context.getColor(R.color.tg_text_primary);
        for (int i = 0; i < 4; i++) {
            int fill = normalFill;
            int text = normalText;
            if (revealed) {
                String option = optionCodes.substring(i * 2, i * 2 + 2);
                // Checked before the tapped slot, so a correct pick shows green and a wrong pick
                // shows red with the right answer green.
                if (option.equals(code)) {
                    fill = 0xFF43A047; // green
                    text = 0xFFFFFFFF;
                } else if (i == pickedIndex) {
                    fill = 0xFFE53935; // red
                    text = 0xFFFFFFFF;
                }
            }
            optionButtons[i].setBackground(LayoutFactory2.roundedBackground(dp(18), fill));
            optionButtons[i].setTextColor(text);
        }
    }

    /**
     * A missing record reads as -1, so even a first game scoring 0 sets a new best (0 > -1); an
     * equal score does not replace the record.
     */
    public final void finishGame() {
        playing = false;
        over = true;
        String key = bestKey();
        int prev = prefs.getInt(key, -1);
        boolean newBest = score > prev;
        // newBest is saved so the score screen still shows the right message after the view is
        // rebuilt.
        prefs.edit().putBoolean("newBest", newBest).apply();
        if (newBest)
            prefs.edit().putInt(key, score).apply();
        if (winTone != null)
            tonePlayer.play(winTone, 0.55f, 0);
        saveState();
        render();
    }

    public final void startGame() {
        deck.clear();
        deck.addAll(codesForContinent(continent));
        Collections.shuffle(deck, random);
        // Non-timed games play at most 10 questions; a timed game keeps the whole shuffled region
        // and ends when time runs out or the deck does.
        if (mode != MODE_TIMED && deck.size() > DEFAULT_ROUNDS)
            deck.subList(DEFAULT_ROUNDS, deck.size()).clear();
        index = 0;
        score = 0;
        pickedIndex = -1;
        playing = true;
        over = false;
        endAt = mode == MODE_TIMED ? System.currentTimeMillis() + TIME_LIMIT_MS : 0;
        pickRound();
        saveState();
        render();
    }

    /**
     * Writes every field the constructor reads back, in one editor commit; the deck is stored as
     * its codes joined into one string.
     */
    public final void saveState() {
        StringBuilder sb = new StringBuilder();
        for (Object code : deck) sb.append((String) code);
        prefs.edit().putInt("mode", mode).putInt("continent", continent).putBoolean("playing", playing)
                .putBoolean("over", over).putInt("index", index).putInt("score", score)
                .putString("options", optionCodes).putInt("picked", pickedIndex).putLong("endAt", endAt)
                .putString("order", sb.toString()).apply();
    }

    public final void render() {
        // Clears any pending tick or posted callback before the screen is replaced, so none acts
        // on views that are about to be discarded.
        handler.removeCallbacksAndMessages(null);
        // Back is handled here only on the game and score screens; on the start screen it falls
        // through to the other back handlers.
        sceneListener.setEnabled(playing || over);
        root.removeAllViews();
        optionButtons = null;
        // Only the game screen sets these again, so code that checks them for null can tell
        // whether it is shown.
        timerBar = null;

        if (over) {
            Context context = getContext();
            ScrollView scroller = new ScrollView(context);
            LinearLayout content = LayoutFactory2.column(context);
            content.setPadding(dp(16), dp(4), dp(16), dp(16));
            scroller.addView(content);
            root.addView(scroller);
            LinearLayout card = TextViewFactory.card(context);
            card.setGravity(Gravity.CENTER_HORIZONTAL);
            card.setPadding(dp(16), dp(24), dp(16), dp(20));
            TextView scoreText = TextViewFactory.text(context, 48, R.color.tg_text_primary, true);
            scoreText.setGravity(Gravity.CENTER);
            // Timed games show the bare score since the deck size is not the number of questions
            // asked; other modes show score over deck size.
            scoreText.setText(mode == MODE_TIMED ? String.valueOf(score) : score + " / " + deck.size());
            card.addView(scoreText);
            TextView best = TextViewFactory.text(context, 16, R.color.tg_text_secondary, false);
            best.setGravity(Gravity.CENTER);
            best.setPadding(0, dp(6), 0, dp(16));
            boolean newBest = prefs.getBoolean("newBest", false);
            best.setText(newBest ? formatString(new Object[0], R.string.ap_flags_new_best)
                    : formatString(new Object[]{prefs.getInt(bestKey(), 0)}, R.string.ap_flags_best_is));
            if (newBest)
                best.setTextColor(0xFF2E7D32);
            card.addView(best);
            LinearLayout buttons = LayoutFactory2.row(context);
            TextView playAgain = LayoutFactory2.primaryButton(context, formatString(new Object[0], R.string.ap_flags_again),
                    v -> startGame());
            buttons.addView(playAgain, new LinearLayout.LayoutParams(0, dp(50), 1));
            TextView done = LayoutFactory2.secondaryButton(context, formatString(new Object[0], R.string.ap_flags_done),
                    v -> leaveGame());
            LayoutFactory2.outline(done);
            LinearLayout.LayoutParams doneParams = new LinearLayout.LayoutParams(0, dp(50), 1);
            doneParams.setMarginStart(dp(10));
            buttons.addView(done, doneParams);
            card.addView(buttons, new LinearLayout.LayoutParams(-1, -2));
            content.addView(card);
        } else if (playing) {
            Context context = getContext();
            // A wide layout puts the question and the answers side by side in a row; otherwise
            // they are stacked in a column.
            boolean wide = LayoutFactory2.isWide(context);
            boolean flags = mode == MODE_NAME_TO_FLAG;
            String code = (String) deck.get(index);
            LinearLayout head = LayoutFactory2.column(context);
            head.setPadding(dp(16), dp(4), dp(16), dp(16));
            root.addView(head);
            TextView progress = TextViewFactory.text(context, 14, R.color.tg_text_secondary, true);
            progress.setText(mode == MODE_TIMED
                    ? formatString(new Object[]{score}, R.string.ap_flags_score)
                    : formatString(new Object[]{index + 1, deck.size(), score}, R.string.ap_flags_question));
            head.addView(progress);
            if (mode == MODE_TIMED) {
                timerBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
                // A max of 1000 lets the bar show the remaining time at a finer step than whole
                // seconds.
                timerBar.setMax(1000);
                head.addView(timerBar, LayoutFactory2.marginParams(context, -1, dp(10), 0, 4, 0, 0));
            }
            LinearLayout body = wide ? LayoutFactory2.row(context) : LayoutFactory2.column(context);
            head.addView(body, new LinearLayout.LayoutParams(-1, 0, 1));
            LinearLayout question = LayoutFactory2.column(context);
            question.setGravity(Gravity.CENTER);
            question.setBackground(LayoutFactory2.roundedBackground(dp(24), context.getColor(R.color.tg_sheet_group)));
            question.setPadding(dp(16), dp(12), dp(16), dp(12));
            TextView prompt = TextViewFactory.text(context, 14, R.color.tg_text_secondary, false);
            prompt.setGravity(Gravity.CENTER);
            prompt.setText(flags ? R.string.ap_flags_which_flag : R.string.ap_flags_which_country);
            question.addView(prompt);
            // In name-to-flag mode the country name is the question and needs a small bold font;
            // in the other modes the flag emoji is shown large.
            TextView big = TextViewFactory.text(context, flags ? 28 : (wide ? 96 : 120), R.color.tg_text_primary, flags);
            big.setGravity(Gravity.CENTER);
            big.setText(flags ? countryName(code) : flagEmoji(code));
            big.setPadding(0, dp(6), 0, 0);
            // a spoken description for the flag shown as the question
            if (!flags)
                big.setContentDescription(formatString(new Object[0], R.string.ap_flags_which_country));
            question.addView(big);
            body.addView(question, wide ? new LinearLayout.LayoutParams(0, -1, 1) : new LinearLayout.LayoutParams(-1, 0, 1));
            LinearLayout choices = LayoutFactory2.column(context);
            optionButtons = new TextView[4];
            for (int row = 0; row < 2; row++) {
                LinearLayout rowLayout = LayoutFactory2.row(context);
                for (int column = 0; column < 2; column++) {
                    // Buttons are laid out row by row, so option 0 and 1 form the top row and 2
                    // and 3 the bottom, matching the slot order in optionCodes.
                    int option = row * 2 + column;
                    String optionCode = optionCodes.substring(option * 2, option * 2 + 2);
                    TextView choice = TextViewFactory.text(context, flags ? 48 : 16,
                            R.color.tg_text_primary, !flags);
                    choice.setGravity(Gravity.CENTER);
                    choice.setText(flags ? flagEmoji(optionCode) : countryName(optionCode));
                    choice.setMaxLines(3);
                    choice.setPadding(dp(8), dp(6), dp(8), dp(6));
                    choice.setOnClickListener(v -> answer(option));
                    optionButtons[option] = choice;
                    LinearLayout.LayoutParams choiceParams = new LinearLayout.LayoutParams(0, dp(flags ? 92 : 76), 1);
                    choiceParams.setMargins(dp(5), dp(5), dp(5), dp(5));
                    rowLayout.addView(choice, choiceParams);
                }
                choices.addView(rowLayout);
            }
            LinearLayout.LayoutParams choicesParams = wide
                    ? new LinearLayout.LayoutParams(0, -2, 1.2f) : new LinearLayout.LayoutParams(-1, -2);
            if (wide) {
                choicesParams.setMarginStart(dp(10));
                choicesParams.gravity = Gravity.CENTER_VERTICAL;
            } else {
                choicesParams.topMargin = dp(10);
            }
            body.addView(choices, choicesParams);
            // Colours are applied after the buttons exist, so a restored answered round shows its
            // green and red at once.
            updateButtons();
            if (mode == MODE_TIMED)
                handler.post(tickTask);
        } else {
            Context context = getContext();
            ScrollView scroller = new ScrollView(context);
            LinearLayout content = LayoutFactory2.column(context);
            content.setPadding(dp(16), dp(4), dp(16), dp(24));
            scroller.addView(content);
            root.addView(scroller);
            content.addView(TextViewFactory.header(context, formatString(new Object[0], R.string.ap_flags_mode)));
            ViewGroup modeCard = LayoutFactory2.section(content);
            int[] modeTitles = {R.string.ap_flags_flag_to_name, R.string.ap_flags_name_to_flag, R.string.ap_flags_timed, R.string.ap_flags_learn};
            for (int i = 0; i < modeTitles.length; ++i) {
                final int modeIndex = i;
                View optionRow = LayoutFactory2.optionRow(context, formatString(new Object[0], modeTitles[i]), mode == i,
                        v -> selectMode(modeIndex));
                modeCard.addView(optionRow, LayoutFactory2.optionParams(context));
            }
            content.addView(TextViewFactory.header(context, formatString(new Object[0], R.string.ap_flags_region)));
            ViewGroup regionCard = LayoutFactory2.section(content);
            for (int i = -1; i < continentNames.length; ++i) {
                final int region = i;
                String name = i < 0 ? formatString(new Object[0], R.string.ap_flags_world)
                        : formatString(new Object[0], continentNames[i]);
                View optionRow = LayoutFactory2.optionRow(context, name, continent == i,
                        v -> selectContinent(region));
                regionCard.addView(optionRow, LayoutFactory2.optionParams(context));
            }
            // The start screen always has a non-empty pool, since continent is -1 to 5 and every
            // region string holds codes; the random picks below rely on that.
            ArrayList pool = codesForContinent(continent);
            // Learn mode lists the region's flags instead of offering a game, and returns before
            // the start card, so it has no Start button.
            if (mode == MODE_LEARN) {
                Context learnContext = getContext();
                Collator collator = Collator.getInstance();
                content.addView(TextViewFactory.header(learnContext,
                        formatString(new Object[]{pool.size()}, R.string.ap_flags_count)));
                ArrayList sorted = new ArrayList<>(pool);
                // The Collator sorts by localized name using the locale's rules, not by code or
                // raw character values.
                sorted.sort((a, b) -> collator.compare(countryName((String) a), countryName((String) b)));
                // Two columns need at least 560 dp of screen width; narrower screens get one
                // column.
                int columns = getResources().getConfiguration().screenWidthDp >= 560 ? 2 : 1;
                LinearLayout gridCard = TextViewFactory.card(learnContext);
                gridCard.setPadding(dp(8), dp(6), dp(8), dp(6));
                LinearLayout rowLayout = null;
                for (int i = 0; i < sorted.size(); i++) {
                    if (i % columns == 0) {
                        rowLayout = LayoutFactory2.row(learnContext);
                        gridCard.addView(rowLayout);
                    }
                    String learnCode = (String) sorted.get(i);
                    LinearLayout cell = LayoutFactory2.row(learnContext);
                    cell.setMinimumHeight(dp(52));
                    cell.setPadding(dp(8), dp(4), dp(8), dp(4));
                    TextView flag = TextViewFactory.text(learnContext, 30, R.color.tg_text_primary, false);
                    flag.setText(flagEmoji(learnCode));
                    cell.addView(flag);
                    TextView countryName = TextViewFactory.text(learnContext, 16, R.color.tg_text_primary, false);
                    countryName.setText(countryName(learnCode));
                    countryName.setPadding(dp(14), 0, 0, 0);
                    cell.addView(countryName, LayoutFactory2.weightParams(1));
                    rowLayout.addView(cell, LayoutFactory2.weightParams(1));
                }
                // With an odd count in two columns the last row gets an empty filler, so its
                // single cell keeps half the width: 13 codes give 7 rows, and the 7th gets the
                // filler.
                if (rowLayout != null && sorted.size() % columns != 0)
                    rowLayout.addView(new View(learnContext), LayoutFactory2.weightParams(1));
                content.addView(gridCard);
                return;
            }
            LinearLayout overview = TextViewFactory.card(context);
            overview.setGravity(Gravity.CENTER_HORIZONTAL);
            overview.setPadding(dp(16), dp(18), dp(16), dp(16));
            TextView decoration = TextViewFactory.text(context, 64, R.color.tg_text_primary, false);
            decoration.setGravity(Gravity.CENTER);
            decoration.setText(flagEmoji((String) pool.get(random.nextInt(pool.size())))
                    + " " + flagEmoji((String) pool.get(random.nextInt(pool.size()))));
            overview.addView(decoration);
            TextView info = TextViewFactory.text(context, 15, R.color.tg_text_secondary, false);
            info.setGravity(Gravity.CENTER);
            info.setPadding(0, dp(8), 0, dp(4));
            info.setText(mode == MODE_TIMED ? formatString(new Object[]{pool.size()}, R.string.ap_flags_timed_info)
                    : formatString(new Object[]{DEFAULT_ROUNDS, pool.size()}, R.string.ap_flags_info));
            overview.addView(info);
            TextView best = TextViewFactory.text(context, 15, R.color.tg_text_primary, true);
            best.setGravity(Gravity.CENTER);
            // -1 means no record yet for this mode and region pair.
            int record = prefs.getInt(bestKey(), -1);
            best.setText(record < 0 ? formatString(new Object[0], R.string.ap_flags_no_best)
                    : formatString(new Object[]{record, DEFAULT_ROUNDS},
                    mode == MODE_TIMED ? R.string.ap_flags_best_timed : R.string.ap_flags_best));
            best.setPadding(0, dp(4), 0, dp(14));
            overview.addView(best);
            TextView start = LayoutFactory2.primaryButton(context, formatString(new Object[0], R.string.ap_flags_start),
                    v -> startGame());
            overview.addView(start, new LinearLayout.LayoutParams(-1, dp(50)));
            content.addView(overview);
            content.addView(TextViewFactory.note(context, formatString(new Object[0], R.string.ap_flags_note)));
        }
    }

    public final String formatString(Object[] args, int resId) {
        // The array goes to getString as its format arguments; an empty array suits strings with
        // no placeholders.
        return getContext().getString(resId, args);
    }

    /**
     * The new mode is saved at once and the start screen is redrawn to show the new selection and
     * its best score.
     */
    public final void selectMode(int value) {
        mode = value;
        saveState();
        render();
    }

    /**
     * Same as selectMode, for the region; -1 is World.
     */
    public final void selectContinent(int value) {
        continent = value;
        saveState();
        render();
    }

    /** Back to the start screen from a game or its score; the game is dropped. */
    public final void leaveGame() {
        playing = false;
        over = false;
        saveState();
        render();
    }

    /** The option was tapped: colours the answer, scores it, and moves on after a moment. */
    public final void answer(int option) {
        // Ignores taps after the game has ended and second taps while the answer is still being
        // shown.
        if (!playing || pickedIndex >= 0) return;
        pickedIndex = option;
        boolean correct = optionCodes.substring(option * 2, option * 2 + 2).equals(deck.get(index));
        if (correct) score++;
        short[] sound = correct ? correctTone : wrongTone;
        if (sound != null) tonePlayer.play(sound, 0.5f, 0);
        // The state is saved before the delay, so if the view is rebuilt first, the constructor
        // sees the answered round and moves past it.
        saveState();
        updateButtons();
        // A wrong answer waits twice as long (1200 ms instead of 600) so the player can see the
        // green correct option.
        handler.postDelayed(this::nextRound, correct ? 600L : 1200L);
    }

    /** After an answer: the next card, or the end after the last card or the time limit. */
    public final void nextRound() {
        pickedIndex = -1;
        // The pre-increment moves to the next card; a timed game also ends here once endAt has
        // passed, and a 10-card game ends after the tenth answer.
        if (++index >= deck.size() || (mode == MODE_TIMED && System.currentTimeMillis() >= endAt)) {
            index = deck.size() - 1;
            finishGame();
            return;
        }
        pickRound();
        saveState();
        render();
    }
}
