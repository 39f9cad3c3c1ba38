/*
 * Loads reviews for the query string passed under "DATA" and shows them through a ReviewAdapter in
 * the fragment's RecyclerView. ReviewsFetcher reports back through onError or onLoaded, and both
 * hide the loading layout. Nothing is cached, so each view creation fetches again.
 */
package com.ralvatec.bollywood.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvatec.bollywood.R;
import com.ralvatec.bollywood.adapter.ReviewAdapter;
import com.ralvatec.bollywood.api.ReviewsFetcher;
import com.ralvatec.bollywood.model.Review;

import java.util.List;

public class ReviewsFragment extends BaseAdFragment {
    private RecyclerView recyclerView;
    private ReviewAdapter adapter;
    private View rootView;
    private String query;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.movies_grid_fragment, container, false);
        // The arguments must be set. The string is handed to ReviewsFetcher unchanged.
        query = getArguments().getString("DATA");
        recyclerView = rootView.findViewById(R.id.recycler_view);
        new ReviewsFetcher() {
            @Override
            public void onError() {
                rootView.findViewById(R.id.loading_layout).setVisibility(View.GONE);
            }

            @Override
            public void onLoaded(final List<Review> reviews) {
                rootView.findViewById(R.id.loading_layout).setVisibility(View.GONE);
                // A null or empty list leaves the view without an adapter, so only the loading
                // layout changes.
                if (reviews != null && reviews.size() > 0) {
                    adapter = new ReviewAdapter(reviews);
                    recyclerView.setAdapter(adapter);
                }
            }
        }.fetch(query);
        return rootView;
    }

}
