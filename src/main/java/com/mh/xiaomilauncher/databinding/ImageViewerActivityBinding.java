/*
 * Holds typed references to the views of the image_viewer_activity layout: a RelativeLayout root
 * holding four ImageViews, a ViewPagerFixed from the project's util package, a nested
 * RelativeLayout and a TextView. inflate builds the layout and passes its root to bind, and bind
 * also accepts an already inflated root. bind resolves seven children by ID in a fixed order. It
 * either returns a binding with all fields non-null or throws, naming the first ID not found.
 */
package com.mh.xiaomilauncher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mh.xiaomilauncher.R;
import com.mh.xiaomilauncher.util.ViewPagerFixed;

public final class ImageViewerActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAbout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSetWallpaper;

  @NonNull
  public final ImageView ivShare;

  /**
   * Typed as the project's ViewPagerFixed, so the pager child must be that class or a subclass for
   * the typed lookup to succeed.
   */
  @NonNull
  public final ViewPagerFixed pager;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvName;

  private ImageViewerActivityBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAbout,
      @NonNull ImageView ivClose, @NonNull ImageView ivSetWallpaper, @NonNull ImageView ivShare,
      @NonNull ViewPagerFixed pager, @NonNull RelativeLayout rlTop, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivAbout = ivAbout;
    this.ivClose = ivClose;
    this.ivSetWallpaper = ivSetWallpaper;
    this.ivShare = ivShare;
    this.pager = pager;
    this.rlTop = rlTop;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageViewerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageViewerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument leaves the root unattached while parent supplies layout parameters. The
    // root is added to parent below only on request, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.image_viewer_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageViewerActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // id is set before each of the seven lookups, so a break carries the ID that failed. If the
    // four icons and pager are found but rl_top is not, the message names rl_top and tv_name is
    // skipped.
    missingId: {
      id = R.id.iv_about;
      ImageView ivAbout = ViewBindings.findChildViewById(rootView, id);
      if (ivAbout == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_set_wallpaper;
      ImageView ivSetWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (ivSetWallpaper == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPagerFixed pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type throws ClassCastException here.
      return new ImageViewerActivityBinding((RelativeLayout) rootView, ivAbout, ivClose,
          ivSetWallpaper, ivShare, pager, rlTop, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
