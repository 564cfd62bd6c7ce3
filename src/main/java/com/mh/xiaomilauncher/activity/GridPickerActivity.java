/*
 * Lets the user pick a grid size for the home screen, the app drawer or folders, chosen by the
 * "gridKind" intent extra, and shows each choice on a live preview. onCreate builds the candidate
 * {columns, rows} pairs, sorts them, and makes one label per pair. It then selects the current or
 * restored pair through selectOption, which syncs the labels and the preview. A background thread
 * loads a placeholder image and app icons and posts them to the preview on the UI thread. Apply
 * saves the selected pair through applySelection, behind a confirmation dialog for the home kind.
 */
package com.mh.xiaomilauncher.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.HorizontalScrollView;
import android.widget.Toast;

import androidx.core.view.WindowInsetsControllerCompat;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.dialogs.ChangeGridSizeConfirmationDialog;
import com.mh.xiaomilauncher.settings.GridPreviewView;
import com.mh.xiaomilauncher.util.Constants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.BaseActivity;
import unnamed.ColorUtils;
import unnamed.DialogUtils;
import unnamed.DispatchRunnable;
import unnamed.FontContextWrapper;
import unnamed.GridPickerBinding;
import unnamed.GridPresets;
import unnamed.GridSpec;
import unnamed.NightModeUtil;
import unnamed.PreferenceHelper;
import unnamed.PrefsHelper;
import unnamed.ThemeUtil;
import unnamed.ToastMaker;

public class GridPickerActivity extends BaseActivity {

    public static final int DEFAULT_GRID_KIND = 0;

    private static final String STATE_PICKED = "picked";

    /**
     * Each entry is {columns, rows}; drawer entries carry 0 rows. It starts empty, so selectOption
     * does nothing until onCreate has filled it.
     */
    public int[][] gridOptions = new int[0][];
    /**
     * Kept in the same order as gridOptions, so position i in both lists is the same grid.
     */
    public final ArrayList<TextView> optionViews = new ArrayList<>();

    public GridPickerBinding binding;
    public int gridKind;
    /**
     * Index into gridOptions; it is saved in onSaveInstanceState and restored, clamped, in
     * onCreate.
     */
    public int selectedIndex;

    public static Intent createIntent(Context context, int gridKind) {
        return new Intent(context, GridPickerActivity.class).putExtra("gridKind", gridKind);
    }

