/*
 * Runs a word-ladder game in a custom view: the player changes one letter per step, starting from
 * the puzzle's start word, until the last accepted word equals the puzzle's target. resetBoard
 * bumps generation and starts generate on a worker thread. The UI-thread callback installs the
 * puzzle only if no newer reset happened. handleTouch edits currentLetters against the last
 * accepted word and appends valid words to guesses, and drawScene reads that shared state every
 * frame, requesting more frames while an animation runs. computeLayout must run before drawing or
 * hit-testing, because both rely on the rectangles and sizes it fills in.
 */
package unnamed;

import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.GameActivity;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/** WordSteps — troca uma letra por passo até chegar à palavra alvo. */
public final class WordStepsView extends GameView {
    public static final int[] ROW_SIZES_MIN = { 3, 4, 4 };
    public static final int[] ROW_SIZES_MAX = { 5, 6, 6 };
    public final ArrayList guesses = new ArrayList(); // palavras já aceitas; a primeira é a palavra inicial
    // '>' envia a palavra, '<' desfaz a letra trocada
    public final LetterKeys keyboard = new LetterKeys(true);
    /**
     * One rectangle per column of the active row, filled during drawing and read by cell taps and
     * the win burst; five entries match the largest length the count buttons offer.
     */
    public final RectF[] cellRects = new RectF[] { new RectF(), new RectF(), new RectF(), new RectF(), new RectF() };
    /**
     * Count buttons for 3, 4 and 5 letters: index i selects length i + 3.
     */
    public final RectF[] countButtons = new RectF[] { new RectF(), new RectF(), new RectF() };
    /**
     * Action buttons in order undo, hint, give up, matching the indices handleTouch tests.
     */
    public final RectF[] actionButtons = new RectF[] { new RectF(), new RectF(), new RectF() };
    public final RectF tmpRect = new RectF();
    public final SharedPreferences prefs;
    public final TileBoardUi renderer;
    /**
     * Same instance as renderer, so both names draw with the same helper.
     */
    public final TileBoardUi drawHelper;
    public final android.graphics.Paint cellStyle = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
    public WordStepsPuzzle puzzle;
    public char[] currentLetters = new char[0];
    public int letterCount; // número de letras/células
    /**
     * Column that currently differs from the last accepted word, or -1 when currentLetters still
     * equals it; enter is refused while it is -1.
     */
    public int focusIndex = -1;
    /**
     * Selected column, where the next typed letter goes; set by cell taps, hints and backspace,
     * and drawn with an underline bar.
     */
    public int hintIndex;
    /**
     * Number of hints counted; added to the final score and shown in the par line.
     */
    public int attempts;
    public boolean finished;
    /**
     * Word a hint was last given from, so repeated hints from the same word count once.
     */
    public String lastGuess;
    public long lastEditTime; // tempo da última alteração de letra
    public long matchTime, giveUpPressTime;
    public String message;
    public String parText;
    /**
     * Cache key attempts * 1000 + moveCount for parText, so the string is only reformatted when
     * either number changes.
     */
    public int parKey = -1;
    /**
     * Uptime at which the active-row shake began, or -1 when no shake is running.
     */
    public long shakeStart = -1;
    public long messageUntil;
    public float scale = 1f;
    public float contentLeft, contentWidth, gridTop, gridBottom, buttonTop, originX, cellSize, cellGap;
    /**
     * Incremented on each reset; async generation results and the delayed win check compare
     * against it and drop stale work.
     */
    public int generation;

    /**
     * Breadth-first search from start over wildcard buckets: neighbors maps a pattern with '_' in
     * one column (for COLD, "_OLD", "C_LD" and so on) to the words that match it. The result maps
     * each reached word to its step count. Words at maxDistance are recorded but not expanded, so
     * with maxDistance 2 the map holds start (0), its neighbours (1) and theirs (2). Every word
     * reached must have letterCount letters, or substring throws.
     */
    public static HashMap bfsDistances(String start, HashMap neighbors, int letterCount, int maxDistance) {
        HashMap hashMap = new HashMap();
        ArrayDeque arrayDeque = new ArrayDeque();
        hashMap.put(start, 0);
        arrayDeque.add(start);
        while (!arrayDeque.isEmpty()) {
            String str = (String) arrayDeque.poll();
            int intValue = ((Integer) hashMap.get(str)).intValue();
            // Stops the frontier at maxDistance while keeping the word's own entry.
            if (intValue >= maxDistance) {
                continue;
            } else {
                int i = 0;
                while (i < letterCount) {
                    List list = (List) neighbors.get(new StringBuilder(str.substring(0, i)).append('_').append(str.substring(i + 1)).toString());
                    if (list != null) {
                        Iterator it = list.iterator();
                        while (it.hasNext()) {
                            String str2 = (String) it.next();
                            // The first discovery wins, and BFS order makes it the shortest
                            // distance; this also keeps start and already-queued words from being
                            // added again.
                            if (!hashMap.containsKey(str2)) {
                                hashMap.put(str2, Integer.valueOf(intValue + 1));
                                arrayDeque.add(str2);
                            }
                        }
                    }
                    i++;
                }
            }
        }
        return hashMap;
    }

