package unnamed;

import android.graphics.Canvas;

import com.mh.xiaomilauncher.games.GameActivity;

import java.util.Arrays;

/**
 * Dots and boxes on 5 x 5 dots: a turn draws one free line between two neighbouring dots; the side
 * that closes a box owns it and draws again. When all 16 boxes are closed, more boxes win.
 * The board is a 9 x 9 grid: dots at even row and column, boxes at odd ones, lines between.
 */
public final class DotsBoxesGame extends DuelBoardGame {
    public static final int SIZE = 9;
    /** Lines: 0 free or the side that drew them; boxes: 0 open or their owner. Dots stay 0. */
    public final int[][] grid = new int[SIZE][SIZE];
    public final int[] boxes = new int[3];

    public DotsBoxesGame(GameActivity activity) {
        super(activity, "dotsboxes");
        this.reset();
    }

    @Override
    public int columns() {
        return SIZE;
    }

    @Override
    public int rows() {
        return SIZE;
    }

    @Override
    public void newRound() {
        for (int[] row : this.grid) {
            Arrays.fill(row, 0);
        }
        this.boxes[1] = this.boxes[2] = 0;
    }

    public static boolean isLine(int row, int col) {
        return (row + col) % 2 == 1;
    }

    @Override
    public void onCellTap(int row, int col) {
        if (this.humanTurn() && isLine(row, col) && this.grid[row][col] == 0) {
            this.draw(row, col);
        }
    }

    /** Counts the drawn sides of the box at (row, col). */
    public int sides(int row, int col) {
        return (this.grid[row - 1][col] != 0 ? 1 : 0) + (this.grid[row + 1][col] != 0 ? 1 : 0)
                + (this.grid[row][col - 1] != 0 ? 1 : 0) + (this.grid[row][col + 1] != 0 ? 1 : 0);
    }

    /** The most sides any box beside the free line (row, col) would have once it is drawn. */
    public int sidesAfter(int row, int col) {
        int most = 0;
        int[][] near = row % 2 == 0 ? new int[][] {{row - 1, col}, {row + 1, col}} : new int[][] {{row, col - 1}, {row, col + 1}};
        for (int[] b : near) {
            if (b[0] > 0 && b[0] < SIZE && b[1] > 0 && b[1] < SIZE) {
                most = Math.max(most, this.sides(b[0], b[1]) + 1);
            }
        }
        return most;
    }

    @Override
    public void computerMove() {
        int best = -1;
        int bestRank = -1;
        for (int i = 0; i < SIZE * SIZE; i++) {
            int r = i / SIZE, c = i % SIZE;
            if (isLine(r, c) && this.grid[r][c] == 0) {
                int after = this.sidesAfter(r, c);
                // Closing a box comes first, then lines that leave no box with three sides.
                int rank = (after == 4 ? 2 : (after < 3 ? 1 : 0)) * 100 + this.random.nextInt(100);
                if (rank > bestRank) {
                    bestRank = rank;
                    best = i;
                }
            }
        }
        this.draw(best / SIZE, best % SIZE);
    }

    public void draw(int row, int col) {
        this.grid[row][col] = this.turn;
        this.playSound(SoundEffect.PENCIL);
        boolean closed = false;
        int[][] near = row % 2 == 0 ? new int[][] {{row - 1, col}, {row + 1, col}} : new int[][] {{row, col - 1}, {row, col + 1}};
        for (int[] b : near) {
            if (b[0] > 0 && b[0] < SIZE && b[1] > 0 && b[1] < SIZE && this.sides(b[0], b[1]) == 4) {
                this.grid[b[0]][b[1]] = this.turn;
                this.boxes[this.turn]++;
                closed = true;
            }
        }
        if (this.boxes[1] + this.boxes[2] == 16) {
            this.finish(this.boxes[1] > this.boxes[2] ? 1 : (this.boxes[2] > this.boxes[1] ? 2 : 0), this.scoreLine(this.boxes[1], this.boxes[2]));
        } else {
            this.passTurn(closed ? this.turn : 3 - this.turn);
        }
    }

    @Override
    public String statusText() {
        return super.statusText() + "  " + this.scoreLine(this.boxes[1], this.boxes[2]);
    }

    @Override
    public void drawBoard(Canvas canvas) {
        int[] colors = {this.isNightMode() ? 0xFF4A4658 : 0xFFD6D0C4, 0xFF3D7BFF, 0xFFFF5A4E};
        float s = this.cellSize;
        for (int r = 0; r < SIZE; r++) {
            for (int c = 0; c < SIZE; c++) {
                float x = this.cellLeft(c), y = this.cellTop(r);
                int v = this.grid[r][c];
                if (r % 2 == 0 && c % 2 == 0) {
                    this.fillPaint.setColor(this.isNightMode() ? 0xFFEDEDED : 0xFF333333);
                    canvas.drawCircle(x + s / 2.0f, y + s / 2.0f, s * 0.22f, this.fillPaint);
                } else if (isLine(r, c)) {
                    this.fillPaint.setColor(colors[v]);
                    if (r % 2 == 0) {
                        canvas.drawRect(x - s / 2.0f, y + s * 0.42f, x + s * 1.5f, y + s * 0.58f, this.fillPaint);
                    } else {
                        canvas.drawRect(x + s * 0.42f, y - s / 2.0f, x + s * 0.58f, y + s * 1.5f, this.fillPaint);
                    }
                } else if (v != 0) {
                    this.fillPaint.setColor(colors[v] & 0x55FFFFFF);
                    canvas.drawRect(x - s / 2.0f, y - s / 2.0f, x + s * 1.5f, y + s * 1.5f, this.fillPaint);
                }
            }
        }
    }
}
