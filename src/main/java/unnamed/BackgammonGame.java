package unnamed;

import android.graphics.Canvas;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.GameActivity;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Backgammon: each side races its fifteen checkers home and bears them off, moving by the two
 * dice (four moves on doubles). A checker may not land on a point held by two or more of the other
 * side; landing on a single one sends it to the bar, and a side with a checker on the bar must
 * enter it first. Bearing off starts once all of a side's checkers are home. The first side to
 * bear off all fifteen wins. Side 1 moves from point 24 down to 1, side 2 from 1 up to 24.
 * The 14 x 10 board: columns 0-5 and 7-12 are points (13-24 on top, 12-1 below), 6 the bar, 13 off.
 */
public final class BackgammonGame extends DuelBoardGame {
    /** points[1..24]: more than 0 side 1's checkers, less than 0 side 2's. */
    public final int[] points = new int[26];
    public final int[] bar = new int[3];
    public final int[] off = new int[3];
    /** The dice still to be used this turn. */
    public final ArrayList<Integer> dice = new ArrayList<>();
    /** The selected source point (25 or 0 for the bar), or -1. */
    public int selected = -1;

    public BackgammonGame(GameActivity activity) {
        super(activity, "backgammon");
        this.reset();
    }

    @Override
    public int columns() {
        return 14;
    }

    @Override
    public int rows() {
        return 10;
    }

    @Override
    public void newRound() {
        Arrays.fill(this.points, 0);
        this.points[24] = 2;
        this.points[13] = 5;
        this.points[8] = 3;
        this.points[6] = 5;
        this.points[1] = -2;
        this.points[12] = -5;
        this.points[17] = -3;
        this.points[19] = -5;
        this.bar[1] = this.bar[2] = this.off[1] = this.off[2] = 0;
        this.selected = -1;
        this.roll();
    }

    /** Checkers of side on point p. */
    public int count(int p, int side) {
        return side == 1 ? Math.max(0, this.points[p]) : Math.max(0, -this.points[p]);
    }

    /** Where a checker of the side to move from src lands with die d: 1..24, or 0 / 25 when borne off; -1 when illegal. */
    public int target(int src, int d) {
        int s = this.turn;
        int barPoint = s == 1 ? 25 : 0;
        boolean fromBar = src == barPoint;
        if (this.bar[s] > 0 ? !fromBar : (fromBar || src < 1 || src > 24 || this.count(src, s) == 0)) {
            return -1;
        }
        int to = s == 1 ? src - d : src + d;
        if (to >= 1 && to <= 24) {
            return this.count(to, 3 - s) >= 2 ? -1 : to;
        }
        // Bearing off: every checker home, and no checker further back when the die is larger than needed.
        for (int p = 1; p <= 24; p++) {
            boolean home = s == 1 ? p <= 6 : p >= 19;
            boolean further = s == 1 ? p > src : p < src;
            if (this.count(p, s) > 0 && (!home || (to != 25 - barPoint && further))) {
                return -1;
            }
        }
        return this.bar[s] > 0 ? -1 : 25 - barPoint;
    }

