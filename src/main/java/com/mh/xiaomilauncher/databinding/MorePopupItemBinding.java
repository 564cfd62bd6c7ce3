/*
 * Gives typed access to the more_popup_item layout, whose root is itself the label TextView. No
 * child lookup happens, so bind has no missing id to report. It fails only on a null root or on a
 * root that is not a TextView.
 */
package com.mh.xiaomilauncher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mh.xiaomilauncher.R;

public final class MorePopupItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Holds the same object as rootView, since bind uses the root as the label.
   */
  @NonNull
  public final TextView tvLabel;

  private MorePopupItemBinding(@NonNull TextView rootView, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MorePopupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MorePopupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.more_popup_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MorePopupItemBinding bind(@NonNull View rootView) {
    // In Java a cast of null succeeds, so without this check bind would return a binding whose
    // @NonNull views are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws a ClassCastException if the layout root is anything other than a TextView.
    TextView tvLabel = (TextView) rootView;

    return new MorePopupItemBinding((TextView) rootView, tvLabel);
  }
}
