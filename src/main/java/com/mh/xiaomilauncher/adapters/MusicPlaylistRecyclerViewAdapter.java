/*
 * Drives the playlist from two lists: rows are drawn from filteredList, but the playing mark and
 * each tap are resolved against the full songsList through indexOf, so indices always match the
 * widget's own numbering. The filter only swaps filteredList and redraws. A tap asks the widget to
 * play, then copies the widget's current index back.
 */
package com.mh.xiaomilauncher.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mh.xiaomilauncher.databinding.RvMusicPlaylistItemBinding;
import com.mh.xiaomilauncher.model.SongModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import desktop.widgets.MusicWidget;

/**
 * The music widget's playlist: the songs filtered by title; the playing one shows the animation,
 * and a tap plays the picked song on the widget.
 */
public class MusicPlaylistRecyclerViewAdapter extends RecyclerView.Adapter<MusicPlaylistRecyclerViewAdapter.ViewHolder>
        implements Filterable {

    private final MusicWidget musicWidget;
    private final Context context;
    private final List<SongModel> songsList;
    public List<SongModel> filteredList;
    /**
     * Index into songsList, not into filteredList, of the song shown as playing.
     */
    public int currentSongIndex;
    /** The playing row, whose animation UiTaskRunnable2 23 starts. */
    public ViewHolder holder;

    public MusicPlaylistRecyclerViewAdapter(MusicWidget musicWidget, Context context, List<SongModel> songsList, int currentSongIndex) {
        this.musicWidget = musicWidget;
        this.context = context;
        this.songsList = songsList;
        this.filteredList = songsList;
        this.currentSongIndex = currentSongIndex;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(RvMusicPlaylistItemBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SongModel song = filteredList.get(position);
        holder.binding.musicTv.setText(song.getmTitle());
        // Compares full-list indices, so the mark stays correct while filtered. For example, with
        // songs A, B, C and current index 2, a query matching only C shows C at row 0; indexOf(C)
        // is 2, so row 0 gets the animation.
        boolean playing = songsList.indexOf(song) == currentSongIndex;
        holder.binding.lottieMusic.setVisibility(playing ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            // Reads the adapter position at tap time instead of the bound position, because rows
            // can shift after binding.
            int index = songsList.indexOf(filteredList.get(holder.getAdapterPosition()));
            musicWidget.playSong(index);
            // Takes the index from the widget after playSong instead of reusing index, so the mark
            // follows whatever the widget actually selected.
            currentSongIndex = musicWidget.currentIndex;
            // A full redraw clears the old playing row and marks the new one.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return filteredList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // The constraint must not be null. Title and query are both lowercased with the
                // default locale, making this a case-insensitive substring match.
                String query = constraint.toString().toLowerCase(Locale.getDefault());
                List<SongModel> list = new ArrayList<>();
                for (SongModel song : songsList) {
                    if (song.getmTitle() != null && song.getmTitle().toLowerCase(Locale.getDefault()).contains(query)) {
                        list.add(song);
                    }
                }
                FilterResults results = new FilterResults();
                // An empty query restores the original songsList object rather than a filtered
                // copy of it.
                results.values = query.isEmpty() ? songsList : list;
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // publishResults runs on the UI thread, so the swap and the redraw happen
                // together.
                filteredList = (List<SongModel>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final RvMusicPlaylistItemBinding binding;

        ViewHolder(RvMusicPlaylistItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
