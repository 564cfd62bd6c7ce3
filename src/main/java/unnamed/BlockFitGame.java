/*
 * Runs the block-fit puzzle on an 8 by 8 board held as one row-major array of colours. resetBoard
 * seeds the random source, empties the board and deals three shape indexes into the tray.
 * drawScene and handleTouch each recompute the geometry with layoutBoard before painting or
 * hit-testing, so both agree on where cells and tray slots are. A tap in the tray picks a slot; a
 * later tap on the board tries fits, then place writes the cells, scores and clears full lines,
 * and the slot becomes -1. After each placement the tray is refilled once empty, and fitsAnywhere
 * decides whether the game ends.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.GameActivity;

import java.util.Arrays;
import java.util.Random;

/**
 * Block fit: three pieces wait under the grid. Tap a piece, then the grid cell for its top-left
 * corner; a piece that would overlap or stick out is refused. Each cell placed scores a point, and
 * every row or column filled clears and scores ten per cell. When all three are placed, three new
 * pieces come; when none of the waiting pieces fits anywhere, the game is over.
 */
public final class BlockFitGame extends GameView {
    /**
     * Board side in cells; the board array, the line scan and the pixel layout all divide by it.
     */
    public static final int N = 8;
    /** Each piece as rows of cells: '#' filled, '.' empty, rows split by '/'. */
    public static final String[] SHAPES = {"#", "##", "#/#", "###", "#/#/#", "####", "#/#/#/#", "#####", "#/#/#/#/#",
            "##/##", "###/###/###", "#./##", ".#/##", "##/#.", "##/.#", "#../#../###", "###/.#.", "##./.##"};
    public static final int[] COLORS = {0xFFE53935, 0xFF1E88E5, 0xFF43A047, 0xFFFB8C00, 0xFF8E24AA, 0xFF00ACC1};
    /**
     * Row-major: cell (row, col) is at row * N + col; 0 means empty, any other value is the ARGB
     * colour drawn there.
     */
    public final int[] board = new int[N * N];
    /**
     * Shape indexes into SHAPES for the three slots; a placed piece leaves -1, which drawing,
     * tapping and fitsAnywhere skip.
     */
    public final int[] tray = new int[3];
    public Random random;
    /**
     * Tray slot chosen for the next board tap, or -1 when none is.
     */
    public int selected;
    public int score;
    /**
     * Pixel geometry filled in by layoutBoard before every draw and every touch.
     */
    public float left, top, cell, trayTop, slotWidth;

    public BlockFitGame(GameActivity activity) {
        super(activity);
    }

    @Override
    public void resetBoard() {
        this.random = this.createSeededRandom(0);
        Arrays.fill(this.board, 0);
        this.score = 0;
        // deal also clears the selection, so a slot picked in the last round can't carry over.
        this.deal();
    }

    public void deal() {
        // Each slot is drawn on its own, so the same shape can come more than once in one deal.
        for (int k = 0; k < 3; k++) this.tray[k] = this.random.nextInt(SHAPES.length);
        this.selected = -1;
    }

    /** Whether shape s fits with its top-left corner on (row, col). */
    public boolean fits(int s, int row, int col) {
        // Only '#' cells are tested, so a piece's '.' cells may lie over blocks already down.
        // Example: "#./##" at row 7 needs row 8 for its second row, which is past N, so it doesn't
        // fit. Callers pass row and col of 0 or more, so only the far edges are checked.
        String[] rows = SHAPES[s].split("/");
        for (int r = 0; r < rows.length; r++) {
            for (int c = 0; c < rows[r].length(); c++) {
                if (rows[r].charAt(c) != '#') continue;
                if (row + r >= N || col + c >= N || this.board[(row + r) * N + col + c] != 0) return false;
            }
        }
        return true;
    }

    public boolean fitsAnywhere() {
        for (int s : this.tray) {
            // s >= 0 skips slots already placed; each of the 64 top-left corners is tried for
            // every waiting shape.
            for (int i = 0; s >= 0 && i < N * N; i++) {
                if (this.fits(s, i / N, i % N)) return true;
            }
        }
        return false;
    }

    public void place(int s, int row, int col) {
        String[] rows = SHAPES[s].split("/");
        // Colour follows the shape index, so a shape always shows in the same colour: shape 7
        // takes COLORS[1].
        int color = COLORS[s % COLORS.length];
        for (int r = 0; r < rows.length; r++) {
            for (int c = 0; c < rows[r].length(); c++) {
                if (rows[r].charAt(c) == '#') {
                    this.board[(row + r) * N + col + c] = color;
                    // One point per filled cell of the piece.
                    this.score++;
                }
            }
        }
        // All full lines are found against the board before anything is cleared, so a row and a
        // column that meet both count and their shared cell is cleared once.
        boolean[] clear = new boolean[N * N];
        int lines = 0;
        for (int k = 0; k < N; k++) {
            boolean fullRow = true, fullCol = true;
            for (int j = 0; j < N; j++) {
                fullRow &= this.board[k * N + j] != 0;
                fullCol &= this.board[j * N + k] != 0;
            }
            for (int j = 0; j < N; j++) {
                if (fullRow) clear[k * N + j] = true;
                if (fullCol) clear[j * N + k] = true;
            }
            // Rows and columns are counted apart: one full row plus one full column gives lines =
            // 2, worth 2 * 8 * 10 = 160 points.
            lines += (fullRow ? 1 : 0) + (fullCol ? 1 : 0);
        }
        for (int i = 0; i < N * N; i++) {
            if (clear[i]) this.board[i] = 0;
        }
        this.score += lines * N * 10;
        if (lines > 0) {
            this.playSound(SoundEffect.MATCH);
            this.effects.showText(this.getWidth() / 2.0f, this.top + this.cell * N / 2, "+" + lines * N * 10, 0xFFFFD54F);
        }
    }

