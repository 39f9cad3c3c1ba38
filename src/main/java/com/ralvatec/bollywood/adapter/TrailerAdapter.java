/*
 * Binds each Movie of the given list to a poster and a title; Picasso shows the no-image drawable
 * while loading and when the poster fails. Unlike MovieAdapter, a tap does not open the movie's
 * details; it hands only the trailer link to the listener, so this adapter plays no video itself.
 */
package com.ralvatec.bollywood.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvatec.bollywood.R;
import com.ralvatec.bollywood.model.Movie;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Trailer items: poster and title. A tap hands the movie's trailer link to the listener.
 */
public class TrailerAdapter extends RecyclerView.Adapter<TrailerAdapter.ViewHolder> {

    public interface TrailerClickListener {
        void openLink(String link);
    }

    private final List<Movie> movies;
    private final TrailerClickListener listener;

    public TrailerAdapter(List<Movie> movies, TrailerClickListener listener) {
        this.movies = movies;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.trailer_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // final so the click listener captures this position's movie.
        final Movie movie = movies.get(position);
        holder.title.setText(movie.getTitle());
        Picasso.with(holder.itemView.getContext()).load(movie.getPosterPath())
                .placeholder(R.drawable.no_image_new_long)
                .error(R.drawable.no_image_new_long)
                .into(holder.poster);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link is read at tap time and passed on as is, so a movie without one reaches
                // the listener with whatever getTrailerLink returns; handling a missing link is
                // the listener's job.
                listener.openLink(movie.getTrailerLink());
            }
        });
    }

    @Override
    public int getItemCount() {
        return movies.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView poster;
        TextView title;

        ViewHolder(View view) {
            super(view);
            poster = view.findViewById(R.id.poster);
            title = view.findViewById(R.id.title);
        }
    }
}
