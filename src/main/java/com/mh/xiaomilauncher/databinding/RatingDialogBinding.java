/*
 * Turns the rating_dialog layout into one object holding its root ScrollView and four child views.
 * Both inflate overloads end in bind. bind looks up each child by id in a fixed order and builds
 * the object only when all four are found. Otherwise it throws, naming the first id it could not
 * find. Fields are final and set once, so a binding always points into the tree it was made from.
 */
package com.mh.xiaomilauncher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mh.xiaomilauncher.R;

public final class RatingDialogBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView dialogRatingAppName;

  @NonNull
  public final AppCompatImageView dialogRatingIcon;

  @NonNull
  public final RatingBar dialogRatingRatingBar;

  @NonNull
  public final TextView dialogRatingTitle;

  private RatingDialogBinding(@NonNull ScrollView rootView, @NonNull TextView dialogRatingAppName,
      @NonNull AppCompatImageView dialogRatingIcon, @NonNull RatingBar dialogRatingRatingBar,
      @NonNull TextView dialogRatingTitle) {
    this.rootView = rootView;
    this.dialogRatingAppName = dialogRatingAppName;
    this.dialogRatingIcon = dialogRatingIcon;
    this.dialogRatingRatingBar = dialogRatingRatingBar;
    this.dialogRatingTitle = dialogRatingTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so the returned View is the layout root rather
    // than the parent, while parent still supplies layout params. Attaching is done by hand below,
    // which needs a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.rating_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a lookup returns null and breaks out, id still
    // holds the missing view's id. For example, with the icon absent, the break at the icon check
    // leaves id as dialog_rating_icon and the title is never searched.
    missingId: {
      id = R.id.dialog_rating_app_name;
      TextView dialogRatingAppName = ViewBindings.findChildViewById(rootView, id);
      if (dialogRatingAppName == null) {
        break missingId;
      }

      id = R.id.dialog_rating_icon;
      AppCompatImageView dialogRatingIcon = ViewBindings.findChildViewById(rootView, id);
      if (dialogRatingIcon == null) {
        break missingId;
      }

      id = R.id.dialog_rating_rating_bar;
      RatingBar dialogRatingRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (dialogRatingRatingBar == null) {
        break missingId;
      }

      id = R.id.dialog_rating_title;
      TextView dialogRatingTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogRatingTitle == null) {
        break missingId;
      }

      return new RatingDialogBinding((ScrollView) rootView, dialogRatingAppName,
          dialogRatingIcon, dialogRatingRatingBar, dialogRatingTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
