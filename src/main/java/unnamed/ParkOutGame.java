package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.GameActivity;

import java.util.ArrayList;

/**
 * Park Out: cars stand in a SIZE x SIZE car park, each able to slide only along its own length.
 * Drag a car to slide it; it stops at the first car or wall in its way, and a car that cannot move
 * is refused. Sliding the red car out through the gap in the right wall of its row wins; the score
 * is the number of moves, fewer being better.
 */
public final class ParkOutGame extends CellPuzzleView {
    public static final int SIZE = 6;
    /** The puzzles, row by row; 'X' is the red car, which always stands in row 2. */
    public static final String[] PUZZLES = {
            "AA...OP..Q.OPXXQ.OP..Q..B...CCB.RRR.",
            "DD.....HHH.EXXBA.E..BACGFFI.CG..I.C.",
            ".HCC...HFA..XXFA....F.BBGGG..D.EEE.D",
            "BBB......F..XX.F.C..AF.CE.ADDCE.A...",
    };
    public static final int[] COLOURS = {0xFF3E8EF7, 0xFF3ACB5E, 0xFFF2C200, 0xFFA05CF2, 0xFFF28C28, 0xFF2BB5B0};
    /** Each car as {row, col, length, horizontal ? 1 : 0}; car 0 is the red car. */
    public final ArrayList<int[]> cars = new ArrayList<>();
    public int dragCar = -1;
    public float downX;
    public float downY;

    public ParkOutGame(GameActivity activity) {
        super(activity);
        this.rows = this.cols = SIZE;
        this.keepsState = false;
        this.underHeader(40.0f, 120.0f, 90.0f);
    }

    @Override
    public void newPuzzle() {
        String puzzle = PUZZLES[this.createSeededRandom(0).nextInt(PUZZLES.length)];
        this.cars.clear();
        this.cars.add(null);
        StringBuilder seen = new StringBuilder();
        for (int i = 0; i < puzzle.length(); i++) {
            char ch = puzzle.charAt(i);
            if (ch == '.' || seen.indexOf(String.valueOf(ch)) >= 0) {
                continue;
            }
            seen.append(ch);
            int horizontal = i % SIZE + 1 < SIZE && puzzle.charAt(i + 1) == ch ? 1 : 0;
            int length = 0;
            for (int k = 0; k < puzzle.length(); k++) {
                length += puzzle.charAt(k) == ch ? 1 : 0;
            }
            int[] car = {i / SIZE, i % SIZE, length, horizontal};
            if (ch == 'X') {
                this.cars.set(0, car);
            } else {
                this.cars.add(car);
            }
        }
        this.dragCar = -1;
    }

    /** The car covering the cell, or -1. */
    public int carAt(int row, int col) {
        for (int i = 0; i < this.cars.size(); i++) {
            int[] car = this.cars.get(i);
            int dr = row - car[0];
            int dc = col - car[1];
            if (car[3] == 1 ? dr == 0 && dc >= 0 && dc < car[2] : dc == 0 && dr >= 0 && dr < car[2]) {
                return i;
            }
        }
        return -1;
    }

    /** Slides the car up to |steps| cells; returns how far it went. */
    public int slide(int index, int steps) {
        int[] car = this.cars.get(index);
        int dir = Integer.signum(steps);
        int done = 0;
        while (done < Math.abs(steps)) {
            int lead = dir > 0 ? car[car[3] == 1 ? 1 : 0] + car[2] : car[car[3] == 1 ? 1 : 0] - 1;
            int row = car[3] == 1 ? car[0] : lead;
            int col = car[3] == 1 ? lead : car[1];
            if (lead < 0 || lead >= SIZE || this.carAt(row, col) >= 0) {
                break;
            }
            car[car[3] == 1 ? 1 : 0] += dir;
            done++;
        }
        return done;
    }

    @Override
    public void drawScene(Canvas canvas) {
        this.layoutCells();
        boolean night = this.isNightMode();
        canvas.drawColor(night ? 0xFF15192A : 0xFFEEF2FB);
        int text = this.resolveColor(R.color.tg_text_primary);
        this.drawCenteredText(canvas, this.getFormattedString(new Object[] {this.moves}, R.string.game_moves), this.getWidth() / 2.0f, this.dp(40.0f), this.dp(16.0f), text);
        Paint p = this.fillPaint;
        p.setStyle(Paint.Style.FILL);
        p.setColor(night ? 0xFF262C44 : 0xFFD5DAE6);
        this.tmpRect.set(this.left, this.top, this.left + this.cell * SIZE, this.top + this.cell * SIZE);
        canvas.drawRect(this.tmpRect, p);
        // The exit gap in the right wall of the red car's row.
        p.setColor(0xFFE5484D);
        canvas.drawRect(this.tmpRect.right, this.top + 2 * this.cell, this.tmpRect.right + this.dp(6.0f), this.top + 3 * this.cell, p);
        for (int i = 0; i < this.cars.size(); i++) {
            int[] car = this.cars.get(i);
            float x = this.left + car[1] * this.cell;
            float y = this.top + car[0] * this.cell;
            float inset = this.cell * 0.08f;
            this.tmpRect.set(x + inset, y + inset, x + this.cell * (car[3] == 1 ? car[2] : 1) - inset, y + this.cell * (car[3] == 1 ? 1 : car[2]) - inset);
            p.setColor(i == 0 ? 0xFFE5484D : COLOURS[i % COLOURS.length]);
            canvas.drawRoundRect(this.tmpRect, inset * 2.0f, inset * 2.0f, p);
        }
    }

    @Override
    public void handleTouch(MotionEvent event) {
        super.handleTouch(event);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            this.downX = event.getX();
            this.downY = event.getY();
            int i = this.cellAt(this.downX, this.downY);
            this.dragCar = i < 0 ? -1 : this.carAt(i / SIZE, i % SIZE);
        }
    }

    /** The end of a drag: the car held slides the whole cells dragged. */
    @Override
    public void tapped(int cell, float x, float y) {
        if (this.dragCar < 0) {
            return;
        }
        int index = this.dragCar;
        this.dragCar = -1;
        int[] car = this.cars.get(index);
        int steps = Math.round((car[3] == 1 ? x - this.downX : y - this.downY) / this.cell);
        if (steps == 0) {
            return;
        }
        if (this.slide(index, steps) == 0) {
            this.playSound(SoundEffect.WRONG);
            return;
        }
        this.moved(SoundEffect.TILE_SLIDE);
        if (index == 0 && car[1] + car[2] == SIZE) {
            this.won(this.moves, R.string.game_moves);
        }
    }
}
