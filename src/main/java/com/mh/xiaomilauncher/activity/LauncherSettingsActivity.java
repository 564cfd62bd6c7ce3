/*
 * Builds the launcher's main settings screen and returns any changed settings to the activity that
 * opened it. onCreate inflates the layout, plays a reveal animation from the caller's x/y extras,
 * loads a banner ad and consent state for non-premium users, and wires rows and toggles, most to
 * onClick and some to listener objects. onClick opens sub-screens, runs pro-gated actions through
 * requirePro, and starts backup or restore after storage permission or a folder grant; those
 * answers come back through onPermissionsGranted and onActivityResult. On back or the back icon,
 * finishWithResult puts the change flags into one result Intent and closes with a reverse reveal.
 */
package com.mh.xiaomilauncher.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.view.WindowInsetsControllerCompat;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.dialogs.ConsentDialog;
import com.mh.xiaomilauncher.dialogs.ShowNavKeysSelectionDialog;
import com.mh.xiaomilauncher.background.WallpapersActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import unnamed.DialogUtils;
import unnamed.PrefToggleListener;
import unnamed.ProToggleListener;
import unnamed.ThemeUtil;
import unnamed.DrawerToggleListener;
import unnamed.SettingsBinding;
import unnamed.PrefsHelper;
import unnamed.ConsentManager;
import unnamed.NightModeUtil;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentRequestParameters;

import unnamed.AppLog;
import unnamed.Analytics;
import unnamed.DefaultLauncherHelper;
import unnamed.LoadingDialog;
import unnamed.PremiumStatus;
import unnamed.SettingsActionTask;
import unnamed.SettingsBackup;
import unnamed.SetPinDialog;
import unnamed.PreferenceHelper;
import unnamed.BackupFolderAccess;
import unnamed.BaseActivity;
import unnamed.ProPurchaseDialog;
import unnamed.SettingsClickListener;
import unnamed.ToggleListener;
import unnamed.ToastMaker;
import unnamed.GridPresets;
import unnamed.BackgroundTask3;
import unnamed.ChangeIconAction;
import unnamed.RateUsDialog;
import unnamed.FontContextWrapper;
import unnamed.SearchWatcher;
import unnamed.RewardsManager;

public class LauncherSettingsActivity extends BaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {
    public static final int DEFAULT_FLAG = 0;
    /** Theme screens that are not part of the build yet; they are started by name. */
    public static final String THEMES_ACTIVITY = "com.mh.xiaomilauncher.activity.ThemesActivity";
    /**
     * Set at construction, before the base context is attached, so it should only be used once
     * onCreate has run.
     */
    public Context context = this;
    public TextView pinHideAppText;
    public AdView bannerAd;
    public ConsentManager consentForm;
    public LoadingDialog progressDialog;
    public ConsentRequestParameters consentHandler;
    public ConsentForm consentInfo;
    public String skuToUse;
    public boolean isPremium;
    /**
     * Assigned to this in onCreate; it is used as the Context for dialogs, toasts and child
     * activities started from clicks.
     */
    public LauncherSettingsActivity hostActivity;
    /**
     * Guards startRestoreTask so that repeated taps while the flag is true do not start a second
     * restore thread.
     */
    public boolean isTaskRunning;
    /**
     * Reveal anchor read in onCreate from the "x"/"y" extras. finishWithResult reuses it, so the
     * screen collapses back toward the point it grew from.
     */
    public int anchorX;
    public int anchorY;
    /**
     * Change flags read by finishWithResult; each one that is true adds its own boolean extra to
     * the result.
     */
    public boolean darkDrawerChanged;
    public boolean adsRemoved;
    public boolean pageAnimationChanged;
    public boolean motionEffectChanged = false;
    public SettingsBinding binding;
    public final ActivityResultLauncher<Intent> appGridViewLauncher;
    public final ActivityResultLauncher<Intent> gridSizeLauncher;
    public final OnBackPressedCallback backCallback;

