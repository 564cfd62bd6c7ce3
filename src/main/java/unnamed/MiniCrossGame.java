/*
 * Keeps the typed letters, a solution string, four clues, the selected square and the word
 * direction. resetBoard picks a puzzle, and onSizeChanged puts the keyboard at the bottom and
 * sizes the grid from the space left. handleTouch either moves the selection or feeds a key into
 * the grid, calling check on Enter or once no blank remains. drawScene highlights the selected
 * word and shows its clue.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.GameActivity;

import java.util.Arrays;

/**
 * Mini Cross: a 4 x 4 crossword whose rows and columns read the same words (one clue each, from
 * R.array.g_mini_cross). Tap a square (again to turn between across and down) and type; a full grid
 * that is not right is refused. Solving wins; the score is the time in seconds.
 */
public final class MiniCrossGame extends TimedGameView {
    public static final int SIZE = 4;
    public final LetterKeys keys = new LetterKeys(true);
    public final char[] letters = new char[SIZE * SIZE];
    public String solution;
    public String[] clues;
    public int selected;
    public boolean across = true;
    public long startTime;
    public float boardLeft;
    public float boardTop;
    public float cellSize;

    public MiniCrossGame(GameActivity activity) {
        super(activity);
    }

    @Override
    public void resetBoard() {
        String[] puzzles = this.getResources().getStringArray(R.array.g_mini_cross);
        // parts[0] is the solution string, and parts[1] to parts[4] are the clues for words 1 to
        // 4.
        String[] parts = puzzles[this.createSeededRandom(0).nextInt(puzzles.length)].split("\\|");
        this.solution = parts[0];
        this.clues = new String[SIZE];
        System.arraycopy(parts, 1, this.clues, 0, SIZE);
        Arrays.fill(this.letters, ' ');
        this.selected = 0;
        this.across = true;
        this.startTime = this.getElapsedTime();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float keysH = Math.min(h * 0.28f, this.dp(160.0f));
        this.keys.layout(this.dp(4.0f), h - keysH - this.dp(8.0f), w - this.dp(8.0f), keysH, this.dp(4.0f));
        // The grid side is the smaller of the width less 48 dp and the height left above the
        // keyboard less 130 dp.
        float size = Math.min(w - this.dp(48.0f), h - keysH - this.dp(130.0f));
        this.cellSize = size / SIZE;
        this.boardLeft = (w - size) / 2.0f;
        this.boardTop = this.dp(12.0f);
    }

    @Override
    public void drawScene(Canvas canvas) {
        boolean night = this.isNightMode();
        canvas.drawColor(night ? 0xFF15192A : 0xFFEEF2FB);
        int text = this.resolveColor(R.color.tg_text_primary);
        int line = this.across ? this.selected / SIZE : this.selected % SIZE;
        for (int i = 0; i < this.letters.length; i++) {
            float x = this.boardLeft + (i % SIZE) * this.cellSize;
            float y = this.boardTop + (i / SIZE) * this.cellSize;
            this.tmpRect.set(x + this.dp(2.0f), y + this.dp(2.0f), x + this.cellSize - this.dp(2.0f), y + this.cellSize - this.dp(2.0f));
            boolean inWord = this.across ? i / SIZE == line : i % SIZE == line;
            int fill = i == this.selected ? 0xFFF2C200 : inWord ? 0xFFBFD7FF : (night ? 0xFF2A3150 : 0xFFFFFFFF);
            this.drawHelper.fillRoundRect(this.dp(4.0f), fill, canvas, this.tmpRect, false);
            this.drawCenteredText(canvas, String.valueOf(this.letters[i]), this.tmpRect.centerX(), this.tmpRect.centerY(), this.cellSize * 0.55f, text);
            // Top-row squares are numbered 1 to 4 by column and left-column squares 1 to 4 by row;
            // square 0 belongs to both and shows 1.
            if (i < SIZE || i % SIZE == 0) {
                this.drawCenteredText(canvas, String.valueOf((i < SIZE ? i : i / SIZE) + 1), x + this.dp(10.0f), y + this.dp(10.0f), this.dp(10.0f), text);
            }
        }
        if (this.clues != null) {
            this.drawCenteredText(canvas, (line + 1) + ". " + this.clues[line], this.getWidth() / 2.0f,
                    this.boardTop + SIZE * this.cellSize + this.dp(30.0f), this.dp(16.0f), text);
        }
        this.keys.draw(this, canvas, this.getFormattedString(new Object[0], R.string.g_gquiz_enter),
                this.getFormattedString(new Object[0], R.string.g_gquiz_delete), night ? 0xFF3A4160 : 0xFFD5DAE6, text);
    }

    @Override
    public void handleTouch(MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_UP || this.resultShown || this.cellSize <= 0.0f) {
            return;
        }
        float x = event.getX();
        float y = event.getY();
        // floor keeps touches just above or left of the grid negative, where a plain cast would
        // give 0 and select square 0.
        int c = (int) Math.floor((x - this.boardLeft) / this.cellSize);
        int r = (int) Math.floor((y - this.boardTop) / this.cellSize);
        if (c >= 0 && r >= 0 && c < SIZE && r < SIZE) {
            int cell = r * SIZE + c;
            this.across = cell == this.selected ? !this.across : this.across;
            this.selected = cell;
            return;
        }
        char key = this.keys.keyAt(x, y);
        // step moves along the word: 1 square when across, one row when down.
        int step = this.across ? 1 : SIZE;
        if (key == '\b') {
            this.letters[this.selected] = ' ';
            int prev = this.selected - step;
            // Backspace clears the square and steps back unless it is at the word's start, which
            // is column 0 across or the top row down.
            if (this.across ? this.selected % SIZE > 0 : prev >= 0) {
                this.selected = prev;
            }
        } else if (key == '\n') {
            this.check();
        } else if (key != 0) {
            this.letters[this.selected] = key;
            this.playSound(SoundEffect.PENCIL);
            int next = this.selected + step;
            // The selection advances unless it is at the word's end. Across at square 7, next is
            // 8, which starts a new row, so 7 stays selected.
            if (this.across ? next % SIZE != 0 : next < this.letters.length) {
                this.selected = next;
            }
            // A grid with no blank left is checked at once, so a wrong full grid is refused
            // without pressing Enter.
            if (new String(this.letters).indexOf(' ') < 0) {
                this.check();
            }
        }
    }

    /** A full, right grid wins; anything else is refused. */
    public void check() {
        if (!new String(this.letters).equals(this.solution)) {
            this.playSound(SoundEffect.WRONG);
            this.shake(this.dp(6.0f), 0.25f);
            return;
        }
        // Milliseconds round up to whole seconds, with a minimum of 1: 2001 ms gives 3.
        int seconds = (int) Math.max(1L, (this.getElapsedTime() - this.startTime + 999L) / 1000L);
        this.showResult(seconds, this.getFormattedString(new Object[0], R.string.game_won),
                this.getFormattedString(new Object[] {seconds}, R.string.game_seconds), SoundEffect.WIN);
    }
}
