/*
 * Wraps the order_id_alert_dialog_layout view, a LinearLayout containing one MaskedEditText from a
 * masked-input library. inflate creates the layout, and bind checks that the masked field exists
 * before building the binding, so maskedEditText is never null on a returned instance.
 */
package com.mh.xiaomilauncher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mh.xiaomilauncher.R;
import com.vicmikhailau.maskededittext.MaskedEditText;

public final class OrderIdAlertDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaskedEditText maskedEditText;

  private OrderIdAlertDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MaskedEditText maskedEditText) {
    this.rootView = rootView;
    this.maskedEditText = maskedEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderIdAlertDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderIdAlertDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.order_id_alert_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderIdAlertDialogLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // With only one required child, the label serves just to route a failed lookup to the shared
    // error path below.
    missingId: {
      id = R.id.maskedEditText;
      MaskedEditText maskedEditText = ViewBindings.findChildViewById(rootView, id);
      if (maskedEditText == null) {
        break missingId;
      }

      // Casting assumes the layout root is a LinearLayout; other root types throw
      // ClassCastException.
      return new OrderIdAlertDialogLayoutBinding((LinearLayout) rootView, maskedEditText);
    }
    // When the field is missing, the message ends with the resource name of maskedEditText in
    // package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
