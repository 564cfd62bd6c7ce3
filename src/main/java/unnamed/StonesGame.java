package unnamed;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.GameActivity;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Stones (go on a 7 x 7 board): the sides place a stone in turn or pass. A group of stones left
 * without a free neighbouring point is taken off; a move that leaves its own group so, or that
 * repeats the position before the other side's last move (ko), is refused. Two passes in a row end
 * the game: stones plus the empty areas only one side surrounds are its points, and more points win.
 * The row under the board is the pass button.
 */
public final class StonesGame extends DuelBoardGame {
    public static final int SIZE = 7;
    /** row * SIZE + col: 0 empty, 1 or 2 the side's stone. */
    public int[] board = new int[SIZE * SIZE];
    /** The position before the last move, for the ko rule. */
    public int[] previous = new int[SIZE * SIZE];
    public int passes;
    public final RectF passRect = new RectF();

    public StonesGame(GameActivity activity) {
        super(activity, "stones");
        this.reset();
    }

    @Override
    public int columns() {
        return SIZE;
    }

    @Override
    public int rows() {
        return SIZE + 1;
    }

    @Override
    public void newRound() {
        this.board = new int[SIZE * SIZE];
        this.previous = new int[SIZE * SIZE];
        this.passes = 0;
    }

    public static int[] neighbours(int p) {
        int[] all = {p % SIZE > 0 ? p - 1 : -1, p % SIZE < SIZE - 1 ? p + 1 : -1, p - SIZE, p + SIZE};
        return Arrays.stream(all).filter(n -> n >= 0 && n < SIZE * SIZE).toArray();
    }

    /** Collects the group of the stone at p (or the empty area) into group; returns whether it touches a free point. */
    public static boolean group(int[] b, int p, boolean[] group) {
        boolean free = false;
        ArrayList<Integer> todo = new ArrayList<>();
        todo.add(p);
        group[p] = true;
        while (!todo.isEmpty()) {
            int q = todo.remove(todo.size() - 1);
            for (int n : neighbours(q)) {
                if (b[n] == 0 && b[p] != 0) {
                    free = true;
                } else if (b[n] == b[p] && !group[n]) {
                    group[n] = true;
                    todo.add(n);
                }
            }
        }
        return free;
    }

    /** The position after side plays at p, or null when the move is not allowed. */
    public int[] after(int p, int side) {
        if (this.board[p] != 0) {
            return null;
        }
        int[] b = this.board.clone();
        b[p] = side;
        for (int n : neighbours(p)) {
            boolean[] g = new boolean[b.length];
            if (b[n] == 3 - side && !group(b, n, g)) {
                for (int i = 0; i < b.length; i++) {
                    b[i] = g[i] ? 0 : b[i];
                }
            }
        }
        if (!group(b, p, new boolean[b.length]) || Arrays.equals(b, this.previous)) {
            return null;
        }
        return b;
    }

    @Override
    public void onCellTap(int row, int col) {
        if (!this.humanTurn()) {
            return;
        }
        if (row == SIZE) {
            this.pass();
        } else if (this.after(row * SIZE + col, this.turn) != null) {
            this.play(row * SIZE + col);
        }
    }

    @Override
    public void computerMove() {
        ArrayList<Integer> moves = new ArrayList<>();
        for (int p = 0; p < this.board.length; p++) {
            boolean ownEye = true;
            for (int n : neighbours(p)) {
                ownEye &= this.board[n] == 2;
            }
            if (!ownEye && this.after(p, 2) != null) {
                moves.add(p);
            }
        }
        if (moves.isEmpty()) {
            this.pass();
        } else {
            this.play(moves.get(this.random.nextInt(moves.size())));
        }
    }

    public void play(int p) {
        this.previous = this.board;
        this.board = this.after(p, this.turn);
        this.passes = 0;
        this.playSound(SoundEffect.TOKEN);
        this.passTurn(3 - this.turn);
    }

    public void pass() {
        if (++this.passes < 2) {
            this.passTurn(3 - this.turn);
            return;
        }
        int[] points = new int[3];
        boolean[] seen = new boolean[this.board.length];
        for (int p = 0; p < this.board.length; p++) {
            if (this.board[p] != 0) {
                points[this.board[p]]++;
            } else if (!seen[p]) {
                boolean[] area = new boolean[this.board.length];
                group(this.board, p, area);
                int size = 0, owner = 0;
                for (int i = 0; i < area.length; i++) {
                    if (area[i]) {
                        seen[i] = true;
                        size++;
                        for (int n : neighbours(i)) {
                            owner |= this.board[n];
                        }
                    }
                }
                // owner is 1 or 2 only when one side alone borders the area.
                if (owner == 1 || owner == 2) {
                    points[owner] += size;
                }
            }
        }
        this.finish(points[1] > points[2] ? 1 : (points[2] > points[1] ? 2 : 0), this.scoreLine(points[1], points[2]));
    }

    @Override
    public void drawBoard(Canvas canvas) {
        float half = this.cellSize / 2.0f;
        this.fillPaint.setColor(0xFFE3B66B);
        canvas.drawRect(this.boardRect.left, this.boardRect.top, this.boardRect.right, this.cellTop(SIZE), this.fillPaint);
        this.strokePaint.setColor(0xFF6B4A1E);
        this.strokePaint.setStrokeWidth(this.dp(1.5f));
        for (int i = 0; i < SIZE; i++) {
            canvas.drawLine(this.cellLeft(0) + half, this.cellTop(i) + half, this.cellLeft(SIZE - 1) + half, this.cellTop(i) + half, this.strokePaint);
            canvas.drawLine(this.cellLeft(i) + half, this.cellTop(0) + half, this.cellLeft(i) + half, this.cellTop(SIZE - 1) + half, this.strokePaint);
        }
        for (int p = 0; p < this.board.length; p++) {
            if (this.board[p] != 0) {
                this.drawDisc(canvas, p / SIZE, p % SIZE, this.board[p] == 1 ? 0xFF1E1E1E : 0xFFF7F7F7, 1.1f);
            }
        }
        this.passRect.set(this.cellLeft(1), this.cellTop(SIZE) + this.cellSize * 0.15f, this.cellLeft(SIZE - 1), this.boardRect.bottom - this.cellSize * 0.05f);
        this.fillPaint.setColor(0xFF3D7BFF);
        canvas.drawRoundRect(this.passRect, half, half, this.fillPaint);
        this.drawCenteredText(canvas, this.getFormattedString(new Object[0], R.string.gboard_pass), this.passRect.centerX(),
                this.passRect.centerY(), this.cellSize * 0.4f, 0xFFFFFFFF);
    }
}
