/*
 * Hosts the four top-10 tabs: two MoviesFragment and two RatingsFragment instances. Each is given
 * its endpoint path through a "TOP_10_TYPE" string argument, which those fragments use both as the
 * fetch path and as the key for their shared cache. onCreateView sets the action bar title, fills
 * the ViewPager, binds the TabLayout to it and passes the view to initAds.
 */
package com.ralvatec.bollywood.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvatec.bollywood.R;
import com.ralvatec.bollywood.Utils.AppUtils;
import com.ralvatec.bollywood.Utils.MainPagerAdapter;
import com.ralvatec.bollywood.activity.MainActivity;

public class Top10Fragment extends BaseAdFragment {

    private View rootView;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    public Top10Fragment() {
    }

    /**
     * Tabs appear in the order added: movies, grossed movies, male ratings, female ratings. The
     * adapter uses the child fragment manager, so the pages are nested in this fragment.
     */
    private void setupViewPager(ViewPager viewPager) {
        MainPagerAdapter adapter = new MainPagerAdapter(getChildFragmentManager());

        MoviesFragment moviesFragment = new MoviesFragment();
        // Each page gets its own Bundle so every fragment carries only its own endpoint path.
        Bundle bundle = new Bundle();
        bundle.putString("TOP_10_TYPE", AppUtils.ApiEndpoint.MOVIES.getPath());
        moviesFragment.setArguments(bundle);
        adapter.addFragment(moviesFragment, "MOVIES");

        MoviesFragment grossedMoviesFragment = new MoviesFragment();
        bundle = new Bundle();
        bundle.putString("TOP_10_TYPE", AppUtils.ApiEndpoint.GROSSED_MOVIES.getPath());
        grossedMoviesFragment.setArguments(bundle);
        adapter.addFragment(grossedMoviesFragment, "GROSSED MOVIES");

        RatingsFragment maleRatings = new RatingsFragment();
        bundle = new Bundle();
        bundle.putString("TOP_10_TYPE", AppUtils.ApiEndpoint.RATING_MALE.getPath());
        maleRatings.setArguments(bundle);
        adapter.addFragment(maleRatings, "RATINGS (M)");

        RatingsFragment femaleRatings = new RatingsFragment();
        bundle = new Bundle();
        bundle.putString("TOP_10_TYPE", AppUtils.ApiEndpoint.RATING_FEMALE.getPath());
        femaleRatings.setArguments(bundle);
        adapter.addFragment(femaleRatings, "RATINGS (F)");

        viewPager.setAdapter(adapter);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_top10, container, false);

        // The host activity is cast to MainActivity, and the title is set only when that activity
        // has a support action bar.
        if (((MainActivity)getActivity()).getSupportActionBar() != null)
            ((MainActivity)getActivity()).getSupportActionBar().setTitle("Top 10");

        viewPager = rootView.findViewById(R.id.viewpager);
        // The pager gets its adapter before setupWithViewPager, so the tabs are built from the
        // pages added here.
        setupViewPager(viewPager);

        tabLayout = rootView.findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        initAds(rootView);

        return rootView;
    }

}
