/*
 * Plays gomoku on a 15 x 15 grid held in board, and stones counts placed stones so a full board is
 * found without scanning. A human tap and computerMove both end in place. place checks for a win
 * before writing the stone, records it, then finishes the game or passes the turn. line measures
 * the run of one side's stones through an empty point along four directions, and it serves both
 * win detection and the computer's scoring.
 */
package unnamed;

import android.graphics.Canvas;

import com.mh.xiaomilauncher.games.GameActivity;

import java.util.Arrays;

/** Gomoku: the sides place stones in turn on a 15 x 15 board; five or more in a line win, a full board is a draw. */
public final class GomokuGame extends DuelBoardGame {
    public static final int SIZE = 15;
    /**
     * Horizontal, vertical and both diagonals cover every line; line walks each one both ways with
     * sign -1 and +1.
     */
    public static final int[][] DIRS = {{0, 1}, {1, 0}, {1, 1}, {1, -1}};
    /** [row][col]: 0 empty, 1 or 2 the side's stone. */
    public final int[][] board = new int[SIZE][SIZE];
    /**
     * The number of stones on the board; when it reaches SIZE * SIZE without a five, the round
     * ends as a draw.
     */
    public int stones;

    public GomokuGame(GameActivity activity) {
        super(activity, "gomoku");
        this.reset();
    }

    @Override
    public int columns() {
        return SIZE;
    }

    @Override
    public int rows() {
        return SIZE;
    }

    @Override
    public void newRound() {
        for (int[] row : this.board) {
            Arrays.fill(row, 0);
        }
        this.stones = 0;
    }

    @Override
    public void onCellTap(int row, int col) {
        // Taps on an occupied point, or outside the human's turn, do nothing.
        if (this.humanTurn() && this.board[row][col] == 0) {
            this.place(row, col);
        }
    }

    /** The longest line of side's stones that a stone at (row, col) would join. */
    public int line(int row, int col, int side) {
        int best = 0;
        for (int[] d : DIRS) {
            int n = 0;
            // Counts neighbours on both sides of (row, col) but not the point itself, so n is one
            // less than the line a stone would make: two of side's stones to the left and one to
            // the right give n = 3, a line of four.
            for (int sign = -1; sign <= 1; sign += 2) {
                int r = row + sign * d[0], c = col + sign * d[1];
                while (r >= 0 && r < SIZE && c >= 0 && c < SIZE && this.board[r][c] == side) {
                    n++;
                    r += sign * d[0];
                    c += sign * d[1];
                }
            }
            best = Math.max(best, n);
        }
        return best;
    }

    @Override
    public void computerMove() {
        int best = -1;
        int bestScore = -1;
        // Scans every point in row-major order; a tie keeps the earlier point, since only a
        // strictly higher score replaces it.
        for (int i = 0; i < SIZE * SIZE; i++) {
            int r = i / SIZE, c = i % SIZE;
            if (this.board[r][c] == 0) {
                // Its own longest line counts a little more than the player's it blocks.
                int score = this.line(r, c, 2) * 100 + this.line(r, c, 1) * 90 + this.random.nextInt(50);
                // Example: extending side 2's run to n = 3 scores 300 plus noise, and blocking
                // side 1's n = 3 scores 270 plus noise; the noise, below 50, can swap only points
                // whose weighted totals differ by less than 50.
                if (score > bestScore) {
                    bestScore = score;
                    best = i;
                }
            }
        }
        this.place(best / SIZE, best % SIZE);
    }

    public void place(int row, int col) {
        // The run is measured before the stone is written because line skips (row, col) itself;
        // four neighbours plus this stone make five, and longer runs win too.
        boolean five = this.line(row, col, this.turn) >= 4;
        this.board[row][col] = this.turn;
        this.stones++;
        this.playSound(SoundEffect.TOKEN);
        if (five) {
            this.finish(this.turn, null);
        } else if (this.stones == SIZE * SIZE) {
            // A full board with no five ends with 0 as the winner, the draw case.
            this.finish(0, null);
        } else {
            // 3 - turn swaps side 1 and side 2.
            this.passTurn(3 - this.turn);
        }
    }

    @Override
    public void drawBoard(Canvas canvas) {
        this.fillPaint.setColor(0xFFE3B66B);
        canvas.drawRect(this.boardRect, this.fillPaint);
        this.strokePaint.setColor(0xFF6B4A1E);
        this.strokePaint.setStrokeWidth(this.dp(1.0f));
        // Grid lines pass through cell centres, so stones drawn per cell sit on the line
        // crossings.
        float half = this.cellSize / 2.0f;
        for (int i = 0; i < SIZE; i++) {
            canvas.drawLine(this.cellLeft(0) + half, this.cellTop(i) + half, this.cellLeft(SIZE - 1) + half, this.cellTop(i) + half, this.strokePaint);
            canvas.drawLine(this.cellLeft(i) + half, this.cellTop(0) + half, this.cellLeft(i) + half, this.cellTop(SIZE - 1) + half, this.strokePaint);
        }
        for (int r = 0; r < SIZE; r++) {
            for (int c = 0; c < SIZE; c++) {
                if (this.board[r][c] != 0) {
                    // Side 1 gets dark stones and side 2 light ones, both drawn by drawDisc at
                    // scale 1.1.
                    this.drawDisc(canvas, r, c, this.board[r][c] == 1 ? 0xFF1E1E1E : 0xFFF7F7F7, 1.1f);
                }
            }
        }
    }
}
