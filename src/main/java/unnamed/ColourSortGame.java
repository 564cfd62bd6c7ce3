/*
 * Runs a tube-sorting puzzle over a list of tubes, each a list of indices into PALETTE whose last
 * element is the top ball. resetBoard gets a seeded Random and starts level 0. nextLevel deals and
 * scrambles the tubes, handleTouch runs the two-tap select-and-move cycle through canMove, and
 * sorted decides after each move whether the level is done. Drawing and touch share the geometry
 * from onSizeChanged through tubeX and slotY.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.GameActivity;

import java.util.ArrayList;
import java.util.Random;

/**
 * Colour Sort: balls of several colours lie mixed in the tubes, with two tubes empty. Tap a tube to
 * pick its top ball, then another tube to drop it there: only onto a ball of the same colour or into
 * an empty tube, and never into a full one. Each tube holding one colour only clears the level; later
 * levels hold more colours. The score is the number of levels cleared; clearing the last one wins.
 */
public final class ColourSortGame extends GameView {
    public static final int LEVELS = 5;
    public static final int CAPACITY = 4;
    public static final int[] PALETTE = {0xFFE5484D, 0xFF3E8EF7, 0xFF3ACB5E, 0xFFF2C200, 0xFFA05CF2};
    public final ArrayList<ArrayList<Integer>> tubes = new ArrayList<>();
    public Random random;
    public int level;
    public int colours;
    /**
     * Index of the tube whose top ball is lifted, or -1 for none.
     */
    public int selected = -1;
    public int moves;
    public float tubeWidth;
    public float tubeTop;
    public float ballSize;

    public ColourSortGame(GameActivity activity) {
        super(activity);
    }

    @Override
    public void resetBoard() {
        this.random = this.createSeededRandom(0);
        this.level = 0;
        this.nextLevel();
    }

    public void nextLevel() {
        Random random = this.random;
        // Levels 0 and 1 use 3 colours, levels 2 and 3 use 4, and level 4 uses 5, which is all of
        // PALETTE; there are colours + 2 tubes.
        this.colours = 3 + this.level / 2;
        this.tubes.clear();
        for (int t = 0; t < this.colours + 2; t++) {
            ArrayList<Integer> tube = new ArrayList<>();
            // The first colours tubes each get CAPACITY balls of their own index; for the two
            // spare tubes this loop never runs.
            for (int i = 0; t < this.colours && i < CAPACITY; i++) {
                tube.add(t);
            }
            this.tubes.add(tube);
        }
        // Scramble by legal moves played backwards, so the deal can always be sorted again.
        for (int step = 0; step < 300 || this.sorted(); step++) {
            int from = random.nextInt(this.tubes.size());
            int to = random.nextInt(this.tubes.size());
            ArrayList<Integer> a = this.tubes.get(from);
            int n = a.size();
            // A ball may leave only if the ball under it has its colour or it is alone, so each
            // step undoes a legal forward move. Skipped draws still count, so 300 is attempts, not
            // moves, and the loop goes on while the tubes are still sorted.
            if (from == to || n == 0 || this.tubes.get(to).size() >= CAPACITY || (n > 1 && !a.get(n - 2).equals(a.get(n - 1)))) {
                continue;
            }
            this.tubes.get(to).add(a.remove(n - 1));
        }
        this.selected = -1;
        this.moves = 0;
    }

    public boolean canMove(int from, int to) {
        ArrayList<Integer> a = this.tubes.get(from);
        ArrayList<Integer> b = this.tubes.get(to);
        // The forward rule: the source is not empty, the target is not full, and the target is
        // empty or topped with the same colour.
        return from != to && !a.isEmpty() && b.size() < CAPACITY && (b.isEmpty() || b.get(b.size() - 1).equals(a.get(a.size() - 1)));
    }

