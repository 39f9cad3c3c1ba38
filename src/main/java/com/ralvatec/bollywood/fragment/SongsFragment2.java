/*
 * Lists the songs of one movie and plays a tapped song's video in the YouTube standalone player.
 * onCreateView builds the request path from the "DATA" argument. Once SongsFetcher returns a
 * non-empty list, it goes to a SongAdapter with this fragment as the click listener. A click calls
 * onItemClick, which starts the player under request code 1, and onActivityResult then reports any
 * non-OK result for that code. No cache is kept, so each new view fetches again.
 */
package com.ralvatec.bollywood.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.ralvatec.bollywood.R;
import com.ralvatec.bollywood.Utils.ApiConstants;
import com.ralvatec.bollywood.adapter.SongAdapter;
import com.ralvatec.bollywood.api.SongsFetcher;
import com.ralvatec.bollywood.model.Song;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeStandalonePlayer;

import java.util.List;

public class SongsFragment2 extends BaseAdFragment implements SongAdapter.SongClickListener {

    private View rootView;
    private RecyclerView recyclerView;
    private SongAdapter adapter;

    public SongsFragment2() {
    }

    /**
     * Asks the package manager, with no flags, for activities that can handle the intent. Returns
     * true only when at least one matches, so startActivityForResult is never called for an intent
     * nothing can open.
     */
    private boolean canResolveIntent(Intent intent) {
        List<ResolveInfo> resolveInfo = getActivity().getPackageManager().queryIntentActivities(intent, 0);
        return resolveInfo != null && !resolveInfo.isEmpty();
    }

    @Override
    public void onItemClick(String videoId) {
        // A null or empty video id shows a toast instead.
        if (!TextUtils.isEmpty(videoId)) {
            // The video starts at 0 milliseconds, with autoplay and lightbox mode both off. The
            // player gets the shared API key from ApiConstants.
            Intent intent = YouTubeStandalonePlayer
                    .createVideoIntent(getActivity(), ApiConstants.apiKey, videoId, 0,
                            false, false);

            if (intent != null) {
                if (canResolveIntent(intent)) {
                    // Request code 1 is the one onActivityResult checks, so changing it here
                    // requires changing it there.
                    startActivityForResult(intent, 1);
                } else {
                    // When no activity can take the intent, the SERVICE_MISSING dialog is shown
                    // under request code 2, which onActivityResult ignores.
                    YouTubeInitializationResult
                            .SERVICE_MISSING
                            .getErrorDialog(getActivity(), 2).show();
                }
            }
        } else {
            Toast.makeText(getActivity(), "Link not found.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a non-OK result for the player's request code is handled. The returned
        // initialization result decides between a recoverable-error dialog and a plain toast.
        if (requestCode == 1 && (resultCode != Activity.RESULT_OK)) {
            YouTubeInitializationResult errorReason = YouTubeStandalonePlayer
                    .getReturnedInitializationResult(data);
            if (errorReason.isUserRecoverableError()) {
                errorReason.getErrorDialog(getActivity(), 0).show();
            } else {
                Toast.makeText(getActivity(), "ERROR", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.movies_grid_fragment, container, false);
        recyclerView = rootView.findViewById(R.id.recycler_view);

        // For a "DATA" argument of "42" the path is "movie/42/songs". The loading layout is hidden
        // on both success and error.
        new SongsFetcher() {
            @Override
            public void onLoaded(List<Song> songs) {
                rootView.findViewById(R.id.loading_layout).setVisibility(View.GONE);
                if (songs != null && songs.size() > 0) {
                    adapter = new SongAdapter(songs, SongsFragment2.this);
                    recyclerView.setAdapter(adapter);
                }
            }

            @Override
            public void onError() {
                rootView.findViewById(R.id.loading_layout).setVisibility(View.GONE);
            }
        }.fetch("movie/" + getArguments().getString("DATA") + "/songs");

        return rootView;
    }
}
