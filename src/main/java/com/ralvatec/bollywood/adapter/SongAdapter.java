/*
 * Binds each Song of the given list to a single title view. A tap sends only the song's YouTube
 * id, not the Song, so the listener works with the id alone; the listener is set at construction
 * and shared by every row.
 */
package com.ralvatec.bollywood.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvatec.bollywood.R;
import com.ralvatec.bollywood.model.Song;

import java.util.List;

/**
 * Song titles. A tap hands the song's YouTube video id to the listener.
 */
public class SongAdapter extends RecyclerView.Adapter<SongAdapter.ViewHolder> {

    public interface SongClickListener {
        void onItemClick(String videoId);
    }

    private final List<Song> songs;
    private final SongClickListener listener;

    public SongAdapter(List<Song> songs, SongClickListener listener) {
        this.songs = songs;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.song_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // final so the click listener reads the id of the song bound here; a recycled holder gets
        // a new listener on its next bind.
        final Song song = songs.get(position);
        holder.title.setText(song.getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is read at tap time and passed as is, even when null.
                listener.onItemClick(song.getYoutubeId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
        }
    }
}
