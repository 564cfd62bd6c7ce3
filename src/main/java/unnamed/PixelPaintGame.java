/*
 * Paints a number picture chosen by the stored level, which always yields the same picture for the
 * same level. The palette swatches sit under the grid. A touch either paints a cell of the chosen
 * colour's number or, on a press, picks a swatch. The last painted cell saves the next level and
 * posts a DeferredAction carrying targetId and the level.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.GameActivity;

import java.util.Random;

/**
 * Colour by number: pick a colour from the palette and paint (tap or drag) the cells showing its
 * number; a cell of another number is refused. The picture done, the next of the 41 pictures comes.
 */
public final class PixelPaintGame extends CellPuzzleView {
    public static final int N = 10, PICTURES = 41;
    public static final int[] PALETTE = {0xFFE53935, 0xFFFFC107, 0xFF43A047, 0xFF1E88E5, 0xFF8E24AA};
    public final SharedPreferences prefs;
    public int level;
    public int colours;
    public int[] target = new int[0];
    public boolean[] painted = new boolean[0];
    public int colour;
    /** Changes with every picture, so a late result of an old picture is dropped. */
    public int targetId;
    public final RectF swatch = new RectF();

    public PixelPaintGame(GameActivity activity) {
        super(activity);
        rows = cols = N;
        prefs = activity.getSharedPreferences("game_pixelpaint", Context.MODE_PRIVATE);
    }

    @Override
    public boolean isLowerBetter() {
        return false;
    }

    @Override
    public float roomBelow() {
        return 1.6f;
    }

    @Override
    public void newPuzzle() {
        targetId++;
        level = prefs.getInt("level", 1);
        // The level sets the number of colours: level 1 gives 4, level 2 gives 5 and level 3 gives
        // 3, never more than the five in PALETTE.
        colours = 3 + level % 3;
        // Each picture number always draws the same picture: a mirrored pattern of patches.
        Random rnd = new Random(level * 7919L + 17L);
        target = new int[N * N];
        for (int r = 0; r < N; r++) {
            // Only the left half is drawn; each value is also written to the mirrored cell N - 1 -
            // c.
            for (int c = 0; c < N / 2; c++) {
                int v = rnd.nextInt(colours);
                // With a 50% chance a cell copies its left neighbour. Failing that, it copies the
                // cell above with another 50% chance. Otherwise it keeps its random colour.
                if (c > 0 && rnd.nextInt(10) < 5) v = target[r * N + c - 1];
                else if (r > 0 && rnd.nextInt(10) < 5) v = target[(r - 1) * N + c];
                target[r * N + c] = target[r * N + N - 1 - c] = v;
            }
        }
        painted = new boolean[N * N];
        colour = 0;
    }

    public RectF swatchRect(int k) {
        // A swatch is at most 1.4 cells wide and shrinks so that all colours fit the grid's width.
        // The row starts 0.3 cells below the grid.
        float w = Math.min(cell * 1.4f, cols * cell / colours), y = top + rows * cell + cell * 0.3f;
        // The swatch row is centred under the grid.
        float x = left + (cols * cell - w * colours) / 2f + k * w;
        swatch.set(x + dp(3f), y, x + w - dp(3f), y + cell * 1.2f);
        return swatch;
    }

    @Override
    public void handleTouch(MotionEvent event) {
        // Lays the cells out first so that cellAt and swatchRect use the current sizes.
        layoutCells();
        int action = event.getActionMasked();
        // Presses and drags paint; lifts and every touch after the picture is done are ignored.
        if (solved || (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE)) return;
        float x = event.getX(), y = event.getY();
        int i = cellAt(x, y);
        if (i >= 0) {
            // Only a press counts as a tap, so dragging across cells of another number refuses
            // nothing.
            paint(i, action == MotionEvent.ACTION_DOWN);
            return;
        }
        for (int k = 0; k < colours; k++) {
            // Colours change only on a press inside a swatch, never by dragging onto one.
            if (action == MotionEvent.ACTION_DOWN && swatchRect(k).contains(x, y)) {
                colour = k;
                playSound(SoundEffect.TAP);
            }
        }
    }

    /**
     * Left empty: handleTouch does all the touch work itself.
     */
    @Override
    public void tapped(int index, float x, float y) {
    }

    /** Paints cell i if it shows the chosen colour's number; a tap (not a drag) on another is refused. */
    public void paint(int i, boolean tap) {
        // A painted cell is skipped, so dragging over it again counts no extra move.
        if (painted[i]) return;
        if (target[i] != colour) {
            if (tap) refuse();
            return;
        }
        painted[i] = true;
        moved(SoundEffect.TAP);
        // Any unpainted cell left ends the method here.
        for (boolean p : painted) if (!p) return;
        solved = true;
        effects.burst(left + cols * cell / 2f, top + rows * cell / 2f, 220f, PALETTE[colour], 24);
        // The stored level wraps around after the last picture: 41 gives 1, and 5 gives 6.
        prefs.edit().putInt("level", level % PICTURES + 1).apply();
        postDelayed(new DeferredAction(this, targetId, level, (byte) 19), 600L);
    }

    @Override
    public void drawBoard(Canvas canvas) {
        int ink = inkColor();
        for (int i = 0; i < target.length; i++) {
            RectF r = cellRect(i, 0f);
            fillPaint.setColor(painted[i] ? PALETTE[target[i]] : cellColor());
            canvas.drawRect(r, fillPaint);
            // Numbers are shown from 1, and cells of the chosen colour are drawn in the accent
            // colour.
            if (!painted[i]) drawCenteredText(canvas, String.valueOf(target[i] + 1), r.centerX(), r.centerY(), cell * 0.45f,
                    target[i] == colour ? resolveColor(R.color.tg_accent) : ink);
        }
        drawGridLines(canvas, 0x33000000);
        for (int k = 0; k < colours; k++) {
            RectF s = swatchRect(k);
            // The chosen swatch gets a ring in the ink colour, 4 dp wider on each side.
            if (k == colour) {
                tmpRect.set(s.left - dp(4f), s.top - dp(4f), s.right + dp(4f), s.bottom + dp(4f));
                drawHelper.fillRoundRect(dp(11f), ink, canvas, tmpRect);
            }
            drawHelper.fillRoundRect(dp(8f), PALETTE[k], canvas, s, true);
            drawCenteredText(canvas, String.valueOf(k + 1), s.centerX(), s.centerY(), cell * 0.5f, 0xFFFFFFFF);
        }
    }
}
