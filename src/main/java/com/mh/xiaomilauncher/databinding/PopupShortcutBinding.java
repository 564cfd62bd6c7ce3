/*
 * Wraps the popup_shortcut layout: a RelativeLayout root holding a ConstraintLayout, a
 * LinearLayout and two RecyclerViews. inflate builds the view tree, and bind resolves all four
 * children by id, returning a binding only when every one is present. bind sets no adapter or
 * layout manager on either RecyclerView, so callers must supply those before any items appear.
 */
package com.mh.xiaomilauncher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mh.xiaomilauncher.R;

public final class PopupShortcutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clAppLongClickOptions;

  @NonNull
  public final LinearLayout llAppShortcut;

  @NonNull
  public final RecyclerView rvAppLongClickOptions;

  @NonNull
  public final RecyclerView rvAppShortcut;

  private PopupShortcutBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clAppLongClickOptions, @NonNull LinearLayout llAppShortcut,
      @NonNull RecyclerView rvAppLongClickOptions, @NonNull RecyclerView rvAppShortcut) {
    this.rootView = rootView;
    this.clAppLongClickOptions = clAppLongClickOptions;
    this.llAppShortcut = llAppShortcut;
    this.rvAppLongClickOptions = rvAppLongClickOptions;
    this.rvAppShortcut = rvAppShortcut;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupShortcutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupShortcutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so bind can check it first; when attachToParent is true it is
    // then added to parent, which must be non-null in that case.
    View root = inflater.inflate(R.layout.popup_shortcut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupShortcutBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Lookups follow field order, so if both rv_app_long_click_options and rv_app_shortcut are
    // missing, the exception names rv_app_long_click_options.
    missingId: {
      id = R.id.cl_app_long_click_options;
      ConstraintLayout clAppLongClickOptions = ViewBindings.findChildViewById(rootView, id);
      if (clAppLongClickOptions == null) {
        break missingId;
      }

      id = R.id.ll_app_shortcut;
      LinearLayout llAppShortcut = ViewBindings.findChildViewById(rootView, id);
      if (llAppShortcut == null) {
        break missingId;
      }

      id = R.id.rv_app_long_click_options;
      // findChildViewById searches below rootView and yields null for an id absent from the tree.
      RecyclerView rvAppLongClickOptions = ViewBindings.findChildViewById(rootView, id);
      if (rvAppLongClickOptions == null) {
        break missingId;
      }

      id = R.id.rv_app_shortcut;
      RecyclerView rvAppShortcut = ViewBindings.findChildViewById(rootView, id);
      if (rvAppShortcut == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, even though every
      // child was found.
      return new PopupShortcutBinding((RelativeLayout) rootView, clAppLongClickOptions,
          llAppShortcut, rvAppLongClickOptions, rvAppShortcut);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