    public boolean canMove() {
        for (int d : this.dice) {
            for (int src = 0; src <= 25; src++) {
                if (this.target(src, d) >= 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Rolls the dice of the side to move; a side that cannot move hands the turn over. */
    public void roll() {
        this.dice.clear();
        int a = 1 + this.random.nextInt(6), b = 1 + this.random.nextInt(6);
        for (int i = a == b ? 4 : 2, k = 0; k < i; k++) {
            this.dice.add(k % 2 == 0 ? a : b);
        }
        this.playSound(SoundEffect.DICE_ROLL);
        if (!this.canMove()) {
            this.dice.clear();
        }
    }

    /** The point of the cell: 1..24, the bar of the side to move, or 0 / 25 for bearing off; -1 for none. */
    public int pointAt(int row, int col) {
        if (col == 6) {
            return this.turn == 1 ? 25 : 0;
        }
        if (col == 13) {
            return this.turn == 1 ? 0 : 25;
        }
        int k = col < 6 ? col : col - 1;
        return row < 5 ? 13 + k : 12 - k;
    }

    @Override
    public void onCellTap(int row, int col) {
        if (!this.humanTurn()) {
            return;
        }
        int p = this.pointAt(row, col);
        if (this.selected >= 0) {
            for (int i = 0; i < this.dice.size(); i++) {
                if (this.target(this.selected, this.dice.get(i)) == p) {
                    this.move(this.selected, i);
                    return;
                }
            }
        }
        this.selected = -1;
        for (int d : this.dice) {
            if (this.target(p, d) >= 0) {
                this.selected = p;
            }
        }
    }

    @Override
    public void computerMove() {
        ArrayList<int[]> moves = new ArrayList<>();
        for (int i = 0; i < this.dice.size(); i++) {
            for (int src = 0; src <= 25; src++) {
                if (this.target(src, this.dice.get(i)) >= 0) {
                    moves.add(new int[] {src, i});
                }
            }
        }
        int[] m = moves.get(this.random.nextInt(moves.size()));
        this.move(m[0], m[1]);
    }

    /** Moves a checker of the side to move from src by the die at index. */
    public void move(int src, int index) {
        int s = this.turn;
        int sign = s == 1 ? 1 : -1;
        int to = this.target(src, this.dice.remove(index));
        if (src == 0 || src == 25) {
            this.bar[s]--;
        } else {
            this.points[src] -= sign;
        }
        SoundEffect sound = SoundEffect.TOKEN;
        if (to == 0 || to == 25) {
            this.off[s]++;
        } else {
            if (this.count(to, 3 - s) == 1) {
                this.points[to] = 0;
                this.bar[3 - s]++;
                sound = SoundEffect.WOOD_CAPTURE;
            }
            this.points[to] += sign;
        }
        this.playSound(sound);
        this.selected = -1;
        if (this.off[s] == 15) {
            this.finish(s, this.scoreLine(this.off[1], this.off[2]));
            return;
        }
        if (this.dice.isEmpty() || !this.canMove()) {
            // The turn passes; the next side's dice are rolled at once, and a side that cannot move passes again.
            int next = s;
            do {
                next = 3 - next;
                this.turn = next;
                this.roll();
            } while (this.dice.isEmpty());
            this.passTurn(next);
        } else {
            this.passTurn(s);
        }
    }

    @Override
    public String statusText() {
        StringBuilder text = new StringBuilder();
        for (int d : this.dice) {
            text.append(d).append(' ');
        }
        return super.statusText() + "  " + this.getFormattedString(new Object[] {text.toString().trim()}, R.string.gboard_dice);
    }

    @Override
    public void drawBoard(Canvas canvas) {
        this.fillPaint.setColor(0xFF3B6E4F);
        canvas.drawRect(this.boardRect, this.fillPaint);
        float s = this.cellSize;
        for (int col = 0; col < 14; col++) {
            for (int half = 0; half < 2; half++) {
                float x = this.cellLeft(col);
                float top = this.cellTop(half * 5);
                int p = this.pointAt(half * 5, col);
                if (col == 6 || col == 13) {
                    this.fillPaint.setColor(0xFF5A3A22);
                    canvas.drawRect(x, top, x + s, top + 5 * s, this.fillPaint);
                    int side = half == 0 ? 2 : 1;
                    int n = col == 6 ? this.bar[side] : this.off[side];
                    this.drawStack(canvas, col, half, n, side);
                    continue;
                }
                this.fillPaint.setColor(p == this.selected ? 0xFF6FBF5A : (col % 2 == 0 ? 0xFFE9D8B4 : 0xFFB8553A));
                canvas.drawRect(x + s * 0.1f, top, x + s * 0.9f, top + 5 * s, this.fillPaint);
                int side = this.points[p] > 0 ? 1 : 2;
                this.drawStack(canvas, col, half, Math.abs(this.points[p]), side);
            }
        }
    }

    /** Draws n checkers of side stacked from the edge of the half; more than five show their count. */
    public void drawStack(Canvas canvas, int col, int half, int n, int side) {
        for (int k = 0; k < Math.min(n, 5); k++) {
            this.drawDisc(canvas, half == 0 ? k : 9 - k, col, this.playerColor(side), 1.0f);
        }
        if (n > 5) {
            this.drawCenteredText(canvas, String.valueOf(n), this.cellLeft(col) + this.cellSize / 2.0f,
                    this.cellTop(half == 0 ? 4 : 5) + this.cellSize / 2.0f, this.cellSize * 0.45f, 0xFFFF5A4E);
        }
    }
}
