/*
 * Binds a recycler_view_lock_screen_list_items row: bind looks up an icon and then a label below
 * the RelativeLayout root, and stores them with the root, which doubles as rlMain. inflate only
 * builds the tree and passes its root to bind, so every binding of this row type goes through the
 * same checks.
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

public final class RecyclerViewLockScreenListItemsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView launcherName;

  @NonNull
  public final RelativeLayout rlMain;

  private RecyclerViewLockScreenListItemsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView appIcon, @NonNull TextView launcherName,
      @NonNull RelativeLayout rlMain) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.launcherName = launcherName;
    this.rlMain = rlMain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewLockScreenListItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewLockScreenListItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the row root itself. It still reads parent
    // to build the root's layout params; attaching, when asked, happens in the addView below.
    View root = inflater.inflate(R.layout.recycler_view_lock_screen_list_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewLockScreenListItemsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_icon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.launcher_name;
      TextView launcherName = ViewBindings.findChildViewById(rootView, id);
      if (launcherName == null) {
        break missingId;
      }

      // The root is cast here only after both lookups succeed. So a missing child is reported
      // before a root of the wrong type would throw ClassCastException.
      RelativeLayout rlMain = (RelativeLayout) rootView;

      return new RecyclerViewLockScreenListItemsBinding((RelativeLayout) rootView, appIcon,
          launcherName, rlMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
