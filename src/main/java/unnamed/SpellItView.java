/*
 * Spelling game view: resetBoard bumps a generation counter and loads the level's words on a
 * background thread, then posts them back to the UI thread, where nextWord picks a target,
 * scrambles its letters and speaks it. The mode field holds the input style: 0 while the
 * TextToSpeech engine is starting, 1 once it reports success, and 2 once it fails, throws or is
 * still silent after six seconds, at which point scrambled tiles replace the speaker. handleTouch
 * fills typed from the keyboard or the tiles and keeps letterUsed in step; Enter either scores the
 * word or costs a life. Delayed follow-ups compare the generation they captured, so callbacks from
 * an earlier round do nothing. layoutViews recomputes every rectangle before each draw and each
 * touch, so drawing and hit testing share one geometry.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.GameActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.Random;

/** Spelling game. A word is spoken through TextToSpeech and the player spells it on the
 * on-screen keyboard; without a speech engine the word's letters are shown scrambled as
 * tappable tiles instead. Three lives; points grow with the current streak. */
public final class SpellItView extends GameView implements TextToSpeech.OnInitListener {
    /**
     * Values of mode. The tile fallback uses the literal 2, which only releaseSpeech sets;
     * initSpeech, speechReady and resetBoard all leave mode 2 in place.
     */
    private static final int MODE_NONE = 0;
    private static final int MODE_TYPE_ANSWER = 1;

    /**
     * Base points per correct word, indexed by level. A bonus of 2 * min(streak - 1, 10) is added,
     * so hard gives 20 at streak 1 and 40 from streak 11 on.
     */
    public static final int[] LEVEL_POINTS = { 10, 15, 20 };

    public TextToSpeech speech;
    /**
     * 0 means waiting for the engine, 1 means speech with speaker buttons, and 2 means scrambled
     * tiles.
     */
    public byte mode = 0;

    public int level;
    /**
     * Null while a load is running; drawScene then shows the loading text, and handleTouch accepts
     * only level buttons.
     */
    public ArrayList words;
    /**
     * Position of the next word in words; nextWord reshuffles and restarts at 0 when this reaches
     * the end.
     */
    public int wordIndex;
    public String targetWord = "";
    /**
     * The target's letters in scrambled order, with letterUsed marking tiles already consumed by
     * typed. nextWord replaces both together, so their lengths always match.
     */
    public char[] letters = new char[0];
    public boolean[] letterUsed = new boolean[0];
    public final StringBuilder typed = new StringBuilder();
    public int livesLeft;
    public int score;
    public int streak;
    public int bestStreak;
    public int wordsSolved;
    /**
     * Incremented by each resetBoard; word loads and delayed callbacks capture it and return if it
     * has changed since.
     */
    public int generation;
    /**
     * lastSpeakTime drives the 900 ms ring animation. Until shakeUntil, isShaking is true, touches
     * are ignored and the word box shows the answer.
     */
    public long lastSpeakTime, shakeUntil;
    public String message;
    public long messageUntil;
    /**
     * Result of the last submission; it picks the message colour and whether the answer tiles
     * bounce.
     */
    public boolean answerCorrect;
    public boolean finished;

    public final Random random = new Random();
    public final LetterKeys keyboard;
    public final RectF[] levelButtons = { new RectF(), new RectF(), new RectF() };
    public final RectF speakerRect = new RectF(), slowRect = new RectF(), wordRect = new RectF();
    public final RectF tileRowRect = new RectF(), tileRect = new RectF();
    public final TileBoardUi painter;
    public final TileBoardUi uiHelper;
    public final Paint tilePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final SharedPreferences prefs;
    public float scale = 1f, statusY;
    public float contentLeft, contentWidth;
    public String streakText;
    /**
     * Cache key for streakText; -1 never equals a real key, because streak and level are never
     * negative.
     */
    public int lastStreakKey = -1;
    /**
     * Both paths are rebuilt only when their size changes; sizes start at 0, so the first draw
     * builds them.
     */
    public final android.graphics.Path cupPath = new android.graphics.Path();
    public float cachedCupSize;
    public final android.graphics.Path handlePath = new android.graphics.Path();
    public float cachedHandleSize;

