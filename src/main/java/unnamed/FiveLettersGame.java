/*
 * A five-letter word-guessing game drawn on a canvas. resetBoard picks a seeded answer and clears
 * both grids, and taps on the on-screen keyboard type into the current row. submit checks a full
 * row against the word list, scores it with score, recolours the keyboard keys and moves to the
 * next try. rows and marks hold each try's letters and colours; row and col are the typing cursor
 * that handleTouch and submit share. drawScene paints everything from that state, using the cell
 * size and grid origin that onSizeChanged computes.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.GameActivity;

import java.util.Arrays;

/**
 * Five Letters: guess the hidden five-letter word in six tries. A guess must be a word of the
 * list; each letter then turns green (right place), yellow (elsewhere in the word) or grey (not in
 * it). Solving on try n scores 7 - n.
 */
public final class FiveLettersGame extends GameView {
    public static final int TRIES = 6;
    public static final int GREEN = 0xFF3ACB5E;
    public static final int YELLOW = 0xFFE9B949;
    public static final int GREY = 0xFF7A808F;
    public final LetterKeys keys = new LetterKeys(true);
    /**
     * A blank ' ' marks an empty cell; marks holds 0 for an unscored cell (drawn as a plain tile)
     * or one of the colour constants.
     */
    public final char[][] rows = new char[TRIES][5];
    public final int[][] marks = new int[TRIES][5];
    /**
     * score indexes letters as c - 'A', so the answer and typed keys must be the letters A to Z,
     * or the 26-slot count array is indexed out of range.
     */
    public String answer;
    /**
     * Index of the try being typed; it reaches TRIES once all six are used. col is the next free
     * column, 0 to 5.
     */
    public int row;
    public int col;
    public float cell;
    public float gridLeft;
    public float gridTop;

    public FiveLettersGame(GameActivity activity) {
        super(activity);
    }

    @Override
    public void resetBoard() {
        this.answer = WordList.pick(this.getContext(), this.createSeededRandom(0), 5);
        for (int r = 0; r < TRIES; r++) {
            Arrays.fill(this.rows[r], ' ');
            Arrays.fill(this.marks[r], 0);
        }
        // Clears the key colouring left from the previous game, so submit starts each key from 0.
        Arrays.fill(this.keys.colors, 0);
        this.row = 0;
        this.col = 0;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The keyboard gets 30% of the height, capped at 170dp: with h = 2000 and dp(170) = 510
        // the keyboard is 510 high, not 600.
        float keysH = Math.min(h * 0.3f, this.dp(170.0f));
        this.keys.layout(this.dp(4.0f), h - keysH - this.dp(8.0f), w - this.dp(8.0f), keysH, this.dp(4.0f));
        // The cell is the smaller of the two fits: five columns across the width less 32dp, or six
        // rows above the keyboard less 40dp. With w = 1080, dp(32) = 96, h = 2000, keysH = 510 and
        // dp(40) = 120 this gives min(196.8, 228.3) = 196.8.
        this.cell = Math.min((w - this.dp(32.0f)) / 5.0f, (h - keysH - this.dp(40.0f)) / TRIES);
        this.gridLeft = (w - this.cell * 5.0f) / 2.0f;
        this.gridTop = this.dp(16.0f);
    }

    /** Green/yellow/grey for each letter of guess against answer; repeated letters are only marked as often as the answer has them. */
    public static int[] score(String answer, String guess) {
        // First pass marks exact matches green and counts each answer letter that is not matched
        // exactly. The second pass spends those counts left to right, so a repeated guess letter
        // turns yellow only while copies remain.
        int[] result = new int[5];
        int[] left = new int[26];
        for (int i = 0; i < 5; i++) {
            if (guess.charAt(i) == answer.charAt(i)) {
                result[i] = GREEN;
            } else {
                left[answer.charAt(i) - 'A']++;
            }
        }
        for (int i = 0; i < 5; i++) {
            // 0 means the first pass did not mark this cell green, since GREEN is non-zero.
            if (result[i] == 0) {
                int c = guess.charAt(i) - 'A';
                // The post-decrement may drive a count negative, which still reads as grey.
                // Example: answer APPLE, guess PAPPY leaves counts A1 P1 L1 E1 (the middle P is
                // green). The first P takes the P count and goes yellow, A goes yellow, the fourth
                // P finds 0 and goes grey, and Y goes grey.
                result[i] = left[c]-- > 0 ? YELLOW : GREY;
            }
        }
        return result;
    }

