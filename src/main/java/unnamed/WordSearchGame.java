/*
 * Builds a seeded word-search board, turns finger drags into pairs of cells, and checks each
 * finished drag against the hidden words. resetBoard fills grid with the words through place, then
 * fills every other cell with a random letter. onSizeChanged sets boardLeft, boardTop and
 * cellSize, which cellAt, centerX and centerY share, so touch and drawing rely on a layout first.
 * handleTouch tracks dragStart and dragEnd and, on release, passes them to select, which reads the
 * letters through lineText and accepts a line read either way. found and foundWords grow together,
 * one entry each per word, and drawScene paints them with the live drag.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.GameActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

/**
 * Word Search: WORDS words hide in a SIZE x SIZE grid of letters, in straight lines in any of the
 * eight directions. Drag from a word's first letter to its last to circle it; a line that spells
 * no hidden word is refused. Finding them all wins; the score is the time in seconds.
 */
public final class WordSearchGame extends TimedGameView {
    public static final int SIZE = 8;
    public static final int WORDS = 6;
    /**
     * Row and column steps: the first four directions are right, down, down-right and up-right,
     * and the last four are their reverses, so a word can read backwards.
     */
    public static final int[][] DIRS = {{0, 1}, {1, 0}, {1, 1}, {-1, 1}, {0, -1}, {-1, 0}, {-1, -1}, {1, -1}};
    /**
     * Row-major cells: cell r * SIZE + c, so cell 27 is row 3, column 3; a blank ' ' marks a cell
     * no word has claimed yet.
     */
    public final char[] grid = new char[SIZE * SIZE];
    public final ArrayList<String> words = new ArrayList<>();
    /** Found lines as {startCell, endCell}. */
    public final ArrayList<int[]> found = new ArrayList<>();
    /**
     * Kept in step with found: entry i of each belongs to the same word, and contains() here is
     * what stops a word counting twice.
     */
    public final ArrayList<String> foundWords = new ArrayList<>();
    /**
     * -1 means no drag is in progress, or the drag began off the grid; drawScene paints the yellow
     * line only when both ends are 0 or more.
     */
    public int dragStart = -1;
    public int dragEnd = -1;
    /**
     * Elapsed-time reading at the reset; select subtracts it to get the round's duration.
     */
    public long startTime;
    public float boardLeft;
    public float boardTop;
    public float cellSize;

    public WordSearchGame(GameActivity activity) {
        super(activity);
    }

    @Override
    public void resetBoard() {
        // A seeded generator makes the whole board, words and filler letters alike, repeatable for
        // the same seed.
        Random random = this.createSeededRandom(0);
        Arrays.fill(this.grid, ' ');
        this.words.clear();
        this.found.clear();
        this.foundWords.clear();
        // A word is skipped if it was already picked or if place finds no spot for it, and the
        // loop draws another until WORDS have been placed.
        while (this.words.size() < WORDS) {
            // Lengths are 4 + nextInt(3), so each word has 4, 5 or 6 letters.
            String word = WordList.pick(this.getContext(), random, 4 + random.nextInt(3));
            if (!this.words.contains(word) && this.place(word, random)) {
                this.words.add(word);
            }
        }
        // Filler runs only after every word is in, so place never mistakes a random letter for a
        // free cell.
        for (int i = 0; i < this.grid.length; i++) {
            if (this.grid[i] == ' ') {
                this.grid[i] = (char) ('A' + random.nextInt(26));
            }
        }
        this.startTime = this.getElapsedTime();
    }

    /**
     * Tries up to 100 random starts and directions and writes the word at the first that fits,
     * returning false when none does. A word may cross another only where both have the same
     * letter.
     */
    public boolean place(String word, Random random) {
        for (int attempt = 0; attempt < 100; attempt++) {
            int[] d = DIRS[random.nextInt(DIRS.length)];
            int r = random.nextInt(SIZE);
            int c = random.nextInt(SIZE);
            // End cell of the word: from row 2 going up (-1) with 5 letters, er = 2 - 4 = -2, so
            // that try is dropped before any cell is read.
            int er = r + d[0] * (word.length() - 1);
            int ec = c + d[1] * (word.length() - 1);
            if (er < 0 || ec < 0 || er >= SIZE || ec >= SIZE) {
                continue;
            }
            boolean fits = true;
            // Checks every cell before writing any, so a failed try leaves the grid unchanged.
            for (int i = 0; i < word.length() && fits; i++) {
                char g = this.grid[(r + d[0] * i) * SIZE + c + d[1] * i];
                fits = g == ' ' || g == word.charAt(i);
            }
            if (fits) {
                for (int i = 0; i < word.length(); i++) {
                    this.grid[(r + d[0] * i) * SIZE + c + d[1] * i] = word.charAt(i);
                }
                return true;
            }
        }
        return false;
    }

    /** The letters on the straight line from cell a to cell b, or null when they are not in line. */
    public String lineText(int a, int b) {
        // Row and column differences; the line is valid only when horizontal, vertical or at 45
        // degrees. For a = 0 and b = 27, dr = dc = 3 and the cells read are 0, 9, 18, 27; for b =
        // 10, dr = 1 and dc = 2, so null.
        int dr = b / SIZE - a / SIZE;
        int dc = b % SIZE - a % SIZE;
        int n = Math.max(Math.abs(dr), Math.abs(dc));
        // n == 0 is a tap on one cell, which is never a word.
        if (n == 0 || (dr != 0 && dc != 0 && Math.abs(dr) != Math.abs(dc))) {
            return null;
        }
        StringBuilder s = new StringBuilder();
        for (int i = 0; i <= n; i++) {
            // signum gives a unit step of -1, 0 or 1 on each axis, so the loop reads n + 1 letters
            // from a to b inclusive.
            s.append(this.grid[(a / SIZE + Integer.signum(dr) * i) * SIZE + a % SIZE + Integer.signum(dc) * i]);
        }
        return s.toString();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Square board: the smaller of the width less 24dp and the height less 120dp, centred
        // across and starting 100dp down, below the two text lines.
        float size = Math.min(w - this.dp(24.0f), h - this.dp(120.0f));
        this.cellSize = size / SIZE;
        this.boardLeft = (w - size) / 2.0f;
        this.boardTop = this.dp(100.0f);
    }

