/*
 * Runs the home screen settings panel: it inflates the settings layout, opens it with a reveal
 * from the x/y point in the launching intent, wires the rows to listeners, and then regroups the
 * flat list of rows into rounded cards under a large title. Each resume reads the stored
 * preferences back into the switches, seek bar and labels while restoringState is raised. Keys
 * collected in the static pendingExtras bundle go back to the caller as RESULT_OK extras when
 * system back runs finishWithResult. The grid-change key is added or dropped according to the
 * stored grid state at that moment. An optional banner ad follows the activity's resume, pause and
 * destroy calls.
 */
package com.mh.xiaomilauncher.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.view.WindowInsetsControllerCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.mh.apps.m.launcher.R;

import unnamed.CheckChangeListener;
import unnamed.DialogUtils;
import unnamed.LauncherViewUtils;
import unnamed.ThemeUtil;
import unnamed.PrefsHelper;
import unnamed.NightModeUtil;
import unnamed.HomeSettingsCheckListener;
import unnamed.HomeSettingsClickListener;
import unnamed.PreferenceHelper;
import unnamed.HomeSettingsSeekBarListener;
import unnamed.ToggleClickListener;
import unnamed.HomeScreenSettingsBinding;
import unnamed.BaseActivity;
import unnamed.ToastMaker;
import unnamed.GridPresets;
import unnamed.FontContextWrapper;
import unnamed.ExecutorUtils2;
import unnamed.JumpStepTask;
import unnamed.SettingsCallback;
import unnamed.SettingsLoader;
import unnamed.ContentInsetsListener;
import unnamed.HiddenAppsResultCallback;

public class HomeScreenSettingsActivity extends BaseActivity {

    public HomeScreenSettingsBinding binding;
    public AdView adView;
    /**
     * Reveal centre in pixels, read from the "x" and "y" intent extras (defaults 50 and 1400) and
     * reused by finishWithResult, so the panel closes toward the same point it opened from.
     */
    public int anchorX;
    public int anchorY;
    /**
     * Raised while onRestoreInstanceState and onResume set switches and the seek bar from saved or
     * stored values, and lowered right after; it is a public field that other code can read.
     */
    public boolean restoringState;
    /**
     * Latch that makes finishWithResult run once; this class never lowers it again.
     */
    public boolean finishing;
    /**
     * Handed to the JumpStepTask started on each resume; this class reads it but never assigns it.
     */
    public int pendingRequestCode;
    /**
     * Decides whether the accessibility row and switch are enabled; onCreate reads it once, right
     * after binding that row.
     */
    public boolean accessibilityEnabled;
    /**
     * Starts as one of the two labels that isControlCenterAction accepts.
     */
    public String selectedFunction = "Open control center";
    public final ActivityResultLauncher<Intent> hiddenAppsLauncher;
    public SettingsLoader settingsLoader;
    public final ActivityResultLauncher<Intent> itemPickerLauncher;
    public final ActivityResultLauncher<Intent> folderLauncher;
    public final ActivityResultLauncher<Intent> iconPickerLauncher;
    /**
     * Static, so keys added by any instance stay for the life of the process until
     * collectPendingExtras drops the grid key; each key maps to true.
     */
    public static final Bundle pendingExtras = new Bundle();
    /**
     * Static and shared by all instances; both stay null until other code assigns them.
     */
    public static SettingsCallback pendingAction = null;
    public static String pendingLabel = null;

