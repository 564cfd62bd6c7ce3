/*
 * Exposes the daily_bonus_layout views through final fields: a RelativeLayout root with an ad
 * LinearLayout, a back ImageView, a redeem-coins LinearLayout, a RecyclerView of rewards and a
 * coins TextView. inflate builds the tree and hands its root to bind, which looks up the five
 * children in declaration order. The first one not found stops the lookups and its resource name
 * goes into a NullPointerException, so a binding is only ever built with every field set.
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

public final class DailyBonusLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout adContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llRedeemCoins;

  @NonNull
  public final RecyclerView rvRewards;

  @NonNull
  public final TextView tvCoins;

  private DailyBonusLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout adContainer, @NonNull ImageView ivBack,
      @NonNull LinearLayout llRedeemCoins, @NonNull RecyclerView rvRewards,
      @NonNull TextView tvCoins) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.ivBack = ivBack;
    this.llRedeemCoins = llRedeemCoins;
    this.rvRewards = rvRewards;
    this.tvCoins = tvCoins;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyBonusLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyBonusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root itself, which bind needs. Attaching is done by hand
    // below and requires a non-null parent.
    View root = inflater.inflate(R.layout.daily_bonus_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyBonusLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still set.
    int id;
    missingId: {
      id = R.id.adContainer;
      LinearLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // Trace of a failure: if adContainer is found but iv_back is not, the break leaves id at
      // R.id.iv_back, and the lookups for ll_redeem_coins, rv_rewards and tv_coins never run.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_redeem_coins;
      LinearLayout llRedeemCoins = ViewBindings.findChildViewById(rootView, id);
      if (llRedeemCoins == null) {
        break missingId;
      }

      id = R.id.rv_rewards;
      RecyclerView rvRewards = ViewBindings.findChildViewById(rootView, id);
      if (rvRewards == null) {
        break missingId;
      }

      id = R.id.tv_coins;
      TextView tvCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvCoins == null) {
        break missingId;
      }

      // The cast needs the layout root to be a RelativeLayout, or it throws ClassCastException.
      return new DailyBonusLayoutBinding((RelativeLayout) rootView, adContainer, ivBack,
          llRedeemCoins, rvRewards, tvCoins);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
