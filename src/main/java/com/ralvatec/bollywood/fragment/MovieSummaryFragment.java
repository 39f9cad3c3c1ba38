/*
 * Shows one movie's details from a Movie passed in the arguments under "DATA": poster,
 * description, release date, runtime, genre and rating line, vote count, star rating and an
 * optional external title link. The watch button fetches links for the movie's id. When any link
 * exists it opens WatchMovieActivity for a result with request code 1, and onActivityResult then
 * opens the returned URL in a viewer. Text fields whose value is empty or zero keep whatever the
 * layout gives them.
 */
package com.ralvatec.bollywood.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.AppCompatRatingBar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvatec.bollywood.R;
import com.ralvatec.bollywood.Utils.AppUtils;
import com.ralvatec.bollywood.activity.WatchMovieActivity;
import com.ralvatec.bollywood.api.WatchLinksFetcher;
import com.ralvatec.bollywood.model.Movie;
import com.ralvatec.bollywood.model.Watch;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class MovieSummaryFragment extends BaseAdFragment {

    /**
     * Set in onCreateView and read later by the click handlers, which need the id and link data
     * after the view is built.
     */
    private Movie movie;
    private View rootView;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the one used when starting WatchMovieActivity. On RESULT_OK, the
        // URL it returns in WATCH_CODE_EXTRA opens in an external viewer.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            String url = data.getStringExtra(WatchMovieActivity.WATCH_CODE_EXTRA);
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.movie_summary_fragment, container, false);
        // The arguments must be present and hold a Movie under "DATA", or this line throws.
        movie = (Movie) getArguments().getSerializable("DATA");
        ImageView posterImageView = rootView.findViewById(R.id.poster);
        // The same drawable is shown while loading and on failure, so a poster that can't load
        // still leaves an image in place.
        Picasso.with(getActivity()).load(movie.getPosterPath())
                .placeholder(R.drawable.no_image_new_long)
                .error(R.drawable.no_image_new_long)
                .into(posterImageView, new Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError() {

                    }
                });
        if (!TextUtils.isEmpty(movie.getDescription())) {
            TextView overview = rootView.findViewById(R.id.overview);
            overview.setText(movie.getDescription());
        }

        if (!TextUtils.isEmpty(movie.getReleaseDate())) {
            TextView releasedate = rootView.findViewById(R.id.releasedate);
            // AppUtils.formatDate turns the stored date string into its display form before it is
            // shown.
            releasedate.setText(AppUtils.formatDate(movie.getReleaseDate()));
        }
        // A runtime of 0 counts as unknown and leaves the field untouched. A runtime of 135, for
        // example, shows as "135 mins".
        if (movie.getRuntime() != 0) {
            TextView runtime = rootView.findViewById(R.id.runtime);
            runtime.setText(movie.getRuntime() + " mins");
        }

        // The link view changes visibility and gets a click handler only when there is an id to
        // build the page address from.
        if (!TextUtils.isEmpty(movie.getImdbId())) {
            rootView.findViewById(R.id.imdb).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.imdb).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    // The id is appended unchanged to the fixed title page address.
                    i.setData(Uri.parse("http://www.imdb.com/title/" + movie.getImdbId()));
                    startActivity(i);
                }
            });
        }


        TextView extrainfo = rootView.findViewById(R.id.extrainfo);

        // The parts are appended to the same view, so genre "Drama" and rating "U" produce "Drama
        // |  U".
        if (!TextUtils.isEmpty(movie.getGenre())) {
            extrainfo.append(movie.getGenre());
        }

        if (!TextUtils.isEmpty(movie.getCensorRating())) {
            extrainfo.append("  |  " + movie.getCensorRating());
        }


        rootView.findViewById(R.id.watchonline).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is created not cancelable, so the user waits until the fetch reports
                // back. Both callbacks dismiss it.
                final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "Please wait", "Loading...", false, false);
                new WatchLinksFetcher() {
                    @Override
                    public void onError() {
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onLoaded(Watch watch) {
                        progressDialog.dismiss();
                        // The link screen opens only if at least one of the seven link fields is
                        // non-empty. A null result, or every field empty, ends in the toast
                        // instead.
                        if (watch != null && (!TextUtils.isEmpty(watch.getBigflix()) ||
                                !TextUtils.isEmpty(watch.getYoutube()) ||
                                !TextUtils.isEmpty(watch.getSpuul()) ||
                                !TextUtils.isEmpty(watch.getSonyliv()) ||
                                !TextUtils.isEmpty(watch.getHotstar()) ||
                                !TextUtils.isEmpty(watch.getBoxtv()) ||
                                !TextUtils.isEmpty(watch.getEros()))) {
                            Intent intent = new Intent(getActivity(), WatchMovieActivity.class);
                            intent.putExtra("DATA", watch);
                            // Request code 1 is the value onActivityResult checks before opening
                            // the returned URL.
                            startActivityForResult(intent, 1);
                        } else {
                            Toast.makeText(getActivity(), "No movie links found.", Toast.LENGTH_SHORT).show();
                        }
                    }
                }.fetch(movie.getMovieId());
            }
        });

        TextView vote = rootView.findViewById(R.id.vote);
        // The count is shown in parentheses, so 120 displays as "(120)".
        vote.setText("(" + movie.getRatingCount() + ")");

        AppCompatRatingBar ratingBar = rootView.findViewById(R.id.rating);
        // The rating is narrowed to float, the type the rating bar takes.
        ratingBar.setRating((float) movie.getRating());

        return rootView;
    }


}
