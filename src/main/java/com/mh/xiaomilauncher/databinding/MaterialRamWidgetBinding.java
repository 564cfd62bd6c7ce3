/*
 * Binds the material_ram_widget layout, a LinearLayout root holding an icon, a text view and a
 * progress bar, to final fields. The inflate overloads end in bind, which looks up all three
 * children and constructs the object only when none is missing. Otherwise the first absent ID is
 * reported in a NullPointerException.
 */
package com.mh.xiaomilauncher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mh.xiaomilauncher.R;

public final class MaterialRamWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvRamUsed;

  @NonNull
  public final ProgressBar verticalProgressbar;

  /**
   * Private, so only bind builds instances, after its three lookups succeed.
   */
  private MaterialRamWidgetBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvRamUsed, @NonNull ProgressBar verticalProgressbar) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvRamUsed = tvRamUsed;
    this.verticalProgressbar = verticalProgressbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialRamWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because the view is added through parent.addView
   * after inflation rather than by the inflater.
   */
  @NonNull
  public static MaterialRamWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.material_ram_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialRamWidgetBinding bind(@NonNull View rootView) {
    // Every required view must be present; the first missing one is reported by its ID.
    int id;
    // With iv_icon found and tv_ram_used absent, the block exits with id set to tv_ram_used, and
    // vertical_progressbar is never looked up.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_ram_used;
      TextView tvRamUsed = ViewBindings.findChildViewById(rootView, id);
      if (tvRamUsed == null) {
        break missingId;
      }

      id = R.id.vertical_progressbar;
      ProgressBar verticalProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (verticalProgressbar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the tree's root is not a LinearLayout.
      return new MaterialRamWidgetBinding((LinearLayout) rootView, ivIcon, tvRamUsed,
          verticalProgressbar);
    }
    // getResourceName turns the integer ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
