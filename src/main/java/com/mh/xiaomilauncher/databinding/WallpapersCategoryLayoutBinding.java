/*
 * Binds the wallpapers_category_layout tree to typed fields. Its RelativeLayout root holds an ad
 * container, a GridView, a ProgressBar, an AppBarLayout, a Toolbar and a TextView. inflate creates
 * the views and defers to bind, which finds the six children in order and also stores the root a
 * second time as rootLayout. The first child that is absent stops the search and is reported by
 * resource name in a NullPointerException. Otherwise every field of the returned instance is
 * non-null.
 */
package com.mh.xiaomilauncher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.mh.xiaomilauncher.R;

public final class WallpapersCategoryLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout adContainer;

  @NonNull
  public final GridView gridView;

  @NonNull
  public final ProgressBar pbLoader;

  /**
   * Holds the same object as rootView, taken by casting the root in bind rather than by a lookup.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final AppBarLayout tololo;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvMore;

  private WallpapersCategoryLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout adContainer, @NonNull GridView gridView, @NonNull ProgressBar pbLoader,
      @NonNull RelativeLayout rootLayout, @NonNull AppBarLayout tololo, @NonNull Toolbar toolbar,
      @NonNull TextView tvMore) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.gridView = gridView;
    this.pbLoader = pbLoader;
    this.rootLayout = rootLayout;
    this.tololo = tololo;
    this.toolbar = toolbar;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WallpapersCategoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WallpapersCategoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the new root; if attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.wallpapers_category_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WallpapersCategoryLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order adContainer, grid_view, pbLoader, tololo, toolbar, tv_more. For
    // example, a missing toolbar ends the search before tv_more is checked, and the message names
    // toolbar.
    missingId: {
      id = R.id.adContainer;
      LinearLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.grid_view;
      GridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.pbLoader;
      ProgressBar pbLoader = ViewBindings.findChildViewById(rootView, id);
      if (pbLoader == null) {
        break missingId;
      }

      // This cast sits between the lookups. If one of the first three views is missing, that is
      // reported first; a root that is not a RelativeLayout throws ClassCastException here, before
      // tololo is checked.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.tololo;
      AppBarLayout tololo = ViewBindings.findChildViewById(rootView, id);
      if (tololo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      return new WallpapersCategoryLayoutBinding((RelativeLayout) rootView, adContainer, gridView,
          pbLoader, rootLayout, tololo, toolbar, tvMore);
    }
    // Reached only by a break; id is the last one assigned, which is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