    public SpellItView(GameActivity act) {
        super(act);
        // The Enter key submits the answer and Delete removes a letter, as handled in handleTouch.
        this.keyboard = new LetterKeys(true);
        this.prefs = act.getSharedPreferences("game_spellit", Context.MODE_PRIVATE);
        // Restores the level that handleTouch saves under the same key.
        this.level = TileBoardUi.readInt(prefs, "level", 0, 2, 0);
        this.painter = new TileBoardUi(this, new DensityScale(getResources().getDisplayMetrics().density));
        // painter and uiHelper are the same object.
        uiHelper = painter;
    }

    @Override public final void resetBoard() {
        // The generation and level are captured before the worker thread starts, so a later reset
        // or level change cannot mix its words into this round.
        int gen = ++generation;
        int requestedLevel = level;
        Random rng = createSeededRandom(0);
        // Setting words to null blocks play and shows the loading text until loadWords posts the
        // new list.
        words = null; wordIndex = 0; targetWord = ""; typed.setLength(0);
        livesLeft = 3; score = 0; streak = 0; bestStreak = 0; wordsSolved = 0; shakeUntil = 0; finished = false; message = null; streakText = null;
        // The engine is started only when attached and not already in tile mode;
        // onAttachedToWindow covers the other case.
        if (speech == null && mode != 2 && isAttachedToWindow()) initSpeech();
        new Thread(() -> loadWords(requestedLevel, rng, gen), "spellit").start();
    }