    @Override
    public void drawScene(Canvas canvas) {
        boolean night = this.isNightMode();
        canvas.drawColor(night ? 0xFF15192A : 0xFFEEF2FB);
        int text = this.resolveColor(R.color.tg_text_primary);
        int plain = night ? 0xFF2A3150 : 0xFFFFFFFF;
        for (int r = 0; r < TRIES; r++) {
            for (int c = 0; c < 5; c++) {
                this.tmpRect.set(this.gridLeft + c * this.cell + this.dp(3.0f), this.gridTop + r * this.cell + this.dp(3.0f),
                        this.gridLeft + (c + 1) * this.cell - this.dp(3.0f), this.gridTop + (r + 1) * this.cell - this.dp(3.0f));
                this.drawHelper.fillRoundRect(this.dp(6.0f), this.marks[r][c] != 0 ? this.marks[r][c] : plain, canvas, this.tmpRect, false);
                this.drawCenteredText(canvas, String.valueOf(this.rows[r][c]), this.tmpRect.centerX(), this.tmpRect.centerY(), this.cell * 0.5f, text);
            }
        }
        this.keys.draw(this, canvas, this.getFormattedString(new Object[0], R.string.g_gquiz_enter),
                this.getFormattedString(new Object[0], R.string.g_gquiz_delete), night ? 0xFF3A4160 : 0xFFD5DAE6, text);
    }

    @Override
    public void handleTouch(MotionEvent event) {
        // Only finger lifts type. All input stops once a win or loss is on screen.
        if (event.getActionMasked() != MotionEvent.ACTION_UP || this.resultShown) {
            return;
        }
        // keyAt gives '\b' for delete, '\n' for enter, 0 for a touch on no key, and otherwise the
        // letter.
        char key = this.keys.keyAt(event.getX(), event.getY());
        if (key == '\b') {
            if (this.col > 0) {
                this.rows[this.row][--this.col] = ' ';
            }
        } else if (key == '\n') {
            this.submit();
        } else if (key != 0 && this.col < 5) {
            this.rows[this.row][this.col++] = key;
            this.playSound(SoundEffect.TAP);
        }
    }

    public void submit() {
        String guess = new String(this.rows[this.row]);
        if (this.col < 5 || !WordList.contains(this.getContext(), guess)) {
            // Short guesses and words not in the list are refused and cost no try.
            this.playSound(SoundEffect.WRONG);
            this.shake(this.dp(6.0f), 0.25f);
            return;
        }
        int[] result = score(this.answer, guess);
        for (int i = 0; i < 5; i++) {
            this.marks[this.row][i] = result[i];
            int k = guess.charAt(i) - 'A';
            // A green key stays green, and a yellow key is not lowered to grey by a later guess.
            // In every other case the key takes this guess's colour.
            if (this.keys.colors[k] != GREEN) {
                this.keys.colors[k] = this.keys.colors[k] == YELLOW && result[i] == GREY ? YELLOW : result[i];
            }
        }
        // row is advanced before scoring, so solving on try 1 leaves row = 1 and gives TRIES + 1 -
        // 1 = 6 points.
        this.row++;
        this.col = 0;
        if (guess.equals(this.answer)) {
            this.showResult(TRIES + 1 - this.row, this.getFormattedString(new Object[0], R.string.game_you_win),
                    this.getFormattedString(new Object[] {TRIES + 1 - this.row}, R.string.game_points), SoundEffect.WIN);
        } else if (this.row == TRIES) {
            this.showLoss(this.getFormattedString(new Object[0], R.string.game_over), 0,
                    this.getFormattedString(new Object[] {this.answer}, R.string.g_gquiz_was));
        } else {
            this.playSound(SoundEffect.FLIP);
        }
    }

    @Override
    public GameState getControls() {
        // row doubles as the number of tries used so far.
        return new GameState(this.resultShown, 0L, this.row, this.resultShown ? TRIES + 1 - this.row : 0);
    }
}
