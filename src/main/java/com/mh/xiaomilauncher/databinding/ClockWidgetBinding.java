/*
 * Binds the clock_widget layout to typed fields: a LinearLayout root plus two TextClock views from
 * the CustomTextClock package, one for the date and one for the time. inflate loads the layout
 * detached and hands it to bind, which resolves the two clocks by id and throws
 * NullPointerException naming the first one missing.
 */
package com.mh.xiaomilauncher.databinding;

import CustomTextClock.TextClock;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mh.xiaomilauncher.R;

public final class ClockWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final TextClock textClockDate;

  @NonNull
  public final TextClock textClockTime;

  private ClockWidgetBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llTime,
      @NonNull TextClock textClockDate, @NonNull TextClock textClockTime) {
    this.rootView = rootView;
    this.llTime = llTime;
    this.textClockDate = textClockDate;
    this.textClockTime = textClockTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClockWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClockWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.clock_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClockWidgetBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still set.
    int id;
    missingId: {
      // llTime is the root itself, not a looked-up child, so it needs no null check and refers to
      // the same object as rootView. A root of another type fails this cast with
      // ClassCastException before any lookup.
      LinearLayout llTime = (LinearLayout) rootView;

      id = R.id.textClock_date;
      TextClock textClockDate = ViewBindings.findChildViewById(rootView, id);
      if (textClockDate == null) {
        break missingId;
      }

      // Reached only when the date clock was found, so if both are absent the exception names
      // textClock_date.
      id = R.id.textClock_time;
      TextClock textClockTime = ViewBindings.findChildViewById(rootView, id);
      if (textClockTime == null) {
        break missingId;
      }

      return new ClockWidgetBinding((LinearLayout) rootView, llTime, textClockDate, textClockTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
