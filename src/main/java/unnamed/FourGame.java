package unnamed;

import android.graphics.Canvas;

import com.mh.xiaomilauncher.games.GameActivity;

import java.util.Arrays;

/** Four in a row: discs drop to the lowest free cell of the tapped column; four in a line win, a full board is a draw. */
public final class FourGame extends DuelBoardGame {
    /** [row][col], row 0 on top: 0 empty, 1 or 2 the side's disc. */
    public final int[][] grid = new int[6][7];
    /** When the computer's disc in each cell was dropped (uptime ms, TaskDispatcher 5). */
    public final long[][] stamps = new long[6][7];
    /** 1 once the computer's disc ended the round (TaskDispatcher 5), 0 while it runs. */
    public int state;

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
        this.state = 0;
    }

    @Override
    public void onCellTap(int row, int col) {
        if (this.humanTurn() && this.grid[0][col] == 0) {
            this.drop(col);
        }
    }

    /** The computer's move is the first commit's (TaskDispatcher action 5): the column whose disc scores best. */
    @Override
    public void computerMove() {
        new TaskDispatcher(this, (byte) 5).run();
    }

    /** Drops a disc of side into column: it takes the lowest free row, which is returned, or -1 when the column is full. */
    public static int fitDepth(int column, int side, int[][] grid) {
        for (int row = 5; row >= 0; row--) {
            if (grid[row][column] == 0) {
                grid[row][column] = side;
                return row;
            }
        }
        return -1;
    }

    /**
     * The minimax value (alpha-beta) of grid for side 2 (the computer), side 2 to move when maximizing,
     * depth discs ahead: a line of four of side 2 is 10 + depth, one of side 1 -10 - depth (sooner is
     * stronger), else 0.
     */
    public int scoreMove(int depth, int alpha, int beta, boolean maximizing) {
        if (this.four(2)) {
            return 10 + depth;
        }
        if (this.four(1)) {
            return -10 - depth;
        }
        if (depth == 0) {
            return 0;
        }
        int best = maximizing ? Integer.MIN_VALUE : Integer.MAX_VALUE;
        boolean moved = false;
        for (int col = 0; col < 7 && alpha < beta; col++) {
            int row = fitDepth(col, maximizing ? 2 : 1, this.grid);
            if (row < 0) {
                continue;
            }
            int value = this.scoreMove(depth - 1, alpha, beta, !maximizing);
            this.grid[row][col] = 0;
            moved = true;
            if (maximizing) {
                best = Math.max(best, value);
                alpha = Math.max(alpha, value);
            } else {
                best = Math.min(best, value);
                beta = Math.min(beta, value);
            }
        }
        return moved ? best : 0;
    }

    public void drop(int col) {
        int row = fitDepth(col, this.turn, this.grid);
        this.playSound(SoundEffect.DISC_DROP);
        this.hasRoom(this.turn);
    }

    /**
     * After side's disc: a line of four ends the round won by side, a full board ends it drawn, else the
     * turn passes. False once the round is over.
     */
    public boolean hasRoom(int side) {
        if (this.four(side)) {
            this.finish(side, null);
            return false;
        }
        for (int c = 0; c < 7; c++) {
            if (this.grid[0][c] == 0) {
                this.passTurn(3 - side);
                return true;
            }
        }
        this.finish(0, null);
        return false;
    }

    /** True when side has four discs in a line (across, down or diagonal). */
    public boolean four(int side) {
        int[][] dirs = {{0, 1}, {1, 0}, {1, 1}, {1, -1}};
        for (int r = 0; r < 6; r++) {
            for (int c = 0; c < 7; c++) {
                for (int[] d : dirs) {
                    int n = 0;
                    while (n < 4 && r + n * d[0] < 6 && c + n * d[1] >= 0 && c + n * d[1] < 7 && this.grid[r + n * d[0]][c + n * d[1]] == side) {
                        n++;
                    }
                    if (n == 4) {
                        return true;
                    }
                }
            }
        }
        return false;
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
