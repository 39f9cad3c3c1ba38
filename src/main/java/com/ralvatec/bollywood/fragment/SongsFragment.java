/*
 * Lists the latest songs and plays a tapped one in the YouTube standalone player. Songs come from
 * the static AppUtils.latestSongs list when it is non-empty; otherwise a SongsFetcher loads the
 * LATEST_SONGS endpoint and caches a non-empty result there. The adapter reports taps through
 * onItemClick, which starts playback with request code 1, and onActivityResult handles only that
 * code to report player failures.
 */
package com.ralvatec.bollywood.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.ralvatec.bollywood.R;
import com.ralvatec.bollywood.Utils.ApiConstants;
import com.ralvatec.bollywood.Utils.AppUtils;
import com.ralvatec.bollywood.adapter.SongAdapter;
import com.ralvatec.bollywood.api.SongsFetcher;
import com.ralvatec.bollywood.model.Song;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeStandalonePlayer;

import java.util.List;

public class SongsFragment extends BaseAdFragment implements SongAdapter.SongClickListener {

    private RecyclerView recyclerView;
    private View rootView;
    private SongAdapter adapter;

    // Checks whether any activity can handle the intent
    private boolean isIntentResolvable(Intent intent) {
        // Flags of 0 apply no match filtering, so any activity able to take the intent counts.
        List<ResolveInfo> activities = getActivity().getPackageManager().queryIntentActivities(intent, 0);
        return activities != null && !activities.isEmpty();
    }

    /**
     * SongAdapter calls this because the fragment is passed to it as its listener.
     */
    @Override
    public void onItemClick(String videoId) {

        // if the video id is not empty, play it
        if (!TextUtils.isEmpty(videoId)) {
            // Builds a playback intent from ApiConstants.apiKey and the clicked video id. A null
            // result is ignored without any message.
            Intent ytIntent = YouTubeStandalonePlayer.createVideoIntent(getActivity(),
                    ApiConstants.apiKey,
                    videoId,
                    0,
                    false,
                    false);
            // The trailing 0, false, false arguments start playback from the beginning, without
            // autoplay and not in lightbox mode.
            if (ytIntent != null) {
                // Checked first because startActivityForResult throws ActivityNotFoundException
                // when no activity matches; the dialog's request code 2 is never handled by
                // onActivityResult.
                if (isIntentResolvable(ytIntent)) {
                    // Open with youtube app
                    startActivityForResult(ytIntent, 1);
                } else {
                    // No app can play it: show the service-missing dialog
                    YouTubeInitializationResult.SERVICE_MISSING.getErrorDialog(getActivity(), 2).show();
                }
            }

        } else {
            Toast.makeText(getActivity(), "Link not found.", Toast.LENGTH_SHORT).show();
        }

    }

    // Handle Activity results
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the playback request is handled; the codes 0 and 2 used for the error dialogs are
        // ignored.
        if (requestCode == 1) {
            // If the result is not ok, get the error from data
            if (resultCode != Activity.RESULT_OK) {
                // The player returns its initialization result in data; a recoverable error gets
                // the library's own dialog, and any other error gets a generic toast.
                YouTubeInitializationResult error = YouTubeStandalonePlayer.getReturnedInitializationResult(data);
                if (error.isUserRecoverableError()) {
                    error.getErrorDialog(getActivity(), 0).show();
                } else {
                    Toast.makeText(getActivity(), "ERROR", Toast.LENGTH_LONG).show();
                }
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.movies_grid_fragment, container, false);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        // Reuses the list cached by an earlier instance and skips the fetch.
        if(AppUtils.latestSongs!=null && AppUtils.latestSongs.size() > 0){
            rootView.findViewById(R.id.loading_layout).setVisibility(View.GONE);
            adapter = new SongAdapter(AppUtils.latestSongs, this);
            recyclerView.setAdapter(adapter);
        }else {
            SongsFetcher songsFetcher = new SongsFetcher() {
                @Override
                public void onError() {
                    rootView.findViewById(R.id.loading_layout).setVisibility(View.GONE);
                }

                @Override
                public void onLoaded(List<Song> songs) {
                    rootView.findViewById(R.id.loading_layout).setVisibility(View.GONE);
                    if(songs!=null && songs.size() > 0) {
                        // Inside the anonymous fetcher, SongsFragment.this is needed because plain
                        // this would be the fetcher.
                        adapter = new SongAdapter(songs, SongsFragment.this);
                        recyclerView.setAdapter(adapter);
                        // Cached only when non-empty, so failed or empty fetches are retried on
                        // the next view creation.
                        AppUtils.latestSongs = songs;
                    }
                }
            };
            songsFetcher.fetch(AppUtils.ApiEndpoint.LATEST_SONGS.getPath());
        }

        return rootView;
    }

}
