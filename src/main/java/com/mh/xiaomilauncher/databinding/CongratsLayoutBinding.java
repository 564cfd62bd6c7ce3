/*
 * Gives typed access to the congrats_layout views: a close ImageView, a Lottie animation view and
 * two reward TextViews under a LinearLayout root. Callers get an instance only from inflate or
 * bind. bind resolves the four children in a fixed order and builds the binding once all are
 * present; otherwise it throws NullPointerException with the resource name of the first absent
 * one.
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

import com.airbnb.lottie.LottieAnimationView;
import com.mh.xiaomilauncher.R;

public final class CongratsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LottieAnimationView lottieCongrats;

  @NonNull
  public final TextView tvReward;

  @NonNull
  public final TextView tvRewardTwo;

  private CongratsLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull LottieAnimationView lottieCongrats, @NonNull TextView tvReward,
      @NonNull TextView tvRewardTwo) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.lottieCongrats = lottieCongrats;
    this.tvReward = tvReward;
    this.tvRewardTwo = tvRewardTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CongratsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CongratsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to true would return parent instead of the layout root. So
    // attaching is done by hand afterwards, and bind still sees the layout's own root.
    View root = inflater.inflate(R.layout.congrats_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CongratsLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still set.
    int id;
    missingId: {
      // Order matters only for the error: with iv_close and tv_reward both missing, id still holds
      // iv_close when the break leaves the block.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.lottie_congrats;
      LottieAnimationView lottieCongrats = ViewBindings.findChildViewById(rootView, id);
      if (lottieCongrats == null) {
        break missingId;
      }

      id = R.id.tv_reward;
      TextView tvReward = ViewBindings.findChildViewById(rootView, id);
      if (tvReward == null) {
        break missingId;
      }

      id = R.id.tv_reward_two;
      TextView tvRewardTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardTwo == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's top view is not a
      // LinearLayout.
      return new CongratsLayoutBinding((LinearLayout) rootView, ivClose, lottieCongrats, tvReward,
          tvRewardTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