    public int cellAt(float x, float y) {
        // floor, not a cast alone, so a touch just left of or above the board gives -1 rather than
        // being rounded into column or row 0.
        int c = (int) Math.floor((x - this.boardLeft) / this.cellSize);
        int r = (int) Math.floor((y - this.boardTop) / this.cellSize);
        return c < 0 || r < 0 || c >= SIZE || r >= SIZE ? -1 : r * SIZE + c;
    }

    public float centerX(int cell) {
        return this.boardLeft + (cell % SIZE + 0.5f) * this.cellSize;
    }

    public float centerY(int cell) {
        return this.boardTop + (cell / SIZE + 0.5f) * this.cellSize;
    }

    @Override
    public void drawScene(Canvas canvas) {
        boolean night = this.isNightMode();
        canvas.drawColor(night ? 0xFF15192A : 0xFFEEF2FB);
        int text = this.resolveColor(R.color.tg_text_primary);
        StringBuilder list = new StringBuilder();
        for (String w : this.words) {
            // Found words are shown in lower case, which is how the list marks them.
            list.append(this.foundWords.contains(w) ? w.toLowerCase(java.util.Locale.ROOT) : w).append("  ");
        }
        this.drawCenteredText(canvas, list.toString().trim(), this.getWidth() / 2.0f, this.dp(36.0f), this.dp(13.0f), text);
        this.drawCenteredText(canvas, this.getFormattedString(new Object[] {this.foundWords.size(), WORDS}, R.string.g_gquiz_found),
                this.getWidth() / 2.0f, this.dp(66.0f), this.dp(14.0f), text);
        // Found lines and the drag line are drawn before the letters, so the letters stay on top
        // of the translucent bands.
        Paint p = this.fillPaint;
        p.setStrokeCap(Paint.Cap.ROUND);
        // Round caps with a width of 0.7 of a cell make each line a capsule around its letters.
        p.setStrokeWidth(this.cellSize * 0.7f);
        for (int[] line : this.found) {
            p.setColor(0x803ACB5E);
            canvas.drawLine(this.centerX(line[0]), this.centerY(line[0]), this.centerX(line[1]), this.centerY(line[1]), p);
        }
        if (this.dragStart >= 0 && this.dragEnd >= 0) {
            p.setColor(0x80F2C200);
            canvas.drawLine(this.centerX(this.dragStart), this.centerY(this.dragStart), this.centerX(this.dragEnd), this.centerY(this.dragEnd), p);
        }
        for (int i = 0; i < this.grid.length; i++) {
            this.drawCenteredText(canvas, String.valueOf(this.grid[i]), this.centerX(i), this.centerY(i), this.cellSize * 0.5f, text);
        }
    }

    @Override
    public void handleTouch(MotionEvent event) {
        // Touches are ignored once the result is up, and before layout, while cellSize is still 0
        // and cellAt could not map a point.
        if (this.resultShown || this.cellSize <= 0.0f) {
            return;
        }
        int cell = this.cellAt(event.getX(), event.getY());
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // A press off the grid stores -1, which makes the whole drag count for nothing in
            // select.
            this.dragStart = cell;
            this.dragEnd = cell;
        } else if (action == MotionEvent.ACTION_MOVE && cell >= 0) {
            this.dragEnd = cell;
        } else if (action == MotionEvent.ACTION_UP) {
            if (cell >= 0) {
                this.dragEnd = cell;
            }
            // select runs before the drag is cleared because it reads the two cells, and the reset
            // leaves no yellow line behind.
            this.select(this.dragStart, this.dragEnd);
            this.dragStart = -1;
            this.dragEnd = -1;
        }
    }

    public void select(int a, int b) {
        // Either end off the grid, or cells not in line, gives null, and that case is dropped
        // without a sound.
        String line = a < 0 || b < 0 ? null : this.lineText(a, b);
        String word = null;
        if (line != null) {
            String back = new StringBuilder(line).reverse().toString();
            // The line is matched as read and reversed, so dragging from a word's last letter to
            // its first also counts.
            word = this.words.contains(line) ? line : this.words.contains(back) ? back : null;
        }
        // A line that is a word already found is refused with the same wrong sound as a line that
        // spells nothing.
        if (word == null || this.foundWords.contains(word)) {
            if (line != null) {
                this.playSound(SoundEffect.WRONG);
            }
            return;
        }
        this.foundWords.add(word);
        this.found.add(new int[] {a, b});
        if (this.foundWords.size() < WORDS) {
            this.playSound(SoundEffect.MATCH);
            return;
        }
        // Rounded up to whole seconds, at least 1: 12,001 ms gives (12,001 + 999) / 1000 = 13.
        int seconds = (int) Math.max(1L, (this.getElapsedTime() - this.startTime + 999L) / 1000L);
        this.showResult(seconds, this.getFormattedString(new Object[0], R.string.game_won),
                this.getFormattedString(new Object[] {seconds}, R.string.game_seconds), SoundEffect.WIN);
    }
}
