/*
 * Binds the theme_activity layout, a LinearLayout root holding a back ImageView, a
 * BottomNavigationView and a ViewPager, to final fields. inflate builds the tree and defers to
 * bind. bind checks the three children in the order back button, navigation, pager, and the first
 * one absent ends the search with a NullPointerException naming its id. A caller therefore gets
 * either a fully filled instance or no instance at all.
 */
package com.mh.xiaomilauncher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mh.xiaomilauncher.R;

public final class ThemeActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final BottomNavigationView navigation;

  @NonNull
  public final ViewPager pager;

  private ThemeActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull BottomNavigationView navigation, @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.navigation = navigation;
    this.pager = pager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThemeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThemeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.theme_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThemeActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each branch assigns id before its lookup, so the value left in id after a break is exactly
    // the one that failed. For example, if navigation is missing, pager is never searched for.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.navigation;
      BottomNavigationView navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The LinearLayout cast comes last, so it only runs once every child has been found.
      return new ThemeActivityBinding((LinearLayout) rootView, ivBack, navigation, pager);
    }
    // The name is read from the root's own resources, so the id must belong to the package those
    // resources cover.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
