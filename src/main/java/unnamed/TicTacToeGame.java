package unnamed;

import android.graphics.Canvas;

import com.mh.xiaomilauncher.games.GameActivity;

import java.util.Arrays;

/** Tic-tac-toe: three marks in a row, column or diagonal on a 3 x 3 board win; a full board is a draw. */
public final class TicTacToeGame extends DuelBoardGame {
    public static final int[][] LINES = {{0, 1, 2}, {3, 4, 5}, {6, 7, 8}, {0, 3, 6}, {1, 4, 7}, {2, 5, 8}, {0, 4, 8}, {2, 4, 6}};
    /** 0 empty, 1 or 2 the side that marked the cell. */
    public final int[] cells = new int[9];
    /** The computer's level: 1 (the board games' one level, easy) plays every other move at random. */
    public int level = 1;

    public TicTacToeGame(GameActivity activity) {
        super(activity, "tictactoe");
        this.reset();
    }

    @Override
    public int columns() {
        return 3;
    }

    @Override
    public int rows() {
        return 3;
    }

    @Override
    public void newRound() {
        Arrays.fill(this.cells, 0);
    }

    @Override
    public void onCellTap(int row, int col) {
        if (this.humanTurn() && this.cells[row * 3 + col] == 0) {
            this.play(row * 3 + col);
        }
    }

    /** The computer's move is the first commit's (TaskRunnable4 kind 14): on level 1 every other move is random, else the best by score. */
    @Override
    public void computerMove() {
        new TaskRunnable4(this, (byte) 14).run();
    }

    /**
     * The minimax value of cells for side 2 (the computer), side 2 to move when maximizing: a win of
     * side 2 is 10 - depth, one of side 1 depth - 10 (sooner is stronger), a full board 0.
     */
    public static int score(int depth, boolean maximizing, int[] cells) {
        for (int[] line : LINES) {
            if (cells[line[0]] != 0 && cells[line[0]] == cells[line[1]] && cells[line[1]] == cells[line[2]]) {
                return cells[line[0]] == 2 ? 10 - depth : depth - 10;
            }
        }
        int best = maximizing ? Integer.MIN_VALUE : Integer.MAX_VALUE;
        boolean moved = false;
        for (int i = 0; i < 9; i++) {
            if (cells[i] == 0) {
                cells[i] = maximizing ? 2 : 1;
                int value = score(depth + 1, !maximizing, cells);
                cells[i] = 0;
                best = maximizing ? Math.max(best, value) : Math.min(best, value);
                moved = true;
            }
        }
        return moved ? best : 0;
    }

    public void play(int cell) {
        this.cells[cell] = this.turn;
        this.playSound(SoundEffect.PENCIL);
        for (int[] line : LINES) {
            if (this.cells[line[0]] == this.turn && this.cells[line[1]] == this.turn && this.cells[line[2]] == this.turn) {
                this.finish(this.turn, null);
                return;
            }
        }
        for (int c : this.cells) {
            if (c == 0) {
                this.passTurn(3 - this.turn);
                return;
            }
        }
        this.finish(0, null);
    }

    @Override
    public void drawBoard(Canvas canvas) {
        this.drawGrid(canvas, this.isNightMode() ? 0xFF2B2838 : 0xFFFFFFFF, 0xFF8A8494);
        this.strokePaint.setStrokeWidth(this.dp(4.0f));
        float pad = this.cellSize * 0.25f;
        for (int i = 0; i < 9; i++) {
            float x = this.cellLeft(i % 3);
            float y = this.cellTop(i / 3);
            float s = this.cellSize;
            if (this.cells[i] == 1) {
                this.strokePaint.setColor(0xFF3D7BFF);
                canvas.drawLine(x + pad, y + pad, x + s - pad, y + s - pad, this.strokePaint);
                canvas.drawLine(x + s - pad, y + pad, x + pad, y + s - pad, this.strokePaint);
            } else if (this.cells[i] == 2) {
                this.strokePaint.setColor(0xFFFF5A4E);
                canvas.drawCircle(x + s / 2.0f, y + s / 2.0f, s / 2.0f - pad, this.strokePaint);
            }
        }
    }
}