    /**
     * Reads the saved word length from its own preferences file (mode 0 is private) and builds the
     * shared tile renderer scaled by screen density.
     */
    public WordStepsView(GameActivity parent) {
        super(parent);
        this.prefs = parent.getSharedPreferences("game_wordsteps", 0);
        this.letterCount = TileBoardUi.readInt(prefs, "letters", 4, 5, 3);
        this.renderer = new TileBoardUi(this, new DensityScale(getResources().getDisplayMetrics().density));
        this.drawHelper = renderer;
    }

    @Override public final boolean isInteractive() { return true; }

    /**
     * Draws one frame, recomputing the layout first so rectangles used by touch handling stay in
     * step with what is shown. Any running animation sets needsRedraw, which schedules the next
     * frame at the end.
     */
    @Override public final void drawScene(Canvas canvas) {
        computeLayout();
        long now = SystemClock.uptimeMillis();
        boolean dark = isNightMode();
        int textPrimary = resolveColor(R.color.tg_text_primary);
        int textSecondary = resolveColor(R.color.tg_text_secondary);
        int width = getWidth();
        int height = getHeight();
        renderer.drawBackground(canvas, width, height, dark);

        float textSize = dp(14f) * scale;
        // The button whose length equals letterCount is drawn as selected.
        for (int i = 0; i < 3; i++) {
            renderer.drawButton(canvas, countButtons[i], getFormattedString(new Object[] { Integer.valueOf(i + 3) }, R.string.g_wordsteps_letters), letterCount == i + 3, textSize);
        }
        boolean playing = puzzle != null && !finished;
        // Undo is enabled only past the start word, because the start word must stay as guesses'
        // first entry.
        drawHelper.drawButton(canvas, actionButtons[0], getFormattedString(new Object[0], R.string.g_wordsteps_undo), false, playing && guesses.size() > 1, textSize);
        drawHelper.drawButton(canvas, actionButtons[1], getFormattedString(new Object[0], R.string.g_wordsteps_hint), false, playing, textSize);
        drawHelper.drawButton(canvas, actionButtons[2], getFormattedString(new Object[0], R.string.g_wordsteps_give_up), false, playing, textSize);
        drawHelper.drawKeyboard(canvas, this.keyboard, getFormattedString(new Object[0], R.string.g_wordsteps_enter));

        WordStepsPuzzle p = this.puzzle;
        // Until the worker thread delivers a puzzle, only a waiting text is drawn roughly in the
        // middle of the grid area.
        if (p == null) {
            String gen = getFormattedString(new Object[0], R.string.game_making);
            drawCenteredText(canvas, gen, ((this.letterCount * this.cellSize) + (this.originX * 2.0f)) / 2.0f, (this.gridTop + this.gridBottom) / 2.0f, dp(18.0f), textSecondary);
        } else {
            boolean needsRedraw;
            String target = (String) p.target;
            // The band just above buttonTop shows a temporary message until messageUntil,
            // otherwise the instructions; while the message is up the frame keeps redrawing so it
            // disappears on time.
            tmpRect.set(this.contentLeft, this.buttonTop - (dp(20.0f) * this.scale), this.contentLeft + this.contentWidth, this.buttonTop);
            if (this.message != null && now < this.messageUntil) {
                needsRedraw = true;
                this.drawHelper.drawFittedText(canvas, this.message, tmpRect, dp(14.0f) * this.scale, textPrimary);
            } else {
                needsRedraw = false;
                String how = getFormattedString(new Object[0], R.string.g_wordsteps_how);
                float number = dp(13.0f) * this.scale;
                this.drawHelper.drawFittedText(canvas, how, tmpRect, number, textSecondary);
            }
            if (this.parText == null || this.parKey != (this.attempts * 1000) + moveCount()) {
                this.parKey = (this.attempts * 1000) + moveCount();
                this.parText = getFormattedString(new Object[]{p.par, Integer.valueOf(moveCount())}, R.string.g_wordsteps_par);
            }
            tmpRect.set(this.contentLeft, this.buttonTop, this.contentLeft + this.contentWidth, this.buttonTop + (dp(20.0f) * this.scale));
            int parColor = dark ? -10492960 : -16023681;
            this.drawHelper.drawFittedText(canvas, this.parText, tmpRect, dp(15.0f) * this.scale, parColor);
            // A win requires the last accepted word to be the target; giving up also sets finished
            // but leaves didWin false, so the active and target rows stay drawn.
            boolean didWin = this.finished && getGuessAtIndex().equals(target);
            int rows = rowCount();
            // Counts how many rows fit, at least 3. Example: a 300 px grid with 50 px cells and 6
            // px gaps gives (300 + 6) / 56 = 5 rows; with 7 rows, scrollRow is 2, so rows 1 and 2
            // are hidden.
            int maxRows = Math.max(3, (int) (((this.gridBottom - this.gridTop) + this.cellGap) / (this.cellSize + this.cellGap)));
            int scrollRow = Math.max(0, rows - maxRows);
            // Vertically centres the visible block (rows minus hidden rows, without a trailing
            // gap), or starts at gridTop if it overflows.
            float startY = this.gridTop + Math.max(0.0f, ((this.gridBottom - this.gridTop) - ((rows - scrollRow) * (this.cellSize + this.cellGap) - this.cellGap)) / 2.0f);
            float shakeOffset = 0.0f;
            long await = this.shakeStart;
            if (await >= 0) {
                float ageSeconds = ((float) (now - await)) / 1000.0f;
                if (ageSeconds >= 0.4f) {
                    this.shakeStart = -1;
                    shakeOffset = 0.0f;
                } else {
                    // A sine wobble of up to 8 dp whose amplitude falls linearly to zero over 0.4
                    // s; only the active row uses it.
                    shakeOffset = (float) Math.sin(ageSeconds * 45.0f) * dp(8.0f) * (1.0f - (ageSeconds / 0.4f));
                    needsRedraw = true;
                }
            }
            float previousRowY = -1.0f;
            for (int row = 0; row < rows; row++) {
                // a primeira linha fica sempre visível; as linhas intermediárias que não cabem são omitidas
                if (row >= 1 && row <= scrollRow) {
                    continue;
                } else {
                    // After row 0 is drawn and rows were hidden, three dots are centred in the gap
                    // below row 0 to mark the skipped rows.
                    if (previousRowY >= 0.0f && row == scrollRow + 1 && scrollRow > 0) {
                        float dotWidth = this.letterCount;
                        float ox = this.originX + (((dotWidth * this.cellSize) + ((dotWidth - 1.0f) * this.cellGap)) / 2.0f);
                        this.fillPaint.setColor(ColorUtils.withAlpha(0.7f, textSecondary));
                        for (int d = -1; d <= 1; d++) {
                            canvas.drawCircle(ox + (dp(8.0f) * d), previousRowY + this.cellSize + (this.cellGap / 2.0f), dp(1.8f), this.fillPaint);
                        }
                    }
                    // Row guesses.size() is the row being edited and the next row shows the target
                    // in ghost style; neither exists once the game is won.
                    boolean active = !didWin && row == this.guesses.size();
                    boolean ghost = !didWin && row == this.guesses.size() + 1;
                    String text = row < this.guesses.size() ? (String) this.guesses.get(row) : ghost ? target : null;
                    float shift = active ? shakeOffset : 0.0f;
                    for (int col = 0; col < this.letterCount; col++) {
                        float left = this.originX + (col * (this.cellSize + this.cellGap)) + shift;
                        float top = startY;
                        this.tmpRect.set(left, top, left + this.cellSize, top + this.cellSize);
                        if (active) {
                            // Records where the active row's cells are, for later taps and the win
                            // burst.
                            this.cellRects[col].set(this.tmpRect);
                        }
                        float cornerSize = this.cellSize * 0.16f;
                        float hg = this.drawHelper.depth(this.tmpRect);
                        // The active row shows the letters being edited; other rows read the
                        // accepted word or, for the ghost row, the target.
                        char letter = active ? this.currentLetters[col] : text.charAt(col);
                        if (ghost) {
                            this.renderer.drawCell(canvas, this.cellStyle, this.tmpRect, cornerSize, false);
                            this.renderer.drawLetter(canvas, letter, this.tmpRect.centerX(), this.tmpRect.centerY(), this.cellSize * 0.5f, dark ? -867221 : -6657252, false);
                        } else {
                            // Letters are compared column by column with the target; rows other
                            // than the winning one colour mismatched letters differently.
                            boolean correct = letter == target.charAt(col);
                            int fill = -15820134;
                            float popScale = 1.0f;
                            if (active) {
                                // Precedence for the active row: the changed column first, then
                                // the selected column, then the mismatch colour.
                                if (col == this.focusIndex) {
                                    fill = -1082842;
                                } else if (col == this.hintIndex) {
                                    fill = dark ? -7574996 : -9846;
                                } else if (!correct) {
                                    fill = dark ? -13748919 : -265766;
                                }
                                if (col == this.focusIndex) {
                                    // The changed tile grows from 0.8 to full scale over 160 ms
                                    // after each edit.
                                    float pop = ((float) (now - this.lastEditTime)) / 160.0f;
                                    if (pop < 1.0f) {
                                        popScale = 0.8f + (0.2f * ColorUtils.ease(pop));
                                        needsRedraw = true;
                                    }
                                }
                            } else {
                                if (!didWin && !correct) {
                                    fill = dark ? -13748919 : -265766;
                                }
                                if (didWin && row == this.guesses.size() - 1) {
                                    // On the winning row each column starts 80 ms after the
                                    // previous one and hops up to 0.3 of a cell along a half sine
                                    // over 360 ms; with 4 letters the last hop runs from 240 ms to
                                    // 600 ms.
                                    float win = ((float) (((now - this.matchTime) - (col * 80L)))) / 360.0f;
                                    if (win < 1.0f) {
                                        needsRedraw = true;
                                        if (win > 0.0f) {
                                            this.tmpRect.offset(0.0f, -(((float) Math.sin(win * 3.141592653589793d)) * this.cellSize * 0.3f));
                                        }
                                    }
                                }
                            }
                            // The pop scale is applied around the tile centre and undone by
                            // restore, so other tiles are not affected.
                            canvas.save();
                            canvas.scale(popScale, popScale, this.tmpRect.centerX(), this.tmpRect.centerY());
                            int letterColor = (fill == -265766 || fill == -13748919 || fill == -9846) ? (dark ? -725018 : -13949408) : -1;
                            this.renderer.drawTile(canvas, this.tmpRect, cornerSize, fill, letter, this.cellSize * 0.52f, letterColor);
                            // A short bar under the selected column, placed above the tile's depth
                            // edge.
                            if (active && col == this.hintIndex) {
                                this.fillPaint.setColor(ColorUtils.withAlpha(0.8f, letterColor));
                                float hx = this.tmpRect.centerX() - (this.cellSize * 0.18f);
                                float top1 = (this.tmpRect.bottom - hg) - (this.cellSize * 0.14f);
                                float right = this.tmpRect.centerX() + (this.cellSize * 0.18f);
                                float bottom = (this.tmpRect.bottom - hg) - (this.cellSize * 0.1f);
                                this.tmpRect.set(hx, top1, right, bottom);
                                canvas.drawRoundRect(this.tmpRect, dp(1.0f), dp(1.0f), this.fillPaint);
                            }
                            canvas.restore();
                        }
                    }
                    previousRowY = startY;
                    startY = previousRowY + (this.cellSize + this.cellGap);
                }
            }

            if (needsRedraw) {
                postInvalidateOnAnimation();
            }
        }
    }

