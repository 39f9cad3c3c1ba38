/*
 * Builds a two-column movie grid for the tab whose endpoint path arrives in the "TOP_10_TYPE"
 * argument. If a shared static list in AppUtils is already filled for that path, the grid uses it;
 * otherwise an anonymous MovieFetcher loads the path. Its callback hides the loading layout,
 * attaches a MovieAdapter and writes the result back into AppUtils, so later instances for the
 * same path skip the network. The argument must be set before onCreateView, because getArguments()
 * is read without a null check.
 */
package com.ralvatec.bollywood.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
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

/**
 * Shows one movie top-10 list, chosen by "TOP_10_TYPE", in a two-column grid. MOVIES results are
 * cached in topMovies and GROSSED_MOVIES results in topGrossedMovies.
 */
public class MoviesFragment extends BaseAdFragment {

    /**
     * Held as a field so the fetch callbacks, which run after onCreateView has returned, can still
     * reach the loading layout inside it.
     */
    private View rootView;
    private RecyclerView recyclerView;
    private MovieAdapter adapter;

    public MoviesFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.movies_grid_fragment, container, false);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        // The argument is compared, as a Serializable, against the endpoint path. A cached list
        // counts only when it is non-null and non-empty, so an empty cache falls through to a
        // fresh fetch, as does any path matching neither endpoint.
        if (AppUtils.ApiEndpoint.MOVIES.getPath().equals(getArguments().getSerializable("TOP_10_TYPE")) && AppUtils.topMovies != null && AppUtils.topMovies.size() > 0) {
            rootView.findViewById(R.id.loading_layout).setVisibility(View.GONE);
            adapter = new MovieAdapter(AppUtils.topMovies, getActivity());
            recyclerView.setAdapter(adapter);
        } else if (AppUtils.ApiEndpoint.GROSSED_MOVIES.getPath().equals(getArguments().getSerializable("TOP_10_TYPE")) && AppUtils.topGrossedMovies != null && AppUtils.topGrossedMovies.size() > 0) {
            rootView.findViewById(R.id.loading_layout).setVisibility(View.GONE);
            adapter = new MovieAdapter(AppUtils.topGrossedMovies, getActivity());
            recyclerView.setAdapter(adapter);
        } else {
            // The loading layout stays visible until one of the callbacks hides it. onError only
            // hides it, leaving the grid without an adapter.
            new MovieFetcher() {
                @Override
                public void onLoaded(List<Movie> movies) {
                    rootView.findViewById(R.id.loading_layout).setVisibility(View.GONE);
                    // A null or empty result sets no adapter and is not cached, so the next
                    // instance for this tab fetches again.
                    if (movies != null && movies.size() > 0) {
                        adapter = new MovieAdapter(movies, getActivity());
                        recyclerView.setAdapter(adapter);

                        // The same argument picks which shared list receives the result. A path
                        // matching neither endpoint is shown but not cached.
                        if (AppUtils.ApiEndpoint.MOVIES.getPath().equals(getArguments().getSerializable("TOP_10_TYPE"))) {
                            AppUtils.topMovies = movies;
                        } else if (AppUtils.ApiEndpoint.GROSSED_MOVIES.getPath().equals(getArguments().getSerializable("TOP_10_TYPE"))) {
                            AppUtils.topGrossedMovies = movies;
                        }
                    }
                }

                @Override
                public void onError() {
                    rootView.findViewById(R.id.loading_layout).setVisibility(View.GONE);

                }
            }.fetch(getArguments().getString("TOP_10_TYPE"));
        }

        return rootView;
    }
}
