/*
 * Holds typed references to the views of the gesture_settings_layout layout: a RelativeLayout root
 * holding a LinearLayout, an ImageView, a second RelativeLayout and a RecyclerView. inflate
 * creates the layout and passes its root to bind, and bind also works on a root inflated
 * elsewhere. bind checks four children by ID in a fixed order and takes one field from the root
 * itself. The result is either a binding whose fields are all non-null or an exception naming the
 * first missing ID.
 */
package com.mh.xiaomilauncher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mh.xiaomilauncher.R;

public final class GestureSettingsLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout adContainer;

  @NonNull
  public final ImageView ivBack;

  /**
   * Same view as rootView. bind takes it from the root between the iv_back and rl_title lookups,
   * so it is never checked on the missing-view path.
   */
  @NonNull
  public final RelativeLayout rlRootMain;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RecyclerView rvGestures;

  private GestureSettingsLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout adContainer, @NonNull ImageView ivBack,
      @NonNull RelativeLayout rlRootMain, @NonNull RelativeLayout rlTitle,
      @NonNull RecyclerView rvGestures) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.ivBack = ivBack;
    this.rlRootMain = rlRootMain;
    this.rlTitle = rlTitle;
    this.rvGestures = rvGestures;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GestureSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GestureSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the root detached while still letting parent supply layout
    // parameters. attachToParent then decides whether addView runs, and that call needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.gesture_settings_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GestureSettingsLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // The order is adContainer, iv_back, rl_title, rv_gestures, and id holds whichever ID was
    // tried last. With rl_title and rv_gestures both absent, the message names rl_title.
    missingId: {
      id = R.id.adContainer;
      LinearLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, even when every
      // child lookup before it succeeded.
      RelativeLayout rlRootMain = (RelativeLayout) rootView;

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rv_gestures;
      RecyclerView rvGestures = ViewBindings.findChildViewById(rootView, id);
      if (rvGestures == null) {
        break missingId;
      }

      return new GestureSettingsLayoutBinding((RelativeLayout) rootView, adContainer, ivBack,
          rlRootMain, rlTitle, rvGestures);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
