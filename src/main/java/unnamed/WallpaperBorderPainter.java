/*
 * Paints a rounded panel that shows the slice of the activity's wallpaper lying behind the view,
 * then a tint, then a vertical-gradient outline. draw calls drawWallpaperFill, which maps the
 * wallpaper bitmap into view coordinates through computeWallpaperMatrix and paints it with a
 * clamped BitmapShader. When no bitmap exists or the mapping fails, it uses
 * ViewMatrixUtils.drawBackdrop instead. resolveColor picks the tint from backgroundMode and
 * whether a fill was drawn. Paints, matrices and rects are fields reused on every draw, and the
 * constructor hooks attach and pre-draw listeners on the view.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;

import com.mh.xiaomilauncher.activity.MainActivity;

public final class WallpaperBorderPainter {
    public final View view;
    /**
     * Set by draw to whether a wallpaper or backdrop fill was painted, and cleared by
     * clearWallpaper.
     */
    public boolean usingWallpaper;
    /**
     * Passed to resolveColor as the mode. A value of 1 selects glass-style colours, 2 selects the
     * theme colour, and any other value selects the default passed in.
     */
    public byte backgroundMode;
    /**
     * Holds the result of the last drawBackdrop call, or false once the bitmap path is taken.
     */
    public boolean fallbackUsed;

    /**
     * The bitmap that wallpaperShader was built from. It is compared by identity to decide when
     * the shader must be rebuilt.
     */
    public Bitmap wallpaperBitmap;
    public BitmapShader wallpaperShader;

    public final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Matrix viewToRootMatrix = new Matrix();
    public final Matrix rootToViewMatrix = new Matrix();
    public final Matrix wallpaperMatrix = new Matrix();
    public final Matrix lastWallpaperMatrix = new Matrix();
    public final Matrix scratchMatrix = new Matrix();
    public final RectF wallpaperBounds = new RectF();
    public final RectF borderRect = new RectF();
    /**
     * Starts as NaN because NaN never equals anything, so the first draw always builds the stroke
     * gradient.
     */
    public float lastTop = Float.NaN;
    public float lastHeight = Float.NaN;

    public final PreDrawListener preDrawListener = new PreDrawListener(this, (byte) 2);

    public WallpaperBorderPainter(View view) {
        this.view = view;
        float density = view.getResources().getDisplayMetrics().density;

        fillPaint.setStyle(Paint.Style.FILL);

        strokePaint.setStyle(Paint.Style.STROKE);
        // One density unit of width, so with density 2.75 the stroke is 2.75 pixels.
        strokePaint.setStrokeWidth(1f * density);

        view.addOnAttachStateChangeListener(new ViewAttachListener(this, (byte) 6));

        // The pre-draw listener is added here only when the view is already attached.
        if (view.isAttachedToWindow()) view.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    /**
     * Returns null for a missing activity or for a recycled or zero-sized bitmap, so callers need
     * only a null check.
     */
    public static Bitmap getWallpaperBitmap(MainActivity activity) {
        Bitmap bitmap = activity != null ? activity.getWallpaperBitmap() : null;
        if (bitmap == null || bitmap.isRecycled() || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            return null;
        }
        return bitmap;
    }

    /**
     * Gives alpha / (alpha + d), where d is the pixel value ViewFactory.dpToPx returns for 3. If d
     * is 6, alpha 9 yields 0.6. Alpha of zero or below yields 1.
     */
    public static float alphaFraction(Context context, int alpha) {
        if (alpha <= 0) return 1f;
        float dp = ViewFactory.dpToPx(3f, context);
        return alpha / (alpha + dp);
    }

    public final void draw(Canvas canvas, RectF borderRect, float radius, boolean allowWallpaper) {
        // An empty rect draws nothing and leaves usingWallpaper as it was.
        if (borderRect.isEmpty()) return;

        // When allowWallpaper is false, drawWallpaperFill is never called, so the cached shader is
        // left untouched.
        boolean useWallpaper = allowWallpaper && drawWallpaperFill(canvas, borderRect, radius);
        usingWallpaper = useWallpaper;
        Context context = view.getContext();
        int fillColor = resolveColor(context, backgroundMode, useWallpaper ? 788529151 : 956301311, useWallpaper);
        fillPaint.setColor(fillColor);
        canvas.drawRoundRect(borderRect, radius, radius, fillPaint);

        // The gradient runs only along y, so it is rebuilt only when top or height changes.
        // Horizontal moves reuse it.
        if (borderRect.top != lastTop || borderRect.height() != lastHeight) {
            lastTop = borderRect.top;
            lastHeight = borderRect.height();
            strokePaint.setShader(new LinearGradient(0f, borderRect.top, 0f, borderRect.bottom, -1929379841, 654311423, Shader.TileMode.CLAMP));
        }
        // Insets by half the stroke width so the whole stroke stays inside borderRect. A 2.75
        // pixel stroke gives an inset of 1.375, and radius 12 becomes 10.625.
        float inset = strokePaint.getStrokeWidth() / 2f;
        RectF strokeRect = this.borderRect;
        strokeRect.set(
                borderRect.left + inset,
                borderRect.top + inset,
                borderRect.right - inset,
                borderRect.bottom - inset
        );
        float strokeRadius = Math.max(0f, radius - inset);
        canvas.drawRoundRect(strokeRect, strokeRadius, strokeRadius, strokePaint);
    }

    /**
     * Returns whether a fill was painted under the tint. Both failure paths drop the cached shader
     * and report the backdrop result.
     */
    public final boolean drawWallpaperFill(Canvas canvas, RectF borderRect, float radius) {
        View view = this.view;
        MainActivity activity = findMainActivity(view.getContext());
        Bitmap bitmap = getWallpaperBitmap(activity);
        if (bitmap == null) {
            clearWallpaper();
            fallbackUsed = ViewMatrixUtils.drawBackdrop(canvas, view, borderRect, radius, 255);
            return fallbackUsed;
        }

        Matrix matrix = this.wallpaperMatrix;
        if (!computeWallpaperMatrix(matrix)) {
            clearWallpaper();
            fallbackUsed = ViewMatrixUtils.drawBackdrop(canvas, view, borderRect, radius, 255);
            return fallbackUsed;
        }
        fallbackUsed = false;
        BitmapShader shader = this.wallpaperShader;
        // A new shader is made only on first use or when the activity hands back a different
        // bitmap object.
        if (shader == null || this.wallpaperBitmap != bitmap) {
            shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            this.wallpaperShader = shader;
            this.wallpaperBitmap = bitmap;
        }
        shader.setLocalMatrix(matrix);
        this.bitmapPaint.setShader(this.wallpaperShader);
        lastWallpaperMatrix.set(matrix);

        float bitmapWidth = bitmap.getWidth();
        float bitmapHeight = bitmap.getHeight();

        RectF mappedBounds = this.wallpaperBounds;
        mappedBounds.set(0, 0, bitmapWidth, bitmapHeight);
        // Maps the whole bitmap into view coordinates to learn how much of the view it covers.
        matrix.mapRect(mappedBounds);

        // If the rect extends past the mapped bitmap, nothing is drawn and false is returned,
        // because CLAMP would smear the edge pixels across the gap.
        if (!mappedBounds.contains(borderRect)) return false;

        Paint paint = this.bitmapPaint;
        canvas.drawRoundRect(borderRect, radius, radius, paint);
        return true;
    }

    public final void clearWallpaper() {
        usingWallpaper = false;
        if (wallpaperBitmap != null) {
            wallpaperBitmap = null;
            wallpaperShader = null;
            bitmapPaint.setShader(null);
        }
    }

    /**
     * Builds out as bitmap to root, then the visible overlay's transform, then root to view. It
     * returns false when there is no bitmap or root, the root has no size, the view is not under
     * the root, or the chain cannot be inverted.
     */
    public final boolean computeWallpaperMatrix(Matrix out) {
        MainActivity activity = findMainActivity(view.getContext());
        Bitmap bitmap = getWallpaperBitmap(activity);
        View root = activity != null ? activity.getWindow().getDecorView() : null;
        if (bitmap == null || root == null || root.getWidth() <= 0 || root.getHeight() <= 0) return false;

        // 沿 parent 链累积 view → root 的变换（含各层 scroll 偏移）
        Matrix viewToRoot = this.viewToRootMatrix;
        viewToRoot.reset();
        View current = view;
        while (current != root) {
            Matrix vmat = current.getMatrix();
            if (!vmat.isIdentity()) viewToRoot.postConcat(vmat);
            viewToRoot.postTranslate(current.getLeft(), current.getTop());
            // Reaching a parent that is not a View means the view does not sit under the decor
            // view.
            if (!(current.getParent() instanceof View)) return false;
            current = (View) current.getParent();
            viewToRoot.postTranslate(-current.getScrollX(), -current.getScrollY());
        }

        Matrix rootToView = this.rootToViewMatrix;
        // The inverse turns root coordinates into this view's local coordinates. A singular chain,
        // such as a zero scale, gives up.
        if (!viewToRoot.invert(rootToView)) return false;

        // 将壁纸 bitmap 缩放到 root 尺寸
        out.setScale(root.getWidth() / (float) bitmap.getWidth(), root.getHeight() / (float) bitmap.getHeight());
        // 叠加可见 overlay 容器的变换
        View overlay = EditModeOverlay.instances.get(activity) != null ? EditModeOverlay.instances.get(activity).overlayContainer : null;
        // An overlay that is not VISIBLE is ignored, so the wallpaper then maps straight onto the
        // root.
        if (overlay != null && overlay.getVisibility() == View.VISIBLE) {
            out.postConcat(overlay.getMatrix());
            out.postTranslate(overlay.getLeft(), overlay.getTop());
        }
        out.postConcat(rootToView);
        return true;
    }

    /**
     * A one-off form of draw that always uses the mode-1 tint with the wallpaper colour. It
     * allocates fresh Paints on each call and keeps the stroke at least 1 pixel wide.
     */
    public static void drawGlassRoundRect(Context context, Canvas canvas, RectF rect, float radius, float strokeWidth) {
        Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
        fill.setColor(resolveColor(context, 1, 788529151, true));
        canvas.drawRoundRect(rect, radius, radius, fill);

        Paint stroke = new Paint(Paint.ANTI_ALIAS_FLAG);
        stroke.setStyle(Paint.Style.STROKE);
        stroke.setStrokeWidth(Math.max(1f, strokeWidth * 1f));
        stroke.setShader(new LinearGradient(
                0, rect.top, 0, rect.bottom,
                -1929379841,
                654311423,
                Shader.TileMode.CLAMP));
        float inset = stroke.getStrokeWidth() / 2f;
        RectF strokeRect = new RectF(rect.left + inset, rect.top + inset, rect.right - inset, rect.bottom - inset);
        float r = Math.max(0f, radius - inset);
        canvas.drawRoundRect(strokeRect, r, r, stroke);
    }

    /**
     * Unwraps ContextWrapper layers until a MainActivity is found. It returns null when the chain
     * ends without one.
     */
    public static MainActivity findMainActivity(Context context) {
        Context current = context;
        while (current instanceof ContextWrapper) {
            if (current instanceof MainActivity) return (MainActivity) current;
            current = ((ContextWrapper) current).getBaseContext();
        }
        return null;
    }

    /**
     * followWallpaper selects index 0 of the glass pair, otherwise index 1. Mode 2 returns the
     * theme colour unless it is 0. Every other case returns systemDarkColor.
     */
    public static int resolveColor(Context context, int mode, int systemDarkColor, boolean followWallpaper) {
        if (mode == 1) {
            ColorUtils instance = ColorUtils.INSTANCE;
            GlassStyle style = GlassStyleStore.load(context);
            boolean disabled = style.isDisabled();
            boolean overridden = style.overridden;
            int[] glass;
            // A disabled style, or the system default without an override, leaves glass null, so
            // systemDarkColor is returned.
            if (!disabled && (!style.isSystemDefault() || overridden)) {
                if (style.isWallpaperBased() && !overridden) {
                    glass = new int[2];
                    // The midpoint of the style's start and end colours is forced opaque with the
                    // 0xFF000000 mask and then given alpha 140/255 or 179/255.
                    int base = ColorUtils.blend(GlassColors.startColor(style), 0.5f, GlassColors.endColor(style));
                    glass[0] = ColorUtils.withAlpha(140 / 255f, base | 0xFF000000);
                    glass[1] = ColorUtils.withAlpha(179 / 255f, base | 0xFF000000);
                } else if (style.tone == 2) {
                    glass = new int[]{-1944841194, -1290529770};
                } else {
                    glass = new int[]{-1290003426, -652469218};
                }
            } else {
                glass = null;
            }
            if (glass != null) return glass[followWallpaper ? 0 : 1];
        } else if (mode == 2) {
            int themed = ColorUtils.getThemeColor(context);
            if (themed != 0) return themed;
        }
        return systemDarkColor;
    }
}
