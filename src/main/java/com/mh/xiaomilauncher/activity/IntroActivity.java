/*
 * Runs an intro screen built as a pager of eight pages: a permissions page followed by seven
 * feature pages. Each page has a page dot, and the screen has next and skip buttons. onCreate
 * starts background threads for the backdrop and for the work named "intro-apps" and
 * "intro-glass", then wires up the pager, dots, buttons, insets and back handling, and restores
 * the saved page. The bind and refresh methods fill preview views from this activity's public
 * fields, and the icon helpers load, override, draw and composite icons into bitmaps. On the
 * customize page, a single posted cycleTask is gated by resumed and cyclePending and is removed
 * whenever the page changes or the activity pauses.
 */
package com.mh.xiaomilauncher.activity;

import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.mh.apps.m.launcher.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.BackCallback;
import unnamed.BackdropLoader;
import unnamed.BackdropTask;
import unnamed.BaseActivity;
import unnamed.ContentInsetsListener;
import unnamed.FileUtils3;
import unnamed.IntroPage;
import unnamed.IntroPagerAdapter;
import unnamed.BackgroundTask2;
import unnamed.DeferredAction;
import unnamed.IntroTask;
import unnamed.NavClickListener;
import unnamed.PageChangeListener;
import unnamed.PermissionChecker;
import unnamed.PreferenceHelper;
import unnamed.PreviewItem;

public class IntroActivity extends BaseActivity {

    private static final String TAG = "IntroActivity";

    /**
     * Each row is a pair: a package name first, then its display label.
     */
    public static final String[][] quickAppPackages = {
            {"com.whatsapp", "WhatsApp"},
            {"com.google.android.youtube", "YouTube"},
            {"com.google.android.googlequicksearchbox", "Google"}
    };
    /**
     * Capacity 8 matches the eight pages onCreate adds; its size also sets the dot count, the Done
     * page and the clamp on the restored page.
     */
    public final ArrayList pages = new ArrayList(8);
    public final ArrayList previewItems = new ArrayList(3);
    public ViewPager pager;
    public LinearLayout dotsLayout;
    public TextView nextButton;
    public TextView skipButton;
    public BackdropLoader backdropLoader;
    public View permissionsPage;
    public List drawerApps;
    /**
     * Both lists start as the same empty list, so the size-bounded loops in bindTiles,
     * bindDrawerApps and refreshPreview bind nothing until real lists are assigned.
     */
    public List tileApps = drawerApps = Collections.EMPTY_LIST;
    /**
     * Indexed first by selectedIndex in refreshPreview, then by dock slot 0 to 4; a null row or
     * entry falls back to fallbackIconIds.
     */
    public Bitmap[][] previewBitmaps;
    /**
     * Indexed first by selectedIndex, then by tile; a missing row or entry falls back to the tile
     * app's own icon.
     */
    public Drawable[][] tileDrawables;
    /**
     * Each entry is a String[] of {component filter, drawable name}, read by loadOverrideIcon.
     */
    public final ArrayList iconOverrides = new ArrayList();
    public Bitmap[] chipBitmaps;
    public Bitmap tintBitmap;
    public Bitmap glassBitmap;
    public float blurRadius;
    /** The theme's launcher_params icon size factor, 0 when the theme gives none. */
    public float iconSizeFactor;
    public Drawable blankIcon;
    public View previewView;
    /**
     * Row chosen in tileDrawables and previewBitmaps, and the index of the highlighted chip;
     * scheduleCycle resets it to 0.
     */
    public int selectedIndex;
    /**
     * True while cycleTask is posted and not cancelled, so scheduleCycle never queues a second
     * copy.
     */
    public boolean cyclePending;
    public boolean resumed;
    /**
     * One shared instance, so removeCallbacks in selectPage and onPause can cancel exactly the
     * runnable that scheduleCycle posted.
     */
    public final IntroTask cycleTask = new IntroTask(this, (byte) 4);
    /**
     * Rounds rather than truncates: at density 2.75, dp(8) = round(22.0) = 22 and dp(4) =
     * round(11.0) = 11.
     */
    public final int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    @Override
    public final void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        setContentView(R.layout.activity_intro);

