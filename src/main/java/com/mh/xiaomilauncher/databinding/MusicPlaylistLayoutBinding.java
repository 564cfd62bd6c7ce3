/*
 * Gives typed access to the music_playlist_layout, a LinearLayout root holding a RecyclerView for
 * the playlist and an EditText search field. inflate creates the tree and attaches it only on
 * request, then calls bind. bind looks up the list first and the search field second. It throws a
 * NullPointerException naming whichever is missing first, so a returned binding holds both views.
 */
package com.mh.xiaomilauncher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mh.xiaomilauncher.R;

public final class MusicPlaylistLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvMusicPlaylist;

  @NonNull
  public final EditText searchField;

  /**
   * Private; bind is the only caller, and it passes views that have already been checked for null.
   */
  private MusicPlaylistLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvMusicPlaylist, @NonNull EditText searchField) {
    this.rootView = rootView;
    this.rvMusicPlaylist = rvMusicPlaylist;
    this.searchField = searchField;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicPlaylistLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicPlaylistLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build matching layout params; the root joins it only through
    // the addView call, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.music_playlist_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicPlaylistLayoutBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // If only search_field is absent, the list lookup passes, id is then set to search_field, and
    // the break reports that id.
    missingId: {
      id = R.id.rv_music_playlist;
      RecyclerView rvMusicPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (rvMusicPlaylist == null) {
        break missingId;
      }

      id = R.id.search_field;
      EditText searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails with a ClassCastException at
      // this cast.
      return new MusicPlaylistLayoutBinding((LinearLayout) rootView, rvMusicPlaylist, searchField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
