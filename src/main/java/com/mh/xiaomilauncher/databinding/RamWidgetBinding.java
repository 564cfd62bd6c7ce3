/*
 * Wraps the ram_widget layout, a LinearLayout containing a container llBg and two text views,
 * tvTotalRam and tvUsedRam. Callers obtain it through inflate or bind. bind resolves those three
 * children by id and returns a binding only when all exist; otherwise it throws naming the first
 * absent id. The class holds no values itself, so callers set whatever the views show through the
 * fields.
 */
package com.mh.xiaomilauncher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mh.xiaomilauncher.R;

public final class RamWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBg;

  @NonNull
  public final TextView tvTotalRam;

  @NonNull
  public final TextView tvUsedRam;

  private RamWidgetBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llBg,
      @NonNull TextView tvTotalRam, @NonNull TextView tvUsedRam) {
    this.rootView = rootView;
    this.llBg = llBg;
    this.tvTotalRam = tvTotalRam;
    this.tvUsedRam = tvUsedRam;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RamWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RamWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ram_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RamWidgetBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Each break jumps over the return to the error path and leaves id on the failing lookup, for
    // example tv_usedRam when only that view is missing.
    missingId: {
      id = R.id.ll_bg;
      LinearLayout llBg = ViewBindings.findChildViewById(rootView, id);
      if (llBg == null) {
        break missingId;
      }

      id = R.id.tv_totalRam;
      TextView tvTotalRam = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalRam == null) {
        break missingId;
      }

      id = R.id.tv_usedRam;
      TextView tvUsedRam = ViewBindings.findChildViewById(rootView, id);
      if (tvUsedRam == null) {
        break missingId;
      }

      return new RamWidgetBinding((LinearLayout) rootView, llBg, tvTotalRam, tvUsedRam);
    }
    // getResourceName maps the int id back to a package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
