/*
 * Gives typed access to the views of the menu_item row layout: a divider text, an image, a label,
 * a right-arrow image and an inner RelativeLayout, all under a RelativeLayout root. inflate
 * creates the tree and passes it to bind. bind finds the five children by id in turn and returns a
 * binding only when all of them are present. Otherwise it throws a NullPointerException that names
 * the first missing id.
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

public final class MenuItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemDivider;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final TextView itemText;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final RelativeLayout rlMain;

  /**
   * Private, so the only way to get an instance is through bind or inflate, after every view has
   * passed its null check.
   */
  private MenuItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView itemDivider,
      @NonNull ImageView itemImage, @NonNull TextView itemText, @NonNull ImageView ivRightArrow,
      @NonNull RelativeLayout rlMain) {
    this.rootView = rootView;
    this.itemDivider = itemDivider;
    this.itemImage = itemImage;
    this.itemText = itemText;
    this.ivRightArrow = ivRightArrow;
    this.rlMain = rlMain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done by addView below, so
    // attachToParent set to true with a null parent throws.
    View root = inflater.inflate(R.layout.menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuItemBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // Lookups run from item_divider to rl_main; if item_text and rl_main are both absent, the
    // break after item_text leaves id on item_text, and that is the id reported.
    missingId: {
      id = R.id.item_divider;
      TextView itemDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemDivider == null) {
        break missingId;
      }

      id = R.id.item_image;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.item_text;
      TextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow;
      ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.rl_main;
      // rl_main is searched for among the root's children, so it is a separate view from rootView
      // even though both are RelativeLayouts.
      RelativeLayout rlMain = ViewBindings.findChildViewById(rootView, id);
      if (rlMain == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; otherwise a ClassCastException
      // is thrown here.
      return new MenuItemBinding((RelativeLayout) rootView, itemDivider, itemImage, itemText,
          ivRightArrow, rlMain);
    }
    // Turns the failed numeric id into its resource name so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
