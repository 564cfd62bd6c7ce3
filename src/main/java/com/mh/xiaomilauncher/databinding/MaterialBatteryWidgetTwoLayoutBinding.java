/*
 * Binds the material_battery_widget_two_layout layout, a RelativeLayout root holding a
 * LinearLayout, a progress bar and two text views, all of them required. inflate and bind follow
 * one path: inflate without attaching, optionally add to parent, then look up each child. The
 * first absent ID is reported by name.
 */
package com.mh.xiaomilauncher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mh.xiaomilauncher.R;

public final class MaterialBatteryWidgetTwoLayoutBinding implements ViewBinding {
  /**
   * Root of the tree, handed out by getRoot. Its children are searched for below it, never the
   * root itself.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout rlMain;

  @NonNull
  public final ProgressBar roundProgressBar;

  @NonNull
  public final TextView tvBatteryLevel;

  @NonNull
  public final TextView tvBatteryStatus;

  private MaterialBatteryWidgetTwoLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout rlMain, @NonNull ProgressBar roundProgressBar,
      @NonNull TextView tvBatteryLevel, @NonNull TextView tvBatteryStatus) {
    this.rootView = rootView;
    this.rlMain = rlMain;
    this.roundProgressBar = roundProgressBar;
    this.tvBatteryLevel = tvBatteryLevel;
    this.tvBatteryStatus = tvBatteryStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialBatteryWidgetTwoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent serves only to derive layout parameters for the root and, when attachToParent is true,
   * to receive it. In that case parent must be non-null.
   */
  @NonNull
  public static MaterialBatteryWidgetTwoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.material_battery_widget_two_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialBatteryWidgetTwoLayoutBinding bind(@NonNull View rootView) {
    // Every required view must be present; the first missing one is reported by its ID.
    int id;
    // Example: if rl_main is found but roundProgressBar is not, the block exits with id equal to
    // R.id.roundProgressBar, and the message names that resource.
    missingId: {
      id = R.id.rl_main;
      LinearLayout rlMain = ViewBindings.findChildViewById(rootView, id);
      if (rlMain == null) {
        break missingId;
      }

      id = R.id.roundProgressBar;
      // A subclass of ProgressBar with this ID also matches. A view of an unrelated class fails
      // the cast at this assignment.
      ProgressBar roundProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (roundProgressBar == null) {
        break missingId;
      }

      id = R.id.tv_battery_level;
      TextView tvBatteryLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryLevel == null) {
        break missingId;
      }

      id = R.id.tv_battery_status;
      TextView tvBatteryStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryStatus == null) {
        break missingId;
      }

      // Only reached when all four lookups returned non-null views.
      return new MaterialBatteryWidgetTwoLayoutBinding((RelativeLayout) rootView, rlMain,
          roundProgressBar, tvBatteryLevel, tvBatteryStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
