/*
 * Shows one RSS feed as a list and opens RSSDetailsActivity for a tapped item. The arguments carry
 * the feed path under "DATA" and a label under "SEARCH_TYPE". The path goes to RssFetcher when the
 * view is created, and the label is forwarded with each tapped item. The fragment itself is the
 * adapter's click listener.
 */
package com.ralvatec.bollywood.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvatec.bollywood.R;
import com.ralvatec.bollywood.activity.RSSDetailsActivity;
import com.ralvatec.bollywood.adapter.RssAdapter;
import com.ralvatec.bollywood.api.RssFetcher;
import com.ralvatec.bollywood.model.RSSData;
import com.ralvatec.bollywood.model.RSSItem;

public class RssListFragment extends BaseAdFragment implements RssAdapter.RssItemClickListener {
    private RecyclerView recyclerView;
    private RssAdapter adapter;
    private View rootView;


    @Override
    public void onItemClick(RSSItem item) {
        Intent intent = new Intent(getActivity(), RSSDetailsActivity.class);
        intent.putExtra("SEARCH_TYPE", getArguments().getString("SEARCH_TYPE"));
        intent.putExtra("DATA", item);
        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.movies_grid_fragment, container, false);
        recyclerView = rootView.findViewById(R.id.recycler_view);


        new RssFetcher() {
            @Override
            public void onError() {
                rootView.findViewById(R.id.loading_layout).setVisibility(View.GONE);
            }

            @Override
            public void onLoaded(final RSSData data) {
                rootView.findViewById(R.id.loading_layout).setVisibility(View.GONE);

                // A feed with no items leaves the list without an adapter, so only the loading
                // layout is hidden.
                if (data != null && data.getRssItem().size() > 0) {
                    // Passing RssListFragment.this rather than the anonymous fetcher routes item
                    // taps to onItemClick.
                    adapter = new RssAdapter(data, RssListFragment.this);
                    recyclerView.setAdapter(adapter);
                }
            }
        }.fetch(getArguments().getString("DATA"));

        return rootView;
    }
}
