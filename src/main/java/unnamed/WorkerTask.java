/*
 * Runs slow setup for two game views on a worker thread and hands the result back through
 * view.post, where it is applied only if the view has not moved on. Kind 3 builds a bridges
 * puzzle, and kind 14 makes a jigsaw picture from the wallpaper or from a scene painted by
 * paintScene. The meaning of first and second depends on kind, and target is cast to the matching
 * view type. process simply calls run, so the task works either as a thread's Runnable or as
 * PendingWork.
 */
package unnamed;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import java.util.Random;

/** Background-thread work of the game views (kind picks the job); results go back to the view's thread. */
public final class WorkerTask extends PendingWork implements Runnable {
    /** Sky top, sky bottom, sun, far hills, near hills of the six jigsaw scenes. */
    public static final int[][] SCENES = {
            {0xFF4FA3E0, 0xFFBFE3F7, 0xFFFFE27A, 0xFF6BAF5B, 0xFF3F7F3A},
            {0xFFFF8A5B, 0xFFFFD39A, 0xFFFFF1C1, 0xFFB0574A, 0xFF6E3340},
            {0xFF0E1A3D, 0xFF2D3F7A, 0xFFF2F2E6, 0xFF23305A, 0xFF141C38},
            {0xFF8ED1E8, 0xFFE8F7FF, 0xFFFFFFFF, 0xFFB9C7D6, 0xFF7D8FA6},
            {0xFFF7C948, 0xFFFFEDB0, 0xFFFF7043, 0xFFD9A441, 0xFFA8742A},
            {0xFF5B3F8C, 0xFFE08AB5, 0xFFFFD0E0, 0xFF3E6E8C, 0xFF24475E}};

    /**
     * The view that receives the result; its class must match kind, or the cast in run fails.
     */
    public final Object target;
    /**
     * Kind 3: level index; kind 14: picture source, -1 for the wallpaper.
     */
    public final int first;
    /**
     * Kind 3: the view's generation at the reset; kind 14: the game id; both are checked again on
     * the view's thread.
     */
    public final int second;
    public final Random random;
    public final byte kind;

    public WorkerTask(Object target, int first, int second, Random random, byte kind) {
        this.target = target;
        this.first = first;
        this.second = second;
        this.random = random;
        this.kind = kind;
    }

    /** WidgetRunnable 23 processes a WorkerTask as PendingWork: its work is its run. */
    @Override
    public void process() {
        run();
    }

    @Override
    public void run() {
        switch (kind) {
            case 3: {
                // Bridges: a new puzzle of level first for generation second, handed to the view
                // unless a newer reset has started another.
                BridgesView view = (BridgesView) target;
                // Copied into a local so the posted lambda compares the generation this task was
                // made for against view.gen_ at the time it runs.
                int g = second;
                BridgePuzzle puzzle = BridgePuzzle.generate(view, BridgesView.LEVEL_SIZES[first], BridgesView.LEVEL_COUNTS[first], random);
                view.post(() -> {
                    // A null puzzle also leaves the view untouched.
                    if (g != view.gen_ || puzzle == null) return;
                    view.puzzle_ = puzzle;
                    // The per-plank and per-island arrays are sized from the new puzzle, so they
                    // must be replaced together with puzzle_.
                    view.planks_ = new int[puzzle.from.length];
                    view.plankAnim_ = new long[puzzle.from.length];
                    view.pulse_ = new long[puzzle.counts.length];
                    view.degrees_ = new int[puzzle.counts.length];
                    view.playing_ = true;
                    view.startTime_ = view.getElapsedTime();
                    // Removing the tick before posting it keeps only one tick loop running when
                    // puzzles replace each other.
                    view.removeCallbacks(view.tick_);
                    view.post(view.tick_);
                    view.invalidate();
                });
                return;
            }
            case 14: {
                // The jigsaw's picture: the wallpaper (source -1, when it can be read) or scene source.
                JigsawView view = (JigsawView) target;
                int source = first;
                int id = second;
                Bitmap bitmap = null;
                if (source == -1) {
                    try {
                        // Any RuntimeException while reading or drawing the wallpaper leaves
                        // bitmap null, so a painted scene is used instead.
                        Drawable wallpaper = WallpaperManager.getInstance(view.getContext()).getDrawable();
                        if (wallpaper != null) {
                            // The wallpaper is stretched to fill 800 x 600, the same size as
                            // paintScene's pictures.
                            bitmap = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
                            wallpaper.setBounds(0, 0, 800, 600);
                            wallpaper.draw(new Canvas(bitmap));
                        }
                    } catch (RuntimeException e) {
                        bitmap = null;
                    }
                }
                // Negative sources map to scene 0, and others wrap: source 7 gives 7 % 6 = scene
                // 1.
                if (bitmap == null) bitmap = paintScene(Math.max(0, source) % SCENES.length, random);
                Bitmap result = bitmap;
                view.post(() -> {
                    // A newer game has replaced the one this picture was made for.
                    if (id != view.gameId) return;
                    view.sourceBitmap = result;
                    // CLAMP repeats the edge pixels for anything drawn beyond the picture rather
                    // than tiling it.
                    view.bitmapShader = new BitmapShader(result, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                    view.shaderPaint.setShader(view.bitmapShader);
                    // The clock starts only once the picture arrives, so time spent building it is
                    // not counted.
                    view.started = true;
                    view.startTime = view.getElapsedTime();
                    view.invalidate();
                });
                return;
            }
            default:
                return;
        }
    }

    /** A landscape of plain shapes: sky, sun, two rows of hills and scattered dots. */
    public static Bitmap paintScene(int scene, Random random) {
        // scene must be 0 to 5. The picture is 800 x 600, and every random draw here comes from
        // the given Random, so the same seed repeats the picture.
        int[] c = SCENES[scene];
        int w = 800, h = 600;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new LinearGradient(0, 0, 0, h, c[0], c[1], Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, w, h, paint);
        paint.setShader(null);
        paint.setColor(c[2]);
        // Sun centre x from 150 to 649, y from 90 to 209, radius from 55 to 84.
        canvas.drawCircle(150 + random.nextInt(500), 90 + random.nextInt(120), 55 + random.nextInt(30), paint);
        for (int layer = 0; layer < 2; layer++) {
            paint.setColor(c[3 + layer]);
            // Far hills at 0.62 of the height (372 px) and near hills at 0.78 (468 px); the near
            // layer is painted second so it covers the far one.
            float base = h * (layer == 0 ? 0.62f : 0.78f);
            for (int i = 0; i < 4; i++) {
                // Each hill is a circle of radius 140 to 259 whose centre is 0.55 r below the base
                // line, so only its top cap rises above the base.
                float r = 140 + random.nextInt(120);
                canvas.drawCircle(random.nextInt(w), base + r * 0.55f, r, paint);
            }
            // Fills solid from 40 px below the base line to the bottom, so the gaps between hill
            // circles are covered.
            canvas.drawRect(0, base + 40, w, h, paint);
        }
        for (int i = 0; i < 24; i++) {
            // Colour is ColorUtils.blend of the sun colour and white with a random fraction.
            paint.setColor(ColorUtils.blend(c[2], random.nextFloat(), 0xFFFFFFFF));
            // Dots fall in the bottom 30% of the picture, y from 420 to 599, with radius 4 to 9.
            canvas.drawCircle(random.nextInt(w), h * 0.7f + random.nextInt((int) (h * 0.3f)), 4 + random.nextInt(6), paint);
        }
        return bitmap;
    }
}
