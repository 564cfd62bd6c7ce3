/*
 * Gives typed access to the task_widget layout: a LinearLayout root, an inner LinearLayout and one
 * TextView. inflate creates the tree and calls bind, which looks up the two children in order and
 * either builds the instance or throws a NullPointerException naming the first absent id.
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

public final class TaskWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rlMainTask;

  @NonNull
  public final TextView tvTask;

  private TaskWidgetBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rlMainTask,
      @NonNull TextView tvTask) {
    this.rootView = rootView;
    this.rlMainTask = rlMainTask;
    this.tvTask = tvTask;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand, so the value returned is always the new
    // root and never the parent.
    View root = inflater.inflate(R.layout.task_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches only below the root, so rl_main_task must be a descendant; the
      // same id placed on the root itself would not be found here.
      id = R.id.rl_main_task;
      LinearLayout rlMainTask = ViewBindings.findChildViewById(rootView, id);
      if (rlMainTask == null) {
        break missingId;
      }

      id = R.id.tv_task;
      TextView tvTask = ViewBindings.findChildViewById(rootView, id);
      if (tvTask == null) {
        break missingId;
      }

      // The root is cast only once both lookups have succeeded, so a missing child is reported
      // before a wrong root type would be.
      return new TaskWidgetBinding((LinearLayout) rootView, rlMainTask, tvTask);
    }
    // getResourceName turns the numeric id into its full name, so the message shows which layout
    // entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
