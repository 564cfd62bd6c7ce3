/*
 * Provides typed references into an inflated battery_mix_widget_two_layout tree: three
 * ArcProgressBar views, a LinearLayout and three text views beneath a RelativeLayout root. Either
 * inflate overload creates the tree and returns bind's result. bind walks seven ids in order, and
 * the first lookup that returns null stops the walk and raises an exception carrying that view's
 * resource name. Because the constructor is private, a successfully returned binding guarantees
 * all seven children were found.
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

public final class BatteryMixWidgetTwoLayoutBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind casts whatever root it was given, so inflating a layout with
   * another root type fails at that cast.
   */
  @NonNull
  private final RelativeLayout rootView;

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
   * Private and copy-only. Non-null values are guaranteed by the checks in bind, not here.
   */
  private BatteryMixWidgetTwoLayoutBinding(@NonNull RelativeLayout rootView,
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
  public static BatteryMixWidgetTwoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A convenience overload: there is no parent, so nothing is attached and no parent layout
    // params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BatteryMixWidgetTwoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView so that inflate's return value is always the layout's own
    // root, which bind needs. attachToParent true expects a non-null parent.
    View root = inflater.inflate(R.layout.battery_mix_widget_two_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BatteryMixWidgetTwoLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that on failure it identifies exactly which child was
    // missing.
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

      // The cast happens only after all seven lookups have succeeded, so a missing child is
      // reported before a wrong root type would be.
      return new BatteryMixWidgetTwoLayoutBinding((RelativeLayout) rootView, arcProgressBarBattery,
          arcProgressBarRam, arcProgressBarStorage, rlMain, tvBatteryLevel, tvRamUsed,
          tvStorageOccupied);
    }
    // Turns the failing numeric id into a resource name, such as one ending in
    // id/tv_storage_occupied when that is the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
