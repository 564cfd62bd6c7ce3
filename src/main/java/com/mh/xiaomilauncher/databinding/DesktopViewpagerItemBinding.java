/*
 * Wraps the desktop pager item layout, whose only bound view is its DesktopView root, so rootView
 * and desktopView hold the same object. inflate creates the view and hands it to bind, which needs
 * no child lookups and only checks and casts the root.
 */
package com.mh.xiaomilauncher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mh.xiaomilauncher.R;

import desktop.CustomViews.DesktopView;

public final class DesktopViewpagerItemBinding implements ViewBinding {
  @NonNull
  private final DesktopView rootView;

  @NonNull
  public final DesktopView desktopView;

  private DesktopViewpagerItemBinding(@NonNull DesktopView rootView,
      @NonNull DesktopView desktopView) {
    this.rootView = rootView;
    this.desktopView = desktopView;
  }

  @Override
  @NonNull
  public DesktopView getRoot() {
    return rootView;
  }

  @NonNull
  public static DesktopViewpagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DesktopViewpagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below when requested, and in
    // that case parent must be non-null.
    View root = inflater.inflate(R.layout.desktop_viewpager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DesktopViewpagerItemBinding bind(@NonNull View rootView) {
    // There is no child search that would fail first, so the null check is done explicitly. A root
    // that is not a DesktopView throws ClassCastException on the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    DesktopView desktopView = (DesktopView) rootView;

    return new DesktopViewpagerItemBinding((DesktopView) rootView, desktopView);
  }
}