    /**
     * Starts a new game: bumps generation and clears all per-game state while puzzle is null. The
     * length is copied into a local so the worker builds with the value at reset time, even if the
     * setting changes before it finishes.
     */
    @Override public final void resetBoard() {
        final int n = ++generation;
        final int letterCount = this.letterCount;
        final Random rnd = createSeededRandom(0);
        puzzle = null;
        guesses.clear();

        currentLetters = new char[letterCount];
        focusIndex = -1;
        hintIndex = 0;
        attempts = 0;
        lastGuess = null;
        finished = false;
        giveUpPressTime = 0;
        message = null;
        shakeStart = -1;
        parText = null;

        // Puzzle building runs off the UI thread; generate posts the result back.
        new Thread(() -> generate(letterCount, rnd, n), "wordsteps").start();
    }

    @Override
    public final void handleTouch(MotionEvent event) {
        float x, y;
        // Only finger-down events act, so one tap triggers one action.
        if (event.getActionMasked() != MotionEvent.ACTION_DOWN) { return; }
        computeLayout();
        x = event.getX(); y = event.getY();
        for (int i = 0; i < 3; i++) {
            if (drawHelper.hit(countButtons[i], x, y)) {
                // Tapping the length already selected only consumes the tap.
                if (letterCount != i + 3) {
                    playSound(SoundEffect.TAP);
                    // showLockedMessage returning true aborts the change before the preference is
                    // written.
                    if (showLockedMessage()) { return; }

                    letterCount = i + 3;
                    prefs.edit().putInt("letters", letterCount).apply();
                    resetBoard();
                }
                return;
            }
        }
        // Length buttons work during generation and after the game ends; everything below needs a
        // running puzzle.
        if (puzzle == null || finished) { return; }
        RectF[] buttons = this.actionButtons;
        if (drawHelper.hit(buttons[0], x, y)) {
            if (guesses.size() > 1) {
                // Drops the last accepted word and resets the editing row to the word before it;
                // hintIndex keeps its column.
                guesses.remove(guesses.size() - 1);
                currentLetters = getGuessAtIndex().toCharArray();
                focusIndex = -1;
                commitScore(moveCount());
                playSound(SoundEffect.SLIDE);
            }
        } else if (drawHelper.hit(buttons[1], x, y)) {
            WordStepsPuzzle p = puzzle;
            if (p == null) { return; }
            String guess = getGuessAtIndex();
            // Finds a neighbour one step closer; null means the word is the target or is not in
            // the distance map, and the tap does nothing.
            String nextStep = findHintWord(p, guess);
            if (nextStep == null) { return; }

            // A hint counts once per accepted word, so tapping hint again from the same word adds
            // nothing.
            if (!guess.equals(this.lastGuess)) {
                this.lastGuess = guess;
                this.attempts++;
            }
            // Starts from a fresh copy of the word, then writes every column where the hint
            // differs and focuses it; the hint is only proposed and still needs enter.
            currentLetters = guess.toCharArray();
            for (int i = 0; i < letterCount; i++) {
                if (nextStep.charAt(i) != guess.charAt(i)) {
                    currentLetters[i] = nextStep.charAt(i);
                    this.focusIndex = i;
                    this.hintIndex = i;
                }
            }
            lastEditTime = SystemClock.uptimeMillis();
            playSound(SoundEffect.FLIP);
            this.message = getFormattedString(new Object[]{Integer.valueOf(this.attempts)}, R.string.g_wordsteps_hinted);
            this.messageUntil = SystemClock.uptimeMillis() + 1800;
        }
        else if (drawHelper.hit(this.actionButtons[2], x, y)) {
            WordStepsPuzzle p2 = this.puzzle;
            if (p2 == null) { return; }
            long now = SystemClock.uptimeMillis();
            // Give up needs two taps within 3 s: the first (or one after a longer pause) only
            // shows a confirmation.
            if (now - this.giveUpPressTime > 3000) {
                this.giveUpPressTime = now;
                this.message = getFormattedString(new Object[0], R.string.g_wordsteps_confirm);
                this.messageUntil = SystemClock.uptimeMillis() + 1800;
                playSound(SoundEffect.TAP);
                return;
            }
            finished = true;
            StringBuilder solutionPath = new StringBuilder(getGuessAtIndex());
            String g2 = getGuessAtIndex();
            // Builds the remaining route by following hints from the current word, capped at 30
            // steps, joined with " › ".
            for (int i2 = 0; i2 < 30; i2++) {
                String nh = findHintWord(p2, g2);
                if (nh == null) { break; }

                g2 = nh;
                solutionPath.append(" › ").append(g2);
            }
            // Score -1 marks a result given up.
            showResult(-1, getFormattedString(new Object[0], R.string.g_wordsteps_way), solutionPath.toString(), SoundEffect.LOSE);
        } else {
            // toque numa célula da linha ativa seleciona a coluna
            for (int i = 0; i < this.letterCount; i++) {
                RectF cell = this.cellRects[i];
                float halfGap = this.cellGap / 2.0f;
                // The hit area is widened by half a gap on each side and a full gap above and
                // below, so taps between tiles still select a column.
                if (x >= cell.left - halfGap && x <= halfGap + cell.right && y >= cell.top - this.cellGap && y <= cell.bottom + this.cellGap) {
                    this.hintIndex = i;
                    playSound(SoundEffect.TAP);
                    return;
                }
            }
            char key = this.keyboard.keyAt(x, y);
            if (key == '\n') {
                WordStepsPuzzle p3 = this.puzzle;
                if (p3 == null) { return; }
                // focusIndex -1 means no letter differs from the last accepted word, so there is
                // nothing to submit.
                if (this.focusIndex < 0) {
                    this.message = getFormattedString(new Object[0], R.string.g_wordsteps_one);
                    this.messageUntil = SystemClock.uptimeMillis() + 1800;
                    this.shakeStart = SystemClock.uptimeMillis();
                    playSound(SoundEffect.WRONG);
                    return;
                }

                String word = new String(currentLetters);
                // The word must be in the puzzle's word set, and repeated words are refused so the
                // path never revisits a word.
                if (!((HashSet) p3.words).contains(word)) {
                    this.message = getFormattedString(new Object[0], R.string.g_wordsteps_not_word);
                    this.messageUntil = SystemClock.uptimeMillis() + 1800;
                    this.shakeStart = SystemClock.uptimeMillis();
                    playSound(SoundEffect.WRONG);
                    return;
                }

                if (this.guesses.contains(word)) {
                    this.message = getFormattedString(new Object[0], R.string.g_wordsteps_used);
                    this.messageUntil = SystemClock.uptimeMillis() + 1800;
                    this.shakeStart = SystemClock.uptimeMillis();
                    playSound(SoundEffect.WRONG);
                    return;
                }

                // After accepting, currentLetters already equals the new last word, so clearing
                // focusIndex restores the no-change state.
                guesses.add(word);
                focusIndex = -1;
                lastEditTime = SystemClock.uptimeMillis();
                commitScore(moveCount());
                if (word.equals((String) p3.target)) {
                    finished = true;
                    matchTime = SystemClock.uptimeMillis();
                    playSound(SoundEffect.MATCH);
                    for (int i3 = 0; i3 < letterCount; i3++) {
                        RectF rectF3 = this.cellRects[i3];
                        // Sparks at each cell of the row just typed, alternating two colours by
                        // column.
                        this.effects.burst(rectF3.centerX(), rectF3.centerY(), 150.0f, i3 % 2 == 0 ? -15820134 : -15821, 10);
                    }
                    // Score is moves over par plus hints. Example: par 4, 5 moves and 1 hint give
                    // 5 - 4 + 1 = 2.
                    int score = moveCount() - p3.par + this.attempts;
                    int gen = generation;
                    // The result waits 1100 ms for the bounce; the captured generation lets
                    // finishWin skip it if the board was reset meanwhile.
                    postDelayed(() -> finishWin(gen, score, p3), 1100);
                } else {
                    playSound(SoundEffect.PLACE);
                }
            } else if (key == '\b') {
                if (this.focusIndex < 0) { return; }

                // Backspace puts back the accepted word's letter in the changed column and moves
                // the selection there.
                currentLetters[this.focusIndex] = getGuessAtIndex().charAt(this.focusIndex);
                this.hintIndex = this.focusIndex;
                this.focusIndex = -1;

                playSound(SoundEffect.TAP);
            } else {
                // Keys outside uppercase A–Z are ignored.
                if (key < 'A' || key > 'Z') { return; }

                String guess = getGuessAtIndex();
                // Typing the original letter at the selected column undoes the change there.
                if (key == guess.charAt(this.hintIndex)) {
                    currentLetters[this.hintIndex] = key;
                    if (focusIndex == hintIndex) { focusIndex = -1; }
                } else {
                    // Otherwise any change in another column is reverted first, keeping at most
                    // one column different. Example: accepted COLD with BOLD typed, select column
                    // 3 and type T: column 0 returns to C, giving COLT.
                    int i5 = this.focusIndex;
                    if (i5 >= 0 && i5 != this.hintIndex) { currentLetters[i5] = guess.charAt(i5); }
                    currentLetters[this.hintIndex] = key;
                    this.focusIndex = this.hintIndex;
                }
                this.lastEditTime = SystemClock.uptimeMillis();
                playSound(SoundEffect.TAP);
            }
        }
    }

