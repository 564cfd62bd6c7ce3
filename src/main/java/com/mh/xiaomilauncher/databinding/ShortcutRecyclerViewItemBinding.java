/*
 * Binds a shortcut_recycler_view_item: bind finds an icon, a nested RecyclerView and an app-name
 * label below the LinearLayout root and stores them in final fields. inflate builds the item and
 * returns bind's result. The nested RecyclerView is only located here; this code sets no adapter
 * or layout manager on it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mh.xiaomilauncher.R;

public final class ShortcutRecyclerViewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  /**
   * A RecyclerView inside this item; each binding holds its own instance, found beneath that
   * item's root.
   */
  @NonNull
  public final RecyclerView rvAppShortcut;

  @NonNull
  public final TextView tvAppName;

  private ShortcutRecyclerViewItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivIcon, @NonNull RecyclerView rvAppShortcut,
      @NonNull TextView tvAppName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.rvAppShortcut = rvAppShortcut;
    this.tvAppName = tvAppName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShortcutRecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShortcutRecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The method returns the item root rather than the parent only because false is passed here.
    // attachToParent is honored by the addView call that follows.
    View root = inflater.inflate(R.layout.shortcut_recycler_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShortcutRecyclerViewItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_icon;
      // Lookups run icon, shortcut list, then name, and the first that returns null ends the block
      // with id still set to it. For example, a missing list leaves id as rv_app_shortcut.
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.rv_app_shortcut;
      RecyclerView rvAppShortcut = ViewBindings.findChildViewById(rootView, id);
      if (rvAppShortcut == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      return new ShortcutRecyclerViewItemBinding((LinearLayout) rootView, ivIcon, rvAppShortcut,
          tvAppName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
