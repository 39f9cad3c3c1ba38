/*
 * Loads the movies of one year and shows them in a two-column grid sorted by rating. The year
 * comes as an int argument under "DATA" and is appended to the year-search path. MovieFetcher
 * calls back with the list, and both of its callbacks hide the loading layout. Nothing is cached
 * here, so each view creation fetches again.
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

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MoviesByYearFragment extends BaseAdFragment {

    private RecyclerView recyclerView;
    private MovieAdapter adapter;
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.movies_grid_fragment, container, false);

        recyclerView = rootView.findViewById(R.id.recycler_view);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);
        // For year 2015 the request path is the year-search path followed by "2015". getInt yields
        // 0 when the key is absent.
        new MovieFetcher() {
            @Override
            public void onError() {
                rootView.findViewById(R.id.loading_layout).setVisibility(View.GONE);
            }

            @Override
            public void onLoaded(List<Movie> movies) {
                rootView.findViewById(R.id.loading_layout).setVisibility(View.GONE);
                // A null or empty result leaves the grid without an adapter, so only the loading
                // layout changes.
                if (movies != null && movies.size() > 0) {
                    // An exception while sorting or building the adapter is dropped here, which
                    // leaves the grid empty.
                    try {
                        if (movies.size() > 0) {
                            // Highest rating first
                            Collections.sort(movies, new Comparator<Movie>() {
                                @Override
                                public int compare(Movie lhs, Movie rhs) {
                                    int result = 0;
                                    try {
                                        if (rhs.getRating() != lhs.getRating()) {
                                            result = rhs.getRating() < lhs.getRating() ? -1 : 1;
                                        }
                                    } catch (Exception e) {
                                        result = 0;
                                    }
                                    return result;
                                }

                            });
                            adapter = new MovieAdapter(movies, getActivity());
                            recyclerView.setAdapter(adapter);
                        }
                    } catch (Exception e) {
                    }

                }
            }
        }.fetch(AppUtils.ApiEndpoint.SEARCH_MOVIE_YEAR.getPath() + getArguments().getInt("DATA"));
        return rootView;
    }

}