    /** Worker thread: builds the puzzle, then sets it on the UI thread if no newer game started. */
    public final void generate(int letterCount, Random rnd, int gen) {
        // Runs on the worker thread; everything that touches view state is posted to the UI
        // thread.
        WordStepsPuzzle p = WordStepsPuzzle.generate(getContext(), letterCount, rnd);
        post(() -> {
            // Drops a result from an older reset or a failed build; on failure puzzle stays null,
            // so the waiting text stays shown.
            if (gen != generation || p == null) { return; }
            puzzle = p;
            // The start word becomes guesses' first entry, which moveCount excludes.
            guesses.add(p.start);
            currentLetters = p.start.toCharArray();
            commitScore(0);
            invalidate();
        });
    }

    /** After the win animation: the result with score = moves over par plus hints. */
    public final void finishWin(int gen, int score, WordStepsPuzzle p) {
        // Skips the result if the board was reset during the win delay.
        if (gen != generation) { return; }
        showResult(score, getFormattedString(new Object[0], R.string.g_wordsteps_solved),
                getFormattedString(new Object[]{p.par, Integer.valueOf(moveCount())}, R.string.g_wordsteps_par) + " · " +
                        getFormattedString(new Object[]{Integer.valueOf(this.attempts)}, R.string.g_wordsteps_hinted), SoundEffect.WIN);
    }