    public void layoutBoard() {
        // Cell size is the smaller of the width less 24 dp and 70% of the height left after 96 dp,
        // divided by 8. Example at density 3 on 1080 x 2000: min(1008, 1198.4) / 8 = 126, so left
        // = 36, top = 192, trayTop = 1260 and each slot is 336 wide.
        this.cell = Math.min(this.getWidth() - this.dp(24.0f), (this.getHeight() - this.dp(96.0f)) * 0.7f) / N;
        this.left = (this.getWidth() - this.cell * N) / 2.0f;
        this.top = this.dp(64.0f);
        this.trayTop = this.top + this.cell * N + this.dp(20.0f);
        this.slotWidth = this.cell * N / 3;
    }

    @Override
    public void drawScene(Canvas canvas) {
        // Layout is redone every frame so a change of view size is picked up at once.
        this.layoutBoard();
        boolean night = this.isNightMode();
        canvas.drawColor(night ? 0xFF15192A : 0xFFEEF2FB);
        this.drawCenteredText(canvas, this.getFormattedString(new Object[] {this.score}, R.string.game_points),
                this.getWidth() / 2.0f, this.dp(32.0f), this.dp(18.0f), this.resolveColor(R.color.tg_text_primary));
        float pad = this.cell * 0.05f;
        for (int i = 0; i < N * N; i++) {
            float x = this.left + (i % N) * this.cell, y = this.top + (i / N) * this.cell;
            this.tmpRect.set(x + pad, y + pad, x + this.cell - pad, y + this.cell - pad);
            this.drawHelper.fillRoundRect(this.cell * 0.15f, this.board[i] != 0 ? this.board[i] : (night ? 0xFF2A3245 : 0xFFD5DAE6), canvas, this.tmpRect);
        }
        // The waiting pieces, drawn at half a cell per cell; the selected one is marked.
        float mini = this.cell * 0.5f;
        for (int k = 0; k < 3; k++) {
            float sx = this.left + k * this.slotWidth;
            if (k == this.selected) {
                // The highlight is five half-cells tall, the height of the tallest shapes.
                this.tmpRect.set(sx + pad, this.trayTop, sx + this.slotWidth - pad, this.trayTop + mini * 5 + pad);
                this.drawHelper.fillRoundRect(this.dp(10.0f), 0x332979FF, canvas, this.tmpRect);
            }
            if (this.tray[k] < 0) continue;
            String[] rows = SHAPES[this.tray[k]].split("/");
            // Every row of a shape has the same length, so the first row gives its width for
            // centring in the slot.
            float ox = sx + (this.slotWidth - rows[0].length() * mini) / 2;
            for (int r = 0; r < rows.length; r++) {
                for (int c = 0; c < rows[r].length(); c++) {
                    if (rows[r].charAt(c) != '#') continue;
                    this.tmpRect.set(ox + c * mini + 1, this.trayTop + pad + r * mini + 1, ox + (c + 1) * mini - 1, this.trayTop + pad + (r + 1) * mini - 1);
                    this.drawHelper.fillRoundRect(mini * 0.15f, COLORS[this.tray[k] % COLORS.length], canvas, this.tmpRect);
                }
            }
        }
    }

    @Override
    public void handleTouch(MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_UP || this.resultShown) {
            return;
        }
        // Recomputed here too, so hit-testing uses the same geometry as the last draw.
        this.layoutBoard();
        float x = event.getX(), y = event.getY();
        // Anything below trayTop and within the board's width is a tray tap; a tap on an empty
        // slot changes nothing but still never reaches the board.
        if (y >= this.trayTop && x >= this.left && x < this.left + this.cell * N) {
            int k = (int) ((x - this.left) / this.slotWidth);
            if (this.tray[k] >= 0) {
                this.selected = k;
                this.playSound(SoundEffect.TAP);
            }
            return;
        }
        // floor, not a cast, keeps taps just left of or above the board negative so they are
        // refused instead of landing on column or row 0.
        int col = (int) Math.floor((x - this.left) / this.cell);
        int row = (int) Math.floor((y - this.top) / this.cell);
        if (this.selected < 0 || col < 0 || col >= N || row < 0 || row >= N) {
            return;
        }
        if (!this.fits(this.tray[this.selected], row, col)) {
            this.playSound(SoundEffect.WRONG);
            return;
        }
        this.place(this.tray[this.selected], row, col);
        this.playSound(SoundEffect.BLOCK_PLACE);
        // The slot is emptied only after a successful place; a refused tap keeps the selection.
        this.tray[this.selected] = -1;
        this.selected = -1;
        // A new tray comes only when all three are placed, and before the game-over check so the
        // new pieces are the ones tested.
        if (this.tray[0] < 0 && this.tray[1] < 0 && this.tray[2] < 0) {
            this.deal();
        }
        this.commitScore(this.score);
        if (!this.fitsAnywhere()) {
            this.showResult(this.score, this.getFormattedString(new Object[0], R.string.game_over),
                    this.getFormattedString(new Object[] {this.score}, R.string.game_points), SoundEffect.LOSE);
        }
    }
}
