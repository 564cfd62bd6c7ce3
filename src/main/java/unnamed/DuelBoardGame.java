package unnamed;

import android.graphics.Canvas;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.GameActivity;

import java.util.Random;

/**
 * The turn of the simple two-player board games on BaseGame (tic-tac-toe, four in a row, checkers,
 * ...): side 1 is the player (or the first of two players on one phone), side 2 the computer (or
 * the second player). The computer plays a plain legal move after a short pause.
 */
public abstract class DuelBoardGame extends BaseGame {
    public static final int[] LEVELS = new int[] {R.string.game_easy};
    public final Random random = new Random();
    /** The side to move: 1 or 2. */
    public int turn = 1;
    public boolean over;
    public final Runnable computerTurn = () -> {
        this.thinking = false;
        if (!this.over && this.turn == 2) {
            this.computerMove();
        }
        this.invalidate();
    };

    public DuelBoardGame(GameActivity activity, String key) {
        super(activity, key, LEVELS, 0);
    }

    /** Sets up the board of a new round. */
    public abstract void newRound();

    /** Plays one legal move for side 2. */
    public abstract void computerMove();

    @Override
    public final void reset() {
        this.handler.removeCallbacks(this.computerTurn);
        this.turn = 1;
        this.over = false;
        this.newRound();
        this.invalidate();
    }

    @Override
    public final String gameKey() {
        return this.key;
    }

    /** True when a touch may play for the side to move. */
    public final boolean humanTurn() {
        return !this.over && !this.thinking && (!this.vsComputer || this.turn == 1);
    }

    /** Gives the turn to side; against the computer, side 2 moves after a pause. */
    public final void passTurn(int side) {
        this.turn = side;
        if (this.vsComputer && side == 2 && !this.over) {
            this.thinking = true;
            this.handler.postDelayed(this.computerTurn, 450L);
        }
        this.invalidate();
    }

    @Override
    public boolean isFirstSideToMove() {
        return this.turn == 1;
    }

    @Override
    public String statusText() {
        if (this.thinking) {
            return this.getFormattedString(new Object[0], R.string.game_phone_thinking);
        }
        if (this.vsComputer) {
            return this.getFormattedString(new Object[0], R.string.gboard_your_turn);
        }
        return this.getFormattedString(new Object[] {this.turn}, R.string.gboard_player_turn);
    }

    /** The score line of games counted in points: side 1's, then side 2's. */
    public final String scoreLine(int first, int second) {
        return this.getFormattedString(new Object[] {first, second}, R.string.gboard_score);
    }

    /**
     * Ends the round: winner 1 or 2, or 0 for a draw; detail is the result line. A win against the
     * computer raises the streak, a draw keeps it, a loss ends it.
     */
    public final void finish(int winner, String detail) {
        this.over = true;
        this.handler.removeCallbacks(this.computerTurn);
        this.thinking = false;
        String title;
        SoundEffect sound;
        int outcome = 0;
        if (winner == 0) {
            title = this.getFormattedString(new Object[0], R.string.game_draw);
            sound = SoundEffect.DRAW;
        } else if (this.vsComputer) {
            outcome = winner == 1 ? 1 : -1;
            title = this.getFormattedString(new Object[0], winner == 1 ? R.string.game_you_win : R.string.game_phone_wins);
            sound = winner == 1 ? SoundEffect.WIN : SoundEffect.LOSE;
        } else {
            title = this.getFormattedString(new Object[] {winner}, R.string.game_player_wins);
            sound = SoundEffect.WIN;
        }
        int newStreak = outcome > 0 ? this.streak + 1 : (outcome == 0 ? this.streak : 0);
        String message = detail;
        if (this.vsComputer && outcome > 0) {
            String line = this.getFormattedString(new Object[] {newStreak}, R.string.g_board1_streak);
            message = detail == null ? line : detail + " \u00b7 " + line;
        }
        this.showGameOver(title, message, outcome, newStreak, sound);
    }

    /** Fits cells of one size to boards that are not square. */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float top = this.dp(56.0f);
        float cell = Math.min((w - this.dp(24.0f)) / this.columns(), (h - top - this.dp(24.0f)) / this.rows());
        this.cellSize = Math.max(1.0f, cell);
        float boardW = this.cellSize * this.columns();
        float boardH = this.cellSize * this.rows();
        float left = (w - boardW) / 2.0f;
        float boardTop = top + (h - top - boardH) / 2.0f;
        this.boardRect.set(left, boardTop, left + boardW, boardTop + boardH);
    }

    /** Draws a disc of color in the cell at row, col, scale times the usual size. */
    public final void drawDisc(Canvas canvas, int row, int col, int color, float scale) {
        this.fillPaint.setColor(color);
        canvas.drawCircle(this.cellLeft(col) + this.cellSize / 2.0f, this.cellTop(row) + this.cellSize / 2.0f,
                this.cellSize * 0.4f * scale, this.fillPaint);
    }

    /** Draws the board background and the grid lines of columns() x rows() cells. */
    public final void drawGrid(Canvas canvas, int boardColor, int lineColor) {
        this.fillPaint.setColor(boardColor);
        canvas.drawRoundRect(this.boardRect, this.dp(6.0f), this.dp(6.0f), this.fillPaint);
        this.strokePaint.setColor(lineColor);
        this.strokePaint.setStrokeWidth(this.dp(1.0f));
        for (int c = 0; c <= this.columns(); c++) {
            float x = this.boardRect.left + c * this.cellSize;
            canvas.drawLine(x, this.boardRect.top, x, this.boardRect.bottom, this.strokePaint);
        }
        for (int r = 0; r <= this.rows(); r++) {
            float y = this.boardRect.top + r * this.cellSize;
            canvas.drawLine(this.boardRect.left, y, this.boardRect.right, y, this.strokePaint);
        }
    }
}
