/*
 * Shows this week's releases in a two-column grid. It reuses the static
 * AppUtils.releasedThisWeekMovies list when that list already holds movies, and otherwise fetches
 * the RELEASED_THIS_WEEK endpoint. Only a non-empty fetch result is stored back into that list, so
 * an error or an empty result leaves the cache unset and the next view creation fetches again.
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

public class NewMoviesFragment extends BaseAdFragment {

    private RecyclerView recyclerView;
    private View rootView;
    private MovieAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.movies_grid_fragment, container, false);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // On a cache hit the loading view is hidden at once and no request is made.
        if(AppUtils.releasedThisWeekMovies!=null && AppUtils.releasedThisWeekMovies.size() > 0){
            rootView.findViewById(R.id.loading_layout).setVisibility(View.GONE);
            adapter = new MovieAdapter(AppUtils.releasedThisWeekMovies, getActivity());
            recyclerView.setAdapter(adapter);
        }else {
            MovieFetcher movieFetcher = new MovieFetcher(){
                @Override
                public void onError() {
                    // On error the grid stays empty and no message is shown.
                    rootView.findViewById(R.id.loading_layout).setVisibility(View.GONE);
                }

                @Override
                public void onLoaded(List<Movie> movies) {
                    rootView.findViewById(R.id.loading_layout).setVisibility(View.GONE);
                    if(movies!=null && movies.size()>0) {
                        adapter = new MovieAdapter(movies, getActivity());
                        recyclerView.setAdapter(adapter);
                        // Stored after the adapter is set, so later instances in the process reuse
                        // this list instead of fetching.
                        AppUtils.releasedThisWeekMovies = movies;
                    }

                }
            };
            movieFetcher.fetch(AppUtils.ApiEndpoint.RELEASED_THIS_WEEK.getPath());
        }

        return rootView;
    }
}
