/*
 * Holds typed references to the views of the explorer_item layout, whose RelativeLayout root
 * contains an ImageView, two TextViews, a CheckBox and a nested RelativeLayout. inflate builds the
 * layout and hands its root to bind, and bind can also be called on an existing root. bind
 * resolves five children by ID in a fixed order, then either returns a binding with every field
 * set or throws an exception naming the first absent ID.
 */
package com.mh.xiaomilauncher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mh.xiaomilauncher.R;

public final class ExplorerItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView explorerResIcon;

  @NonNull
  public final TextView explorerResMeta;

  @NonNull
  public final TextView explorerResName;

  @NonNull
  public final CheckBox fileCheckbox;

  @NonNull
  public final RelativeLayout lytBook;

  /**
   * Same object as rootView: bind assigns it from the root itself rather than from a child lookup,
   * so it can never take the missing-view path.
   */
  @NonNull
  public final RelativeLayout rowbg;

  private ExplorerItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView explorerResIcon, @NonNull TextView explorerResMeta,
      @NonNull TextView explorerResName, @NonNull CheckBox fileCheckbox,
      @NonNull RelativeLayout lytBook, @NonNull RelativeLayout rowbg) {
    this.rootView = rootView;
    this.explorerResIcon = explorerResIcon;
    this.explorerResMeta = explorerResMeta;
    this.explorerResName = explorerResName;
    this.fileCheckbox = fileCheckbox;
    this.lytBook = lytBook;
    this.rowbg = rowbg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExplorerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExplorerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent fixed at false lets parent supply layout parameters without
    // attaching the root. The explicit addView then attaches only on request and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.explorer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExplorerItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Each step stores its ID in id before searching, so a break leaves the failed ID for the
    // message. A child that exists but has the wrong class fails differently, with a
    // ClassCastException at the typed assignment.
    missingId: {
      id = R.id.explorer_resIcon;
      ImageView explorerResIcon = ViewBindings.findChildViewById(rootView, id);
      if (explorerResIcon == null) {
        break missingId;
      }

      id = R.id.explorer_resMeta;
      TextView explorerResMeta = ViewBindings.findChildViewById(rootView, id);
      if (explorerResMeta == null) {
        break missingId;
      }

      id = R.id.explorer_resName;
      TextView explorerResName = ViewBindings.findChildViewById(rootView, id);
      if (explorerResName == null) {
        break missingId;
      }

      id = R.id.file_checkbox;
      CheckBox fileCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (fileCheckbox == null) {
        break missingId;
      }

      id = R.id.lyt_book;
      RelativeLayout lytBook = ViewBindings.findChildViewById(rootView, id);
      if (lytBook == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a RelativeLayout, before the
      // constructor call repeats the same cast for rootView.
      RelativeLayout rowbg = (RelativeLayout) rootView;

      return new ExplorerItemBinding((RelativeLayout) rootView, explorerResIcon, explorerResMeta,
          explorerResName, fileCheckbox, lytBook, rowbg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
