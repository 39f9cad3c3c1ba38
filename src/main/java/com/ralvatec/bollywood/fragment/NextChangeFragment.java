/*
 * Shows the next-change movie list in a two-column grid. The list is kept in the shared static
 * AppUtils.nextChangeMovies, so a later view creation reuses it instead of fetching. The first
 * time, MovieFetcher loads the list from the NEXT_CHANGE path, and both of its callbacks hide the
 * loading layout.
 */
package com.ralvatec.bollywood.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvatec.bollywood.R;
import com.ralvatec.bollywood.Utils.AppUtils;
import com.ralvatec.bollywood.adapter.MovieAdapter;
import com.ralvatec.bollywood.api.MovieFetcher;
import com.ralvatec.bollywood.model.Movie;

import java.util.List;

public class NextChangeFragment extends BaseAdFragment {
    private RecyclerView recyclerView;
    private MovieAdapter adapter;
    private View rootView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.movies_grid_fragment, container, false);

        recyclerView = rootView.findViewById(R.id.recycler_view);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);
        // Reuse the cached list when it was already loaded
        if (AppUtils.nextChangeMovies != null && AppUtils.nextChangeMovies.size() > 0) {
            // No fetch runs on this branch, so the loading layout is hidden at once.
            rootView.findViewById(R.id.loading_layout).setVisibility(View.GONE);
            adapter = new MovieAdapter(AppUtils.nextChangeMovies, getActivity());
            recyclerView.setAdapter(adapter);
        } else {
            new MovieFetcher() {
                @Override
                public void onError() {
                    rootView.findViewById(R.id.loading_layout).setVisibility(View.GONE);
                }

                @Override
                public void onLoaded(final List<Movie> movies) {
                    rootView.findViewById(R.id.loading_layout).setVisibility(View.GONE);
                    if (movies != null && movies.size() > 0) {
                        adapter = new MovieAdapter(movies, getActivity());
                        recyclerView.setAdapter(adapter);
                        // The cache is written only for a non-empty result, so after an error or
                        // an empty list the next view creation fetches again. The adapter and the
                        // cache hold the same list object.
                        AppUtils.nextChangeMovies = movies;
                    }
                }
            }.fetch(AppUtils.ApiEndpoint.NEXT_CHANGE.getPath());
        }

        return rootView;
    }
}
