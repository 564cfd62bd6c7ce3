/*
 * Builds a bottom-anchored overlay panel for choosing an icon style, a light/dark/auto mode, hue
 * and intensity, icon size and a wallpaper dim, and pushes the stored image configuration out to
 * home pages, dock, bottom bar, backdrop and dim overlay. show() creates the single instance kept
 * in the static field, attaches its full-screen container to the content root, fades out the views
 * it covers and registers a back callback. dismiss() runs once per instance: it restores the faded
 * views and slides the panel away. The constructor builds the view tree, then calls
 * updateSelection to sync every control with the stored config and requestRefresh to start a
 * background preview job tagged with a generation number. Static helpers such as
 * applyStyleToActivity, applyBackdropTint and updateDimOverlay act on the activity whether or not
 * a panel is open.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.PixelCopy;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.WindowInsets;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.dock.HomeDock;
import com.mh.xiaomilauncher.home.HomeScreenView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.WeakHashMap;

public final class ThemeCustomizer {

    /**
     * Curve for updateSelection's AutoTransition; the control points rise steeply early and then
     * flatten, so changes move quickly and settle gently.
     */
    public static final PathInterpolator interpolator = new PathInterpolator(0.2f, 0.9f, 0.25f, 1f);

    /**
     * Style values, read by slot s in every loop; slot s also indexes styleLabelIds, styleIcons
     * and styleLabels. updateSelection compares each value with the config's style, and values 1
     * to 4 map to ChangeIconAction constants while 0 maps to none.
     */
    public static final int[] styleModes = {0, 1, 2, 3, 4};

    /**
     * Must stay parallel to styleModes and the same length, since the constructor reads both with
     * the same index.
     */
    public static final int[] styleLabelIds = {
            R.string.look_default, R.string.look_dark, R.string.look_clear, R.string.look_bubble,
            R.string.look_tinted
    };

    /**
     * Mode values compared against the config's mode in updateSelection; modeLabelIds below must
     * stay parallel and the same length.
     */
    public static final int[] modeValues = {0, 1, 2};
    public static final int[] modeLabelIds = {
            R.string.look_mode_light, R.string.look_mode_dark, R.string.look_mode_auto
    };

    public static int pendingMode = -2;

    /**
     * Set by show() before the container is attached and reset there if the content root is
     * missing; while it is non-null, show() returns without building a second panel.
     */
    public static ThemeCustomizer instance;

    public final MainActivity activity;
    /**
     * Cached once so dp() needs no resource lookup.
     */
    public final float density;

    public final OverlayContainer container;
    public final PanelLayout panel;
    /**
     * True when the screen is shorter than 520dp; shrinks paddings, margins, slider heights, card
     * sizes and the preview bitmap size.
     */
    public final boolean compact;
    /**
     * Built from the wallpaper's light flag; supplies the title, text, slider, track and selection
     * colours and the title typeface used below and in updateSelection.
     */
    public final LookPalette palette;

    /**
     * Filled by the constructor loop; updateSelection sets the pro badge as each one's foreground,
     * and preview bitmaps are shown in them.
     */
    public final ImageView[] styleIcons = new ImageView[styleModes.length];

    public final TextView[] styleLabels = new TextView[styleModes.length];

    public final LinearLayout hueSection;
    public final SeekBarSlider hueSlider;
    public final SeekBarSlider intensitySlider;

    public final LinearLayout modeRow;

    public final TextView[] modeViews = new TextView[modeValues.length];

    public final IconSizeToggle sizeToggle;

    public final ImageView dimButton;

    /**
     * Also the lock object in createPreview, so template rendering and cachedBitmap creation never
     * overlap.
     */
    public final AdaptiveIconDrawable iconTemplate = AdUtils.createAdaptiveIcon();

    /**
     * Base render of the template at preview size, created lazily under the template lock and
     * reused as the source for every styled preview.
     */
    public Bitmap cachedBitmap;
    /**
     * Incremented by each requestRefresh call; each job receives the value current at its start,
     * so later requests carry larger numbers.
     */
    public int refreshCount;

    /**
     * captureBackground only takes a snapshot while this is null; otherwise it runs its runnable
     * directly.
     */
    public ImageView snapshotView;
    /** The style previews' load (SwitchTask2 17 shows its bitmaps in styleIcons only while this still matches). */
    public int loadToken;

    /**
     * Set on the first dismiss() call so later calls return at once and nothing is restored or
     * animated twice.
     */
    public boolean dismissing;

    /**
     * Added to the back-press dispatcher in show() and removed first thing in dismiss().
     */
    public final ActivityCallback themeListener = new ActivityCallback((byte) 11, this, false);

    /**
     * Parallel to savedAlphas: entry i here was faded from the alpha at entry i there, and
     * dismiss() restores them by index.
     */
    public final ArrayList<View> animatedViews = new ArrayList<>();

    public final ArrayList<Float> savedAlphas = new ArrayList<>();

    /**
     * Fade-outs started in show(); dismiss() cancels them before restoring alphas so a running
     * fade cannot keep pushing a view towards 0.
     */
    public final ArrayList<Animator> runningAnimators = new ArrayList<>();

    /**
     * Builds the panel top to bottom: header, style cards, hue sliders, mode row. The order of the
     * addView calls sets the vertical order. The container is not attached here; show() does that.
     */
    public ThemeCustomizer(MainActivity activity) {
        this.activity = activity;
        this.density = activity.getResources().getDisplayMetrics().density;

        container = new OverlayContainer(this, activity);

        panel = new PanelLayout(this, activity);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setClickable(true);
        compact = activity.getResources().getConfiguration().screenHeightDp < 520;
        // Side padding is 18dp; top and bottom are 8dp and 10dp on compact screens, 16dp and 20dp
        // otherwise.
        panel.setPadding(
                dp(18), dp(compact ? 8 : 16), dp(18), dp(compact ? 10 : 20));

        // Panel background: a rounded glass pane whose colours depend on the palette's light flag.
        boolean wallpaperLight = ImageLoader.isLightMode(activity);
        palette = new LookPalette(wallpaperLight);
        // Corner radius of 32dp in pixels, e.g. 32 × 2.75 = 88px.
        float panelRadius = 32f * panel.getResources().getDisplayMetrics().density;
        // Both branches apply the same scale and highlight settings and differ only in the two
        // colours; invalidateSelf makes the changed settings redraw.
        if (palette.light) {
            GlowDrawable glass = GlowDrawable.attach(panel, panelRadius);
            glass.setColors(0xC71C1C1E, 0xF51C1C1E);
            glass.setScale(0.7f);
            glass.highlight = false;
            glass.invalidateSelf();
        } else {
            GlowDrawable glass = GlowDrawable.attach(panel, panelRadius);
            glass.setColors(0xC80A1522, 0xF5F5F5F8);
            glass.setScale(0.7f);
            glass.highlight = false;
            glass.invalidateSelf();
        }
        // Children are not clipped to the background's rounded outline.
        panel.setClipToOutline(false);

        // Header row: dim toggle, centred title, icon size toggle
        FrameLayout headerRow = new FrameLayout(activity);

        // Left side: dim toggle
        dimButton = new ImageView(activity);
        dimButton.setScaleType(ImageView.ScaleType.CENTER);
        dimButton.setContentDescription(activity.getString(R.string.look_dim_wallpaper));
        // The size toggle uses the same listener class; the byte argument tells the two apart.
        dimButton.setOnClickListener(new ControlClickListener(this, (byte) 0));
        headerRow.addView(
                dimButton, new FrameLayout.LayoutParams(dp(44), dp(44), Gravity.START | Gravity.CENTER_VERTICAL));

        TextView title = new TextView(activity);
        title.setText(R.string.customize);
        title.setTextColor(palette.titleColor);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
        title.setTypeface((Typeface) palette.typeface);
        // setAccessibilityHeading exists only from API 28.
        if (Build.VERSION.SDK_INT >= 28) {
            title.setAccessibilityHeading(true);
        }
        headerRow.addView(title, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        // Right side: icon size toggle
        sizeToggle = new IconSizeToggle(this, activity);
        sizeToggle.setOnClickListener(new ControlClickListener(this, (byte) 1));
        headerRow.addView(
                sizeToggle, new FrameLayout.LayoutParams(dp(48), dp(44), Gravity.END | Gravity.CENTER_VERTICAL));

        // Header height is 38dp on compact screens, 44dp otherwise, matching the 44dp buttons on a
        // normal screen.
        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dp(compact ? 38 : 44));
        panel.addView(headerRow, headerParams);

        // Style cards row -- each card is a column with an icon preview on top and a text label underneath.
        LinearLayout cardsRow = new LinearLayout(activity);
        cardsRow.setOrientation(LinearLayout.HORIZONTAL);

        // s is the array slot and styleIndex the style value handed to the click listener; the two
        // are equal only because styleModes holds 0 to 4 in order.
        for (int s = 0; s < styleModes.length; s++) {
            final int styleIndex = styleModes[s];

            LinearLayout card = new LinearLayout(activity);
            card.setOrientation(LinearLayout.VERTICAL);
            card.setGravity(Gravity.CENTER_HORIZONTAL);
            card.setClickable(true);
            card.setFocusable(true);
            card.setContentDescription(activity.getString(styleLabelIds[s]));
            // Style cards and mode segments share ModeClickListener; the byte argument
            // distinguishes the card case (0) from the mode case (1).
            card.setOnClickListener(new ModeClickListener(this, styleIndex, (byte) 0));

            // Icon preview on a faint rounded well.
            ImageView iconPreview = new ImageView(activity);
            iconPreview.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Hidden from accessibility because the enclosing card already carries the style name
            // as its description.
            iconPreview.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            iconPreview.setPadding(dp(5), dp(5), dp(5), dp(5));
            GlowDrawable glyphWell = GlowDrawable.attach(iconPreview, dp(16));
            glyphWell.setColors(0x14FFFFFF, 0xFF9AA6B8);
            glyphWell.setScale(0.6f);
            glyphWell.highlight = false;
            glyphWell.invalidateSelf();
            // The well is the preview size plus 5dp, e.g. 54 + 5 = 59dp; with 5dp padding on each
            // side, 49dp remains, so FIT_CENTER scales the 54dp preview from createPreview down
            // slightly.
            card.addView(iconPreview, new LinearLayout.LayoutParams(
                    dp((compact ? 44 : 54) + 5), dp((compact ? 44 : 54) + 5)));

            // Label as a pill so the selected state can fill it.
            TextView label = new TextView(activity);
            label.setText(styleLabelIds[s]);
            label.setTextColor(palette.textColor);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            label.setSingleLine(true);
            label.setGravity(Gravity.CENTER);
            label.setPadding(dp(9), dp(4), dp(9), dp(5));
            // Also hidden from accessibility; the card's content description already speaks this
            // same string.
            label.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            labelParams.topMargin = dp(compact ? 4 : 9);
            card.addView(label, labelParams);

            styleIcons[s] = iconPreview;
            styleLabels[s] = label;

            // Zero width with weight 1 gives each of the five cards an equal share of the row
            // width.
            LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(
                    0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
            cardsRow.addView(card, cardParams);
        }

        LinearLayout.LayoutParams cardsParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cardsParams.topMargin = dp(compact ? 6 : 18);
        panel.addView(cardsRow, cardsParams);

        // Hue section (sliders)
        hueSection = new LinearLayout(activity);
        hueSection.setOrientation(LinearLayout.VERTICAL);

        hueSlider = new SeekBarSlider(activity, 0);
        hueSlider.setContentDescription(activity.getString(R.string.look_hue));

        intensitySlider = new SeekBarSlider(activity, 1);
        intensitySlider.setContentDescription(activity.getString(R.string.look_intensity));

        // Hue and intensity share one listener.
        ChemTabChangeListener tint = new ChemTabChangeListener(this, (byte) 25);
        hueSlider.listener = tint;
        intensitySlider.listener = tint;

        hueSlider.setTrackStyle(palette.sliderStyle);
        intensitySlider.setTrackStyle(palette.sliderStyle);

        int hueSliderHeight = dp(compact ? 34 : 40);
        LinearLayout.LayoutParams hueParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, hueSliderHeight);
        hueSection.addView(hueSlider, hueParams);

        int intensitySliderHeight = dp(compact ? 34 : 40);
        LinearLayout.LayoutParams intensityParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, intensitySliderHeight);
        // Gap between the two sliders: 6dp compact, 12dp otherwise.
        intensityParams.topMargin = dp(compact ? 6 : 12);
        hueSection.addView(intensitySlider, intensityParams);

        LinearLayout.LayoutParams hueSectionParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        hueSectionParams.topMargin = dp(compact ? 10 : 22);
        hueSectionParams.leftMargin = dp(2);
        hueSectionParams.rightMargin = dp(2);
        panel.addView(hueSection, hueSectionParams);

        // Mode row -- a pill selector; the selected segment gets a filled background.
        modeRow = new LinearLayout(activity);
        modeRow.setOrientation(LinearLayout.HORIZONTAL);
        modeRow.setGravity(Gravity.CENTER);

        // Each segment is a fixed 84dp wide, so the three segments need 252dp plus the row's
        // padding.
        for (int m = 0; m < modeValues.length; m++) {
            final int modeValue = modeValues[m];
            TextView mode = new TextView(activity);
            mode.setText(modeLabelIds[m]);
            mode.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            mode.setGravity(Gravity.CENTER);
            mode.setSingleLine(true);
            mode.setClickable(true);
            mode.setFocusable(true);
            // Receives the mode value, not the slot index; the byte argument selects the mode case
            // of the shared listener class.
            mode.setOnClickListener(new ModeClickListener(this, modeValue, (byte) 1));

            modeViews[m] = mode;

            LinearLayout.LayoutParams modeLp = new LinearLayout.LayoutParams(
                    dp(84), dp(compact ? 34 : 40));
            modeRow.addView(mode, modeLp);
        }
        LinearLayout.LayoutParams modeRowParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        modeRowParams.topMargin = dp(compact ? 8 : 20);
        modeRowParams.gravity = Gravity.CENTER_HORIZONTAL;
        // Rounded track behind the segments; skipped when the palette has no track colour.
        int segGrooveColor = palette.trackColor;
        if (segGrooveColor != 0) {
            modeRow.setBackground(createRoundedBackground(segGrooveColor));
            modeRow.setPadding(dp(3), dp(3), dp(3), dp(3));
        }
        panel.addView(modeRow, modeRowParams);

        // Screen width minus 24dp, capped at 460dp; e.g. width 1080px at density 3 gives 1080 − 72
        // = 1008px, below the cap of 1380px.
        int panelWidth = Math.min(
                activity.getResources().getDisplayMetrics().widthPixels - dp(24),
                dp(460));
        FrameLayout.LayoutParams panelParams = new FrameLayout.LayoutParams(
                panelWidth, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // Starting margin only; applyInsets later replaces it with 12dp plus the navigation bar
        // inset.
        panelParams.bottomMargin = dp(12);
        container.addView(panel, panelParams);


        // No transition here, because the panel is not on screen yet.
        updateSelection(false);
        // Starts the first background preview job right after the controls are synced.
        requestRefresh();
    }

    // Tint the bottom_layer background with the current bar tint, or clear it when the tint is 0.
    // A $GlassBar background is left untouched.
    public static void tintBottomLayer(MainActivity a) {
        // Nothing to tint when the bar is missing or has no background; a background whose class
        // name ends in $GlassBar is skipped.
        WeakHashMap backgrounds = ViewTags.savedBackgrounds;
        View bar = a.findViewById(R.id.bottom_layer);
        if (bar == null || bar.getBackground() == null) return;
        if (bar.getBackground().getClass().getName().endsWith("$GlassBar")) return;
        int argb = ColorUtils.getBarTint(a);
        // mutate() keeps the colour filter from reaching other drawables that share this one's
        // constant state.
        Drawable d = bar.getBackground().mutate();
        // Zero clears the filter. Otherwise the alpha is forced to opaque, e.g. 0x003482FF becomes
        // 0xFF3482FF, and SRC_ATOP paints the colour only over existing pixels, so the bar's shape
        // is kept.
        if (argb == 0) d.clearColorFilter();
        else d.setColorFilter(new PorterDuffColorFilter(0xFF000000 | argb, PorterDuff.Mode.SRC_ATOP));
        bar.invalidate();
    }

    /**
     * Depth-first walk that calls the visitor on each AsyncImageView found; it does not search
     * inside a match, and it ignores other views that are not groups.
     */
    public static void forEachImage(View v, ImageVisitor xk) {
        if (v instanceof AsyncImageView) xk.visit((ImageView) v);
        else if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) forEachImage(g.getChildAt(i), xk);
        }
    }

    // Invalidate a view and all of its descendants.
    public static void invalidateTree(View v) {
        // Parent first, then each child recursively, so the whole subtree redraws.
        v.invalidate();
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) invalidateTree(g.getChildAt(i));
        }
    }

    /**
     * Open the customize panel as an overlay, fading out the views it covers.
     */
    public static void show(final MainActivity activity) {
        // Only one panel at a time, and none on a finishing or destroyed activity.
        if (instance != null || activity.isFinishing() || activity.isDestroyed()) return;

        ThemeCustomizer customizer = new ThemeCustomizer(activity);
        instance = customizer;
        Analytics.logEvent("styles");

        ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
        // Without a content root the panel cannot be shown, so the instance slot is freed again;
        // the analytics event has already been logged.
        if (root == null) {
            instance = null;
            return;
        }

        FrameLayout.LayoutParams fullParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        root.addView(customizer.container, fullParams);

        // Registered with the activity as lifecycle owner, so the dispatcher drops the callback
        // when the activity is destroyed.
        activity.getOnBackPressedDispatcher().addCallback(activity, customizer.themeListener);

        // requestApplyInsets triggers a dispatch to this listener, so the panel's bottom margin
        // follows the navigation bar.
        customizer.container.setOnApplyWindowInsetsListener(new InsetsHandler(customizer));
        customizer.container.requestApplyInsets();


        WeakHashMap backgrounds = ViewTags.savedBackgrounds;

        // Everything that fades out of the way: top bar, search pill, page dots.
        final ArrayList<View> fadeTargets = new ArrayList<>();
        fadeTargets.add(activity.findViewById(R.id.rl_bottom_main));
        fadeTargets.add(activity.findViewById(R.id.btn_search));
        fadeTargets.add(activity.findViewById(R.id.pageIndicatorView));
        for (View target : fadeTargets) {
            // Only visible views fade. Each alpha is saved before animating, so dismiss() brings
            // back, say, 0.6 rather than assuming 1.
            if (target != null && target.getVisibility() == View.VISIBLE) {
                customizer.animatedViews.add(target);
                customizer.savedAlphas.add(target.getAlpha());
                ObjectAnimator melt = ObjectAnimator
                        .ofFloat(target, View.ALPHA, target.getAlpha(), 0f)
                        .setDuration(200);
                customizer.runningAnimators.add(melt);
                melt.start();
            }
        }

        // Keep the panel hidden until it has been laid out, then show it.
        final View panelView = customizer.panel;
        // INVISIBLE still takes part in layout, so the panel gets measured; the posted action runs
        // after the current message, once layout has happened.
        panelView.setVisibility(View.INVISIBLE);
        panelView.post(new EndAction2(customizer, (byte) 1));
    }

    // =========================================================================
    // Style Application
    // =========================================================================

    public static void applyStyleToActivity(MainActivity activity, EndAction2 onComplete) {
        // Re-process the icons of every home page
        ArrayList<HomeScreenView> pages = activity.homePages != null
                ? new ArrayList<>((Collection<HomeScreenView>) activity.homePages.values())
                : new ArrayList<HomeScreenView>();

        // Counter-based completion shared by all pages.
        final int[] remaining = {pages.size()};
        // Start time read once and shared by every page's countdown through the single task.
        long softenStartUs = SystemClock.uptimeMillis();
        DrawCountdownTask drawTask =
                new DrawCountdownTask(remaining, activity, pages, softenStartUs, onComplete);
        // Each page reloads, then queues the same countdown task, which steps the shared
        // one-element counter when that page's items are bound.
        for (HomeScreenView pv : pages) {
            // Each page's items are copied into a new list, so processing works on a snapshot of
            // that page's items.
            // The page reloads its items; once they are bound the countdown takes a step.
            pv.refresh();
            pv.runWhenReady(drawTask);
        }
        // With no pages the countdown never starts, so completion is reported directly.
        if (pages.isEmpty() && onComplete != null) {
            onComplete.run();
        }

        // Apply to dock icons immediately
        if (activity.homeDock != null) {
            // Dock images go back to their given drawables before refreshIcons reapplies the
            // current style.
            restoreImages(activity.homeDock);
            activity.homeDock.refreshIcons();
        }

        WeakHashMap bars = ViewTags.savedBackgrounds;
        View bl = activity.findViewById(R.id.bottom_layer);
        if (bl != null) bl.invalidate();

        tintBottomLayer(activity);

        View wpView = ViewTags.findBackdropView(activity);
        if (wpView != null) {
            // For the default style, the saved background is put back only if one was saved and a
            // GlowDrawable currently replaces it.
            if (ImageLoader.getStoredConfig(activity).isDefaultStyle()) {
                // Restore the saved background while preserving padding
                if (bars.containsKey(wpView) && wpView.getBackground() instanceof GlowDrawable) {
                    // Padding is read first because setBackground can replace a view's padding
                    // with the drawable's own.
                    int l = wpView.getPaddingLeft(), t = wpView.getPaddingTop();
                    int r = wpView.getPaddingRight(), b = wpView.getPaddingBottom();
                    wpView.setBackground((Drawable) bars.get(wpView));
                    wpView.setPadding(l, t, r, b);
                }
            } else {
                applyBackdropTint(wpView);
            }
        }

        // Refresh visible drawer items so tints update
        if (activity.appDrawerController != null) {
            activity.appDrawerController.applyTheme();
        }

        // Animated, so turning dim on or off fades over 260ms.
        updateDimOverlay(activity, true);

        GlowDrawable.invalidateInstances();
    }

    /**
     * Chooses two colours from the active config in a fixed order: default gives none; dark
     * without dim gives translucent white; tinted without dim gives a blend; style 2 gives a light
     * smoke; anything else gives dark gray. Because of this order, dark or tinted with dim allowed
     * falls through to the later checks.
     */
    public static void applyBackdropTint(View v) {
        if (v == null) return;
        Context ctx = v.getContext();
        ColorUtils colorUtils = ColorUtils.INSTANCE;
        ImageConfig ac = ImageLoader.getActiveConfig(ctx);

        int[] colors;
        if (ac.isDefaultStyle()) {
            colors = null;
        } else if (ac.isDarkStyle() && !ac.dimAllowed) {
            colors = new int[]{0x40FFFFFF, 0x66FFFFFF};
        } else if (ac.isTintedStyle() && !ac.dimAllowed) {
            int mixed = ColorUtils.blend(BitmapCache.primaryColor(ac), 0.5f, BitmapCache.secondaryColor(ac));
            // Half-and-half blend of the config's primary and secondary colours, at about 70%
            // (179/255) and 85% (217/255) alpha.
            colors = new int[]{ColorUtils.withAlpha(179 / 255f, mixed), ColorUtils.withAlpha(217 / 255f, mixed)};
        } else if (ac.style == 2) {
            colors = new int[]{0x99141416, 0xBF141416};
        } else {
            colors = new int[]{0xCC1C1C1E, 0xE61C1C1E};
        }

        // With no colours the current background is left unchanged.
        if (colors != null) {
            Drawable existing = v.getBackground();
            GlowDrawable gd;
            // An existing GlowDrawable is reused; otherwise a new one is attached with radius -1f.
            if (existing instanceof GlowDrawable)
                gd = (GlowDrawable) existing;
            else gd = GlowDrawable.attach(v, -1f);
            gd.setColors(colors[0], colors[1]);
            gd.setScale(0.8f);
        }
    }

    /**
     * Apply visitors to all live home page icons and dock images.
     */
    public final void forEachIcon(DrawableVisitor wk, ImageVisitor xk) {
        // Visits the top compound drawable (index 1) of each AnimatedItemView that is a direct
        // child of each page, invalidating the item after each visit; dock images go through
        // forEachImage with the second visitor.
        MainActivity a = activity;
        HashMap<Integer, HomeScreenView> nm = a.homePages;
        if (nm != null) {
            for (HomeScreenView tab : (Collection<HomeScreenView>) nm.values()) {
                for (int ci = 0; ci < tab.getChildCount(); ci++) {
                    View child = tab.getChildAt(ci);
                    if (child instanceof AnimatedItemView) {
                        AnimatedItemView item = (AnimatedItemView) child;
                        Drawable[] drawables = item.getCompoundDrawables();
                        if (drawables[1] != null) {
                            wk.visit(drawables[1]);
                            item.invalidate();
                        }
                    }
                }
            }
        }
        HomeDock pager = a.homeDock;
        if (pager != null) forEachImage(pager, xk);
    }

    /** Invalidate all icon views, the bottom layer and all glow drawables. */
    public final void invalidateAll() {
        // Same page set as forEachIcon, but each whole page subtree is invalidated.
        MainActivity a = activity;
        HashMap<Integer, HomeScreenView> nm = a.homePages;
        if (nm != null) {
            for (HomeScreenView tab : (Collection<HomeScreenView>) nm.values()) {
                invalidateTree(tab);
            }
        }
        WeakHashMap bars = ViewTags.savedBackgrounds;
        View bl = a.findViewById(R.id.bottom_layer);
        if (bl != null) bl.invalidate();
        GlowDrawable.invalidateInstances();
    }

    /**
     * Depth-first: each AsyncImageView gets its given drawable back; non-group views that are not
     * images are ignored.
     */
    public static void restoreImages(View v) {
        if (v instanceof AsyncImageView) {
            AsyncImageView image = (AsyncImageView) v;
            image.setImageDrawable(image.givenDrawable);
        } else if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            for (int i = 0; i < vg.getChildCount(); i++) {
                restoreImages(vg.getChildAt(i));
            }
        }
    }

    // =========================================================================
    // Dim Overlay
    // =========================================================================

    /**
     * Add and show or hide the dark dim overlay placed just above the wallpaper view.
     */
    public static void updateDimOverlay(MainActivity activity, boolean animate) {
        // Without a root layout there is nowhere to place the overlay.
        RelativeLayout rl = activity.binding.getRoot();
        if (rl == null) return;
        View shim = rl.findViewWithTag("customize_dim");
        // Dim shows only when the "dim" preference is on and the stored config allows dimming.
        boolean enabled = ImageLoader.getPrefs(activity).getBoolean("dim", false)
                && ImageLoader.getStoredConfig(activity).dimAllowed;
        // The overlay is created lazily, and only when it is needed; while it is absent and
        // dimming is off, there is nothing to hide.
        if (shim == null) {
            if (!enabled) return;
            shim = new View(activity);
            shim.setTag("customize_dim");
            // About 45% black (0x73 of 0xFF).
            shim.setBackgroundColor(0x73000000);
            shim.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            // Starts transparent, so the first appearance fades in.
            shim.setAlpha(0f);
            WeakHashMap backgrounds = ViewTags.savedBackgrounds;
            // Inserted just above the depth wallpaper view, or the 3D one, so it dims only the
            // wallpaper; with neither present it goes to index 0, the bottom of the stack.
            View sheet = activity.findViewById(R.id.depth_wallpaper_view);
            if (sheet == null) sheet = activity.findViewById(R.id.threed_wallpaper_view);
            int idx = sheet != null ? rl.indexOfChild(sheet) : -1;
            rl.addView(shim, idx >= 0 ? idx + 1 : 0,
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT));
        }
        // Cancels any running fade so the new target is not overwritten.
        shim.animate().cancel();
        if (animate) {
            shim.animate().alpha(enabled ? 1f : 0f).setDuration(260).start();
        } else {
            shim.setAlpha(enabled ? 1f : 0f);
        }
    }

    // =========================================================================
    // UI Updates
    // =========================================================================

    public final void updateSelection(boolean animate) {
        // Re-reads the stored config on every call, so it always shows what has been saved, not
        // what is being previewed.
        Context ctx = activity;
        ImageConfig ac = ImageLoader.getStoredConfig(ctx);

        // Layout and visibility changes made below animate with the shared curve over 260ms.
        if (animate) {
            TransitionSet ts = new AutoTransition();
            ts.setDuration(260);
            ts.setInterpolator(interpolator);
            TransitionManager.beginDelayedTransition(container, ts);
        }

        for (int s = 0; s < styleModes.length; s++) {
            boolean selected = (styleModes[s] == ac.style);
            // Selected style label: filled blue pill with white text.
            TextView labelView = styleLabels[s];
            Drawable labelBg = selected
                    ? createRoundedBackground(0xFF3482FF) : null;
            labelView.setBackground(labelBg);
            labelView.setTextColor(selected ? 0xFFFFFFFF : palette.textColor);
            ((View) labelView.getParent()).setSelected(selected);

            // Pro badge in the top-end corner of styles that require it.
            ChangeIconAction st;
            // Same value-to-action mapping as in selectStyle; style 0 has no action and so never
            // shows a badge.
            switch (styleModes[s]) {
                case 1:
                    st = ChangeIconAction.STYLE_DARK;
                    break;
                case 2:
                    st = ChangeIconAction.STYLE_CLEAR;
                    break;
                case 3:
                    st = ChangeIconAction.STYLE_BUBBLE;
                    break;
                case 4:
                    st = ChangeIconAction.STYLE_TINTED;
                    break;
                default:
                    st = null;
                    break;
            }
            LayerDrawable padlock = null;
            if (st != null && st.requiresPro(ctx)) {
                Drawable badge = ctx.getDrawable(R.drawable.pro_mini);
                if (badge != null) {
                    padlock = new LayerDrawable(new Drawable[]{badge});
                    padlock.setLayerGravity(0, Gravity.TOP | Gravity.END);
                    padlock.setLayerSize(0, dp(16), dp(16));
                }
            }
            // A null foreground clears any badge left from an earlier call.
            styleIcons[s].setForeground(padlock);
        }

        // Hue section visibility: only for the tinted style
        int intensityVis = ac.isTintedStyle() ? View.VISIBLE : View.GONE;
        hueSection.setVisibility(intensityVis);
        // Mode row visibility: clear, bubble and tinted styles
        int modeVis = (ac.style == 2 || ac.style == 3 || ac.isTintedStyle())
                ? View.VISIBLE : View.GONE;
        modeRow.setVisibility(modeVis);

        // Update mode row selection
        for (int m = 0; m < modeValues.length; m++) {
            boolean ms = (modeValues[m] == ac.mode);
            modeViews[m].setTextColor(ms ? palette.selectedTextColor : palette.unselectedTextColor);
            modeViews[m].setBackground(ms ? createRoundedBackground(palette.selectedBackground) : null);
            modeViews[m].setSelected(ms);
        }

        // Update hue slider value
        hueSlider.setValue(ac.hue / 360f);

        // Update intensity slider hue and value
        intensitySlider.hue = ac.hue;
        intensitySlider.invalidate();
        intensitySlider.setValue(ac.intensity);

        // Update icon size toggle state
        boolean isLarge = ImageLoader.isLargeIcons(ctx);
        sizeToggle.large = isLarge;
        sizeToggle.setContentDescription(sizeToggle.getContext().getString(
                sizeToggle.large ? R.string.look_large_icons : R.string.look_small_icons));
        sizeToggle.invalidate();

        // Update dim button state
        int dimSz = dp(24);
        boolean dimOn = ImageLoader.getPrefs(ctx)
                .getBoolean("dim", false);
        boolean depthCtx = ac.dimAllowed;
        DimDrawable moon = new DimDrawable(dimSz, palette.textColor, dimOn, depthCtx, ctx.getString(dimOn ? R.string.on : R.string.off));
        dimButton.setImageDrawable(moon);
        dimButton.setSelected(ImageLoader.getPrefs(ctx)
                .getBoolean("dim", false));
    }

    // =========================================================================
    // View Builders
    // =========================================================================

    public final GradientDrawable createRoundedBackground(int color) {
        // 40dp exceeds half of any pill height used here (34 to 40dp segments, short labels), so
        // GradientDrawable clamps the radius and the ends become full semicircles.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(dp(40));
        return drawable;
    }

    public final void revertPreview() {
        // Runs the two visitors over home icons and dock images, then invalidates everything so
        // the reverted drawables redraw.
        forEachIcon(new IconVisitor((byte) 26), new IconVisitor((byte) 27));
        invalidateAll();
    }

    /**
     * Capture the root layout into a bitmap (PixelCopy, falling back to drawing the view) and hand it to the
     * snapshot callback; runs the runnable directly when no capture is possible.
     */
    public final void captureBackground(Runnable runnable, boolean animate) {
        MainActivity a = activity;
        View root = a.binding.getRoot();
        // Captures only when the root has been laid out (width > 0) and no snapshot view exists;
        // otherwise it falls through to running the runnable.
        if (root != null && root.getWidth() > 0 && snapshotView == null) {
            SnapshotCallback callback = new SnapshotCallback(this, root, runnable, animate);
            int width = root.getWidth();
            int height = root.getHeight();
            Bitmap bitmap;
            try {
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            } catch (OutOfMemoryError e) {
                callback.onSnapshot(null);
                return;
            }
            if (a.getWindow() != null) {
                int[] location = new int[2];
                // The copy rectangle is in window coordinates, e.g. a 1080×2337 root at (0, 63)
                // gives the rectangle (0, 63, 1080, 2400).
                root.getLocationInWindow(location);
                int left = location[0];
                int top = location[1];
                Rect rect = new Rect(left, top, width + left, height + top);
                try {
                    PixelCopy.request(a.getWindow(), rect, bitmap, new PixelCopyListener(this, bitmap, location, callback),
                            new Handler(Looper.getMainLooper()));
                    // The result arrives asynchronously on the main looper through the listener,
                    // so nothing else runs here.
                    return;
                } catch (IllegalArgumentException e) {
                    // fall back to drawing the view
                }
            }
            // Software draw of the view tree as the fallback; on failure the bitmap is recycled
            // and the callback receives null.
            try {
                root.draw(new Canvas(bitmap));
                callback.onSnapshot(bitmap);
            } catch (RuntimeException e) {
                bitmap.recycle();
                callback.onSnapshot(null);
            }
            return;
        }
        runnable.run();
    }

    public final void dismiss(boolean animate) {
        if (dismissing) {
            return;
        }
        dismissing = true;
        // The back callback goes first, so a back press during the exit animation does not reach
        // it.
        themeListener.remove();
        // A pending preview is dropped and the generation bumped, then icons are reverted to the
        // saved look.
        if (ImageLoader.pendingPreview != null) {
            if (ImageLoader.pendingPreview != null) {
                ImageLoader.pendingPreview = null;
                ImageLoader.previewGeneration++;
            }
            revertPreview();
        }
        // Show's fade-outs are cancelled before alphas are restored.
        for (Animator running : runningAnimators) {
            running.cancel();
        }
        // Restore the alpha of the faded views
        for (int i = 0; i < animatedViews.size(); i++) {
            View view = animatedViews.get(i);
            // With animation, each view returns to its saved alpha over 240ms after a 120ms delay;
            // without it, the alpha is set at once.
            if (animate) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA,
                        view.getAlpha(), savedAlphas.get(i).floatValue()).setDuration(240);
                animator.setStartDelay(120);
                animator.start();
            } else {
                view.setAlpha(savedAlphas.get(i));
            }
        }
        // The end action (byte 0) runs after the slide-out, or immediately when there is no
        // animation or the container is detached.
        EndAction2 endAction = new EndAction2(this, (byte) 0);
        if (animate && container.isAttachedToWindow()) {
            panel.animate().cancel();
            ViewPropertyAnimator animator = panel.animate();
            int height = panel.getHeight();
            // Slides down by the panel height plus 40dp so it fully clears its bottom margin, e.g.
            // 600px + 120px = 720px at density 3.
            animator.translationY(dp(40) + height).setDuration(280).setInterpolator(new DecelerateInterpolator(1.4f))
                    .setUpdateListener(new PanelUpdateListener(this, (byte) 0)).withEndAction(endAction).start();
            return;
        }
        endAction.run();
    }

    public final int dp(float value) {
        // Rounds to the nearest pixel, e.g. 18dp × 2.625 = 47.25, giving 47px.
        return Math.round(value * density);
    }

    public final void selectStyle(int mode, Runnable runnable) {
        ChangeIconAction st;
        switch (mode) {
            case 1:
                st = ChangeIconAction.STYLE_DARK;
                break;
            case 2:
                st = ChangeIconAction.STYLE_CLEAR;
                break;
            case 3:
                st = ChangeIconAction.STYLE_BUBBLE;
                break;
            case 4:
                st = ChangeIconAction.STYLE_TINTED;
                break;
            default:
                st = null;
                break;
        }
        // The default style needs no availability check and goes straight to a background capture;
        // other styles must first pass ensureAvailable, which is handed the ready runnable.
        if (st == null) {
            captureBackground(new StyleReadyRunnable(this, runnable, (byte) 1), false);
            return;
        }
        StyleReadyRunnable ready = new StyleReadyRunnable(this, runnable, (byte) 0);
        st.ensureAvailable(activity, ready);
    }

    public final void applyInsets(WindowInsets insets) {
        View panelView = panel;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) panelView.getLayoutParams();
        // API 30 and later read the navigation bar inset by type; older versions use the system
        // window bottom inset.
        int bottomInset = Build.VERSION.SDK_INT >= 30
                ? insets.getInsets(WindowInsets.Type.navigationBars()).bottom
                : insets.getSystemWindowInsetBottom();
        // Recomputed from 12dp on each dispatch, so repeated insets do not add up, e.g. 36 + 63 =
        // 99px at density 3.
        layoutParams.bottomMargin = dp(12) + bottomInset;
        panelView.setLayoutParams(layoutParams);
    }

    // =========================================================================
    // Previews
    // =========================================================================

    /**
     * Render the icon template (cached) and, for a non-default style, a styled copy of it.
     */
    public final Bitmap createPreview(final float from, final float to, final int styleMode) {
        // Synchronized on the template, so concurrent callers share one base render instead of
        // each creating its own.
        synchronized (iconTemplate) {
            if (cachedBitmap == null) {
                int sz = dp(compact ? 44 : 54);
                cachedBitmap = AdUtils.renderToBitmap(iconTemplate, sz);
            }
            // Style 0 returns the shared cached bitmap itself, not a copy.
            if (styleMode == 0) return cachedBitmap;
            MainActivity a = activity;
            AdaptiveIconDrawable mask = iconTemplate;
            // Builds a config for the requested style from the given range, with the second
            // argument 0 and false as the last; the result is rendered over the cached base bitmap
            // using the template as mask.
            ImageConfig base = new ImageConfig(styleMode, 0, from, to, false);
            return BitmapCache.renderStyled(a, cachedBitmap,
                    new IconOverlay(null, null, true, mask, 0), base);
        }
    }

    public final void requestRefresh() {
        // The active config is read on the calling thread; the pre-increment gives the first call
        // generation 1.
        final ImageConfig ac = ImageLoader.getActiveConfig(activity);
        final int gen = ++refreshCount;
        ExecutorUtils2.execute(new ModeChange(this, ac, gen, (byte) 2));
    }
}
