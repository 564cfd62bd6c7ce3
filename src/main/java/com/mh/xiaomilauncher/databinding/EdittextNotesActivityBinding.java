/*
 * Holds typed references to the views of the edittext_notes_activity layout: a LinearLayout root
 * holding an EditText, an ImageView and a TextView. Callers get an instance from inflate, which
 * builds the layout and passes its root to bind, or by calling bind on a root that is already
 * inflated. bind looks up each child by ID in a fixed order, so it either returns a binding with
 * every field non-null or throws.
 */
package com.mh.xiaomilauncher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mh.xiaomilauncher.R;

public final class EdittextNotesActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etNote;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvDone;

  private EdittextNotesActivityBinding(@NonNull LinearLayout rootView, @NonNull EditText etNote,
      @NonNull ImageView ivBack, @NonNull TextView tvDone) {
    this.rootView = rootView;
    this.etNote = etNote;
    this.ivBack = ivBack;
    this.tvDone = tvDone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EdittextNotesActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EdittextNotesActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument stops the inflater from attaching the root, so parent, if given, only
    // supplies layout parameters. Attaching happens in the next step, only on request;
    // attachToParent set to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.edittext_notes_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EdittextNotesActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // id is reassigned before every lookup, so after a break it still holds the ID that failed. If
    // et_note is found but iv_back and tv_done are both absent, only iv_back is named and tv_done
    // is never searched.
    missingId: {
      id = R.id.et_note;
      EditText etNote = ViewBindings.findChildViewById(rootView, id);
      if (etNote == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      return new EdittextNotesActivityBinding((LinearLayout) rootView, etNote, ivBack, tvDone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
