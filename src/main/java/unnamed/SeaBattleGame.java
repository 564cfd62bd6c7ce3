package unnamed;

import android.graphics.Canvas;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.GameActivity;

import java.util.Arrays;

/**
 * Sea battle: each side hides a fleet of five ships (4, 3, 3, 2 and 2 cells) on its own 8 x 8 sea,
 * and the sides take turns firing at a cell of the other sea. The side that sinks every ship cell
 * of the other fleet first wins. The upper sea is the other side's (tap to fire), the lower the
 * player's own, below a row of space.
 */
public final class SeaBattleGame extends DuelBoardGame {
    public static final int[] FLEET = {4, 3, 3, 2, 2};
    public static final int WATER = 0;
    public static final int SHIP = 1;
    public static final int MISS = 2;
    public static final int HIT = 3;
    /** seas[side][row][col]: the sea of side 1 (the player's) and of side 2. */
    public final int[][][] seas = new int[3][8][8];
    public final int[] hits = new int[3];

    public SeaBattleGame(GameActivity activity) {
        super(activity, "seabattle");
        this.reset();
    }

    @Override
    public int columns() {
        return 8;
    }

    @Override
    public int rows() {
        return 17;
    }

    @Override
    public void newRound() {
        for (int side = 1; side <= 2; side++) {
            for (int[] row : this.seas[side]) {
                Arrays.fill(row, WATER);
            }
            for (int len : FLEET) {
                while (true) {
                    boolean across = this.random.nextBoolean();
                    int r = this.random.nextInt(across ? 8 : 9 - len);
                    int c = this.random.nextInt(across ? 9 - len : 8);
                    boolean free = true;
                    for (int k = 0; k < len; k++) {
                        free &= this.seas[side][across ? r : r + k][across ? c + k : c] == WATER;
                    }
                    if (free) {
                        for (int k = 0; k < len; k++) {
                            this.seas[side][across ? r : r + k][across ? c + k : c] = SHIP;
                        }
                        break;
                    }
                }
            }
        }
        this.hits[1] = this.hits[2] = 0;
    }

    @Override
    public void onCellTap(int row, int col) {
        // Side 1 fires at the upper sea; on one phone the second player fires at the lower one.
        int target = this.turn == 1 ? 2 : 1;
        int seaRow = this.turn == 1 ? row : row - 9;
        if (this.humanTurn() && seaRow >= 0 && seaRow < 8 && this.seas[target][seaRow][col] <= SHIP) {
            this.fire(target, seaRow, col);
        }
    }

    @Override
    public void computerMove() {
        int cell;
        do {
            cell = this.random.nextInt(64);
        } while (this.seas[1][cell / 8][cell % 8] > SHIP);
        this.fire(1, cell / 8, cell % 8);
    }

    public void fire(int target, int row, int col) {
        boolean hit = this.seas[target][row][col] == SHIP;
        this.seas[target][row][col] = hit ? HIT : MISS;
        if (hit) {
            this.playSound(SoundEffect.METAL_CLUNK);
        }
        if (hit && ++this.hits[this.turn] == 14) {
            this.finish(this.turn, this.getFormattedString(new Object[0], R.string.gboard_fleet_sunk));
        } else {
            this.passTurn(3 - this.turn);
        }
    }

    @Override
    public void drawBoard(Canvas canvas) {
        for (int side = 2; side >= 1; side--) {
            int top = side == 2 ? 0 : 9;
            // The player's own ships show; the other fleet shows only where it was hit.
            boolean own = this.vsComputer && side == 1;
            for (int r = 0; r < 8; r++) {
                for (int c = 0; c < 8; c++) {
                    int v = this.seas[side][r][c];
                    this.fillPaint.setColor(v == SHIP && own ? 0xFF7A8490 : 0xFF3C8DD8);
                    float x = this.cellLeft(c), y = this.cellTop(top + r);
                    canvas.drawRect(x + 1, y + 1, x + this.cellSize - 1, y + this.cellSize - 1, this.fillPaint);
                    if (v == MISS) {
                        this.drawDisc(canvas, top + r, c, 0xFFFFFFFF, 0.25f);
                    } else if (v == HIT) {
                        this.drawDisc(canvas, top + r, c, 0xFFFF5A4E, 0.7f);
                    }
                }
            }
        }
    }
}