        ImageView wallpaper = (ImageView) findViewById(R.id.intro_wallpaper);
        BackdropLoader bl = new BackdropLoader(wallpaper);
        this.backdropLoader = bl;
        Resources res = wallpaper.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        // Clamped to at least 1 so the backdrop thread never receives a zero dimension.
        int width = Math.max(1, dm.widthPixels);
        int height = Math.max(1, dm.heightPixels);
        float radius = dm.density * 12.0f;
        boolean modern = Build.VERSION.SDK_INT >= 31;
        // The wallpaper view starts fully transparent; the loader that owns it is released in
        // onDestroy.
        wallpaper.setAlpha(0.0f);
        (new Thread(new BackdropTask(bl, res, width, height, modern, radius), "IntroBackdrop")).start();

        pages.clear();
        // The permissions page comes first and uses its own layout, with no strings or preview
        // ids.
        pages.add(new IntroPage(R.layout.intro_page_permissions, 0, 0, 0, 0, 0));
        pages.add(IntroPage.of(
                R.string.intro_drawer_title, R.string.intro_drawer_body, R.string.intro_drawer_hint,
                R.id.preview_drawer, R.id.preview_drawer_sheet));
        pages.add(IntroPage.of(
                R.string.intro_dock_title, R.string.intro_dock_body, R.string.intro_dock_hint,
                0, R.id.preview_dock));
        pages.add(IntroPage.of(
                R.string.intro_files_title, R.string.intro_files_body, R.string.intro_files_hint,
                R.id.preview_file_manager, R.id.preview_fm_window));
        pages.add(IntroPage.of(
                R.string.intro_menu_title, R.string.intro_menu_body, R.string.intro_menu_hint,
                R.id.preview_menu, R.id.preview_menu_card));
        pages.add(IntroPage.of(
                R.string.intro_customize_title, R.string.intro_customize_body, R.string.intro_customize_hint,
                R.id.preview_customize, R.id.preview_cust_sheet));
        pages.add(IntroPage.of(
                R.string.intro_widgets_title, R.string.intro_widgets_body, R.string.intro_widgets_hint,
                R.id.preview_widgets, R.id.preview_ws_sheet));
        pages.add(IntroPage.of(
                R.string.intro_control_center_title, R.string.intro_control_center_body, R.string.intro_control_center_hint,
                R.id.preview_control_center, R.id.preview_cc_panel));

        (new Thread(new IntroTask(this, (byte) 0), "intro-apps")).start();

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        (new Thread(new DeferredAction(this, metrics.widthPixels, metrics.heightPixels, (byte) 11), "intro-glass")).start();

        View root = findViewById(R.id.intro_root);
        pager = findViewById(R.id.intro_pager);
        dotsLayout = findViewById(R.id.intro_dots);
        nextButton = findViewById(R.id.btn_next);
        skipButton = findViewById(R.id.btn_skip);

        // Content draws behind the system bars, so the root's insets listener must supply the
        // padding instead.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());

        boolean lightBars = getResources().getBoolean(R.bool.intro_light_bars);
        controller.setAppearanceLightStatusBars(lightBars);
        controller.setAppearanceLightNavigationBars(lightBars);

        root.setOnApplyWindowInsetsListener(new ContentInsetsListener((byte) 10));

        pager.setAdapter(new IntroPagerAdapter(this));
        pager.addOnPageChangeListener(new PageChangeListener(this));

        // One dot per page, 8dp square with 4dp end margin; selectPage selects them by index, so
        // the dot order must match the page order.
        dotsLayout.removeAllViews();
        int size = dp(8);
        int margin = dp(4);
        for (int i = 0; i < pages.size(); i++) {
            View dot = new View(this);
            dot.setBackgroundResource(R.drawable.intro_dot);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMarginEnd(margin);
            dotsLayout.addView(dot, params);
        }

        nextButton.setOnClickListener(new NavClickListener(this, (byte) 0));
        skipButton.setOnClickListener(new NavClickListener(this, (byte) 1));
        getOnBackPressedDispatcher().addCallback(this,
                new BackCallback((byte) 13, this, false));