    @Override public final void drawScene(Canvas canvas) {
        // Layout runs first so every rectangle matches the current size. The background, level
        // buttons and keyboard are drawn even while words load.
        layoutViews();
        long now = SystemClock.uptimeMillis();
        final boolean dark = isNightMode();
        final int textPrimary = resolveColor(R.color.tg_text_primary);
        final int textSecondary = resolveColor(R.color.tg_text_secondary);
        final int ink = dark ? 0xFFF4EFE6 : 0xFF2B2620;
        final int hi = dark ? 0xFF2E3549 : 0xFFFBF1DA;

        int w = getWidth(), h = getHeight();
        painter.drawBackground(canvas, w, h, dark);
        final DensityScale glow = painter.painter;

        // ===== LEVEL BUTTONS =====
        final float lvlTextSize = dp(14f) * scale;
        final int[] lvlLabels = { R.string.g_spellit_easy, R.string.g_spellit_medium, R.string.g_spellit_hard };
        for (int i = 0; i < 3; i++)
            this.painter.drawButton(canvas, levelButtons[i], getFormattedString(new Object[0], lvlLabels[i]), level == i, lvlTextSize);

        uiHelper.drawKeyboard(canvas, keyboard, getFormattedString(new Object[0], R.string.g_spellit_check));

        // While loading, only the placeholder text is drawn; lives, tiles and the word box wait
        // for the list.
        if (words == null) {
            drawCenteredText(canvas, getFormattedString(new Object[0], R.string.game_making), contentLeft + contentWidth / 2, wordRect.centerY(), dp(18f), textSecondary);
            return;
        }

        // ===== CUPS + STREAK =====
        float heart = dp(16f) * scale;
        // Heart outline in a heart-by-heart box with its origin at the top-left, so the translate
        // below positions it; rebuilt only when scale changes.
        if (cachedCupSize != heart) {
            cachedCupSize = heart;
            cupPath.reset();
            cupPath.moveTo(heart / 2, heart * 0.92f);
            cupPath.cubicTo(heart * 0.05f, heart * 0.6f, -heart * 0.05f, heart * 0.22f, heart * 0.25f, heart * 0.08f);
            cupPath.cubicTo(heart * 0.4f, 0f, heart * 0.5f, heart * 0.12f, heart / 2, heart * 0.22f);
            cupPath.cubicTo(heart * 0.5f, heart * 0.12f, heart * 0.6f, 0f, heart * 0.75f, heart * 0.08f);
            cupPath.cubicTo(heart * 1.05f, heart * 0.22f, heart * 0.95f, heart * 0.6f, heart / 2, heart * 0.92f);
            cupPath.close();
        }
        // Three markers spaced heart + 6 dp apart, red for each remaining life; with livesLeft 1,
        // only the first is red and the other two are faded.
        for (int i = 0; i < 3; i++) {
            canvas.save();
            canvas.translate(contentLeft + dp(4f) + i * (heart + dp(6f)), statusY - heart / 2);
            fillPaint.setColor(i < livesLeft ? 0xFFE5484D : ColorUtils.withAlpha(0.3f, textSecondary));
            canvas.drawPath(cupPath, fillPaint);
            canvas.restore();
        }
        final int streakValue = streak;
        // Rebuild the streak label only when the streak or the level changes.
        int streakKey = streakValue * 1000 + level;
        // The null check also catches a reset, which clears streakText; for example, streak 3 on
        // level 1 gives key 3001.
        if (streakText == null || lastStreakKey != streakKey) {
            lastStreakKey = streakKey;
            streakText = getFormattedString(new Object[]{ streakValue }, R.string.g_spellit_streak);
        }
        textPaint.setTextAlign(Paint.Align.RIGHT);
        int streakColor = streakValue > 0 ? (dark ? 0xFF5FE3E0 : 0xFF0B7F7F) : textSecondary;
        painter.drawGlowText(canvas, textPaint, streakText,
                contentLeft + contentWidth - dp(4f), statusY, dp(15f) * scale,
                streakColor, (dark && streakValue > 0) ? 0xFF5FE3E0 : 0);
        textPaint.setTextAlign(Paint.Align.CENTER);

        // ===== MESSAGE / HINT =====
        float messageInset = (heart + dp(6f)) * 3 + dp(8f);
        tmpRect.set(contentLeft + messageInset, statusY - dp(12f), contentLeft + contentWidth - messageInset, statusY + dp(12f));
        boolean animating = false;
        // A message shows until messageUntil; setting animating keeps frames coming, so the hint
        // returns on time once it expires.
        if (message != null && now < messageUntil) {
            int c = answerCorrect ? 0xFF0E9A9A : textPrimary;
            this.uiHelper.drawFittedText(canvas, message, tmpRect, dp(14f) * scale, c);
            animating = true;
        } else {
            int hint = mode == 1 ? R.string.g_spellit_how : (mode == 2 ? R.string.g_spellit_how_mix : R.string.g_spellit_loading);
            this.uiHelper.drawFittedText(canvas, getFormattedString(new Object[0], hint), tmpRect, dp(13f) * scale, textSecondary);
        }

        // ===== SCRAMBLED LETTER TILES (no speech) or SPEAKER BUTTONS =====
        if (mode == 2) {
            int tileCount = letters.length;
            if (tileCount != 0) {
                float slot = tileRowRect.width() / tileCount;
                float tileSize = Math.min(tileRowRect.height(), Math.min(dp(52f), slot - dp(4f)));
                float tileRowLeft = Easing.projectOffset(tileCount, slot, 2f, tileRowRect.centerX());
                for (int i = 0; i < tileCount; i++) {
                    float x = GridMath.cellCenter(i, 0.5f, slot, tileRowLeft);
                    float half = tileSize / 2;
                    tileRect.set(x - half, tileRowRect.centerY() - half, x + half, tileRowRect.centerY() + half);
                    if (letterUsed[i]) {
                        this.painter.drawCell(canvas, tilePaint, tileRect, tileSize * 0.2f, false);
                        this.painter.drawLetter(canvas, letters[i], tileRect.centerX(), tileRect.centerY(), tileSize * 0.5f, ColorUtils.withAlpha(0.5f, textSecondary), false);
                    } else {
                        painter.drawTile(canvas, tileRect, tileSize * 0.2f, 0xFFEF7A26, letters[i], tileSize * 0.52f, 0xFFFFFFFF);
                    }
                }
            }
        } else {
            // solved is true in speech mode outside the feedback period; only then do the speaker
            // and its glyph take the accent colours.
            final boolean solved = mode == 1 && !isShaking();

            float speakerRadius = speakerRect.width() / 2;
            // Progress runs from 0 to 1 over 900 ms after speaking. At 450 ms, the two rings sit
            // at f 0.5 and 0.25, grow by 18 dp times f and fade as (1 - f) * 0.8.
            float speakProgress = (now - lastSpeakTime) / 900f;
            if (speakProgress < 1f) {
                for (int i = 0; i < 2; i++) {
                    float f = speakProgress - i * 0.25f;
                    if (f <= 0 || f >= 1) continue;
                    glow.drawRing(speakerRect.centerX(), speakerRect.centerY(), speakerRadius + dp(4f) + f * dp(18f), dp(1.6f), ColorUtils.withAlpha((1f - f) * 0.8f, 0xFF0E9A9A), canvas);
                }
            }
            glow.drawRing(speakerRect.centerX(), speakerRect.centerY(), speakerRadius + dp(1f),
                    dp(1.4f), ColorUtils.withAlpha(dark ? 0.7f : 0.4f, 0xFF2EE6A0), canvas);
            glow.fillRoundRect(speakerRadius, solved ? 0xFF0E9A9A : hi, canvas, speakerRect);
            float sp = speakerRadius * 0.42f;
            // Speaker glyph built around the origin and rebuilt only when the radius changes; the
            // two 100-degree arcs from -50 to 50 degrees form the sound waves to its right.
            if (cachedHandleSize != sp) {
                cachedHandleSize = sp;
                handlePath.reset();
                handlePath.moveTo(sp * -0.9f, -sp * 0.32f);
                handlePath.lineTo(-sp * 0.45f, -sp * 0.32f);
                handlePath.lineTo(sp * 0.05f, -sp * 0.78f);
                handlePath.lineTo(sp * 0.05f, sp * 0.78f);
                handlePath.lineTo(-sp * 0.45f, sp * 0.32f);
                handlePath.lineTo(-sp * 0.9f, sp * 0.32f);
                handlePath.close();
            }
            canvas.save();
            canvas.translate(speakerRect.centerX() - sp * 0.35f, speakerRect.centerY() - uiHelper.depth(speakerRect) / 2);
            fillPaint.setColor(solved ? 0xFFFFFFFF : ColorUtils.withAlpha(0.5f, ink));
            canvas.drawPath(handlePath, fillPaint);
            // fillPaint is shared, so its stroke settings are restored to FILL and BUTT once the
            // arcs are drawn.
            fillPaint.setStyle(Paint.Style.STROKE);
            fillPaint.setStrokeWidth(Math.max(sp * 0.14f, dp(1.6f)));
            fillPaint.setStrokeCap(Paint.Cap.ROUND);
            tmpRect.set(sp * 0.2f, -sp * 0.55f, sp * 1.1f, sp * 0.55f);
            canvas.drawArc(tmpRect, -50, 100, false, fillPaint);
            tmpRect.set(sp * 0.1f, -sp * 0.95f, sp * 1.75f, sp * 0.95f);
            canvas.drawArc(tmpRect, -50, 100, false, fillPaint);
            fillPaint.setStyle(Paint.Style.FILL); fillPaint.setStrokeCap(Paint.Cap.BUTT);
            canvas.restore();
            String slowLabel = getFormattedString(new Object[0], R.string.g_spellit_slow);
            this.uiHelper.drawButton(canvas, slowRect, slowLabel, false, solved, dp(14f) * Math.max(0.8f, scale));
            animating |= now - lastSpeakTime < 900;
        }

        // ===== THE WORD BOX =====
        int n = targetWord.length();
        if (n != 0) {
            final boolean shake = isShaking();
            float letterGap = dp(4f);
            // n cells and n - 1 gaps must fit the width. With width 300, gap 4 and n 6, that is
            // 304 / 6 - 4 ≈ 46.7, which is then capped by 52 dp and the box height.
            float cellSize = Math.min(wordRect.height(), Math.min(dp(52f), (wordRect.width() + letterGap) / n - letterGap));
            float start = wordRect.centerX() - (n * cellSize + (n - 1) * letterGap) / 2;
            float cellY = wordRect.centerY() - cellSize / 2;
            for (int i = 0; i < n; i++) {
                float cx = GridMath.offsetAt(cellSize, letterGap, i, start);
                tileRect.set(cx, cellY, cx + cellSize, cellY + cellSize);
                float rr = cellSize * 0.18f;
                // During feedback every cell shows the correct letter, teal where the typed letter
                // matched and red otherwise.
                if (shake) {
                    char answer = targetWord.charAt(i);
                    boolean ok = i < typed.length() && typed.charAt(i) == answer;
                    if (answerCorrect) {
                        // shakeUntil - 750 is the submission time. Each tile bounces for 300 ms,
                        // 50 ms after the one before, so tile 2 rises between 100 and 400 ms.
                        float localF = (now - (shakeUntil - 750) - i * 50L) / 300f;
                        if (localF > 0 && localF < 1) tileRect.offset(0, -(float) Math.sin(localF * Math.PI) * cellSize * 0.3f);
                    }
                    painter.drawTile(canvas, tileRect, rr, ok ? 0xFF0E9A9A : 0xFFE5484D, answer, cellSize * 0.52f, 0xFFFFFFFF);
                } else if (i < typed.length()) {
                    painter.drawTile(canvas, tileRect, rr, hi, typed.charAt(i), cellSize * 0.52f, ink);
                } else {
                    // The flag highlights the cell that the next letter will fill.
                    painter.drawCell(canvas, tilePaint, tileRect, rr, i == typed.length());
                }
            }
        }
        // Redraws continue while rings, a message or the feedback period are running.
        if (animating | isShaking()) postInvalidateOnAnimation();
    }

