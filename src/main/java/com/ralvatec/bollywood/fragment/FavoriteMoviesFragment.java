/*
 * Lists every stored Movie record in a two-column grid and shows an empty-state view when there
 * are none. The list is read when the view is created and read again on resume only when
 * FavoritesFragment.moviesChanged is true; the flag is reset before the reload, so a single change
 * refreshes once.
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
import com.ralvatec.bollywood.adapter.MovieAdapter;
import com.ralvatec.bollywood.model.Movie;

import java.util.List;

public class FavoriteMoviesFragment extends BaseAdFragment {

    private RecyclerView recyclerView;
    private MovieAdapter adapter;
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
        if(FavoritesFragment.moviesChanged){
            FavoritesFragment.moviesChanged = false;
            loadFavorites();
        }
    }

    private void loadFavorites(){
        // Highest ID first; the adapter is rebuilt on each load rather than updated in place.
        List<Movie> movieList =  SugarRecord.listAll(Movie.class, "ID DESC");
        adapter = new MovieAdapter(movieList, getActivity());
        recyclerView.setAdapter(adapter);
        // The empty-state view follows the adapter count after every load, including a reload that
        // empties the list.
        rootView.findViewById(R.id.no_item_layout).setVisibility(adapter.getItemCount()>0?View.GONE:View.VISIBLE);
    }

}
