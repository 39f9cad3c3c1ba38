/*
 * Shows trailers in a list and plays a tapped one. onCreateView reuses a non-empty shared AppUtils
 * list or else fetches one with MovieFetcher, and the TrailerAdapter gets this fragment as its
 * click listener. A click calls openLink, which turns the link into a video id and starts the
 * player under request code 1. onActivityResult handles a non-OK result for that code by showing
 * either a recoverable-error dialog or a toast.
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
import com.ralvatec.bollywood.Utils.AppUtils;
import com.ralvatec.bollywood.adapter.TrailerAdapter;
import com.ralvatec.bollywood.api.MovieFetcher;
import com.ralvatec.bollywood.model.Movie;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeStandalonePlayer;

import java.util.List;

/**
 * Lists trailers from the TRAILERS endpoint and plays a tapped one in the YouTube standalone
 * player. The loaded list is kept in AppUtils.trailerMovies.
 */
public class TrailersFragment extends BaseAdFragment implements TrailerAdapter.TrailerClickListener {

    private View rootView;
    private RecyclerView recyclerView;
    private TrailerAdapter adapter;

    public TrailersFragment() {
    }

    /**
     * True only when the package manager lists at least one activity for the intent, so
     * startActivityForResult is reached only for an intent something can open.
     */
    private boolean canResolveIntent(Intent intent) {
        List<ResolveInfo> resolveInfo = getActivity().getPackageManager().queryIntentActivities(intent, 0);
        return resolveInfo != null && !resolveInfo.isEmpty();
    }

    @Override
    public void openLink(String link) {
        if (!TextUtils.isEmpty(link)) {
            // Take the video id from the "v=" query parameter
            String videoId = link.contains("&") ? link.substring(link.indexOf("v=") + 2, link.indexOf("&")) : link.substring(link.indexOf("v=") + 2);

            // Start time is 0, with autoplay and lightbox both off, and the key comes from
            // ApiConstants.
            Intent intent = YouTubeStandalonePlayer
                    .createVideoIntent(getActivity(), ApiConstants.apiKey, videoId, 0,
                            false, false);

            if (intent != null) {
                if (canResolveIntent(intent)) {
                    // Request code 1 must match the check in onActivityResult. The SERVICE_MISSING
                    // dialog below uses code 2, which that method ignores.
                    startActivityForResult(intent, 1);
                } else {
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
        // For request 1, any result code other than RESULT_OK is read back as an initialization
        // result. A user-recoverable one gets its own error dialog; anything else gets a long
        // toast.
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
        rootView = inflater.inflate(R.layout.fragment_trailers, container, false);
        recyclerView = rootView.findViewById(R.id.recycler_view);

        // One shared list serves every instance, since the endpoint is always TRAILERS. A null or
        // empty list falls through to a fetch.
        if (AppUtils.trailerMovies != null && AppUtils.trailerMovies.size() > 0) {
            rootView.findViewById(R.id.loading_layout).setVisibility(View.GONE);
            adapter = new TrailerAdapter(AppUtils.trailerMovies, this);
            recyclerView.setAdapter(adapter);
        } else {
            new MovieFetcher() {
                @Override
                public void onLoaded(List<Movie> movies) {
                    rootView.findViewById(R.id.loading_layout).setVisibility(View.GONE);
                    if (movies != null && movies.size() > 0) {
                        adapter = new TrailerAdapter(movies, TrailersFragment.this);
                        recyclerView.setAdapter(adapter);
                        // Only a non-empty result is stored, so an empty or failed load leaves the
                        // cache unset and the next view fetches again. onError just hides the
                        // loading layout.
                        AppUtils.trailerMovies = movies;
                    }
                }

                @Override
                public void onError() {
                    rootView.findViewById(R.id.loading_layout).setVisibility(View.GONE);

                }
            }.fetch(AppUtils.ApiEndpoint.TRAILERS.getPath());
        }

        return rootView;
    }

}