    @Override public final void handleTouch(MotionEvent event) {
        // Only the first touch-down counts; moves and releases are ignored.
        if (event.getActionMasked() != MotionEvent.ACTION_DOWN) return;
        layoutViews();
        float x = event.getX(), y = event.getY();
        // Level buttons are checked before the loading and game-over guards, so the level can
        // change at any time.
        for (int i = 0; i < 3; i++) {
            if (uiHelper.hit(levelButtons[i], x, y)) {
                // After the tap sound, a true showLockedMessage keeps the current level; otherwise
                // the level is saved and the round restarts.
                if (level != i) { playSound(SoundEffect.TAP); if (showLockedMessage()) return; level = i; prefs.edit().putInt("level", level).apply(); resetState(); }
                return;
            }
        }
        // Nothing else responds while loading, after game over or during answer feedback.
        if (words == null || finished || isShaking()) return;
        if (mode == 1) {
            if (uiHelper.hit(speakerRect, x, y)) { speakWord(false); return; }
            if (uiHelper.hit(slowRect, x, y)) { speakWord(true); return; }
        } else if (mode == 2 && tileRowRect.contains(x, y) && letters.length > 0) {
            float slot = tileRowRect.width() / letters.length;
            int idx = (int) ((x - tileRowRect.left) / slot);
            if (idx >= 0 && idx < letters.length && !letterUsed[idx] && typed.length() < targetWord.length()) {
                typed.append(letters[idx]); letterUsed[idx] = true; playSound(SoundEffect.TAP);
            }
            return;
        }
        // Tapping the word box removes the last letter.
        if (wordRect.contains(x, y)) { deleteLetter(); return; }

        char key = keyboard.keyAt(x, y);
        // The keyboard reports Enter as '\n' and Delete as '\b'.
        if (key == '\n') {
            // An unfinished word only shows a reminder; it costs no life.
            if (typed.length() < targetWord.length()) {
                message = getFormattedString(new Object[] { targetWord.length() }, R.string.g_spellit_fill);
                messageUntil = SystemClock.uptimeMillis() + 1500; playSound(SoundEffect.WRONG); return;
            }
            // Captured so that the delayed step is dropped if a reset happens first.
            final int submittedGeneration = generation;
            final String attempt = typed.toString();
            answerCorrect = attempt.equals(targetWord);
            if (answerCorrect) {
                streak++; bestStreak = Math.max(bestStreak, streak); wordsSolved++;
                // Streak is already incremented here, so the first correct word on medium gives 15
                // and the fourth gives 15 + 6 = 21.
                score += LEVEL_POINTS[level] + 2 * Math.min(streak - 1, 10);
                commitScore(score);
                message = getFormattedString(new Object[] { LEVEL_POINTS[level] + 2 * Math.min(streak - 1, 10) }, R.string.g_spellit_right);
                messageUntil = SystemClock.uptimeMillis() + 1150;
                shakeUntil = SystemClock.uptimeMillis() + 750;
                effects.burst(wordRect.centerX(), wordRect.centerY(), 160, 0xFF0E9A9A, 18);
                // Every fifth word in a row plays the larger sound.
                playSound(streak % 5 == 0 ? SoundEffect.MATCH : SoundEffect.POINT);
                // The next word appears when the 750 ms bounce ends.
                postDelayed(() -> { if (submittedGeneration == generation) nextWord(); }, 750L);
            } else {
                // A wrong answer clears the streak, costs a life and shows the answer for 1.7 s;
                // afterWrong runs when that period ends.
                streak = 0; livesLeft--;
                message = getFormattedString(new Object[]{ targetWord }, R.string.g_spellit_wrong);
                messageUntil = SystemClock.uptimeMillis() + 1700;
                shakeUntil = SystemClock.uptimeMillis() + 1700;
                shake.duration = 0.3f;
                shake.amplitude = dp(6f);
                playSound(SoundEffect.WRONG);
                postDelayed(() -> afterWrong(submittedGeneration), 1700L);
            }
        } else if (key == '\b') {
            deleteLetter();
        } else if (key >= 'A' && key <= 'Z' && typed.length() < targetWord.length()) {
            typed.append(key);
            for (int i = 0; i < letters.length; i++)
                if (!letterUsed[i] && letters[i] == key) { letterUsed[i] = true; break; }
            playSound(SoundEffect.TAP);
        }
    }

