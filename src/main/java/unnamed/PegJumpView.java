/*
 * Runs a peg-solitaire game on either a 33-hole cross board or a 15-hole triangle board, with
 * touch input, undo and an animated canvas renderer. resetBoard builds hole centres in cell units
 * and every legal jump as a {from, over, to} index triple. setLayout stores them with every hole
 * filled except one. handleTouch maps touches to the nearest hole, applies a jump from the
 * selected peg when canJump allows it, records it for undo, and ends the game once no triple is
 * playable. drawScene reads the same arrays each frame and caches outline paths and gradients
 * until the layout, board or theme changes.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.SystemClock;
import android.util.SparseArray;
import android.view.MotionEvent;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.GameActivity;

import java.util.ArrayList;
import java.util.Arrays;

public final class PegJumpView extends GameView {
    /**
     * Same Paint object as the inherited fillPaint, so colour and shader changes made here carry
     * over to it; drawPeg and drawScene set the shader back to null after each gradient fill.
     */
    public final Paint paint = this.fillPaint;
    /**
     * Colour set handed to BoardUiRenderer for titles and buttons; drawScene uses this one in
     * night mode and LIGHT_THEME otherwise.
     */
    public static final PegTheme DARK_THEME = new PegTheme(
            0xFFF6DFA2, 0xFFB98A45, 0xFF5E3E18, 0xFF34302C, 0xFF151210,
            0xFFF0D7A0, 0x80B8A37E, 0, 0, 0, 0, 0xFFF2D49A, 0xFFE6DACB, BoardUiRenderer.typeface);
    public static final PegTheme LIGHT_THEME = new PegTheme(
            0xFFF6DFA2, 0xFFB98A45, 0xFF5E3E18, 0xFF6A4528, 0xFF3A2414,
            0xFFF6E2B6, 0x99C9B08A, 0, 0, 0, 0, 0xFF5A3418, 0xFF6B5040, BoardUiRenderer.typeface);
    public final SharedPreferences prefs;
    public final GameHud boardLayout = new GameHud();
    /**
     * Hole centres in cell units; a screen point is bounds.left + pegX[i] * cell, where cell is
     * the board width divided by boardScale.
     */
    public float[] pegX;
    public float[] pegY;
    /**
     * Each entry is {from, over, to} hole indices, and each jump is listed once per direction, so
     * both A over B to C and C over B to A appear.
     */
    public int[][] jumps;
    public boolean[] pegPresent;
    public int boardType;
    /**
     * Board width measured in cells: 7 for the cross, 6 for the triangle.
     */
    public float boardScale;
    /**
     * Jump triples in play order; they are the same arrays held in jumps, and undo pops the last
     * one and reverses it.
     */
    public final ArrayList<int[]> moveHistory = new ArrayList<>();
    public boolean gameOver;
    /**
     * Hole of the picked-up peg, or -1 for none; after a jump it stays on the landed peg only if
     * that peg can jump again.
     */
    public int selectedIndex;
    /**
     * Hole indices of the latest jump, read only while its animation runs.
     */
    public int fromIndex;
    public int overIndex;
    public int toIndex;
    /**
     * Uptime in ms of the latest jump; 0 means no animation, which drawScene treats as already
     * finished.
     */
    public long animStartTime;
    /**
     * Incremented by every resetBoard, so the value passed to a delayed end-of-game task
     * identifies the game it was scheduled for.
     */
    public int generation;
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path bodyPath = new Path();
    public final Path scratchPath = new Path();
    /**
     * resetBoard sets this back to -1 so the next drawScene sees changed geometry and rebuilds
     * paths and gradients.
     */
    public float lastLeft = -1f;
    public float boardTop;
    public float cellSize;
    public int lastBoardType = -1;
    public boolean lastDarkMode;
    public LinearGradient ringGradient;
    public LinearGradient bodyGradient;
    public final Path ringPath = new Path();
    /**
     * Peg gradients keyed by base colour, built on a unit square and placed per draw through
     * shaderMatrix, so one shader serves every size and position.
     */
    public final android.util.SparseArray<RadialGradient> shaderCache = new android.util.SparseArray<>();
    public final Matrix shaderMatrix = new Matrix();
    public final BoardUiRenderer uiRenderer;

    public PegJumpView(GameActivity activity) {
        super(activity);
        // Empty until resetBoard runs; drawScene skips the board while pegX is empty.
        pegX = new float[0];
        pegY = new float[0];
        pegPresent = new boolean[0];
        jumps = new int[0][];
        boardScale = 1f;
        selectedIndex = -1;
        prefs = activity.getSharedPreferences("game_pegjump", Context.MODE_PRIVATE);
        // Only a stored 1 selects the triangle; any other stored value falls back to the cross.
        boardType = prefs.getInt("board", 0) == 1 ? 1 : 0;
        strokePaint.setStyle(Paint.Style.STROKE);
        uiRenderer = new BoardUiRenderer(getResources().getDisplayMetrics().density);
    }

    public final boolean drawsOwnBackground() { return true; }

    @Override
    public final void resetBoard() {
        // Clears selection, undo history and animation, forces a cache rebuild and bumps
        // generation before building the chosen board.
        selectedIndex = -1;
        gameOver = false;
        moveHistory.clear();
        animStartTime = 0;
        lastLeft = -1f;
        generation++;
        if (boardType == 0) {
            // Cross board: 7x7 grid without the 2x2 corners
            int[] map = new int[49];
            // Holes are numbered row by row, giving 33 holes once the four 2x2 corners are left
            // out.
            ArrayList<float[]> coords = new ArrayList<>();
            for (int y = 0; y < 7; y++) for (int x = 0; x < 7; x++) {
                boolean in = ((y >= 2 && y <= 4) || (x >= 2 && x <= 4));
                map[y * 7 + x] = in ? coords.size() : -1;
                // Centres sit at x + .5, y + .5, so the 7-cell width leaves half a cell around the
                // outer holes.
                if (in) coords.add(new float[]{x + .5f, y + .5f});
            }
            ArrayList<int[]> list = new ArrayList<>();
            int[][] d = {{0,1},{1,0},{0,-1},{-1,0}};
            for (int y = 0; y < 7; y++) for (int x = 0; x < 7; x++) for (int[] dd : d) {
                int my = y + dd[0], mx = x + dd[1], ty = y + dd[0] * 2, tx = x + dd[1] * 2;
                int from = map[y * 7 + x];
                // The landing cell must lie inside the 7x7 grid before map is indexed; middle and
                // landing must also be holes, which drops jumps into the cut corners.
                if (from >= 0 && ty >= 0 && ty < 7 && tx >= 0 && tx < 7) {
                    int over = map[my * 7 + mx], to = map[ty * 7 + tx];
                    if (over >= 0 && to >= 0) list.add(new int[]{from, over, to});
                }
            }
            // map[24] is grid cell (3, 3), the centre hole, which starts empty.
            setLayout(coords, list, 7, map[24]);
        } else {
            // Triangle board with five rows
            int[][] map = new int[5][5];
            ArrayList<float[]> coords = new ArrayList<>();
            for (int y = 0; y < 5; y++) for (int x = 0; x <= y; x++) {
                map[y][x] = coords.size();
                // Each row shifts left by half a cell and rows sit .866 cells apart; e.g. the apex
                // lies at x 3 and row 4 spans x 1 to 5 within the 6-cell width.
                coords.add(new float[]{x + 3 - y / 2f, y * .866f + 1.5429999f});
            }
            ArrayList<int[]> list = new ArrayList<>();
            int[][] d = {{0,1},{0,-1},{1,0},{-1,0},{1,1},{-1,-1}};
            for (int y = 0; y < 5; y++) for (int x = 0; x <= y; x++) for (int[] dd : d) {
                int my = y + dd[0], mx = x + dd[1], ty = y + dd[0] * 2, tx = x + dd[1] * 2;
                // Only the landing cell is range checked; the middle lies between two holes of the
                // triangle, so it is inside it as well.
                if (ty >= 0 && ty < 5 && tx >= 0 && tx <= ty) list.add(new int[]{map[y][x], map[my][mx], map[ty][tx]});
            }
            // Hole 0, the apex, starts empty.
            setLayout(coords, list, 6, 0);
        }
        post(new ViewTask(this, (byte) 24));
    }

    /**
     * Replaces coordinates, jumps and occupancy together; resetBoard clears moveHistory before
     * calling this, since old triples would index the new board.
     */
    public final void setLayout(ArrayList<float[]> coords, ArrayList<int[]> list, float scale, int empty) {
        int n = coords.size();
        pegX = new float[n]; pegY = new float[n];
        for (int i = 0; i < n; i++) { pegX[i] = coords.get(i)[0]; pegY[i] = coords.get(i)[1]; }
        jumps = list.toArray(new int[0][]);
        boardScale = scale;
        pegPresent = new boolean[n];
        Arrays.fill(pegPresent, true);
        pegPresent[empty] = false;
    }

    @Override
    public final void handleTouch(MotionEvent e) {
        float x = e.getX(), y = e.getY();
        // Buttons are tested on release before the game-over check, so switching boards still
        // works after the game ends.
        if (e.getActionMasked() == MotionEvent.ACTION_UP) {
            // Button 0 switches the board, button 1 undoes the last jump
            int button = boardLayout.hitTest(x, y);
            if (button == 0) {
                playSound(SoundEffect.TAP);
                // Toggles between 0 and 1, stores the choice and starts a fresh game on the other
                // board.
                boardType = 1 - boardType;
                prefs.edit().putInt("board", boardType).apply();
                resetBoard();
                return;
            }
            if (button == 1) {
                // Undo is refused after game over; it refills the from and over holes and empties
                // the landing hole, the reverse of the jump.
                if (!moveHistory.isEmpty() && !gameOver) {
                    int[] last = moveHistory.remove(moveHistory.size() - 1);
                    pegPresent[last[0]] = true;
                    pegPresent[last[1]] = true;
                    pegPresent[last[2]] = false;
                    selectedIndex = -1;
                    animStartTime = 0;
                    commitScore(countPegs());
                    playSound(SoundEffect.SLIDE);
                }
                return;
            }
        }
        if (gameOver) return;
        RectF board = boardLayout.bounds;
        float cell = board.width() / boardScale;
        int hit = -1;
        // The nearest hole centre within 0.6 cell wins, e.g. with a 100 px cell a touch 59 px away
        // hits and 61 px misses; hit stays -1 when nothing is close enough.
        float best = cell * .6f;
        for (int i = 0; i < pegX.length; i++) {
            float px = board.left + pegX[i] * cell, py = board.top + pegY[i] * cell;
            float d = (float) Math.hypot(x - px, y - py);
            if (d < best) { best = d; hit = i; }
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Down only picks up a peg; touching an empty hole keeps the current selection, so
                // the release there can complete a jump.
                if (hit >= 0 && pegPresent[hit]) {
                    selectedIndex = hit;
                    playSound(SoundEffect.TAP, .5f);
                }
                break;
            case MotionEvent.ACTION_UP:
                // A release on another hole tries a jump, which covers both dragging from the peg
                // and tapping the target after a separate tap on the peg.
                if (selectedIndex >= 0 && hit >= 0 && hit != selectedIndex) {
                    for (int[] j : jumps) {
                        // Needs a triple that starts at the selected peg, lands on the touched
                        // hole and passes the canJump check.
                        if (j[0] == selectedIndex && j[2] == hit && canJump(j)) {
                            pegPresent[j[0]] = false; pegPresent[j[1]] = false; pegPresent[j[2]] = true;
                            moveHistory.add(j);
                            fromIndex = j[0]; overIndex = j[1]; toIndex = j[2];
                            animStartTime = SystemClock.uptimeMillis();
                            // Particles burst from the centre of the removed peg's hole.
                            float cz = boardLayout.bounds.width() / boardScale;
                            float rt = boardLayout.bounds.left + pegX[j[1]] * cz;
                            float rtb = boardLayout.bounds.top + pegY[j[1]] * cz;
                            effects.burst(rt, rtb, 90f, 0xFFE0A869, 7);
                            // Keep the landed peg selected if it can jump again
                            int sourceContinue = -1;
                            // Keeps the selection on the landing hole when some playable triple
                            // starts there, allowing chained jumps without reselecting.
                            for (int[] k : jumps) {
                                if ((j[2] < 0 || k[0] == j[2]) && canJump(k)) { sourceContinue = j[2]; break; }
                            }
                            selectedIndex = sourceContinue;
                            playSound(SoundEffect.PEG);
                            int left = countPegs();
                            commitScore(left);
                            boolean any = false;
                            // The game ends when no triple anywhere on the board is playable.
                            for (int[] k : jumps) if (canJump(k)) { any = true; break; }
                            if (!any) {
                                gameOver = true;
                                selectedIndex = -1;
                                // One peg left picks the perfect message, any other count the
                                // no-moves message.
                                final String end = getFormattedString(new Object[0], left == 1 ? R.string.g_pegjump_perfect : R.string.g_pegjump_no_moves);
                                final float pix = board.centerX();
                                final float piy = board.centerY();
                                // Three or fewer pegs get celebratory bursts, larger for a single
                                // peg.
                                if (left <= 3) {
                                    effects.burst(pix, piy, 220f, 0xFFFFD24A, left == 1 ? 30 : 16);
                                    effects.burst(pix, piy, 180f, 0xFF2EC4D0, left == 1 ? 18 : 8);
                                }
                                effects.showText(pix, piy, end, 0xFFFFFFFF);
                                // generation is captured now; a resetBoard within the 1030 ms
                                // delay increments it, so the value the task holds no longer
                                // matches the view's.
                                final int genSnapshot = generation;
                                postDelayed(new EndGameTask(this, genSnapshot, left, end, (byte) 22), 1030);
                            }
                            return;
                        }
                    }
                    // Releasing on an empty hole that no jump reaches drops the selection as a
                    // wrong move; releasing on another peg changes nothing.
                    if (!pegPresent[hit]) {
                        playSound(SoundEffect.WRONG, .6f);
                        selectedIndex = -1;
                    }
                }
                break;
        }
    }

    /** Sets paint's colour and returns value (so a colour change fits inside a draw call). */
    public static float tint(Paint paint, int color, float value) {
        paint.setColor(color);
        return value;
    }

    /**
     * Playable when the start and middle holes hold pegs and the landing hole is empty.
     */
    public final boolean canJump(int[] j) { return pegPresent[j[0]] && pegPresent[j[1]] && !pegPresent[j[2]]; }

    /**
     * Draws a glossy peg of radius r centred at (x, y); shadow adds a dark disc offset down and
     * right beneath it.
     */
    public final void drawPeg(float x, float y, float r, int c, Canvas canvas, boolean shadow) {
        if (shadow) {
            canvas.drawCircle(PegJumpView.tint(paint, 0x55000000, x + r * .08f), y + r * .2f, r * 1.02f, paint);
        }
        RadialGradient shader = shaderCache.get(c);
        if (shader == null) {
            // Centre (.42, .36) with radius .66 in the unit square places the bright spot up and
            // left of the peg centre.
            shader = new RadialGradient(0.42f, 0.36f, 0.66f,
                    new int[]{
                            ColorUtils.blend(c, .55f, 0xFFFFFFFF),
                            ColorUtils.blend(c, .10f, 0xFFFFFFFF),
                            ColorUtils.blend(c, .35f, 0xFF000000),
                            ColorUtils.blend(c, .60f, 0xFF000000)
                    },
                    new float[]{0f, .38f, .8f, 1f}, Shader.TileMode.CLAMP);
            shaderCache.put(c, shader);
        }
        // The gradient is defined on a unit square and scaled onto the peg
        shaderMatrix.setScale(r * 2f, r * 2f);
        shaderMatrix.postTranslate(x - r, y - r);
        shader.setLocalMatrix(shaderMatrix);
        // Black gives the paint full alpha, so the shader colours draw opaque.
        paint.setColor(Color.BLACK); paint.setShader(shader);
        canvas.drawCircle(x, y, r, paint);
        paint.setShader(null);
        // Reflected light at the lower right, then an inner rim, a highlight oval and a small
        // specular dot at the upper left.
        paint.setColor(ColorUtils.withAlpha(.45f, ColorUtils.blend(c, .6f, 0xFFFFFFFF)));
        tmpRect.set(x - r * .1f, y + r * .25f, x + r * .7f, y + r * .75f);
        canvas.drawOval(tmpRect, paint);
        strokePaint.setStrokeWidth(Math.max(1f, r * .06f));
        strokePaint.setColor(0x33FFFFFF);
        canvas.drawCircle(x, y, r * .94f, strokePaint);
        tmpRect.set(PegJumpView.tint(paint, 0xCCFFFFFF, x - r * .55f), y - r * .62f, x - r * .05f, y - r * .3f);
        canvas.drawOval(tmpRect, paint);
        paint.setColor(0xFFFFFFFF);
        canvas.drawCircle(x - r * .38f, y - r * .48f, r * .08f, paint);
    }

    /**
     * Fills path with the board outline for the given origin and cell size, shrunk by inset on
     * each side; drawScene builds the body with no inset and the inner ring with 0.1 cell.
     */
    public final void buildBoardOutline(Path path, float left, float top, float cell, float inset) {
        path.reset();
        if (boardType == 0) {
            // Union of a vertical and a horizontal rounded bar
            float a = cell * 2f - cell * .1f + inset;
            float b = cell * 5f + cell * .1f - inset;
            float c = cell * 7f - inset;
            float radius = Math.max(0f, cell * .5f - inset);
            tmpRect.set(left + a, top + inset, left + b, top + c);
            path.addRoundRect(tmpRect, radius, radius, Path.Direction.CW);
            scratchPath.reset();
            tmpRect.set(inset + left, a + top, left + c, top + b);
            scratchPath.addRoundRect(tmpRect, radius, radius, Path.Direction.CW);
            path.op(scratchPath, Path.Op.UNION);
        } else {
            // The triangle is sized from peg positions: the apex lies 2d above hole 0 and the base
            // d below the last row, extended 1.732 d past its corner holes.
            float d = cell * .55f - inset;
            float last = pegY[pegY.length - 1];
            float bottom = top + last * cell + d;
            path.moveTo(left + pegX[0] * cell, top + pegY[0] * cell - d * 2f);
            path.lineTo(left + pegX[pegX.length - 1] * cell + d * 1.732f, bottom);
            // pegX.length - 5 is the first hole of the last row on the 15-hole layout.
            path.lineTo(left + pegX[pegX.length - 5] * cell - d * 1.732f, bottom);
            path.close();
        }
    }

    public final int countPegs() {
        int n = 0;
        for (boolean p : pegPresent) if (p) n++;
        return n;
    }

    @Override
    public final void drawScene(Canvas canvas) {
        // The background is painted before the early return, so an empty board still fills the
        // view.
        boolean dark = isNightMode();
        int w = getWidth(), h = getHeight();
        drawHelper.drawGradient(canvas, w, h, dark ? 0xFF2C241D : 0xFFF3E3C8, dark ? 0xFF110D0A : 0xFFE0C59A);
        drawHelper.drawGlow(w * .5f, h * .38f, Math.max(w, h) * .55f, dark ? .45f : .6f, dark ? 0xFF4A3A2C : 0xFFFFF4DE, canvas);
        drawHelper.drawVignette(canvas, w, h, dark ? 0xB0000000 : 0x40402000);
        if (pegX.length == 0) return;
        PegTheme theme = dark ? DARK_THEME : LIGHT_THEME;
        // Lays out the board bounds and two buttons; index 0 switches the board and index 1
        // undoes, matching handleTouch.
        boardLayout.layout(this, 2, 0f);
        RectF[] buttons = boardLayout.buttons;
        String status = getFormattedString(new Object[]{countPegs()}, R.string.g_pegjump_left);
        String hint = getFormattedString(new Object[0], R.string.g_pegjump_hint);
        uiRenderer.drawTitles(canvas, boardLayout, status, hint, theme);
        uiRenderer.drawButton(canvas, buttons[0], getFormattedString(new Object[0], boardType == 0 ? R.string.g_pegjump_cross : R.string.g_pegjump_triangle),
                false, true, theme);
        uiRenderer.drawButton(canvas, buttons[1], getFormattedString(new Object[0], R.string.g_pegjump_undo),
                false, !moveHistory.isEmpty(), theme);
        final long now = SystemClock.uptimeMillis();
        float cell = boardLayout.bounds.width() / boardScale;
        float left = boardLayout.bounds.left, top = boardLayout.bounds.top;
        // Rebuild outlines and gradients only when geometry, board or theme changed
        if (lastLeft != left || boardTop != top || cellSize != cell || lastBoardType != boardType
                || lastDarkMode != dark) {
            lastLeft = left; boardTop = top; cellSize = cell; lastBoardType = boardType; lastDarkMode = dark;
            buildBoardOutline(bodyPath, left, top, cell, 0f);
            buildBoardOutline(ringPath, left, top, cell, cell * .1f);
            // Both gradients run down from the board top over cell * boardScale, so they are
            // rebuilt along with the paths when top or cell changes.
            ringGradient = new LinearGradient(0, top, 0, top + cell * boardScale,
                    dark ? 0xFF8A5A34 : 0xFFC08550, dark ? 0xFF4E2F18 : 0xFF8C5A2E, Shader.TileMode.CLAMP);
            bodyGradient = new LinearGradient(0, top, 0, top + cell * boardScale,
                    dark ? 0xFF6A4224 : 0xFF9A6538, dark ? 0xFF2E1A0C : 0xFF5E3A1C, Shader.TileMode.CLAMP);
        }
        canvas.save();
        // A translucent copy of the body shifted down 0.16 cell serves as its drop shadow.
        canvas.translate(0, cell * .16f);
        paint.setColor(0x66000000);
        canvas.drawPath(bodyPath, paint);
        canvas.restore();
        paint.setColor(Color.BLACK);
        paint.setShader(bodyGradient);
        canvas.drawPath(bodyPath, paint);
        paint.setShader(ringGradient);
        canvas.drawPath(ringPath, paint);
        paint.setShader(null);
        canvas.save();
        // The texture covers the board square but is clipped to the body outline.
        canvas.clipPath(bodyPath);
        tmpRect.set(left, top, left + cell * boardScale, top + cell * boardScale);
        drawHelper.fillTexture(canvas, tmpRect, 16, dark ? 0x2A000000 : 0x246B3A10, boardType * 7 + 3);
        canvas.restore();
        // A light edge shifted down, dark and gold rings, then a thin highlight shifted up form
        // the bevel.
        strokePaint.setStrokeWidth(cell * .04f); strokePaint.setColor(0x38FFD9A8);
        canvas.save(); canvas.translate(0, cell * .025f); canvas.drawPath(bodyPath, strokePaint); canvas.restore();
        strokePaint.setStrokeWidth(cell * .08f); strokePaint.setColor(0x55000000);
        canvas.save(); canvas.translate(0, cell * .03f); canvas.drawPath(ringPath, strokePaint); canvas.restore();
        strokePaint.setStrokeWidth(cell * .05f); strokePaint.setColor(0xFFD9AE5E); canvas.drawPath(ringPath, strokePaint);
        strokePaint.setStrokeWidth(Math.max(1f, cell * .015f)); strokePaint.setColor(0xCCFFF0C0);
        canvas.save(); canvas.translate(0, -cell * .012f); canvas.drawPath(ringPath, strokePaint); canvas.restore();
        // Pin and hole radii scale with the cell, e.g. 20 and 31 px at a 100 px cell.
        float pin = cell * .2f, hole = cell * .31f;
        // Jump animation runs for 280 ms after a move
        float animT = animStartTime == 0 ? 1f : (now - animStartTime) / 280f;
        boolean animating2 = animT < 1f;
        // Every hole is drawn as a socket whether or not it holds a peg.
        for (int i = 0; i < pegX.length; i++) {
            float x = left + pegX[i] * cell, y = top + pegY[i] * cell;
            canvas.drawCircle(x, PegJumpView.tint(paint, dark ? 0x30FFE6C0 : 0x50FFFFFF, y + hole * .12f), hole * 1.1f, paint);
            paint.setColor(dark ? 0xCC1A0F07 : 0xB0402512);
            canvas.drawCircle(x, y, hole * 1.08f, paint);
            paint.setColor(0xFF8A6428);
            canvas.drawCircle(x, y, pin * 1.35f, paint);
            canvas.drawCircle(x, PegJumpView.tint(paint, 0xFFE2BE72, y - pin * .08f), pin * 1.25f, paint);
            paint.setColor(0xFF120A05);
            canvas.drawCircle(x, y, pin * 1.02f, paint);
            canvas.drawCircle(x, PegJumpView.tint(paint, 0x33FFFFFF, y + pin * .35f), pin * .55f, paint);
            canvas.drawCircle(x, PegJumpView.tint(paint, 0xFF120A05, y + pin * .15f), pin * .6f, paint);
        }
        if (selectedIndex >= 0 && !animating2) {
            // Pulse the holes the selected peg can jump to
            float t = ((float) Math.sin(now / 180.0) * .5f + .5f);
            strokePaint.setStrokeWidth(cell * .07f);
            strokePaint.setColor(ColorUtils.withAlpha(.55f + t * .45f, resolveColor(R.color.tg_accent)));
            for (int[] j : jumps) {
                if (j[0] == selectedIndex && canJump(j)) {
                    float x = left + pegX[j[2]] * cell, y = top + pegY[j[2]] * cell;
                    drawHelper.drawGlow(x, y, hole * 1.25f, .35f + t * .3f, 0xFFFFE9A8, canvas);
                    canvas.drawCircle(x, y, hole * (.82f + .06f * t), strokePaint);
                }
            }
        }
        int colTile = dark ? 0xFF22B4C8 : 0xFF1A9EB4;
        int colSelected = resolveColor(R.color.tg_accent);
        for (int i = 0; i < pegX.length; i++) {
            // The landing peg is already marked present, so while animating it is skipped here and
            // drawn in flight below.
            if (!pegPresent[i] || (animating2 && i == toIndex)) continue;
            float x = left + pegX[i] * cell, y = top + pegY[i] * cell;
            if (i == selectedIndex) drawHelper.drawGlow(x, y, hole * 1.6f, .45f, colSelected, canvas);
            drawPeg(x, y - cell * .04f, hole, i == selectedIndex ? colSelected : colTile, canvas, true);
        }
        if (animating2) {
            // Jumped-over peg shrinks away while the moving peg arcs to its target
            float ft = 1f - ColorUtils.easeOut(Math.min(1f, animT * 1.6f));
            if (ft > .02f) {
                drawPeg(left + pegX[overIndex] * cell, top + pegY[overIndex] * cell - cell * .04f,
                        hole * ft, colTile, canvas, false);
            }
            float et = ColorUtils.ease(animT);
            float cx = left + (pegX[fromIndex] + (pegX[toIndex] - pegX[fromIndex]) * et) * cell;
            float cy = top + (pegY[fromIndex] + (pegY[toIndex] - pegY[fromIndex]) * et) * cell;
            // jumpT rises from 0 to 1 at the midpoint and falls back; at its peak the peg is 0.75
            // cell higher and 22 % larger, and its shadow 25 % smaller.
            float jumpT = (float) Math.sin(animT * Math.PI);
            paint.setColor(0x33000000);
            canvas.drawCircle(cx + cell * .04f, cy + cell * .08f, hole * (1f - .25f * jumpT), paint);
            float size = hole * (1f + jumpT * .22f);
            float py = cy - cell * .04f - jumpT * cell * .75f;
            drawPeg(cx, py, size, toIndex == selectedIndex ? colSelected : colTile, canvas, false);
        }
        // Redraws continue while a jump moves or the target pulse shows; otherwise frames stop
        // until something else invalidates the view.
        if (animating2 || selectedIndex >= 0) postInvalidateOnAnimation();
    }

}