    /**
     * Registers the four result launchers while the activity is being constructed, since AndroidX
     * requires registerForActivityResult to be called before the activity reaches STARTED; the
     * three picker launchers use ContentInsetsListener with codes 5, 6 and 7, and the hidden-apps
     * launcher uses a callback bound to this activity.
     */
    public HomeScreenSettingsActivity() {
        itemPickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ContentInsetsListener((byte) 5));
        folderLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ContentInsetsListener((byte) 6));
        iconPickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ContentInsetsListener((byte) 7));
        hiddenAppsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new HiddenAppsResultCallback(this));
    }

    /**
     * Returns true only for a non-null action whose type is "function" and whose label is "Open
     * control center" or "Expand status bar"; calling equals on the constant means a null type or
     * label gives false instead of throwing.
     */
    public static boolean isControlCenterAction(SettingsCallback action) {
        return action != null &&
                "function".equals(action.type) &&
                ("Open control center".equals(action.label)
                        || "Expand status bar".equals(action.label));
    }

    /**
     * Adding the same key again just overwrites the same true value, so duplicates are harmless.
     */
    public static void addPendingExtra(String key) {
        pendingExtras.putBoolean(key, true);
    }

    /**
     * Drops the grid-change key when preferences no longer report a grid change, so a flag left
     * from an earlier pass is not sent. Returns null when nothing is left, otherwise a new Bundle
     * copied from the static one, so the caller does not hold the shared bundle.
     */
    public static Bundle collectPendingExtras(Context context) {
        if (!PreferenceHelper.isDesktopGridChanged(context)) pendingExtras.remove("isDesktopGridSizeChange");
        return pendingExtras.isEmpty() ? null : new Bundle(pendingExtras);
    }

    /**
     * Called by the back callback: it re-checks the grid state and sets RESULT_OK with the
     * collected keys only when there are any, otherwise leaving the result as it already was. It
     * then starts the closing reveal toward anchorX, anchorY.
     */
    public final void finishWithResult() {
        // A second back press during the closing animation returns here instead of setting the
        // result and animating again.
        if (finishing) return;
        finishing = true;
        if (PreferenceHelper.isDesktopGridChanged(this)) addPendingExtra("isDesktopGridSizeChange");
        Bundle extras = collectPendingExtras(this);
        if (extras != null) {
            setResult(RESULT_OK, new Intent().putExtras(extras));
        }
        DialogUtils.closeWithReveal(this, binding.root, anchorX, anchorY);
    }

    /**
     * Opens AppsListActivity with isHideApps set to true, and the result goes to
     * HiddenAppsResultCallback; nothing is launched once the activity is finishing or destroyed.
     */
    public final void openHiddenAppsList() {
        if (!isFinishing() && !isDestroyed()) {
            Intent intent =
                    new Intent(this, AppsListActivity.class).putExtra("isHideApps", true);
            hiddenAppsLauncher.launch(intent);
        }
    }

    /**
     * Modes 0, 1 and 2 feed the first, second and third size labels; GridPresets formats each
     * label's text from the grid currently stored for that mode.
     */
    public final void refreshSizeLabels() {
        int[] modes = {
                0, 1, 2
        };
        for (int mode : modes) {
            TextView target =
                    (mode == 0)
                            ? binding.firstSizeLabel
                            : (mode == 1 ? binding.secondSizeLabel : binding.thirdSizeLabel);
            target.setText(GridPresets.formatLabel(this, mode, GridPresets.currentGrid(this, mode)));
        }
    }

    /**
     * The checked listener is wrapped in CheckChangeListener rather than set directly, and a tap
     * anywhere on the row goes through a ToggleClickListener that holds the switch; callers pass
     * each row together with its own switch.
     */
    public final void bindToggleRow(View row, CompoundButton toggle, CompoundButton.OnCheckedChangeListener listener) {
        toggle.setOnCheckedChangeListener(new CheckChangeListener(this, listener, (byte) 4));
        row.setOnClickListener(new ToggleClickListener(toggle, (byte) 1));
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        SharedPreferences prefs =
                newBase.getSharedPreferences("theme_prefs", MODE_PRIVATE);
        String fontPath = prefs.getString("applied_font_path", null);
        super.attachBaseContext(fontPath != null ? new FontContextWrapper(newBase, fontPath) : newBase);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeUtil.apply(this);
        // Any exception during inflation shows a toast and finishes the activity; the early return
        // keeps the rest of onCreate off a null binding, and onResume checks binding for the same
        // case.
        try {
            binding = HomeScreenSettingsBinding.inflate(getLayoutInflater());
            setContentView(binding.root);
        } catch (Exception e) {
            ToastMaker.makeText(this, R.string.something_went_wrong,  Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        DialogUtils.applyWindowInsets(binding.root, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, true,  true);
        Window window = getWindow();
        WindowInsetsControllerCompat insetsController = new WindowInsetsControllerCompat(window, window.getDecorView());
        // Dark status and navigation bar icons in day mode, light ones in night mode.
        insetsController.setAppearanceLightStatusBars(!NightModeUtil.isNightMode(this));
        insetsController.setAppearanceLightNavigationBars(!NightModeUtil.isNightMode(this));

        anchorX = getIntent().getIntExtra("x", 50);
        anchorY = getIntent().getIntExtra("y", 1400);
        DialogUtils.openWithReveal(binding.root, anchorX, anchorY);

        // System back goes through finishWithResult, so the result and the closing reveal run
        // instead of a plain finish.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finishWithResult();
            }
        });

        binding.backButton.setOnClickListener(new HomeSettingsClickListener(this, (byte) 5));

        // When MainActivity.isAdRemoved is set or the ad preference is off, the container is
        // hidden and adView stays null, which the lifecycle methods check.
        if (MainActivity.isAdRemoved || !PreferenceHelper.shouldShowAds(this)) {
            binding.adContainer.setVisibility(android.view.View.GONE);
        } else {
            final android.widget.LinearLayout adContainer = binding.adContainer;
            // The container stays hidden until onAdLoaded, so a failed load never shows an empty
            // gap.
            adContainer.setVisibility(android.view.View.GONE);
            adView =
                    new AdView(this);
            adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
            adContainer.addView(adView);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    adContainer.setVisibility(View.VISIBLE);
                }
            });
            adView.loadAd(new AdRequest.Builder().build());
        }
        // Loaded here and again on every resume.
        settingsLoader = new SettingsLoader(this, binding.standaloneSection);
        settingsLoader.load();

        // Progress runs from 0 to 4, five levels; onResume sets it from getSliderLevel.
        binding.levelSeekBar.setMax(4);
        binding.levelSeekBar.setOnSeekBarChangeListener(
                new HomeSettingsSeekBarListener(this, (byte) 0));
        bindToggleRow(binding.firstOptionRow, binding.firstOptionSwitch, new HomeSettingsCheckListener(this, (byte) 5));
        binding.firstEntryRow.setOnClickListener(new HomeSettingsClickListener(this, (byte) 1));
        binding.secondEntryRow.setOnClickListener(new HomeSettingsClickListener(this, (byte) 2));
        binding.thirdEntryRow.setOnClickListener(new HomeSettingsClickListener(this, (byte) 3));
        bindToggleRow(binding.secondOptionRow, binding.secondOptionSwitch, new HomeSettingsCheckListener(this, (byte) 6));
        bindToggleRow(binding.showAppsButtonRow, binding.showAppsButtonSwitch, new HomeSettingsCheckListener(this, (byte) 7));
        bindToggleRow(binding.thirdOptionRow, binding.thirdOptionSwitch, new HomeSettingsCheckListener(this, (byte) 0));
        bindToggleRow(binding.createShortcutRow, binding.createShortcutSwitch, new HomeSettingsCheckListener(this, (byte) 1));
        binding.fourthEntryRow.setOnClickListener(new HomeSettingsClickListener(this, (byte) 0));
        binding.appIconBadgesSwitch.setOnCheckedChangeListener(
                new HomeSettingsCheckListener(this, (byte) 2));
        binding.fifthEntryRow.setOnClickListener(new HomeSettingsClickListener(this, (byte) 4));
        bindToggleRow(binding.accessibilityRow, binding.accessibilitySwitch, new HomeSettingsCheckListener(this, (byte) 3));
        // Uses the field's value at this point; a later change to accessibilityEnabled does not
        // re-enable the row unless some other code does it.
        boolean a11 = accessibilityEnabled;
        binding.accessibilityRow.setEnabled(a11);
        binding.accessibilitySwitch.setEnabled(a11);
        bindToggleRow(binding.rotateLandscapeRow, binding.rotateLandscapeSwitch, new HomeSettingsCheckListener(this, (byte) 4));

        binding.sixthEntryRow.setOnClickListener(new HomeSettingsClickListener(this, (byte) 6));
        binding.seventhEntryRow.setOnClickListener(new HomeSettingsClickListener(this, (byte) 7));

        // Devices whose smallest width is 600dp or more hide the landscape rotation row.
        if (getResources().getConfiguration().smallestScreenWidthDp >= 600) {
            binding.rotateLandscapeRow.setVisibility(android.view.View.GONE);
        }

        LauncherViewUtils.applyHyperBackdrop(this, binding.root);
        // Regroup the rows of the settings list into cards; standalone views and gap spacers end a card
        LinearLayout sections = binding.settingsContainer;
        // Views listed here stay outside cards; null entries are skipped below.
        android.view.View[] groups = {binding.standaloneSection};
        float densityRestyle = getResources().getDisplayMetrics().density;
        int sidePadRestyle =
                getResources()
                        .getDimensionPixelSize(
                                R
                                        .dimen
                                        .hyper_side);
        int cardGapRestyle =
                getResources()
                        .getDimensionPixelSize(
                                R
                                        .dimen
                                        .hyper_card_gap);
        // The container's own margins are zeroed because each card and each standalone view now
        // carries the side margins itself.
        ViewGroup.MarginLayoutParams sectionsLp = (ViewGroup.MarginLayoutParams) sections.getLayoutParams();
        sectionsLp.setMargins(0, 0, 0, 0);
        sections.setLayoutParams(sectionsLp);
        java.util.HashSet<android.view.View> standalone = new java.util.HashSet<>();
        for (android.view.View g : groups) {
            if (g != null) standalone.add(g);
        }
        // The children are copied first because removeAllViews detaches them, and each one then
        // has to be re-added with no parent.
        java.util.ArrayList<android.view.View> originalChildren = new java.util.ArrayList<>();
        for (int i = 0; i < sections.getChildCount(); i++) {
            originalChildren.add(sections.getChildAt(i));
        }
        sections.removeAllViews();
        java.util.ArrayList<LinearLayout> cards = new java.util.ArrayList<>();
        LinearLayout card = null;
        for (android.view.View child : originalChildren) {
            // A standalone view goes straight into the container with side margins and a card gap
            // below; clearing card makes the next ordinary row start a new card.
            if (standalone.contains(child)) {
                LinearLayout.LayoutParams glp =
                        new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                glp.setMargins(sidePadRestyle, 0, sidePadRestyle, cardGapRestyle);
                sections.addView(child, glp);
                card = null;
                continue;
            }
            // A gap spacer is a plain View, not a subclass, whose height equals
            // mi_settings_group_gap; it is dropped and only ends the current card, because the
            // card's bottom margin already makes the gap.
            if (child.getClass() == android.view.View.class && child.getLayoutParams() != null
                    && child.getLayoutParams().height
                            == child.getResources()
                                    .getDimensionPixelSize(
                                            R
                                                    .dimen
                                                    .mi_settings_group_gap)) {
                card = null;
                continue;
            }
            // A new card starts at the first row and after each standalone view or spacer.
            // Dividers appear only between rows, and clipping to the outline keeps row backgrounds
            // inside the card's background shape.
            if (card == null) {
                card = new LinearLayout(this);
                card.setOrientation(LinearLayout.VERTICAL);
                card.setBackground(getDrawable(R.drawable.hyper_card_bg));
                card.setDividerDrawable(getDrawable(R.drawable.hyper_row_divider));
                card.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
                card.setClipToOutline(true);
                LinearLayout.LayoutParams clp =
                        new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                clp.setMargins(sidePadRestyle, 0, sidePadRestyle, cardGapRestyle);
                card.setLayoutParams(clp);
                sections.addView(card);
                cards.add(card);
            }
            int hpPadStart =
                    getResources()
                            .getDimensionPixelSize(
                                    R
                                            .dimen
                                            .hyper_row_pad_start);
            int hpPadEnd =
                    getResources()
                            .getDimensionPixelSize(
                                    R
                                            .dimen
                                            .hyper_row_pad_end);
            // Twelve dp of vertical padding, e.g. Math.round(12 × 2.75) = 33 px; the bottom keeps
            // any larger padding the row already had.
            int vPad = Math.round(12f * densityRestyle);
            child.setBackground(getDrawable(R.drawable.hyper_row_ripple));
            child.setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.hyper_row_height));
            child.setPaddingRelative(hpPadStart, vPad, hpPadEnd, Math.max(vPad, child.getPaddingBottom()));
            // Move value texts out of the label column so they sit next to the label
            if (child instanceof LinearLayout
                    && ((LinearLayout) child).getOrientation() == LinearLayout.HORIZONTAL
                    && !LauncherViewUtils.containsViewOfType(child, ToggleButton.class)) {
                LinearLayout rowLayout = (LinearLayout) child;
                int valColor = getColor(R.color.mi_settings_value);
                // After a value text is inserted at li + 1, the next pass lands on that TextView,
                // which is not a LinearLayout, so it is skipped.
                for (int li = 0; li < rowLayout.getChildCount(); li++) {
                    android.view.View maybeLabel = rowLayout.getChildAt(li);
                    if (!(maybeLabel instanceof LinearLayout)) continue;
                    LinearLayout labeled = (LinearLayout) maybeLabel;
                    if (labeled.getOrientation() != LinearLayout.VERTICAL) continue;
                    // Walks backwards so that removing an item never shifts the indexes still to
                    // visit. Inserting each match at li + 1 also keeps their order: value texts at
                    // 1 and 2 move as 2 then 1 and end up as 1, 2 right after the label column.
                    for (int ti = labeled.getChildCount() - 1; ti >= 0; ti--) {
                        android.view.View tv = labeled.getChildAt(ti);
                        // Value texts are recognised only by a current text color exactly equal to
                        // mi_settings_value.
                        if (tv instanceof android.widget.TextView
                                && ((android.widget.TextView) tv).getCurrentTextColor()
                                        == valColor) {
                            // The moved text becomes single-line, ellipsized at the end and at
                            // most 140 dp wide (420 px at density 3), with an 8 dp start margin.
                            labeled.removeViewAt(ti);
                            ((android.widget.TextView) tv).setSingleLine(true);
                            ((android.widget.TextView) tv)
                                    .setEllipsize(android.text.TextUtils.TruncateAt.END);
                            ((android.widget.TextView) tv)
                                    .setMaxWidth(Math.round(140f * densityRestyle));
                            LinearLayout.LayoutParams vlp =
                                    new LinearLayout.LayoutParams(
                                            ViewGroup.LayoutParams.WRAP_CONTENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT);
                            vlp.setMarginStart(Math.round(8f * densityRestyle));
                            rowLayout.addView((android.view.View) tv, li + 1, vlp);
                        }
                    }
                }
            }
            // Applied after the value texts have moved, so the styling works on the final row
            // structure.
            LauncherViewUtils.applyHyperStyle(this, child, getResources().getDisplayMetrics().density);
            // Horizontal rows without a toggle or seek bar get a trailing chevron that
            // accessibility services skip.
            if (child instanceof LinearLayout
                    && ((LinearLayout) child).getOrientation() == LinearLayout.HORIZONTAL
                    && !LauncherViewUtils.containsViewOfType(child, ToggleButton.class)
                    && !LauncherViewUtils.containsViewOfType(child, android.widget.SeekBar.class)) {
                android.widget.ImageView chev = new android.widget.ImageView(this);
                chev.setImageResource(R.drawable.hyper_chevron);
                chev.setImportantForAccessibility(
                        android.view.View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                LinearLayout.LayoutParams clp2 =
                        new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                clp2.setMarginStart(Math.round(6f * densityRestyle));
                ((LinearLayout) child).addView(chev, clp2);
            }
            // Rows stretch to the card's width; removeAllViews detached the view, so it can be
            // added here.
            card.addView(child,
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Large title on top of the list, with a bottom line on the bar
        CharSequence rawTitle =
                binding.titleView.getText();
        float densityTitle = getResources().getDisplayMetrics().density;
        // The hero title copies the bar title's current text and is inserted at index 0, above the
        // first card or standalone view.
        android.widget.TextView heroTitle = new android.widget.TextView(this);
        heroTitle.setText(rawTitle);
        heroTitle.setTextColor(getColor(R.color.hyper_ink));
        heroTitle.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, 34f);
        heroTitle.setTypeface(
                android.graphics.Typeface.create("sans-serif-medium", android.graphics.Typeface.BOLD));
        LinearLayout.LayoutParams hlp =
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        hlp.setMarginStart(Math.round(24f * densityTitle));
        // 24 dp on each side, 20 dp above and 16 dp below, e.g. 72, 60 and 48 px at density 3.
        hlp.setMargins(
                Math.round(24f * densityTitle),
                Math.round(20f * densityTitle),
                Math.round(24f * densityTitle),
                Math.round(16f * densityTitle));
        sections.addView(heroTitle, 0, hlp);
        LauncherViewUtils.styleTitle(
                this, binding.titleView);
        binding.backButton.setBackgroundResource(R.drawable.hyper_bar_button_bg);
        android.widget.RelativeLayout bar = binding.titleBar;
        android.view.View line = new android.view.View(this);
        line.setBackgroundColor(getColor(R.color.hyper_bar_line));
        // The bar's bottom line is one density unit high, rounded but never below 1 px, e.g. 3 px
        // at density 2.625.
        RelativeLayout.LayoutParams lineLp =
                new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        Math.max(1, Math.round(getResources().getDisplayMetrics().density)));
        lineLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bar.addView(line, lineLp);
        ViewGroup.LayoutParams barLp = bar.getLayoutParams();
        // The bar height is replaced by hyper_bar_height, whatever the layout set.
        barLp.height = getResources().getDimensionPixelSize(R.dimen.hyper_bar_height);
        bar.setLayoutParams(barLp);
        // Called last, after the hero title, bar title and line all exist.
        LauncherViewUtils.bindScrollFade(binding.scrollContainer, heroTitle, binding.titleView, line);
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        // Raised only for the framework's restoration call; the finally lowers it even if
        // restoration throws.
        restoringState = true;
        try {
            super.onRestoreInstanceState(savedInstanceState);
        } finally {
            restoringState = false;
        }
    }

    @Override
    public final void onResume() {
        if (adView != null) adView.resume();
        super.onResume();
        // binding is null only when inflation failed in onCreate, which has already called finish.
        if (binding == null) return;
        LauncherViewUtils.applyHyperBackdrop(this, binding.root);
        // Raised only around the setProgress and setChecked calls below, which can fire the
        // listeners bound in onCreate.
        restoringState = true;
        binding.levelSeekBar.setProgress(PreferenceHelper.getSliderLevel(this));
        binding.firstOptionSwitch.setChecked(PreferenceHelper.isLabelsEnabled(this));
        binding.secondOptionSwitch.setChecked(PreferenceHelper.isSearchBarEnabled(this));
        // Defaults for missing keys: showAppsButton and createAppShortcutEnable are false,
        // appIconBadges and homeRotateLandscape are true.
        binding.showAppsButtonSwitch.setChecked(
                PrefsHelper.getPreferences(getApplicationContext()).getBoolean("showAppsButton", false));
        binding.thirdOptionSwitch.setChecked(PreferenceHelper.isThirdHomeOptionOn(this));
        binding.createShortcutSwitch.setChecked(PrefsHelper.getPreferences(getApplicationContext()).getBoolean("createAppShortcutEnable", false));
        binding.appIconBadgesSwitch.setChecked(PrefsHelper.getPreferences(getApplicationContext()).getBoolean("appIconBadges", true));
        binding.rotateLandscapeSwitch.setChecked(
                PrefsHelper.getPreferences(getApplicationContext()).getBoolean("homeRotateLandscape", true));
        restoringState = false;
        // Any badge style other than "number", null included, shows the dot label.
        binding.badgeStyleValue.setText(
                "number".equals(PreferenceHelper.getBadgeStyle(this))
                        ? R.string.badge_style_number
                        : R.string.badge_style_dot);
        refreshSizeLabels();
        // Copied into a final local and handed, with code 13, to a JumpStepTask run through
        // ExecutorUtils2.
        final int requestCode = pendingRequestCode;
        ExecutorUtils2.execute(
                new JumpStepTask(this, requestCode, (byte) 13));
        settingsLoader.load();
    }

    @Override
    public final void onPause() {
        if (adView != null) adView.pause();
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        if (adView != null) adView.destroy();
        super.onDestroy();
    }
}
