/*
 * Binds the launcher settings screen: a RelativeLayout root holding an ad container, five toggle
 * switches, three image buttons, a status bar row, a scroll view and a set of text rows. Screen
 * code gets one instance from inflate or bind and then reaches every view through its public final
 * fields. bind looks up all thirty-three child ids one after another in a fixed order and builds
 * the holder only when all are present. The first id not found stops the sequence, and its
 * resource name goes into the exception, so a layout edit that drops or renames any of these ids
 * fails at bind time.
 */
package com.mh.xiaomilauncher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mh.xiaomilauncher.R;

public final class LauncherSettingsBinding implements ViewBinding {
  /**
   * Kept private and returned only through getRoot, whose return type is narrowed to
   * RelativeLayout so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A LinearLayout found by the adContainer id; because it must exist, removing it from the layout
   * makes every bind call throw.
   */
  @NonNull
  public final LinearLayout adContainer;

  /**
   * Each cb field is a ToggleButton, so its checked state is read and changed through the standard
   * CompoundButton methods.
   */
  @NonNull
  public final ToggleButton cbDrawerDark;

  @NonNull
  public final ToggleButton cbHideApps;

  @NonNull
  public final ToggleButton cbLockFileManager;

  @NonNull
  public final ToggleButton cbPushNoti;

  @NonNull
  public final ToggleButton cbStartLauncher;

  /**
   * The three image views are looked up by id like the rest and must all be present.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivRateUs;

  @NonNull
  public final ImageView ivShare;

  /**
   * This nested RelativeLayout is separate from the root; both are RelativeLayout, but only
   * rootView is what getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlStatusBar;

  /**
   * The ScrollView is bound as a whole; its children are reached through the other fields, not
   * through it.
   */
  @NonNull
  public final ScrollView scrollView;

  /**
   * Named textView after its id, unlike the tv-prefixed fields; the name must match the id for
   * bind to find it.
   */
  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvAppGridView;

  @NonNull
  public final TextView tvApps;

  @NonNull
  public final TextView tvBackup;

  @NonNull
  public final TextView tvConsent;

  @NonNull
  public final TextView tvDrawerDark;

  @NonNull
  public final TextView tvGestureSettings;

  @NonNull
  public final TextView tvGridSize;

  @NonNull
  public final TextView tvLauncherControlCenter;

  @NonNull
  public final TextView tvLauncherSettings;

  @NonNull
  public final TextView tvLockFileManager;

  @NonNull
  public final TextView tvLockScreen;

  @NonNull
  public final TextView tvMoreApps;

  @NonNull
  public final TextView tvNavKeys;

  @NonNull
  public final TextView tvNotificationSettings;

  @NonNull
  public final TextView tvPinHideApp;

  @NonNull
  public final TextView tvPushNoti;

  @NonNull
  public final TextView tvRemoveAds;

  @NonNull
  public final TextView tvRestore;

  @NonNull
  public final TextView tvSelectTheme;

  @NonNull
  public final TextView tvStartLauncher;

