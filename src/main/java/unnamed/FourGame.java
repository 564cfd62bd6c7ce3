package unnamed;

import android.graphics.Canvas;

import com.mh.xiaomilauncher.games.GameActivity;

import java.util.Arrays;

/** Four in a row: discs drop to the lowest free cell of the tapped column; four in a line win, a full board is a draw. */
public final class FourGame extends DuelBoardGame {
    /** [row][col], row 0 on top: 0 empty, 1 or 2 the side's disc. */
    public final int[][] grid = new int[6][7];

    public FourGame(GameActivity activity) {
        super(activity, "four");
        this.reset();
    }

    @Override
    public int columns() {
        return 7;
    }

    @Override
    public int rows() {
        return 6;
    }

    @Override
    public void newRound() {
        for (int[] row : this.grid) {
            Arrays.fill(row, 0);
        }
    }

    @Override
    public void onCellTap(int row, int col) {
        if (this.humanTurn() && this.grid[0][col] == 0) {
            this.drop(col);
        }
    }

    @Override
    public void computerMove() {
        int col;
        do {
            col = this.random.nextInt(7);
        } while (this.grid[0][col] != 0);
        this.drop(col);
    }

    public void drop(int col) {
        int row = 5;
        while (this.grid[row][col] != 0) {
            row--;
        }
        this.grid[row][col] = this.turn;
        this.playSound(SoundEffect.DISC_DROP);
        int[][] dirs = {{0, 1}, {1, 0}, {1, 1}, {1, -1}};
        for (int[] d : dirs) {
            if (this.count(row, col, d[0], d[1]) + this.count(row, col, -d[0], -d[1]) >= 3) {
                this.finish(this.turn, null);
                return;
            }
        }
        for (int c = 0; c < 7; c++) {
            if (this.grid[0][c] == 0) {
                this.passTurn(3 - this.turn);
                return;
            }
        }
        this.finish(0, null);
    }

    /** How many discs of the mover follow (row, col) in direction (dr, dc). */
    public int count(int row, int col, int dr, int dc) {
        int n = 0;
        for (int r = row + dr, c = col + dc; r >= 0 && r < 6 && c >= 0 && c < 7 && this.grid[r][c] == this.turn; r += dr, c += dc) {
            n++;
        }
        return n;
    }

    @Override
    public void drawBoard(Canvas canvas) {
        this.fillPaint.setColor(0xFF2F5BD3);
        canvas.drawRoundRect(this.boardRect, this.dp(8.0f), this.dp(8.0f), this.fillPaint);
        for (int r = 0; r < 6; r++) {
            for (int c = 0; c < 7; c++) {
                int v = this.grid[r][c];
                this.drawDisc(canvas, r, c, v == 0 ? (this.isNightMode() ? 0xFF1C1A24 : 0xFFF3EEE4) : (v == 1 ? 0xFFFFC83D : 0xFFE8453C), 1.0f);
            }
        }
    }
}
