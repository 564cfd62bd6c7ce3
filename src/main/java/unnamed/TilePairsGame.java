package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.GameActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * Tile pairs (mahjong solitaire): tap two free tiles with the same face to take them away. A tile
 * is free when no tile lies on it and its left or right side is open; other taps are refused. All
 * tiles gone is a win; no free pair left is a loss.
 */
public final class TilePairsGame extends CellPuzzleView {
    /** Layer, row and column of each place: a 6x4 floor with a 4x2 layer on top. */
    public final int[] layer, row, col;
    public int[] face = new int[0];
    public boolean[] present = new boolean[0];
    public int selected = -1;
    /** Changes with every deal, so a late result of an old deal is dropped. */
    public int targetId;
    public final RectF tile = new RectF();

    public TilePairsGame(GameActivity activity) {
        super(activity);
        rows = 5;
        cols = 6;
        ArrayList<int[]> places = new ArrayList<>();
        for (int r = 0; r < 4; r++) for (int c = 0; c < 6; c++) places.add(new int[]{0, r, c});
        for (int r = 1; r < 3; r++) for (int c = 1; c < 5; c++) places.add(new int[]{1, r, c});
        layer = new int[places.size()];
        row = new int[places.size()];
        col = new int[places.size()];
        for (int i = 0; i < layer.length; i++) {
            layer[i] = places.get(i)[0];
            row[i] = places.get(i)[1];
            col[i] = places.get(i)[2];
        }
    }

    @Override
    public void newPuzzle() {
        targetId++;
        selected = -1;
        Random rnd = createSeededRandom(0);
        face = new int[layer.length];
        // Deals by taking the tiles away two free ones at a time, so the deal can always be cleared.
        boolean dealt = false;
        while (!dealt) {
            present = new boolean[layer.length];
            java.util.Arrays.fill(present, true);
            ArrayList<Integer> faces = new ArrayList<>();
            for (int k = 0; k < layer.length / 2; k++) faces.add(k / 2);
            Collections.shuffle(faces, rnd);
            dealt = true;
            for (int f : faces) {
                ArrayList<Integer> free = new ArrayList<>();
                for (int i = 0; i < layer.length; i++) if (isFree(i)) free.add(i);
                if (free.size() < 2) { dealt = false; break; }
                Collections.shuffle(free, rnd);
                face[free.get(0)] = face[free.get(1)] = f;
                present[free.get(0)] = present[free.get(1)] = false;
            }
        }
        java.util.Arrays.fill(present, true);
    }

    public boolean at(int l, int r, int c) {
        for (int i = 0; i < layer.length; i++) if (present[i] && layer[i] == l && row[i] == r && col[i] == c) return true;
        return false;
    }

    public boolean isFree(int i) {
        return present[i] && !at(layer[i] + 1, row[i], col[i]) && (!at(layer[i], row[i], col[i] - 1) || !at(layer[i], row[i], col[i] + 1));
    }

    public boolean hasMove() {
        for (int i = 0; i < layer.length; i++) for (int j = i + 1; j < layer.length; j++) if (face[i] == face[j] && isFree(i) && isFree(j)) return true;
        return false;
    }

    public RectF tileRect(int i) {
        float lift = cell * 0.12f * layer[i];
        tile.set(left + col[i] * cell - lift, top + row[i] * cell * 1.25f - lift, left + (col[i] + 1) * cell - lift, top + (row[i] + 1) * cell * 1.25f - lift);
        tile.inset(dp(1.5f), dp(1.5f));
        return tile;
    }

    @Override
    public void tapped(int index, float x, float y) {
        int hit = -1;
        for (int i = layer.length - 1; i >= 0 && hit < 0; i--) if (present[i] && tileRect(i).contains(x, y)) hit = i;
        if (hit < 0) return;
        if (!isFree(hit)) {
            refuse();
            return;
        }
        if (selected < 0 || selected == hit || face[selected] != face[hit]) {
            if (selected >= 0 && selected != hit) refuse();
            selected = selected == hit ? -1 : hit;
            playSound(SoundEffect.TAP);
            return;
        }
        present[selected] = present[hit] = false;
        selected = -1;
        moved(SoundEffect.MATCH);
        for (boolean p : present) if (p) {
            if (!hasMove()) showLoss(getFormattedString(new Object[0], R.string.game_over), -1, getFormattedString(new Object[0], R.string.g_tilepairs_stuck));
            return;
        }
        solved = true;
        effects.burst(left + cols * cell / 2f, top + rows * cell / 2f, 220f, 0xFFFFD24A, 24);
        postDelayed(new DeferredAction(this, targetId, seconds(), (byte) 23), 500L);
    }

    @Override
    public void drawBoard(Canvas canvas) {
        for (int i = 0; i < layer.length; i++) {
            if (!present[i]) continue;
            RectF r = tileRect(i);
            int base = i == selected ? resolveColor(R.color.tg_accent) : (isFree(i) ? 0xFFFFF8E7 : 0xFFD8CFBD);
            drawHelper.fillRoundRect(cell * 0.14f, base, canvas, r, true);
            int color = Color.HSVToColor(new float[]{face[i] * 45f, 0.7f, 0.85f});
            drawHelper.drawBall(r.centerX(), r.centerY(), cell * 0.28f, color, canvas, true);
            drawCenteredText(canvas, String.valueOf(face[i] + 1), r.centerX(), r.centerY(), cell * 0.32f, 0xFFFFFFFF);
        }
    }
}
