/*
 * Binds the notification_action_item_music layout, whose root is a single ImageView used directly
 * as actionBtn, so getRoot and actionBtn return the same view. Instances come from inflate, which
 * creates the layout, or from bind, which wraps a view that already exists.
 */
package com.mh.xiaomilauncher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mh.xiaomilauncher.R;

public final class NotificationActionItemMusicBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView actionBtn;

  private NotificationActionItemMusicBinding(@NonNull ImageView rootView,
      @NonNull ImageView actionBtn) {
    this.rootView = rootView;
    this.actionBtn = actionBtn;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationActionItemMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationActionItemMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification_action_item_music, parent, false);
    // The root comes back from the inflater unattached, and it is added only on request; attaching
    // with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationActionItemMusicBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done since the root is the button; a root of any other type makes this
    // cast throw ClassCastException.
    ImageView actionBtn = (ImageView) rootView;

    return new NotificationActionItemMusicBinding((ImageView) rootView, actionBtn);
  }
}
