/*
 * Lists every stored Actor record in a two-column grid and shows the empty-state view when there
 * are none. The list loads when the view is created and reloads on resume only if
 * FavoritesFragment.actorsChanged is set, so code that changes saved actors must set that flag for
 * this tab to refresh.
 */
package com.ralvatec.bollywood.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.orm.SugarRecord;
import com.ralvatec.bollywood.R;
import com.ralvatec.bollywood.adapter.ActorAdapter;
import com.ralvatec.bollywood.model.Actor;

import java.util.List;

public class FavoriteActorsFragment extends BaseAdFragment {

    private RecyclerView recyclerView;
    private ActorAdapter adapter;
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         rootView = inflater.inflate(R.layout.fav_fragment, container, false);
        recyclerView =  rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),2));
        loadFavorites();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the flag before reloading means one change causes one reload.
        if(FavoritesFragment.actorsChanged){
            FavoritesFragment.actorsChanged = false;
            loadFavorites();
        }
    }

    private void loadFavorites(){
        // Ordered by ID descending, so the highest ID is listed first.
        List<Actor> actorList =  SugarRecord.listAll(Actor.class, "ID DESC");

        adapter = new ActorAdapter(actorList);
        recyclerView.setAdapter(adapter);
        rootView.findViewById(R.id.no_item_layout).setVisibility(adapter.getItemCount()>0?View.GONE:View.VISIBLE);
    }

}