        // The restored page is capped at the last index: a saved 9 with eight pages gives min(9,
        // 7) = 7.
        int page = savedState == null ? 0 : savedState.getInt("intro_page", 0);
        pager.setCurrentItem(Math.min(page, pages.size() - 1), false);
        // Called explicitly so the dots, button text and preview cycle match the restored page,
        // even when setCurrentItem fires no page-change event.
        selectPage(pager.getCurrentItem());
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (pager != null) outState.putInt("intro_page", pager.getCurrentItem());
    }

    /**
     * Example: clamp(12, 0, 7) = min(7, 12) = 7, then max(0, 7) = 7; clamp(-3, 0, 7) = 0.
     */
    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    public final void selectPage(int page) {
        for (int i = 0; i < dotsLayout.getChildCount(); i++) {
            dotsLayout.getChildAt(i).setSelected(i == page);
        }
        // On the last page the next button reads Done and skip becomes INVISIBLE rather than GONE,
        // so the bottom bar keeps its layout.
        boolean lastPage = (page == pages.size() - 1);
        nextButton.setText(lastPage ? R.string.intro_done : R.string.intro_next);
        skipButton.setVisibility(lastPage ? View.INVISIBLE : View.VISIBLE);
        // Leaving the customize page clears cyclePending and removes the posted task, so returning
        // to the page can schedule a fresh cycle.
        if (isCustomizePage(page)) {
            scheduleCycle();
        } else {
            cyclePending = false;
            View view = this.previewView;
            if (view != null) {
                view.removeCallbacks(this.cycleTask);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Permission rows are re-read on every resume, so their state matches the current grants.
        refreshPermissions();
        // resumed is set before scheduleCycle, because scheduleCycle posts nothing unless resumed
        // is true.
        resumed = true;
        ViewPager vp = pager;
        if (vp != null && isCustomizePage(vp.getCurrentItem())) {
            scheduleCycle();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        resumed = false;
        // Clearing the flag together with removing the callback lets onResume post the cycle
        // again; leaving the flag set would block it.
        cyclePending = false;
        View view = this.previewView;
        if (view != null) {
            view.removeCallbacks(this.cycleTask);
        }
    }

    @Override
    public final void onDestroy() {
        BackdropLoader bl = this.backdropLoader;
        if (bl != null) {
            // The loader is released before super.onDestroy, and the field is nulled so it is
            // released only once.
            bl.release();
            this.backdropLoader = null;
        }
        super.onDestroy();
    }

    /**
     * Out-of-range positions return false; a page counts as customize only when its highlightId is
     * R.id.preview_customize.
     */
    public final boolean isCustomizePage(int position) {
        return position >= 0 && position < pages.size()
                && (((IntroPage) pages.get(position)).highlightId == R.id.preview_customize);
    }

    public final void scheduleCycle() {
        View view = this.previewView;
        // Needs three things: no pending post, a resumed activity and a bound previewView.
        // Otherwise it does nothing, and the cycle waits for onResume or selectPage.
        if (!this.cyclePending && this.resumed && view != null) {
            this.cyclePending = true;
            this.selectedIndex = 0;
            // The preview is reset to row 0 without animation first, and cycleTask then runs after
            // 1600 ms.
            refreshPreview(view, false);
            view.postDelayed(this.cycleTask, 1600L);
        }
    }
    public final void refreshPreview(View view, boolean animate) {
        Drawable[] drawables;
        int sel = this.selectedIndex;
        if (this.tileDrawables == null) {
            drawables = null;
        } else {
            drawables = this.tileDrawables[sel];
        }

        // The loop is bounded by both the 14 cell ids and the number of tile apps, so cells beyond
        // the loaded apps stay untouched.
        for (int i = 0; i < 14 && i < tileApps.size(); i++) {
            ImageView icon = view.findViewById(previewTileIds[i]).findViewById(R.id.preview_tile_icon);
            Drawable d = null;
            if (drawables != null && i < drawables.length) {
                d = drawables[i];
            }
            // A missing themed drawable falls back to the app icon stored in that tile's
            // PreviewItem.
            if (d == null) {
                d = ((PreviewItem) tileApps.get(i)).icon;
            }
            icon.setImageDrawable(d);
            animateIconState(icon, animate);
        }

        Bitmap[] dockBitmaps = null;
        if (this.previewBitmaps != null) {
            dockBitmaps = this.previewBitmaps[sel];
        }

        // There are always five dock slots: the selected row's bitmap, or the matching
        // fallbackIconIds resource when the row or entry is null.
        for (int i = 0; i < 5; i++) {
            ImageView ic = view.findViewById(previewDockIconIds[i]);
            Bitmap bm = null;
            if (dockBitmaps != null) {
                bm = dockBitmaps[i];
            }
            if (bm != null) {
                ic.setImageBitmap(bm);
            } else {
                ic.setImageResource(fallbackIconIds[i]);
            }
            animateIconState(ic, animate);
        }

        // Only the chip at index sel gets the chosen background and text colour -1; the other four
        // get no background and the fixed colour below.
        for (int i = 0; i < 5; i++) {
            View chip = view.findViewById(previewChipIds[i]);
            TextView name = chip.findViewById(previewNameIds[i]);
            boolean isSelected = (i == sel);
            int bgRes = 0;
            if (isSelected) {
                bgRes = R.drawable.intro_preview_cust_chosen;
            }
            name.setBackgroundResource(bgRes);
            int textColor = -15066598;
            if (isSelected) {
                textColor = -1;
            }
            name.setTextColor(textColor);
            ImageView glyph = chip.findViewById(previewGlyphIds[i]);
            // A glyph is filled only while it has no drawable, so each chip's bitmap is set once,
            // not on every cycle step.
            if (this.chipBitmaps != null && glyph.getDrawable() == null) {
                glyph.setImageBitmap(this.chipBitmaps[i]);
            }
        }
    }

    public final void bindGlass(View preview) {
        Bitmap glass = this.glassBitmap;
        // Nothing is bound unless a glass bitmap exists and has not been recycled; otherwise the
        // glass, tint and veil views keep their layout state.
        if (glass != null && !glass.isRecycled()) {
            ImageView drawerGlass = preview.findViewById(R.id.preview_drawer_glass);
            drawerGlass.setImageBitmap(glass);
            drawerGlass.setVisibility(View.VISIBLE);
            preview.findViewById(R.id.preview_drawer_tint).setVisibility(View.VISIBLE);
            ((ImageView) preview.findViewById(R.id.preview_cc_glass)).setImageBitmap(glass);
            preview.findViewById(R.id.preview_cc_veil).setBackgroundColor(0x47000000);
            View coverArea = preview.findViewById(R.id.preview_screen);
            View glassCtrl = preview.findViewById(R.id.preview_menu_card);
            // Posted to the menu card's queue, so the task runs later on the UI thread instead of
            // inside this bind call.
            glassCtrl.post(new BackgroundTask2(this, coverArea, glassCtrl, glass, (byte) 18));
        }
    }

    public final void bindTiles(View preview) {
        // Fourteen cells, matching previewTileIds; cells past tileApps.size() turn INVISIBLE so
        // the grid keeps its positions.
        for (int i = 0; i < 14; ++i) {
            View tile = preview.findViewById(previewTileIds[i]);
            if (i >= tileApps.size()) {
                tile.setVisibility(View.INVISIBLE);
            } else {
                tile.setVisibility(View.VISIBLE);
                ((ImageView) tile.findViewById(R.id.preview_tile_icon)).setImageDrawable(((PreviewItem) tileApps.get(i)).icon);
                ((TextView) tile.findViewById(R.id.preview_tile_label)).setText(((PreviewItem) tileApps.get(i)).label);
            }
        }
    }

    public final void bindDrawerApps(View preview) {
        // Same pattern over the 28 drawer cells, matching previewDrawerAppIds.
        for (int i = 0; i < 28; ++i) {
            View tile = preview.findViewById(previewDrawerAppIds[i]);
            if (i >= drawerApps.size()) {
                tile.setVisibility(View.INVISIBLE);
            } else {
                tile.setVisibility(View.VISIBLE);
                ((ImageView) tile.findViewById(R.id.preview_drawer_app_icon)).setImageDrawable(((PreviewItem) drawerApps.get(i)).icon);
                ((TextView) tile.findViewById(R.id.preview_drawer_app_name)).setText(((PreviewItem) drawerApps.get(i)).label);
            }
        }
    }

    public final void bindWidget(int tileId, int drawable, int label, View previewView, boolean showPro) {
        View tile = previewView.findViewById(tileId);
        ImageView image = tile.findViewById(R.id.preview_widget_image);
        // The live clock, analog clock and weather drawables (ClockDrawable2, AnalogClockDrawable,
        // WeatherWidgets) are not in the build yet; every widget shows its preview image.
        image.setImageResource(drawable);
        ((TextView) tile.findViewById(R.id.preview_widget_label)).setText(label);
        View proImpl = tile.findViewById(R.id.preview_widget_pro);
        // The pro badge shows only when the caller asks for it and MainActivity.isAdRemoved is
        // false; otherwise it is GONE.
        proImpl.setVisibility(showPro && !MainActivity.isAdRemoved ? View.VISIBLE : View.GONE);
    }

    public static void bindPermissionRow(View target, int drawableId, int titleId, int desc, Runnable action) {
        ((ImageView) target.findViewById(R.id.perm_icon)).setImageResource(drawableId);
        ((TextView) target.findViewById(R.id.perm_title)).setText(titleId);
        ((TextView) target.findViewById(R.id.perm_desc)).setText(desc);
        // One listener serves both the whole row and its action button, so tapping either runs the
        // same action.
        View.OnClickListener listener = v -> action.run();
        target.setOnClickListener(listener);
        target.findViewById(R.id.perm_action).setOnClickListener(listener);
    }

    public final void refreshPermissions() {
        View page = this.permissionsPage;
        // Does nothing until permissionsPage has been assigned, so onResume before the page is
        // inflated is harmless.
        if (page != null) {
            boolean allow;
            String[] perms;
            View group = page.findViewById(R.id.row_storage);
            // The storage row checks MainActivity.MEDIA_PERMISSIONS on API 33 and above and
            // MainActivity.STORAGE_PERMISSION below that.
            if (Build.VERSION.SDK_INT >= 33) {
                perms = MainActivity.MEDIA_PERMISSIONS;
            } else {
                perms = MainActivity.STORAGE_PERMISSION;
            }
            boolean permission = PermissionChecker.hasPermissions(this, perms);
            setPermissionGranted(group, permission);
            // The notifications row is updated only on API 33 and above; on older devices its
            // state is left as inflated.
            if (Build.VERSION.SDK_INT >= 33) {
                View notification = page.findViewById(R.id.row_notifications);
                if (Build.VERSION.SDK_INT >= 33) {
                    allow = PermissionChecker.hasPermissions(this, "android.permission.POST_NOTIFICATIONS");
                } else {
                    allow = true;
                }
                setPermissionGranted(notification, allow);
            }
            // The location row is always refreshed, whatever the API level.
            setPermissionGranted(page.findViewById(R.id.row_location), 
                PermissionChecker.hasPermissions(this, MainActivity.locationPermissions));
        }
    }

    /**
     * A granted row hides its action button, shows the granted mark and stops being clickable, so
     * the listener from bindPermissionRow can no longer fire.
     */
    public static void setPermissionGranted(View row, boolean per) {
        row.findViewById(R.id.perm_action).setVisibility(per ? View.GONE : View.VISIBLE);
        row.findViewById(R.id.perm_granted).setVisibility(per ? View.VISIBLE : View.GONE);
        row.setClickable(!per);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a denial in the first result of request code 6102 is recorded as declined; the rows
        // are refreshed for every result.
        if (requestCode == 6102 && grantResults.length > 0 && grantResults[0] != 0) {
            PreferenceHelper.setNotificationAskDeclined(this);
        }
        refreshPermissions();
    }

    /**
     * Linear scan that returns the first activity whose package matches, or null when none does.
     */
    public static LauncherActivityInfo findActivity(String packageName, ArrayList activities) {
        for (int i = 0; i < activities.size(); ++i) {
            if (packageName.equals(((LauncherActivityInfo) activities.get(i)).getApplicationInfo().packageName)) {
                return (LauncherActivityInfo) activities.get(i);
            }
        }
        return null;
    }

    /**
     * Returns null when no icon bitmap can be made. When an override icon exists, the package and
     * activity name are passed to PreviewItem as null.
     */
    public final PreviewItem buildPreviewItem(LauncherActivityInfo activity, CharSequence fallbackLabel, int iconSize) {
        Bitmap bitmap = loadAppIcon(activity, iconSize);
        if (bitmap != null) {
            String packageName = activity.getApplicationInfo().packageName;
            boolean customized = loadOverrideIcon(packageName, activity.getName()) != null;
            // The thumb is a separate immutable ARGB_8888 copy, held apart from the bitmap wrapped
            // in the drawable.
            Bitmap thumb = bitmap.copy(Bitmap.Config.ARGB_8888, false);
            BitmapDrawable icon = toBitmapDrawable(bitmap);
            if (icon != null) {
                return new PreviewItem(icon, fallbackLabel, thumb, 
                    customized ? null : packageName, 
                    customized ? null : activity.getName(), null);
            }
        }
        return null;
    }
    /**
     * Draws a drawable resource at iconSize and appends a PreviewItem with its label; adds nothing
     * if the drawable or bitmap is null.
     */
    public final void addResourceItem(int drawableRes, int labelRes, int iconSize, ArrayList out) {
        Drawable raw = getDrawable(drawableRes);
        Bitmap bmp = raw == null ? null : drawToBitmap(raw, iconSize);
        if (bmp != null) {
            Bitmap thumb = bmp.copy(Bitmap.Config.ARGB_8888, false);
            BitmapDrawable icon = toBitmapDrawable(bmp);
            if (icon != null) {
                out.add(new PreviewItem(icon, getString(labelRes), thumb, null, null, null));
            }
        }
    }
    /**
     * Collects at most nine badged icons, in the order of packages, skipping packages that have no
     * matching activity or icon. The folder item keeps that drawable list and has no thumb.
     */
    public final void addFolderItem(ArrayList target, ArrayList activities, int labelRes, String[] packages, int thumbSize) {
        ArrayList<Drawable> list = new ArrayList<>(9);
        for (String pkg : packages) {
            if (list.size() >= 9) break;
            LauncherActivityInfo info = findActivity(pkg, activities);
            if (info != null) {
                Drawable d = loadBadgedIcon(info);
                if (d != null) list.add(d);
            }
        }
        // No item is added when none of the packages resolve, so target can end up without a
        // folder entry.
        if (list.isEmpty()) return;
        Bitmap rendered = renderFolderIcon(thumbSize, list);
        BitmapDrawable icon = toBitmapDrawable(rendered);
        if (icon != null) {
            target.add(new PreviewItem(icon, getString(labelRes), null, null, null, list));
        }
    }
    /**
     * Only a null input yields null. The icon processing pass (BitmapProcessor) is not in the
     * build yet, so the bitmap is used as it is.
     */
    public final BitmapDrawable toBitmapDrawable(Bitmap bitmap) {
        if (bitmap == null) return null;
        return new BitmapDrawable(getResources(), bitmap);
    }
    /**
     * A theme override from iconOverrides takes precedence over the system badged icon; either one
     * is drawn at targetSize.
     */
    public final Bitmap loadAppIcon(LauncherActivityInfo activity, int targetSize) {
        String packageName = activity.getApplicationInfo().packageName;
        String activityName = activity.getName();

        Drawable override = loadOverrideIcon(packageName, activityName);
        if (override != null) {
            return drawToBitmap(override, targetSize);
        }

        Drawable baseIcon = loadBadgedIcon(activity);
        if (baseIcon == null) return null;

        return drawToBitmap(baseIcon, targetSize);
    }
    public final Drawable loadOverrideIcon(String packageName, String activityName) {
        // Entries are {component filter, drawable name}; the last match wins
        String key = packageName + "/" + activityName;
        String drawableRefId = null;
        for (int i = 0; i < this.iconOverrides.size(); i++) {
            // Matching is substring containment of "package/activity" in the filter. For example,
            // the key "a.b/a.b.Main" matches a filter that holds that text among other names.
            if (((String[]) this.iconOverrides.get(i))[0].contains(key)) {
                drawableRefId = ((String[]) this.iconOverrides.get(i))[1];
            }
        }
        if (drawableRefId != null) {
            Resources resources = getResources();
            String resolvedPackageName = getPackageName();
            // The drawable name is resolved in this app's own package; an unknown name gives id 0,
            // and the method returns null.
            int resourceId = resources.getIdentifier(drawableRefId, "drawable", resolvedPackageName);
            if (resourceId != 0) {
                return getDrawable(resourceId);
            }
        }
        return null;
    }
    public final Drawable loadBadgedIcon(LauncherActivityInfo activity) {
        try {
            String packageName = activity.getApplicationInfo().packageName;

            DisplayMetrics metrics = getResources().getDisplayMetrics();
            // Uses the screen densityDpi, and any exception from the lookup yields null instead of
            // propagating.
            return activity.getBadgedIcon(metrics.densityDpi);
        } catch (Exception ignored) {
            return null;
        }
    }
    /** The drawable drawn at size x size, or null when that fails. */
    public static Drawable resizeDrawable(Drawable drawable, int size) {
        Bitmap bitmap = drawToBitmap(drawable, size);
        return bitmap == null ? null : new BitmapDrawable(Resources.getSystem(), bitmap);
    }

    public static Bitmap drawToBitmap(Drawable drawable, int size) {
        // Non-positive sizes return null before any allocation; both exceptions and
        // OutOfMemoryError also yield null.
        if (size <= 0) return null;
        try {
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            // mutate() is called first, so setBounds and draw work on a drawable that does not
            // share state with other copies from the same resource.
            Drawable clone = drawable.mutate();
            clone.setBounds(0, 0, size, size);
            clone.draw(new Canvas(bitmap));
            return bitmap;
        } catch (Exception | OutOfMemoryError ignored) {
            return null;
        }
    }
    public final Bitmap renderFolderIcon(int size, ArrayList icons) {
        try {
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            float density = getResources().getDisplayMetrics().density;

            float s = (float) size;

            RectF bgRect = new RectF(0.0f, 0.0f, s, s);
            // Corner radius is 22% of the side: a 100 px icon gets a 22 px radius.
            float cornerRadius = s * 0.22f;

            Paint fillPaint = new Paint(1);
            fillPaint.setColor(0x2EFFFFFF);
            canvas.drawRoundRect(bgRect, cornerRadius, cornerRadius, fillPaint);

            Paint strokePaint = new Paint(1);
            strokePaint.setStyle(Paint.Style.STROKE);
            // The stroke is at least 1 px wide. At density 2 it is 2 px, so the inset is 1 and the
            // stroke radius is 22 - 1 = 21 for a 100 px icon.
            strokePaint.setStrokeWidth(Math.max(1.0f, density));
            strokePaint.setShader(new LinearGradient(0.0f, 0.0f, 0.0f, s,
                    0x8CFFFFFF, 0x26FFFFFF, Shader.TileMode.CLAMP));

            // Half the stroke width is inset so the whole stroke stays inside the bitmap instead
            // of being clipped at the edges.
            float inset = strokePaint.getStrokeWidth() / 2.0f;
            RectF strokeRect = new RectF(inset, inset, s - inset, s - inset);
            float strokeRadius = cornerRadius - inset;
            canvas.drawRoundRect(strokeRect, strokeRadius, strokeRadius, strokePaint);

            // Up to 4 icons in a 2x2 grid, otherwise up to 9 in a 3x3 grid
            int count = Math.min(icons.size(), 9);
            // Example for a 100 px icon with 3 icons: two columns, padding 15, gap 8 and cell (100
            // - 30 - 8) / 2 = 31, so icon 1 sits at x = 15 + 39 = 54. With 9 icons: padding 11,
            // gap 5 and cell (100 - 22 - 10) / 3 ≈ 22.67.
            int columns = count <= 4 ? 2 : 3;

            float padRatio = (columns == 2) ? 0.15f : 0.11f;
            float gapRatio = (columns == 2) ? 0.08f : 0.05f;

            float padding = s * padRatio;
            float gap = s * gapRatio;
            float cellSize = (s - (padding * 2.0f) - ((float) (columns - 1) * gap)) / (float) columns;

            for (int i = 0; i < count; i++) {
                int col = i % columns;
                int row = i / columns;

                float cellX = padding + ((float) col * (cellSize + gap));
                float cellY = padding + ((float) row * (cellSize + gap));

                Drawable child = ((Drawable) icons.get(i)).mutate();
                // Cell edges are rounded separately, so neighbouring icons can differ by a pixel
                // in size.
                int left = Math.round(cellX);
                int top = Math.round(cellY);
                int right = Math.round(cellX + cellSize);
                int bottom = Math.round(cellY + cellSize);
                child.setBounds(left, top, right, bottom);
                child.draw(canvas);
            }
            return bitmap;
        } catch (Exception | OutOfMemoryError ignored) {
            return null;
        }
    }

    public static void animateIconState(ImageView view, boolean animate) {
        // Cancels any running animation first, so rapid refreshes do not stack animations or leave
        // a view part-faded.
        view.animate().cancel();
        if (!animate) {
            view.setAlpha(1.0f);
            view.setScaleX(1.0f);
            view.setScaleY(1.0f);
            return;
        }
        // Animated icons jump to 0.35 alpha and 0.86 scale, then ease back to 1 over 320 ms with
        // deceleration.
        view.setAlpha(0.35f);
        view.setScaleX(0.86f);
        view.setScaleY(0.86f);
        android.view.ViewPropertyAnimator animator = view.animate();
        android.view.ViewPropertyAnimator alpha = animator.alpha(1.0f);
        alpha.scaleX(1.0f).scaleY(1.0f)
                .setDuration(320L)
                .setInterpolator(new DecelerateInterpolator())
                .start();
    }

    public static void applyLottieAnimation(View root, int lottie, String markerName, int tint) {
        LottieAnimationView view = root.findViewById(lottie);
        // Tinting and limiting playback to the marker segment share one try block, so a failure in
        // either is logged and the view keeps its previous state.
        try {
            FileUtils3.tintAnimation(view, tint);
            view.setMinAndMaxFrame(markerName);
        } catch (Exception e) {
            Log.w(TAG, "Could not hold a switch: " + e.getMessage());
        }
    }

    public static final int[] positions = {0, 2};
    /** Read (and nothing more) by the intro's preview tasks, BackgroundTask2 18 to 20 and ActionRunnable2 13 (its pageLayouts). */
    public static final int[] PREVIEW_COLOURS = {};
    /**
     * Six section ids, one per preview area used by the feature pages.
     */
    public static final int[] previewSectionIds = {
            R.id.preview_drawer, R.id.preview_file_manager, R.id.preview_control_center,
            R.id.preview_widgets, R.id.preview_menu, R.id.preview_customize
    };
    /**
     * Fourteen ids; bindTiles and refreshPreview loop exactly 14 times over this array.
     */
    public static final int[] previewTileIds = {
            R.id.preview_cell_1, R.id.preview_cell_2, R.id.preview_cell_3, R.id.preview_cell_4, R.id.preview_cell_5, R.id.preview_cell_6, R.id.preview_cell_7, R.id.preview_cell_8, R.id.preview_cell_9, R.id.preview_cell_10, R.id.preview_cell_11, R.id.preview_cell_12, R.id.preview_cell_13, R.id.preview_cell_14
    };


    public static final int[] previewDrawerAppIds = {
            R.id.preview_drawer_app_1, R.id.preview_drawer_app_2, R.id.preview_drawer_app_3, R.id.preview_drawer_app_4, R.id.preview_drawer_app_5, R.id.preview_drawer_app_6, R.id.preview_drawer_app_7, R.id.preview_drawer_app_8, R.id.preview_drawer_app_9, R.id.preview_drawer_app_10, R.id.preview_drawer_app_11, R.id.preview_drawer_app_12,
            R.id.preview_drawer_app_13, R.id.preview_drawer_app_14, R.id.preview_drawer_app_15, R.id.preview_drawer_app_16, R.id.preview_drawer_app_17, R.id.preview_drawer_app_18, R.id.preview_drawer_app_19, R.id.preview_drawer_app_20, R.id.preview_drawer_app_21, R.id.preview_drawer_app_22, R.id.preview_drawer_app_23, R.id.preview_drawer_app_24,
            R.id.preview_drawer_app_25, R.id.preview_drawer_app_26, R.id.preview_drawer_app_27, R.id.preview_drawer_app_28
    };
    public static final int[] previewFolderIds = {
            R.id.preview_fm_folder_1, R.id.preview_fm_folder_2, R.id.preview_fm_folder_3,
            R.id.preview_fm_folder_4, R.id.preview_fm_folder_5, R.id.preview_fm_folder_6
    };
    public static final int[] previewDockIconIds = {
            R.id.preview_dock_icon_1, R.id.preview_dock_icon_2, R.id.preview_dock_icon_3,
            R.id.preview_dock_icon_4, R.id.preview_dock_icon_5
    };
    /**
     * Parallel to previewDockIconIds: entry i is the resource shown in dock slot i when that slot
     * has no bitmap.
     */
    public static final int[] fallbackIconIds = {
            R.drawable.phone, R.drawable.sms, R.drawable.google_chrome,
            R.drawable.camera, R.drawable.file_manager_icon
    };
    /**
     * previewChipIds, previewGlyphIds and previewNameIds are indexed together by i in
     * refreshPreview, so all three must keep the same order and length of five.
     */
    public static final int[] previewChipIds = {
            R.id.preview_cust_chip_1, R.id.preview_cust_chip_2, R.id.preview_cust_chip_3,
            R.id.preview_cust_chip_4, R.id.preview_cust_chip_5
    };
    public static final int[] previewGlyphIds = {
            R.id.preview_cust_glyph_1, R.id.preview_cust_glyph_2, R.id.preview_cust_glyph_3,
            R.id.preview_cust_glyph_4, R.id.preview_cust_glyph_5
    };
    public static final int[] previewNameIds = {
            R.id.preview_cust_name_1, R.id.preview_cust_name_2, R.id.preview_cust_name_3,
            R.id.preview_cust_name_4, R.id.preview_cust_name_5
    };
    public CharSequence subtitle;
}
