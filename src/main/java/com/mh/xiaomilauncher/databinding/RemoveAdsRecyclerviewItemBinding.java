/*
 * Binds the remove_ads_recyclerview_item row: bind finds two labels, the coins text and the
 * remove-ads text, under the RelativeLayout root and wraps them with it. inflate creates the tree
 * and defers to bind, so a row lacking either label fails as soon as it is bound.
 */
package com.mh.xiaomilauncher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mh.xiaomilauncher.R;

public final class RemoveAdsRecyclerviewItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvCoins;

  @NonNull
  public final TextView tvRemoveAds;

  private RemoveAdsRecyclerviewItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvCoins, @NonNull TextView tvRemoveAds) {
    this.rootView = rootView;
    this.tvCoins = tvCoins;
    this.tvRemoveAds = tvRemoveAds;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoveAdsRecyclerviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoveAdsRecyclerviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.remove_ads_recyclerview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoveAdsRecyclerviewItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tv_coins is also looked up in remove_ads_layout, but the search starts at this root, so
      // only views inside this item can be returned.
      id = R.id.tv_coins;
      TextView tvCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvCoins == null) {
        break missingId;
      }

      id = R.id.tv_remove_ads;
      TextView tvRemoveAds = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveAds == null) {
        break missingId;
      }

      // The root cast comes last, after both labels are confirmed. So a root that is not a
      // RelativeLayout throws ClassCastException rather than the missing-view message.
      return new RemoveAdsRecyclerviewItemBinding((RelativeLayout) rootView, tvCoins, tvRemoveAds);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
