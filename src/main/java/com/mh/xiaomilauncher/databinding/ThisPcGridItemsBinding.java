/*
 * Gives typed access to the this_pc_grid_items layout: a LinearLayout root holding one ImageView
 * and one TextView. inflate builds the tree and passes its root to bind. bind resolves both
 * children and throws a NullPointerException naming the first one that is absent.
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

public final class ThisPcGridItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final TextView textView1;

  private ThisPcGridItemsBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView1,
      @NonNull TextView textView1) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThisPcGridItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThisPcGridItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the returned view is the new root; if attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.this_pc_grid_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThisPcGridItemsBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup jump to one shared error path. For example, if
    // imageView1 is missing, textView1 is never searched for and the message carries imageView1's
    // resource name.
    missingId: {
      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      // Both children are non-null at this point, so every field of the new instance is set.
      return new ThisPcGridItemsBinding((LinearLayout) rootView, imageView1, textView1);
    }
    // id still holds the value from the failing lookup, because each assignment comes just before
    // its search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