    public LauncherSettingsActivity() {
        super();
        // The grid labels are refreshed in onResume, which follows the picker's return.
        this.gridSizeLauncher =
                registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> { });
        // Both launchers are registered in the constructor because registerForActivityResult must
        // run before the activity reaches STARTED; registering later, for example in onClick,
        // throws IllegalStateException.
        this.appGridViewLauncher =
                registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> { });
        // Enabled from the start so that every system back press goes through finishWithResult and
        // the changed-setting extras reach the caller, instead of a plain finish.
        this.backCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finishWithResult();
            }
        };
    }

    /**
     * Creates the backup directory if needed, then chooses how to get write access. Above Android
     * 10 (API > 29) it needs a stored folder grant. Without one it asks for a folder with request
     * code 46, which onActivityResult checks before confirming the backup. On API 29 and below,
     * onClick has already made sure storage permission is held, so it confirms directly.
     */
    public final void startBackup() {
        final File fileBackUpRestore = DialogUtils.getBackupDir(this);
        if (!fileBackUpRestore.exists()) {
            fileBackUpRestore.mkdirs();
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            if (BackupFolderAccess.getFolder(this) == null) {
                DialogUtils.requestFolderAccess(this, 46);
            } else {
                SettingsBackup.confirm(this, true);
            }
        } else {
            SettingsBackup.confirm(this, true);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The banner exists only when ads were enabled in onCreate, so every lifecycle forward
        // checks for null first.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (bannerAd != null) {
            bannerAd.pause();
        }
    }

    /** After the consent form: ConsentDialog tells whether ads stay personalised. */
    public final void onConsentFormClosed() {
        dismissProgressDialog();
        new ConsentDialog(this, !ConsentManager.getInstance(this).canRequestAds()).showDialog();
    }

    public final void dismissProgressDialog() {
        try {
            // isFinishing is checked so the dialog is not dismissed while the activity is going
            // away. Any exception is logged rather than rethrown, so a consent callback arriving
            // late cannot crash the screen.
            if (progressDialog != null && !isFinishing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            AppLog.error("LauncherSettingsActivity", e);
        }
    }

    /**
     * Centres the settings list on large screens by adding equal left and right padding to the
     * scroll view until the content is 840dp wide. Example: screenWidthDp 1000 and density 2.0
     * give (1000 − 840) / 2 = 80dp, which is 160px added on each side. Phones (smallest width
     * below 600dp) and screens at most 840dp wide are left unchanged.
     */
    public final void applyTabletPadding() {
        final Configuration cfg = this.getResources().getConfiguration();
        if (cfg.smallestScreenWidthDp >= 600 && cfg.screenWidthDp > 840) {
            final float density = this.getResources().getDisplayMetrics().density;
            final int hPad = Math.round((cfg.screenWidthDp - 840) / 2.0f * density);
            final View scrollView = (ScrollView) binding.scrollView;
            scrollView.setPadding(
                    scrollView.getPaddingLeft() + hPad, ((ScrollView) binding.scrollView).getPaddingTop(),
                    ((ScrollView) binding.scrollView).getPaddingRight() + hPad,
                    ((ScrollView) binding.scrollView).getPaddingBottom());
        }
    }

    /**
     * The flag is set before the thread starts, so a second call that arrives before the task runs
     * is ignored.
     */
    public final void startRestoreTask() {
        if (!isTaskRunning) {
            isTaskRunning = true;
            new Thread(new SettingsActionTask(this, (byte) 6)).start();
        }
    }

    /**
     * Delegates the unlock check to the action itself and hands over the runnable that performs
     * the gated setting. Depth, gesture, page-animation and particle-effect clicks all route
     * through here.
     */
    public final void requirePro(final ChangeIconAction action, final Runnable onProActivated) {
        action.requireUnlock(this, onProActivated);
    }

    /**
     * Each true flag adds its extra to the same Intent and calls setResult again, so the final
     * result carries every change at once. Example: a dark-drawer change plus a desktop grid
     * change gives one RESULT_OK with both isDarkDrawerChange and isDesktopGridSizeChange. If
     * nothing changed, setResult is not called here. Extras pending from the home-screen settings
     * screen are merged in as well.
     */
    public final void finishWithResult() {
        Intent resultIntent = new Intent();
        if (adsRemoved) {
            resultIntent.putExtra("isRemoveAds", true);
            resultIntent.putExtra("skuToUse", skuToUse);
            setResult(RESULT_OK, resultIntent);
        }
        if (PreferenceHelper.isDesktopGridChanged(this)) {
            resultIntent.putExtra("isDesktopGridSizeChange", true);
            setResult(RESULT_OK, resultIntent);
        }
        if (this.darkDrawerChanged) {
            resultIntent.putExtra("isDarkDrawerChange", true);
            setResult(RESULT_OK, resultIntent);
        }

        if (this.pageAnimationChanged) {
            resultIntent.putExtra("isPageAnimationChanged", true);
            setResult(RESULT_OK, resultIntent);
        }

        if (this.motionEffectChanged) {
            resultIntent.putExtra("isMotionEffectChanged", true);
            setResult(RESULT_OK, resultIntent);
        }

        Bundle bundle = HomeScreenSettingsActivity.collectPendingExtras(this);
        if (bundle != null) {
            resultIntent.putExtras(bundle);
            setResult(RESULT_OK, resultIntent);
        }

        // Closes with the reveal animation run backwards toward anchorX/anchorY rather than
        // calling finish directly.
        DialogUtils.closeWithReveal(hostActivity, (RelativeLayout) binding.root, anchorX, anchorY);
    }

    /**
     * The subtitle and chevron may be missing from some layouts, so both are null-checked. Passing
     * true also lets the remove-ads row open the purchase dialog in onClick.
     */
    public final void updateAccountLabel(boolean isPremium) {
        this.isPremium = isPremium;
        TextView subtitle = findViewById(R.id.tv_account_sub);
        if (subtitle != null) {
            subtitle.setText(isPremium ? R.string.unlock_premium_features : R.string.rewarded_unlock_premium);
        }
        View chevron = findViewById(R.id.iv_account_chevron);
        if (chevron != null) {
            chevron.setVisibility(isPremium ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Backup and restore badges follow the overall unlock state directly: they are hidden when
     * unlocked and visible otherwise. Every other badge is delegated to its action's applyBadge.
     * onCreate and onResume both call this, so badges catch up after a purchase made in another
     * screen.
     */
    public final void updateProBadges() {
        final boolean isPro = ChangeIconAction.isUnlocked(this);
        final int badgeVisibility = isPro ? View.GONE : View.VISIBLE;
        final View proMiniBackup = findViewById(R.id.iv_pro_mini_backup);
        if (proMiniBackup != null) {
            proMiniBackup.setVisibility(badgeVisibility);
        }
        final View proMiniRestore = findViewById(R.id.iv_pro_mini_restore);
        if (proMiniRestore != null) {
            proMiniRestore.setVisibility(badgeVisibility);
        }
        final View proMiniDrawerDark = findViewById(R.id.iv_pro_mini_drawer_dark);
        ChangeIconAction.DRAWER_DARK.applyBadge(proMiniDrawerDark);
        final View proMiniGesture = findViewById(R.id.iv_pro_mini_gesture_settings);
        ChangeIconAction.GESTURE_SETTINGS.applyBadge(proMiniGesture);

        final View proMiniFm = findViewById(R.id.iv_pro_mini_file_manager);
        ChangeIconAction.LOCK_FILE_MANAGER.applyBadge(proMiniFm);

        final View proMiniPageAnim = findViewById(R.id.iv_pro_mini_page_animation);
        ChangeIconAction.PAGE_ANIMATION.applyBadge(proMiniPageAnim);

        final View proMiniIconEffect = findViewById(R.id.iv_pro_mini_icon_removal_effect);
        ChangeIconAction.PARTICLE_EFFECT.applyBadge(proMiniIconEffect);

        final View proMiniMotionEffect = findViewById(R.id.iv_pro_mini_motion_effect);
        ChangeIconAction.MOTION_EFFECT.applyBadge(proMiniMotionEffect);

        final View proMiniDepth = findViewById(R.id.iv_pro_mini_depth_settings);
        ChangeIconAction.DEPTH_EDITOR.applyBadge(proMiniDepth);

        // No badge for Set PIN once a PIN exists
        final View proMiniSetPin = findViewById(R.id.iv_pro_mini_set_pin);
        ChangeIconAction.SET_PIN.applyBadge(proMiniSetPin);
        // This runs after applyBadge, so an existing PIN overrides whatever visibility applyBadge
        // set.
        if (proMiniSetPin != null && !PreferenceHelper.getHideAppPin(this).isEmpty()) {
            proMiniSetPin.setVisibility(View.GONE);
        }
    }

    @Override
    public final void attachBaseContext(android.content.Context newBase) {
        // The font is applied here, before super.attachBaseContext, so that every view the
        // activity inflates resolves through the wrapped context. Without a stored
        // "applied_font_path" the plain base context is used.
        android.content.SharedPreferences themePrefs = newBase.getSharedPreferences(
                "theme_prefs", android.content.Context.MODE_PRIVATE);
        String fontPath = themePrefs.getString("applied_font_path", null);
        if (fontPath != null) {
            super.attachBaseContext(
                    new FontContextWrapper(newBase, fontPath));
            return;
        }
        super.attachBaseContext(newBase);
    }

    @Override
    public final void onPermissionsDenied(int requestCode, List arrayListPermissions) {
        // If the user chose "don't ask again", only the system settings screen can grant the
        // permission, so a dialog pointing there is shown. Otherwise a toast reports the missing
        // permission. TextUtils.isEmpty(null) is true, so each of the four labels comes from the
        // string resources.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, arrayListPermissions)) {
            final String rationale = TextUtils.isEmpty(null) ? getString(R.string.rationale_ask_again) : null;
            final String title     = TextUtils.isEmpty(null) ? getString(R.string.title_settings_dialog) : null;
            final String positive  = TextUtils.isEmpty(null) ? getString(android.R.string.ok) : null;
            final String negative  = TextUtils.isEmpty(null) ? getString(android.R.string.cancel) : null;
            new AppSettingsDialog.Builder(this).setThemeResId(R.style.MaterialDialogFrame)
                    .setRationale(rationale).setTitle(title).setPositiveButton(positive).setNegativeButton(negative)
                    .setRequestCode(16061).build().show();
        } else if (hostActivity != null && !hostActivity.isFinishing() && !hostActivity.isDestroyed()) {
            ToastMaker.makeText(hostActivity, R.string.permission_missing, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onPermissionsGranted(int requestCode, List arrayListPermissions) {
        // The request codes match those passed to EasyPermissions.requestPermissions in onClick:
        // 36 continues a backup and 37 continues a restore.
        switch (requestCode) {
            case 36: startBackup(); break;
            case 37: startRestoreTask(); break;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The theme picker started with code 19 returns a flag. It is passed straight to this
            // screen's caller, and the activity finishes without the reveal animation.
            case 19:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null && data.getExtras() != null) {
                        final Intent outIntent = new Intent();
                        outIntent.putExtra("isApplyDefaultTheme", data.getExtras().getBoolean("isApplyDefaultTheme"));
                        setResult(Activity.RESULT_OK, outIntent);
                        finish();
                    }
                }
                break;

            case 21:
                if (resultCode == Activity.RESULT_OK) {
                    // The whole wallpaper result Intent is forwarded as this screen's result, so
                    // the caller sees the same extras.
                    if (data != null && data.getBooleanExtra("isWallpaperApplied", false)) {
                        setResult(Activity.RESULT_OK, data);
                        finish();
                    }
                }
                break;
            // Folder pick for a backup (code 46) or a restore (code 47). The grant is kept only
            // when the last path segment of the picked tree matches the backup directory's name. A
            // persistable read/write grant is then taken so that later runs can skip the picker,
            // and SettingsBackup.confirm runs with true for backup or false for restore. A folder
            // with any other name produces a toast.
            case 46:
                if (resultCode == Activity.RESULT_OK) {
                    final Uri uri = data.getData();
                    if (uri != null) {
                        final String uriPath = uri.getPath();
                        if (uriPath != null && new File(uri.getPath()).getName().equals(DialogUtils.getBackupDir(this).getName())) {
                            getContentResolver().takePersistableUriPermission(
                                    uri,
                                    (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));

                            SettingsBackup.confirm(this, true);
                        } else if (hostActivity != null && !hostActivity.isFinishing() && !hostActivity.isDestroyed()) {
                            ToastMaker.makeText(hostActivity, R.string.folder_permission_not_granted, Toast.LENGTH_LONG).show();
                        }
                    }
                }
                break;

            case 47:
                if (resultCode == Activity.RESULT_OK) {
                    final Uri uri = data.getData();

                    if (uri != null) {
                        final String uriPath = uri.getPath();
                        if (uriPath != null && new File(uri.getPath()).getName().equals(DialogUtils.getBackupDir(this).getName())) {
                            getContentResolver().takePersistableUriPermission(
                                    uri,
                                    (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));

                            SettingsBackup.confirm(this, false);
                        } else if (hostActivity != null && !hostActivity.isFinishing() && !hostActivity.isDestroyed()) {
                            ToastMaker.makeText(hostActivity, R.string.folder_permission_not_granted, Toast.LENGTH_LONG).show();
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        // isPremium is true only when updateAccountLabel(true) ran, which onCreate does in the
        // branch that shows ads.
        if (id == R.id.tv_remove_ads) {
            if (isPremium) {
                new ProPurchaseDialog(hostActivity, "settings_go_pro").show();
            }

        } else if (id == R.id.ll_lock_screen) {

            // The lock-screen and more-apps rows open the same themes screen by class name,
            // selecting tabs 1 and 2. Theme selection below uses tab 0 on a different activity and
            // waits for its result.
            startActivity(new Intent().setClassName(this, THEMES_ACTIVITY).putExtra("tab_pos", 1));

        } else if (id == R.id.tv_more_apps) {
            startActivity(new Intent().setClassName(this, THEMES_ACTIVITY).putExtra("tab_pos", 2));

        } else if (id == R.id.ll_depth_settings) {

            final Runnable action = new SettingsActionTask(this, (byte) 2);
            requirePro(ChangeIconAction.DEPTH_EDITOR, action);

        } else if (id == R.id.tv_wallpapers) {
            final Intent intent = new Intent(hostActivity, WallpapersActivity.class);
            startActivityForResult(intent, 21);

        } else if (id == R.id.tv_select_theme) {
            final Intent intent = new Intent(this, ThemesNewActivity.class);
            intent.putExtra("tab_pos", 0);
            startActivityForResult(intent, 19);

        } else if (id == R.id.tv_daily_checkin) {
            hostActivity.startActivity(new Intent(hostActivity, DailyCheckinActivity.class));

        } else if (id == R.id.tv_spin_wheel) {
            RewardsManager.openSpinWheel(hostActivity);

        } else if (id == R.id.ll_backup) {
            Analytics.logEvent("backup");
            if (ChangeIconAction.isUnlocked(hostActivity)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    startBackup();
                } else {
                    final String[] permissions = MainActivity.STORAGE_PERMISSION;
                    if (!EasyPermissions.hasPermissions(this, permissions)) {
                        EasyPermissions.requestPermissions(this, getString(R.string.rationale_storage_backup), 36, permissions);
                        return;
                    }
                    startBackup();
                }
            } else {
                new ProPurchaseDialog(hostActivity, "backup").show();
            }
        } else if (id == R.id.ll_restore) {
            Analytics.logEvent("restore");
            if (ChangeIconAction.isUnlocked(hostActivity)) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    if (BackupFolderAccess.getFolder(this) == null) {
                        DialogUtils.requestFolderAccess(this, 47);
                    } else {
                        startRestoreTask();
                    }
                } else {
                    final String[] permissions = MainActivity.STORAGE_PERMISSION;
                    if (!EasyPermissions.hasPermissions(this, permissions)) {
                        EasyPermissions.requestPermissions(this, getString(R.string.rationale_storage_restore), 37, permissions);
                        return;
                    }
                    startRestoreTask();
                }
            } else {
                new ProPurchaseDialog(hostActivity, "restore").show();
            }
        } else if (id == R.id.ll_pin_hide_app) {
            Analytics.logEvent("hide_apps_pin");
            // An empty stored PIN means none has been set, so the setup dialog is prepared. Its
            // callback changes the row label to "change PIN" and refreshes badges so the SET_PIN
            // badge disappears. When a PIN exists, the dialog opens in change mode instead.
            if (PreferenceHelper.getHideAppPin(hostActivity).isEmpty()) {
                final SetPinDialog uploader = new SetPinDialog(hostActivity, () -> {
                    pinHideAppText.setText(getString(R.string.change_pin));
                    updateProBadges();
                });
                final ChangeIconAction action = ChangeIconAction.SET_PIN;
                // When SET_PIN needs unlocking, the pro offer opens instead of the setup dialog (BackgroundTask3 10).
                new BackgroundTask3((byte) 10, hostActivity, uploader, action, !action.needsUnlock(this, 0)).run();
            } else {
                final SetPinDialog uploader = new SetPinDialog(hostActivity, "change_pin");
                uploader.show();
            }

        } else if (id == R.id.tv_home_screen_settings) {
            startActivity(new Intent(this, HomeScreenSettingsActivity.class));
        } else if (id == R.id.tv_weather_settings) {
            startActivity(new Intent(this, WeatherSettings.class));
        } else if (id == R.id.tv_customise) {
            startActivity(new Intent(this, CustomiseActivity.class));
        } else if (id == R.id.ll_grid_size) {
            gridSizeLauncher.launch(GridPickerActivity.createIntent(this, 0));
        } else if (id == R.id.ll_app_grid_view) {
            appGridViewLauncher.launch(GridPickerActivity.createIntent(this, 1));
        } else if (id == R.id.tv_nav_keys) {
            Analytics.logEvent("nav_keys");
            new ShowNavKeysSelectionDialog(this).showDialog();
        } else if (id == R.id.ll_gesture_settings) {
            final Runnable action = new SettingsActionTask(this, (byte) 3);
            requirePro(ChangeIconAction.GESTURE_SETTINGS, action);

        } else if (id == R.id.iv_guide) {
            final Intent intentIntro = new Intent(this, IntroActivity.class);
            startActivity(intentIntro);
        } else if (id == R.id.iv_share) {
            Analytics.logEvent("share");
            try {
                final Intent waIntent = new Intent(Intent.ACTION_SEND);
                waIntent.setType("text/plain");
                // Shares a Play Store link built from this app's package name. If no app can
                // handle ACTION_SEND, startActivity throws, and the catch shows a toast instead of
                // crashing.
                waIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/"
                        + "store/apps/details?id=" + getApplicationInfo().packageName);
                startActivity(waIntent);

            } catch (Exception e) {
                if (hostActivity != null && !hostActivity.isFinishing() && !hostActivity.isDestroyed()) {
                    ToastMaker.makeText(hostActivity, R.string.feature_not_supported, Toast.LENGTH_LONG).show();
                }
            }
        } else if (id == R.id.iv_rate_us) {
            Analytics.logEvent("rate_us");
            RateUsDialog.openStore(this);
        } else if (id == R.id.tv_launcher_settings) {
            Analytics.logEvent("set_default");
            try {
                // The request can throw on devices that do not support it, so failures become a
                // "feature not supported" toast.
                DefaultLauncherHelper.requestDefault(this);
            } catch (Exception e) {
                if (hostActivity != null && !hostActivity.isFinishing() && !hostActivity.isDestroyed()) {
                    ToastMaker.makeText(hostActivity, R.string.feature_not_supported, Toast.LENGTH_LONG).show();
                }
            }
        } else if (id == R.id.tv_consent) {
            // A loaded consent form is shown at once. Otherwise, when a consent manager exists, a
            // progress dialog covers the time it takes to request the form.
            if (consentInfo != null) {
                consentInfo.show(hostActivity, formError -> onConsentFormClosed());
            } else if (consentForm != null) {
                if (progressDialog != null && !isFinishing()) {
                    progressDialog.show();
                }
                consentForm.requestUpdate(this, consentHandler,
                        () -> consentForm.showPrivacyOptionsForm(this, formError -> onConsentFormClosed()),
                        formError -> dismissProgressDialog());
            }
        } else if (id == R.id.rl_launcher_control_center) {
            ((ToggleButton) binding.controlCenterToggle).toggle();

        } else if (id == R.id.tv_notification_settings) {
            DialogUtils.openNotificationSettings(hostActivity);
        } else if (id == R.id.ll_page_animation) {
            Analytics.logEvent("page_animation");
            final Runnable action = new SettingsActionTask(this, (byte) 4);
            requirePro(ChangeIconAction.PAGE_ANIMATION, action);

        } else if (id == R.id.ll_particle_effect) {
            Analytics.logEvent("particle_effect");
            final Runnable action = new SettingsActionTask(this, (byte) 5);
            requirePro(ChangeIconAction.PARTICLE_EFFECT, action);

        } else if (id == R.id.iv_back) {
            finishWithResult();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied after super.onCreate but before the layout is inflated, so the
        // inflated views pick up its attributes.
        ThemeUtil.apply(this);

        try {
            // Inflation and tablet padding sit inside one try block; any failure shows a toast and
            // finishes the screen.
            binding = SettingsBinding.inflate(getLayoutInflater());
            setContentView((RelativeLayout) binding.root);
            final View debugSection = this.findViewById(R.id.rl_debug_unlock_pro);
            if (debugSection != null) {
                // The debug unlock toggle is shown only in debuggable builds. Its checked state
                // comes from the "debug_unlock_pro" preference, which is treated as true when
                // unset.
                final boolean isDebug = (getApplicationInfo().flags
                        & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0;
                if (!isDebug) {
                    debugSection.setVisibility(View.GONE);
                } else {
                    debugSection.setVisibility(View.VISIBLE);
                    final ToggleButton cbDebug =
                            (ToggleButton) this.findViewById(R.id.cb_debug_unlock_pro);
                    cbDebug.setChecked(
                            (getApplicationInfo().flags
                                    & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0
                                    && PrefsHelper.getPreferences(getApplicationContext())
                                    .getBoolean("debug_unlock_pro", true));
                    cbDebug.setOnCheckedChangeListener(new ToggleListener(this, (byte) 2));
                }
            }

            applyTabletPadding();
        } catch (Exception e) {
            ToastMaker.makeText(this, R.string.something_went_wrong, Toast.LENGTH_LONG).show();
            this.finish();
        }

        final Window window = getWindow();
        // The insets helper pads the root for the system bars. The bar icons are then set to dark
        // on a light theme and light on a dark one, so they stay readable.
        DialogUtils.applyWindowInsets((RelativeLayout) binding.root, -2, true, true);
        final View decorView = window.getDecorView();
        final WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, decorView);
        controller.setAppearanceLightStatusBars(!NightModeUtil.isDarkMode(this));
        controller.setAppearanceLightNavigationBars(!NightModeUtil.isDarkMode(this));

        final List<ViewGroup> clip = new ArrayList<>();
        final LinearLayout sectionPersonalize = (LinearLayout) binding.settingsSection;
        // Collects every ViewGroup child from the first settings group to the end of the section,
        // clips each to its outline, and gives the same list to the search watcher. If the first
        // group is not a child of the section, indexOfChild returns −1, the loop does not run, and
        // the list stays empty.
        int indexPersonalize = sectionPersonalize.indexOfChild((LinearLayout) binding.firstGroup);
        for (int i = indexPersonalize;
             i >= 0 && i < sectionPersonalize.getChildCount();
             i++) {
            if (sectionPersonalize.getChildAt(i) instanceof ViewGroup) {
                clip.add((ViewGroup) sectionPersonalize.getChildAt(i));
            }
        }
        for (final ViewGroup layout : clip) {
            layout.setClipToOutline(true);
        }

        ((EditText) binding.searchField).addTextChangedListener(new SearchWatcher(clip));
        // hostActivity is first set here, so code above this point cannot rely on it.
        hostActivity = this;
        // Without "x"/"y" extras the reveal starts from (50, 1400).
        anchorX = getIntent().getIntExtra("x", 50);
        anchorY = getIntent().getIntExtra("y", 1400);
        DialogUtils.openWithReveal((RelativeLayout) binding.root, anchorX, anchorY);
        getOnBackPressedDispatcher().addCallback(this, backCallback);
        // The loading dialog is built once here and later shown and dismissed around consent-form
        // requests.
        progressDialog = new LoadingDialog(hostActivity);
        progressDialog.setTitle(hostActivity.getString(R.string.please_wait));
        progressDialog.build();
        progressDialog.setMessage(hostActivity.getString(R.string.loading_form));
        final SharedPreferences sp = PrefsHelper.getPreferences(getApplicationContext());
        final LinearLayout adContainer = findViewById(R.id.adContainer);
        // When ads are off, the container stays hidden. Otherwise it is also hidden at first and
        // becomes visible only in onAdLoaded, so a failed ad load leaves no empty gap.
        if (MainActivity.isAdRemoved || !PreferenceHelper.shouldShowAds(this)) {
            updateAccountLabel(false);
            adContainer.setVisibility(View.GONE);
        } else {
            updateAccountLabel(true);
            adContainer.setVisibility(View.GONE);
            bannerAd = new AdView(this);
            bannerAd.setAdUnitId(getString(R.string.banner_ad_unit_id));
            adContainer.addView(bannerAd);
            bannerAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    adContainer.setVisibility(View.VISIBLE);
                }
            });
            bannerAd.loadAd(new AdRequest.Builder().build());
        }
        updateProBadges();

        // Consent is requested only for non-premium users. Its manager and parameters are stored
        // so that the consent row in onClick can reuse them; for premium users those fields remain
        // null.
        if (!PremiumStatus.isActive(this)) {
            final LauncherSettingsActivity activity = hostActivity;
            if (activity != null) {
                final ConsentManager manager = ConsentManager.getInstance(activity);
                consentForm = manager;
                consentHandler = new ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build();
                manager.requestUpdate(activity, consentHandler,
                        () -> { },
                        formError -> { });
            }
        }

        pinHideAppText = findViewById(R.id.tv_pin_hide_app);
        findViewById(R.id.ll_pin_hide_app).setOnClickListener(this);
        if (!PreferenceHelper.getHideAppPin(this).isEmpty()) {
            pinHideAppText.setText(getString(R.string.change_pin));
        }

        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_share).setOnClickListener(this);
        findViewById(R.id.iv_guide).setOnClickListener(this);
        findViewById(R.id.iv_rate_us).setOnClickListener(this);
        findViewById(R.id.tv_launcher_settings).setOnClickListener(this);
        findViewById(R.id.tv_consent).setOnClickListener(this);
        findViewById(R.id.rl_launcher_control_center).setOnClickListener(this);
        findViewById(R.id.tv_notification_settings).setOnClickListener(this);
        findViewById(R.id.tv_home_screen_settings).setOnClickListener(this);
        findViewById(R.id.tv_weather_settings).setOnClickListener(this);
        findViewById(R.id.tv_customise).setOnClickListener(this);
        findViewById(R.id.ll_grid_size).setOnClickListener(this);
        findViewById(R.id.ll_app_grid_view).setOnClickListener(this);
        findViewById(R.id.tv_remove_ads).setOnClickListener(this);
        findViewById(R.id.ll_lock_screen).setOnClickListener(this);
        findViewById(R.id.ll_backup).setOnClickListener(this);
        findViewById(R.id.ll_restore).setOnClickListener(this);
        findViewById(R.id.tv_more_apps).setOnClickListener(this);
        findViewById(R.id.tv_wallpapers).setOnClickListener(this);
        findViewById(R.id.ll_depth_settings).setOnClickListener(this);
        findViewById(R.id.tv_select_theme).setOnClickListener(this);
        final TextView tvAppearanceValue = findViewById(R.id.tv_appearance_value);
        final String appearance = NightModeUtil.getAppearance(this);
        // "system" maps to the system label, "dark" to the dark label, and any other value to the
        // light label.
        tvAppearanceValue.setText(!appearance.equals("system")
                ? !appearance.equals("dark") ? R.string.appearance_light : R.string.appearance_dark
                : R.string.appearance_system);
        findViewById(R.id.ll_appearance).setOnClickListener(new SettingsClickListener(this, (byte) 0));
        findViewById(R.id.tv_daily_checkin).setOnClickListener(this);
        findViewById(R.id.tv_spin_wheel).setOnClickListener(this);
        findViewById(R.id.tv_nav_keys).setOnClickListener(this);
        findViewById(R.id.ll_gesture_settings).setOnClickListener(this);
        findViewById(R.id.ll_page_animation).setOnClickListener(this);
        findViewById(R.id.ll_particle_effect).setOnClickListener(this);
        findViewById(R.id.tv_notification_settings).setVisibility(View.VISIBLE);

        final ToggleButton cbPush = (ToggleButton) findViewById(R.id.cb_push_noti);
        // Push notifications and start-launcher both count as enabled when their preference has
        // never been written.
        if (PrefsHelper.getPreferences(hostActivity.getApplicationContext())
                .getBoolean("isPushNotiEnabled", true)) {
            cbPush.setChecked(true);
        }
        cbPush.setOnCheckedChangeListener(new PrefToggleListener(this, (byte) 0));
        final ToggleButton cbHideApps = (ToggleButton) findViewById(R.id.cb_hide_apps);
        cbHideApps.setChecked(PreferenceHelper.isShowHiddenApp(hostActivity));
        cbHideApps.setOnCheckedChangeListener(new ProToggleListener(this, sp, cbHideApps));

        final ToggleButton cbStartLauncher = (ToggleButton) findViewById(R.id.cb_start_launcher);
        if (PrefsHelper.getPreferences(hostActivity.getApplicationContext())
                .getBoolean("isStartLauncherEnabled", true)) {
            cbStartLauncher.setChecked(true);
        }
        cbStartLauncher.setOnCheckedChangeListener(new PrefToggleListener(this, (byte) 1));

        final ToggleButton cb12 = (ToggleButton) findViewById(R.id.cb_drawer_dark);
        final Context context = hostActivity;
        // With no stored choice, the dark drawer toggle starts in the current dark-mode state.
        if (PrefsHelper.getPreferences(context.getApplicationContext())
                .getBoolean("isDarkDrawerEnabled", NightModeUtil.isDarkMode(context))) {
            cb12.setChecked(true);
        }
        cb12.setOnCheckedChangeListener(new DrawerToggleListener(this, cb12, (byte) 0));

        final ToggleButton cb19 = (ToggleButton) findViewById(R.id.cb_lock_file_manager);
        cb19.setChecked(PreferenceHelper.isLockFileManager(hostActivity));
        cb19.setOnCheckedChangeListener(new ProToggleListener(this, cb19, sp));

        if (PreferenceHelper.isLiveModeEnabled(hostActivity)) {
            ((ToggleButton) binding.liveModeToggle).setChecked(true);
        }
        ((ToggleButton) binding.liveModeToggle).setOnCheckedChangeListener(new PrefToggleListener(this, (byte) 2));

        final ToggleButton cbLiveBlur = (ToggleButton) binding.liveBlurToggle;
        // Live blur needs Android 12 (API 31). On older versions the toggle stays unchecked and
        // disabled, and the row is disabled and dimmed to 40% opacity.
        cbLiveBlur.setChecked(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                && PreferenceHelper.isLiveBlurEnabled(hostActivity));
        ((ToggleButton) binding.liveBlurToggle).setOnCheckedChangeListener(new ToggleListener(this, (byte) 0));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            ((LinearLayout) binding.liveBlurRow).setOnClickListener(new SettingsClickListener(this, (byte) 1));
        } else {
            ((TextView) binding.liveBlurSummary).setText(R.string.live_blur_needs_12);
            ((ToggleButton) binding.liveBlurToggle).setEnabled(false);
            ((LinearLayout) binding.liveBlurRow).setEnabled(false);
            ((LinearLayout) binding.liveBlurRow).setAlpha(0.4f);
        }
        ((ToggleButton) binding.extraOptionToggle).setChecked(PreferenceHelper.isExtraOptionEnabled(hostActivity));
        ((ToggleButton) binding.extraOptionToggle).setOnCheckedChangeListener(new ToggleListener(this, (byte) 1));
        ((LinearLayout) binding.extraOptionRow).setOnClickListener(new SettingsClickListener(this, (byte) 2));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The new-version row appears whenever a stored "app_status_json" string exists. It is
        // checked on every resume, so the row updates when that value changes.
        final View newVersionBadge = findViewById(R.id.ll_new_version);
        if (newVersionBadge != null) {
            newVersionBadge.setVisibility(
                    PrefsHelper.getPreferences(getApplicationContext()).getString("app_status_json", null) != null
                            ? View.VISIBLE : View.GONE);
            newVersionBadge.setOnClickListener(new SettingsClickListener(this, (byte) 3));
        }
        // The rewards entries are rechecked on each resume, so changing the rewards setting
        // elsewhere shows or hides them on return.
        final boolean rewardsDisabled = PreferenceHelper.isRewardsDisabled(this);
        final int rewardsVisibility = rewardsDisabled ? View.GONE : View.VISIBLE;
        findViewById(R.id.tv_daily_checkin).setVisibility(rewardsVisibility);
        findViewById(R.id.tv_spin_wheel).setVisibility(rewardsVisibility);
        if (bannerAd != null) {
            bannerAd.resume();
        }

        // binding is null if inflation failed in onCreate, so the badge refresh and the background
        // task are skipped then.
        if (binding != null) {
            updateProBadges();
            AsyncTask.THREAD_POOL_EXECUTOR.execute(new SettingsActionTask(this, (byte) 0));
        }

        if (binding != null) {
            // Refresh display-only grid/view size labels
            final TextView gridSizeTv = findViewById(R.id.tv_grid_size_value);
            if (gridSizeTv != null) {
                // Index 0 is the desktop grid and 1 the app grid view, matching the indexes that
                // onClick passes to GridPickerActivity.createIntent.
                gridSizeTv.setText(GridPresets.formatSize(this, 0, GridPresets.getSize(this, 0)));
            }
            final TextView appGridViewTv = findViewById(R.id.tv_app_grid_view_value);
            if (appGridViewTv != null) {
                appGridViewTv.setText(GridPresets.formatSize(this, 1, GridPresets.getSize(this, 1)));
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Raw results go to EasyPermissions, which calls back onPermissionsGranted / Denied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    // pendAU: the settings' reload TaggedHolder's refreshSettings calls; no file shows what it reloads.
    public void reloadSettings() {
    }
}
