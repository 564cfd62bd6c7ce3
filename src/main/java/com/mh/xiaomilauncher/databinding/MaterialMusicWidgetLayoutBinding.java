/*
 * Binds the material_music_widget_layout layout to final fields: a LinearLayout root with three
 * playback buttons, a seek bar, three text views and an inner RelativeLayout. Callers inflate
 * through one of the inflate overloads or call bind on a tree they already have. bind resolves all
 * eight children in field-name order and constructs the object only when every one is present;
 * otherwise it throws with the first missing ID.
 */
package com.mh.xiaomilauncher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mh.xiaomilauncher.R;

public final class MaterialMusicWidgetLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnNext;

  @NonNull
  public final ImageButton btnPlayPause;

  @NonNull
  public final ImageButton btnPrev;

  @NonNull
  public final SeekBar mediaSeekbar;

  @NonNull
  public final TextView musicTv;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvProgress;

  /**
   * A child RelativeLayout found below the bound root. getRoot returns the LinearLayout rootView,
   * a separate object.
   */
  @NonNull
  public final RelativeLayout widgetRoot;

  /**
   * Private, so only bind creates instances, and only after all eight references are non-null.
   */
  private MaterialMusicWidgetLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnNext, @NonNull ImageButton btnPlayPause,
      @NonNull ImageButton btnPrev, @NonNull SeekBar mediaSeekbar, @NonNull TextView musicTv,
      @NonNull TextView tvDuration, @NonNull TextView tvProgress,
      @NonNull RelativeLayout widgetRoot) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPlayPause = btnPlayPause;
    this.btnPrev = btnPrev;
    this.mediaSeekbar = mediaSeekbar;
    this.musicTv = musicTv;
    this.tvDuration = tvDuration;
    this.tvProgress = tvProgress;
    this.widgetRoot = widgetRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and without a parent, so the root's layout_ attributes produce no layout
   * parameters until it is added to a container.
   */
  @NonNull
  public static MaterialMusicWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialMusicWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching and from returning parent in place of the new root.
    View root = inflater.inflate(R.layout.material_music_widget_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialMusicWidgetLayoutBinding bind(@NonNull View rootView) {
    // Every required view must be present; the first missing one is reported by its ID.
    int id;
    // Each break leaves id at the ID that failed. With btn_next present and btn_play_pause absent,
    // the exception names btn_play_pause even if later views are also absent.
    missingId: {
      id = R.id.btn_next;
      ImageButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_play_pause;
      ImageButton btnPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayPause == null) {
        break missingId;
      }

      id = R.id.btn_prev;
      ImageButton btnPrev = ViewBindings.findChildViewById(rootView, id);
      if (btnPrev == null) {
        break missingId;
      }

      id = R.id.media_seekbar;
      SeekBar mediaSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (mediaSeekbar == null) {
        break missingId;
      }

      id = R.id.music_tv;
      TextView musicTv = ViewBindings.findChildViewById(rootView, id);
      if (musicTv == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.widget_root;
      // Looked up like the others, because findChildViewById only searches below rootView.
      RelativeLayout widgetRoot = ViewBindings.findChildViewById(rootView, id);
      if (widgetRoot == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the tree's root is not a LinearLayout.
      return new MaterialMusicWidgetLayoutBinding((LinearLayout) rootView, btnNext, btnPlayPause,
          btnPrev, mediaSeekbar, musicTv, tvDuration, tvProgress, widgetRoot);
    }
    // Converts the failed integer ID to its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
