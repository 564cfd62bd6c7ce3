/*
 * Runs a fixed-step realtime simulation in update; resetBoard sets up a round and drawScene draws
 * it. Each enemy is stored only as a distance along the path, and pointAt turns that distance into
 * a cell position for range checks and drawing. The constructor precomputes the path length and
 * the cells the path covers, which both tower placement and drawing read. Touches spend gold and
 * kills earn it; the over flag stops both update and touches once a result is shown.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.GameActivity;

import java.util.ArrayList;

/**
 * Tower defence on a COLS x ROWS field: enemies walk the PATH (waypoints in cell units) and each
 * one that gets out costs a life. A tap on a free grass cell builds a tower for TOWER_COST gold; a
 * tower hits the leading enemy in range once per FIRE_DELAY. A kill scores a point and pays
 * KILL_GOLD. Waves start 3 s apart; holding all WAVES wins, losing all lives loses.
 */
public final class TowerGuardGame extends StageGameView {
    public static final int COLS = 9;
    public static final int ROWS = 6;
    public static final int WAVES = 10;
    public static final int TOWER_COST = 10;
    public static final int KILL_GOLD = 3;
    public static final float RANGE = 2.2f;
    public static final float FIRE_DELAY = 0.6f;
    /**
     * Waypoints are (column, row) in cell units. The path starts one cell left of the field and
     * ends at row 6.5, below the last row, so enemies enter and leave off the grid.
     */
    public static final float[][] PATH = {{-1f, 1f}, {7f, 1f}, {7f, 4f}, {1f, 4f}, {1f, 6.5f}};
    public final boolean[][] pathCell = new boolean[ROWS][COLS];
    public final boolean[][] tower = new boolean[ROWS][COLS];
    public final float[][] cooldown = new float[ROWS][COLS];
    /** Each enemy: {distance walked, hit points, speed}. */
    public final ArrayList<float[]> enemies = new ArrayList<>();
    /**
     * Total path length in cells: 8 + 3 + 6 + 2.5 = 19.5 for this PATH.
     */
    public float pathLength;
    public int wave;
    /**
     * Enemies of the current wave not yet released; spawnTimer counts down to the next release,
     * and waveTimer is the gap before the next wave.
     */
    public int toSpawn;
    public float spawnTimer;
    public float waveTimer;
    public int lives;
    public int gold;
    public int score;
    public boolean over;
    /**
     * The last shot's line runs from a tower cell to its target and is drawn while shotTime is
     * above 0.
     */
    public float shotX;
    public float shotY;
    public float shotTx;
    public float shotTy;
    public float shotTime;

    public TowerGuardGame(GameActivity activity) {
        super(activity, null);
        for (int i = 1; i < PATH.length; i++) {
            float[] a = PATH[i - 1];
            float[] b = PATH[i];
            // Each segment is horizontal or vertical, so this sum is its true length.
            pathLength += Math.abs(b[0] - a[0]) + Math.abs(b[1] - a[1]);
            // The segment is sampled every 5% and rounded to cells; samples off the grid, such as
            // the start at column -1, are skipped.
            for (float t = 0f; t <= 1f; t += 0.05f) {
                int c = Math.round(a[0] + (b[0] - a[0]) * t);
                int r = Math.round(a[1] + (b[1] - a[1]) * t);
                if (r >= 0 && r < ROWS && c >= 0 && c < COLS) pathCell[r][c] = true;
            }
        }
    }

    @Override
    public void resetBoard() {
        for (int r = 0; r < ROWS; r++) {
            for (int c = 0; c < COLS; c++) {
                tower[r][c] = false;
                cooldown[r][c] = 0f;
            }
        }
        enemies.clear();
        wave = 0;
        toSpawn = 0;
        // The first wave begins 3 s after a reset, and the starting 30 gold buys three towers.
        waveTimer = 3f;
        lives = 10;
        gold = 30;
        score = 0;
        over = false;
        shotTime = 0f;
    }

    @Override
    public String getHint() {
        return getFormattedString(new Object[0], R.string.g_towerguard_hint);
    }

