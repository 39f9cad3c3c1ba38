/*
 * Shows actor search results in a two-column grid: a MovieActorsFetcher is started with the "DATA"
 * argument, and its callbacks hide the loading view and, for a non-empty list, install an
 * ActorAdapter. initAds is never called here, so the inherited ad field stays null and the base
 * onResume neither loads ads nor advances the shared resume count.
 */
package com.ralvatec.bollywood.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvatec.bollywood.R;
import com.ralvatec.bollywood.adapter.ActorAdapter;
import com.ralvatec.bollywood.api.MovieActorsFetcher;
import com.ralvatec.bollywood.model.Actor;

import java.util.List;

public class ActorSearchFragment extends BaseAdFragment {

    private RecyclerView recyclerView;
    private View rootView;
    private ActorAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         rootView = inflater.inflate(R.layout.movies_grid_fragment, container, false);
        recyclerView =  rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),2));
        MovieActorsFetcher actorsFetcher = new MovieActorsFetcher(){
            @Override
            public void onError() {
                rootView.findViewById(R.id.loading_layout).setVisibility(View.GONE);
            }

            @Override
            public void onLoaded(List<Actor> actors) {
                rootView.findViewById(R.id.loading_layout).setVisibility(View.GONE);
                // A null or empty list sets no adapter, so the grid stays blank with the loading
                // view hidden.
                if(actors!=null && actors.size() > 0){
                    adapter = new ActorAdapter(actors);
                    recyclerView.setAdapter(adapter);
                }
            }
        };
        // The fragment must be created with arguments holding "DATA"; with no arguments,
        // getArguments() returns null and this line throws.
        actorsFetcher.fetch(getArguments().getString("DATA"));
        return rootView;
    }
}
