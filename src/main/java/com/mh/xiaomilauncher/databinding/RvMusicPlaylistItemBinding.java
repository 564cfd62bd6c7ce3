/*
 * Binds a rv_music_playlist_item row: bind fetches a Lottie animation view, a ShapeableImageView
 * icon and two labels from under the LinearLayout root, checking each in turn, and stores them in
 * final fields. inflate builds the row and returns bind's result, so inflating a new row and
 * binding an existing one run the same checks. A successful binding holds all four views non-null.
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

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.mh.xiaomilauncher.R;

public final class RvMusicPlaylistItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView lottieMusic;

  @NonNull
  public final ShapeableImageView musicIconIv;

  @NonNull
  public final TextView musicTv;

  @NonNull
  public final TextView tvAlbumTitle;

  private RvMusicPlaylistItemBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView lottieMusic, @NonNull ShapeableImageView musicIconIv,
      @NonNull TextView musicTv, @NonNull TextView tvAlbumTitle) {
    this.rootView = rootView;
    this.lottieMusic = lottieMusic;
    this.musicIconIv = musicIconIv;
    this.musicTv = musicTv;
    this.tvAlbumTitle = tvAlbumTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvMusicPlaylistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvMusicPlaylistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from adding the row to parent and makes it return the row
    // root. parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.rv_music_playlist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvMusicPlaylistItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lottie_music;
      // findChildViewById returns the view typed to this variable. So a view with this id of
      // another class fails with ClassCastException here instead of giving null.
      LottieAnimationView lottieMusic = ViewBindings.findChildViewById(rootView, id);
      if (lottieMusic == null) {
        break missingId;
      }

      id = R.id.music_icon_iv;
      ShapeableImageView musicIconIv = ViewBindings.findChildViewById(rootView, id);
      if (musicIconIv == null) {
        break missingId;
      }

      id = R.id.music_tv;
      TextView musicTv = ViewBindings.findChildViewById(rootView, id);
      if (musicTv == null) {
        break missingId;
      }

      id = R.id.tv_album_title;
      TextView tvAlbumTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumTitle == null) {
        break missingId;
      }

      return new RvMusicPlaylistItemBinding((LinearLayout) rootView, lottieMusic, musicIconIv,
          musicTv, tvAlbumTitle);
    }
    // The message names the first id missing in lookup order. For example, a row lacking both its
    // title and album views reports music_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