    @Override public final void onInit(int status) {
        // Posting moves the result onto the UI thread, where all other game state changes.
        post(() -> speechReady(status));
    }

    public final void layoutLevelButtons(float y, float h) {
        // Three equal buttons capped at 120 dp and centred; a 300 dp content width gives (300 -
        // 12) / 3 = 96 dp each.
        float gap = dp(6f), bw = Math.min(dp(120f), (contentWidth - gap * 2) / 3);
        float startX = contentLeft + (contentWidth - (3 * bw + 2 * gap)) / 2;
        for (int i = 0; i < 3; i++) {
            float bx = GridMath.offsetAt(bw, gap, i, startX);
            levelButtons[i].set(bx, y, bx + bw, y + h);
        }
    }

    public final void layoutPanels(float top, float wordH) {
        // The speaker is a square of side wordH, with the slow button 16 dp to its right and
        // vertically centred on it. The tile row spans the middle 70% of the same band, since only
        // one of the two is drawn per mode.
        float slowWidth = Math.min(dp(130f), contentWidth * 0.36f);
        float spkL = GridMath.centerOffset(contentWidth, dp(16f) + wordH + slowWidth, 2f, contentLeft);
        float spkR = spkL + wordH;
        speakerRect.set(spkL, top, spkR, top + wordH);
        float sH = Easing.clampProduct(wordH, 0.5f, dp(48f), dp(40f));
        slowRect.set(spkR + dp(16f), GridMath.centerOffset(wordH, sH, 2f, top),
                spkR + dp(16f) + slowWidth, top + (sH + wordH) / 2);
        tileRowRect.set(contentLeft, top + wordH * 0.15f, contentLeft + contentWidth, top + wordH * 0.85f);
    }

