/*
 * Gives typed access to the views of the material_storage_widget layout, a LinearLayout root
 * holding an icon, an occupied-storage text and a vertical progress bar. Both inflate overloads
 * build the view tree and pass its root to bind. bind looks up the three children in a fixed order
 * and stores them in final fields. If any one is absent it throws a NullPointerException naming
 * that id, so a caller gets either all three views or no binding.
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

public final class MaterialStorageWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvStorageOccupied;

  @NonNull
  public final ProgressBar verticalProgressbar;

  private MaterialStorageWidgetBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvStorageOccupied, @NonNull ProgressBar verticalProgressbar) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvStorageOccupied = tvStorageOccupied;
    this.verticalProgressbar = verticalProgressbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialStorageWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialStorageWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params for the root from it, while attaching
    // stays false so the addView below does any attaching; when attachToParent is true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.material_storage_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialStorageWidgetBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that failed;
    // lookups run in field order, so if both iv_icon and tv_storage_occupied are absent the error
    // names iv_icon.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_storage_occupied;
      TextView tvStorageOccupied = ViewBindings.findChildViewById(rootView, id);
      if (tvStorageOccupied == null) {
        break missingId;
      }

      id = R.id.vertical_progressbar;
      ProgressBar verticalProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (verticalProgressbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type fails here
      // with a ClassCastException instead of the missing-view error.
      return new MaterialStorageWidgetBinding((LinearLayout) rootView, ivIcon, tvStorageOccupied,
          verticalProgressbar);
    }
    // Reached only through a break; the resource name turns the numeric id into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
