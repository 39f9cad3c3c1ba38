/*
 * Binds each Movie of the given list to a holder whose poster, title and rating views are found
 * once. The context passed in, not the parent view's, loads posters through Picasso and starts
 * MovieDetailsActivity, so it must be one that can start activities. Each bind sets a new click
 * listener that captures that position's movie.
 */
package com.ralvatec.bollywood.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvatec.bollywood.R;
import com.ralvatec.bollywood.activity.MovieDetailsActivity;
import com.ralvatec.bollywood.model.Movie;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Movie grid items: poster, title and rating. A tap opens the movie's details screen.
 */
public class MovieAdapter extends RecyclerView.Adapter<MovieAdapter.ViewHolder> {

    private final List<Movie> movies;
    private final Context context;

    public MovieAdapter(List<Movie> movies, Context context) {
        this.movies = movies;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Movie movie = movies.get(position);
        holder.title.setText(movie.getTitle());
        holder.rating.setText("Rating: " + movie.getRating());
        // The no-image drawable shows while loading and stays when the poster path fails to load.
        Picasso.with(context).load(movie.getPosterPath())
                .placeholder(R.drawable.no_image_new_long)
                .error(R.drawable.no_image_new_long)
                .into(holder.poster);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MovieDetailsActivity.class);
                // The Movie goes whole under "DATA"; MovieDetailsActivity reads it back with
                // getSerializableExtra under the same key.
                intent.putExtra("DATA", movie);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the list as it is now, since it is held, not copied.
        return movies.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView poster;
        TextView title, rating;

        ViewHolder(View view) {
            super(view);
            poster = view.findViewById(R.id.poster);
            title = view.findViewById(R.id.title);
            rating = view.findViewById(R.id.rating);
        }
    }
}
