/*
 * Binds each Review of the given list to four text views found once per holder; there is no click
 * handling, so the list is only read.
 */
package com.ralvatec.bollywood.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvatec.bollywood.R;
import com.ralvatec.bollywood.model.Review;

import java.util.List;

/**
 * Critic reviews: the critic, the outlet, the rating and the excerpt.
 */
public class ReviewAdapter extends RecyclerView.Adapter<ReviewAdapter.ViewHolder> {

    private final List<Review> reviews;

    public ReviewAdapter(List<Review> reviews) {
        this.reviews = reviews;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.review_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Review review = reviews.get(position);
        // The critic and the outlet are nested objects; a review missing either one throws here,
        // since their names are read without a null check.
        holder.critic.setText(review.getCritic().getName());
        holder.org.setText(review.getOrg().getName());
        // The rating is prefixed in code, while critic, outlet and excerpt are shown as received.
        holder.rating.setText("Rating: " + review.getRating());
        holder.excerpt.setText(review.getExcerpt());
    }

    @Override
    public int getItemCount() {
        // Reads the held list, so the count follows any change the owner makes to it.
        return reviews.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView critic, org, rating, excerpt;

        ViewHolder(View view) {
            super(view);
            critic = view.findViewById(R.id.critic);
            org = view.findViewById(R.id.org);
            rating = view.findViewById(R.id.rating);
            excerpt = view.findViewById(R.id.excerpt);
        }
    }
}
