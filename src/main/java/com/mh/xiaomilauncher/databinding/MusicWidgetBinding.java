/*
 * Gives typed access to the music_widget layout under a LinearLayout root. It holds previous,
 * play, next and playlist ImageViews, a ShapeableImageView music icon, two text views and two
 * LinearLayouts. inflate builds the tree and passes its root to bind. bind looks up the nine
 * children in a fixed order and stores them in final fields. It throws a NullPointerException
 * naming the first id it cannot find, so no partial binding is returned.
 */
package com.mh.xiaomilauncher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.mh.xiaomilauncher.R;

public final class MusicWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivPlaylist;

  @NonNull
  public final ImageView ivPrev;

  @NonNull
  public final LinearLayout llBg;

  /**
   * Declared as ShapeableImageView from the Material Components library, so the view with id
   * music_icon_iv must be that class or a subclass.
   */
  @NonNull
  public final ShapeableImageView musicIconIv;

  @NonNull
  public final TextView musicTv;

  @NonNull
  public final LinearLayout playerLl;

  @NonNull
  public final TextView tvAlbumTitle;

  /**
   * Private, so every instance passes through bind's null checks first.
   */
  private MusicWidgetBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivNext,
      @NonNull ImageView ivPlay, @NonNull ImageView ivPlaylist, @NonNull ImageView ivPrev,
      @NonNull LinearLayout llBg, @NonNull ShapeableImageView musicIconIv, @NonNull TextView musicTv,
      @NonNull LinearLayout playerLl, @NonNull TextView tvAlbumTitle) {
    this.rootView = rootView;
    this.ivNext = ivNext;
    this.ivPlay = ivPlay;
    this.ivPlaylist = ivPlaylist;
    this.ivPrev = ivPrev;
    this.llBg = llBg;
    this.musicIconIv = musicIconIv;
    this.musicTv = musicTv;
    this.playerLl = playerLl;
    this.tvAlbumTitle = tvAlbumTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root proper layout params without attaching it; the addView below
    // attaches it only when asked, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.music_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicWidgetBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // id is updated before each lookup; if both iv_play and tv_album_title are absent, the break
    // after iv_play leaves id on iv_play, and that is the id reported.
    missingId: {
      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_playlist;
      ImageView ivPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaylist == null) {
        break missingId;
      }

      id = R.id.iv_prev;
      ImageView ivPrev = ViewBindings.findChildViewById(rootView, id);
      if (ivPrev == null) {
        break missingId;
      }

      id = R.id.ll_bg;
      LinearLayout llBg = ViewBindings.findChildViewById(rootView, id);
      if (llBg == null) {
        break missingId;
      }

      id = R.id.music_icon_iv;
      // The result is assigned as a ShapeableImageView, so a plain ImageView at this id fails with
      // a ClassCastException rather than reaching the missing-view message.
      ShapeableImageView musicIconIv = ViewBindings.findChildViewById(rootView, id);
      if (musicIconIv == null) {
        break missingId;
      }

      id = R.id.music_tv;
      TextView musicTv = ViewBindings.findChildViewById(rootView, id);
      if (musicTv == null) {
        break missingId;
      }

      id = R.id.player_ll;
      LinearLayout playerLl = ViewBindings.findChildViewById(rootView, id);
      if (playerLl == null) {
        break missingId;
      }

      id = R.id.tv_album_title;
      TextView tvAlbumTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumTitle == null) {
        break missingId;
      }

      // All nine lookups succeeded; the cast still requires the root to be a LinearLayout.
      return new MusicWidgetBinding((LinearLayout) rootView, ivNext, ivPlay, ivPlaylist, ivPrev,
          llBg, musicIconIv, musicTv, playerLl, tvAlbumTitle);
    }
    // Converts the numeric id left by the failed lookup into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
