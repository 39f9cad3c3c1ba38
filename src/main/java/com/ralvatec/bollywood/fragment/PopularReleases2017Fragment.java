/*
 * Fetches the year-search results for 2017 and filters them in onLoaded. It sorts the kept movies
 * and shows them in a two-column grid. Later view creations show the stored static list without a
 * fetch. Both fetch callbacks hide the loading layout, and ads are set up whichever branch runs.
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
import com.ralvatec.bollywood.activity.MainActivity;
import com.ralvatec.bollywood.adapter.MovieAdapter;
import com.ralvatec.bollywood.api.MovieFetcher;
import com.ralvatec.bollywood.model.Movie;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Shows 2017 movies that are already released and rated 2.0 or more, newest first. The list is
 * cached in AppUtils.popular2017Movies.
 */
public class PopularReleases2017Fragment extends BaseAdFragment {

    private RecyclerView recyclerView;
    private MovieAdapter adapter;
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_popular_releases, container, false);
        // The cast requires the hosting activity to be a MainActivity.
        if (((MainActivity) getActivity()).getSupportActionBar() != null) {
            ((MainActivity) getActivity()).getSupportActionBar().setTitle("Popular Releases (2017)");
        }
        recyclerView = rootView.findViewById(R.id.recycler_view);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);
        if (AppUtils.popular2017Movies != null && AppUtils.popular2017Movies.size() > 0) {
            // No fetch runs on the cached branch, so the loading layout is hidden right away.
            rootView.findViewById(R.id.loading_layout).setVisibility(View.GONE);
            adapter = new MovieAdapter(AppUtils.popular2017Movies, getActivity());
            recyclerView.setAdapter(adapter);
        } else {
            // The year is appended to the search path as text, giving the path followed by "2017".
            new MovieFetcher() {
                @Override
                public void onError() {
                    rootView.findViewById(R.id.loading_layout).setVisibility(View.GONE);
                }

                @Override
                public void onLoaded(final List<Movie> movies) {
                    // Dates are read as month/day/year, so "03/25/2017" is March 25, 2017. One
                    // formatter serves both the filter and the comparator inside this callback.
                    final SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
                    rootView.findViewById(R.id.loading_layout).setVisibility(View.GONE);
                    if (movies != null && movies.size() > 0) {
                        List<Movie> list = new ArrayList<Movie>();
                        // An exception outside the per-movie try ends the callback silently,
                        // leaving the grid empty and the cache unset.
                        try {
                            // Keep released movies rated 2.0 or more
                            for (Movie movie : movies) {
                                // A null date is skipped before parsing. Dates up to and including
                                // now pass. A movie whose date doesn't parse is left out.
                                try {
                                    // A rating of exactly 2.0 passes and 1.9 does not. Because
                                    // compareTo returns -1, 0 or 1, the test "< 1" is the same as
                                    // "not after now".
                                    if (movie.getRating() >= 2.0 && movie.getReleaseDate() != null &&
                                            formatter.parse(movie.getReleaseDate()).compareTo(new Date()) < 1) {
                                        list.add(movie);
                                    }
                                } catch (Exception e) {
                                }
                            }
                            // If no movie passes, neither the adapter nor the cache is set. The
                            // grid stays empty and the next view creation fetches again.
                            if (list.size() > 0) {
                                // Newest release first
                                Collections.sort(list, new Comparator<Movie>() {
                                    @Override
                                    public int compare(Movie lhs, Movie rhs) {
                                        int result = 0;
                                        try {
                                            result = formatter.parse(rhs.getReleaseDate()).compareTo(formatter.parse(lhs.getReleaseDate()));
                                        } catch (Exception e) {
                                        }
                                        return result;
                                    }
                                });
                                adapter = new MovieAdapter(list, getActivity());
                                recyclerView.setAdapter(adapter);
                                // The list is cached only after filtering and sorting, so the
                                // cached branch shows it in its final order.
                                AppUtils.popular2017Movies = list;
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }.fetch(AppUtils.ApiEndpoint.SEARCH_MOVIE_YEAR.getPath() + "2017");
        }
//        init ads
        initAds(rootView);
        return rootView;
    }

}
