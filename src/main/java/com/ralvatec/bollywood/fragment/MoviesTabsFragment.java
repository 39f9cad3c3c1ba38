/*
 * Builds the movies screen as three pages in a ViewPager under a TabLayout: now playing, next
 * change and upcoming. It titles the action bar "Movies" and sets up ads on the root view.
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

public class MoviesTabsFragment extends BaseAdFragment {

    private ViewPager viewPager;
    private TabLayout tabLayout;
    private View rootView;

    /**
     * The framework recreates fragments through this no-argument constructor.
     */
    public MoviesTabsFragment() {
        // Required empty public constructor
    }

    private void setupTabs(ViewPager viewPager) {
        // The child fragment manager is used because the pages live inside this fragment. Tab
        // order follows the order pages are added.
        MainPagerAdapter adapter = new MainPagerAdapter(getChildFragmentManager());
        adapter.addFragment(new NewMoviesFragment(), "NOW PLAYING");
        adapter.addFragment(new NextChangeFragment(), "NEXT CHANGE");
        adapter.addFragment(new UpcomingFragment(), "UPCOMING");
        viewPager.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_movies_base, container, false);
        if (((MainActivity) getActivity()).getSupportActionBar() != null) {
            ((MainActivity) getActivity()).getSupportActionBar().setTitle("Movies");
        }
        viewPager = rootView.findViewById(R.id.viewpager);
        setupTabs(viewPager);
        tabLayout = rootView.findViewById(R.id.tabs);
        // This runs after setupTabs has set the adapter, because the tabs take their titles from
        // it.
        tabLayout.setupWithViewPager(viewPager);
//        init ads
        initAds(rootView);
        return rootView;
    }
}