    public boolean sorted() {
        for (ArrayList<Integer> tube : this.tubes) {
            // A tube passes when it is empty, or full with every ball equal to its bottom one; a
            // partly filled uniform tube fails.
            if (!tube.isEmpty() && tube.size() != CAPACITY) {
                return false;
            }
            for (Integer ball : tube) {
                if (!ball.equals(tube.get(0))) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Sized for the largest deal, 5 colours plus 2 spares, so w / 7, which keeps the tube
        // width fixed across levels.
        this.tubeWidth = (float) w / (PALETTE.length + 2);
        this.ballSize = Math.min(this.tubeWidth * 0.8f, (h - this.dp(160.0f)) / (CAPACITY + 1));
        this.tubeTop = this.dp(100.0f);
    }

    /** The centre of tube t; the row of tubes stands centred. */
    public float tubeX(int t) {
        // Example: w 700 gives tubeWidth 100; with 5 tubes the row starts at 100, so tube 0
        // centres at 150.
        return (this.getWidth() - this.tubes.size() * this.tubeWidth) / 2.0f + (t + 0.5f) * this.tubeWidth;
    }

    /** The centre of the tube's slot i, counted from the bottom. */
    public float slotY(int i) {
        return this.tubeTop + (CAPACITY - i - 0.5f) * this.ballSize;
    }

    @Override
    public void drawScene(Canvas canvas) {
        boolean night = this.isNightMode();
        canvas.drawColor(night ? 0xFF15192A : 0xFFEEF2FB);
        int text = this.resolveColor(R.color.tg_text_primary);
        this.drawCenteredText(canvas, this.getFormattedString(new Object[] {this.level + 1}, R.string.g_colour_sort_level) + "   "
                + this.getFormattedString(new Object[] {this.moves}, R.string.game_moves), this.getWidth() / 2.0f, this.dp(40.0f), this.dp(16.0f), text);
        Paint p = this.fillPaint;
        for (int t = 0; t < this.tubes.size(); t++) {
            float cx = this.tubeX(t);
            p.setStyle(Paint.Style.STROKE);
            p.setStrokeWidth(this.dp(3.0f));
            p.setColor(t == this.selected ? 0xFFF2C200 : text);
            this.tmpRect.set(cx - this.ballSize / 2.0f - this.dp(4.0f), this.tubeTop - this.dp(4.0f), cx + this.ballSize / 2.0f + this.dp(4.0f), this.slotY(0) + this.ballSize / 2.0f + this.dp(4.0f));
            canvas.drawRoundRect(this.tmpRect, this.ballSize / 2.0f, this.ballSize / 2.0f, p);
            p.setStyle(Paint.Style.FILL);
            ArrayList<Integer> tube = this.tubes.get(t);
            for (int i = 0; i < tube.size(); i++) {
                p.setColor(PALETTE[tube.get(i)]);
                canvas.drawCircle(cx, this.slotY(i) - (t == this.selected && i == tube.size() - 1 ? this.dp(12.0f) : 0.0f), this.ballSize * 0.42f, p);
            }
        }
    }

    @Override
    public void handleTouch(MotionEvent event) {
        // tubeWidth stays 0 until onSizeChanged runs, and the tube index below divides by it.
        if (event.getActionMasked() != MotionEvent.ACTION_UP || this.resultShown || this.tubeWidth <= 0.0f) {
            return;
        }
        // Picks the nearest tube: with tubeX(0) 150 and width 100, x 120 gives 0.2, tube 0, while
        // x 95 gives -0.05. floor turns that into -1, which is ignored; a plain cast would give 0.
        int t = (int) Math.floor((event.getX() - this.tubeX(0)) / this.tubeWidth + 0.5f);
        if (t < 0 || t >= this.tubes.size()) {
            return;
        }
        if (this.selected < 0) {
            if (!this.tubes.get(t).isEmpty()) {
                this.selected = t;
                this.playSound(SoundEffect.TAP);
            }
            return;
        }
        int from = this.selected;
        // Any second tap clears the selection, so tapping the same tube again only deselects it,
        // and a refused move must start over.
        this.selected = -1;
        if (from == t) {
            return;
        }
        if (!this.canMove(from, t)) {
            this.playSound(SoundEffect.WRONG);
            return;
        }
        ArrayList<Integer> a = this.tubes.get(from);
        this.tubes.get(t).add(a.remove(a.size() - 1));
        this.moves++;
        this.playSound(SoundEffect.WATER_POUR);
        if (!this.sorted()) {
            return;
        }
        // level counts cleared levels, so it is the score; the win test runs before nextLevel, so
        // a sixth level is never dealt.
        this.level++;
        this.commitScore(this.level);
        if (this.level == LEVELS) {
            this.showResult(this.level, this.getFormattedString(new Object[0], R.string.game_won),
                    this.getFormattedString(new Object[] {this.level}, R.string.g_colour_sort_level), SoundEffect.WIN);
            return;
        }
        this.showLevelDoneBanner(this.level);
        this.nextLevel();
    }
}
