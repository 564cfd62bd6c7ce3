/*
 * Holds typed references to the views of the hide_app_set_pin_layout layout: a LinearLayout root
 * with three EditTexts. inflate creates the layout and forwards its root to bind, and bind can
 * also be applied to an existing root. bind looks the three fields up by ID in a fixed order and
 * returns only when all exist, otherwise it throws naming the first one missing.
 */
package com.mh.xiaomilauncher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mh.xiaomilauncher.R;

public final class HideAppSetPinLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etConfirmPin;

  @NonNull
  public final EditText etEnterOldPin;

  @NonNull
  public final EditText etEnterPin;

  private HideAppSetPinLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etConfirmPin, @NonNull EditText etEnterOldPin,
      @NonNull EditText etEnterPin) {
    this.rootView = rootView;
    this.etConfirmPin = etConfirmPin;
    this.etEnterOldPin = etEnterOldPin;
    this.etEnterPin = etEnterPin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HideAppSetPinLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HideAppSetPinLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, with parent used only for layout parameters. The explicit
    // addView attaches it when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.hide_app_set_pin_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HideAppSetPinLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // The search order is et_confirm_pin, et_enter_old_pin, et_enter_pin. If only et_enter_old_pin
    // is missing, id stays at that ID and et_enter_pin is never searched.
    missingId: {
      id = R.id.et_confirm_pin;
      EditText etConfirmPin = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPin == null) {
        break missingId;
      }

      id = R.id.et_enter_old_pin;
      EditText etEnterOldPin = ViewBindings.findChildViewById(rootView, id);
      if (etEnterOldPin == null) {
        break missingId;
      }

      id = R.id.et_enter_pin;
      EditText etEnterPin = ViewBindings.findChildViewById(rootView, id);
      if (etEnterPin == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's root is any
      // other type.
      return new HideAppSetPinLayoutBinding((LinearLayout) rootView, etConfirmPin, etEnterOldPin,
          etEnterPin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
