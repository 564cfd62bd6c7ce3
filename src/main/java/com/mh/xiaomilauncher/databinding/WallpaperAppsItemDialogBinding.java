/*
 * Gives typed access to the wallpaper_apps_item_dialog layout: a LinearLayout root with an icon
 * ImageView, two TextViews for name and rating, a RelativeLayout and a ProgressBar. inflate
 * creates the tree and calls bind. bind finds the five children in order and packs them into one
 * instance whose fields are set once. The first child that is absent stops the search and is
 * reported in a NullPointerException with its resource name, so a caller never receives a partly
 * filled instance.
 */
package com.mh.xiaomilauncher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mh.xiaomilauncher.R;

public final class WallpaperAppsItemDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView appName;

  @NonNull
  public final TextView appRating;

  /**
   * Found by id like the other children, so it must be a descendant of the root, not the root
   * itself.
   */
  @NonNull
  public final RelativeLayout iconLayout;

  @NonNull
  public final ProgressBar progress;

  private WallpaperAppsItemDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView appIcon, @NonNull TextView appName, @NonNull TextView appRating,
      @NonNull RelativeLayout iconLayout, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.appName = appName;
    this.appRating = appRating;
    this.iconLayout = iconLayout;
    this.progress = progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WallpaperAppsItemDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WallpaperAppsItemDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is the new root because false is passed; when attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.wallpaper_apps_item_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WallpaperAppsItemDialogBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups is app_icon, app_name, app_rating, icon_layout, progress. For example,
    // if app_rating is absent, icon_layout and progress are never searched for and the message
    // names app_rating.
    missingId: {
      id = R.id.app_icon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.app_name;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.app_rating;
      TextView appRating = ViewBindings.findChildViewById(rootView, id);
      if (appRating == null) {
        break missingId;
      }

      id = R.id.icon_layout;
      RelativeLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all five lookups succeed; another root type
      // throws ClassCastException here.
      return new WallpaperAppsItemDialogBinding((LinearLayout) rootView, appIcon, appName,
          appRating, iconLayout, progress);
    }
    // id still holds the last value assigned before the break, which is the one that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
