/*
 * Binds custom_info_alert_dialog_layout, whose LinearLayout root holds an ImageView with id
 * iv_usernameInfo. inflate creates the view tree without attaching it, adds it to parent only on
 * request, and passes the tree's root to bind. bind can also be called directly on an already
 * inflated root; either way it yields a binding whose ivUsernameInfo is non-null, or it throws.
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

import com.mh.xiaomilauncher.R;

public final class CustomInfoAlertDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivUsernameInfo;

  private CustomInfoAlertDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivUsernameInfo) {
    this.rootView = rootView;
    this.ivUsernameInfo = ivUsernameInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomInfoAlertDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomInfoAlertDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_info_alert_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomInfoAlertDialogLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still set.
    int id;
    missingId: {
      // The lookup covers the root's descendants only, so an ImageView that is itself the root
      // would not be found and would trigger the exception below.
      id = R.id.iv_usernameInfo;
      ImageView ivUsernameInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivUsernameInfo == null) {
        break missingId;
      }

      return new CustomInfoAlertDialogLayoutBinding((LinearLayout) rootView, ivUsernameInfo);
    }
    // id still holds iv_usernameInfo here, the only id this method checks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
