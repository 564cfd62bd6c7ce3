/*
 * Binds one row of daily_bonus_recyclerview_item: a ConstraintLayout root holding a CardView, an
 * ImageView and a name TextView. Each of the two inflate overloads feeds the new tree to bind.
 * bind resolves the three children by id in that order and returns a binding only when all exist;
 * otherwise it throws NullPointerException with the first missing id's resource name.
 */
package com.mh.xiaomilauncher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mh.xiaomilauncher.R;

public final class DailyBonusRecyclerviewItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivDailyBonus;

  @NonNull
  public final TextView tvDailyBonusName;

  private DailyBonusRecyclerviewItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull ImageView ivDailyBonus,
      @NonNull TextView tvDailyBonusName) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivDailyBonus = ivDailyBonus;
    this.tvDailyBonusName = tvDailyBonusName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyBonusRecyclerviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyBonusRecyclerviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root take layout parameters suited to parent
    // without being added to it. The returned root, not parent, is what bind receives.
    View root = inflater.inflate(R.layout.daily_bonus_recyclerview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyBonusRecyclerviewItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still set.
    int id;
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // Lookups search all levels below the root, so these views are found whether or not they are
      // nested in the CardView.
      id = R.id.iv_daily_bonus;
      ImageView ivDailyBonus = ViewBindings.findChildViewById(rootView, id);
      if (ivDailyBonus == null) {
        break missingId;
      }

      id = R.id.tv_daily_bonus_name;
      TextView tvDailyBonusName = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyBonusName == null) {
        break missingId;
      }

      // A layout whose root is not a ConstraintLayout fails this cast with ClassCastException.
      return new DailyBonusRecyclerviewItemBinding((ConstraintLayout) rootView, cardView,
          ivDailyBonus, tvDailyBonusName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
