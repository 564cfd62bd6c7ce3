/*
 * Wraps the storage_widget layout, a LinearLayout root holding two TextViews for free and total
 * space, in an object whose fields are fixed at construction. inflate builds the tree and hands
 * the root to bind, which finds both text views and throws with the name of the first one it
 * cannot find.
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

public final class StorageWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind casts the root into it, so it has no separate lookup.
   */
  @NonNull
  public final LinearLayout llBg;

  @NonNull
  public final TextView tvFreeSpace;

  @NonNull
  public final TextView tvTotalSpace;

  private StorageWidgetBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llBg,
      @NonNull TextView tvFreeSpace, @NonNull TextView tvTotalSpace) {
    this.rootView = rootView;
    this.llBg = llBg;
    this.tvFreeSpace = tvFreeSpace;
    this.tvTotalSpace = tvTotalSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StorageWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StorageWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view the inflated root, not the parent; if attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.storage_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StorageWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException rather than with the missing-view message.
      LinearLayout llBg = (LinearLayout) rootView;

      id = R.id.tv_free_space;
      TextView tvFreeSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeSpace == null) {
        break missingId;
      }

      id = R.id.tv_total_space;
      TextView tvTotalSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalSpace == null) {
        break missingId;
      }

      return new StorageWidgetBinding((LinearLayout) rootView, llBg, tvFreeSpace, tvTotalSpace);
    }
    // Reached only through a break. id then holds the last id tried, which is the one that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
