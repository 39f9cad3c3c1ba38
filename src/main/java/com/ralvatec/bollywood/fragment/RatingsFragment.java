/*
 * Fills a two-column grid with actors for the ratings tab named by the "TOP_10_TYPE" argument,
 * which holds either the male or the female rating endpoint path. A non-empty list already stored
 * in AppUtils for that path is shown at once. Otherwise an anonymous ActorInfoFetcher loads the
 * path, and its onLoaded callback hides the loading layout, attaches an ActorAdapter and stores
 * the list back into AppUtils for later instances. getArguments() must be non-null when
 * onCreateView runs.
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
import com.ralvatec.bollywood.adapter.ActorAdapter;
import com.ralvatec.bollywood.api.ActorInfoFetcher;
import com.ralvatec.bollywood.model.Actor;

import java.util.List;

public class RatingsFragment extends BaseAdFragment {

    private View rootView;
    private RecyclerView recyclerView;
    private ActorAdapter adapter;

    public RatingsFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.movies_grid_fragment, container, false);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        // Each branch needs both a matching path and a non-null, non-empty shared list. A mismatch
        // or an empty list drops to the fetch below.
        if (AppUtils.ApiEndpoint.RATING_MALE.getPath().equals(getArguments().getSerializable("TOP_10_TYPE")) && AppUtils.maleActors != null && AppUtils.maleActors.size() > 0) {
            rootView.findViewById(R.id.loading_layout).setVisibility(View.GONE);
            adapter = new ActorAdapter(AppUtils.maleActors);
            recyclerView.setAdapter(adapter);
        } else if (AppUtils.ApiEndpoint.RATING_FEMALE.getPath().equals(getArguments().getSerializable("TOP_10_TYPE")) && AppUtils.femaleActors != null && AppUtils.femaleActors.size() > 0) {
            rootView.findViewById(R.id.loading_layout).setVisibility(View.GONE);
            adapter = new ActorAdapter(AppUtils.femaleActors);
            recyclerView.setAdapter(adapter);
        } else {
            // The request path is the argument itself, read with getString. onError hides the
            // loading layout and leaves the grid without an adapter.
            new ActorInfoFetcher() {
                @Override
                public void onLoaded(List<Actor> actors) {
                    rootView.findViewById(R.id.loading_layout).setVisibility(View.GONE);
                    // A null or empty result leaves the list uncached, so reopening the tab
                    // triggers another fetch.
                    if (actors != null && actors.size() > 0) {
                        adapter = new ActorAdapter(actors);
                        recyclerView.setAdapter(adapter);

                        // Cache the loaded list for the matching ratings tab
                        if (AppUtils.ApiEndpoint.RATING_FEMALE.getPath().equals(getArguments().getSerializable("TOP_10_TYPE"))) {
                            AppUtils.femaleActors = actors;
                        } else if (AppUtils.ApiEndpoint.RATING_MALE.getPath().equals(getArguments().getSerializable("TOP_10_TYPE"))) {
                            AppUtils.maleActors = actors;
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
