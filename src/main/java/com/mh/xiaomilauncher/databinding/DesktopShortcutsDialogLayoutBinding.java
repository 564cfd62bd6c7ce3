/*
 * Binds the views of the desktop shortcuts dialog layout to typed public fields, so callers can
 * reach them without their own findViewById calls. Either inflate method creates the layout and
 * passes its root to bind. bind looks up each required child by resource id in a fixed order and
 * builds an instance through the private constructor only when all nineteen views are found. The
 * first id that resolves to nothing ends the lookup and raises a NullPointerException naming that
 * resource, so a partly filled binding is never returned. The fields are final and do not change
 * after construction.
 */
package com.mh.xiaomilauncher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mh.xiaomilauncher.R;

/**
 * Holds nine toggle buttons, nine image views and one relative layout from a single inflated
 * layout. The root is kept private and is read through getRoot.
 */
public final class DesktopShortcutsDialogLayoutBinding implements ViewBinding {
  /**
   * Private, so the root is read only through getRoot, which narrows the ViewBinding return type
   * to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ToggleButton cbBooster;

  @NonNull
  public final ToggleButton cbDailyBonus;

  @NonNull
  public final ToggleButton cbFlash;

  @NonNull
  public final ToggleButton cbHiddenApps;

  @NonNull
  public final ToggleButton cbLockedApps;

  @NonNull
  public final ToggleButton cbRecycleBin;

  @NonNull
  public final ToggleButton cbSettings;

  @NonNull
  public final ToggleButton cbTheme;

  @NonNull
  public final ToggleButton cbWallpaper;

  @NonNull
  public final ImageView ivBooster;

  @NonNull
  public final ImageView ivDailyBonus;

  @NonNull
  public final ImageView ivFlash;

  @NonNull
  public final ImageView ivHiddenApps;

  @NonNull
  public final ImageView ivLockedApps;

  @NonNull
  public final ImageView ivRecycleBin;

  @NonNull
  public final ImageView ivSettings;

  @NonNull
  public final ImageView ivTheme;

  @NonNull
  public final ImageView ivWallpaper;

  @NonNull
  public final RelativeLayout rlDailyBonus;

  /**
   * Only bind calls this, and only after every lookup has returned a non-null view, so each public
   * field is non-null for the life of the binding.
   */
  private DesktopShortcutsDialogLayoutBinding(@NonNull ScrollView rootView,
      @NonNull ToggleButton cbBooster, @NonNull ToggleButton cbDailyBonus,
      @NonNull ToggleButton cbFlash, @NonNull ToggleButton cbHiddenApps,
      @NonNull ToggleButton cbLockedApps, @NonNull ToggleButton cbRecycleBin,
      @NonNull ToggleButton cbSettings, @NonNull ToggleButton cbTheme,
      @NonNull ToggleButton cbWallpaper, @NonNull ImageView ivBooster,
      @NonNull ImageView ivDailyBonus, @NonNull ImageView ivFlash,
      @NonNull ImageView ivHiddenApps, @NonNull ImageView ivLockedApps,
      @NonNull ImageView ivRecycleBin, @NonNull ImageView ivSettings, @NonNull ImageView ivTheme,
      @NonNull ImageView ivWallpaper, @NonNull RelativeLayout rlDailyBonus) {
    this.rootView = rootView;
    this.cbBooster = cbBooster;
    this.cbDailyBonus = cbDailyBonus;
    this.cbFlash = cbFlash;
    this.cbHiddenApps = cbHiddenApps;
    this.cbLockedApps = cbLockedApps;
    this.cbRecycleBin = cbRecycleBin;
    this.cbSettings = cbSettings;
    this.cbTheme = cbTheme;
    this.cbWallpaper = cbWallpaper;
    this.ivBooster = ivBooster;
    this.ivDailyBonus = ivDailyBonus;
    this.ivFlash = ivFlash;
    this.ivHiddenApps = ivHiddenApps;
    this.ivLockedApps = ivLockedApps;
    this.ivRecycleBin = ivRecycleBin;
    this.ivSettings = ivSettings;
    this.ivTheme = ivTheme;
    this.ivWallpaper = ivWallpaper;
    this.rlDailyBonus = rlDailyBonus;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DesktopShortcutsDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere; the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DesktopShortcutsDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the step below so that the returned view is the layout's own root, which bind needs,
    // and not the parent.
    View root = inflater.inflate(R.layout.desktop_shortcuts_dialog_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DesktopShortcutsDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup breaks out with id still holding the id that was just
    // searched, and the code after the block turns that id into the error message. If cb_booster
    // and cb_daily_bonus are found but cb_flash is absent, id is left at R.id.cb_flash and that
    // name is reported.
    missingId: {
      id = R.id.cb_booster;
      // findChildViewById searches below the root's children rather than matching the root itself.
      // Its generic result is cast to the declared type at this assignment, so a view with this id
      // of another class throws ClassCastException before the null check runs.
      ToggleButton cbBooster = ViewBindings.findChildViewById(rootView, id);
      if (cbBooster == null) {
        break missingId;
      }

      id = R.id.cb_daily_bonus;
      ToggleButton cbDailyBonus = ViewBindings.findChildViewById(rootView, id);
      if (cbDailyBonus == null) {
        break missingId;
      }

      id = R.id.cb_flash;
      ToggleButton cbFlash = ViewBindings.findChildViewById(rootView, id);
      if (cbFlash == null) {
        break missingId;
      }

      id = R.id.cb_hidden_apps;
      ToggleButton cbHiddenApps = ViewBindings.findChildViewById(rootView, id);
      if (cbHiddenApps == null) {
        break missingId;
      }

      id = R.id.cb_locked_apps;
      ToggleButton cbLockedApps = ViewBindings.findChildViewById(rootView, id);
      if (cbLockedApps == null) {
        break missingId;
      }

      id = R.id.cb_recycle_bin;
      ToggleButton cbRecycleBin = ViewBindings.findChildViewById(rootView, id);
      if (cbRecycleBin == null) {
        break missingId;
      }

      id = R.id.cb_settings;
      ToggleButton cbSettings = ViewBindings.findChildViewById(rootView, id);
      if (cbSettings == null) {
        break missingId;
      }

      id = R.id.cb_theme;
      ToggleButton cbTheme = ViewBindings.findChildViewById(rootView, id);
      if (cbTheme == null) {
        break missingId;
      }

      id = R.id.cb_wallpaper;
      ToggleButton cbWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (cbWallpaper == null) {
        break missingId;
      }

      id = R.id.iv_booster;
      ImageView ivBooster = ViewBindings.findChildViewById(rootView, id);
      if (ivBooster == null) {
        break missingId;
      }

      id = R.id.iv_daily_bonus;
      ImageView ivDailyBonus = ViewBindings.findChildViewById(rootView, id);
      if (ivDailyBonus == null) {
        break missingId;
      }

      id = R.id.iv_flash;
      ImageView ivFlash = ViewBindings.findChildViewById(rootView, id);
      if (ivFlash == null) {
        break missingId;
      }

      id = R.id.iv_hidden_apps;
      ImageView ivHiddenApps = ViewBindings.findChildViewById(rootView, id);
      if (ivHiddenApps == null) {
        break missingId;
      }

      id = R.id.iv_locked_apps;
      ImageView ivLockedApps = ViewBindings.findChildViewById(rootView, id);
      if (ivLockedApps == null) {
        break missingId;
      }

      id = R.id.iv_recycle_bin;
      ImageView ivRecycleBin = ViewBindings.findChildViewById(rootView, id);
      if (ivRecycleBin == null) {
        break missingId;
      }

      id = R.id.iv_settings;
      ImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.iv_theme;
      ImageView ivTheme = ViewBindings.findChildViewById(rootView, id);
      if (ivTheme == null) {
        break missingId;
      }

      id = R.id.iv_wallpaper;
      ImageView ivWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (ivWallpaper == null) {
        break missingId;
      }

      // The container is required just like the controls, so a layout without it fails binding
      // just as a layout missing a button would. Because the checks run in order, only the first
      // absent view is ever named.
      id = R.id.rl_daily_bonus;
      RelativeLayout rlDailyBonus = ViewBindings.findChildViewById(rootView, id);
      if (rlDailyBonus == null) {
        break missingId;
      }

      // The root is cast to ScrollView only after every child has been found, so a layout whose
      // top view is another type passes all the lookups and then throws ClassCastException here.
      return new DesktopShortcutsDialogLayoutBinding((ScrollView) rootView, cbBooster, cbDailyBonus,
          cbFlash, cbHiddenApps, cbLockedApps, cbRecycleBin, cbSettings, cbTheme, cbWallpaper,
          ivBooster, ivDailyBonus, ivFlash, ivHiddenApps, ivLockedApps, ivRecycleBin, ivSettings,
          ivTheme, ivWallpaper, rlDailyBonus);
    }
    // getResourceName turns the integer id into its full resource name, so the message names the
    // missing view instead of showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
