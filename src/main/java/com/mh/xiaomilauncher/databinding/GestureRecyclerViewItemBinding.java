/*
 * Holds typed references to the views of the gesture_recycler_view_item layout: a LinearLayout
 * root with an ImageView and two TextViews. inflate creates the layout and forwards its root to
 * bind, and bind also accepts an already inflated root. bind resolves the three children in order
 * and returns only when all are present, otherwise it throws naming the first one absent.
 */
package com.mh.xiaomilauncher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mh.xiaomilauncher.R;

public final class GestureRecyclerViewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvGestureName;

  @NonNull
  public final TextView tvGestureValue;

  private GestureRecyclerViewItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvGestureName, @NonNull TextView tvGestureValue) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvGestureName = tvGestureName;
    this.tvGestureValue = tvGestureValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GestureRecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GestureRecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, with parent used only for layout parameters. It is added to
    // parent below only when attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.gesture_recycler_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GestureRecyclerViewItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // If iv_icon is present but tv_gesture_name is not, the break leaves id at tv_gesture_name and
    // tv_gesture_value is never searched.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_gesture_name;
      TextView tvGestureName = ViewBindings.findChildViewById(rootView, id);
      if (tvGestureName == null) {
        break missingId;
      }

      id = R.id.tv_gesture_value;
      TextView tvGestureValue = ViewBindings.findChildViewById(rootView, id);
      if (tvGestureValue == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException for any other root type.
      return new GestureRecyclerViewItemBinding((LinearLayout) rootView, ivIcon, tvGestureName,
          tvGestureValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
