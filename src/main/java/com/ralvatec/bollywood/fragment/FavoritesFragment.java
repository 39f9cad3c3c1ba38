/*
 * Hosts the favorites screen: a ViewPager whose child-fragment adapter holds a movies tab, then an
 * actors tab, with a TabLayout bound to it. It also owns the static change flags that the two tabs
 * check on resume to decide whether to reload.
 */
package com.ralvatec.bollywood.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvatec.bollywood.R;
import com.ralvatec.bollywood.Utils.MainPagerAdapter;
import com.ralvatec.bollywood.activity.MainActivity;

public class FavoritesFragment extends BaseAdFragment {


    /**
     * Static, so the flags outlive this fragment and are shared by every instance; both start
     * false.
     */
    public static boolean actorsChanged = false, moviesChanged = false;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private View rootView;

    private void setupViewPager(ViewPager viewPager) {
        MainPagerAdapter adapter = new MainPagerAdapter(getChildFragmentManager());
        adapter.addFragment(new FavoriteMoviesFragment(), "MOVIES");
        adapter.addFragment(new FavoriteActorsFragment(), "ACTORS");
        viewPager.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
         rootView = inflater.inflate(R.layout.fragment_favorites, container, false);
        if (((MainActivity) getActivity()).getSupportActionBar() != null) {
            ((MainActivity) getActivity()).getSupportActionBar().setTitle("Favorites");
        }
        // Reset because the tabs about to be created load fresh data, so a pending change needs no
        // extra reload.
        actorsChanged = false;
        moviesChanged = false;
        viewPager =  rootView.findViewById(R.id.viewpager);
        setupViewPager(viewPager);
        tabLayout =  rootView.findViewById(R.id.tabs);
        // Must come after setupViewPager, since the tabs are built from the pager's adapter.
        tabLayout.setupWithViewPager(viewPager);
        initAds(rootView);
        return rootView;
    }


}
