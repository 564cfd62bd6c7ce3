/*
 * Full-screen overlay that shows one home-screen folder as a card of item icons over a dimmed or
 * blurred backdrop, and animates that card between the folder icon's rectangle and its laid-out
 * place. The constructor picks the backdrop and builds the card. setItems sizes the grid and binds
 * AnimatedItemView children. openFrom and open drive a shared progress value through animateCard
 * and applyProgress, while animateBackground fades the backdrop. Touch handling lets a held item
 * be dragged inside the card or out onto the home screen through the FolderHost, which also closes
 * the view; the dismissing flag, once set, blocks new gestures, and the closing paths call
 * resetAnimations first so stale animator callbacks do not fire.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.home.HomeFolderGrid;
import com.mh.xiaomilauncher.home.HomeScreenView;

import java.util.ArrayList;
import java.util.List;

public final class FolderView extends FrameLayout {

    public final HomeScreenView screen;
    public final FolderHost host;
    public final Activity activity;
    public final String folderName;
    public final View root;
    public final View scrollView;
    public final CellMetrics baseCell;

    public CellMetrics cellConfig;
    public final float density;
    public final int touchSlop;
    /**
     * Set on ACTION_DOWN when the host claims the touch; while it is true the whole gesture is
     * swallowed, and it is cleared again on up or cancel.
     */
    public boolean touchInside;
    /**
     * Becomes true the first time a drag leaves the card; from then on moves go to the host, and a
     * release back over the card no longer settles into the grid.
     */
    public boolean leftFolder;
    public float downX, downY;
    /**
     * Set once closing starts; open() returns early when it is already set, and dispatchTouchEvent
     * rejects new gestures.
     */
    public boolean dismissing;
    public long startTime;
    /**
     * True only between host.setFolderOpen(name, true) in openFrom and the matching unmarkOpen, so
     * the host is told to clear the flag at most once.
     */
    public boolean reportedOpen;
    /**
     * True only for the instance that claimed the activity's folderDimActive flag in the
     * constructor; applyDimAlpha and onDetachedFromWindow touch the activity only while it is set.
     */
    public boolean activityDimmed;

    /**
     * Holds ItemInfo2 entries; syncItemViews binds the grid's children to it by index.
     */
    public final ArrayList items = new ArrayList();
    public boolean itemsReady;

    public final View folderCard; public final TextView titleView; public final HomeFolderGrid grid;
    public final int columnCount;
    /**
     * Starting alpha for the backdrop fade-out in open() and when a drag leaves the card.
     */
    public int backgroundAlpha = 255;
    public ValueAnimator backgroundAnimator;
    public AnimatedItemView draggedView;
    public ItemInfo2 draggedItem;
    public ViewHost dragHost;
    public boolean dragging;
    public boolean dragHintShown;

    public final FolderTask clearRunnable = new FolderTask(this, (byte) 1);

    public ReadyCallback onReady;
    /**
     * Target rectangle, in this view's coordinates, that the card shrinks toward at progress 0;
     * animateCard sets it, and applyProgress and computeCardHeight read it.
     */
    public final RectF cardBounds = new RectF();
    /**
     * Card position between the source rectangle (0) and its laid-out place (1); closing
     * animations start from its current value, so an interrupted opening reverses without a jump.
     */
    public float progress = 1f;
    public ValueAnimator cardAnimator;

    public FolderView(HomeScreenView screen, FolderHost host,
               Activity activity, String folderName) {
        super(screen.getContext());
        this.screen = screen;
        this.host = host;
        this.activity = activity;
        this.folderName = folderName;
        this.baseCell = host.getCellMetrics();
        this.cellConfig = baseCell;
        density = getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

        // Only a MainActivity can supply a wallpaper bitmap; any other activity continues with
        // null.
        Bitmap wpBitmap = (activity instanceof MainActivity
                ? ((MainActivity) activity).getWallpaperBitmap() : null);

        // Layers are drawn in list order, so the first one added sits at the bottom of the
        // LayerDrawable built below.
        ArrayList<Drawable> bgLayers = new ArrayList<>();
        // The first choice is the activity's wallpaper bitmap with a color layer over it; a
        // recycled bitmap cannot be drawn, so that case falls through to the next branch.
        if (wpBitmap != null && !wpBitmap.isRecycled()) {
            bgLayers.add(new BitmapDrawable(getResources(), wpBitmap));
            bgLayers.add(new ColorDrawable(0x4D000000));
        } else if (activity instanceof MainActivity && !((MainActivity) activity).folderDimActive
                && !(((MainActivity) activity).overlayProgress > 0) && !(((MainActivity) activity).drawerProgress > 0)
                && !((MainActivity) activity).transitionRunning
                && !(((MainActivity) activity).overlayView != null && ((MainActivity) activity).overlayView.getVisibility() == View.VISIBLE)
                && ((!PreferenceHelper.isLiveBlurEnabled(((MainActivity) activity).instance)
                        && !PreferenceHelper.getBlurPreferences(((MainActivity) activity).instance)
                        .getBoolean("staticBlurEnabled", true))
                || ((MainActivity) activity).isBlurUnavailable())) {
            ((MainActivity) activity).folderDimActive = true;
            // This branch is reached only when no other folder already dims the activity, no
            // overlay, drawer or transition is running, and either both blur preferences are off
            // or blur is unavailable; this instance then takes over the activity's dim views,
            // which applyDimAlpha fades and onDetachedFromWindow restores.
            activityDimmed = true;
            // The color depends on the liveBlurEnabled preference, which is read with a default of
            // true.
            int dimAlpha = PreferenceHelper.getBlurPreferences(activity)
                    .getBoolean("liveBlurEnabled", true) ? 0x4D000000 : 0xE6101012;
            bgLayers.add(new ColorDrawable(dimAlpha));
        } else if (PreferenceHelper.isLiveBlurEnabled(activity)
                || PreferenceHelper.getBlurPreferences(activity)
                .getBoolean("staticBlurEnabled", true)) {
            // Fallback: wallpaper snapshot behind a dim layer.
            Bitmap snap = WallpaperSnapshot.capture(activity);
            // A failed capture leaves only the color layer, and that layer's color also depends on
            // whether a snapshot exists.
            if (snap != null) {
                bgLayers.add(new BitmapDrawable(getResources(), snap));
            }
            bgLayers.add(new ColorDrawable(snap != null ? 0x80000000 : 0xE6101012));
        } else {
            // No blur preference is on, so the backdrop is a single color layer.
            bgLayers.add(new ColorDrawable(0xE6101012));
        }
        setBackground(new LayerDrawable(bgLayers.toArray(new Drawable[0])));
        setClickable(true);
        setFocusable(true);
        // Clicks that no child consumes reach this view and go to FolderClickListener with code 1.
        setOnClickListener(new FolderClickListener(this, (byte) 1));

        // The layout is inflated against this view to get its layout params, but it is attached by
        // hand on the next line.
        root = LayoutInflater.from(getContext())
                .inflate(R.layout.home_folder_window, this, false);
        addView(root);
        // Clipping is turned off at both levels so the scaled and translated root, and the
        // counter-scaled title, stay visible beyond their parents' bounds while animating.
        setClipChildren(false);
        ((ViewGroup) root).setClipChildren(false);

        folderCard = root.findViewById(R.id.folder_card);
        titleView = root.findViewById(R.id.folder_title);
        grid = root.findViewById(R.id.folder_grid);
        scrollView = root.findViewById(R.id.folder_scroll);

        titleView.setText(folderName);
        root.findViewById(R.id.folder_add).setOnClickListener(new ClickActionListener(activity, folderName, (byte) 23));

        GradientDrawable cardBg = new GradientDrawable();
        Context context = getContext();
        ColorUtils palette = ColorUtils.INSTANCE;
        ThemeState theme = ThemeManager.currentTheme(context);
        boolean light = theme.isLight();
        boolean systemDark = theme.systemDark;
        // The card is dark when the theme is not light and either ignores the system setting or
        // the system is dark. Within that case, a custom theme on a light system gets a blend of
        // its two gradient colors at alpha 140; otherwise it gets a fixed color. Light themes get
        // a different fixed color.
        cardBg.setColor(!light && (!theme.followsSystem() || systemDark)
                ? theme.isCustom() && !systemDark
                        ? ColorUtils.withAlpha(ColorUtils.blend(ThemeColors.gradientStart(theme), ThemeColors.gradientEnd(theme)), 140)
                        : 0x8C1C1C1E
                : 0x66E8E8E8);
        // 36 dp converted to pixels, for example 108 px at density 3.
        cardBg.setCornerRadius(Math.round(36f * density));
        folderCard.setBackground(cardBg);

        // Clamped to at least 1 so the per-column width division in setItems never divides by
        // zero.
        columnCount = Math.max(1, PreferenceHelper.getFolderGridColumns(getContext()));
        grid.setColumns(columnCount);
        grid.cellWidth = baseCell.cellWidth;
        grid.cellHeight = baseCell.cellHeight;
        // Initial cell sizes come from the host's metrics; setItems may replace them with a scaled
        // copy.
        grid.gap = Math.max(0, Math.round(12f * density));
        grid.requestLayout();
    }

    /**
     * Scales and moves the whole root so the card sits on cardBounds at v = 0 and on its laid-out
     * place at v = 1, then counter-scales the title and add button. It does nothing until the card
     * has been measured.
     */
    public final void applyProgress(float v) {
        progress = v;
        View card = folderCard;
        float cw = card.getWidth();
        float ch = card.getHeight();
        if (cw <= 0) return;

        float targetW = cardBounds.width();
        // The width ratio (for example a 150 px target over a 600 px card gives 0.25) is passed to
        // Easing.interpolate together with 1 and v to get the scale.
        float scale = Easing.interpolate(1f, targetW / cw, v, targetW / cw);
        // Visible card height in unscaled pixels, used only for the vertical centring below.
        float ch2 = computeCardHeight(v, scale);

        float cardLeft = card.getLeft();
        float cardTop = card.getTop();

        // With the pivot at the card's top-left corner, scaling keeps that corner fixed, and the
        // translation alone places the card.
        root.setPivotX(cardLeft);
        root.setPivotY(card.getTop());
        root.setScaleX(scale);
        root.setScaleY(scale);

        float rootX = cardLeft + root.getLeft();
        float rootY = cardTop + root.getTop();
        float targetCx = cardBounds.centerX();
        float targetCy = cardBounds.centerY();
        // Move the card centre between the source rect and its final place
        root.setTranslationX((cw / 2 + rootX - targetCx) * v + targetCx - cw * scale / 2 - rootX);
        // At v = 0 each translation reduces to the target centre, minus half the scaled size,
        // minus the root offset. With cw 600, scale 0.25 and targetCx 540, the card's left edge
        // lands at 540 − 75 = 465, which centres its 150 px on the target. At v = 1 with scale 1,
        // the X term becomes 0. The Y axis uses ch2 for the scaled height.
        root.setTranslationY((ch / 2 + rootY - targetCy) * v + targetCy - ch2 * scale / 2 - rootY);

        // Notify that outline changed
        folderCard.invalidateOutline();

        // Inverse-scale title & add button so they stay fixed in screen space
        float px = root.getPivotX();
        float py = root.getPivotY();
        float tx = root.getTranslationX();
        float ty = root.getTranslationY();
        View[] inv = {titleView, root.findViewById(R.id.folder_add)};
        // This loop reads the root pivot and translation set just above, so it must stay after
        // them. Pivot 0 with scale 1/scale undoes the root's scale, and the translation terms
        // cancel both the shift caused by scaling and the root's own translation.
        for (View v2 : inv) {
            if (v2 == null) continue;
            v2.setPivotX(0);
            v2.setPivotY(0);
            v2.setScaleX(1f / scale);
            v2.setScaleY(1f / scale);
            v2.setTranslationX((v2.getLeft() - px) * (1 - scale) / scale - tx / scale);
            v2.setTranslationY((v2.getTop() - py) * (1 - scale) / scale - ty / scale);
            // While opening, the alpha reaches 1 at progress 0.7 (for example 0.45 gives 0.5).
            // While dismissing, the fade happens later: it is 0 below 0.55, and at 0.775 it is
            // 0.5.
            v2.setAlpha(dismissing ? Math.max(0, Math.min(1, (progress - 0.55f) / 0.45f)) : Math.max(0, Math.min(1, (progress - 0.2f) / 0.5f)));
        }
    }

    /**
     * The folder's view, which FolderRenameDialog takes off the page before it opens the folder
     * again (the folder lies over the window, so that removal finds nothing to remove).
     */
    public View getMenu() {
        return this;
    }

    public void setAddAllowed(boolean allowed) {
        // INVISIBLE keeps the button's slot in the layout, unlike GONE.
        root.findViewById(R.id.folder_add).setVisibility(
                allowed ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Replaces the items, derives the cell size, card width and scroll height from the screen
     * size, and rebinds the grid. It then either loads missing icons asynchronously or marks the
     * folder ready and runs onReady.
     */
    public void setItems(List<ItemInfo2> list) {
        items.clear();
        items.addAll(list);
        int marginPx = Math.round(28f * density);
        View sv = scrollView;
        int pad = sv.getPaddingLeft() + sv.getPaddingRight();
        int vPad = sv.getPaddingTop() + sv.getPaddingBottom();
        HomeScreenView anchor = screen;
        // Falls back to the display metrics when the home screen has not been measured yet.
        int displayWidth = anchor.getWidth() > 0 ? anchor.getWidth()
                : getResources().getDisplayMetrics().widthPixels;
        int displayHeight = anchor.getHeight() > 0 ? anchor.getHeight()
                : getResources().getDisplayMetrics().heightPixels;
        // Card max width = screen minus both margins; grid width also minus padding
        int maxCardW = displayWidth - 2 * marginPx;
        int gridAvail = maxCardW - pad;
        int griGap = grid.getGap();
        // Cells shrink to fit only when the folderGridColumns key exists. For example, a width of
        // 1080 with 28 dp margins at density 3 (84 px each) and 48 px of padding gives gridAvail
        // 864; with 4 columns and a 36 px gap, each cell gets min(base, (864 − 108) / 4) = 189.
        int refWidth = PrefsHelper.getPreferences(getContext().getApplicationContext()).contains("folderGridColumns")
                ? Math.min(baseCell.cellWidth, (gridAvail - (columnCount - 1) * griGap) / columnCount) : baseCell.cellWidth;
        cellConfig = baseCell.scaledToWidth(getContext(), refWidth);
        grid.cellWidth = cellConfig.cellWidth;
        grid.cellHeight = cellConfig.cellHeight;
        grid.gap = Math.max(0, griGap);
        grid.requestLayout();
        grid.setAvailableWidth(gridAvail);
        // The card width is the grid's full width plus padding, capped by the screen-minus-margins
        // width.
        int gridW = (grid.getColumns() - 1) * griGap + grid.getColumns() * cellConfig.cellWidth + pad;
        int cardW = Math.min(maxCardW, gridW);
        folderCard.setMinimumWidth(cardW);
        int gridContent = grid.heightForItems(items.size()) + vPad;
        // The default cap is 62% of the screen height. With the grid preference set, the cap
        // becomes the height of folderGridRows rows (default 4) plus gaps and padding, limited to
        // 62% in landscape or 80% in portrait.
        int maxH = Math.round(displayHeight * 0.62f);
        if (PrefsHelper.getPreferences(getContext().getApplicationContext()).contains("folderGridColumns")) {
            int rows = Math.max(1, PrefsHelper.getPreferences(getContext().getApplicationContext())
                    .getInt("folderGridRows", 4));
            boolean land = getResources().getConfiguration().orientation
                    == android.content.res.Configuration.ORIENTATION_LANDSCAPE;
            int dataH = cellConfig.cellHeight * rows + (rows - 1) * griGap + vPad;
            maxH = Math.min(dataH, Math.round(displayHeight * (land ? 0.62f : 0.8f)));
        }
        ViewGroup.LayoutParams slp = sv.getLayoutParams();
        // The scroll view grows with its content up to the cap; beyond that the grid scrolls.
        slp.height = Math.min(gridContent, maxH);
        sv.setLayoutParams(slp);
        syncItemViews();

        // Items with a null icon are loaded together in one call; in that case itemsReady and
        // onReady are not touched here.
        ArrayList<ItemInfo2> missingIcons = new ArrayList<>();
        for (int i = 0; i < items.size(); i++)
            if (((ItemInfo2) items.get(i)).icon == null) missingIcons.add((ItemInfo2) items.get(i));
        if (!missingIcons.isEmpty()) {
            CellMetrics fc = cellConfig;
            DialogHelper.loadIcons(activity, missingIcons,
                    fc, new ListConsumer(this));
        } else {
            itemsReady = true;
            if (onReady != null) onReady.run();
        }
    }

    /**
     * Reuses grid children by index, removes surplus children from the end, and appends new
     * AnimatedItemView children with click and long-click listeners, then binds every child to its
     * item. It assumes every grid child is an AnimatedItemView.
     */
    public final void syncItemViews() {
        while (grid.getChildCount() > items.size()) {
            grid.removeViewAt(grid.getChildCount() - 1);
        }
        for (int i = 0; i < items.size(); i++) {
            AnimatedItemView v;
            if (i < grid.getChildCount()) {
                v = (AnimatedItemView) grid.getChildAt(i);
            } else {
                v = new AnimatedItemView(getContext());
                v.setOnClickListener(new FolderClickListener(this, (byte) 0));
                v.setOnLongClickListener(new DeleteLongClickListener(this, (byte) 0));
                grid.addView(v);
            }
            v.bind((ItemInfo2) items.get(i), cellConfig, host.showsLabels());
        }
    }

    /**
     * Abandons any drag in progress: releases the floating ViewHost, shows the original cell again
     * and clears the drag fields.
     */
    public final void resetDrag() {
        if (dragHost != null) { dragHost.release(); dragHost = null; }
        if (draggedView != null) draggedView.setVisibility(View.VISIBLE);
        draggedView = null; draggedItem = null;
        dragging = false;
    }

    /**
     * Opens with the card growing out of sourceRect. When the rect cannot be mapped or the card is
     * unmeasured, it instead fades and scales the root up from 0.92 over 250 ms, without telling
     * the host the folder is open.
     */
    public final void openFrom(Rect sourceRect) {
        RectF screen = toScreenRect(sourceRect);
        if (screen == null || folderCard.getWidth() == 0) {
            root.setAlpha(0f);
            root.setScaleX(0.92f);
            root.setScaleY(0.92f);
            root.animate()
                    .alpha(1f)
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(250L)
                    .setInterpolator(Interpolators.easeOut)
                    .start();
            return;
        }
        host.setFolderOpen(folderName, true);
        reportedOpen = true;
        View addBtn = root.findViewById(R.id.folder_add);
        // The title and add button start hidden; applyProgress fades them in once progress passes
        // 0.2.
        titleView.setAlpha(0f);
        addBtn.setAlpha(0f);
        animateCard(screen, 0f, 1f, ScaleAnimations.overshootSpring, null);
    }

    /**
     * Starts the closing animation, and runs only once. It clears drags and pending animations,
     * shrinks the card back into the folder icon from the current progress (or fades the root when
     * the icon cannot be located), and fades the backdrop after a 330 ms delay over 350 ms, with
     * FolderTask callbacks at the ends.
     */
    public final void open() {
        if (dismissing) return;
        dismissing = true;
        startTime = SystemClock.uptimeMillis();
        resetDrag();
        resetAnimations();

        View addBtn = root.findViewById(R.id.folder_add);
        RectF screen = toScreenRect(host.getFolderIconBounds(folderName));
        boolean hasSource = screen != null && folderCard.getWidth() > 0;

        if (!hasSource) {
            for (View v : new View[]{titleView, addBtn})
                v.animate().alpha(0f).setStartDelay(0)
                        .setDuration(240)
                        .setInterpolator(Interpolators.easeIn)
                        .start();
        }

        // Restore the card background to full alpha
        Drawable bgDrawable = folderCard.getBackground();
        if (bgDrawable != null) bgDrawable.setAlpha(255);

        if (hasSource) {
            animateCard(screen, progress, 0f, ScaleAnimations.tapSpring,
                    new FolderTask(this, (byte) 2));
        } else {
            // No source rect — fade out directly
            root.animate().alpha(0f).scaleX(0.92f).scaleY(0.92f)
                    .setDuration(150).setInterpolator(Interpolators.easeIn).start();
        }
        // Fade background
        animateBackground(backgroundAlpha, 0, 330, 350, new FolderTask(this, (byte) 3));
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false on ACTION_DOWN while closing means this view receives none of that
        // gesture's later events.
        if (dismissing && ev.getActionMasked() == MotionEvent.ACTION_DOWN) return false;
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            touchInside = host.consumesTouch(ev.getX(), ev.getY());
        }
        // While the host owns the gesture, swallow it until it ends
        if (touchInside) {
            if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL) return true;
            // The gesture's final up or cancel is consumed as well, and resets the flag for the
            // next gesture.
            touchInside = false;
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Closes with no animation: stops drags and all animators, clears the host's open mark and
     * hands this view to host.closeFolder.
     */
    public final void dismissImmediately() {
        dismissing = true;
        resetDrag();
        resetAnimations();
        if (backgroundAnimator != null) {
            // Listeners are removed first because cancel() also delivers onAnimationEnd, which
            // would otherwise run the fade's end task.
            backgroundAnimator.removeAllListeners();
            backgroundAnimator.cancel();
            backgroundAnimator = null;
        }
        animate().cancel();
        unmarkOpen();
        host.closeFolder(this);
    }

    /**
     * Cancels any earlier backdrop fade, then animates the integer alpha from `from` to `to`. The
     * starting alpha and dim level are applied immediately so the first frame does not jump. onEnd
     * runs at once when there is no background.
     */
    public final void animateBackground(int from, int to, long delay, long duration, FolderTask onEnd) {
        Drawable bgDrawable = getBackground();
        if (backgroundAnimator != null) {
            backgroundAnimator.removeAllListeners();
            backgroundAnimator.cancel();
        }
        if (bgDrawable == null) { if (onEnd != null) onEnd.run(); return; }
        bgDrawable.setAlpha(from);
        applyDimAlpha(from);
        backgroundAnimator = ValueAnimator.ofInt(from, to);
        backgroundAnimator.setStartDelay(delay);
        backgroundAnimator.setDuration(duration);
        backgroundAnimator.setInterpolator(Interpolators.easeOut);
        backgroundAnimator.addUpdateListener(new AnimatorUpdateHandler(this, bgDrawable, (byte) 1));
        if (onEnd != null) backgroundAnimator.addListener(new TypedAnimatorListener(onEnd, (byte) 6));
        backgroundAnimator.start();
    }

    /**
     * Maps the backdrop alpha to the activity's blur progress and to the inverse alpha of its blur
     * and dim views; for example, alpha 102 gives progress 0.4 and view alpha 0.6. It skips a
     * destroyed activity, or one whose dim flag has already been cleared.
     */
    public final void applyDimAlpha(int alpha) {
        if (!activityDimmed) return;
        MainActivity mainActivity = (com.mh.xiaomilauncher.activity.MainActivity) activity;
        float dim = alpha / 255f;
        if (mainActivity.folderDimActive && !mainActivity.isDestroyed()) {
            mainActivity.setBlurProgress(dim);
            float remaining = 1f - Math.max(0f, Math.min(1f, dim));
            if (mainActivity.blurView != null) mainActivity.blurView.setAlpha(remaining);
            if (mainActivity.dimView != null) mainActivity.dimView.setAlpha(remaining);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Returns the activity's blur and dim views to full alpha and releases folderDimActive,
        // but only if this instance claimed it, so a later folder can dim again.
        if (activityDimmed) {
            activityDimmed = false;
            MainActivity mainActivity = (com.mh.xiaomilauncher.activity.MainActivity) activity;
            if (mainActivity.folderDimActive) {
                mainActivity.setBlurProgress(0f);
                if (mainActivity.blurView != null) mainActivity.blurView.setAlpha(1f);
                if (mainActivity.dimView != null) mainActivity.dimView.setAlpha(1f);
                mainActivity.folderDimActive = false;
            }
        }
    }

    /**
     * Subtracts this view's screen location from the rect; for example, (100, 200, 250, 350) with
     * the view at (0, 63) becomes (100, 137, 250, 287). It returns null when the rect is null or
     * empty, the view is unmeasured, or the rect lies wholly outside the view.
     */
    public final RectF toScreenRect(Rect r) {
        if (r == null || r.isEmpty() || getWidth() == 0) return null;
        int[] loc = new int[2];
        getLocationOnScreen(loc);
        RectF out = new RectF(r);
        out.offset(-loc[0], -loc[1]);
        if (!RectF.intersects(out, new RectF(0, 0, getWidth(), getHeight()))) return null;
        return out;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercept touches while an item is held for dragging
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) { downX = ev.getX(); downY = ev.getY(); }
        // Once draggedItem is set, the gesture is taken from the children and handled in
        // onTouchEvent; the down position stored above is the starting point for the slop test.
        return draggedItem != null;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        // Without a held item, this view behaves as an ordinary clickable view.
        if (draggedItem == null) return super.onTouchEvent(ev);
        int action = ev.getActionMasked();
        FolderHost h = host;
        View card = folderCard;

        switch (action) {
            case MotionEvent.ACTION_MOVE -> {
                if (!dragging) {
                    double dist = Math.hypot(ev.getX() - downX, ev.getY() - downY);
                    // Moves within the touch slop do not start a drag.
                    if (dist < touchSlop) return true;
                    // With the home layout locked, the drag never starts, and the hint is shown at
                    // most once per folder view.
                    if (PreferenceHelper.isLockHomeLayout(getContext())) {
                        if (!dragHintShown) { dragHintShown = true; DesktopGuard.showLockedHint(getContext()); }
                        return true;
                    }
                    float rx = ev.getRawX(), ry = ev.getRawY();
                    // Starting the drag notifies the home screen, hands the cell to a new ViewHost
                    // at the raw finger position, and hides the original cell.
                    if (draggedView != null) {
                        dragging = true;
                        screen.onFolderItemDragStarted();
                        dragHost = new ViewHost(this);
                        dragHost.startDrag(draggedView, rx, ry);
                        draggedView.setVisibility(View.INVISIBLE);
                    }
                }
                if (dragHost != null) {
                    dragHost.moveTo(ev.getRawX(), ev.getRawY());
                    if (!leftFolder) {
                        float cx = ev.getX(), cy = ev.getY();
                        // The card's bounds are mapped into this view's coordinates so the finger
                        // position can be tested against them.
                        Rect cardHit = new Rect();
                        cardHit.set(0, 0, card.getWidth(), card.getHeight());
                        offsetDescendantRectToMyCoords(card, cardHit);
                        // Leaving the card happens once per drag. The title and add button fade,
                        // the card collapses into the folder icon (running FolderTask code 0 at
                        // the end), the backdrop fades at once, and clicks on this view stop,
                        // while the drag continues.
                        if (!cardHit.contains((int) cx, (int) cy)) {
                            leftFolder = true;
                            RectF src = toScreenRect(h.getFolderIconBounds(folderName));
                            View addBtn = root.findViewById(R.id.folder_add);
                            for (View v2 : new View[]{titleView, addBtn})
                                v2.animate().alpha(0f).setDuration(240).start();
                            if (src != null && card.getWidth() > 0) {
                                animateCard(src, progress, 0f, ScaleAnimations.tapSpring,
                                        new FolderTask(this, (byte) 0));
                            } else {
                                root.animate().alpha(0f).setDuration(150).start();
                            }
                            animateBackground(backgroundAlpha, 0, 0, 350, null);
                            setClickable(false);
                        }
                    }
                    if (leftFolder) {
                        // Moves are reported to the host only after the drag has left the card.
                        h.onDragMoved(ev.getRawX(), ev.getRawY());
                        return true;
                    }
                }
            }
            case MotionEvent.ACTION_UP -> {
                // A release before the slop is crossed just drops the held item.
                if (!dragging) { draggedItem = null; draggedView = null; return true; }
                float cx = ev.getX(), cy = ev.getY();
                float drX = ev.getRawX(), drY = ev.getRawY();
                ItemInfo2 item = draggedItem;
                AnimatedItemView view = draggedView;
                ViewHost host = dragHost;
                // The fields are cleared before the outcome is chosen, so later events and
                // resetDrag see no drag in progress.
                draggedItem = null; draggedView = null; dragHost = null;
                if (item == null || view == null || host == null) return true;

                Rect cardHit = new Rect();
                cardHit.set(0, 0, card.getWidth(), card.getHeight());
                offsetDescendantRectToMyCoords(card, cardHit);
                dragging = false;
                // There are three outcomes. A release inside the card, without ever having left
                // it, settles the floating copy back over 150 ms. After leaving, a drop the home
                // screen accepts closes the folder immediately. Anything else goes to handleDrop,
                // with a Subscriber holding the floating copy and the original cell.
                if (!leftFolder && cardHit.contains((int) cx, (int) cy)) {
                    int[] loc = new int[2];
                    host.settle(new TaggedDispatcher(view, loc, (byte) 14), false, 150,
                            new TaskDispatcher(view, (byte) 15));
                } else if (leftFolder && h.dropOnHome(item, drX, drY)) {
                    host.release();
                    dismissing = true;
                    resetAnimations();
                    unmarkOpen();
                    h.closeFolder(this);
                } else {
                    h.handleDrop(item, drX, drY, new Subscriber(this, host, view, (byte) 8));
                }
            }
            // A cancelled gesture abandons the drag through resetDrag.
            case MotionEvent.ACTION_CANCEL -> resetDrag();
        }
        return true;
    }

    public String getLabel() {
        return folderName;
    }

    public String getFolderLabel() {
        return folderName;
    }

    /**
     * Cancels every animation the folder runs and returns grid cells to full alpha and scale. It
     * also drops onReady and the pending clearRunnable, and strips the card animator's listeners
     * before cancelling so its end callback does not run.
     */
    public final void resetAnimations() {
        SpringConfig openCurve = ScaleAnimations.overshootSpring;
        // Reset per-icon animations
        ViewGroup g = grid;
        if (g != null) {
            for (int j = 0; j < g.getChildCount(); j++) {
                View child = g.getChildAt(j);
                child.animate().cancel();
                child.animate().setStartDelay(0);
                child.setAlpha(1f); child.setScaleX(1f); child.setScaleY(1f);
            }
        }
        onReady = null;
        removeCallbacks(clearRunnable);
        root.animate().cancel();
        titleView.animate().cancel();
        root.findViewById(R.id.folder_add).animate().cancel();
        if (cardAnimator != null) { cardAnimator.removeAllListeners(); cardAnimator.cancel(); cardAnimator = null; }
    }

    // ===== Card animation =====

    public final void animateCard(RectF target, float from, float to, TimeInterpolator interpolator,
                             Runnable onEnd) {
        // cardBounds must be set before applyProgress, which reads it. Applying `from` immediately
        // avoids a one-frame jump before the animator's first update.
        cardBounds.set(target);
        if (cardAnimator != null) { cardAnimator.removeAllListeners(); cardAnimator.cancel(); }
        folderCard.setOutlineProvider(new CardOutlineProvider(this, (byte) 1));
        // Clipping to the outline lets the card's visible shape follow the outline provider while
        // it animates.
        folderCard.setClipToOutline(true);
        applyProgress(from);
        cardAnimator = ValueAnimator.ofFloat(from, to);
        // The duration is fixed at 520 ms; only the interpolator passed in differs between opening
        // and closing.
        cardAnimator.setDuration(520);
        cardAnimator.setInterpolator(interpolator);
        cardAnimator.addUpdateListener(new SwellUpdateListener(this, (byte) 3));
        cardAnimator.addListener(new CardAnimationListener(this, to, onEnd));
        cardAnimator.start();
    }

    /**
     * Interpolates the card height in unscaled pixels: from the height that matches the target
     * rect once scaled by s, to the card's real height, clamped to the range from 1 to the real
     * height. For example, a target height of 150, s = 0.25 and a card height of 800 give 600 at t
     * = 0 and 700 at t = 0.5.
     */
    public final float computeCardHeight(float t, float s) {
        View card = folderCard;
        float final_ = card.getHeight();
        float sc = cardBounds.height() / s;
        return Math.max(1f, Math.min(final_, (card.getHeight() - sc) * t + sc));
    }

    /**
     * Calls after the first do nothing, so the host gets one closing report per opening.
     */
    public final void unmarkOpen() {
        if (!reportedOpen) return;
        reportedOpen = false;
        host.setFolderOpen(folderName, false);
    }
}
