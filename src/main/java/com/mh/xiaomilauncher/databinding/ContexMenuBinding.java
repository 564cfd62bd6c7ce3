/*
 * Binds the contex_menu layout: a LinearLayout root containing an info ImageView, a label TextView
 * and two inner LinearLayouts, ll_main and menu_container. inflate creates the views detached,
 * optionally adds them to parent, then calls bind. bind fetches all four children by id before the
 * private constructor stores them in public final fields, so no field is reassigned after
 * construction.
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

public final class ContexMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemInfo;

  @NonNull
  public final TextView itemLable;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final LinearLayout menuContainer;

  /**
   * Only bind calls this constructor, and bind reaches it only after every lookup returned a
   * non-null view.
   */
  private ContexMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemInfo,
      @NonNull TextView itemLable, @NonNull LinearLayout llMain,
      @NonNull LinearLayout menuContainer) {
    this.rootView = rootView;
    this.itemInfo = itemInfo;
    this.itemLable = itemLable;
    this.llMain = llMain;
    this.menuContainer = menuContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContexMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContexMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.contex_menu, parent, false);
    // Attaching requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContexMenuBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still set.
    int id;
    missingId: {
      id = R.id.item_info;
      ImageView itemInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemInfo == null) {
        break missingId;
      }

      id = R.id.item_lable;
      TextView itemLable = ViewBindings.findChildViewById(rootView, id);
      if (itemLable == null) {
        break missingId;
      }

      id = R.id.ll_main;
      // findChildViewById searches beneath rootView, not rootView itself, so ll_main must be a
      // descendant even though the root is also a LinearLayout.
      LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.menu_container;
      LinearLayout menuContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuContainer == null) {
        break missingId;
      }

      return new ContexMenuBinding((LinearLayout) rootView, itemInfo, itemLable, llMain,
          menuContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
