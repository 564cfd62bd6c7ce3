/*
 * Binds the notification_action_item layout, whose root view is a single TextView, so the root and
 * actionBtn refer to the same object. Callers get an instance from one of the inflate methods, or
 * from bind on an existing view, and then use actionBtn or getRoot.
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

public final class NotificationActionItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView actionBtn;

  private NotificationActionItemBinding(@NonNull TextView rootView, @NonNull TextView actionBtn) {
    this.rootView = rootView;
    this.actionBtn = actionBtn;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationActionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so bind sees it on its own; it is attached afterwards only
    // when attachToParent is true, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.notification_action_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationActionItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child search is needed because the root is the button itself; a root that is not a
    // TextView makes this cast throw ClassCastException.
    TextView actionBtn = (TextView) rootView;

    return new NotificationActionItemBinding((TextView) rootView, actionBtn);
  }
}
