/*
 * Runs a five-dice game on a GameView. resetBoard empties the twelve boxes and starts a turn.
 * handleTouch sends each finger-up tap to roll, to toggling a held die, or to fill. drawScene
 * paints the boxes, dice and roll button. layout rebuilds every draw and hit rectangle from the
 * current view size and is called by both drawing and touch, so taps match what is shown. dice,
 * held and rollsLeft hold the turn; newTurn resets them after each fill until no box is -1, and
 * then showResult ends the game.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.GameActivity;

import java.util.Arrays;
import java.util.Random;

/**
 * Five dice, scored the yacht way: each turn rolls the five dice up to three times, keeping the
 * tapped (held) dice, then fills one of the twelve boxes with what they score. The game is over
 * when every box is filled; the score is the total.
 */
public final class FiveDiceGame extends GameView {
    /**
     * Indexed like boxes and score's switch: 0-5 count the faces 1-6, 6 is three-plus-pair, 7 four
     * alike, 8 and 9 the straights, 10 the plain sum, 11 five alike.
     */
    public static final int[] NAMES = {R.string.g_gcards_cat_ones, R.string.g_gcards_cat_twos, R.string.g_gcards_cat_threes,
            R.string.g_gcards_cat_fours, R.string.g_gcards_cat_fives, R.string.g_gcards_cat_sixes, R.string.g_gcards_cat_full_house,
            R.string.g_gcards_cat_four_kind, R.string.g_gcards_cat_little_straight, R.string.g_gcards_cat_big_straight,
            R.string.g_gcards_cat_choice, R.string.g_gcards_cat_yacht};
    /**
     * 0 means not rolled yet; pips[0] is empty, so such a die draws blank.
     */
    public final int[] dice = new int[5];
    public final boolean[] held = new boolean[5];
    /** The box scores, -1 while empty. */
    public final int[] boxes = new int[12];
    public int rollsLeft;
    public Random random = new Random();
    public final RectF[] boxRects = new RectF[12];
    public final RectF[] diceRects = new RectF[5];
    public final RectF rollRect = new RectF();

    public FiveDiceGame(GameActivity activity) {
        super(activity);
        for (int i = 0; i < 12; i++) boxRects[i] = new RectF();
        for (int i = 0; i < 5; i++) diceRects[i] = new RectF();
    }

    @Override
    public void resetBoard() {
        random = createSeededRandom(0);
        Arrays.fill(boxes, -1);
        newTurn();
    }

    public void newTurn() {
        rollsLeft = 3;
        Arrays.fill(held, false);
        Arrays.fill(dice, 0);
    }

    public int total() {
        int sum = 0;
        // Empty boxes hold -1, so they are clamped to 0 rather than subtracted; boxes {5, -1, 12,
        // -1…} total 17.
        for (int box : boxes) sum += Math.max(0, box);
        return sum;
    }

    /** What the dice score in box {@code box}. */
    public static int score(int[] dice, int box) {
        // Seven slots let faces 1-6 index directly; slot 0 stays 0 once every die is rolled.
        int[] counts = new int[7];
        int sum = 0;
        for (int d : dice) {
            counts[d]++;
            sum += d;
        }
        switch (box) {
            case 6: {
                boolean three = false, two = false;
                for (int c : counts) {
                    three |= c == 3;
                    two |= c == 2;
                }
                // Dice 2,2,3,3,3 give counts[2]=2 and counts[3]=3, scoring 13. Five alike has no
                // count of 3 or 2, so it scores 0 here.
                return three && two ? sum : 0;
            }
            case 7:
                // Scores four of the face, not the sum: 5,5,5,5,2 gives 20. Five alike also
                // passes.
                for (int v = 1; v <= 6; v++) if (counts[v] >= 4) return 4 * v;
                return 0;
            case 8:
            case 9: {
                // Box 8 needs exactly one each of 1-5, box 9 of 2-6: 2,3,4,5,6 fails box 8 at
                // counts[1]==0 and scores 30 in box 9.
                int from = box == 8 ? 1 : 2;
                for (int v = from; v < from + 5; v++) if (counts[v] != 1) return 0;
                return 30;
            }
            case 10:
                return sum;
            case 11:
                for (int c : counts) if (c == 5) return 50;
                return 0;
            default:
                // Boxes 0-5 score face box+1 times its count: box 2 with 3,3,1,3,6 gives 3×3 = 9.
                return counts[box + 1] * (box + 1);
        }
    }

    public void layout() {
        float w = getWidth(), h = getHeight();
        float pad = dp(12f);
        // At most 56dp, but shrunk so five dice and six pads fit the width.
        float die = Math.min(dp(56f), (w - pad * 6f) / 5f);
        float rollH = dp(48f);
        rollRect.set(w / 2f - dp(90f), h - pad - rollH, w / 2f + dp(90f), h - pad);
        float diceTop = rollRect.top - pad - die;
        for (int i = 0; i < 5; i++) {
            // Starts the row at half the leftover width, so five dice and four gaps are centred.
            float left = (w - 5 * die - 4 * pad) / 2f + i * (die + pad);
            diceRects[i].set(left, diceTop, left + die, diceTop + die);
        }
        // Six rows share the height above the dice. i/6 picks the column, so boxes 0-5 sit left
        // and 6-11 right, each 4dp shorter than its row.
        float rowH = Math.min(dp(44f), (diceTop - pad * 2f) / 6f);
        float colW = (w - pad * 3f) / 2f;
        for (int i = 0; i < 12; i++) {
            float left = pad + (i / 6) * (colW + pad);
            float top = pad + (i % 6) * rowH;
            boxRects[i].set(left, top, left + colW, top + rowH - dp(4f));
        }
    }

