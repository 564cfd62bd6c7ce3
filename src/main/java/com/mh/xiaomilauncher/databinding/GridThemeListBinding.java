/*
 * Holds typed references to the views of the grid_theme_list layout: a LinearLayout root with
 * three ImageViews, four TextViews, a CardView, a RelativeLayout and a ProgressBar. inflate builds
 * the layout and passes its root to bind, and bind also accepts a root inflated elsewhere. bind
 * resolves all ten children by ID in a fixed order. It either returns a binding in which every
 * field is non-null or throws an exception naming the first ID it could not find.
 */
package com.mh.xiaomilauncher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mh.xiaomilauncher.R;

public final class GridThemeListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView appBannerTheme;

  @NonNull
  public final ImageView appIconTheme;

  @NonNull
  public final TextView appNameTheme;

  @NonNull
  public final TextView appRatingTheme;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView downloadsTxt;

  @NonNull
  public final RelativeLayout iconLayout;

  @NonNull
  public final TextView installBtn;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ImageView ratingImage;

  /**
   * Private, so instances come only from bind, which builds one only after all ten child lookups
   * have succeeded.
   */
  private GridThemeListBinding(@NonNull LinearLayout rootView, @NonNull ImageView appBannerTheme,
      @NonNull ImageView appIconTheme, @NonNull TextView appNameTheme,
      @NonNull TextView appRatingTheme, @NonNull CardView cardView, @NonNull TextView downloadsTxt,
      @NonNull RelativeLayout iconLayout, @NonNull TextView installBtn,
      @NonNull ProgressBar progress, @NonNull ImageView ratingImage) {
    this.rootView = rootView;
    this.appBannerTheme = appBannerTheme;
    this.appIconTheme = appIconTheme;
    this.appNameTheme = appNameTheme;
    this.appRatingTheme = appRatingTheme;
    this.cardView = cardView;
    this.downloadsTxt = downloadsTxt;
    this.iconLayout = iconLayout;
    this.installBtn = installBtn;
    this.progress = progress;
    this.ratingImage = ratingImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridThemeListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to generate layout parameters from, so the
    // root's layout_ attributes are not applied until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridThemeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the root unattached while parent still supplies layout parameters. The
    // following addView attaches it only when requested, and calling it with a null parent fails.
    View root = inflater.inflate(R.layout.grid_theme_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridThemeListBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Lookups run from app_banner_theme to rating_image in the order below, and id is overwritten
    // before each one so that on a break it holds the failing ID. For example, if the first nine
    // views exist and rating_image does not, nine lookups succeed and the message names
    // rating_image. A view found with the wrong class throws ClassCastException instead.
    missingId: {
      id = R.id.app_banner_theme;
      ImageView appBannerTheme = ViewBindings.findChildViewById(rootView, id);
      if (appBannerTheme == null) {
        break missingId;
      }

      id = R.id.app_icon_theme;
      ImageView appIconTheme = ViewBindings.findChildViewById(rootView, id);
      if (appIconTheme == null) {
        break missingId;
      }

      id = R.id.app_name_theme;
      TextView appNameTheme = ViewBindings.findChildViewById(rootView, id);
      if (appNameTheme == null) {
        break missingId;
      }

      id = R.id.app_rating_theme;
      TextView appRatingTheme = ViewBindings.findChildViewById(rootView, id);
      if (appRatingTheme == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.downloadsTxt;
      TextView downloadsTxt = ViewBindings.findChildViewById(rootView, id);
      if (downloadsTxt == null) {
        break missingId;
      }

      id = R.id.icon_layout;
      RelativeLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.install_btn;
      TextView installBtn = ViewBindings.findChildViewById(rootView, id);
      if (installBtn == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rating_image;
      ImageView ratingImage = ViewBindings.findChildViewById(rootView, id);
      if (ratingImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even after all ten
      // lookups succeed.
      return new GridThemeListBinding((LinearLayout) rootView, appBannerTheme, appIconTheme,
          appNameTheme, appRatingTheme, cardView, downloadsTxt, iconLayout, installBtn, progress,
          ratingImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
