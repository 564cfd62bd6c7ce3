package unnamed;

import android.graphics.Canvas;

import com.mh.xiaomilauncher.games.GameActivity;

import java.util.ArrayList;

/**
 * Checkers (English draughts): men move one square diagonally forward on the dark squares, kings
 * also backward; a capture jumps an adjacent enemy piece and must be taken, and a piece that can
 * capture again goes on jumping. A man reaching the far row is crowned. The side left without a
 * move loses; 80 moves without a capture are a draw.
 */
public final class CheckersGame extends DuelBoardGame {
    /** 0 empty; 1 and 2 the men of side 1 (bottom, moving up) and side 2; 3 and 4 their kings. */
    public final int[][] board = new int[8][8];
    public int selRow = -1;
    public int selCol = -1;
    /** The piece that must go on jumping, as row * 8 + col, or -1. */
    public int chain = -1;
    public int quietMoves;

    public CheckersGame(GameActivity activity) {
        super(activity, "checkers");
        this.reset();
    }

    public static int side(int v) {
        return v == 0 ? 0 : (v % 2 == 1 ? 1 : 2);
    }

    @Override
    public void newRound() {
        for (int r = 0; r < 8; r++) {
            for (int c = 0; c < 8; c++) {
                this.board[r][c] = (r + c) % 2 == 1 && r < 3 ? 2 : ((r + c) % 2 == 1 && r > 4 ? 1 : 0);
            }
        }
        this.selRow = this.selCol = this.chain = -1;
        this.quietMoves = 0;
    }

    /** The legal moves of the side to move, as {fromRow, fromCol, toRow, toCol}; captures only when one exists. */
    public ArrayList<int[]> legalMoves() {
        ArrayList<int[]> steps = new ArrayList<>();
        ArrayList<int[]> jumps = new ArrayList<>();
        for (int r = 0; r < 8; r++) {
            for (int c = 0; c < 8; c++) {
                int v = this.board[r][c];
                if (side(v) != this.turn || (this.chain >= 0 && this.chain != r * 8 + c)) {
                    continue;
                }
                for (int dr = -1; dr <= 1; dr += 2) {
                    if (v <= 2 && dr != (this.turn == 1 ? -1 : 1)) {
                        continue;
                    }
                    for (int dc = -1; dc <= 1; dc += 2) {
                        int r1 = r + dr, c1 = c + dc, r2 = r + 2 * dr, c2 = c + 2 * dc;
                        if (r1 < 0 || r1 > 7 || c1 < 0 || c1 > 7) {
                            continue;
                        }
                        if (this.board[r1][c1] == 0) {
                            steps.add(new int[] {r, c, r1, c1});
                        } else if (side(this.board[r1][c1]) == 3 - this.turn && r2 >= 0 && r2 <= 7 && c2 >= 0 && c2 <= 7 && this.board[r2][c2] == 0) {
                            jumps.add(new int[] {r, c, r2, c2});
                        }
                    }
                }
            }
        }
        return jumps.isEmpty() && this.chain < 0 ? steps : jumps;
    }

    @Override
    public void onCellTap(int row, int col) {
        if (!this.humanTurn()) {
            return;
        }
        for (int[] m : this.legalMoves()) {
            if (m[0] == this.selRow && m[1] == this.selCol && m[2] == row && m[3] == col) {
                this.move(m);
                return;
            }
        }
        for (int[] m : this.legalMoves()) {
            if (m[0] == row && m[1] == col) {
                this.selRow = row;
                this.selCol = col;
                return;
            }
        }
    }

    @Override
    public void computerMove() {
        ArrayList<int[]> moves = this.legalMoves();
        this.move(moves.get(this.random.nextInt(moves.size())));
    }

    public void move(int[] m) {
        int v = this.board[m[0]][m[1]];
        this.board[m[0]][m[1]] = 0;
        boolean capture = Math.abs(m[2] - m[0]) == 2;
        if (capture) {
            this.board[(m[0] + m[2]) / 2][(m[1] + m[3]) / 2] = 0;
        }
        boolean crowned = v <= 2 && (m[2] == 0 || m[2] == 7);
        this.board[m[2]][m[3]] = crowned ? v + 2 : v;
        this.quietMoves = capture || crowned ? 0 : this.quietMoves + 1;
        this.playSound(capture ? SoundEffect.WOOD_CAPTURE : SoundEffect.WOOD_MOVE);
        this.selRow = this.selCol = -1;
        this.chain = -1;
        if (capture && !crowned) {
            this.chain = m[2] * 8 + m[3];
            if (!this.legalMoves().isEmpty()) {
                this.selRow = m[2];
                this.selCol = m[3];
                this.passTurn(this.turn);
                return;
            }
            this.chain = -1;
        }
        this.turn = 3 - this.turn;
        if (this.legalMoves().isEmpty()) {
            this.finish(3 - this.turn, null);
        } else if (this.quietMoves >= 80) {
            this.finish(0, null);
        } else {
            this.passTurn(this.turn);
        }
    }

    @Override
    public void drawBoard(Canvas canvas) {
        for (int r = 0; r < 8; r++) {
            for (int c = 0; c < 8; c++) {
                this.fillPaint.setColor((r + c) % 2 == 1 ? 0xFF8B5A3C : 0xFFEBD3B0);
                if (r == this.selRow && c == this.selCol) {
                    this.fillPaint.setColor(0xFF6FBF5A);
                }
                canvas.drawRect(this.cellLeft(c), this.cellTop(r), this.cellLeft(c) + this.cellSize, this.cellTop(r) + this.cellSize, this.fillPaint);
                int v = this.board[r][c];
                if (v != 0) {
                    this.drawDisc(canvas, r, c, this.playerColor(side(v)), 1.0f);
                    if (v > 2) {
                        this.drawDisc(canvas, r, c, 0xFFFFC83D, 0.4f);
                    }
                }
            }
        }
    }
}
