/*
 * Renders one launcher grid cell as a text view with a top compound icon. bind() reads an
 * ItemInfo2 and CellMetrics and picks one of three setups: folder preview, empty slot, or
 * app/clock icon. It sets the text, padding, icon bounds and optional tile background, and records
 * the badge count and iconKey. onDraw then layers, in order, an animated glow plate, either a
 * transition icon or the folder preview grid, a wallpaper-shaded mask and border, the normal text
 * drawing, and finally the badge. Press, long-click and focus events feed ScaleAnimations and
 * DragState, while attach and detach keep the view in BadgeRegistry.attachedViews so updateBadge
 * can refresh counts.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.home.HomeScreenView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AnimatedItemView extends BaseTextView implements VisibilityAware {
    /**
     * Path of the last font read from the theme preferences, shared by all instances. The
     * constructor compares against it so each distinct path is loaded at most once, and resets it
     * to null when no path is stored.
     */
    public static String fontPath;

    /**
     * Typeface created from fontPath, or null when the file was missing or failed to load. It is
     * read and written only while holding the class lock.
     */
    public static Typeface fontTypeface;

    /**
     * Item last passed to bind(); null until then, which the badge, press, focus and long-click
     * handlers check for.
     */
    public ItemInfo2 item;

    /**
     * Screen density captured once at construction and used by dp() for every pixel conversion.
     */
    public final float density;

    /**
     * Copied from bind's lightTextRequested argument. When true, bind builds a rounded, possibly
     * gradient, background from item.colorSpec; otherwise the background is cleared.
     */
    public boolean showTileBackground;

    /**
     * True only after bind saw a non-empty folder. It switches onDraw to the preview grid,
     * setPressed to per-slot pressing, and getIconRectOnScreen to folderBounds.
     */
    public boolean folderMode;

    /**
     * Count last obtained from getBadgeCount. updateBadge compares against it to detect a
     * zero-to-positive change, and buildContentDescription appends it when positive.
     */
    public int badgeCount;

    /**
     * Set when a folder press landed on no preview slot and the whole view was shrunk, so the
     * release path knows to restore the scale.
     */
    public boolean pressPending;

    /**
     * Mirror of the top compound drawable, kept current by both setCompoundDrawables overrides.
     * Drawing, detach and visibility handling read it.
     */
    public Drawable iconDrawable;

    /**
     * Bitmap behind the current icon. onDraw drops it and the icon together once the bitmap has
     * been recycled.
     */
    public Bitmap iconBitmap;

    /**
     * Scratch rect holding the icon's drawn area in view coordinates for badge drawing, reused
     * each frame.
     */
    public final RectF iconBounds = new RectF();

    /**
     * Scratch rect covering the whole scrolled view, passed to FolderRenderer.drawFolder alongside
     * the badge target.
     */
    public final RectF clipBounds = new RectF();

    /**
     * Badge scale. Below 0.999 the badge is drawn scaled about the icon's top-right corner, with
     * negative values clamped to zero.
     */
    public float scale = 1.0F;

    /**
     * Glow plate amount; zero or less draws no plate. Size and alpha follow it, clamped to 1, and
     * setFolderPlate animates it.
     */
    public float plateProgress;

    /**
     * When above zero, onDraw draws only the label plus the icon interpolated toward a mapped rect
     * and skips everything else. setFolderPlate resets it to zero.
     */
    public float transitionProgress;

    /**
     * Read only by bind, so a change through setLabelShown applies at the next bind.
     */
    public boolean labelShown = true;

    /**
     * Folder plate rect, filled by FolderGeometry.layoutBounds during bind. Preview slot
     * positions, press hit-testing and screen bounds all derive from it.
     */
    public final RectF folderBounds = new RectF();

    /**
     * Preview slot under the current press, or -1 for none. That slot's tile is drawn at 0.88 of
     * its normal size.
     */
    public int pressedIndex = -1;

    /**
     * X of the last ACTION_DOWN. It stays NaN until the first down, and while it is NaN setPressed
     * skips slot hit-testing.
     */
    public float touchX = Float.NaN;

    /**
     * Y of the last ACTION_DOWN, paired with touchX for slot hit-testing.
     */
    public float touchY = Float.NaN;

    /**
     * Current glow plate animation. It is cancelled before a new one is created so only one drives
     * plateProgress.
     */
    public ValueAnimator plateAnimator;

    /**
     * Bounce animation started when a badge first appears; cancelled before being replaced.
     */
    public ValueAnimator bounceAnimator;

    /**
     * Key handed to badge drawing: "folder:" plus the item id for folders, the BadgeRegistry key
     * for kind 1, and null otherwise.
     */
    public String iconKey;

    /**
     * Paint shared by every mini icon drawn in the folder preview.
     */
    public final Paint paint = new Paint(3);

    /**
     * Per-slot clock drawables whose indices match preview.items. Entries for non-clock slots are
     * null, and this view acts as their drawable callback while installed.
     */
    public Drawable[] folderDrawables;

    /**
     * Rect behind the icon that receives the wallpaper border fill.
     */
    public final RectF hoverBounds = new RectF();

    /**
     * Created lazily, with backgroundMode 1, by whichever of the folder plate or border paths
     * draws first. Its usingWallpaper flag is refreshed every non-folder frame.
     */
    public WallpaperBorderPainter hoverEffect;

    /**
     * Created lazily on the first frame with a positive plateProgress, then reused.
     */
    public GlowDrawable glowDrawable;

    /**
     * Destination rect for the cached mask bitmap drawn with the wallpaper shader.
     */
    public final RectF shaderBounds = new RectF();

    /**
     * Scratch output for computeIconBounds.
     */
    public final RectF drawBounds = new RectF();

    /**
     * Target rect produced by RectMath.transform for the transition icon.
     */
    public final RectF mappedBounds = new RectF();

    /**
     * Holds the transition icon's real bounds while it is drawn at interpolated size, so they can
     * be restored afterwards.
     */
    public final Rect boundsCopy = new Rect();

    /**
     * Lazily created holder of the paint, matrix, location arrays and cached BitmapShader used by
     * the wallpaper mask path.
     */
    public ShaderState shaderState;
    /**
     * Configures a one-line, end-ellipsized label with a shadow and applies the theme font when
     * one is set. The view starts clickable, long-clickable and focusable; bind may turn these off
     * for empty slots.
     */
    public AnimatedItemView(Context context) {
        super(context, null);
        this.density = context.getResources().getDisplayMetrics().density;
        setGravity(81);
        setSingleLine(false);
        setMaxLines(1);
        setEllipsize(TextUtils.TruncateAt.END);
        setIncludeFontPadding(false);
        setTextColor(-1);
        setShadowLayer(dp(2), 0.0F, dp(1), -1728053248);
        Typeface typeface = null;
        // The loaded font is shared by all instances and reloaded only when the path changes
        synchronized (AnimatedItemView.class) {
            // The preference is read on every construction; only the file load is skipped when the
            // stored path equals the cached one.
            SharedPreferences prefs = context
                    .getSharedPreferences("theme_prefs", 0);
            String path = prefs.getString("applied_font_path", null);
            if (path != null && !path.isEmpty()) {
                if (path.equals(fontPath)) {
                    typeface = fontTypeface;
                } else {
                    // fontPath is stored before the load attempt. For example, if a stored path
                    // "B" has no file, fontPath becomes "B" with a null typeface, so later views
                    // reading "B" reuse that null result without touching the file again.
                    fontPath = path;
                    try {
                        File fontFile = new File(path);
                        if (fontFile.exists()) {
                            typeface = Typeface.createFromFile(path);
                            fontTypeface = typeface;
                        } else {
                            typeface = null;
                            fontTypeface = null;
                        }
                    } catch (Exception e) {
                        typeface = null;
                        fontTypeface = null;
                    }
                }
            } else {
                fontPath = null;
                fontTypeface = null;
            }
        }
        // A null typeface keeps the view's default font.
        if (typeface != null)
            setTypeface(typeface);
        setClickable(true);
        setLongClickable(true);
        setFocusable(true);
    }

    /**
     * Only items spanning more than one cell in both directions get the 1.5 factor. For example,
     * iconBase 48 with a 2x2 span gives 72, while a 2x1 span stays 48.
     */
    public static int computeIconSize(ItemInfo2 item, CellMetrics cm) {
        boolean merged = (item.span.spanX > 1 && item.span.spanY > 1);
        float factor = merged ? 1.5F : 1.0F;
        return Math.round(cm.iconBase * factor);
    }

    /**
     * Reports the plain View class name to accessibility services instead of this text view's own
     * class.
     */
    @Override
    public CharSequence getAccessibilityClassName() {
        return View.class.getName();
    }

    public ItemInfo2 getItem() {
        return this.item;
    }

    @Override
    public final void updateBadge() {
        if (this.item == null || this.item.isEmptySlot())
            return;
        int newCount = getBadgeCount(this.item);
        if (newCount == this.badgeCount) {
            if (newCount > 0)
                invalidate();
            return;
        }
        boolean shouldBounce = (this.badgeCount <= 0 && newCount > 0);
        this.badgeCount = newCount;
        if (shouldBounce && isShown()) {
            // Cancels any running bounce so two animators never update the view at once.
            if (this.bounceAnimator != null)
                this.bounceAnimator.cancel();
            this.bounceAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
            this.bounceAnimator.setDuration(460L);
            this.bounceAnimator.setInterpolator(ScaleAnimations.bounceSpring);
            this.bounceAnimator.addUpdateListener(new AnimationUpdater(this, (byte) 0));
            this.bounceAnimator.start();
        }
        // Runs after badgeCount is updated because buildContentDescription appends
        // this.badgeCount.
        setContentDescription(buildContentDescription(this.item, getLabel(this.item)));
        invalidate();
    }

    /**
     * Swaps the folder slot drawables. Old ones lose their scheduled callbacks and their reference
     * to this view, so they stop invalidating it. New ones take this view as callback and start
     * visible only when the view is attached and shown.
     */
    private void setBigClocks(Drawable[] newDrawables) {
        if (this.folderDrawables != null)
            for (Drawable d : this.folderDrawables) {
                if (d != null) {
                    unscheduleDrawable(d);
                    d.setCallback(null);
                }
            }
        this.folderDrawables = newDrawables;
        if (newDrawables != null)
            for (Drawable d : newDrawables) {
                if (d != null) {
                    d.setCallback(this);
                    boolean visible = (isAttachedToWindow() && isShown());
                    d.setVisible(visible, false);
                }
            }
    }

    @Override
    public final void invalidateDrawable(Drawable drawable) {
        if (this.folderDrawables != null)
            for (Drawable d : this.folderDrawables) {
                if (d == drawable) {
                    invalidate();
                    return;
                }
            }
        super.invalidateDrawable(drawable);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        BadgeRegistry.attachedViews.put(this, Boolean.TRUE);
        updateBadge();
    }

    @Override
    public final void onDetachedFromWindow() {
        BadgeRegistry.attachedViews.remove(this);
        if (this.iconDrawable instanceof ClockDrawable)
            unscheduleDrawable(this.iconDrawable);
        if (this.folderDrawables != null)
            for (Drawable d : this.folderDrawables) {
                if (d != null)
                    unscheduleDrawable(d);
            }
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Drawing a recycled bitmap throws, so the icon is removed first; setCompoundDrawables
        // also clears iconDrawable, which disables the later icon-based layers for this frame.
        if (this.iconBitmap != null && this.iconBitmap.isRecycled()) {
            this.iconBitmap = null;
            setCompoundDrawables(null, null, null, null);
        }
        RectF iconRect = this.drawBounds;
        Drawable icon = this.iconDrawable;
        // Glow plate example: plateProgress 0.5 with a 100px icon gives a 118px rect, scaleMul
        // 0.85, half 50.15, alpha 128 and glowRadius about 22.07.
        if (!(this.plateProgress <= 0.0F) && icon != null) {
            if (this.glowDrawable == null) {
                this.glowDrawable = new GlowDrawable(this, 0.0F);
                this.glowDrawable.setColors(1207959551, 1392508927);
                this.glowDrawable.setScale(0.85F);
                GlowDrawable.attachTo(this);
            }
            computeIconBounds(icon, iconRect);
            float pulse = Math.min(1.0F, this.plateProgress);
            float scaleMul = 0.7F + 0.3F * pulse;
            float cx = iconRect.centerX();
            float cy = iconRect.centerY();
            float half = iconRect.width() / 2.0F * scaleMul;
            int alpha = Math.round(255.0F * Math.max(0.0F, Math.min(1.0F, this.plateProgress)));
            this.glowDrawable.setAlpha(alpha);
            float glowRadius = half * 2.0F * 0.22F;
            // The glow's cached bounds are cleared and it is invalidated only when the radius
            // changes, so the same radius does not trigger new work each frame.
            if (this.glowDrawable.radius != glowRadius) {
                this.glowDrawable.radius = glowRadius;
                this.glowDrawable.bounds.setEmpty();
                this.glowDrawable.invalidateSelf();
            }
            this.glowDrawable.setBounds(Math.round(cx - half), Math.round(cy - half),
                    Math.round(cx + half), Math.round(cy + half));
            this.glowDrawable.draw(canvas);
        }
        // The icon's alpha is zeroed during the default draw so only the label is drawn there,
        // then restored. The icon is drawn separately at the interpolated place and size, and the
        // early return skips the mask, border and badge layers.
        if (this.transitionProgress > 0.0F && this.iconDrawable != null) {
            Drawable heroIcon = this.iconDrawable;
            int savedAlpha = heroIcon.getAlpha();
            heroIcon.setAlpha(0);
            super.onDraw(canvas);
            heroIcon.setAlpha(savedAlpha);
            computeIconBounds(heroIcon, iconRect);
            RectF targetBounds = this.mappedBounds;
            RectMath.transform(iconRect, 0, 2, targetBounds);
            Rect iconBounds = heroIcon.getBounds();
            float fromLeft = getScrollX() + getCompoundPaddingLeft()
                    + ((getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight() - iconBounds
                    .width()) / 2.0F);
            float fromTop = getScrollY() + getPaddingTop();
            float t = this.transitionProgress;
            Rect saved = this.boundsCopy;
            saved.set(iconBounds);
            float left = LayoutFactory.lerp(targetBounds.left, fromLeft, t, fromLeft);
            float top = LayoutFactory.lerp(targetBounds.top, fromTop, t, fromTop);
            float w0 = iconBounds.width();
            // Width interpolates linearly from the icon's own width to the target's. For example,
            // 100 to 150 at t 0.4 gives 120. The icon is drawn as a square of that size.
            float w1 = w0 + (targetBounds.width() - iconBounds.width()) * t;
            canvas.save();
            canvas.translate(left, top);
            heroIcon.setBounds(0, 0, Math.round(w1), Math.round(w1));
            heroIcon.draw(canvas);
            // Restores the real bounds so layout and later frames see the icon's normal size.
            heroIcon.setBounds(saved);
            canvas.restore();
            return;
        }
        if (this.folderMode) {
            // Plate corner radius is 22% of the plate width. The border painter is told whether
            // the parent is a HomeScreenView.
            float corner = this.folderBounds.width() * 0.22F;
            if (this.hoverEffect == null) {
                this.hoverEffect = new WallpaperBorderPainter(this);
                this.hoverEffect.backgroundMode = 1;
            }
            this.hoverEffect.draw(canvas, this.folderBounds, corner, getParent() instanceof HomeScreenView);
            ChannelFlowView preview = (this.item != null) ? this.item.preview : null;
            if (preview != null) {
                int pressed = this.pressedIndex;
                Drawable[] icons = this.folderDrawables;
                Context context = getContext();
                RectF tmpBounds = FolderGeometry.tmpBounds;
                RectF tmpSlot = FolderGeometry.tmpSlot;
                // Each tile is 70% of a third of 90% of the plate. For example, a 150px plate
                // gives 135, then 45, then a 31.5px tile, or 27.72px when that slot is pressed.
                float contentSize = this.folderBounds.width() * 0.9F;
                float cellSize = contentSize / 3.0F;
                float livePostSize = cellSize * 0.7F;
                List items = (List) preview.items;
                ArrayList overflow = (ArrayList) preview.overflowIcons;
                int columns = preview.columns;
                // At most nine preview slots are drawn, even if preview.items holds more.
                for (int slot = 0; slot < items.size() && slot < 9; slot++) {
                    FolderGeometry.slotBounds(this.folderBounds, slot, tmpSlot);
                    float size = livePostSize * ((slot == pressed) ? 0.88F : 1.0F);
                    float tileLeft = tmpSlot.centerX() - size / 2.0F;
                    float tileTop = tmpSlot.centerY() - size / 2.0F;
                    tmpBounds.set(tileLeft, tileTop, tileLeft + size, tileTop + size);
                    // A clock drawable in a slot takes precedence over that slot's bitmap; its
                    // drawn size is the tile size divided by WallpaperBorderPainter.alphaFraction.
                    Drawable clock = (icons != null && slot < icons.length) ? icons[slot] : null;
                    if (clock != null) {
                        float drawnSize = size / WallpaperBorderPainter.alphaFraction(context, Math.round(size));
                        clock.setBounds(Math.round(tileLeft), Math.round(tileTop),
                                Math.round(tileLeft + drawnSize), Math.round(tileTop + drawnSize));
                        clock.draw(canvas);
                        continue;
                    }
                    // Bitmaps are read at the same index as items, and recycled or null entries
                    // leave the slot blank.
                    Bitmap bitmap = (Bitmap) ((ArrayList) preview.bitmaps).get(slot);
                    if (bitmap != null && !bitmap.isRecycled())
                        FolderGeometry.drawMiniIcon(canvas, bitmap, columns, tmpBounds, this.paint);
                }
                if (!((ArrayList) preview.overflowIcons).isEmpty()) {
                    // Overflow items share the last slot as a 2x2 grid
                    FolderGeometry.slotBounds(this.folderBounds, 8, tmpSlot);
                    float size = livePostSize * ((pressed == 8) ? 0.88F : 1.0F);
                    // Overflow cells split the tile into 2x2 with an 8% gap. For a 31.5px tile the
                    // gap is 2.52 and each cell 14.49; entry i sits at column i%2 and row i/2, so
                    // entry 3 starts 17.01px right and down from the tile's corner.
                    float gap = size * 0.08F;
                    float cell = (size - gap) / 2.0F;
                    float left = tmpSlot.centerX() - size / 2.0F;
                    float top = tmpSlot.centerY() - size / 2.0F;
                    int miniCols = Geometry.spread(columns, 0.46F, 8);
                    for (int i = 0; i < overflow.size(); i++) {
                        Bitmap bitmap = (Bitmap) overflow.get(i);
                        if (bitmap != null && !bitmap.isRecycled()) {
                            float tileLeft = left + (i % 2) * (cell + gap);
                            float tileTop = top + (i / 2) * (cell + gap);
                            tmpBounds.set(tileLeft, tileTop, tileLeft + cell, tileTop + cell);
                            FolderGeometry.drawMiniIcon(canvas, bitmap, miniCols, tmpBounds, this.paint);
                        }
                    }
                }
            }
            // The label is drawn after the preview so it sits above it, and the folder badge is
            // drawn last, without an icon drawable.
            super.onDraw(canvas);
            if (this.badgeCount > 0) {
                this.clipBounds.set(getScrollX(), getScrollY(), getScrollX() + getWidth(),
                        getScrollY() + getHeight());
                FolderRenderer.drawFolder(canvas, this.folderBounds, this.clipBounds, this.badgeCount, null, this.iconKey, getContext());
            }
            return;
        }
        // The wallpaper-shaded mask is drawn only for BitmapDrawable icons whose bitmap has an
        // entry in BitmapCache.masks.
        RectF shaderRect = this.shaderBounds;
        Drawable usedIcon = this.iconDrawable;
        if (usedIcon instanceof BitmapDrawable) {
            Bitmap shaderSource = ((BitmapDrawable) usedIcon).getBitmap();
            Bitmap cached;
            if (shaderSource == null) {
                boolean enabled = BitmapCache.enabled;
                cached = null;
            } else {
                cached = (Bitmap) BitmapCache.masks.get(shaderSource);
            }
            if (cached != null && shaderSource != null && shaderSource.getWidth() > 0) {
                if (this.shaderState == null) {
                    this.shaderState = new ShaderState((byte) 2);
                    GlowDrawable.attachTo(this);
                }
                Rect padded = usedIcon.getBounds();
                float usedLeft = getScrollX() + getCompoundPaddingLeft()
                        + ((getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight() - padded
                        .width()) / 2.0F);
                float scaledTop = getScrollY() + getPaddingTop();
                // The mask is scaled by the icon's ratio to its source bitmap. For example, 96px
                // bounds over a 192px source gives 0.5, so a 200x200 mask is drawn as 100x100 from
                // the icon's top-left.
                float iconScale = (float) padded.width() / shaderSource.getWidth();
                float finalWidth = cached.getWidth() * iconScale;
                float finalHeight = cached.getHeight() * iconScale;
                shaderRect.set(usedLeft, scaledTop, usedLeft + finalWidth, scaledTop + finalHeight);
                ShaderState state = this.shaderState;
                Paint shaderPaint = (Paint) state.paint;
                int[] rootLoc = (int[]) state.rootLocation;
                int[] selfLoc = (int[]) state.viewLocation;
                Matrix localMat = (Matrix) state.matrix;
                if (isAttachedToWindow() && !cached.isRecycled()) {
                    Bitmap wall = GlowDrawable.wallpaperFor(getContext());
                    if (wall != null && !wall.isRecycled() && wall.getWidth() > 0 && wall.getHeight() > 0) {
                        Activity act = null;
                        // Walks the ContextWrapper chain to find the hosting Activity, whose decor
                        // view becomes the reference root; without one the view's own root is
                        // used.
                        for (Context ctx = getContext(); ctx instanceof android.content.ContextWrapper; ) {
                            if (ctx instanceof Activity) {
                                act = (Activity) ctx;
                                break;
                            }
                            ctx = ((android.content.ContextWrapper) ctx).getBaseContext();
                        }
                        View root = (act != null && act.getWindow() != null) ?
                                act.getWindow().getDecorView() : getRootView();
                        if (root != null && root.getWidth() > 0 && root.getHeight() > 0) {
                            // The BitmapShader is rebuilt only when the wallpaper bitmap instance
                            // changes.
                            if (state.shader == null || state.shaderSource != wall) {
                                state.shader = new BitmapShader(wall, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                                state.shaderSource = wall;
                            }
                            getLocationOnScreen(selfLoc);
                            root.getLocationOnScreen(rootLoc);
                            float rootW = root.getWidth();
                            float rootH = root.getHeight();
                            // Map the wallpaper onto the screen the way it is shown behind the root view
                            float scale = Math.max(rootW / wall.getWidth(), rootH / wall.getHeight());
                            localMat.setScale(scale, scale);
                            float dx = Geometry.centerOffset(wall.getWidth(), scale, rootW, 2.0F);
                            float dy = Geometry.centerOffset(wall.getHeight(), scale, rootH, 2.0F);
                            localMat.postTranslate(dx, dy);
                            // When the main activity's viewPager is visible, its scale about the
                            // root centre and its translation are applied too, so the shading
                            // follows the pager's transform.
                            if (act instanceof MainActivity) {
                                View sheet = ((MainActivity) act).viewPager;
                                if (sheet != null && sheet.getVisibility() == View.VISIBLE) {
                                    localMat.postScale(sheet.getScaleX(), sheet.getScaleY(),
                                            rootW / 2.0F, rootH / 2.0F);
                                    localMat.postTranslate(sheet.getTranslationX(), sheet.getTranslationY());
                                }
                            }
                            // Shifts by this view's offset inside the root so shader coordinates
                            // line up with the view's own canvas, including its scroll.
                            float vx = -(selfLoc[0] - rootLoc[0]) + getScrollX();
                            float vy = -(selfLoc[1] - rootLoc[1]) + getScrollY();
                            localMat.postTranslate(vx, vy);
                            ((BitmapShader) state.shader).setLocalMatrix(localMat);
                            shaderPaint.setShader((BitmapShader) state.shader);
                            canvas.drawBitmap(cached, null, shaderRect, shaderPaint);
                        }
                    }
                }
            }
        }
        Drawable iconShowing = this.iconDrawable;
        // The border fill is drawn only for items with showBorder that sit directly in a
        // HomeScreenView; its square size is the icon width times
        // WallpaperBorderPainter.alphaFraction.
        if (this.item != null && this.item.showBorder && iconShowing != null && getParent() instanceof HomeScreenView) {
            Rect padded = iconShowing.getBounds();
            float usedLeft = getScrollX() + getCompoundPaddingLeft()
                    + ((getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight() - padded
                    .width()) / 2.0F);
            float scaledTop = getScrollY() + getPaddingTop();
            float size = padded.width() * WallpaperBorderPainter.alphaFraction(getContext(), padded.width());
            float finalWidth = size;
            float finalHeight = size;
            this.hoverBounds.set(usedLeft, scaledTop, usedLeft + finalWidth, scaledTop + finalHeight);
            if (this.hoverEffect == null) {
                this.hoverEffect = new WallpaperBorderPainter(this);
                this.hoverEffect.backgroundMode = 1;
            }
            RectF border = this.hoverBounds;
            // usingWallpaper becomes true only when the rect is non-empty and drawWallpaperFill
            // reports that it drew.
            this.hoverEffect.usingWallpaper = (!border.isEmpty() && this.hoverEffect
                    .drawWallpaperFill(canvas, border, finalWidth * 0.22F));
        } else if (this.hoverEffect != null) {
            this.hoverEffect.usingWallpaper = false;
        }
        // Default text-view drawing of the label and compound icon, above the mask and border
        // layers.
        super.onDraw(canvas);
        // The badge is drawn after the icon so it overlaps it; it needs an icon to position
        // against.
        if (this.badgeCount > 0 && iconShowing != null) {
            Rect padded = iconShowing.getBounds();
            float usedLeft = getScrollX() + getCompoundPaddingLeft()
                    + ((getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight() - padded
                    .width()) / 2.0F);
            float scaledTop = getScrollY() + getPaddingTop();
            this.iconBounds.set(usedLeft, scaledTop, usedLeft + padded.width(),
                    scaledTop + padded.height());
            this.clipBounds.set(getScrollX(), getScrollY(), getScrollX() + getWidth(),
                    getScrollY() + getHeight());
            // Any scale under 0.999 is treated as in progress and pivots on the icon's top-right
            // corner; otherwise the badge is drawn unscaled.
            if (this.scale < 0.999F) {
                canvas.save();
                canvas.scale(Math.max(0.0F, this.scale), Math.max(0.0F, this.scale),
                        this.iconBounds.right, this.iconBounds.top);
                FolderRenderer.drawFolder(canvas, this.iconBounds, this.clipBounds, this.badgeCount, iconShowing, this.iconKey, getContext());
                canvas.restore();
            } else {
                FolderRenderer.drawFolder(canvas, this.iconBounds, this.clipBounds, this.badgeCount, iconShowing, this.iconKey, getContext());
            }
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == 0) {
            this.touchX = event.getX();
            this.touchY = event.getY();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public final void onVisibilityAggregated(boolean isVisible) {
        super.onVisibilityAggregated(isVisible);
        setDrawablesVisible(isVisible);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (this.item != null && !this.item.isEmptySlot())
            DragState.track(this, this.item.key, hasWindowFocus);
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        setDrawablesVisible((visibility == View.VISIBLE && isShown()));
    }

    /**
     * Rebinds every visual aspect to item. It resets folderMode and pressedIndex first so state
     * from a previous item does not carry over, then takes one of three paths: folder, empty slot,
     * or normal item.
     */
    public final void bind(ItemInfo2 item, CellMetrics cm, boolean lightTextRequested) {
        this.item = item;
        this.showTileBackground = lightTextRequested;
        this.folderMode = false;
        this.pressedIndex = -1;
        setTextSize(TypedValue.COMPLEX_UNIT_PX, cm.textSize);
        if (item.isFolder() && !item.isEmptySlot()) {
            // Folders register with DragState under a null key and no focus.
            DragState.track(this, null, false);
            this.folderMode = true;
            setClickable(true);
            setLongClickable(true);
            setFocusable(true);
            // A custom label, when non-empty, wins over the title.
            String label = item.customLabel.isEmpty() ? item.title : item.customLabel;
            this.badgeCount = getBadgeCount(item);
            this.iconKey = "folder:" + item.id;
            // With labelShown false the text is cleared, but the content description still carries
            // the label.
            setText(this.labelShown ? label : null);
            setContentDescription(buildContentDescription(item, label));
            setCompoundDrawables(null, null, null, null);
            this.iconBitmap = null;
            FolderGeometry.layoutBounds(cm, this.labelShown, getContext(), this.folderBounds);
            setPadding(0, 0, 0, cm.verticalPadding());
            setBackground(null);
            ChannelFlowView preview = item.preview;
            Drawable[] clocks = null;
            // The clock array is allocated on the first type-1 child at the full item count, so
            // its indices line up with preview.items; it stays null when no child is a clock.
            if (preview != null)
                for (int i = 0; i < ((List) preview.items).size(); i++) {
                    if (((ItemInfo2) ((List) preview.items).get(i)).type == 1) {
                        if (clocks == null)
                            clocks = new Drawable[((List) preview.items).size()];
                        Context context = getContext();
                        String[] clockPackages = ClockIconUtils.CLOCK_PACKAGES;
                        clocks[i] = new ClockDrawable(context);
                    }
                }
            setBigClocks(clocks);
            invalidate();
            return;
        }
        // Clears any folder drawables left from a previous folder bind.
        setBigClocks(null);
        // Empty slots become blank and non-interactive, with a zero badge and no DragState key.
        if (item.isEmptySlot()) {
            setText(null);
            setCompoundDrawables(null, null, null, null);
            this.iconBitmap = null;
            setContentDescription(null);
            setBackground(null);
            this.badgeCount = 0;
            setClickable(false);
            setLongClickable(false);
            setFocusable(false);
            DragState.track(this, null, false);
            invalidate();
            return;
        }
        setClickable(true);
        setLongClickable(true);
        setFocusable(true);
        String label = getLabel(item);
        this.badgeCount = getBadgeCount(item);
        // iconKey depends on kind: a registry key for kind 1, a folder key for kind 4, and none
        // otherwise.
        if (item.kind == 1)
            this.iconKey = BadgeRegistry.keyFor(item.key, item.shortcutId, item.shortcutFlag);
        else if (item.kind == 4)
            this.iconKey = "folder:" + item.id;
        else
            this.iconKey = null;
        setText(this.labelShown ? label : null);
        setContentDescription(buildContentDescription(item, label));
        // Type-1 items show a ClockDrawable instead of the bitmap. The existing one is reused when
        // the icon is already a clock, and it is made visible only if the view is attached and
        // shown.
        if (item.type == 1 && item.icon != null) {
            this.iconBitmap = null;
            Drawable clock = this.iconDrawable;
            if (!(clock instanceof ClockDrawable)) {
                Context context = getContext();
                String[] clockPackages = ClockIconUtils.CLOCK_PACKAGES;
                clock = new ClockDrawable(context);
            }
            int size = computeIconSize(item, cm);
            clock.setBounds(0, 0, size, size);
            setCompoundDrawables(null, clock, null, null);
            setCompoundDrawablePadding(dp(4));
            clock.setVisible((isAttachedToWindow() && isShown()), false);
        } else if (item.icon != null && !item.icon.isRecycled()) {
            this.iconBitmap = item.icon;
            Drawable icon = new BitmapDrawable(getResources(), item.icon);
            int size = computeIconSize(item, cm);
            icon.setBounds(0, 0, size, size);
            setCompoundDrawables(null, icon, null, null);
            setCompoundDrawablePadding(dp(4));
        } else {
            setCompoundDrawables(null, null, null, null);
            this.iconBitmap = null;
        }
        int textH = getPaint().getFontMetricsInt(null);
        int colSpan = Math.max(1, item.span.spanX);
        int rowSpan = Math.max(1, item.span.spanY);
        // Span size includes the gaps between cells. For example, cellWidth 100, gap 10 and span 2
        // gives 210.
        int totalWidth = cm.cellWidth * colSpan + (colSpan - 1) * cm.gap;
        int totalHeight = cm.cellHeight * rowSpan + (rowSpan - 1) * cm.gap;
        int iconSize = computeIconSize(item, cm);
        if (!this.labelShown) {
            // Without a label the icon is centred vertically. For example, height 120 and icon 48
            // gives a top padding of 36.
            setPadding(0, Math.max(0, (totalHeight - iconSize) / 2), 0, 0);
        } else {
            int lines = 1;
            // Lines are measured only when maxLines exceeds 1; with the constructor's
            // setMaxLines(1), the label counts as one line.
            if (label.length() != 0 && totalWidth > 0 && getMaxLines() > 1) {
                StaticLayout layout = StaticLayout.Builder.obtain(label, 0, label.length(), getPaint(), totalWidth).setMaxLines(getMaxLines()).setEllipsize(TextUtils.TruncateAt.END).build();
                lines = Math.max(1, layout.getLineCount());
            }
            int labelH = lines * textH;
            int occupied = iconSize + getCompoundDrawablePadding() + labelH + cm.verticalPadding();
            // A single cell uses the fixed inset plus half the labelOffset. Multi-cell items
            // centre their content but never start above that inset.
            int baseTop = (colSpan > 1 || rowSpan > 1) ? Math.max(cm.topInset + cm.labelOffset / 2, (totalHeight - occupied) / 2) : (cm.topInset + cm.labelOffset / 2);
            // If content would overflow, it is pulled up to fit but kept at least dp(2) from the
            // top. For example, height 120, occupied 110 and baseTop 20 gives 130, so top becomes
            // max(dp(2), 10).
            int top = (baseTop + occupied > totalHeight) ? Math.max(dp(2), totalHeight - occupied) : baseTop;
            setPadding(0, top, 0, cm.verticalPadding());
        }
        if (!this.showTileBackground) {
            setBackground(null);
        } else {
            // colorSpec format: "color[,color...][@angle]"
            String colorSpec = item.colorSpec;
            int plain = getContext().getColor(R.color.tile_color);
            float corner = dp(8);
            int[] colors;
            int count = 0;
            String spec = colorSpec;
            if (spec == null || spec.isEmpty()) {
                colors = new int[0];
            } else {
                int at = spec.indexOf('@');
                String list = (at >= 0) ? spec.substring(0, at) : spec;
                String[] parts = list.split(",");
                colors = new int[parts.length];
                // Colours that fail to parse are skipped and count advances only on success. For
                // example, "#FF0000,bad,#00FF00@90" yields two colours, and the array is trimmed
                // to that length.
                for (String part : parts) {
                    try {
                        colors[count] = Color.parseColor(part.trim());
                        count++;
                    } catch (IllegalArgumentException | IndexOutOfBoundsException ignored) {
                    }
                }
                if (count != colors.length) {
                    int[] trimmed = new int[count];
                    System.arraycopy(colors, 0, trimmed, 0, count);
                    colors = trimmed;
                }
            }
            Drawable background;
            if (colors.length >= 2) {
                // Only the first two colours are used, with a default angle of 45. The angle is
                // normalised into 0..359, so "@-90" becomes 270, while a trailing "@" or a
                // non-number keeps 45.
                int angle = 45;
                if (spec != null) {
                    int at = spec.indexOf('@');
                    if (at >= 0 && at != spec.length() - 1)
                        try {
                            int a = Integer.parseInt(spec.substring(at + 1).trim()) % 360;
                            if (a < 0)
                                a += 360;
                            angle = a;
                        } catch (NumberFormatException ignored) {
                        }
                }
                background = new GradientTileDrawable(corner, colors[0], colors[1], angle);
            } else {
                GradientDrawable shape = new GradientDrawable();
                shape.setShape(GradientDrawable.RECTANGLE);
                // A single colour gives a solid rounded fill; no valid colour falls back to the
                // tile_color resource.
                shape.setColor(colors.length == 1 ? colors[0] : plain);
                shape.setCornerRadius(corner);
                background = shape;
            }
            setBackground(background);
        }
        // Registers the bound item with DragState under its key and the current window focus.
        DragState.track(this, item.key, hasWindowFocus());
        invalidate();
    }

    @Override
    public final boolean performLongClick() {
        if (this.item != null) {
            if (this.item.key != null && this.item.key.equals(DragState.activeKey))
                DragState.activeKey = null;
            DragState.beginDrag(this);
        }
        return super.performLongClick();
    }

    /**
     * Builds text such as "<a11y_folder string>, Games, 3" for a folder with three badges. A null
     * label yields no description, and the badge part uses the current badgeCount field.
     */
    public final CharSequence buildContentDescription(ItemInfo2 item, String label) {
        if (label == null)
            return null;
        CharSequence content = label;
        if (Geometry.isFolderKind(item.kind))
            content = getContext().getString(R.string.a11y_folder) + ", " + label;
        if (this.badgeCount > 0)
            return content + ", " + this.badgeCount;
        return content;
    }

    /**
     * Toggles visibility of clock drawables only: the main icon when it is a ClockDrawable, plus
     * each non-null folder slot.
     */
    public final void setDrawablesVisible(boolean v) {
        if (this.iconDrawable instanceof ClockDrawable)
            this.iconDrawable.setVisible(v, false);
        if (this.folderDrawables != null)
            for (Drawable d : this.folderDrawables) {
                if (d != null)
                    d.setVisible(v, false);
            }
    }

    /**
     * Rounds to the nearest pixel. For example, density 2.75 makes dp(4) equal 11.
     */
    public final int dp(int v) {
        return Math.round(v * this.density);
    }

    @Override
    public final void setCompoundDrawables(Drawable l, Drawable t, Drawable r, Drawable b) {
        super.setCompoundDrawables(l, t, r, b);
        this.iconDrawable = t;
    }

    @Override
    public final void setCompoundDrawablesRelative(Drawable s, Drawable t, Drawable e, Drawable b) {
        super.setCompoundDrawablesRelative(s, t, e, b);
        this.iconDrawable = t;
    }

    /**
     * Starts from the current plateProgress, so reversing mid-animation continues smoothly.
     * Showing takes 260 ms with deceleration and hiding takes 180 ms with acceleration; any
     * transition drawing is cancelled first.
     */
    public void setFolderPlate(boolean show) {
        float target = show ? 1.0F : 0.0F;
        long duration = show ? 260L : 180L;
        if (this.plateAnimator != null)
            this.plateAnimator.cancel();
        this.transitionProgress = 0.0F;
        this.plateAnimator = ValueAnimator.ofFloat(this.plateProgress, target);
        this.plateAnimator.setDuration(duration);
        this.plateAnimator.setInterpolator(target > 0.0F ? ScaleAnimations.decelerateInterpolator : Easings.accelerate);
        this.plateAnimator.addUpdateListener(new AnimationUpdater(this, (byte) 1));
        this.plateAnimator.start();
    }

    /**
     * Takes effect only at the next bind, which reads labelShown for text and padding.
     */
    public void setLabelShown(boolean shown) {
        this.labelShown = shown;
    }

    /**
     * Changes the whole view's alpha, hiding the icon and badge as well as the label.
     */
    public void setLabelVisible(boolean visible) {
        setAlpha(visible ? 1.0F : 0.0F);
    }

    @Override
    public void setPressed(boolean pressed) {
        boolean wasPressed = isPressed();
        super.setPressed(pressed);
        if (this.folderMode && this.item != null) {
            int index = -1;
            if (pressed && !wasPressed) {
                if (!Float.isNaN(this.touchX))
                    index = FolderGeometry.slotAt(this.folderBounds, this.touchX, this.touchY);
                ChannelFlowView preview = this.item.preview;
                RectF tmpSlot = FolderGeometry.tmpSlot;
                ItemInfo2 child;
                if (preview != null) {
                    List items = (List) preview.items;
                    child = (index >= 0 && index < items.size()) ? (ItemInfo2) items.get(index) : null;
                } else {
                    child = null;
                }
                // A press outside any preview slot scales the whole folder instead
                if (child == null && (preview == null || ((ArrayList) preview.overflowIcons).isEmpty() || index != 8)) {
                    this.pressPending = true;
                    ScaleAnimations.shrinkView(this);
                    return;
                }
                this.pressedIndex = index;
                invalidate();
                return;
            }
            if (!pressed && wasPressed) {
                // On release the slot highlight is cleared and the whole view is restored only if
                // it had been shrunk.
                if (this.pressedIndex >= 0) {
                    this.pressedIndex = -1;
                    invalidate();
                }
                if (this.pressPending) {
                    this.pressPending = false;
                    ScaleAnimations.restoreView(this);
                }
            }
        } else if (wasPressed != pressed) {
            if (pressed) {
                ScaleAnimations.shrinkView(this);
                return;
            }
            ScaleAnimations.restoreView(this);
        }
    }

    /**
     * Fills rect with the icon's area in screen coordinates: the folder plate when folderMode has
     * non-empty bounds, otherwise the icon centred between the compound paddings. Returns false
     * when the view is detached, has zero width or has no icon.
     */
    public final boolean getIconRectOnScreen(Rect rect) {
        if (this.folderMode && isAttachedToWindow() && getWidth() > 0) {
            RectF bounds = this.folderBounds;
            if (!bounds.isEmpty()) {
                int[] location = new int[2];
                getLocationOnScreen(location);
                rect.set(Math.round(bounds.left) + location[0], Math.round(bounds.top) + location[1],
                        Math.round(bounds.right) + location[0], Math.round(bounds.bottom) + location[1]);
                return true;
            }
        }
        Drawable icon = this.iconDrawable;
        if (icon != null && isAttachedToWindow() && getWidth() != 0) {
            Rect bounds = icon.getBounds();
            int[] location = new int[2];
            getLocationOnScreen(location);
            int available = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
            int left = (available - bounds.width()) / 2 + (getCompoundPaddingLeft() + location[0]);
            int top = getPaddingTop() + location[1];
            rect.set(left, top, bounds.width() + left, bounds.height() + top);
            return true;
        }
        return false;
    }

    public final int getBadgeCount(ItemInfo2 item) {
        // Kind ordinal 0 looks up a single registry key, and ordinal 3 sums its members' counts,
        // so members a=2, b missing and c=5 give 7. Other kinds, disabled badges or an empty
        // registry give 0.
        if (!BadgeRegistry.counts.isEmpty()) {
            FolderRenderer.ensureLoaded(getContext());
            if (FolderRenderer.badgesEnabled) {
                int kindIndex = LayoutFactory.kindOrdinal(item.kind);
                if (kindIndex != 0) {
                    if (kindIndex == 3) {
                        ArrayList memberKeys = item.memberKeys;
                        if (memberKeys != null && !memberKeys.isEmpty()) {
                            Map counts = BadgeRegistry.counts;
                            if (!counts.isEmpty()) {
                                int sum = 0;
                                for (int i = 0; i < memberKeys.size(); i++) {
                                    Integer count = (Integer) counts.get(memberKeys.get(i));
                                    if (count != null)
                                        sum += count.intValue();
                                }
                                return sum;
                            }
                        }
                    }
                } else {
                    String key = item.key;
                    if (key != null && !key.isEmpty()) {
                        Integer count = (Integer) BadgeRegistry.counts
                                .get(BadgeRegistry.keyFor(key, item.shortcutId, item.shortcutFlag));
                        if (count != null)
                            return count;
                    }
                }
            }
        }
        return 0;
    }

    @Override
    public final boolean verifyDrawable(Drawable drawable) {
        if (super.verifyDrawable(drawable))
            return true;
        if (this.folderDrawables != null)
            for (Drawable d : this.folderDrawables) {
                if (d == drawable)
                    return true;
            }
        return false;
    }

    /**
     * Produces a square 1.18 times the icon width, centred on the drawn icon. For example, a 100px
     * icon yields 118px, extending 9px past each side.
     */
    public final void computeIconBounds(Drawable drawable, RectF out) {
        Rect bounds = drawable.getBounds();
        float left = getScrollX() + getCompoundPaddingLeft()
                + ((getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight() - bounds
                .width()) / 2.0F);
        float top = getScrollY() + getPaddingTop();
        float cx = bounds.width() / 2.0F + left;
        float cy = bounds.height() / 2.0F + top;
        float half = bounds.width() * 1.18F / 2.0F;
        out.set(cx - half, cy - half, cx + half, cy + half);
    }

    /**
     * Unless the item has a custom label, the "computer.remove_ads" key shows the go_pro string;
     * otherwise the custom label or title is used, and a null title becomes an empty string.
     */
    public final String getLabel(ItemInfo2 item) {
        if ("computer.remove_ads".equals(item.key) && item.customLabel.isEmpty())
            return getContext().getString(R.string.go_pro);
        String label = item.customLabel.isEmpty() ? item.title : item.customLabel;
        if (label != null)
            return label;
        return "";
    }
}