    @Override
    public boolean isRealtime() {
        return true;
    }

    /** Fills out with the cell-unit position at distance d along the path. */
    public void pointAt(float d, float[] out) {
        for (int i = 1; i < PATH.length; i++) {
            float[] a = PATH[i - 1];
            float[] b = PATH[i];
            float len = Math.abs(b[0] - a[0]) + Math.abs(b[1] - a[1]);
            // Walks the segments until d falls inside one; the last segment also takes any d past
            // its end, and t is capped at 1, so overshoot clamps to the final waypoint. For
            // example, d = 10 passes the first segment (length 8), leaving 2, then lands 2/3 of
            // the way down the second segment at (7, 3).
            if (d <= len || i == PATH.length - 1) {
                float t = Math.min(1f, d / len);
                out[0] = a[0] + (b[0] - a[0]) * t;
                out[1] = a[1] + (b[1] - a[1]) * t;
                return;
            }
            d -= len;
        }
    }

    @Override
    public void update() {
        if (over) return;
        shotTime = Math.max(0f, shotTime - STEP);
        // The wave countdown runs only once nothing is left to spawn or alive; when it ends, wave
        // n brings 5 + 2n enemies, so wave 1 has 7.
        if (toSpawn == 0 && enemies.isEmpty()) {
            waveTimer -= STEP;
            if (waveTimer > 0f) return;
            wave++;
            toSpawn = 5 + wave * 2;
            spawnTimer = 0f;
        }
        spawnTimer -= STEP;
        if (toSpawn > 0 && spawnTimer <= 0f) {
            // A new enemy starts at distance 0 with 3 + 2n hit points and a speed of 1.2 * (1 +
            // 0.05n) cells per second; wave 10 gives 23 hit points at 1.8.
            enemies.add(new float[]{0f, 3 + wave * 2, 1.2f * (1f + wave * 0.05f)});
            toSpawn--;
            spawnTimer = 0.8f;
        }
        // The loop runs backwards so that removing an escaped enemy doesn't shift enemies that
        // haven't moved yet.
        for (int i = enemies.size() - 1; i >= 0; i--) {
            float[] e = enemies.get(i);
            e[0] += e[2] * STEP;
            if (e[0] >= pathLength) {
                enemies.remove(i);
                lives--;
                playSound(SoundEffect.WRONG, 0.6f);
                if (lives <= 0) {
                    over = true;
                    showLoss(getFormattedString(new Object[0], R.string.g_towerguard_broken), score, getFormattedString(new Object[]{score}, R.string.game_points));
                    // The step ends at once on a loss, so towers don't fire after the result is
                    // shown.
                    return;
                }
            }
        }
        float[] at = new float[2];
        for (int r = 0; r < ROWS; r++) {
            for (int c = 0; c < COLS; c++) {
                if (!tower[r][c]) continue;
                cooldown[r][c] -= STEP;
                if (cooldown[r][c] > 0f) continue;
                float[] target = null;
                for (float[] e : enemies) {
                    pointAt(e[0], at);
                    // Targets the in-range enemy furthest along the path, which is the one nearest
                    // to escaping; range is measured in cells from the tower's cell to the enemy's
                    // position.
                    if (Math.hypot(at[0] - c, at[1] - r) <= RANGE && (target == null || e[0] > target[0])) target = e;
                }
                if (target == null) continue;
                // Cooldown resets only when the tower fires, so an idle tower stays ready and
                // shoots the moment an enemy comes into range.
                cooldown[r][c] = FIRE_DELAY;
                target[1] -= 1f;
                pointAt(target[0], at);
                shotX = c;
                shotY = r;
                shotTx = at[0];
                shotTy = at[1];
                shotTime = 0.1f;
                if (target[1] <= 0f) {
                    // Removal happens after the enemy loop has finished, so towers checked later
                    // in this step see only enemies still alive.
                    enemies.remove(target);
                    gold += KILL_GOLD;
                    commitScore(++score);
                    playSound(SoundEffect.POINT, 0.5f);
                }
            }
        }
        // The wave is cleared; after the tenth wave the game is won, otherwise the next wave is
        // scheduled 3 s out.
        if (toSpawn == 0 && enemies.isEmpty()) {
            if (wave >= WAVES) {
                over = true;
                showResult(score, getFormattedString(new Object[0], R.string.g_towerguard_held), getFormattedString(new Object[]{score}, R.string.game_points), SoundEffect.WIN);
                return;
            }
            waveTimer = 3f;
        }
    }

