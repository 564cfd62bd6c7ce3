/*
 * Generates the outlines of a colouring picture on a worker thread and posts them to the UI
 * thread, tagged with the request's revision and fresh flag. All the variety in build comes from a
 * Random seeded with seed, so the same kind and seed give the same outlines. Each Path is one
 * closed region inside a 1000-unit square centred on 500, 500.
 */
package unnamed;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Builds a colouring picture off the main thread, then hands it to the panel if no newer request
 * (revision) came meanwhile. A fresh picture starts blank; otherwise the saved fills and undo list
 * are restored when they fit the picture.
 */
public final class RenderTask implements Runnable {
    public final ToolPanel panel;
    public final int kind;
    public final long seed;
    public final int revision;
    public final boolean fresh;

    public RenderTask(ToolPanel panel, int kind, long seed, int revision, boolean fresh) {
        this.panel = panel;
        this.kind = kind;
        this.seed = seed;
        this.revision = revision;
        this.fresh = fresh;
    }

    @Override
    public void run() {
        ArrayList<Path> paths = build(kind, seed);
        // UiUpdateTask (kind 0) hands the outlines to the panel unless a newer request came meanwhile.
        PhotoKitUtils2.runOnUi(new UiUpdateTask(panel, revision, paths, null, fresh));
    }

    /** The outlines of picture kind (0 mandala, 1 flower, 2 star, 3 tiles) in a 1000-unit square; seed varies it. */
    public static ArrayList<Path> build(int kind, long seed) {
        Random random = new Random(seed);
        ArrayList<Path> paths = new ArrayList<>();
        switch (kind) {
            case 0: {
                // Rings from the outside in, each cut into sectors.
                for (int ring = 4; ring >= 1; ring--) {
                    // Rings are 110 units wide. Ring 4 spans radius 330 to 440 and ring 1 spans 0
                    // to 110, so ring 1 alone has no hole.
                    float outer = ring * 110f, inner = outer - 110f;
                    // Each ring gets 6, 8, 10 or 12 sectors; with 8, each sector sweeps 45
                    // degrees.
                    int sectors = 6 + 2 * random.nextInt(4);
                    float sweep = 360f / sectors;
                    for (int s = 0; s < sectors; s++) {
                        Path p = new Path();
                        // forceMoveTo true starts each sector as its own contour on the outer arc,
                        // running clockwise from s times sweep.
                        p.arcTo(500 - outer, 500 - outer, 500 + outer, 500 + outer, s * sweep, sweep, true);
                        // The inner arc runs back from the far angle with a negative sweep, so the
                        // outline is a ring segment. Ring 1 closes to the centre as a pie slice
                        // instead.
                        if (inner > 0) p.arcTo(500 - inner, 500 - inner, 500 + inner, 500 + inner, (s + 1) * sweep, -sweep, false);
                        else p.lineTo(500, 500);
                        p.close();
                        paths.add(p);
                    }
                }
                break;
            }
            case 1: {
                // There are 5 to 9 petals, each the same upright oval above the centre, rotated
                // about 500, 500 by 360/petals times its index. The centre circle is added last.
                int petals = 5 + random.nextInt(5);
                for (int i = 0; i < petals; i++) {
                    Path p = new Path();
                    p.addOval(440, 140, 560, 500, Path.Direction.CW);
                    android.graphics.Matrix m = new android.graphics.Matrix();
                    m.setRotate(360f * i / petals, 500, 500);
                    p.transform(m);
                    paths.add(p);
                }
                Path centre = new Path();
                centre.addCircle(500, 500, 90, Path.Direction.CW);
                paths.add(centre);
                break;
            }
            case 2: {
                // There are 5 to 8 points, so each star has twice that many vertices, alternating
                // r and 0.45 r, with the first pointing straight up.
                int points = 5 + random.nextInt(4);
                // Radii 460, 330, 200 and 70 give four nested stars; the next step, to -60, ends
                // the loop.
                for (float r = 460; r > 60; r -= 130) {
                    Path p = new Path();
                    for (int i = 0; i < points * 2; i++) {
                        double a = Math.PI * i / points - Math.PI / 2;
                        float len = i % 2 == 0 ? r : r * 0.45f;
                        float x = 500 + (float) (Math.cos(a) * len), y = 500 + (float) (Math.sin(a) * len);
                        if (i == 0) p.moveTo(x, y);
                        else p.lineTo(x, y);
                    }
                    p.close();
                    paths.add(p);
                }
                break;
            }
            default: {
                // Any other kind, 3 included, is an n by n grid with n from 3 to 6. With n 4, each
                // 250-unit cell holds a square and a dot of radius 75, 32 paths in all.
                int n = 3 + random.nextInt(4);
                float cell = 1000f / n;
                for (int row = 0; row < n; row++)
                    for (int col = 0; col < n; col++) {
                        Path square = new Path();
                        square.addRect(col * cell, row * cell, (col + 1) * cell, (row + 1) * cell, Path.Direction.CW);
                        paths.add(square);
                        Path dot = new Path();
                        dot.addCircle((col + 0.5f) * cell, (row + 0.5f) * cell, cell * 0.3f, Path.Direction.CW);
                        paths.add(dot);
                    }
                break;
            }
        }
        return paths;
    }
}
