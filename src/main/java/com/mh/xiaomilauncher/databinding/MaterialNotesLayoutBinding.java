/*
 * Binds the material_notes_layout layout, a FrameLayout root over a label, a LinearLayout and a
 * note text view, to final fields. The inflate overloads create the tree and pass it to bind,
 * which requires all three children and otherwise throws, naming the first missing ID.
 */
package com.mh.xiaomilauncher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mh.xiaomilauncher.R;

public final class MaterialNotesLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView noteLabel;

  @NonNull
  public final LinearLayout rlMain;

  @NonNull
  public final TextView tvNote;

  /**
   * Private, so instances come only from bind, once every child has been found.
   */
  private MaterialNotesLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView noteLabel,
      @NonNull LinearLayout rlMain, @NonNull TextView tvNote) {
    this.rootView = rootView;
    this.noteLabel = noteLabel;
    this.rlMain = rlMain;
    this.tvNote = tvNote;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialNotesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialNotesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the result is the layout root and not parent. A later
    // addView needs a non-null parent.
    View root = inflater.inflate(R.layout.material_notes_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialNotesLayoutBinding bind(@NonNull View rootView) {
    // Every required view must be present; the first missing one is reported by its ID.
    int id;
    // Lookup order is note_label, rl_main, tv_note. If rl_main and tv_note are both absent, the
    // message names rl_main.
    missingId: {
      id = R.id.note_label;
      TextView noteLabel = ViewBindings.findChildViewById(rootView, id);
      if (noteLabel == null) {
        break missingId;
      }

      id = R.id.rl_main;
      LinearLayout rlMain = ViewBindings.findChildViewById(rootView, id);
      if (rlMain == null) {
        break missingId;
      }

      id = R.id.tv_note;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new MaterialNotesLayoutBinding((FrameLayout) rootView, noteLabel, rlMain, tvNote);
    }
    // id holds the ID whose lookup failed, and getResourceName turns it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
