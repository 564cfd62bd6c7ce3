/*
 * Shows the widget's songs in a searchable dialog, with a RecyclerView backed by
 * MusicPlaylistRecyclerViewAdapter that is filtered as the user types. On dismissal it calls
 * MainActivity.setFlags and sets the widget's musicPlaylistDialog field to null, so the context
 * must be a MainActivity.
 */
package com.mh.xiaomilauncher.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.mh.xiaomilauncher.R;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.adapters.MusicPlaylistRecyclerViewAdapter;
import com.mh.xiaomilauncher.decorations.ItemOffsetDecoration;
import com.mh.xiaomilauncher.model.SongModel;

import desktop.widgets.MusicWidget;

import java.util.List;

public class MusicPlaylistDialog {

    private final Activity context;
    private final List<SongModel> songsList;
    private final MusicWidget musicWidget;
    private final int currentSongIndex;
    /**
     * Both fields are null until showDialog runs, and each call replaces them with a new list view
     * and adapter.
     */
    public RecyclerView rv_music_playlist;
    public MusicPlaylistRecyclerViewAdapter adapter;

    public MusicPlaylistDialog(MusicWidget musicWidget, Activity context, List<SongModel> songsList, int currentSongIndex) {
        this.musicWidget = musicWidget;
        this.context = context;
        this.songsList = songsList;
        this.currentSongIndex = currentSongIndex;
    }

    public void showDialog() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.music_playlist_layout, null);

        MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(new ContextThemeWrapper(context, R.style.AlertDialogCustom));

        alertDialogBuilder.setTitle("Playlist");

        rv_music_playlist = view.findViewById(R.id.rv_music_playlist);
        rv_music_playlist.addItemDecoration(new ItemOffsetDecoration(context, R.dimen.medium_margin));
        rv_music_playlist.setLayoutManager(new LinearLayoutManager(context));
        // The adapter receives the widget, the full song list and the index captured at
        // construction; later song changes do not update that index here.
        adapter = new MusicPlaylistRecyclerViewAdapter(musicWidget, context, songsList, currentSongIndex);
        rv_music_playlist.setAdapter(adapter);

        EditText editText = view.findViewById(R.id.search_field);

        editText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {}

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Filters on every change, deletions included. Clearing the field passes an empty
                // string, and Android's Filter applies the result asynchronously.
                adapter.getFilter().filter(s.toString());
            }
        });

        alertDialogBuilder.setCancelable(true);

        alertDialogBuilder.setView(view);

        AlertDialog musicPlaylistDialog = alertDialogBuilder.create();
        musicPlaylistDialog.show();

        // Set after show(), so it covers both back-press and outside-touch dismissal, since the
        // dialog is cancelable.
        musicPlaylistDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ((MainActivity)context).setFlags();
                musicWidget.musicPlaylistDialog = null;
            }
        });
    }
}