    @Override
    public void drawScene(Canvas canvas) {
        // Draws nothing until the view has a width.
        if (getWidth() <= 0) return;
        layout();
        boolean night = isNightMode();
        canvas.drawColor(night ? 0xFF14301F : 0xFF1F6B3E);
        // At the start of a turn, open boxes show no score preview.
        boolean rolled = rollsLeft < 3;
        for (int i = 0; i < 12; i++) {
            RectF r = boxRects[i];
            boolean open = boxes[i] < 0;
            drawHelper.fillRoundRect(dp(8f), open ? 0xFFF6F1E4 : 0xFFB9C7BD, canvas, r);
            textPaint.setTextAlign(android.graphics.Paint.Align.LEFT);
            textPaint.setTextSize(Math.min(dp(14f), r.height() * 0.45f));
            textPaint.setColor(0xFF23262E);
            canvas.drawText(getFormattedString(new Object[0], NAMES[i]), r.left + dp(8f), r.centerY() + textPaint.getTextSize() * 0.35f, textPaint);
            textPaint.setTextAlign(android.graphics.Paint.Align.CENTER);
            // An open box previews what the current dice would score there; a filled box shows its
            // stored score.
            String value = open ? (rolled ? String.valueOf(score(dice, i)) : "") : String.valueOf(boxes[i]);
            drawCenteredText(canvas, value, r.right - dp(20f), r.centerY(), Math.min(dp(15f), r.height() * 0.5f), open ? 0xFF2FA866 : 0xFF23262E);
        }
        drawCenteredText(canvas, getFormattedString(new Object[] {total()}, R.string.game_points), getWidth() / 2f,
                boxRects[5].bottom + dp(18f), dp(16f), 0xFFFFFFFF);
        for (int i = 0; i < 5; i++) {
            RectF r = diceRects[i];
            drawHelper.fillRoundRect(r.width() * 0.2f, held[i] ? 0xFFFFB020 : 0xFFFFFFFF, canvas, r, true);
            fillPaint.setColor(0xFF222222);
            float c = r.width() / 4f;
            int[][] pips = {{}, {4}, {0, 8}, {0, 4, 8}, {0, 2, 6, 8}, {0, 2, 4, 6, 8}, {0, 2, 3, 5, 6, 8}};
            // Pips sit on a 3×3 grid, column pip%3 and row pip/3, a quarter die-width apart; pip 4
            // is the centre.
            for (int pip : pips[dice[i]]) canvas.drawCircle(r.left + c * (1 + pip % 3), r.top + c * (1 + pip / 3), r.width() * 0.08f, fillPaint);
        }
        drawHelper.drawPill(canvas, rollRect, rollRect.height() / 2f, rollsLeft > 0 ? 0xFF2F4FA8 : 0xFF6B7280, rollsLeft > 0);
        drawCenteredText(canvas, getFormattedString(new Object[] {rollsLeft}, R.string.g_gcards_roll), rollRect.centerX(), rollRect.centerY(), dp(16f), 0xFFFFFFFF);
    }

    @Override
    public void handleTouch(MotionEvent event) {
        // Only finger-up counts, and taps are ignored while the result is shown.
        if (event.getActionMasked() != MotionEvent.ACTION_UP || resultShown) return;
        // Recomputed here so hit tests work even before the first draw.
        layout();
        float x = event.getX(), y = event.getY();
        if (rollRect.contains(x, y)) {
            roll();
            return;
        }
        for (int i = 0; i < 5; i++) {
            if (diceRects[i].contains(x, y)) {
                // Dice can be held only once they have been rolled this turn.
                if (rollsLeft == 3) playSound(SoundEffect.WRONG);
                else {
                    held[i] = !held[i];
                    playSound(SoundEffect.TAP);
                }
                return;
            }
        }
        for (int i = 0; i < 12; i++) {
            if (boxRects[i].contains(x, y)) {
                fill(i);
                return;
            }
        }
    }

    public void roll() {
        if (rollsLeft == 0) {
            playSound(SoundEffect.WRONG);
            return;
        }
        rollsLeft--;
        // Held dice keep their value. On a turn's first roll none are held, because newTurn clears
        // held and holding is refused until then.
        for (int i = 0; i < 5; i++) if (!held[i]) dice[i] = 1 + random.nextInt(6);
        playSound(SoundEffect.DICE_ROLL);
    }

    /** Scores the dice in box {@code box}: refused before the first roll or on a filled box. */
    public void fill(int box) {
        if (rollsLeft == 3 || boxes[box] >= 0) {
            playSound(SoundEffect.WRONG);
            return;
        }
        // A zero score is accepted, using up the box, and plays PLACE instead of POINT.
        boxes[box] = score(dice, box);
        playSound(boxes[box] > 0 ? SoundEffect.POINT : SoundEffect.PLACE);
        int total = total();
        // Called after every fill with the running total, not only at game end.
        commitScore(total);
        // Any box still at -1 starts another turn; only a full card reaches showResult.
        for (int b : boxes) {
            if (b < 0) {
                newTurn();
                return;
            }
        }
        showResult(total, getFormattedString(new Object[0], R.string.game_over), getFormattedString(new Object[] {total}, R.string.game_points), SoundEffect.WIN);
    }
}
