/*
 * A sliding-number puzzle on a 3, 4 or 5 cell square grid, scored by moves, fewer being better.
 * resetBoard deals a shuffled, solvable, unsolved board and gives each tile a hue. handleTouch
 * turns swipes, board taps and the one button into slideLine calls or a size change. slideLine
 * shifts a run of tiles into the empty cell and records per-tile offsets. It counts moves and
 * detects the win. drawScene lays out through layoutBoard and draws the board with those offsets
 * fading out over 120 ms, plus a diagonal shimmer after a win.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.GameActivity;

import java.util.Arrays;
import java.util.Random;

public final class SlideGameView extends GameView {
    public static final int[] SIZES = {3, 4, 5};
    public final ButtonBar layout;
    public float boardLeft, boardTop, boardSize;
    /**
     * Tile value per cell in row-major order (index row * gridSize + col); 0 marks the empty cell.
     */
    public int[] tiles;
    /**
     * Indexed by tile value, not cell: slideLine stores the direction from a moved tile's new cell
     * back to its old one, in whole cells.
     */
    public float[] offsetsX, offsetsY;
    /**
     * Indexed by tile value; entry 0 belongs to the empty cell and is never set.
     */
    public int[] colors;

    public int sizeIndex, gridSize;
    public int moves;
    public long startTime, elapsedTime;
    public boolean solved;
    public float downX, downY;

    public final SharedPreferences prefs;
    public final float[] hsv = new float[3];

    /**
     * Uptime milliseconds; winTime stays 0 until the board is solved.
     */
    public long lastMoveTime, winTime;
    /**
     * Incremented on every reset and handed, with the move count, to the delayed win callback.
     */
    public int generation;

    public SlideGameView(GameActivity activity) {
        super(activity);
        layout = new ButtonBar(1);
        tiles = new int[0];
        offsetsX = new float[0];
        offsetsY = new float[0];
        colors = new int[0];

        prefs = activity.getSharedPreferences("game_slide", Context.MODE_PRIVATE);
        sizeIndex = PrefValues.getIntInRange(prefs, "size", 1, 2, 0);
        if (lockInfo != null) sizeIndex = lockInfo.pickOption(sizeIndex, new String[]{"3", "4", "5"});
        layout.painter = new ShadowPainter(getResources().getDisplayMetrics().density);
    }

    @Override
    public final boolean isLowerBetter() {
        return true;
    }

    @Override
    public final void resetBoard() {
        gridSize = SIZES[sizeIndex];
        int count = gridSize * gridSize;
        tiles = new int[count];
        offsetsX = new float[count];
        offsetsY = new float[count];
        moves = 0;
        solved = false;
        startTime = getElapsedTime();
        elapsedTime = 0;
        // With a fixed argument, the deal depends only on what createSeededRandom returns.
        Random rnd = createSeededRandom(0);
        lastMoveTime = winTime = 0L;
        generation++;

        colors = new int[count];
        for (int i = 1; i < count; i++) {
            // Hues run from 8 to 270 degrees: on a 4x4 board tile 1 gets 8 and tile 15 gets 8 +
            // 14/14 * 262 = 270; the max guards the divisor against zero.
            float hue = (8f + (i - 1) / (float) Math.max(1, gridSize * gridSize - 2) * 262f) % 360f;
            hsv[0] = hue; hsv[1] = 0.62f; hsv[2] = 0.86f;
            colors[i] = Color.HSVToColor(hsv);
        }

        do {
            for (int i = 0; i < count; i++)
                tiles[i] = (i + 1 == count) ? 0 : i + 1;
            // Fisher-Yates shuffle of the solved layout, which starts with the empty cell last.
            for (int i = count - 1; i > 0; i--) {
                int j = rnd.nextInt(i + 1);
                int t = tiles[i]; tiles[i] = tiles[j]; tiles[j] = t;
            }

            // Inversions count out-of-order pairs of numbered tiles, ignoring the empty cell.
            int inversions = 0;
            for (int i = 0; i < count; i++)
                for (int j = i + 1; j < count; j++)
                    if (tiles[i] != 0 && tiles[j] != 0 && tiles[i] > tiles[j]) inversions++;

            // Parity rule for sliding puzzles; an unsolvable shuffle is fixed by swapping two tiles
            boolean solvable;
            if (gridSize % 2 == 1) {
                solvable = inversions % 2 == 0;
            } else {
                // Row of the empty cell counted from the bottom, starting at 1: on a 4x4 board
                // index 5 is row 1 from the top, so this gives 3.
                int rowFromBottom = gridSize - findEmptyIndex() / gridSize;
                // With an even width, an even inversion count needs the empty cell on an odd row
                // from the bottom, and an odd count needs an even row.
                solvable = (inversions % 2 == 0) == (rowFromBottom % 2 == 1);
            }
            if (!solvable) {
                // Picks two distinct numbered cells: (0,1) normally, (2,1) when cell 0 is empty,
                // (0,2) when cell 1 is empty. Swapping two tiles flips the inversion parity
                // without moving the empty cell, which makes the board solvable.
                int first = tiles[0] != 0 ? 0 : 2;
                int second = tiles[1] != 0 ? 1 : 2;
                int t = tiles[first]; tiles[first] = tiles[second]; tiles[second] = t;
            }
            // Shuffle again if the board came out already solved
            boolean sorted = true;
            for (int i = 0; i < count - 1; i++)
                if (tiles[i] != i + 1) { sorted = false; break; }
            // Only an unsolved board leaves the loop; a solved deal is shuffled again.
            if (!sorted) break;
        } while (true);
    }

    @Override
    public final void handleTouch(MotionEvent event) {
        // Layout is refreshed first so hit tests use the current board and button geometry.
        layoutBoard();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX(); downY = event.getY();
            return;
        }
        // Once solved, every release is ignored, including presses on the size button, until a
        // reset.
        if (event.getActionMasked() != MotionEvent.ACTION_UP || solved) return;
        float x = event.getX(), y = event.getY();
        float dx = x - downX, dy = y - downY;
        float tileSize = boardSize / gridSize;
        // A release more than 24dp from the press in either axis is a swipe, not a tap.
        if (Math.max(Math.abs(dx), Math.abs(dy)) > dp(24f)) {
            int empty = findEmptyIndex();
            int er = empty / gridSize, ec = empty % gridSize;
            if (Math.abs(dx) > Math.abs(dy)) {
                // A swipe pulls the neighbor on the opposite side into the empty cell. With the
                // empty cell at (1,2), a right swipe slides the tile at (1,1) right.
                int tc = dx > 0 ? ec - 1 : ec + 1;
                if (tc >= 0 && tc < gridSize) slideLine(er, tc);
            } else {
                int tr = dy > 0 ? er - 1 : er + 1;
                if (tr >= 0 && tr < gridSize) slideLine(tr, ec);
            }
            return;
        }
        switch (layout.hitTest(x, y)) {
            case 0 -> {
                playSound(SoundEffect.TAP);
                if (showLockedMessage()) return;
                // Cycles 3 to 4 to 5 and back to 3, saving the choice before dealing a new board.
                sizeIndex = (sizeIndex + 1) % 3;
                prefs.edit().putInt("size", sizeIndex).apply();
                resetBoard(); commitScore(0);
            }
            default -> {
                if (x >= boardLeft && x < boardLeft + boardSize && y >= boardTop && y < boardTop + boardSize)
                    slideLine((int) ((y - boardTop) / tileSize), (int) ((x - boardLeft) / tileSize));
            }
        }
    }

    public final int findEmptyIndex() {
        for (int i = 0; i < tiles.length; i++) if (tiles[i] == 0) return i;
        // Returns 0 when no cell is empty, as with the zero-length arrays before the first reset.
        return 0;
    }

    public final void layoutBoard() {
        float w = getWidth(), h = getHeight();
        float pad = dp(10f);
        float buttonHeight = dp(48f);
        ((String[]) layout.labels)[0] = getFormattedString(new Object[]{gridSize}, R.string.g_slide_size);
        // Landscape when wider than 1.15 times the height: board on the left, button panel at its
        // right, level with the board top. At 1000x600 with 1px per dp, the board is min(580, 600)
        // = 580 and boardLeft is (1000 - 580 - 200 - 30) / 2 + 10 = 105.
        if (w > h * 1.15f) {
            float panelWidth = dp(200f);
            boardSize = Math.max(dp(80f), Math.min(h - pad * 2, w * 0.60f));
            boardLeft = Math.max(0, (w - boardSize - panelWidth - pad * 3) / 2f) + pad;
            boardTop = (h - boardSize) / 2f;
            float px = boardLeft + boardSize + pad * 2;
            float panelCenter = (px + w - pad) / 2f;
            float panelW = Math.min(w - pad - px, panelWidth);
            layout.setBounds(panelCenter - panelW / 2f, boardTop, panelCenter + panelW / 2f, boardTop + buttonHeight, 0f);
        } else {
            // Portrait: board centered on top, with a 40dp gap for the hint text before the
            // button; in both layouts the board is at least 80dp.
            boardSize = Math.max(dp(80f), Math.min(w - pad * 2, h - buttonHeight - dp(40f) - pad * 3));
            boardLeft = (w - boardSize) / 2f;
            boardTop = Math.max(0, (h - boardSize - buttonHeight - dp(40f) - pad * 3) / 2f) + pad;
            float bw = Math.min(w - pad * 2, dp(220f));
            float by = boardTop + boardSize + dp(40f) + pad;
            layout.setBounds((w - bw) / 2f, by, (w + bw) / 2f, by + buttonHeight, 0f);
        }
    }

    @Override
    public final void drawScene(Canvas canvas) {
        layoutBoard();
        boolean night = isNightMode();
        int w = getWidth(), h = getHeight();
        drawHelper.drawGradient(canvas, w, h, night ? 0xFF1C2333 : 0xFFF6F1FF, night ? 0xFF151A26 : 0xFFE9F0FF);
        long now = SystemClock.uptimeMillis();
        float tileSize = boardSize / gridSize;
        float pad = dp(8f);
        var tmp = cardRect;
        tmp.set(boardLeft - pad, boardTop - pad, boardLeft + boardSize + pad, boardTop + boardSize + pad);
        float cardRadius = dp(20f);
        int cardColor = night ? 0xFF2A3245 : Color.WHITE;
        drawHelper.fillRoundRect(cardRadius, cardColor, canvas, tmp, true);
        float tilePad = tileSize * 0.05f;
        int slotColor = night ? 0xFF171C28 : 0xFFE3E8F3;
        for (int i = 0; i < tiles.length; i++) {
            float cx = boardLeft + (i % gridSize) * tileSize;
            float cy = boardTop + (i / gridSize) * tileSize;
            tmp.set(cx + tilePad, cy + tilePad, cx + tileSize - tilePad, cy + tileSize - tilePad);
            drawHelper.fillRoundRect(tileSize * 0.16f, slotColor, canvas, tmp);
        }
        // Progress runs from 0 to 1 over the 120 ms after the last slide; the recorded offsets are
        // scaled by t, derived from it through ColorUtils.easeOut.
        float progress = Math.min(1f, (now - lastMoveTime) / 120f);
        float t = 1f - ColorUtils.easeOut(progress);
        // winTime lies 120 ms ahead, so winFade starts negative and the shimmer waits for the
        // final slide to finish, then runs 900 ms.
        float winFade = winTime > 0L ? (now - winTime) / 900f : -1f;
        float stroke = Math.min((tileSize - tilePad * 2f) * 0.07f, dp(3.5f));
        textPaint.setFakeBoldText(true);
        for (int i = 0; i < tiles.length; i++) {
            int value = tiles[i];
            if (value == 0) continue;
            float fx = Easing.offsetPosition(i % gridSize, offsetsX[value] * t, tileSize, boardLeft);
            float fy = Easing.offsetPosition(i / gridSize, offsetsY[value] * t, tileSize, boardTop);
            tmp.set(fx + tilePad, fy + tilePad, fx + tileSize - tilePad, fy + tileSize - tilePad);
            int color = colors[value];
            drawHelper.fillRoundRect(tileSize * 0.16f, color, canvas, tmp, true);
            float tcx = fx + tileSize / 2f;
            float bcy = fy + tileSize / 2f - stroke / 2f;
            float textSize = tileSize * 0.42f;
            String text = String.valueOf(value);
            // A translucent black copy drawn 2.5% of a tile lower acts as a shadow under the white
            // label.
            drawCenteredText(canvas, text, tcx, bcy + tileSize * 0.025f, textSize, (1 << 30));
            drawCenteredText(canvas, text, tcx, bcy, textSize, Color.WHITE);
            // A small white dot marks each tile sitting in its home cell.
            if (value == i + 1)
                drawHelper.drawBall(fx + tileSize - tilePad * 3.4f, fy + tilePad * 3.4f, tilePad, Color.WHITE, canvas, false);
            if (winFade >= 0f && winFade < 1f) {
                int row = i / gridSize, col = i % gridSize;
                float order = row + col;
                // The shimmer sweeps diagonally by row + col. On a 3x3 board at winFade 0.5 the
                // center is 8 * 0.5 - 1.5 = 2.5, so cell (1,1) at distance 0.5 gets alpha (1 -
                // 0.5/1.6) * 0.55 ≈ 0.38.
                float avg = (gridSize * 2f + 2f) * winFade - 1.5f;
                float dist = Math.abs(order - avg);
                if (dist < 1.6f) {
                    float a = (1f - dist / 1.6f) * 0.55f;
                    int argb = ColorUtils.withAlpha(a, Color.WHITE);
                    scrimPaint.setColor(argb);
                    canvas.drawRoundRect(tmp, tileSize * 0.16f, tileSize * 0.16f, scrimPaint);
                }
            } }
        textPaint.setFakeBoldText(false);
        // Frames keep coming while a slide animates or from a win until the shimmer ends,
        // including the 120 ms wait before it starts.
        if (progress < 1f || winTime > 0L && winFade < 1f) postInvalidateOnAnimation();
        var buttons = (RectF[]) layout.rects;
        // Landscape shows the move count and the hint under the button. Portrait shows only the
        // hint, shrunk to fit but not below 9dp: a 400px hint in a 300px width drops from 13 to
        // 9.75.
        if (w > h * 1.15f) {
            drawCenteredText(canvas, getFormattedString(new Object[]{moves}, R.string.game_moves), buttons[0].centerX(),
            buttons[0].bottom + dp(36f), dp(18f), resolveColor(R.color.tg_text_primary));
            CanvasDrawing.drawFittedText(buttons[0].centerX(), buttons[0].bottom + dp(60f), w - boardLeft - boardSize - dp(30f), dp(13f), resolveColor(R.color.tg_text_secondary),
            this, canvas, getFormattedString(new Object[0], R.string.g_slide_hint));
        } else {
            float hintY = boardTop + boardSize + dp(26f), hintMax = w - dp(20f), hintSize = dp(13f);
            textPaint.setTextSize(hintSize);
            String hintText = getFormattedString(new Object[0], R.string.g_slide_hint); float tw2 = textPaint.measureText(hintText);
            float finalSize = tw2 > hintMax && tw2 > 0 ? Math.max(dp(9f), hintSize * hintMax / tw2) : hintSize;
            drawCenteredText(canvas, hintText, w / 2f, hintY, finalSize, resolveColor(R.color.tg_text_secondary));
        }
        layout.draw(this, canvas);
    }

    public final void slideLine(int targetRow, int targetCol) {
        int empty = findEmptyIndex();
        int emptyRow = empty / gridSize, emptyCol = empty % gridSize;
        // The target must share a row or column with the empty cell and differ from it.
        if (targetRow != emptyRow && targetCol != emptyCol) return;
        if (targetRow == emptyRow && targetCol == emptyCol) return;
        int dr = Integer.signum(targetRow - emptyRow);
        int dc = Integer.signum(targetCol - emptyCol);
        int steps = 0;
        // Offsets are cleared so only the tiles of this slide animate.
        Arrays.fill(offsetsX, 0f);
        Arrays.fill(offsetsY, 0f);
        // The empty cell walks toward the target one cell per step, pulling each neighbor into it.
        // A tap three cells away shifts three tiles and adds three moves.
        while (emptyRow != targetRow || emptyCol != targetCol) {
            int nextRow = emptyRow + dr, nextCol = emptyCol + dc;
            int fromIndex = nextRow * gridSize + nextCol;
            int value = tiles[fromIndex];
            int toIndex = emptyRow * gridSize + emptyCol;
            tiles[toIndex] = value;
            tiles[fromIndex] = 0;
            offsetsX[value] = dc;
            offsetsY[value] = dr;
            // A tile landing in its home cell throws a small particle burst in its color.
            if (value == toIndex + 1) {
                float wsize = boardSize / gridSize;
                float wxx = GridMath.cellCenter(emptyCol, 0.5f, wsize, boardLeft), wyy = GridMath.cellCenter(emptyRow, 0.5f, wsize, boardTop);
                int wcolor = colors[value];
                effects.burst(wxx, wyy, 70f, wcolor, 6); }
            emptyRow = nextRow; emptyCol = nextCol;
            steps++;
        }
        lastMoveTime = SystemClock.uptimeMillis();
        moves += steps;
        commitScore(moves);
        playSound(SoundEffect.TILE_SLIDE);
        // Solved when every cell but the last holds its own number, which leaves the empty cell
        // last.
        for (int i = 0; i < tiles.length - 1; i++)
            if (tiles[i] != i + 1) return;
        solved = true;
        elapsedTime = getElapsedTime() - startTime;
        // Set 120 ms ahead so the win shimmer starts after the slide animation ends.
        winTime = SystemClock.uptimeMillis() + 120L;
        float winCx = boardLeft + boardSize / 2f, winCy = boardTop + boardSize / 2f;
        effects.burst(winCx, winCy, 220f, 0xFFFFD24A, 24);
        effects.burst(winCx, winCy, 180f, colors[1], 16);
        effects.showText(winCx, winCy, getFormattedString(new Object[0], R.string.game_won), Color.WHITE);
        int wm = moves;
        int wg = generation;
        // 1020 ms is the 120 ms slide plus the 900 ms shimmer; the callback captures the
        // generation and move count at this moment.
        postDelayed(new DelayedRunnable(this, wg, wm, (byte) 15), 1020L);
    }

    @Override
    public final GameState getControls() {
        // Elapsed time is frozen at the win and counts live otherwise; the move count fills both
        // of the last two slots.
        return new GameState(solved, solved ? elapsedTime : getElapsedTime() - startTime, moves, moves);
    }
}