  @NonNull
  public final TextView tvWallpapers;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null.
   */
  private LauncherSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout adContainer, @NonNull ToggleButton cbDrawerDark,
      @NonNull ToggleButton cbHideApps, @NonNull ToggleButton cbLockFileManager,
      @NonNull ToggleButton cbPushNoti, @NonNull ToggleButton cbStartLauncher,
      @NonNull ImageView ivBack, @NonNull ImageView ivRateUs, @NonNull ImageView ivShare,
      @NonNull RelativeLayout rlStatusBar, @NonNull ScrollView scrollView, @NonNull TextView textView,
      @NonNull TextView tvAppGridView, @NonNull TextView tvApps, @NonNull TextView tvBackup,
      @NonNull TextView tvConsent, @NonNull TextView tvDrawerDark,
      @NonNull TextView tvGestureSettings, @NonNull TextView tvGridSize,
      @NonNull TextView tvLauncherControlCenter, @NonNull TextView tvLauncherSettings,
      @NonNull TextView tvLockFileManager, @NonNull TextView tvLockScreen,
      @NonNull TextView tvMoreApps, @NonNull TextView tvNavKeys,
      @NonNull TextView tvNotificationSettings, @NonNull TextView tvPinHideApp,
      @NonNull TextView tvPushNoti, @NonNull TextView tvRemoveAds, @NonNull TextView tvRestore,
      @NonNull TextView tvSelectTheme, @NonNull TextView tvStartLauncher,
      @NonNull TextView tvWallpapers) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.cbDrawerDark = cbDrawerDark;
    this.cbHideApps = cbHideApps;
    this.cbLockFileManager = cbLockFileManager;
    this.cbPushNoti = cbPushNoti;
    this.cbStartLauncher = cbStartLauncher;
    this.ivBack = ivBack;
    this.ivRateUs = ivRateUs;
    this.ivShare = ivShare;
    this.rlStatusBar = rlStatusBar;
    this.scrollView = scrollView;
    this.textView = textView;
    this.tvAppGridView = tvAppGridView;
    this.tvApps = tvApps;
    this.tvBackup = tvBackup;
    this.tvConsent = tvConsent;
    this.tvDrawerDark = tvDrawerDark;
    this.tvGestureSettings = tvGestureSettings;
    this.tvGridSize = tvGridSize;
    this.tvLauncherControlCenter = tvLauncherControlCenter;
    this.tvLauncherSettings = tvLauncherSettings;
    this.tvLockFileManager = tvLockFileManager;
    this.tvLockScreen = tvLockScreen;
    this.tvMoreApps = tvMoreApps;
    this.tvNavKeys = tvNavKeys;
    this.tvNotificationSettings = tvNotificationSettings;
    this.tvPinHideApp = tvPinHideApp;
    this.tvPushNoti = tvPushNoti;
    this.tvRemoveAds = tvRemoveAds;
    this.tvRestore = tvRestore;
    this.tvSelectTheme = tvSelectTheme;
    this.tvStartLauncher = tvStartLauncher;
    this.tvWallpapers = tvWallpapers;
  }

  /**
   * Returns the same root view that was passed to bind, which is what an activity would pass to
   * setContentView.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LauncherSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LauncherSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so the inflater can build layout parameters for the root, while false
    // keeps the inflater from attaching it. Attaching is then done by addView only when
    // attachToParent is true, which needs a non-null parent or it throws NullPointerException.
    View root = inflater.inflate(R.layout.launcher_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LauncherSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup first writes its id into id, so after a break the variable holds the id of the
    // first missing view in this order.
    missingId: {
      id = R.id.adContainer;
      // findChildViewById returns a View typed by the assignment; a view with this id that is not
      // a LinearLayout throws ClassCastException here rather than reaching the null check.
      LinearLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // The toggle lookups come next; a missing toggle stops the sequence before any later id is
      // checked.
      id = R.id.cb_drawer_dark;
      ToggleButton cbDrawerDark = ViewBindings.findChildViewById(rootView, id);
      if (cbDrawerDark == null) {
        break missingId;
      }

      id = R.id.cb_hide_apps;
      ToggleButton cbHideApps = ViewBindings.findChildViewById(rootView, id);
      if (cbHideApps == null) {
        break missingId;
      }

      id = R.id.cb_lock_file_manager;
      ToggleButton cbLockFileManager = ViewBindings.findChildViewById(rootView, id);
      if (cbLockFileManager == null) {
        break missingId;
      }

      id = R.id.cb_push_noti;
      ToggleButton cbPushNoti = ViewBindings.findChildViewById(rootView, id);
      if (cbPushNoti == null) {
        break missingId;
      }

      id = R.id.cb_start_launcher;
      ToggleButton cbStartLauncher = ViewBindings.findChildViewById(rootView, id);
      if (cbStartLauncher == null) {
        break missingId;
      }

      // When two views share an id, the lookup returns the first match it finds, and only that one
      // is bound.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_rate_us;
      ImageView ivRateUs = ViewBindings.findChildViewById(rootView, id);
      if (ivRateUs == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      // Looked up by its own id even though it is a RelativeLayout like the root, so it has to be
      // a descendant of the root, not the root itself.
      id = R.id.rl_status_bar;
      RelativeLayout rlStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (rlStatusBar == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // From here the lookups are all TextView rows; each one checked in turn keeps id pointing at
      // the row that failed.
      id = R.id.tv_app_grid_view;
      TextView tvAppGridView = ViewBindings.findChildViewById(rootView, id);
      if (tvAppGridView == null) {
        break missingId;
      }

      id = R.id.tv_apps;
      TextView tvApps = ViewBindings.findChildViewById(rootView, id);
      if (tvApps == null) {
        break missingId;
      }

      id = R.id.tv_backup;
      TextView tvBackup = ViewBindings.findChildViewById(rootView, id);
      if (tvBackup == null) {
        break missingId;
      }

      id = R.id.tv_consent;
      TextView tvConsent = ViewBindings.findChildViewById(rootView, id);
      if (tvConsent == null) {
        break missingId;
      }

      id = R.id.tv_drawer_dark;
      TextView tvDrawerDark = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawerDark == null) {
        break missingId;
      }

      id = R.id.tv_gesture_settings;
      TextView tvGestureSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvGestureSettings == null) {
        break missingId;
      }

      id = R.id.tv_grid_size;
      TextView tvGridSize = ViewBindings.findChildViewById(rootView, id);
      if (tvGridSize == null) {
        break missingId;
      }

      id = R.id.tv_launcher_control_center;
      TextView tvLauncherControlCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvLauncherControlCenter == null) {
        break missingId;
      }

      id = R.id.tv_launcher_settings;
      TextView tvLauncherSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvLauncherSettings == null) {
        break missingId;
      }

      id = R.id.tv_lock_file_manager;
      TextView tvLockFileManager = ViewBindings.findChildViewById(rootView, id);
      if (tvLockFileManager == null) {
        break missingId;
      }

      id = R.id.tv_lock_screen;
      TextView tvLockScreen = ViewBindings.findChildViewById(rootView, id);
      if (tvLockScreen == null) {
        break missingId;
      }

      id = R.id.tv_more_apps;
      TextView tvMoreApps = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreApps == null) {
        break missingId;
      }

      id = R.id.tv_nav_keys;
      TextView tvNavKeys = ViewBindings.findChildViewById(rootView, id);
      if (tvNavKeys == null) {
        break missingId;
      }

      // A missing row near the end still fails the whole bind, even when all earlier lookups
      // succeeded.
      id = R.id.tv_notification_settings;
      TextView tvNotificationSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationSettings == null) {
        break missingId;
      }

      id = R.id.tv_pin_hide_app;
      TextView tvPinHideApp = ViewBindings.findChildViewById(rootView, id);
      if (tvPinHideApp == null) {
        break missingId;
      }

      id = R.id.tv_push_noti;
      TextView tvPushNoti = ViewBindings.findChildViewById(rootView, id);
      if (tvPushNoti == null) {
        break missingId;
      }

      id = R.id.tv_remove_ads;
      TextView tvRemoveAds = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveAds == null) {
        break missingId;
      }

      id = R.id.tv_restore;
      TextView tvRestore = ViewBindings.findChildViewById(rootView, id);
      if (tvRestore == null) {
        break missingId;
      }

      id = R.id.tv_select_theme;
      TextView tvSelectTheme = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTheme == null) {
        break missingId;
      }

      id = R.id.tv_start_launcher;
      TextView tvStartLauncher = ViewBindings.findChildViewById(rootView, id);
      if (tvStartLauncher == null) {
        break missingId;
      }

      // Last lookup; once it succeeds, every required view has been found and the block returns
      // before the error path.
      id = R.id.tv_wallpapers;
      TextView tvWallpapers = ViewBindings.findChildViewById(rootView, id);
      if (tvWallpapers == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; the root is cast to RelativeLayout, so
      // a layout whose root is a different type throws ClassCastException here.
      return new LauncherSettingsBinding((RelativeLayout) rootView, adContainer, cbDrawerDark,
          cbHideApps, cbLockFileManager, cbPushNoti, cbStartLauncher, ivBack, ivRateUs, ivShare,
          rlStatusBar, scrollView, textView, tvAppGridView, tvApps, tvBackup, tvConsent,
          tvDrawerDark, tvGestureSettings, tvGridSize, tvLauncherControlCenter,
          tvLauncherSettings, tvLockFileManager, tvLockScreen, tvMoreApps, tvNavKeys,
          tvNotificationSettings, tvPinHideApp, tvPushNoti, tvRemoveAds, tvRestore, tvSelectTheme,
          tvStartLauncher, tvWallpapers);
    }
    // Reached only through a break. getResourceName gives the full name in package:type/entry
    // form, so a missing tv_restore view would be reported as the tv_restore id under this app's
    // package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