    @Override public final void onAttachedToWindow() { super.onAttachedToWindow(); initSpeech(); }

    @Override public final void onDetachedFromWindow() {
        // Shutting down releases the engine. Mode 1 falls back to 0 so a later attach can start a
        // new engine, while mode 2 stays.
        if (speech != null) { speech.stop(); speech.shutdown(); speech = null; }
        if (mode == MODE_TYPE_ANSWER) mode = MODE_NONE;
        super.onDetachedFromWindow();
    }

    public final void initSpeech() {
        // Does nothing if an engine exists or tiles were already chosen.
        if (speech != null || mode == 2) return;
        mode = MODE_NONE;
        final TextToSpeech engine;
        try {
            speech = new TextToSpeech(getContext(), this);
            engine = speech;
        } catch (RuntimeException ignored) {
            speech = null;
            releaseSpeech();
            return;
        }
        // If the engine has not reported success within 6 s and is still the same instance, tiles
        // are used instead.
        postDelayed(() -> {
            if (mode == 0 && speech == engine) releaseSpeech();
        }, 6000L);
    }

    /** Worker thread: the level's words (easy 4 letters, medium 5, hard 6 and more), shuffled. */
    public final void loadWords(int requestedLevel, Random rng, int gen) {
        ArrayList<String> list = new ArrayList<>();
        for (String w : WordList.get(getContext())) {
            int n = w.length();
            // Level 0 keeps 4-letter words, level 1 keeps 5-letter words, and level 2 keeps words
            // of 6 letters or more.
            if (requestedLevel == 0 ? n == 4 : requestedLevel == 1 ? n == 5 : n >= 6) list.add(w);
        }
        Collections.shuffle(list, rng);
        post(() -> {
            // A load from an earlier round is discarded. With no matching words, words becomes an
            // empty list and nextWord leaves targetWord empty.
            if (gen != generation) return;
            words = list;
            nextWord();
            invalidate();
        });
    }

