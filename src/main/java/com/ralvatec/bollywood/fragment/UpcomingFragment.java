/*
 * Shows upcoming movies in a two-column grid. A non-empty AppUtils.upcomingMovies list is shown at
 * once. Otherwise MovieFetcher loads the UPCOMING endpoint, and onLoaded filters the result by
 * release date before attaching a MovieAdapter and storing the filtered list back into AppUtils.
 */
package com.ralvatec.bollywood.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class UpcomingFragment extends BaseAdFragment {

    private View rootView;
    private RecyclerView recyclerView;
    private MovieAdapter adapter;

    public UpcomingFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.movies_grid_fragment, container, false);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        if (AppUtils.upcomingMovies != null && AppUtils.upcomingMovies.size() > 0) {
            rootView.findViewById(R.id.loading_layout).setVisibility(View.GONE);
            adapter = new MovieAdapter(AppUtils.upcomingMovies, getActivity());
            recyclerView.setAdapter(adapter);
        } else {
            new MovieFetcher() {
                @Override
                public void onLoaded(List<Movie> movies) {
                    // Release dates are parsed in month/day/year form with the device's default
                    // locale and time zone. A new formatter is made for each callback.
                    SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
                    rootView.findViewById(R.id.loading_layout).setVisibility(View.GONE);
                    if (movies != null && movies.size() > 0) {
                        List<Movie> upcoming = new ArrayList<>();
                        // Movies with a null date, or one that fails to parse, are skipped.
                        try {
                            // Keep only movies releasing today or later
                            for (Movie movie : movies)
                                try {
                                    // A date without a time parses to midnight at the start of
                                    // that day, and the movie is kept only when that instant is
                                    // not before the current moment. The inner catch lets the loop
                                    // carry on with the remaining movies.
                                    if (movie.getReleaseDate() != null && sdf.parse(movie.getReleaseDate()).compareTo(new Date()) >= 0)
                                        upcoming.add(movie);
                                } catch (Exception e) {
                                }
                            // The adapter and the cache get the filtered list even when it is
                            // empty. An empty cached list fails the size check above, so the next
                            // view fetches again.
                            adapter = new MovieAdapter(upcoming, getActivity());
                            recyclerView.setAdapter(adapter);
                            AppUtils.upcomingMovies = upcoming;
                        } catch (Exception e) {
                        }
                    } else {
                        // The snackbar appears only when the fetch returns null or nothing. A list
                        // that filters down to empty shows an empty grid instead, and onError only
                        // hides the loading layout.
                        Snackbar.make(rootView, "No Movies found", Snackbar.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onError() {
                    rootView.findViewById(R.id.loading_layout).setVisibility(View.GONE);
                }
            }.fetch(AppUtils.ApiEndpoint.UPCOMING.getPath());
        }

        return rootView;
    }
}
