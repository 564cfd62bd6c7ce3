/*
 * Wraps the control_center layout in one object whose final fields point at its child views, so
 * callers get each widget by field instead of by id. Both inflate methods inflate the layout and
 * pass its root to bind, and callers that already hold an inflated view can call bind directly.
 * bind looks up every required child by id in field order and passes the whole set to the private
 * constructor, so callers only ever receive a complete binding. If any child is missing, bind
 * stops at the first gap and throws a NullPointerException that names the missing id.
 */
package com.mh.xiaomilauncher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.mh.xiaomilauncher.R;
import com.mh.xiaomilauncher.springback.view.SpringBackLayout;
import com.mh.xiaomilauncher.util.CustomRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import desktop.CustomViews.BoxedVerticalSeekbar;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

/**
 * Meets the ViewBinding contract through getRoot alone. Each public field is a direct reference to
 * one child of that root, set once by the constructor and never reassigned.
 */
public final class ControlCenterBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. Its type is RelativeLayout because bind casts the
   * view it receives to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bind assigns the found view to this type, so the view under cb_enable_not must be a
   * ToggleButton or a subclass, or the assignment throws ClassCastException.
   */
  @NonNull
  public final ToggleButton cbEnableNot;

  /**
   * Declared as plain View, so any widget class under dummy_view passes the lookup.
   */
  @NonNull
  public final View dummyView;

  @NonNull
  public final ImageView ivClearAll;

  @NonNull
  public final ImageView ivLauncherSettings;

  @NonNull
  public final ImageView ivSound;

  @NonNull
  public final ImageView ivSystemSettings;

  /**
   * CircleImageView comes from the hdodenhof library, and the view under iv_user_pic must be that
   * class or a subclass for bind's assignment to succeed.
   */
  @NonNull
  public final CircleImageView ivUserPic;

  /**
   * Many LinearLayout fields share a suffix with a LottieAnimationView and a TextView field, for
   * example llAirplane, lottieAirplane and tvAirplane. They are linked only by name; this class
   * neither checks nor uses any link between them.
   */
  @NonNull
  public final LinearLayout llAirplane;

  @NonNull
  public final LinearLayout llBackground;

  @NonNull
  public final LinearLayout llBluetooth;

  @NonNull
  public final LinearLayout llBrightness;

  @NonNull
  public final LinearLayout llData;

  @NonNull
  public final LinearLayout llFlash;

  /**
   * llHiddenControls, llShortcuts and llWeight have no matching lottie or text field, yet bind
   * still requires each of them.
   */
  @NonNull
  public final LinearLayout llHiddenControls;

  @NonNull
  public final LinearLayout llHotspot;

  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final LinearLayout llRotate;

  @NonNull
  public final LinearLayout llSettings;

  @NonNull
  public final LinearLayout llSettingsHidden;

  @NonNull
  public final LinearLayout llShortcuts;

  @NonNull
  public final LinearLayout llSound;

  @NonNull
  public final LinearLayout llWeight;

  @NonNull
  public final LinearLayout llWifi;

  /**
   * Airbnb's Lottie animation view. As with the other fields, the layout must declare this class,
   * or a subclass, under lottie_airplane.
   */
  @NonNull
  public final LottieAnimationView lottieAirplane;

  @NonNull
  public final LottieAnimationView lottieBackground;

  @NonNull
  public final LottieAnimationView lottieBluetooth;

  @NonNull
  public final LottieAnimationView lottieBrightness;

  @NonNull
  public final LottieAnimationView lottieData;

  @NonNull
  public final LottieAnimationView lottieFlash;

  @NonNull
  public final LottieAnimationView lottieHotspot;

  @NonNull
  public final LottieAnimationView lottieLocation;

  @NonNull
  public final LottieAnimationView lottieRotate;

  @NonNull
  public final LottieAnimationView lottieSettings;

  @NonNull
  public final LottieAnimationView lottieSettingsHidden;

  @NonNull
  public final LottieAnimationView lottieSound;

  @NonNull
  public final LottieAnimationView lottieWifi;

  @NonNull
  public final RelativeLayout rlEnableNoti;

  @NonNull
  public final RelativeLayout rlNotiClear;

  /**
   * Typed as the tinkoff ScrollingPagerIndicator and found under rv_indicator. Any other view
   * class under that id fails the cast in bind.
   */
  @NonNull
  public final ScrollingPagerIndicator rvIndicator;

  /**
   * rvMediaNotifications and rvNotifications share the app's CustomRecyclerView type but use
   * separate ids, and a binding exists only when both are present.
   */
  @NonNull
  public final CustomRecyclerView rvMediaNotifications;

  @NonNull
  public final CustomRecyclerView rvNotifications;

  /**
   * sbBrightness and sbSound both use BoxedVerticalSeekbar from desktop.CustomViews, so the layout
   * must declare that class under sb_brightness and sb_sound.
   */
  @NonNull
  public final BoxedVerticalSeekbar sbBrightness;

  @NonNull
  public final BoxedVerticalSeekbar sbSound;

  /**
   * SpringBackLayout comes from the app's springback package, and bind requires a view of that
   * class under spring_layout.
   */
  @NonNull
  public final SpringBackLayout springLayout;

  /**
   * Named after its id, R.id.textView, as every field here follows its id in lower camel case.
   */
  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvAirplane;

  @NonNull
  public final TextView tvBackground;

  @NonNull
  public final TextView tvBluetooth;

  @NonNull
  public final TextView tvBluetoothStatus;

  @NonNull
  public final TextView tvBrightness;

  @NonNull
  public final TextView tvData;

  @NonNull
  public final TextView tvDataStatus;

  @NonNull
  public final TextView tvEnableNoti;

  @NonNull
  public final TextView tvFlash;

  @NonNull
  public final TextView tvFlashStatus;

  @NonNull
  public final TextView tvHotspot;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvNoNotification;

  @NonNull
  public final TextView tvRotate;

  @NonNull
  public final TextView tvSettings;

  @NonNull
  public final TextView tvSettingsHidden;

  @NonNull
  public final TextView tvSound;

  @NonNull
  public final TextView tvWifi;

  /**
   * Last field. The constructor parameters and the return call in bind list the views in this same
   * order, so adding a view means editing all three places together.
   */
  @NonNull
  public final TextView tvWifiStatus;

  /**
   * Private, so the only way to get an instance is bind, which has already checked every argument
   * for null. Many parameters share a type, so swapping two TextView or LinearLayout arguments
   * still compiles and silently binds a field to the wrong view.
   */
  private ControlCenterBinding(@NonNull RelativeLayout rootView, @NonNull ToggleButton cbEnableNot,
      @NonNull View dummyView, @NonNull ImageView ivClearAll, @NonNull ImageView ivLauncherSettings,
      @NonNull ImageView ivSound, @NonNull ImageView ivSystemSettings,
      @NonNull CircleImageView ivUserPic, @NonNull LinearLayout llAirplane,
      @NonNull LinearLayout llBackground, @NonNull LinearLayout llBluetooth,
      @NonNull LinearLayout llBrightness, @NonNull LinearLayout llData, @NonNull LinearLayout llFlash,
      @NonNull LinearLayout llHiddenControls, @NonNull LinearLayout llHotspot,
      @NonNull LinearLayout llLocation, @NonNull LinearLayout llRotate,
      @NonNull LinearLayout llSettings, @NonNull LinearLayout llSettingsHidden,
      @NonNull LinearLayout llShortcuts, @NonNull LinearLayout llSound, @NonNull LinearLayout llWeight,
      @NonNull LinearLayout llWifi, @NonNull LottieAnimationView lottieAirplane,
      @NonNull LottieAnimationView lottieBackground, @NonNull LottieAnimationView lottieBluetooth,
      @NonNull LottieAnimationView lottieBrightness, @NonNull LottieAnimationView lottieData,
      @NonNull LottieAnimationView lottieFlash, @NonNull LottieAnimationView lottieHotspot,
      @NonNull LottieAnimationView lottieLocation, @NonNull LottieAnimationView lottieRotate,
      @NonNull LottieAnimationView lottieSettings,
      @NonNull LottieAnimationView lottieSettingsHidden, @NonNull LottieAnimationView lottieSound,
      @NonNull LottieAnimationView lottieWifi, @NonNull RelativeLayout rlEnableNoti,
      @NonNull RelativeLayout rlNotiClear, @NonNull ScrollingPagerIndicator rvIndicator,
      @NonNull CustomRecyclerView rvMediaNotifications,
      @NonNull CustomRecyclerView rvNotifications, @NonNull BoxedVerticalSeekbar sbBrightness,
      @NonNull BoxedVerticalSeekbar sbSound, @NonNull SpringBackLayout springLayout,
      @NonNull TextView textView, @NonNull TextView tvAirplane, @NonNull TextView tvBackground,
      @NonNull TextView tvBluetooth, @NonNull TextView tvBluetoothStatus,
      @NonNull TextView tvBrightness, @NonNull TextView tvData, @NonNull TextView tvDataStatus,
      @NonNull TextView tvEnableNoti, @NonNull TextView tvFlash, @NonNull TextView tvFlashStatus,
      @NonNull TextView tvHotspot, @NonNull TextView tvLocation, @NonNull TextView tvNoNotification,
      @NonNull TextView tvRotate, @NonNull TextView tvSettings, @NonNull TextView tvSettingsHidden,
      @NonNull TextView tvSound, @NonNull TextView tvWifi, @NonNull TextView tvWifiStatus) {
    // Stores references only. It does no lookups or null checks, because bind has already done
    // them.
    this.rootView = rootView;
    this.cbEnableNot = cbEnableNot;
    this.dummyView = dummyView;
    this.ivClearAll = ivClearAll;
    this.ivLauncherSettings = ivLauncherSettings;
    this.ivSound = ivSound;
    this.ivSystemSettings = ivSystemSettings;
    this.ivUserPic = ivUserPic;
    this.llAirplane = llAirplane;
    this.llBackground = llBackground;
    this.llBluetooth = llBluetooth;
    this.llBrightness = llBrightness;
    this.llData = llData;
    this.llFlash = llFlash;
    this.llHiddenControls = llHiddenControls;
    this.llHotspot = llHotspot;
    this.llLocation = llLocation;
    this.llRotate = llRotate;
    this.llSettings = llSettings;
    this.llSettingsHidden = llSettingsHidden;
    this.llShortcuts = llShortcuts;
    this.llSound = llSound;
    this.llWeight = llWeight;
    this.llWifi = llWifi;
    this.lottieAirplane = lottieAirplane;
    this.lottieBackground = lottieBackground;
    this.lottieBluetooth = lottieBluetooth;
    this.lottieBrightness = lottieBrightness;
    this.lottieData = lottieData;
    this.lottieFlash = lottieFlash;
    this.lottieHotspot = lottieHotspot;
    this.lottieLocation = lottieLocation;
    this.lottieRotate = lottieRotate;
    this.lottieSettings = lottieSettings;
    this.lottieSettingsHidden = lottieSettingsHidden;
    this.lottieSound = lottieSound;
    this.lottieWifi = lottieWifi;
    this.rlEnableNoti = rlEnableNoti;
    this.rlNotiClear = rlNotiClear;
    this.rvIndicator = rvIndicator;
    this.rvMediaNotifications = rvMediaNotifications;
    this.rvNotifications = rvNotifications;
    this.sbBrightness = sbBrightness;
    this.sbSound = sbSound;
    this.springLayout = springLayout;
    this.textView = textView;
    this.tvAirplane = tvAirplane;
    this.tvBackground = tvBackground;
    this.tvBluetooth = tvBluetooth;
    this.tvBluetoothStatus = tvBluetoothStatus;
    this.tvBrightness = tvBrightness;
    this.tvData = tvData;
    this.tvDataStatus = tvDataStatus;
    this.tvEnableNoti = tvEnableNoti;
    this.tvFlash = tvFlash;
    this.tvFlashStatus = tvFlashStatus;
    this.tvHotspot = tvHotspot;
    this.tvLocation = tvLocation;
    this.tvNoNotification = tvNoNotification;
    this.tvRotate = tvRotate;
    this.tvSettings = tvSettings;
    this.tvSettingsHidden = tvSettingsHidden;
    this.tvSound = tvSound;
    this.tvWifi = tvWifi;
    this.tvWifiStatus = tvWifiStatus;
  }

  /**
   * Returns the same RelativeLayout that bind received, the top view of control_center, on every
   * call.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflater cannot build LayoutParams for the root, and layout_
   * attributes on the root element are dropped until the root is added to a container.
   */
  @NonNull
  public static ControlCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Shared path for both inflate overloads. When attachToParent is true, parent must be non-null,
   * because addView is called on it directly.
   */
  @NonNull
  public static ControlCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root LayoutParams that suit that container.
    // Passing false keeps the returned view as the layout root rather than the parent, which is
    // what bind expects.
    View root = inflater.inflate(R.layout.control_center, parent, false);
    // Attaches only after inflation. The binding wraps the layout root either way, and the caller
    // decides whether it joins the parent now or later.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflated root goes through the same lookups and failure path as a direct call to bind.
    return bind(root);
  }

  /**
   * rootView must be the root of a control_center layout, or a view whose class is RelativeLayout
   * or a subclass, holding all the ids below. Otherwise bind throws NullPointerException for a
   * missing id, or ClassCastException for a wrong class.
   */
  @NonNull
  public static ControlCenterBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Any break leaves this labeled block and jumps straight to the name lookup after it, with id
    // still holding the lookup that failed. Only completing every lookup reaches the return inside
    // the block.
    missingId: {
      // The lookups run in field order, so when several views are missing, only the first in this
      // order is reported.
      id = R.id.cb_enable_not;
      // findChildViewById is generic. Assigning its result to a ToggleButton inserts the checked
      // cast that a view of another class would fail.
      ToggleButton cbEnableNot = ViewBindings.findChildViewById(rootView, id);
      if (cbEnableNot == null) {
        break missingId;
      }

      id = R.id.dummy_view;
      // An absent dummy_view aborts binding just like any typed view. Being declared as plain View
      // relaxes only the class check, not the presence check.
      View dummyView = ViewBindings.findChildViewById(rootView, id);
      if (dummyView == null) {
        break missingId;
      }

      id = R.id.iv_clearAll;
      ImageView ivClearAll = ViewBindings.findChildViewById(rootView, id);
      if (ivClearAll == null) {
        break missingId;
      }

      id = R.id.iv_launcher_settings;
      ImageView ivLauncherSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivLauncherSettings == null) {
        break missingId;
      }

      id = R.id.iv_sound;
      ImageView ivSound = ViewBindings.findChildViewById(rootView, id);
      if (ivSound == null) {
        break missingId;
      }

      id = R.id.iv_system_settings;
      ImageView ivSystemSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSystemSettings == null) {
        break missingId;
      }

      id = R.id.iv_user_pic;
      // Example: if iv_user_pic is found but is a plain ImageView, this assignment throws
      // ClassCastException rather than reaching the missing-id path.
      CircleImageView ivUserPic = ViewBindings.findChildViewById(rootView, id);
      if (ivUserPic == null) {
        break missingId;
      }

      // From here on, the ll_, lottie_ and tv_ groups are each checked alphabetically by id,
      // matching the field declarations.
      id = R.id.ll_airplane;
      LinearLayout llAirplane = ViewBindings.findChildViewById(rootView, id);
      if (llAirplane == null) {
        break missingId;
      }

      id = R.id.ll_background;
      LinearLayout llBackground = ViewBindings.findChildViewById(rootView, id);
      if (llBackground == null) {
        break missingId;
      }

      id = R.id.ll_bluetooth;
      LinearLayout llBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (llBluetooth == null) {
        break missingId;
      }

      id = R.id.ll_brightness;
      LinearLayout llBrightness = ViewBindings.findChildViewById(rootView, id);
      if (llBrightness == null) {
        break missingId;
      }

      id = R.id.ll_data;
      LinearLayout llData = ViewBindings.findChildViewById(rootView, id);
      if (llData == null) {
        break missingId;
      }

      id = R.id.ll_flash;
      LinearLayout llFlash = ViewBindings.findChildViewById(rootView, id);
      if (llFlash == null) {
        break missingId;
      }

      id = R.id.ll_hidden_controls;
      LinearLayout llHiddenControls = ViewBindings.findChildViewById(rootView, id);
      if (llHiddenControls == null) {
        break missingId;
      }

      id = R.id.ll_hotspot;
      LinearLayout llHotspot = ViewBindings.findChildViewById(rootView, id);
      if (llHotspot == null) {
        break missingId;
      }

      id = R.id.ll_location;
      LinearLayout llLocation = ViewBindings.findChildViewById(rootView, id);
      if (llLocation == null) {
        break missingId;
      }

      id = R.id.ll_rotate;
      LinearLayout llRotate = ViewBindings.findChildViewById(rootView, id);
      if (llRotate == null) {
        break missingId;
      }

      id = R.id.ll_settings;
      LinearLayout llSettings = ViewBindings.findChildViewById(rootView, id);
      if (llSettings == null) {
        break missingId;
      }

      id = R.id.ll_settings_hidden;
      LinearLayout llSettingsHidden = ViewBindings.findChildViewById(rootView, id);
      if (llSettingsHidden == null) {
        break missingId;
      }

      id = R.id.ll_shortcuts;
      LinearLayout llShortcuts = ViewBindings.findChildViewById(rootView, id);
      if (llShortcuts == null) {
        break missingId;
      }

      id = R.id.ll_sound;
      LinearLayout llSound = ViewBindings.findChildViewById(rootView, id);
      if (llSound == null) {
        break missingId;
      }

      id = R.id.ll_weight;
      LinearLayout llWeight = ViewBindings.findChildViewById(rootView, id);
      if (llWeight == null) {
        break missingId;
      }

      id = R.id.ll_wifi;
      LinearLayout llWifi = ViewBindings.findChildViewById(rootView, id);
      if (llWifi == null) {
        break missingId;
      }

      // All thirteen lottie_ ids are checked in sequence, and each one must resolve to a
      // LottieAnimationView.
      id = R.id.lottie_airplane;
      LottieAnimationView lottieAirplane = ViewBindings.findChildViewById(rootView, id);
      if (lottieAirplane == null) {
        break missingId;
      }

      id = R.id.lottie_background;
      LottieAnimationView lottieBackground = ViewBindings.findChildViewById(rootView, id);
      if (lottieBackground == null) {
        break missingId;
      }

      id = R.id.lottie_bluetooth;
      LottieAnimationView lottieBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (lottieBluetooth == null) {
        break missingId;
      }

      id = R.id.lottie_brightness;
      LottieAnimationView lottieBrightness = ViewBindings.findChildViewById(rootView, id);
      if (lottieBrightness == null) {
        break missingId;
      }

      id = R.id.lottie_data;
      LottieAnimationView lottieData = ViewBindings.findChildViewById(rootView, id);
      if (lottieData == null) {
        break missingId;
      }

      id = R.id.lottie_flash;
      LottieAnimationView lottieFlash = ViewBindings.findChildViewById(rootView, id);
      if (lottieFlash == null) {
        break missingId;
      }

      id = R.id.lottie_hotspot;
      LottieAnimationView lottieHotspot = ViewBindings.findChildViewById(rootView, id);
      if (lottieHotspot == null) {
        break missingId;
      }

      id = R.id.lottie_location;
      LottieAnimationView lottieLocation = ViewBindings.findChildViewById(rootView, id);
      if (lottieLocation == null) {
        break missingId;
      }

      id = R.id.lottie_rotate;
      LottieAnimationView lottieRotate = ViewBindings.findChildViewById(rootView, id);
      if (lottieRotate == null) {
        break missingId;
      }

      id = R.id.lottie_settings;
      LottieAnimationView lottieSettings = ViewBindings.findChildViewById(rootView, id);
      if (lottieSettings == null) {
        break missingId;
      }

      id = R.id.lottie_settings_hidden;
      LottieAnimationView lottieSettingsHidden = ViewBindings.findChildViewById(rootView, id);
      if (lottieSettingsHidden == null) {
        break missingId;
      }

      id = R.id.lottie_sound;
      LottieAnimationView lottieSound = ViewBindings.findChildViewById(rootView, id);
      if (lottieSound == null) {
        break missingId;
      }

      id = R.id.lottie_wifi;
      LottieAnimationView lottieWifi = ViewBindings.findChildViewById(rootView, id);
      if (lottieWifi == null) {
        break missingId;
      }

      id = R.id.rl_enable_noti;
      RelativeLayout rlEnableNoti = ViewBindings.findChildViewById(rootView, id);
      if (rlEnableNoti == null) {
        break missingId;
      }

      id = R.id.rl_noti_clear;
      RelativeLayout rlNotiClear = ViewBindings.findChildViewById(rootView, id);
      if (rlNotiClear == null) {
        break missingId;
      }

      // The rv_ prefix covers this indicator as well as the two lists checked next. Only the
      // declared class decides what the cast accepts.
      id = R.id.rv_indicator;
      ScrollingPagerIndicator rvIndicator = ViewBindings.findChildViewById(rootView, id);
      if (rvIndicator == null) {
        break missingId;
      }

      id = R.id.rv_media_notifications;
      CustomRecyclerView rvMediaNotifications = ViewBindings.findChildViewById(rootView, id);
      if (rvMediaNotifications == null) {
        break missingId;
      }

      id = R.id.rv_notifications;
      CustomRecyclerView rvNotifications = ViewBindings.findChildViewById(rootView, id);
      if (rvNotifications == null) {
        break missingId;
      }

      // Both seekbars are checked here, brightness before sound, and either missing one stops
      // binding.
      id = R.id.sb_brightness;
      BoxedVerticalSeekbar sbBrightness = ViewBindings.findChildViewById(rootView, id);
      if (sbBrightness == null) {
        break missingId;
      }

      id = R.id.sb_sound;
      BoxedVerticalSeekbar sbSound = ViewBindings.findChildViewById(rootView, id);
      if (sbSound == null) {
        break missingId;
      }

      id = R.id.spring_layout;
      SpringBackLayout springLayout = ViewBindings.findChildViewById(rootView, id);
      if (springLayout == null) {
        break missingId;
      }

      // This id is written in camel case, unlike the snake_case ids around it, so the resource
      // name in an error message reads textView.
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv_airplane;
      TextView tvAirplane = ViewBindings.findChildViewById(rootView, id);
      if (tvAirplane == null) {
        break missingId;
      }

      id = R.id.tv_background;
      TextView tvBackground = ViewBindings.findChildViewById(rootView, id);
      if (tvBackground == null) {
        break missingId;
      }

      id = R.id.tv_bluetooth;
      TextView tvBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (tvBluetooth == null) {
        break missingId;
      }

      id = R.id.tv_bluetooth_status;
      TextView tvBluetoothStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBluetoothStatus == null) {
        break missingId;
      }

      id = R.id.tv_brightness;
      TextView tvBrightness = ViewBindings.findChildViewById(rootView, id);
      if (tvBrightness == null) {
        break missingId;
      }

      id = R.id.tv_data;
      TextView tvData = ViewBindings.findChildViewById(rootView, id);
      if (tvData == null) {
        break missingId;
      }

      id = R.id.tv_data_status;
      TextView tvDataStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDataStatus == null) {
        break missingId;
      }

      id = R.id.tv_enable_noti;
      TextView tvEnableNoti = ViewBindings.findChildViewById(rootView, id);
      if (tvEnableNoti == null) {
        break missingId;
      }

      id = R.id.tv_flash;
      TextView tvFlash = ViewBindings.findChildViewById(rootView, id);
      if (tvFlash == null) {
        break missingId;
      }

      id = R.id.tv_flash_status;
      TextView tvFlashStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvFlashStatus == null) {
        break missingId;
      }

      id = R.id.tv_hotspot;
      TextView tvHotspot = ViewBindings.findChildViewById(rootView, id);
      if (tvHotspot == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      // Another camel case id. A layout that declares it as tv_no_notification would fail here,
      // because the name differs.
      id = R.id.tv_noNotification;
      TextView tvNoNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvNoNotification == null) {
        break missingId;
      }

      id = R.id.tv_rotate;
      TextView tvRotate = ViewBindings.findChildViewById(rootView, id);
      if (tvRotate == null) {
        break missingId;
      }

      id = R.id.tv_settings;
      TextView tvSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvSettings == null) {
        break missingId;
      }

      id = R.id.tv_settings_hidden;
      TextView tvSettingsHidden = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingsHidden == null) {
        break missingId;
      }

      id = R.id.tv_sound;
      TextView tvSound = ViewBindings.findChildViewById(rootView, id);
      if (tvSound == null) {
        break missingId;
      }

      id = R.id.tv_wifi;
      TextView tvWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvWifi == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means every id resolved to a view of the declared
      // class.
      id = R.id.tv_wifi_status;
      TextView tvWifiStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiStatus == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after all children are found, so a wrong root
      // class surfaces as ClassCastException only when the whole layout is otherwise complete.
      return new ControlCenterBinding((RelativeLayout) rootView, cbEnableNot, dummyView,
          ivClearAll, ivLauncherSettings, ivSound, ivSystemSettings, ivUserPic, llAirplane,
          llBackground, llBluetooth, llBrightness, llData, llFlash, llHiddenControls, llHotspot,
          llLocation, llRotate, llSettings, llSettingsHidden, llShortcuts, llSound, llWeight, llWifi,
          lottieAirplane, lottieBackground, lottieBluetooth, lottieBrightness, lottieData,
          lottieFlash, lottieHotspot, lottieLocation, lottieRotate, lottieSettings,
          lottieSettingsHidden, lottieSound, lottieWifi, rlEnableNoti, rlNotiClear, rvIndicator,
          rvMediaNotifications, rvNotifications, sbBrightness, sbSound, springLayout, textView,
          tvAirplane, tvBackground, tvBluetooth, tvBluetoothStatus, tvBrightness, tvData,
          tvDataStatus, tvEnableNoti, tvFlash, tvFlashStatus, tvHotspot, tvLocation, tvNoNotification,
          tvRotate, tvSettings, tvSettingsHidden, tvSound, tvWifi, tvWifiStatus);
    }
    // Reached only by a break, with id set to the failed lookup. getResourceName returns the full
    // package:type/entry name, so a missing ll_data gives a name ending in :id/ll_data.
    String missingId = rootView.getResources().getResourceName(id);
    // Example message: Missing required view with ID: followed by that name, ending in
    // :id/ll_data. The exception type is NullPointerException even though the cause is an absent
    // view, not a null argument.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
