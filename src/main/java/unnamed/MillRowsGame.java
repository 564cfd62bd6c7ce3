package unnamed;

import android.graphics.Canvas;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.GameActivity;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Mill rows (nine men's morris): the sides first place their nine pieces on the 24 points of three
 * squares, then move them to a neighbouring free point; with three pieces left a side may jump to
 * any free point. Three in a row (a mill) removes a piece of the other side that is not in a mill,
 * unless all are. A side left with two pieces or no move loses; 100 moves without a removal are a draw.
 * Point ring * 8 + k goes round square ring (0 outer) clockwise from its top left corner.
 */
public final class MillRowsGame extends DuelBoardGame {
    /** The row and column of each point on the 7 x 7 board. */
    public static final int[][] CELLS = new int[24][];
    /** The 16 mills. */
    public static final int[][] MILLS = new int[16][];

    static {
        int[][] corner = {{0, 0}, {0, 1}, {0, 2}, {1, 2}, {2, 2}, {2, 1}, {2, 0}, {1, 0}};
        for (int ring = 0; ring < 3; ring++) {
            for (int k = 0; k < 8; k++) {
                CELLS[ring * 8 + k] = new int[] {ring + corner[k][0] * (3 - ring), ring + corner[k][1] * (3 - ring)};
            }
            for (int k = 0; k < 8; k += 2) {
                MILLS[ring * 4 + k / 2] = new int[] {ring * 8 + k, ring * 8 + k + 1, ring * 8 + (k + 2) % 8};
            }
        }
        for (int k = 1; k < 8; k += 2) {
            MILLS[12 + k / 2] = new int[] {k, 8 + k, 16 + k};
        }
    }

    /** 0 empty, 1 or 2 the side's piece. */
    public final int[] board = new int[24];
    public final int[] inHand = new int[3];
    public boolean removing;
    public int selected = -1;
    public int quietMoves;

    public MillRowsGame(GameActivity activity) {
        super(activity, "millrows");
        this.reset();
    }

    @Override
    public int columns() {
        return 7;
    }

    @Override
    public int rows() {
        return 7;
    }

    @Override
    public void newRound() {
        Arrays.fill(this.board, 0);
        this.inHand[1] = this.inHand[2] = 9;
        this.removing = false;
        this.selected = -1;
        this.quietMoves = 0;
    }

    public static boolean adjacent(int a, int b) {
        return (a / 8 == b / 8 && (Math.abs(a - b) == 1 || Math.abs(a - b) == 7)) || (a % 8 == b % 8 && a % 2 == 1 && Math.abs(a - b) == 8);
    }

    public boolean inMill(int p) {
        for (int[] m : MILLS) {
            if ((m[0] == p || m[1] == p || m[2] == p) && this.board[m[0]] == this.board[p] && this.board[m[1]] == this.board[p] && this.board[m[2]] == this.board[p]) {
                return true;
            }
        }
        return false;
    }

    public int pieces(int side) {
        int n = this.inHand[side];
        for (int v : this.board) {
            n += v == side ? 1 : 0;
        }
        return n;
    }

    /** The legal actions of the side to move as {from, to}: from -1 for a placement, to -1 for a removal. */
    public ArrayList<int[]> legalMoves() {
        ArrayList<int[]> moves = new ArrayList<>();
        int s = this.turn;
        boolean allInMills = true;
        for (int p = 0; p < 24; p++) {
            allInMills &= this.board[p] != 3 - s || this.inMill(p);
        }
        boolean flying = this.pieces(s) == 3;
        for (int p = 0; p < 24; p++) {
            if (this.removing) {
                if (this.board[p] == 3 - s && (allInMills || !this.inMill(p))) {
                    moves.add(new int[] {p, -1});
                }
            } else if (this.inHand[s] > 0) {
                if (this.board[p] == 0) {
                    moves.add(new int[] {-1, p});
                }
            } else if (this.board[p] == s) {
                for (int q = 0; q < 24; q++) {
                    if (this.board[q] == 0 && (flying || adjacent(p, q))) {
                        moves.add(new int[] {p, q});
                    }
                }
            }
        }
        return moves;
    }

    @Override
    public void onCellTap(int row, int col) {
        int p = -1;
        for (int i = 0; i < 24; i++) {
            if (CELLS[i][0] == row && CELLS[i][1] == col) {
                p = i;
            }
        }
        if (!this.humanTurn() || p < 0) {
            return;
        }
        for (int[] m : this.legalMoves()) {
            if ((this.removing || this.inHand[this.turn] > 0) ? (m[0] == p || m[1] == p) && (m[0] < 0 || m[1] < 0) : m[0] == this.selected && m[1] == p) {
                this.play(m);
                return;
            }
        }
        this.selected = this.board[p] == this.turn ? p : -1;
    }

    @Override
    public void computerMove() {
        ArrayList<int[]> moves = this.legalMoves();
        this.play(moves.get(this.random.nextInt(moves.size())));
    }

    public void play(int[] m) {
        int s = this.turn;
        this.selected = -1;
        if (this.removing) {
            this.board[m[0]] = 0;
            this.removing = false;
            this.quietMoves = 0;
            this.playSound(SoundEffect.WOOD_CAPTURE);
        } else {
            if (m[0] < 0) {
                this.inHand[s]--;
            } else {
                this.board[m[0]] = 0;
            }
            this.board[m[1]] = s;
            this.quietMoves++;
            this.playSound(SoundEffect.WOOD_MOVE);
            if (this.inMill(m[1]) && this.pieces(3 - s) > this.inHand[3 - s]) {
                this.removing = true;
                this.passTurn(s);
                return;
            }
        }
        this.turn = 3 - s;
        if (this.pieces(this.turn) < 3 || this.legalMoves().isEmpty()) {
            this.finish(s, null);
        } else if (this.quietMoves >= 100) {
            this.finish(0, null);
        } else {
            this.passTurn(this.turn);
        }
    }

    @Override
    public String statusText() {
        return this.removing && !this.thinking ? this.getFormattedString(new Object[0], R.string.gboard_remove) : super.statusText();
    }

    @Override
    public void drawBoard(Canvas canvas) {
        this.fillPaint.setColor(0xFFE3B66B);
        canvas.drawRoundRect(this.boardRect, this.dp(6.0f), this.dp(6.0f), this.fillPaint);
        this.strokePaint.setColor(0xFF5A3A22);
        this.strokePaint.setStrokeWidth(this.dp(3.0f));
        float half = this.cellSize / 2.0f;
        for (int a = 0; a < 24; a++) {
            for (int b = a + 1; b < 24; b++) {
                if (adjacent(a, b)) {
                    canvas.drawLine(this.cellLeft(CELLS[a][1]) + half, this.cellTop(CELLS[a][0]) + half,
                            this.cellLeft(CELLS[b][1]) + half, this.cellTop(CELLS[b][0]) + half, this.strokePaint);
                }
            }
        }
        for (int p = 0; p < 24; p++) {
            int v = this.board[p];
            int color = v == 0 ? 0xFF5A3A22 : (p == this.selected ? 0xFF6FBF5A : this.playerColor(v));
            this.drawDisc(canvas, CELLS[p][0], CELLS[p][1], color, v == 0 ? 0.25f : 0.85f);
        }
    }
}
