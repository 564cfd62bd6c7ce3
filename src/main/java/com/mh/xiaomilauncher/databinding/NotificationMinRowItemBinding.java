/*
 * Wraps the notification_min_row_item layout, a LinearLayout with two text views exposed as
 * itemTextA and itemTextB. inflate builds the row and passes it to bind. bind resolves both
 * children by id before constructing the binding, and throws with the missing resource name if
 * either is absent.
 */
package com.mh.xiaomilauncher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mh.xiaomilauncher.R;

public final class NotificationMinRowItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemTextA;

  @NonNull
  public final TextView itemTextB;

  private NotificationMinRowItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemTextA, @NonNull TextView itemTextB) {
    this.rootView = rootView;
    this.itemTextA = itemTextA;
    this.itemTextB = itemTextB;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationMinRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationMinRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification_min_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationMinRowItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Lookups run a then b, so a row lacking both texts reports item_text_a; a break from either
    // check skips the return below.
    missingId: {
      id = R.id.item_text_a;
      TextView itemTextA = ViewBindings.findChildViewById(rootView, id);
      if (itemTextA == null) {
        break missingId;
      }

      id = R.id.item_text_b;
      TextView itemTextB = ViewBindings.findChildViewById(rootView, id);
      if (itemTextB == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new NotificationMinRowItemBinding((LinearLayout) rootView, itemTextA, itemTextB);
    }
    // getResourceName converts the stored id into a package:id/name string, such as one ending in
    // id/item_text_b.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
