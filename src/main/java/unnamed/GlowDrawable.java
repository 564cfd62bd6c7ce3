package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.mh.xiaomilauncher.activity.MainActivity;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The soft plate behind a home icon: a rounded square (corner radius {@code radius}) filled with a
 * radial glow that holds the inner colour up to {@code scale} of its half-size and fades to the
 * outer colour at the edge. The shader is rebuilt when the bounds differ from {@code bounds}.
 *
 * <p>Also keeps the home's wallpaper bitmap for the views that sample it, and redraws the views
 * attached with {@link #attachTo} when the wallpaper changes.
 */
public final class GlowDrawable extends Drawable {
    public static final Map<View, Boolean> attachedViews = new WeakHashMap<>();
    public static Bitmap cachedWallpaper;
    public static BroadcastReceiver wallpaperReceiver;

    public final View host;
    public float radius;
    public final RectF bounds = new RectF();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int innerColor;
    public int outerColor;
    public float scale = 1f;
    /** A thin light rim along the edge (glass panes attach makes); off for flat wells. */
    public boolean highlight;
    /** The plates attach put on views, redrawn together when the look changes. */
    public static final Map<GlowDrawable, Boolean> instances = new WeakHashMap<>();

    public GlowDrawable(View host, float radius) {
        this.host = host;
        this.radius = radius;
    }

    public void setColors(int inner, int outer) {
        innerColor = inner;
        outerColor = outer;
        bounds.setEmpty();
    }

    public void setScale(float scale) {
        this.scale = scale;
        bounds.setEmpty();
    }

    /**
     * A new plate as the view's background (radius &lt; 0: a 24dp radius). The view's earlier
     * background is kept in ViewTags.savedBackgrounds so the default look can put it back.
     */
    public static GlowDrawable attach(View view, float radius) {
        if (!ViewTags.savedBackgrounds.containsKey(view)) {
            ViewTags.savedBackgrounds.put(view, view.getBackground());
        }
        GlowDrawable drawable = new GlowDrawable(view,
                radius < 0 ? 24f * view.getResources().getDisplayMetrics().density : radius);
        drawable.highlight = true;
        view.setBackground(drawable);
        instances.put(drawable, Boolean.TRUE);
        return drawable;
    }

    /** Redraws every attached plate. */
    public static void invalidateInstances() {
        for (GlowDrawable drawable : new java.util.ArrayList<>(instances.keySet())) {
            drawable.invalidateSelf();
        }
    }

    /** The view is redrawn when the wallpaper changes (it samples it through wallpaperFor). */
    public static void attachTo(View view) {
        attachedViews.put(view, Boolean.TRUE);
        if (wallpaperReceiver != null)
            return;
        wallpaperReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                cachedWallpaper = null;
                for (View v : attachedViews.keySet())
                    v.invalidate();
            }
        };
        view.getContext().getApplicationContext().registerReceiver(wallpaperReceiver,
                new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));
    }

    /** The home's wallpaper (read once, until it changes), or null outside the home. */
    public static Bitmap wallpaperFor(Context context) {
        if (cachedWallpaper != null && !cachedWallpaper.isRecycled())
            return cachedWallpaper;
        while (context instanceof ContextWrapper && !(context instanceof MainActivity))
            context = ((ContextWrapper) context).getBaseContext();
        if (!(context instanceof MainActivity))
            return null;
        cachedWallpaper = ((MainActivity) context).getWallpaperBitmap();
        return cachedWallpaper;
    }

    @Override
    public void draw(Canvas canvas) {
        RectF r = new RectF(getBounds());
        if (r.isEmpty())
            return;
        if (!r.equals(bounds)) {
            bounds.set(r);
            float half = r.width() / 2f;
            float inner = Math.max(0f, Math.min(0.999f, scale));
            paint.setShader(new RadialGradient(r.centerX(), r.centerY(), half,
                    new int[]{innerColor, innerColor, outerColor}, new float[]{0f, inner, 1f}, Shader.TileMode.CLAMP));
        }
        canvas.drawRoundRect(r, radius, radius, paint);
        if (highlight) {
            Paint rim = new Paint(Paint.ANTI_ALIAS_FLAG);
            rim.setStyle(Paint.Style.STROKE);
            rim.setStrokeWidth(1f);
            rim.setColor(0x40FFFFFF);
            canvas.drawRoundRect(r.left + 0.5f, r.top + 0.5f, r.right - 0.5f, r.bottom - 0.5f, radius, radius, rim);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
