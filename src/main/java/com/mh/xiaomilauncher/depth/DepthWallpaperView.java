package com.mh.xiaomilauncher.depth;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.mh.apps.m.launcher.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Draws the depth wallpaper: the background layer (folderPath/background.png, else the default
 * wallpaper), the clock with the editor's settings, and the foreground cut-out
 * (folderPath/foreground.png) over it.
 */
public class DepthWallpaperView extends View {

    /** The layers' decode thread ("DepthUnder", from NamedThreadFactory). */
    public static final ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 30, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(), new unnamed.NamedThreadFactory((byte) 1));
    public static final ThreadPoolExecutor DECODE_EXECUTOR = executor;

    public DepthWallpaper.Settings wallpaper;
    public Bitmap[] layerBitmaps = new Bitmap[2];
    /** Cleared when new layers come (BackgroundTask3 1); the view draws its layers directly, so nothing fills it. */
    public Bitmap renderCache;
    public File folderPath;
    /** The result BackgroundTask2 5 hands the view when its wallpaper and layers are still the ones it shows; nothing draws it. */
    public final RenderState renderState = new RenderState();

    public static final class RenderState {
        public unnamed.ButtonBar buttonBar;
    }
    public int loadGeneration;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint clockPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The "glow" effect: a soft glow drifting across behind the clock, placed anew when it has crossed. */
    public final DepthScene scene = new DepthScene(new java.util.Random());
    public final unnamed.GlowParticle glow = new unnamed.GlowParticle();
    private long glowStart;

    public DepthWallpaperView(Context context) {
        this(context, null);
    }

    public DepthWallpaperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        folderPath = new File(context.getFilesDir(), "depth");
        wallpaper = DepthWallpaper.Settings.load(context);
    }

    /** Decodes the two layers off the UI thread; a newer load makes older results drop. */
    public void load() {
        final int generation = ++loadGeneration;
        final Context context = getContext();
        final int width = Math.max(getWidth(), context.getResources().getDisplayMetrics().widthPixels);
        DECODE_EXECUTOR.execute(() -> {
            Bitmap[] layers = decodeLayers(context, folderPath, width);
            final Bitmap b = layers[0], f = layers[1];
            post(() -> {
                if (generation != loadGeneration) return;
                recycleBitmaps();
                layerBitmaps[0] = b;
                layerBitmaps[1] = f;
                invalidate();
            });
        });
    }

    /** On a worker thread: the background (the default wallpaper where none is saved) and the foreground cut-out. */
    public static Bitmap[] decodeLayers(Context context, File folder, int width) {
        Bitmap back = BitmapDecoder.decode(new File(folder, "background.png"), width);
        if (back == null) back = BitmapFactory.decodeResource(context.getResources(), R.drawable.default_wallpaper);
        return new Bitmap[]{back, BitmapDecoder.decode(new File(folder, "foreground.png"), width)};
    }

    public void setSettings(DepthWallpaper.Settings settings) {
        wallpaper = settings;
        invalidate();
    }

    public void recycleBitmaps() {
        for (int i = 0; i < layerBitmaps.length; i++) {
            if (layerBitmaps[i] != null) layerBitmaps[i].recycle();
            layerBitmaps[i] = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        loadGeneration++;
        recycleBitmaps();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect dst = new Rect(0, 0, getWidth(), getHeight());
        if (layerBitmaps[0] != null) canvas.drawBitmap(layerBitmaps[0], null, dst, paint);
        DepthWallpaper.Settings s = wallpaper;
        if ("glow".equals(s.effect)) drawGlow(canvas);
        clockPaint.setColor(Color.WHITE);
        clockPaint.setAlpha((int) (255 * s.opacity));
        clockPaint.setTextAlign(Paint.Align.CENTER);
        clockPaint.setTextSize(s.size * s.scale);
        clockPaint.setLetterSpacing(s.spacing / 100f);
        clockPaint.setTypeface(Typeface.create(s.font, s.style == 1 ? Typeface.BOLD : Typeface.NORMAL));
        clockPaint.setMaskFilter(s.blur > 0 ? new BlurMaskFilter(1 + s.blur * 20, BlurMaskFilter.Blur.NORMAL) : null);
        if ("shadow".equals(s.effect)) clockPaint.setShadowLayer(12, 0, 6, Color.BLACK);
        else clockPaint.clearShadowLayer();
        clockPaint.setStyle("outline".equals(s.effect) ? Paint.Style.STROKE : Paint.Style.FILL);
        String time = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
        canvas.drawText(time, getWidth() / 2f, getHeight() * s.offset, clockPaint);
        if (layerBitmaps[1] != null) canvas.drawBitmap(layerBitmaps[1], null, dst, paint);
    }

    private void drawGlow(Canvas canvas) {
        long now = android.os.SystemClock.uptimeMillis();
        float time = (now - glowStart) / 1000f;
        if (glow.lifetime <= 0 || time >= glow.lifetime || scene.width != getWidth() || scene.height != getHeight()) {
            scene.width = getWidth();
            scene.height = getHeight();
            glow.init(scene);
            glowStart = now;
            time = 0;
        }
        scene.draw(canvas, glow, time);
        postInvalidateOnAnimation();
    }
}