    public float cell() {
        // Side of a square cell chosen so the whole grid fits below a 48 dp top band; left()
        // centres the grid horizontally.
        return Math.min(getWidth() / (float) COLS, (getHeight() - dp(48)) / (float) ROWS);
    }

    public float left() {
        return (getWidth() - cell() * COLS) / 2f;
    }

    public float top() {
        return dp(48);
    }

    @Override
    public void handleTouch(MotionEvent event) {
        if (!running || over || event.getActionMasked() != MotionEvent.ACTION_DOWN) return;
        float size = cell();
        // floor is used instead of a cast, so a tap just left of or above the grid gives -1 and is
        // rejected instead of truncating to 0.
        int c = (int) Math.floor((event.getX() - left()) / size);
        int r = (int) Math.floor((event.getY() - top()) / size);
        // Towers go only on free grass cells, and only with the gold for them.
        if (r < 0 || r >= ROWS || c < 0 || c >= COLS || pathCell[r][c] || tower[r][c]) return;
        if (gold < TOWER_COST) {
            effects.showText(event.getX(), event.getY(), getFormattedString(new Object[0], R.string.g_towerguard_no_gold), 0xFFFFFFFF);
            playSound(SoundEffect.WRONG, 0.5f);
            return;
        }
        gold -= TOWER_COST;
        tower[r][c] = true;
        // Zero cooldown lets a new tower fire on the very next step.
        cooldown[r][c] = 0f;
        playSound(SoundEffect.BLOCK_PLACE);
    }

    @Override
    public void drawScene(Canvas canvas) {
        float size = cell();
        float x0 = left();
        float y0 = top();
        fillPaint.setColor(0xFF2F4A2A);
        canvas.drawRect(0, 0, getWidth(), getHeight(), fillPaint);
        for (int r = 0; r < ROWS; r++) {
            for (int c = 0; c < COLS; c++) {
                // Each cell is inset 1 px per side, so the dark background shows through as grid
                // lines.
                tmpRect.set(x0 + c * size + 1, y0 + r * size + 1, x0 + (c + 1) * size - 1, y0 + (r + 1) * size - 1);
                fillPaint.setColor(pathCell[r][c] ? 0xFFC8A46A : 0xFF5DA04A);
                canvas.drawRect(tmpRect, fillPaint);
                if (tower[r][c]) {
                    drawHelper.drawDisc(canvas, tmpRect.centerX(), tmpRect.centerY(), size * 0.35f, 0xFF607090, dp(2));
                }
            }
        }
        float[] at = new float[2];
        for (float[] e : enemies) {
            pointAt(e[0], at);
            // Positions count from cell corners, so adding 0.5 draws the enemy at the centre of
            // its cell.
            drawHelper.drawBall(x0 + (at[0] + 0.5f) * size, y0 + (at[1] + 0.5f) * size, size * 0.25f, 0xFFD8403A, canvas, false);
        }
        if (shotTime > 0f) {
            drawHelper.drawRoundLine(x0 + (shotX + 0.5f) * size, y0 + (shotY + 0.5f) * size, x0 + (shotTx + 0.5f) * size, y0 + (shotTy + 0.5f) * size, dp(2), 0xFFFFF27A, canvas);
        }
        // Before the first wave, wave is 0, and Math.max makes the status show 1.
        String status = getFormattedString(new Object[]{Math.max(1, wave), WAVES, lives, gold}, R.string.g_towerguard_status);
        drawCenteredText(canvas, status, getWidth() / 2f, dp(24), dp(15), 0xFFFFFFFF);
    }
}