    /**
     * Used everywhere as the last accepted word, which the active row edits and backspace restores
     * from.
     */
    public final String getGuessAtIndex() { return (String) Easing.fromEnd(1, this.guesses); }

    /**
     * Three equal buttons centred in the content width, each at most 140 dp. Example: 360 dp
     * content with 8 dp gaps gives (360 - 16) / 3 ≈ 114.7 dp each.
     */
    public final void layoutActionButtons(float top, float buttonHeight) {
        float gap = dp(8f);
        float buttonWidth = Math.min(dp(140), (this.contentWidth - 2 * gap) / 3f);
        float start = this.contentLeft + (this.contentWidth - ((3 * buttonWidth) + (2 * gap))) / 2;
        for (int i = 0; i < 3; i++) {
            float left = GridMath.offsetAt(buttonWidth, gap, i, start);
            this.actionButtons[i].set(left, top, left + buttonWidth, top + buttonHeight);
        }
    }

    /**
     * Same centring as the action buttons, with 6 dp gaps and at most 120 dp per button.
     */
    public final void layoutCountButtons(float top, float buttonHeight) {
        float gap = dp(6f);
        float buttonWidth = Math.min(dp(120), (this.contentWidth - 2 * gap) / 3f);
        float start = this.contentLeft + (this.contentWidth - ((3 * buttonWidth) + (2 * gap))) / 2;
        for (int i = 0; i < 3; i++) {
            float left = GridMath.offsetAt(buttonWidth, gap, i, start);
            this.countButtons[i].set(left, top, left + buttonWidth, top + buttonHeight);
        }
    }

