/*
 * Holds typed references to the views of the grid_item_photo layout: a RelativeLayout root with a
 * TextView, a ProgressBar and an ImageView. inflate creates the layout and hands its root to bind,
 * which can also be called directly on an existing root. bind resolves the three children in order
 * and returns only when all are found, otherwise it throws naming the first missing one.
 */
package com.mh.xiaomilauncher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mh.xiaomilauncher.R;

public final class GridItemPhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView albumNameTv;

  @NonNull
  public final ProgressBar pbLoader;

  @NonNull
  public final ImageView thumbnail;

  private GridItemPhotoBinding(@NonNull RelativeLayout rootView, @NonNull TextView albumNameTv,
      @NonNull ProgressBar pbLoader, @NonNull ImageView thumbnail) {
    this.rootView = rootView;
    this.albumNameTv = albumNameTv;
    this.pbLoader = pbLoader;
    this.thumbnail = thumbnail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridItemPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridItemPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so parent contributes only layout parameters. The addView
    // below attaches it on request and requires parent to be non-null.
    View root = inflater.inflate(R.layout.grid_item_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridItemPhotoBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Because id is set before each search, a missing pbLoader stops the block with id still equal
    // to R.id.pbLoader, and thumbnail is not looked up.
    missingId: {
      id = R.id.albumName_tv;
      TextView albumNameTv = ViewBindings.findChildViewById(rootView, id);
      if (albumNameTv == null) {
        break missingId;
      }

      id = R.id.pbLoader;
      ProgressBar pbLoader = ViewBindings.findChildViewById(rootView, id);
      if (pbLoader == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type throws ClassCastException here.
      return new GridItemPhotoBinding((RelativeLayout) rootView, albumNameTv, pbLoader, thumbnail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
