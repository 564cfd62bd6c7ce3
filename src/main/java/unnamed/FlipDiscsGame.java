/*
 * Reversi on an 8x8 board for sides 1 and 2, with side 2 played by computerMove. flips both tests
 * and makes a move; canMove, onCellTap, computerMove and the hint dots in drawBoard call it only
 * to count. place applies a move and then decides who moves next or ends the round. The board is
 * the only state kept here; turn, over and random come from the duel base class.
 */
package unnamed;

import android.graphics.Canvas;

import com.mh.xiaomilauncher.games.GameActivity;

import java.util.Arrays;

/**
 * Flip discs (reversi): a disc must close one or more lines of the other side's discs between
 * itself and a disc of its own, and those discs flip. A side without such a move passes; when
 * neither side can move, the side with more discs wins.
 */
public final class FlipDiscsGame extends DuelBoardGame {
    /**
     * The eight neighbour directions as {row, col} steps.
     */
    public static final int[][] DIRS = {{-1, -1}, {-1, 0}, {-1, 1}, {0, -1}, {0, 1}, {1, -1}, {1, 0}, {1, 1}};
    /** [row][col]: 0 empty, 1 or 2 the side's disc. */
    public final int[][] board = new int[8][8];

    public FlipDiscsGame(GameActivity activity) {
        super(activity, "flipdiscs");
        this.reset();
    }

    @Override
    public void newRound() {
        for (int[] row : this.board) {
            Arrays.fill(row, 0);
        }
        // Standard opening: side 2 on the main diagonal of the centre square and side 1 on the
        // other.
        this.board[3][3] = this.board[4][4] = 2;
        this.board[3][4] = this.board[4][3] = 1;
    }

    /** How many discs a disc of side at (row, col) would flip; flips them when apply is set. */
    public int flips(int row, int col, int side, boolean apply) {
        // An occupied cell is never a move, so flips must run before place puts the disc down.
        if (this.board[row][col] != 0) {
            return 0;
        }
        int total = 0;
        for (int[] d : DIRS) {
            int r = row + d[0], c = col + d[1], n = 0;
            // 3 - side turns 1 into 2 and 2 into 1. The walk passes over the opponent's discs in
            // this direction.
            while (r >= 0 && r < 8 && c >= 0 && c < 8 && this.board[r][c] == 3 - side) {
                r += d[0];
                c += d[1];
                n++;
            }
            // A run counts only if it is non-empty and ends on the mover's own disc inside the
            // board. Example: side 1 at (2,3) looking down finds (3,3) = 2 and then (4,3) = 1, so
            // n = 1 and (3,3) flips.
            if (n > 0 && r >= 0 && r < 8 && c >= 0 && c < 8 && this.board[r][c] == side) {
                total += n;
                // Flipping starts at k = 1, leaving the placed cell itself to place.
                for (int k = 1; apply && k <= n; k++) {
                    this.board[row + k * d[0]][col + k * d[1]] = side;
                }
            }
        }
        return total;
    }

    public boolean canMove(int side) {
        for (int r = 0; r < 8; r++) {
            for (int c = 0; c < 8; c++) {
                if (this.flips(r, c, side, false) > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onCellTap(int row, int col) {
        if (this.humanTurn() && this.flips(row, col, this.turn, false) > 0) {
            this.place(row, col);
        }
    }

    @Override
    public void computerMove() {
        int best = -1;
        int bestFlips = 0;
        // Cells are scanned as i = row * 8 + col, and the move that flips the most discs is kept.
        // When a later move ties the best, a coin toss decides whether it replaces the earlier
        // one.
        for (int i = 0; i < 64; i++) {
            int n = this.flips(i / 8, i % 8, 2, false);
            if (n > bestFlips || (n > 0 && n == bestFlips && this.random.nextBoolean())) {
                best = i;
                bestFlips = n;
            }
        }
        this.place(best / 8, best % 8);
    }

    public void place(int row, int col) {
        // The discs are flipped first, because flips returns 0 once the cell is filled.
        this.flips(row, col, this.turn, true);
        this.board[row][col] = this.turn;
        this.playSound(SoundEffect.CHIP_FLIP);
        // The opponent moves if it can. Otherwise the same side moves again, which is a pass. If
        // neither side can move, next is 0 and the round ends.
        int next = this.canMove(3 - this.turn) ? 3 - this.turn : (this.canMove(this.turn) ? this.turn : 0);
        if (next != 0) {
            this.passTurn(next);
            return;
        }
        int first = this.count(1);
        int second = this.count(2);
        // Winner 0 means equal disc counts.
        this.finish(first > second ? 1 : (second > first ? 2 : 0), this.scoreLine(first, second));
    }

    public int count(int side) {
        int n = 0;
        for (int[] row : this.board) {
            for (int v : row) {
                n += v == side ? 1 : 0;
            }
        }
        return n;
    }

    @Override
    public String statusText() {
        return this.over ? this.scoreLine(this.count(1), this.count(2)) : super.statusText() + "  " + this.scoreLine(this.count(1), this.count(2));
    }

    @Override
    public void drawBoard(Canvas canvas) {
        this.drawGrid(canvas, 0xFF2E8B57, 0xFF1D5E3A);
        for (int r = 0; r < 8; r++) {
            for (int c = 0; c < 8; c++) {
                if (this.board[r][c] != 0) {
                    this.drawDisc(canvas, r, c, this.playerColor(this.board[r][c]), 1.0f);
                } else if (this.humanTurn() && this.flips(r, c, this.turn, false) > 0) {
                    this.drawDisc(canvas, r, c, 0x55FFFFFF, 0.25f);
                }
            }
        }
    }
}