    /** The engine's init result, on the UI thread: speech mode when it works, else the tiles. */
    public final void speechReady(int status) {
        // Ignored when the engine is already gone or the watchdog chose tiles first.
        if (speech == null || mode == 2) return;
        if (status == TextToSpeech.SUCCESS) {
            speech.setLanguage(Locale.US);
            mode = MODE_TYPE_ANSWER;
            // If the words are not loaded yet, targetWord is empty and speakWord returns without
            // speaking.
            speakWord(false);
        } else {
            releaseSpeech();
        }
        invalidate();
    }

    /** After a wrong answer's feedback: the next word, or the end when no life is left. */
    public final void afterWrong(int gen) {
        // Dropped if the round was reset during the feedback period.
        if (gen != generation) return;
        if (livesLeft > 0) { nextWord(); invalidate(); return; }
        // finished blocks further answers until the next reset.
        finished = true;
        showResult(score, getFormattedString(new Object[0], R.string.g_spellit_over),
                getFormattedString(new Object[] { bestStreak }, R.string.g_spellit_streak), SoundEffect.LOSE);
    }

    public final void releaseSpeech() {
        // Switches to tiles for the rest of this view's life; errors during shutdown are ignored.
        mode = 2;
        if (speech != null) {
            try {
                speech.shutdown();
            } catch (RuntimeException ignored) {
            }
            speech = null;
        }
        invalidate();
    }

    public final void speakWord(boolean slow) {
        TextToSpeech engine = speech;
        // Speaks only in speech mode, with an engine and a word.
        if (mode != MODE_TYPE_ANSWER || engine == null || targetWord.isEmpty()) return;
        engine.setSpeechRate(slow ? 0.5f : 0.9f);
        String utterance = targetWord.toLowerCase(Locale.ROOT);
        // QUEUE_FLUSH cuts off any word still being spoken; lastSpeakTime restarts the rings.
        engine.speak(utterance, TextToSpeech.QUEUE_FLUSH, null, "spellit");
        lastSpeakTime = SystemClock.uptimeMillis();
    }

    public final void nextWord() {
        ArrayList list = words;
        if (list == null || list.isEmpty()) return;
        // Reaching the end reshuffles the same list, so words repeat in a new order.
        if (wordIndex >= list.size()) { Collections.shuffle(list, random); wordIndex = 0; }
        targetWord = ((String) list.get(wordIndex++)).toUpperCase(Locale.ROOT);
        typed.setLength(0);
        letters = targetWord.toCharArray();
        // Fisher–Yates shuffles are repeated up to 8 times until the order differs; a one-letter
        // word, or one with a single repeated letter, stays unchanged.
        for (int attempt = 0; attempt < 8 && new String(letters).equals(targetWord); attempt++)
            for (int i = letters.length - 1; i > 0; i--) { int j = random.nextInt(i + 1); char t = letters[i]; letters[i] = letters[j]; letters[j] = t; }
        // All tiles start unused because typed was just cleared.
        letterUsed = new boolean[letters.length];
        speakWord(false);
    }

