/*
 * Holds typed references to the views of the start_apps_grid_items layout so callers need no
 * lookups of their own. Either inflate overload builds the view tree and passes its root to bind.
 * bind finds each required child by id, stops at the first one that is absent and throws with its
 * resource name; otherwise it packs all of them into one instance whose fields never change. The
 * root must be a RelativeLayout, since bind casts it.
 */
package com.mh.xiaomilauncher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mh.xiaomilauncher.R;
import com.mh.xiaomilauncher.util.TouchSensitiveImageView;

public final class StartAppsGridItemsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivHiddenIcon;

  @NonNull
  public final TouchSensitiveImageView ivIcon;

  @NonNull
  public final ImageView ivLockedIcon;

  @NonNull
  public final LinearLayout llIvIcons;

  /**
   * Holds the same object as rootView: bind fills it by casting the root, not by a child lookup.
   */
  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final TextView tvAppName;

  private StartAppsGridItemsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivHiddenIcon, @NonNull TouchSensitiveImageView ivIcon,
      @NonNull ImageView ivLockedIcon, @NonNull LinearLayout llIvIcons,
      @NonNull RelativeLayout rlMain, @NonNull TextView tvAppName) {
    this.rootView = rootView;
    this.ivHiddenIcon = ivHiddenIcon;
    this.ivIcon = ivIcon;
    this.ivLockedIcon = ivLockedIcon;
    this.llIvIcons = llIvIcons;
    this.rlMain = rlMain;
    this.tvAppName = tvAppName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the top view that inflate created or that bind received, which is what a caller adds
    // to the screen.
    return rootView;
  }

  @NonNull
  public static StartAppsGridItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes have no container to build layout params
    // from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartAppsGridItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the new root rather than the parent, which is the
    // view bind needs. When attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.start_apps_grid_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartAppsGridItemsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the view that was not found. For
    // example, with no iv_locked_icon child the message ends in that id's full resource name, and
    // ll_iv_icons and tv_app_name are never checked.
    missingId: {
      id = R.id.iv_hidden_icon;
      ImageView ivHiddenIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHiddenIcon == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      TouchSensitiveImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_locked_icon;
      ImageView ivLockedIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLockedIcon == null) {
        break missingId;
      }

      id = R.id.ll_iv_icons;
      LinearLayout llIvIcons = ViewBindings.findChildViewById(rootView, id);
      if (llIvIcons == null) {
        break missingId;
      }

      // The cast cannot fail over a missing id, so it takes no id; a root of another type throws
      // ClassCastException here.
      RelativeLayout rlMain = (RelativeLayout) rootView;

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      return new StartAppsGridItemsBinding((RelativeLayout) rootView, ivHiddenIcon, ivIcon,
          ivLockedIcon, llIvIcons, rlMain, tvAppName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
