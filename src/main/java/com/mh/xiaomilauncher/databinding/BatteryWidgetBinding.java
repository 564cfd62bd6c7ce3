/*
 * Binds the battery_widget layout, whose LinearLayout root also serves as llBg, plus one image
 * view and two text views. inflate creates the tree and calls bind. bind looks up the three ids in
 * order, and a missing one throws with its name.
 */
package com.mh.xiaomilauncher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mh.xiaomilauncher.R;

public final class BatteryWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBattery;

  /**
   * llBg is never looked up by id. It is the root itself, so llBg and getRoot() return the same
   * object.
   */
  @NonNull
  public final LinearLayout llBg;

  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final TextView tvBatteryInfo;

  private BatteryWidgetBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBattery,
      @NonNull LinearLayout llBg, @NonNull TextView tvBattery, @NonNull TextView tvBatteryInfo) {
    this.rootView = rootView;
    this.ivBattery = ivBattery;
    this.llBg = llBg;
    this.tvBattery = tvBattery;
    this.tvBatteryInfo = tvBatteryInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BatteryWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BatteryWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.battery_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BatteryWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ivBattery is checked before the root is cast. So a root of another type with iv_battery
      // absent throws NullPointerException, not ClassCastException.
      id = R.id.iv_battery;
      ImageView ivBattery = ViewBindings.findChildViewById(rootView, id);
      if (ivBattery == null) {
        break missingId;
      }

      // The root layout itself is the background container
      LinearLayout llBg = (LinearLayout) rootView;

      id = R.id.tv_battery;
      TextView tvBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvBattery == null) {
        break missingId;
      }

      id = R.id.tv_battery_info;
      TextView tvBatteryInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryInfo == null) {
        break missingId;
      }

      // rootView is cast again for the root argument, so the first and third constructor arguments
      // are the same view.
      return new BatteryWidgetBinding((LinearLayout) rootView, ivBattery, llBg, tvBattery,
          tvBatteryInfo);
    }
    // id can only be iv_battery, tv_battery or tv_battery_info here. llBg has no lookup and can
    // never be the reported cause.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
