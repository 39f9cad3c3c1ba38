/*
 * Shows two tabs, trailers and songs, in a ViewPager whose adapter uses the child fragment
 * manager, and binds a TabLayout to it. onCreateView also sets the action bar title when the
 * MainActivity host has one, and passes the inflated view to initAds.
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
import com.ralvatec.bollywood.Utils.MainPagerAdapter;
import com.ralvatec.bollywood.activity.MainActivity;

public class TrailersAndSongsFragment extends BaseAdFragment {

    private View rootView;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    public TrailersAndSongsFragment() {
    }

    private void setupViewPager(ViewPager viewPager) {
        MainPagerAdapter adapter = new MainPagerAdapter(getChildFragmentManager());
        // Page order here is tab order: TRAILERS first, SONGS second. Neither page receives
        // arguments.
        adapter.addFragment(new TrailersFragment(), "TRAILERS");
        adapter.addFragment(new SongsFragment(), "SONGS");
        viewPager.setAdapter(adapter);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_movies_base, container, false);

        if (((MainActivity)getActivity()).getSupportActionBar() != null)
            ((MainActivity)getActivity()).getSupportActionBar().setTitle("Trailers & Songs");

        viewPager = rootView.findViewById(R.id.viewpager);
        setupViewPager(viewPager);

        tabLayout = rootView.findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        // Fixed mode spreads the two tabs across the tab layout's width instead of letting them
        // scroll.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        initAds(rootView);

        return rootView;
    }

}
