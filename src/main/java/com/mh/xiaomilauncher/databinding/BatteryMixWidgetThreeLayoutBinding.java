/*
 * Binds the battery_mix_widget_three_layout tree, exposing three ArcProgressBar views from an
 * external library, a LinearLayout and three text views under a RelativeLayout root. Both inflate
 * methods lead to bind, the only caller of the private constructor. bind checks the seven ids in
 * declaration order and throws on the first absent one, so every public field of a returned
 * binding is set.
 */
package com.mh.xiaomilauncher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.juanarton.arcprogressbar.ArcProgressBar;
import com.mh.xiaomilauncher.R;

public final class BatteryMixWidgetThreeLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * findChildViewById is generic, so if a view has this id but a different class, the
   * ClassCastException appears at this assignment in bind, not inside the lookup.
   */
  @NonNull
  public final ArcProgressBar arcProgressBarBattery;

  @NonNull
  public final ArcProgressBar arcProgressBarRam;

  @NonNull
  public final ArcProgressBar arcProgressBarStorage;

  @NonNull
  public final LinearLayout rlMain;

  @NonNull
  public final TextView tvBatteryLevel;

  @NonNull
  public final TextView tvRamUsed;

  @NonNull
  public final TextView tvStorageOccupied;

  /**
   * Assigns fields only. All null checks have already happened in bind.
   */
  private BatteryMixWidgetThreeLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ArcProgressBar arcProgressBarBattery, @NonNull ArcProgressBar arcProgressBarRam,
      @NonNull ArcProgressBar arcProgressBarStorage, @NonNull LinearLayout rlMain,
      @NonNull TextView tvBatteryLevel, @NonNull TextView tvRamUsed,
      @NonNull TextView tvStorageOccupied) {
    this.rootView = rootView;
    this.arcProgressBarBattery = arcProgressBarBattery;
    this.arcProgressBarRam = arcProgressBarRam;
    this.arcProgressBarStorage = arcProgressBarStorage;
    this.rlMain = rlMain;
    this.tvBatteryLevel = tvBatteryLevel;
    this.tvRamUsed = tvRamUsed;
    this.tvStorageOccupied = tvStorageOccupied;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BatteryMixWidgetThreeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so nothing is attached and the root
    // waits for a caller to add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BatteryMixWidgetThreeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params. The explicit addView below attaches it, so the
    // inflated root, not parent, reaches bind.
    View root = inflater.inflate(R.layout.battery_mix_widget_three_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BatteryMixWidgetThreeLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block. The return is the last statement inside it, so
    // the block can only be left by returning or by a break.
    missingId: {
      id = R.id.arcProgressBar_battery;
      ArcProgressBar arcProgressBarBattery = ViewBindings.findChildViewById(rootView, id);
      if (arcProgressBarBattery == null) {
        break missingId;
      }

      id = R.id.arcProgressBar_ram;
      ArcProgressBar arcProgressBarRam = ViewBindings.findChildViewById(rootView, id);
      if (arcProgressBarRam == null) {
        break missingId;
      }

      id = R.id.arcProgressBar_storage;
      ArcProgressBar arcProgressBarStorage = ViewBindings.findChildViewById(rootView, id);
      if (arcProgressBarStorage == null) {
        break missingId;
      }

      // rl_main is looked up by id like the others, so it is a descendant of the root and not the
      // root itself.
      id = R.id.rl_main;
      LinearLayout rlMain = ViewBindings.findChildViewById(rootView, id);
      if (rlMain == null) {
        break missingId;
      }

      id = R.id.tv_battery_level;
      TextView tvBatteryLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryLevel == null) {
        break missingId;
      }

      id = R.id.tv_ram_used;
      TextView tvRamUsed = ViewBindings.findChildViewById(rootView, id);
      if (tvRamUsed == null) {
        break missingId;
      }

      id = R.id.tv_storage_occupied;
      TextView tvStorageOccupied = ViewBindings.findChildViewById(rootView, id);
      if (tvStorageOccupied == null) {
        break missingId;
      }

      return new BatteryMixWidgetThreeLayoutBinding((RelativeLayout) rootView,
          arcProgressBarBattery, arcProgressBarRam, arcProgressBarStorage, rlMain, tvBatteryLevel,
          tvRamUsed, tvStorageOccupied);
    }
    // Reached only after a break. If arcProgressBar_ram is absent, id still holds that id, and the
    // storage and later ids are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
