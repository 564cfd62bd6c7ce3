/*
 * Builds, animates and removes an edit-mode overlay over a launcher activity's home screen. The
 * overlay has a dim background behind the desktop grid, a top bar with two buttons, a horizontally
 * scrolling action menu near the dock, a widgets button and an optional anchored popup menu.
 * enterEditMode creates or reuses one instance per activity, measures the laid-out home views to
 * place the new ones, inserts them into the root layout around the grid's parent, and starts
 * animations toward progress 1. The progress fields drive updateViewAlphas, which sets alpha,
 * translation, visibility and blur on both the new views and existing home views. exitEditMode
 * clears the editing flag and either animates back or calls resetState at once; resetState does
 * nothing until editing is false.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.OvershootInterpolator;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.home.HomeScreenView;
import com.mh.xiaomilauncher.util.CustomViewPager;

import java.util.ArrayList;
import java.util.WeakHashMap;

public final class EditModeOverlay {

    /**
     * One overlay per activity, keyed weakly; enterEditMode adds entries, and both resetState and
     * a failed attach remove them.
     */
    public static final WeakHashMap<MainActivity, EditModeOverlay> instances = new WeakHashMap<>();

    /**
     * Shared paints built once by initPaints; because it returns early after the first call, the
     * density passed first fixes every stroke width and shadow size.
     */
    public static Paint backgroundPaint;
    public static Paint pillPaint;
    public static Paint iconStrokePaint;
    public static Paint iconShadowPaint;

    /**
     * The rl_root RelativeLayout that receives dimView and overlayContainer; it is assigned only
     * after the attach checks in enterEditMode pass.
     */
    public ViewGroup contentRoot;

    public View dimView;
    public FrameLayout overlayContainer;

    public FrameLayout topBar;
    public HorizontalScrollView widgetMenu;

    public PageIndicatorView2 widgetsButton;
    public View bottomMainView;
    public View searchView;
    public View pageIndicator;
    public FrameLayout popupLayer;

    /**
     * modeAnimator is started by setEditMode from menuProgress, progressAnimator by
     * animateProgress from animProgress, and fadeAnimator by animateMenuProgress from
     * dockProgress; each starter cancels its own previous animator first.
     */
    public ValueAnimator modeAnimator;
    public ValueAnimator progressAnimator;
    public ValueAnimator fadeAnimator;

    public CustomViewPager pager;

    public final MainActivity activity;
    public final float density;

    /**
     * Set to true during a successful attach and cleared by exitEditMode; enterEditMode returns
     * early while it is true, and resetState refuses to run while it is true.
     */
    public boolean editing;
    /**
     * Decided once per attach: it can only become true when there is no usable wallpaper bitmap,
     * and it gates every call to setBlurRadius.
     */
    public boolean blurEnabled;

    /**
     * animProgress (0 to 1) drives the dim view, top bar, pager slide and blur; menuProgress is
     * the input that setEditMode animates, and a value of 1 fully hides the action menu and
     * widgets button; dockProgress is the start value for animateMenuProgress.
     */
    public float animProgress;
    public float dockProgress;
    public float menuProgress;

    /**
     * topOffset is how far, in pixels, the pager is shifted down at full progress, kept between 0
     * and dp(40); topBarBottom is the top bar's bottom edge in overlay coordinates.
     */
    public float topOffset;
    public int topBarBottom;

    /**
     * Registered on contentRoot's ViewTreeObserver; it is replaced on every attach and removed in
     * resetState, so at most one from this instance stays registered.
     */
    public LayoutPreDrawListener preDrawListener;

    public ActivityLifecycleListener lifecycleListener;

    /**
     * Caches the display density so that dp() can convert values without looking up the display
     * metrics again.
     */
    public EditModeOverlay(MainActivity activity) {
        this.activity = activity;
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        density = metrics.density;
    }

    /**
     * Places a bubble 6dp in from the top-right corner of notchBounds and writes x and y into
     * out[0] and out[1], so out needs a length of at least 2. For example, at density 2 with notch
     * right 1080, top 0 and screenWidth 1080: x starts at 1068 and is capped at 1080 - 22 - 2 =
     * 1056, and y starts at 12 and is raised to 24.
     */
    public static void computeBubblePosition(RectF notchBounds, int screenWidth, float density, float[] out) {
        float bubbleSize = 11f * density;
        float margin = 6f * density;

        float x = notchBounds.right - margin;

        float minX = bubbleSize + density;
        // The cap only applies on the right side; the floor on y below only applies at the top.
        if (x > screenWidth - minX) x = screenWidth - bubbleSize - density;

        float y = notchBounds.top + margin;
        float minY = bubbleSize + density;
        if (y < minY) y = bubbleSize + density;

        out[0] = x;
        out[1] = y;
    }

    /**
     * Lazily creates the four shared paints; the null check on backgroundPaint makes every later
     * call a no-op.
     */
    public static void initPaints(float density) {
        if (backgroundPaint != null) return;
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(0x33FFFFFF);

        pillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pillPaint.setColor(0xFFE5393B);
        pillPaint.setShadowLayer(2f * density, 0f, 0.5f * density, 0x40000000);

        iconStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        iconStrokePaint.setColor(Color.WHITE);
        iconStrokePaint.setStrokeCap(Paint.Cap.ROUND);
        iconStrokePaint.setStrokeWidth(2.2f * density);

        iconShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        iconShadowPaint.setColor(Color.WHITE);
        iconShadowPaint.setStyle(Paint.Style.STROKE);
        iconShadowPaint.setStrokeCap(Paint.Cap.ROUND);
        iconShadowPaint.setStrokeWidth(3f * density);
        iconShadowPaint.setShadowLayer(2f * density, 0f, 0.5f * density, 0x40000000);
    }

    /**
     * Returns true when the overlay is already active or when attaching succeeds. The instance is
     * put in the map before attaching is attempted, so the failure path at the end must remove it
     * again.
     */
    public static boolean enterEditMode(MainActivity activity) {
        EditModeOverlay instance = instances.get(activity);
        if (instance == null) {
            instance = new EditModeOverlay(activity);
            instances.put(activity, instance);
        }

        MainActivity a = instance.activity;
        // Repeated calls while editing are idempotent and do not rebuild any views.
        if (instance.editing) return true;

        // Leaving this block means the overlay could not be attached.
        attach:
        {
            // A finishing or destroyed activity cannot host new views, so the attach is abandoned.
            if (a.isFinishing() || a.isDestroyed())
                break attach;

            // The root must be a RelativeLayout that has already been laid out (width > 0),
            // because the code below relies on getWidth, getHeight and window locations. The grid
            // must have a View parent because the overlay views are inserted relative to that
            // parent.
            View rlRoot = a.findViewById(R.id.rl_root);
            View desktopGrid = a.findViewById(R.id.desktopGrid);
            if (!(rlRoot instanceof RelativeLayout) || desktopGrid == null
                    || !(desktopGrid.getParent() instanceof View) || rlRoot.getWidth() <= 0)
                break attach;

            // The home screen view is prepared before any overlay views exist; it is also used
            // later to measure where the topmost item sits.
            HomeScreenView anchorView = a.getHomeScreenView();
            if (anchorView != null) anchorView.prepareForEditMode();

            ViewGroup relativeRoot = (ViewGroup) rlRoot;
            instance.contentRoot = relativeRoot;
            View gridParent = (View) desktopGrid.getParent();

            instance.bottomMainView = a.findViewById(R.id.rl_bottom_main);
            instance.searchView = a.findViewById(R.id.btn_search);
            instance.pageIndicator = a.findViewById(R.id.pageIndicatorView);

            // The flag is set only after every check has passed, so the failure path never leaves
            // it true.
            instance.editing = true;
            instance.menuProgress = 0f;

            Drawable dimBg;
            Bitmap wallpaper = a.getWallpaperBitmap();

            // With no usable wallpaper bitmap, a flat translucent color is used, and live window
            // blur is turned on only when all three conditions hold: API 34 or higher, the
            // liveBlurEnabled preference (default true), and cross-window blur enabled by the
            // system. With a bitmap, the wallpaper is drawn under a tint layer and blur stays off.
            if (wallpaper == null || wallpaper.isRecycled()) {
                dimBg = new ColorDrawable(0x73000000);
                instance.blurEnabled =
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
                                && PreferenceHelper.getBlurPreferences(a).getBoolean("liveBlurEnabled", true)
                                && a.getWindowManager().isCrossWindowBlurEnabled();
            } else {
                Resources res = a.getResources();
                Drawable wallpaperDrawable = new BitmapDrawable(res, wallpaper);
                ColorDrawable tintOverlay = new ColorDrawable(0x5C000000);
                Drawable[] layers = { wallpaperDrawable, tintOverlay };
                dimBg = new LayerDrawable(layers);
                instance.blurEnabled = false;
            }

            // Removes any views left by an earlier attach on this instance, so the root never
            // holds two dim views or two overlay containers.
            detachFromParent(instance.dimView);
            detachFromParent(instance.overlayContainer);
            instance.dimView = new View(a);
            instance.dimView.setBackground(dimBg);
            // Starts fully transparent; updateViewAlphas later sets its alpha to animProgress.
            instance.dimView.setAlpha(0f);

            // The dim view is inserted at the grid parent's index, so it draws beneath the grid.
            // When the parent is not a direct child of the root, the index is -1 and is raised to
            // 0.
            int gridIndex = instance.contentRoot.indexOfChild(gridParent);
            int insertAt = Math.max(0, gridIndex);
            RelativeLayout.LayoutParams dimParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            instance.contentRoot.addView(instance.dimView, insertAt, dimParams);

            instance.overlayContainer = new FrameLayout(a);
            instance.overlayContainer.setClipChildren(false);
            FrameLayout container = instance.overlayContainer;

            FrameLayout topBarFrame = new FrameLayout(a);
            int barPad = instance.dp(20f);
            topBarFrame.setPadding(barPad, 0, barPad, 0);

            ImageView plusButton = new ImageView(a);
            plusButton.setImageResource(R.drawable.edit_mode_plus);
            plusButton.setScaleType(ImageView.ScaleType.CENTER);
            // Rounded ripple with a 20dp corner radius, built by createRippleBackground.
            plusButton.setBackground(createRippleBackground(instance.dp(20f)));
            plusButton.setContentDescription(a.getString(R.string.add_widgets));
            plusButton.setOnClickListener(new ActionClickListener(instance, (byte) 1));
            PathInterpolator bounce = InterpolatorHolder.decelerate;
            plusButton.setOnTouchListener(new TouchFeedbackListener((byte) 2));

            FrameLayout.LayoutParams plusParams = new FrameLayout.LayoutParams(
                    instance.dp(64f), instance.dp(40f), Gravity.CENTER_VERTICAL | Gravity.START
            );
            topBarFrame.addView(plusButton, plusParams);

            TextView doneButton = new TextView(a);
            doneButton.setText(R.string.done);
            doneButton.setTextColor(Color.WHITE);
            doneButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
            doneButton.setGravity(Gravity.CENTER);
            doneButton.setMinWidth(instance.dp(64f));
            doneButton.setPadding(instance.dp(18f), 0, instance.dp(18f), 0);
            doneButton.setBackground(createRippleBackground(instance.dp(20f)));
            doneButton.setOnClickListener(new ActionClickListener(instance, (byte) 2));
            doneButton.setOnTouchListener(new TouchFeedbackListener((byte) 2));

            FrameLayout.LayoutParams doneParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, instance.dp(40f),
                    Gravity.CENTER_VERTICAL | Gravity.END
            );
            topBarFrame.addView(doneButton, doneParams);

            // The top bar sits below the status bar inset; when the root has no window insets yet,
            // 24dp is assumed.
            WindowInsetsCompat insets = null;
            if (instance.contentRoot != null) {
                insets = ViewCompat.getRootWindowInsets(instance.contentRoot);
            }
            int topInset;
            if (insets != null) {
                topInset = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
            } else {
                topInset = instance.dp(24f);
            }

            FrameLayout.LayoutParams barParams = new FrameLayout.LayoutParams(
                    -1, instance.dp(48f), Gravity.TOP
            );
            // Example at density 2.5 with a 60px status bar: topMargin = 60 + 10 = 70, the height
            // is 120, so topBarBottom = 190.
            barParams.topMargin = topInset + instance.dp(4f);
            instance.topBarBottom = barParams.topMargin + barParams.height;

            container.addView(topBarFrame, barParams);
            instance.topBar = topBarFrame;

            HorizontalScrollView scrollMenu = new HorizontalScrollView(a);
            scrollMenu.setHorizontalScrollBarEnabled(false);
            scrollMenu.setOverScrollMode(HorizontalScrollView.OVER_SCROLL_NEVER);
            scrollMenu.setClipToPadding(false);

            LinearLayout menuContent = new LinearLayout(a);
            menuContent.setOrientation(LinearLayout.HORIZONTAL);
            menuContent.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
            menuContent.setPadding(instance.dp(16f), 0, instance.dp(16f), 0);

            // A minimum width equal to the root width lets the CENTER_HORIZONTAL gravity center
            // the columns when they are narrower than the screen.
            int contentWidth = instance.contentRoot != null ? instance.contentRoot.getWidth() : 0;
            menuContent.setMinimumWidth(contentWidth);

            // Each entry is {action, label resource}. Actions 0 to n-1 are indexes into the title
            // array, and the array is chosen by MainActivity.isAdRemoved.
            ArrayList<int[]> menuItems = new ArrayList<>();
            TypedArray menuTitles = a.getResources().obtainTypedArray(
                    MainActivity.isAdRemoved ? R.array.desktop_menu_title_no_ads : R.array.desktop_menu_title_ads
            );
            try {
                for (int i = 0; i < menuTitles.length(); i++) {
                    int titleRes = menuTitles.getResourceId(i, 0);
                    menuItems.add(new int[]{ i, titleRes });
                }
            } finally {
                menuTitles.recycle();
            }
            // Customize (action 100) goes at index 1, or at 0 when the array is empty, and explore
            // (action 200) is appended last. With 5 titles, the order is 0, 100, 1, 2, 3, 4, 200.
            menuItems.add(Math.min(1, menuItems.size()), new int[]{ 100, R.string.customize });
            menuItems.add(new int[]{ 200, R.string.explore_title });

            for (int[] item : menuItems) {
                int action = item[0];
                int labelRes = item[1];

                LinearLayout menuColumn = new LinearLayout(a);
                menuColumn.setOrientation(LinearLayout.VERTICAL);
                menuColumn.setGravity(Gravity.CENTER_HORIZONTAL);
                menuColumn.setMinimumWidth(instance.dp(86f));
                menuColumn.setPadding(instance.dp(4f), 0, instance.dp(4f), 0);

                ImageView actionIcon = new ImageView(a);
                int iconRes;
                // Action 1 and any index above 6 fall through to the default widgets icon.
                switch (action) {
                    case 0:  iconRes = R.drawable.edit_mode_wallpaper;      break;
                    case 2:  iconRes = R.drawable.edit_mode_pages;          break;
                    case 3:  iconRes = R.drawable.edit_mode_icons;          break;
                    case 4:  iconRes = R.drawable.edit_mode_arrange;        break;
                    case 5:  iconRes = R.drawable.edit_mode_settings;       break;
                    case 6:  iconRes = R.drawable.edit_mode_remove_ads;     break;
                    case 100: iconRes = R.drawable.edit_mode_customize;     break;
                    case 200: iconRes = R.drawable.edit_mode_apps;          break;
                    default: iconRes = R.drawable.edit_mode_widgets;
                }
                actionIcon.setImageResource(iconRes);
                actionIcon.setScaleType(ImageView.ScaleType.CENTER);

                // An oval mask and oval content give each 64dp icon a circular ripple.
                GradientDrawable rippleMask = new GradientDrawable();
                rippleMask.setShape(GradientDrawable.OVAL);
                rippleMask.setColor(0x33FFFFFF);
                GradientDrawable rippleContent = new GradientDrawable();
                rippleContent.setShape(GradientDrawable.OVAL);
                rippleContent.setColor(Color.WHITE);
                ColorStateList rippleColor = ColorStateList.valueOf(0x33FFFFFF);
                Drawable ripple = new RippleDrawable(rippleColor, rippleMask, rippleContent);
                actionIcon.setBackground(ripple);

                LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
                        instance.dp(64f), instance.dp(64f)
                );
                menuColumn.addView(actionIcon, iconParams);

                TextView labelView = new TextView(a);
                labelView.setText(labelRes);
                labelView.setTextColor(Color.WHITE);
                labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
                labelView.setSingleLine(true);
                labelView.setEllipsize(TextUtils.TruncateAt.END);
                labelView.setGravity(Gravity.CENTER_HORIZONTAL);
                labelView.setShadowLayer(instance.dp(2f), 0f, instance.dp(1f), 0x66000000);

                LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
                );
                labelParams.topMargin = instance.dp(8f);
                menuColumn.addView(labelView, labelParams);

                menuColumn.setContentDescription(a.getString(labelRes));
                // The click listener receives the action code and the icon view of this column.
                menuColumn.setOnClickListener(new ClickListener(instance, action, actionIcon, (byte) 7));
                menuColumn.setOnTouchListener(new TouchFeedbackListener((byte) 2));

                menuContent.addView(menuColumn);
            }

            // Columns are spread evenly only when each column gets at least 72dp. At density 2.5
            // on a 1080px root, the padding is 80 and 5 columns get 1000 / 5 = 200 px, which is at
            // least 180, so they fill the width. With 8 columns, each would get 125 px, so the
            // columns keep their 86dp minimum and the menu scrolls.
            int childCount = menuContent.getChildCount();
            if (childCount != 0) {
                int availableWidth;
                if (instance.contentRoot != null && instance.contentRoot.getWidth() > 0) {
                    availableWidth = instance.contentRoot.getWidth();
                } else {
                    DisplayMetrics dm = a.getResources().getDisplayMetrics();
                    availableWidth = dm.widthPixels;
                }
                int totalPadding = menuContent.getPaddingLeft() + menuContent.getPaddingRight();
                int colWidth = (availableWidth - totalPadding) / childCount;
                boolean canFillWidth = colWidth >= instance.dp(72f);

                for (int i = 0; i < childCount; i++) {
                    View child = menuContent.getChildAt(i);
                    if (canFillWidth) {
                        child.setMinimumWidth(0);
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                colWidth, LinearLayout.LayoutParams.WRAP_CONTENT
                        );
                        child.setLayoutParams(lp);
                    }
                    // Every label is switched to at most two lines at 12sp, whether or not the
                    // columns fill the width; labels take the full column width only when they do.
                    if (child instanceof ViewGroup) {
                        ViewGroup vg = (ViewGroup) child;
                        for (int j = 0; j < vg.getChildCount(); j++) {
                            View v = vg.getChildAt(j);
                            if (!(v instanceof TextView)) continue;
                            TextView labelTv = (TextView) v;
                            labelTv.setSingleLine(false);
                            labelTv.setMaxLines(2);
                            labelTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
                            labelTv.setLineSpacing(0f, 0.95f);
                            labelTv.setGravity(Gravity.CENTER_HORIZONTAL);
                            ViewGroup.LayoutParams lp = labelTv.getLayoutParams();
                            if (lp != null && canFillWidth) {
                                lp.width = -1;
                                labelTv.setLayoutParams(lp);
                            }
                        }
                    }
                }
            }

            scrollMenu.addView(menuContent, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            ));
            int gap = instance.dp(8f);

            View dockView = a.findViewById(R.id.home_dock);
            int standardMargin;

            // When the dock is laid out, the bottom margin is measured from the dock's bottom edge
            // in root coordinates, minus the gap, and floored at 0. Example: root height 2400,
            // dock top 2100 and dock height 250 give a dock bottom of 2350; with a gap of 20, the
            // margin is 2400 - 2350 - 20 = 30. If the dock has not been laid out, the margin is
            // 20dp plus the navigation bar inset.
            if (instance.contentRoot == null) {
                standardMargin = instance.dp(24f);
            } else if (dockView != null && dockView.getHeight() > 0) {
                int[] rootLoc = new int[2];
                int[] dockLoc = new int[2];
                instance.contentRoot.getLocationInWindow(rootLoc);
                dockView.getLocationInWindow(dockLoc);

                int dockTop = dockLoc[1] - rootLoc[1];
                int menuBottomEdge = dockTop + dockView.getHeight();
                menuBottomEdge = Math.max(0, instance.contentRoot.getHeight() - menuBottomEdge - gap);

                standardMargin = menuBottomEdge;
            } else {
                WindowInsetsCompat dockInsets = ViewCompat.getRootWindowInsets(instance.contentRoot);
                int dockBottomInset = 0;
                if (dockInsets != null) {
                    dockBottomInset = dockInsets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
                }
                standardMargin = instance.dp(20f) + dockBottomInset;
            }

            FrameLayout.LayoutParams menuParams = new FrameLayout.LayoutParams(
                    -1, -2, Gravity.BOTTOM
            );
            menuParams.bottomMargin = standardMargin;
            container.addView(scrollMenu, menuParams);
            instance.widgetMenu = scrollMenu;

            PageIndicatorView2 widgetsBtn = new PageIndicatorView2(instance, a);
            FrameLayout.LayoutParams btnParams = new FrameLayout.LayoutParams(
                    -2, instance.dp(28f), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL
            );
            // The widgets button sits 104dp (90 + 14) above the menu's bottom margin.
            int belowMenu = standardMargin + instance.dp(90f);
            btnParams.bottomMargin = belowMenu + instance.dp(14f);
            container.addView(widgetsBtn, btnParams);
            instance.widgetsButton = widgetsBtn;

            RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            // The index is looked up again because inserting the dim view shifted the grid parent
            // up by one; the resulting child order is dim view, grid parent, then overlay, so the
            // overlay draws above the grid.
            instance.contentRoot.addView(instance.overlayContainer, instance.contentRoot.indexOfChild(gridParent) + 1, containerParams);

            instance.pager = a.viewPager;

            // Shift the pager down so the topmost home screen item clears the top bar.
            float slideOffset = 0f;
            // The offset moves the topmost visible home item to 11dp below the top bar, and is
            // clamped to between 0 and dp(40). Example at density 2.5: topBarBottom 190 plus 28
            // minus a gridTop of 150 gives 68, which stays under the 100 cap. A gridTop of 300
            // gives a negative offset, which becomes 0.
            if (instance.contentRoot != null && instance.pager != null && anchorView != null) {
                int children = anchorView.getChildCount();
                int minTop = Integer.MAX_VALUE;
                for (int j = 0; j < children; j++) {
                    View cv = anchorView.getChildAt(j);
                    // Only visible children with a non-zero size count; when there are none, the
                    // home view's top padding is used instead.
                    if (cv.getVisibility() == 0 && cv.getWidth() > 0 && cv.getHeight() > 0) {
                        minTop = Math.min(minTop, cv.getTop());
                    }
                }

                if (minTop == Integer.MAX_VALUE) {
                    minTop = anchorView.getPaddingTop();
                }

                int[] rootPos = new int[2];
                int[] gridPos = new int[2];
                instance.contentRoot.getLocationInWindow(rootPos);
                anchorView.getLocationInWindow(gridPos);
                int gridTop = gridPos[1] - rootPos[1] + minTop;

                slideOffset = instance.topBarBottom + instance.dp(11f) - gridTop;
                slideOffset = Math.min(slideOffset, instance.dp(40f));
                slideOffset = Math.max(0f, slideOffset);
            }

            instance.topOffset = slideOffset;
            // The listener from a previous attach is removed first, so the tree never keeps two of
            // them.
            if (instance.preDrawListener != null) {
                instance.contentRoot.getViewTreeObserver().removeOnPreDrawListener(instance.preDrawListener);
            }
            instance.preDrawListener = new LayoutPreDrawListener(instance, (byte) 1);
            instance.contentRoot.getViewTreeObserver().addOnPreDrawListener(instance.preDrawListener);

            // The lifecycle callbacks are registered only once per instance, until resetState
            // unregisters them.
            if (instance.lifecycleListener == null) {
                instance.lifecycleListener = new ActivityLifecycleListener(instance, (byte) 1);
                a.getApplication().registerActivityLifecycleCallbacks(instance.lifecycleListener);
            }

            // Applies the current progress, normally 0, to the new views before the animations
            // start, so the top bar and menu do not show at full opacity for a frame.
            instance.updateViewAlphas();
            instance.animateProgress(1f, 300L);
            instance.animateMenuProgress(1f);

            Analytics.logEvent("home_edit");
            return true;
        }

        // Reached only when the attach block was left early.
        instances.remove(activity);
        return false;
    }

    /**
     * True only when the context resolves to an activity that has an overlay and that overlay is
     * in edit mode.
     */
    public static boolean isEditing(Context context) {
        EditModeOverlay instance = getInstance(context);
        return instance != null && instance.editing;
    }

    /**
     * Unwraps ContextWrapper layers until an Activity is found, so a themed wrapper around the
     * activity still finds its overlay. Any other kind of context resolves to null.
     */
    public static EditModeOverlay getInstance(Context context) {
        Activity activity = null;
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                activity = (Activity) context;
                break;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }

        return activity == null ? null : instances.get(activity);
    }

    /**
     * Does not change the editing flag. While editing, it animates menuProgress over 250ms from
     * its current value to 1 (when targetEditing is true) or 0, and does nothing when no overlay
     * is active. It cancels the previous animation and closes any popup first.
     */
    public static void setEditMode(MainActivity activity, boolean targetEditing) {
        EditModeOverlay instance = getInstance(activity);
        if (instance == null || !instance.editing) return;

        float targetProgress = targetEditing ? 1f : 0f;
        if (instance.modeAnimator != null) {
            instance.modeAnimator.cancel();
        }
        instance.dismissPopup();

        ValueAnimator anim = ValueAnimator.ofFloat(instance.menuProgress, targetProgress);
        anim.setDuration(250L);
        anim.setInterpolator(InterpolatorHolder.standard);
        anim.addUpdateListener(new AnimatorUpdateListener(instance, (byte) 2));
        instance.modeAnimator = anim;
        anim.start();
    }

    /**
     * Tears everything down and restores the home views. It is a no-op while editing, so
     * exitEditMode must clear the flag before this can run.
     */
    public final void resetState() {
        if (this.editing) return;

        if (this.contentRoot != null && this.preDrawListener != null) {
            this.contentRoot.getViewTreeObserver().removeOnPreDrawListener(this.preDrawListener);
        }
        this.preDrawListener = null;

        if (this.lifecycleListener != null) {
            this.activity.getApplication().unregisterActivityLifecycleCallbacks(this.lifecycleListener);
            this.lifecycleListener = null;
        }

        detachFromParent(this.dimView);
        detachFromParent(this.overlayContainer);

        this.dimView = null;
        this.overlayContainer = null;
        this.topBar = null;
        this.widgetMenu = null;
        this.widgetsButton = null;
        this.popupLayer = null;

        this.menuProgress = 0f;
        this.animProgress = 0f;
        this.dockProgress = 0f;
        if (this.bottomMainView != null) this.bottomMainView.setAlpha(1f);
        if (this.bottomMainView != null) this.bottomMainView.setVisibility(View.VISIBLE);
        // The pager's translation is reset before its reference is dropped; otherwise it would
        // stay shifted by topOffset.
        if (this.pager != null) this.pager.setTranslationY(0f);
        this.pager = null;

        if (this.searchView != null) this.searchView.setAlpha(1f);
        if (this.pageIndicator != null) this.pageIndicator.setAlpha(1f);

        // Runs while blurEnabled still has its attach-time value, so window blur is turned off
        // when it had been enabled.
        setBlurRadius(0);

        // The home screen views are invalidated so they redraw once the overlay has been removed.
        for (HomeScreenView hsv : this.activity.getHomeScreenViews()) {
            hsv.invalidate();
        }

        instances.remove(this.activity);
    }

    /**
     * With animate true, both progress values are animated toward 0 and the views stay attached as
     * far as this method goes. With animate false, running animators are cancelled, the progress
     * fields are zeroed and resetState removes everything at once.
     */
    public final void exitEditMode(boolean animate) {
        if (!this.editing) return;
        this.editing = false;
        this.dismissPopup();

        if (this.modeAnimator != null) {
            this.modeAnimator.cancel();
        }

        if (animate) {
            animateMenuProgress(0f);
            animateProgress(0f, 250L);
        } else {
            if (this.progressAnimator != null) this.progressAnimator.cancel();
            if (this.fadeAnimator != null) this.fadeAnimator.cancel();
            this.animProgress = 0f;
            this.dockProgress = 0f;
            resetState();
        }
    }

    /**
     * Starts from the current animProgress, so reversing mid-animation continues from where the
     * views are. It decelerates when heading toward a positive target and accelerates toward 0;
     * the end listener receives the target.
     */
    public final void animateProgress(float target, long duration) {
        if (this.progressAnimator != null) {
            this.progressAnimator.cancel();
        }

        ValueAnimator anim = ValueAnimator.ofFloat(this.animProgress, target);
        anim.setDuration(duration);
        anim.setInterpolator(target > 0f ? InterpolatorHolder.decelerate : InterpolatorHolder.accelerate);
        anim.addUpdateListener(new AnimatorUpdateListener(this, (byte) 0));
        anim.addListener(new AnimatorEndListener(this, target));
        this.progressAnimator = anim;
        anim.start();
    }

    /**
     * Starts from dockProgress. Heading toward a positive target, it waits 100ms and runs for
     * 300ms with an overshoot of 2.2, which briefly carries the value past the target. Heading
     * toward 0, it runs for a plain 150ms with acceleration.
     */
    public final void animateMenuProgress(float target) {
        if (this.fadeAnimator != null) {
            this.fadeAnimator.cancel();
        }

        ValueAnimator anim = ValueAnimator.ofFloat(this.dockProgress, target);
        if (target > 0f) {
            anim.setStartDelay(100L);
            anim.setDuration(300L);
            anim.setInterpolator(new OvershootInterpolator(2.2f));
        } else {
            anim.setDuration(150L);
            anim.setInterpolator(InterpolatorHolder.accelerate);
        }

        anim.addUpdateListener(new AnimatorUpdateListener(this, (byte) 1));
        this.fadeAnimator = anim;
        anim.start();
    }

    /**
     * Clears the field before animating, so a second call does nothing. Disabling clicks lets taps
     * pass through while the old layer fades out over 150ms.
     */
    public final void dismissPopup() {
        View popup = this.popupLayer;
        this.popupLayer = null;
        if (popup == null) return;

        popup.setClickable(false);
        popup.animate()
                .alpha(0f)
                .setDuration(150L)
                .withEndAction(new EndActionRunnable(popup, (byte) 1))
                .start();
    }

    /**
     * Shows a rounded column of options above anchor, inside a full-size clickable layer whose
     * click listener receives this instance. menuItems holds string resource ids, and each
     * option's listener receives the callback and that option's index. The overlay container must
     * already be laid out, because its size bounds the measurement and the placement.
     */
    public final void showPopupMenu(View anchor, int[] menuItems, PopupMenuCallback callback) {
        if (this.overlayContainer == null) return;

        dismissPopup();
        Context context = this.activity;

        FrameLayout popupOverlay = new FrameLayout(context);
        popupOverlay.setClickable(true);
        popupOverlay.setOnClickListener(new ActionClickListener(this, (byte) 0));

        LinearLayout menuColumn = new LinearLayout(context);
        menuColumn.setOrientation(LinearLayout.VERTICAL);

        GradientDrawable popupBg = new GradientDrawable();
        // The background and text colors follow the night-mode check.
        boolean isNight = NightModeUtil.isNightMode(context);
        int bgColor = isNight ? 0xF22C2C2E : 0xF2FFFFFF;
        popupBg.setColor(bgColor);
        float radius = this.dp(18f);
        popupBg.setCornerRadius(radius);
        menuColumn.setBackground(popupBg);
        menuColumn.setElevation((float) this.dp(8f));
        menuColumn.setPadding(0, this.dp(6f), 0, this.dp(6f));
        menuColumn.setClickable(true);

        int textColor = isNight ? -1 : 0xFF1C1C1E;
        for (int i = 0; i < menuItems.length; i++) {
            TextView optionText = new TextView(context);
            optionText.setText(menuItems[i]);
            optionText.setTextColor(textColor);
            optionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
            optionText.setGravity(Gravity.CENTER_VERTICAL);
            optionText.setMinWidth(this.dp(168f));
            optionText.setPadding(this.dp(20f), 0, this.dp(20f), 0);

            // Resolves the theme's selectableItemBackground so each row shows the standard press
            // feedback.
            TypedValue selectableItem = new TypedValue();
            context.getTheme().resolveAttribute(
                    android.R.attr.selectableItemBackground, selectableItem, true
            );
            optionText.setBackgroundResource(selectableItem.resourceId);
            optionText.setOnClickListener(new ActionClickListener4(this, callback, i, (byte) 6));

            LinearLayout.LayoutParams optionParams = new LinearLayout.LayoutParams(
                    -1, this.dp(48f)
            );
            menuColumn.addView(optionText, optionParams);
        }

        FrameLayout.LayoutParams columnParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        popupOverlay.addView(menuColumn, columnParams);

        FrameLayout.LayoutParams popupParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        );
        this.overlayContainer.addView(popupOverlay, popupParams);
        this.popupLayer = popupOverlay;

        // The column is measured by hand because its size is needed for positioning before the
        // next layout pass.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(
                this.overlayContainer.getWidth(), View.MeasureSpec.AT_MOST
        );
        int heightSpec = View.MeasureSpec.makeMeasureSpec(
                this.overlayContainer.getHeight(), View.MeasureSpec.AT_MOST
        );
        menuColumn.measure(widthSpec, heightSpec);

        int[] overlayLoc = new int[2];
        int[] anchorLoc = new int[2];
        this.overlayContainer.getLocationInWindow(overlayLoc);
        anchor.getLocationInWindow(anchorLoc);

        int menuWidth = menuColumn.getMeasuredWidth();
        int menuHeight = menuColumn.getMeasuredHeight();

        // Centers the menu on the anchor and clamps it 12dp inside both container edges. Example
        // at density 2.5: an anchor at x 400 and width 200 has its center at 500; a 420px menu
        // gives menuX = 290, which lies within [30, 630]. With the anchor top at 1800 and a menu
        // height of 300, menuY = 1800 - 30 - 300 = 1470.
        float anchorCenterX = anchorLoc[0] - overlayLoc[0] + anchor.getWidth() / 2f;
        float menuX = anchorCenterX - menuWidth / 2f;
        float edgePadding = this.dp(12f);

        menuX = Math.max(edgePadding, Math.min(menuX, this.overlayContainer.getWidth() - edgePadding - menuWidth));
        float menuY = anchorLoc[1] - overlayLoc[1] - this.dp(12f) - menuHeight;
        menuY = Math.max(edgePadding, menuY);

        menuColumn.setX(menuX);
        menuColumn.setY(menuY);
        // The pivot is placed at the anchor's x and the menu's bottom edge, so the 0.85 to 1 scale
        // grows out of the anchor.
        float pivotX = anchorCenterX - menuX;
        menuColumn.setPivotX(pivotX);
        menuColumn.setPivotY(menuHeight);

        menuColumn.setAlpha(0f);
        menuColumn.setScaleX(0.85f);
        menuColumn.setScaleY(0.85f);
        menuColumn.animate()
                .alpha(1f)
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(250L)
                .setInterpolator(InterpolatorHolder.decelerate)
                .start();
    }

    /**
     * Maps the progress fields onto all views. menuAlpha = animProgress × (1 - menuProgress): with
     * 1 and 0, the menu is fully shown and the bottom bar is hidden; with 0.5 and 0, the menu is
     * at alpha 0.5 and sits 18dp lower.
     */
    public final void updateViewAlphas() {
        float progress = this.animProgress;

        if (this.dimView != null) {
            this.dimView.setAlpha(progress);
        }

        if (this.topBar != null) {
            this.topBar.setAlpha(progress);
            // At progress 0, the top bar is raised by 28dp; it slides down as progress rises.
            this.topBar.setTranslationY(-(1f - progress) * dp(28f));
        }

        float menuAlpha = progress * (1f - this.menuProgress);
        if (this.widgetMenu != null) {
            this.widgetMenu.setAlpha(menuAlpha);
            this.widgetMenu.setTranslationY((1f - menuAlpha) * dp(36f));
            // Below 0.01, the menu is made INVISIBLE so that it stops taking touches.
            this.widgetMenu.setVisibility(menuAlpha > 0.01f ? View.VISIBLE : View.INVISIBLE);
        }

        if (this.widgetsButton != null) {
            this.widgetsButton.setAlpha(menuAlpha);
            this.widgetsButton.setTranslationY((1f - progress) * dp(24f));
        }

        if (this.bottomMainView != null) {
            this.bottomMainView.setAlpha(1f - menuAlpha);
            // Like the menu, the faded-out bottom bar (the dock, under the menu) is made INVISIBLE so
            // it no longer takes the menu's touches.
            this.bottomMainView.setVisibility(menuAlpha < 0.99f ? View.VISIBLE : View.INVISIBLE);
        }

        if (this.pager != null) {
            // The pager slides down in step with progress, reaching topOffset at 1.
            this.pager.setTranslationY(progress * this.topOffset);
        }

        this.updateFadeView(this.searchView);
        this.updateFadeView(this.pageIndicator);

        // The blur radius rises from 0 to 60; for example, progress 0.5 gives 30.
        if (this.blurEnabled) {
            setBlurRadius(Math.round(progress * 60f));
        }
    }

    /**
     * Rounds to the nearest pixel; 11dp at density 2.5 is 27.5, which becomes 28.
     */
    public final int dp(float dpValue) {
        return Math.round(dpValue * this.density);
    }

    /**
     * Does nothing for null or for a view whose parent is not a ViewGroup.
     */
    public static void detachFromParent(View view) {
        if (view == null) return;
        if (!(view.getParent() instanceof ViewGroup)) return;

        ViewGroup parent = (ViewGroup) view.getParent();
        parent.removeView(view);
    }

    /**
     * The mask and the content share the corner radius, so the ripple stays inside the rounded
     * shape.
     */
    public static RippleDrawable createRippleBackground(int radius) {
        GradientDrawable mask = new GradientDrawable();
        mask.setColor(0x33FFFFFF);
        float r = (float) radius;
        mask.setCornerRadius(r);

        GradientDrawable content = new GradientDrawable();
        content.setColor(Color.WHITE);
        content.setCornerRadius(r);

        ColorStateList ripple = ColorStateList.valueOf(0x33FFFFFF);
        return new RippleDrawable(ripple, mask, content);
    }

    /**
     * Fades only visible views to 1 - animProgress and skips views already at that value. The
     * floor keeps alpha from going negative if progress exceeds 1.
     */
    public final void updateFadeView(View view) {
        if (view != null && view.getVisibility() == View.VISIBLE) {
            float alpha = 1f - this.animProgress;
            if (view.getAlpha() == alpha) return;
            alpha = Math.max(0f, alpha);
            view.setAlpha(alpha);
        }
    }

    /**
     * Window background blur needs API 34 or higher and blurEnabled; it is skipped for a destroyed
     * activity or a missing window.
     */
    public final void setBlurRadius(int radius) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE || !this.blurEnabled) return;

        Window window = this.activity.getWindow();
        if (this.activity.isDestroyed() || window == null) return;
        window.setBackgroundBlurRadius(radius);
    }

}
