/*
 * Wraps the wallpaper_app_dialog_layout tree, a LinearLayout root around a GridView, so callers
 * can reach both through fields. inflate builds the views and hands the root to bind. bind takes
 * the root itself as one field, looks up the grid and throws a NullPointerException naming
 * wallpaper_apps_grid if it is not found.
 */
package com.mh.xiaomilauncher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mh.xiaomilauncher.R;

public final class WallpaperAppDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView; bind fills it with a cast, not a lookup.
   */
  @NonNull
  public final LinearLayout launcherListLayout;

  @NonNull
  public final GridView wallpaperAppsGrid;

  private WallpaperAppDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout launcherListLayout, @NonNull GridView wallpaperAppsGrid) {
    this.rootView = rootView;
    this.launcherListLayout = launcherListLayout;
    this.wallpaperAppsGrid = wallpaperAppsGrid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WallpaperAppDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WallpaperAppDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes the inflater return the inflated root; the manual addView then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.wallpaper_app_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WallpaperAppDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before the grid lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before any missing-view check.
      LinearLayout launcherListLayout = (LinearLayout) rootView;

      id = R.id.wallpaper_apps_grid;
      // findChildViewById searches only below the root, so the grid must be a descendant of it.
      GridView wallpaperAppsGrid = ViewBindings.findChildViewById(rootView, id);
      if (wallpaperAppsGrid == null) {
        break missingId;
      }

      return new WallpaperAppDialogLayoutBinding((LinearLayout) rootView, launcherListLayout,
          wallpaperAppsGrid);
    }
    // Only the grid can be missing, so id here is always wallpaper_apps_grid.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