    /**
     * Sets every rectangle and size that drawing and touches use. It scales controls by height/560
     * dp clamped to 0.75–1, and picks a side-by-side layout when width exceeds 1.15 × height.
     */
    public final void computeLayout() {
        float width = getWidth();
        float pad = dp(8f);
        float gap = dp(5f);
        float countHeight = dp(40f);
        this.scale = Math.max(0.75f, Math.min(1f, (getHeight() - 2 * pad) / dp(560)));
        float buttonHeight = dp(44f) * this.scale;
        float heightSmall = Math.max(dp(40), dp(44f) * this.scale);
        // Wide screens put the grid in the left 48% and the controls stacked down the right side,
        // with the keyboard at the bottom, at most three 56 dp rows.
        if (width > 1.15f * getHeight()) {
            float sideWidth = width * 0.48f;
            this.contentLeft = sideWidth + pad;
            this.contentWidth = (width - this.contentLeft) - pad;
            layoutCountButtons(pad, countHeight);
            float afterCounts = pad + countHeight;
            // buttonTop is the line between the message band above it and the par band below it.
            this.buttonTop = afterCounts + (buttonHeight / 2f) + dp(2);
            float afterButtons = afterCounts + buttonHeight + dp(4);
            layoutActionButtons(afterButtons, heightSmall);
            float keyboardTop = afterButtons + heightSmall + dp(8);
            float kbHeight = Math.max(0f, Math.min(dp(56) * 3f, (getHeight() - pad) - keyboardTop));
            float kbWidth = Math.min(this.contentWidth, dp(560));
            float kbLeft = GridMath.centerOffset(this.contentWidth, kbWidth, 2f, this.contentLeft);
            this.keyboard.layout(kbLeft, (getHeight() - pad) - kbHeight, kbWidth, kbHeight, gap);
            this.gridTop = pad;
            this.gridBottom = getHeight() - pad;
            this.originX = 0f;
            // Must run after gridTop and gridBottom are set, since the cell size depends on them.
            computeCellSizes(sideWidth);
        } else {
            this.contentLeft = pad;
            this.contentWidth = width - 2 * pad;
            // Keyboard is three rows of 7% of the height each, clamped to 38–56 dp. Example: an
            // 800 dp tall screen gives 56 dp rows, 168 dp in all.
            float kbHeight = Math.min(dp(56), Math.max(dp(38), getHeight() * 0.07f)) * 3f;
            float keyboardTop = (getHeight() - pad) - kbHeight;
            float kbWidth = Math.min(this.contentWidth, dp(560));
            float kbLeft = GridMath.centerOffset(this.contentWidth, kbWidth, 2f, this.contentLeft);
            this.keyboard.layout(kbLeft, keyboardTop, kbWidth, kbHeight, gap);
            // The action buttons sit 8 dp above the keyboard, and the grid fills what lies between
            // the par band and them.
            float afterKeyboard = keyboardTop - dp(8) - heightSmall;
            layoutActionButtons(afterKeyboard, heightSmall);
            layoutCountButtons(pad, countHeight);
            float afterCounts = pad + countHeight;
            this.buttonTop = afterCounts + (buttonHeight / 2f) + dp(2);
            this.gridTop = afterCounts + buttonHeight + dp(4);
            this.gridBottom = afterKeyboard - dp(8);
            this.originX = 0f;
            computeCellSizes(width);
        }
    }

