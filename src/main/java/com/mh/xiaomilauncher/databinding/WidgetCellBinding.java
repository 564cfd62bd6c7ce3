/*
 * Binds one widget cell, with a preview image, a name and a dimensions label inside a LinearLayout
 * root. inflate creates the layout and then calls bind, and bind looks up the three children by
 * id. It builds the instance only when all three exist.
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

public final class WidgetCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView widgetDims;

  @NonNull
  public final TextView widgetName;

  @NonNull
  public final ImageView widgetPreview;

  private WidgetCellBinding(@NonNull LinearLayout rootView, @NonNull TextView widgetDims,
      @NonNull TextView widgetName, @NonNull ImageView widgetPreview) {
    this.rootView = rootView;
    this.widgetDims = widgetDims;
    this.widgetName = widgetName;
    this.widgetPreview = widgetPreview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetCellBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is not attached to anything and its layout params are not
    // resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; addView does that when asked, so parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.widget_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetCellBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order dims, name, preview; if the first two exist but the preview does
    // not, id is widget_preview when the block exits.
    missingId: {
      id = R.id.widget_dims;
      TextView widgetDims = ViewBindings.findChildViewById(rootView, id);
      if (widgetDims == null) {
        break missingId;
      }

      id = R.id.widget_name;
      TextView widgetName = ViewBindings.findChildViewById(rootView, id);
      if (widgetName == null) {
        break missingId;
      }

      id = R.id.widget_preview;
      ImageView widgetPreview = ViewBindings.findChildViewById(rootView, id);
      if (widgetPreview == null) {
        break missingId;
      }

      // The cast assumes the inflated or supplied root is a LinearLayout.
      return new WidgetCellBinding((LinearLayout) rootView, widgetDims, widgetName, widgetPreview);
    }
    // The exception is a NullPointerException carrying the missing view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
