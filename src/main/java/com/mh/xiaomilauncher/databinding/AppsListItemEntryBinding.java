/*
 * Wraps one inflated apps_list_item_entry view tree and keeps direct references to its checkbox,
 * two image views and app-name text, so callers don't repeat lookups. Both inflate overloads build
 * the tree and pass it to bind. bind looks up every child by id in a fixed order and either
 * returns a binding or throws, naming the first id it could not find.
 */
package com.mh.xiaomilauncher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mh.xiaomilauncher.R;

public final class AppsListItemEntryBinding implements ViewBinding {
    /**
     * This is the same view that was passed to bind, narrowed by a cast, so a root that is not a
     * RelativeLayout fails there with ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CheckBox cbApps;

    @NonNull
    public final ImageView ivHiddenIcon;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvAppName;

    /**
     * Private, so every instance comes from bind, which has already checked each argument for
     * null.
     */
    private AppsListItemEntryBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbApps,
            @NonNull ImageView ivHiddenIcon, @NonNull ImageView ivIcon,
            @NonNull TextView tvAppName) {
        this.rootView = rootView;
        this.cbApps = cbApps;
        this.ivHiddenIcon = ivHiddenIcon;
        this.ivIcon = ivIcon;
        this.tvAppName = tvAppName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppsListItemEntryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppsListItemEntryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater use parent for layout params
        // without attaching. Attaching happens only on request, so attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.apps_list_item_entry, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppsListItemEntryBinding bind(@NonNull View rootView) {
        int id;
        // A break out of this labelled block skips the return and falls through to the throw, with
        // id still set to the lookup that failed.
        missingId: {
            id = R.id.cb_apps;
      CheckBox cbApps = ViewBindings.findChildViewById(rootView, id);
      if (cbApps == null) {
        break missingId;
      }

            id = R.id.iv_hidden_icon;
      ImageView ivHiddenIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHiddenIcon == null) {
        break missingId;
      }

            id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

            id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      return new AppsListItemEntryBinding((RelativeLayout) rootView, cbApps, ivHiddenIcon, ivIcon,
              tvAppName);
        }
        // For example, if only iv_icon is absent, id equals R.id.iv_icon here, so the message
        // names that entry and no later one.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