    /**
     * Returns the first neighbour, by column and then by bucket order, whose distance is exactly
     * one less than the word's. Example: a word at 3 yields a neighbour at 2. Returns null at
     * distance 0 and for words without a distance.
     */
    public final String findHintWord(WordStepsPuzzle p, String word) {
        Integer dist = (Integer) ((HashMap) p.distances).get(word);
        if (dist == null || dist.intValue() == 0) { return null; }
        for (int i = 0; i < this.letterCount; i++) {
            List list = (List) ((HashMap) p.buckets).get(new StringBuilder(word.substring(0, i)).append('_').append(word.substring(i + 1)).toString());
            if (list == null) {
                continue;
            } else {
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    String next = (String) it.next();
                    Integer d2 = (Integer) ((HashMap) p.distances).get(next);
                    if (d2 != null && d2.intValue() == dist.intValue() - 1) { return next; }
                }
            }
        }
        return null;
    }

    /**
     * Moves exclude the start word; an empty list during generation gives 0 rather than -1.
     */
    public final int moveCount() { return Math.max(0, this.guesses.size() - 1); }

    /**
     * Adds the editing row and the ghost target row unless the game is won.
     */
    public final int rowCount() {
        boolean success;
        if (this.finished && this.puzzle != null && getGuessAtIndex().equals((String) this.puzzle.target)) {
            success = true;
        } else {
            success = false;
        }
        return this.guesses.size() + (success ? 0 : 2);
    }

    /**
     * Fits cells to both the row count (at least 3) and the column count, clamped to 34–58 dp,
     * then centres the row. Example: 400 px width, 4 letters, 6 px gap: (400 - 16 + 6) / 4 - 6 =
     * 91.5, capped to 58 when 58 dp is smaller. originX is then (400 - 250) / 2 = 75 if 58 dp and
     * 6 dp are 58 and 6 px.
     */
    public final void computeCellSizes(float width) {
        this.cellGap = dp(6);
        int visibleRows = Math.max(3, rowCount());
        float height = this.gridBottom - this.gridTop;
        float sizeByHeight = ((height + this.cellGap) / visibleRows) - this.cellGap;
        float sizeByWidth = ((width - dp(16)) + this.cellGap) / this.letterCount - this.cellGap;
        // The 34 dp floor can leave rows that do not fit; drawScene hides those as skipped middle
        // rows.
        this.cellSize = Math.max(dp(34), Math.min(dp(58), Math.min(sizeByWidth, sizeByHeight)));
        this.originX = (width - ((this.letterCount * this.cellSize) + ((this.letterCount - 1) * this.cellGap))) / 2f;
    }
}
