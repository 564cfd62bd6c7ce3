/*
 * Binds the lucky-wheel screen: a back button, a coin count, a redeem label, a spin button area
 * and an ad container around a LuckyWheelView, all under a LinearLayout root. Callers inflate the
 * layout through either inflate overload or hand an existing tree to bind. bind finds the seven
 * children by id and throws if any is missing. A successful instance therefore has every field
 * set.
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

import com.mh.xiaomilauncher.R;

import rubikstudio.library.LuckyWheelView;

/**
 * The fields are final and set once in the constructor, so they keep pointing at the views from
 * the tree bind was given.
 */
public final class WheelLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llSpin;

  /**
   * This field is typed to the wheel class from the rubikstudio library, so the layout's
   * luckyWheel element must be that class or a subclass.
   */
  @NonNull
  public final LuckyWheelView luckyWheel;

  @NonNull
  public final TextView tvCoins;

  @NonNull
  public final TextView tvRedeemCoins;

  @NonNull
  public final TextView tvSpin;

  private WheelLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout adContainer,
      @NonNull ImageView ivBack, @NonNull LinearLayout llSpin,
      @NonNull LuckyWheelView luckyWheel, @NonNull TextView tvCoins,
      @NonNull TextView tvRedeemCoins, @NonNull TextView tvSpin) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.ivBack = ivBack;
    this.llSpin = llSpin;
    this.luckyWheel = luckyWheel;
    this.tvCoins = tvCoins;
    this.tvRedeemCoins = tvRedeemCoins;
    this.tvSpin = tvSpin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WheelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WheelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent's layout params apply; the explicit addView
    // below then needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.wheel_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WheelLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block works as a shared exit: any failed lookup jumps past the return to the
    // error path, with id set to that lookup's id. If adContainer and iv_back are found but
    // ll_spin is missing, the message names ll_spin.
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

      id = R.id.ll_spin;
      LinearLayout llSpin = ViewBindings.findChildViewById(rootView, id);
      if (llSpin == null) {
        break missingId;
      }

      id = R.id.luckyWheel;
      LuckyWheelView luckyWheel = ViewBindings.findChildViewById(rootView, id);
      if (luckyWheel == null) {
        break missingId;
      }

      id = R.id.tv_coins;
      TextView tvCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvCoins == null) {
        break missingId;
      }

      id = R.id.tv_redeem_coins;
      TextView tvRedeemCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvRedeemCoins == null) {
        break missingId;
      }

      id = R.id.tv_spin;
      TextView tvSpin = ViewBindings.findChildViewById(rootView, id);
      if (tvSpin == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all seven children are found, so a root of the
      // wrong type throws here instead of at the error path.
      return new WheelLayoutBinding((LinearLayout) rootView, adContainer, ivBack, llSpin,
          luckyWheel, tvCoins, tvRedeemCoins, tvSpin);
    }
    // The id becomes its resource name, so the message names the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
