/*
 * Holds typed references to the views of the wallpapers fragment layout: a grid, a progress bar,
 * an app bar and a toolbar under a RelativeLayout root. Both inflate overloads lead to bind, which
 * can also be called on an existing tree. bind builds an instance only when every required child
 * is found, so all public fields are non-null afterwards.
 */
package com.mh.xiaomilauncher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.mh.xiaomilauncher.R;

public final class WallpapersFragmentLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as rootLayout, because bind passes the root for
   * both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GridView gridView;

  @NonNull
  public final ProgressBar pbLoader;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final AppBarLayout tololo;

  @NonNull
  public final Toolbar toolbar;

  private WallpapersFragmentLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull GridView gridView, @NonNull ProgressBar pbLoader,
      @NonNull RelativeLayout rootLayout, @NonNull AppBarLayout tololo,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.gridView = gridView;
    this.pbLoader = pbLoader;
    this.rootLayout = rootLayout;
    this.tololo = tololo;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WallpapersFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WallpapersFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false, so the parent supplies layout params while
    // attaching stays a separate step; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.wallpapers_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WallpapersFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first missing
    // view; with grid_view found and pbLoader absent, the error names pbLoader.
    missingId: {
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

      // The root itself serves as rootLayout, so there is no lookup here, and the cast throws if
      // the root is not a RelativeLayout.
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

      return new WallpapersFragmentLayoutBinding((RelativeLayout) rootView, gridView, pbLoader,
          rootLayout, tololo, toolbar);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
