/*
 * Binds the four required children of the material_battery_widget layout (an icon, two text views
 * and a progress bar) to final fields under a LinearLayout root. Both inflate methods build the
 * tree and pass it to bind, which looks up each child in turn and builds the object only when none
 * is missing.
 */
package com.mh.xiaomilauncher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mh.xiaomilauncher.R;

public final class MaterialBatteryWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvBatteryInfo;

  @NonNull
  public final TextView tvBatteryStatus;

  @NonNull
  public final ProgressBar verticalProgressbar;

  private MaterialBatteryWidgetBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvBatteryInfo, @NonNull TextView tvBatteryStatus,
      @NonNull ProgressBar verticalProgressbar) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvBatteryInfo = tvBatteryInfo;
    this.tvBatteryStatus = tvBatteryStatus;
    this.verticalProgressbar = verticalProgressbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialBatteryWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialBatteryWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches by itself, so the returned view is always the layout root that
    // bind expects. Attaching, when asked, is a separate addView that needs a non-null parent.
    View root = inflater.inflate(R.layout.material_battery_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialBatteryWidgetBinding bind(@NonNull View rootView) {
    // Every required view must be present; the first missing one is reported by its ID.
    int id;
    // Lookups go iv_icon, tv_battery_info, tv_battery_status, vertical_progressbar. If the first
    // and last are both absent, the message names iv_icon, because the block is left at the first
    // failure.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_battery_info;
      TextView tvBatteryInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryInfo == null) {
        break missingId;
      }

      id = R.id.tv_battery_status;
      TextView tvBatteryStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryStatus == null) {
        break missingId;
      }

      id = R.id.vertical_progressbar;
      ProgressBar verticalProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (verticalProgressbar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the given tree's root is not a LinearLayout.
      return new MaterialBatteryWidgetBinding((LinearLayout) rootView, ivIcon, tvBatteryInfo,
          tvBatteryStatus, verticalProgressbar);
    }
    // id still holds the failed lookup's ID here and is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