    public final boolean isShaking() { return SystemClock.uptimeMillis() < shakeUntil; }

    public final void deleteLetter() {
        if (typed.length() == 0) return;
        char c = typed.charAt(typed.length() - 1);
        typed.setLength(typed.length() - 1);
        // Frees the last used tile with the removed letter, scanning from the end, so repeated
        // letters release one at a time.
        for (int i = letters.length - 1; i >= 0; i--)
            if (letterUsed[i] && letters[i] == c) { letterUsed[i] = false; break; }
        playSound(SoundEffect.TAP);
    }

    public final void layoutViews() {
        float w = getWidth(), h = getHeight();
        float margin = dp(8f);
        float keyGap = dp(5f);
        // Scale shrinks with screen height, clamped to 0.75..1; a height of 460 dp gives (460 -
        // 16) / 560 ≈ 0.79.
        scale = Math.max(0.75f, Math.min(1f, (h - 2 * margin) / dp(560f)));
        int rows = 3;
        float lvlH = dp(40f), heartSize = dp(30f) * scale;
        float wordH = Math.max(dp(56f), dp(96f) * scale);
        float msgH = Math.max(dp(40f), dp(58f) * scale);
        // Wider than 1.15 times the height counts as landscape.
        if (w > h * 1.15f) { // landscape: content left, keyboard right
            float halfW = w * 0.5f, keyboardAreaH = Math.min(rows * dp(60f), h - 2 * margin);
            contentLeft = margin; contentWidth = halfW - 2 * margin;
            layoutLevelButtons(margin, lvlH);
            statusY = margin + lvlH + dp(6f) + heartSize / 2;
            float cupsTop = margin + lvlH + dp(6f) + heartSize + dp(6f);
            float bodyH = dp(12f) + wordH + msgH;
            // The body is centred in the space below the life markers; max(0) keeps it from moving
            // above them on short screens.
            float bodyTop = cupsTop + Math.max(0, ((h - margin) - cupsTop - bodyH) / 2);
            layoutPanels(bodyTop, wordH);
            wordRect.set(contentLeft, bodyTop + wordH + dp(12f), contentLeft + contentWidth, bodyTop + wordH + dp(12f) + msgH);
            float kbLeft = halfW + margin, kbWidth = w - kbLeft - margin;
            keyboard.layout(GridMath.centerOffset(kbWidth, Math.min(kbWidth, dp(560f)), 2, kbLeft), (h - keyboardAreaH) / 2, Math.min(kbWidth, dp(560f)), keyboardAreaH, keyGap);
        } else { // portrait: keyboard anchored at the bottom
            contentLeft = margin; contentWidth = w - 2 * margin;
            // Each of the three key rows is 7% of the height, clamped between 38 and 56 dp.
            float kbH = rows * Math.min(dp(56f), Math.max(dp(38f), h * 0.07f));
            float kbBottom = h - margin - kbH;
            keyboard.layout(GridMath.centerOffset(contentWidth, Math.min(contentWidth, dp(560f)), 2, contentLeft), kbBottom, Math.min(contentWidth, dp(560f)), kbH, keyGap);
            layoutLevelButtons(margin, lvlH);
            statusY = margin + lvlH + dp(6f) + heartSize / 2;
            float cupsTop = margin + lvlH + dp(6f) + heartSize + dp(6f);
            float bodyH = dp(12f) + wordH + msgH;
            float bodyTop = cupsTop + Math.max(0, (kbBottom - dp(12f) - cupsTop - bodyH) / 2);
            layoutPanels(bodyTop, wordH);
            wordRect.set(contentLeft, bodyTop + wordH + dp(12f), contentLeft + contentWidth, bodyTop + wordH + dp(12f) + msgH);
        }
    }
}
