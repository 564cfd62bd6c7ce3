/*
 * Binds the remove_ads_layout screen: bind collects an ad container, a back icon, a RecyclerView
 * and a coins label from under the RelativeLayout root and keeps them in final fields. inflate
 * produces the tree and returns bind's result, so a caller gets either a complete binding or an
 * exception. The RecyclerView is only located here; this code gives it no adapter or layout
 * manager.
 */
package com.mh.xiaomilauncher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mh.xiaomilauncher.R;

public final class RemoveAdsLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout adContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvRemoveAds;

  @NonNull
  public final TextView tvCoins;

  private RemoveAdsLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout adContainer, @NonNull ImageView ivBack,
      @NonNull RecyclerView rvRemoveAds, @NonNull TextView tvCoins) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.ivBack = ivBack;
    this.rvRemoveAds = rvRemoveAds;
    this.tvCoins = tvCoins;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoveAdsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoveAdsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.remove_ads_layout, parent, false);
    // With attachToParent true, parent must be non-null. The view is added at the end of the
    // parent's children, after the inflater has already taken layout params from that parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoveAdsLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.adContainer;
      LinearLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv_remove_ads;
      RecyclerView rvRemoveAds = ViewBindings.findChildViewById(rootView, id);
      if (rvRemoveAds == null) {
        break missingId;
      }

      id = R.id.tv_coins;
      TextView tvCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvCoins == null) {
        break missingId;
      }

      return new RemoveAdsLayoutBinding((RelativeLayout) rootView, adContainer, ivBack,
          rvRemoveAds, tvCoins);
    }
    // Reached only through a break, with id set to the first of the four ids whose view was
    // absent. The lookups run adContainer, iv_back, rv_remove_ads, then tv_coins.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