    /**
     * Makes {@code index} the chosen option: updates which label looks selected,
     * resizes the live preview to the matching grid, and posts a follow-up action
     * on the newly selected label.
     */
    public final void selectOption(int index) {
        if (index < 0 || index >= gridOptions.length) {
            return;
        }
        selectedIndex = index;
        for (int i = 0; i < optionViews.size(); i++) {
            optionViews.get(i).setSelected(i == index);
        }

        GridPreviewView preview = (GridPreviewView) binding.preview;
        int[] option = gridOptions[index];
        preview.layoutMode = gridKind;
        // Columns are held to at least 1 and rows to at least 0, so a drawer pair such as {5, 0}
        // still gives the preview a usable column count.
        preview.columns = Math.max(1, option[0]);
        preview.rows = Math.max(0, option[1]);
        preview.updateLayout();

        // The label list can be shorter than gridOptions if this runs before the labels are built;
        // the bounds check stops that case from throwing.
        View chosen = index < optionViews.size() ? optionViews.get(index) : null;
        if (chosen != null) {
            chosen.post(new DispatchRunnable(this, chosen, (byte) 17));
        }
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        // A stored font path wraps the base context so this screen's text uses the applied font;
        // with no stored path the plain context is used.
        String fontPath =
                newBase.getSharedPreferences("theme_prefs", MODE_PRIVATE)
                        .getString("applied_font_path", null);
        Context themedContext = fontPath != null ? new FontContextWrapper(newBase, fontPath) : newBase;
        super.attachBaseContext(themedContext);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied after super.onCreate and before inflation, so the inflated views
        // pick it up.
        ThemeUtil.applyTheme(this);
        try {
            binding = GridPickerBinding.inflate(getLayoutInflater());
            setContentView((LinearLayout) binding.root);
        } catch (Exception e) {
            // If inflation fails, binding is unusable, so the screen shows a toast and finishes;
            // the return keeps the rest of onCreate from touching it.
            ToastMaker.makeText(this,
                    R.string.something_went_wrong,
                    Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        final View rootView = findViewById(android.R.id.content);
        final int bgColor = getColor(R.color.mil_screen);
        DialogUtils.applyEdgeToEdge(rootView, bgColor, true, true);
        Window window = getWindow();
        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, window.getDecorView());
        controller.setAppearanceLightStatusBars(!NightModeUtil.isNightMode(this));
        controller.setAppearanceLightNavigationBars(!NightModeUtil.isNightMode(this));

        // A title check follows: kind 1 gets the apps screen title, 2 the folder title, and any
        // other value the home screen title.
        gridKind = getIntent().getIntExtra("gridKind", DEFAULT_GRID_KIND);

        ((TextView) binding.title).setText(
                gridKind == 1
                        ? R.string.apps_screen_grid
                        : gridKind == 2
                        ? R.string.folder_grid
                        : R.string.home_screen_grid
        );

        ArrayList<int[]> options = new ArrayList<>();
        if (gridKind == 0) {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            int shortEdge = Math.min(dm.widthPixels, dm.heightPixels);
            // baseRows is whatever columnsForWidth returns for the shorter display edge. Below it
            // serves as a column count: it is passed where specFor takes columns and compared
            // against loop values that are columns.
            int baseRows = GridSpec.columnsForWidth(this, shortEdge);

            GridSpec at = GridPresets.specFor(this, baseRows, 0);
            // minRows is the row count the preset gives for the base column count when 0 rows are
            // requested.
            int minRows = at.rows;

            GridSpec live = new GridSpec(this);
            int[] liveDims = GridPresets.getScreenDimensions(this);
            int width = liveDims[0], height = liveDims[1];
            live.measure(width, height);
            int liveCols = live.columns;
            int liveRows = Math.max(1, live.rows);

            var p = getApplicationContext();
            // The upper row bound is the larger of minRows and a stored per-screen-size value,
            // which defaults to 0.
            int maxExtraRows = Math.max(
                    minRows,
                    PrefsHelper.getPreferences(p).getInt("homeGridKeptRows".concat(PreferenceHelper.getScreenSizeSuffix(this, false)), 0)
            );
            // The live grid's rows raise the bound only when its columns equal baseRows or
            // baseRows+1. For example, with baseRows 4, minRows 5, a stored value of 6 and a live
            // 5x7 grid, the bound is 7, so columns 4 and 5 each offer rows 4 to 7.
            maxExtraRows = Math.max(maxExtraRows, liveCols != baseRows && liveCols != baseRows + 1 ? 0 : liveRows);

            for (int r = 4; r <= GridSpec.maxColumns(this); ++r) {
                // Column counts other than the base pair offer one grid: the row count the preset
                // reports, and only if it is 3 or more. The base pair instead offers a range of
                // rows.
                if (r != baseRows && r != baseRows + 1) {
                    int c = GridPresets.specFor(this, r, 0).rows;
                    if (c < 3) continue;
                    GridSpec g = GridPresets.specFor(this, r, c);
                    if (g.columns != r || g.rows != c) continue;
                    GridPresets.addOption(options, new int[]{r, c});
                } else {
                    int minR = Math.max(3, minRows - 1);
                    int maxR = Math.max(3, maxExtraRows);
                    for (int i = minR; i <= maxR; ++i) {
                        if (i < 3) continue;
                        GridSpec candidate = GridPresets.specFor(this, r, i);
                        // A candidate is kept only if specFor gives back exactly the requested
                        // columns and rows.
                        if (candidate.columns != r || candidate.rows != i) continue;
                        GridPresets.addOption(options, new int[]{r, i});
                    }
                }
            }
        } else if (gridKind == 1) {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            int screenWidth = Math.min(dm.widthPixels, dm.heightPixels);
            boolean isTablet = getResources().getConfiguration().smallestScreenWidthDp >= 600;
            int cols = 4;
            final int maxCols = isTablet ? 6 : 5;
            // This tries 4 to 5 columns, or 4 to 6 on screens 600dp wide or more. A column count
            // is kept if each cell stays at least 64dp wide after an 8dp margin. For example, a
            // 1080px edge at density 2.75 gives (1080-22)/5/2.75 ≈ 76.9dp, so 5 columns is kept.
            while (cols <= maxCols) {
                float cellWidthDp = (screenWidth - (8f * dm.density)) / cols / dm.density;
                if (cellWidthDp >= 64.0F) {
                    GridPresets.addOption(options, new int[]{cols, 0});
                }
                ++cols;
            }
            int currentCols = GridPresets.currentDrawerColumns(this);
            // The current drawer column count is added even if it fails the width test, so the
            // grid in use can still be listed.
            GridPresets.addOption(options, new int[]{currentCols, 0});
        } else {
            for (int i = 0; i < 3; i++) {
                // Each preset row is cloned, so the shared FOLDER_PRESETS arrays are not the same
                // objects as the list entries.
                options.add(GridPresets.FOLDER_PRESETS[i].clone());
            }
        }

        final int currentDefaultKind = gridKind;
        // The current grid is added for every kind, so the setting in use can appear in the list.
        GridPresets.addOption(options, GridPresets.currentGrid(this, currentDefaultKind));
        // By columns, then rows.
        Collections.sort(options, (first, second) -> first[0] != second[0] ? Integer.compare(first[0], second[0]) : Integer.compare(first[1], second[1]));
        gridOptions = options.toArray(new int[0][]);

        int[] currentGrid = GridPresets.currentGrid(this, gridKind);
        // If the current grid matches no entry, the first option is preselected.
        selectedIndex = 0;
        // The last matching entry wins.
        for (int i = 0; i < gridOptions.length; i++) {
            if (gridOptions[i][0] == currentGrid[0] && gridOptions[i][1] == currentGrid[1]) {
                selectedIndex = i;
            }
        }
        if (savedInstanceState != null) {
            // A restored index is clamped to the array. With an empty array this gives 0, which
            // selectOption then ignores.
            selectedIndex = Math.max(
                    0,
                    Math.min(
                            gridOptions.length - 1,
                            savedInstanceState.getInt(STATE_PICKED, selectedIndex)
                    )
            );
        }

        GridPreviewView preview = (GridPreviewView) binding.preview;
        int screenWidth = DialogUtils.getDisplaySize(this, false);
        int screenHeight = DialogUtils.getDisplaySize(this, true);
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The system status and navigation bar heights are looked up by name; if a dimen is
        // absent, its inset stays 0.
        int statusBarHeight = resId > 0 ? getResources().getDimensionPixelSize(resId) : 0;
        int navBarHeight = 0;
        resId = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (resId > 0) {
            navBarHeight = getResources().getDimensionPixelSize(resId);
        }
        // The preview is always portrait: the shorter display side is its width and the longer
        // side its height, each at least 1.
        preview.previewWidth = Math.max(1, Math.min(screenWidth, screenHeight));
        preview.previewHeight = Math.max(1, Math.max(screenWidth, screenHeight));
        preview.topOffset = Math.max(0, statusBarHeight);
        preview.bottomInset = Math.max(0, navBarHeight);
        // This is a vertical gradient from the preview ground color at the top to a fixed color at
        // the bottom, clamped beyond that range.
        preview.backgroundGradient = new LinearGradient(
                0, 0, 0, preview.previewHeight,
                preview.getContext().getColor(R.color.mi_settings_preview_ground),
                0xFF2E3A46,
                Shader.TileMode.CLAMP);
        preview.updateLayout();

        ViewGroup list = (LinearLayout) binding.optionsContainer;
        int index = 0;
        for (int[] grid : gridOptions) {
            TextView optionView = (TextView) getLayoutInflater().inflate(
                    R.layout.grid_picker_option,
                    list,
                    false
            );
            optionView.setText(GridPresets.formatLabel(this, gridKind, grid));
            // The index is copied per iteration so each click listener selects its own row.
            final int position = index;
            optionView.setOnClickListener(v -> selectOption(position));
            list.addView(optionView);
            optionViews.add(optionView);
            ++index;
        }
        // This runs after all labels exist, so the selected state and the preview start in sync.
        selectOption(selectedIndex);

        ((ImageView) binding.backButton).setOnClickListener(v -> finish());
        ((TextView) binding.cancelButton).setOnClickListener(v -> finish());
        // A desktop grid is applied once ChangeGridSizeConfirmationDialog's Yes confirms it.
        ((TextView) binding.applyButton).setOnClickListener(v -> {
            if (gridKind == 0) {
                // For the home kind, applying waits on the confirmation dialog, which receives the
                // selected index and applySelection as its callback. Other kinds apply at once.
                new ChangeGridSizeConfirmationDialog(this, selectedIndex, Constants.GRID_VIEW_CONFIRMATION, this::applySelection).showDialog();
            } else {
                applySelection();
            }
        });

        // Preview work runs on a background thread.
        int capturedWidth = DialogUtils.getDisplaySize(this, false);
        // 48dp converted to pixels, for example 144 at density 3, is passed to loadPreview as the
        // icon side length.
        int capturedRadius = Math.round(48f * getResources().getDisplayMetrics().density);
        Thread thread = new Thread(() -> loadPreview(capturedWidth, capturedRadius), "grid_picker_preview");
        // Priority 4 is one step below Thread.NORM_PRIORITY.
        thread.setPriority(4);
        thread.start();
    }

    /** Stores the picked grid (GridPresets.setSize) and closes with RESULT_OK. */
    public final void applySelection() {
        // With an out-of-range index no result is set, so the screen closes with the default
        // RESULT_CANCELED.
        if (selectedIndex >= 0 && selectedIndex < gridOptions.length) {
            GridPresets.setSize(this, gridKind, gridOptions[selectedIndex]);
            setResult(RESULT_OK);
        }
        finish();
    }

    /**
     * Background thread: posts the wallpaper scaled to half of width, then the icons (size px)
     * and labels of up to 40 launchable apps, by label, for the preview. A failed query posts
     * empty lists, so the preview always gets a callback.
     */
    public final void loadPreview(int width, int size) {
        final Bitmap shownWallpaper = ColorUtils.createPlaceholder(this, Math.max(1, width / 2));
        // The placeholder is posted before the app query starts, so it appears without waiting for
        // icon loading.
        runOnUiThread(new DispatchRunnable(this, shownWallpaper, (byte) 18));
        ArrayList<Bitmap> icons = new ArrayList<>();
        ArrayList<String> labels = new ArrayList<>();
        try {
            PackageManager pm = getPackageManager();
            List<ResolveInfo> list = pm.queryIntentActivities(
                    new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0);
            ArrayList<ResolveInfo> apps = new ArrayList<>();
            for (ResolveInfo app : list) {
                // Entries without activity info and this app's own launcher entries are left out.
                if (app.activityInfo != null && !getPackageName().equals(app.activityInfo.packageName)) apps.add(app);
            }
            Collections.sort(apps, (a, b) -> String.valueOf(a.loadLabel(pm)).compareToIgnoreCase(String.valueOf(b.loadLabel(pm))));
            // The loop stops early once the activity is finishing or destroyed, so a closed screen
            // does not keep decoding icons.
            for (int i = 0; i < apps.size() && icons.size() < 40 && !isFinishing() && !isDestroyed(); i++) {
                try {
                    icons.add(toBitmap(apps.get(i).loadIcon(pm), size, size));
                    labels.add(String.valueOf(apps.get(i).loadLabel(pm)));
                } catch (Exception | OutOfMemoryError ignored) {
                }
            }
        } catch (RuntimeException ignored) {
        }
        runOnUiThread(() -> {
            GridPreviewView preview = (GridPreviewView) binding.preview;
            // The lists are replaced on the UI thread, and invalidate makes the preview redraw
            // with them.
            preview.iconBitmaps.clear();
            preview.iconBitmaps.addAll(icons);
            preview.iconLabels.clear();
            preview.iconLabels.addAll(labels);
            preview.invalidate();
        });
    }

    private static Bitmap toBitmap(Drawable drawable, int width, int height) {
        // The drawable's bounds are changed to fill the whole bitmap, so it is drawn scaled to
        // exactly width by height.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This is read back under the same key in onCreate when the activity is recreated.
        outState.putInt(STATE_PICKED, selectedIndex);
    }

}
