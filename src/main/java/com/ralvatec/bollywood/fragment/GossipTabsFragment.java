/*
 * Builds the gossip screen as five feed pages in a ViewPager, with a TabLayout mirroring the pages
 * as tabs. Each page is an RssListFragment that gets a feed path under "DATA" and a label under
 * "SEARCH_TYPE". onCreateView inflates the layout and sets the action bar title. It then fills the
 * pager through setupTabs before linking the tabs, may show an info dialog whose OK button records
 * a preference flag, and last sets up ads on the same root view.
 */
package com.ralvatec.bollywood.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvatec.bollywood.R;
import com.ralvatec.bollywood.Utils.AppUtils;
import com.ralvatec.bollywood.Utils.MainPagerAdapter;
import com.ralvatec.bollywood.Utils.PreferenceHelper;
import com.ralvatec.bollywood.activity.MainActivity;

public class GossipTabsFragment extends BaseAdFragment {

    private ViewPager viewPager;
    private TabLayout tabLayout;
    private View rootView;

    public GossipTabsFragment() {
        // Required empty public constructor
    }

    /**
     * Each page gets its own new Bundle. setArguments keeps the Bundle it is given, so refilling
     * one shared Bundle would leave every page reading the last feed. Pages appear in the order
     * they are added, so "News" is the first tab. The tab title and the SEARCH_TYPE value are the
     * same string, and RssListFragment forwards SEARCH_TYPE to the details screen.
     */
    private void setupTabs(ViewPager viewPager) {
        // The child fragment manager is used because the pages are nested inside this fragment.
        MainPagerAdapter adapter = new MainPagerAdapter(getChildFragmentManager());
        Fragment rssListFragment = new RssListFragment();
        Bundle args = new Bundle();
        args.putString("DATA", AppUtils.ApiEndpoint.RSS_NEWS.getPath());
        args.putString("SEARCH_TYPE", "News");
        rssListFragment.setArguments(args);
        adapter.addFragment(rssListFragment, "News");

        rssListFragment = new RssListFragment();
        args = new Bundle();
        args.putString("DATA", AppUtils.ApiEndpoint.RSS_FEATURES_SPECIAL.getPath());
        args.putString("SEARCH_TYPE", "Features");
        rssListFragment.setArguments(args);
        adapter.addFragment(rssListFragment, "Features");


        rssListFragment = new RssListFragment();
        args = new Bundle();
        args.putString("DATA", AppUtils.ApiEndpoint.RSS_MOVIE_REVIEWS.getPath());
        args.putString("SEARCH_TYPE", "Movie Reviews");
        rssListFragment.setArguments(args);
        adapter.addFragment(rssListFragment, "Movie Reviews");

        rssListFragment = new RssListFragment();
        args = new Bundle();
        args.putString("DATA", AppUtils.ApiEndpoint.RSS_MOVIE_PREVIEWS.getPath());
        args.putString("SEARCH_TYPE", "Movie Previews");
        rssListFragment.setArguments(args);
        adapter.addFragment(rssListFragment, "Movie Previews");


        rssListFragment = new RssListFragment();
        args = new Bundle();
        args.putString("DATA", AppUtils.ApiEndpoint.RSS_MUSIC_REVIEWS.getPath());
        args.putString("SEARCH_TYPE", "Music Reviews");
        rssListFragment.setArguments(args);
        adapter.addFragment(rssListFragment, "Music Reviews");

        // The adapter is attached only after all five pages are added, so the pager sees the full
        // page count at once.
        viewPager.setAdapter(adapter);


    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_movies_base, container, false);
        if (((MainActivity) getActivity()).getSupportActionBar() != null) {
            ((MainActivity) getActivity()).getSupportActionBar().setTitle("Bollywood Gossip");
        }
        viewPager = rootView.findViewById(R.id.viewpager);
        setupTabs(viewPager);
        // With five pages the farthest page is four steps away, so a limit of 5 keeps every page
        // alive once created. No RssListFragment view is torn down and rebuilt while swiping, so
        // none fetches its feed again.
        viewPager.setOffscreenPageLimit(5);
        tabLayout = rootView.findViewById(R.id.tabs);
        // This must run after setupTabs has set the adapter, because setupWithViewPager takes the
        // tab titles from the pager's adapter.
        tabLayout.setupWithViewPager(viewPager);
        // Show the info dialog only once
        if (!PreferenceHelper.getBoolean("IS_BH_SHOWN")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(getString(R.string.bh_info))
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            PreferenceHelper.setBoolean("IS_BH_SHOWN", true);
                        }
                    });

            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
//        init ads
        initAds(rootView);

        return rootView;
    }
}
