/*
 * Gives typed access to the more_popup layout, a RelativeLayout root that holds one RecyclerView
 * with the id rv_more_popup. inflate builds the tree and hands it to bind. bind returns a binding
 * holding that list, or throws a NullPointerException naming rv_more_popup when the list is
 * absent.
 */
package com.mh.xiaomilauncher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mh.xiaomilauncher.R;

public final class MorePopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvMorePopup;

  private MorePopupBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView rvMorePopup) {
    this.rootView = rootView;
    this.rvMorePopup = rvMorePopup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MorePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MorePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the root; attaching is left to addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.more_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MorePopupBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // There is only one lookup, so rv_more_popup is the only id that can reach the error below.
    missingId: {
      id = R.id.rv_more_popup;
      RecyclerView rvMorePopup = ViewBindings.findChildViewById(rootView, id);
      if (rvMorePopup == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws a ClassCastException.
      return new MorePopupBinding((RelativeLayout) rootView, rvMorePopup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
