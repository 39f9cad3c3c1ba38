/*
 * Runs a search from intent extras and shows the results in a two-column grid. SEARCH_TYPE chooses
 * between the actor fetcher and the movie fetcher, DATA is the query, and SEARCH_VALUE is the
 * title. Each fetcher reports back through onLoaded or onError. A progress dialog that cannot be
 * cancelled blocks the screen until one of those callbacks dismisses it. Movies can be filtered by
 * GENRE_VALUE and are first ordered by rating. The sort menu later reorders the same list in place
 * on a background task and then tells the adapter.
 */
package com.ralvatec.bollywood.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;

import com.ralvatec.bollywood.R;
import com.ralvatec.bollywood.Utils.AppUtils;
import com.ralvatec.bollywood.adapter.ActorAdapter;
import com.ralvatec.bollywood.adapter.MovieAdapter;
import com.ralvatec.bollywood.api.ActorInfoFetcher;
import com.ralvatec.bollywood.api.MovieFetcher;
import com.ralvatec.bollywood.model.Actor;
import com.ralvatec.bollywood.model.Movie;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SearchResultActivity extends BaseActivity {

    /**
     * Null until a movie load succeeds. MovieAdapter receives this same list object, so sorting it
     * in place and then calling notifyDataSetChanged reorders the grid.
     */
    private List<Movie> movies;

    private RecyclerView recyclerView;

    private MovieAdapter movieAdapter;

    private ActorAdapter actorAdapter;

    private void loadMovies(String searchQuery) {
        // Not cancelable, so the user cannot dismiss it; only onError or onLoaded closes it.
        final ProgressDialog progressDialog = ProgressDialog.show(this, "Please wait", "Loading...", false, false);
        new MovieFetcher() {
            @Override
            public void onError() {
                progressDialog.dismiss();
                showConnectionError();
            }

            @Override
            public void onLoaded(List<Movie> loadedMovies) {
                // The filter applies only when GENRE_VALUE is present and is not "Any" in any
                // letter case. The genre match itself is exact and case-sensitive: "Drama" keeps
                // "Drama" but drops "drama". Otherwise movies is the loaded list itself.
                if (getIntent().getStringExtra("GENRE_VALUE") != null && !getIntent().getStringExtra("GENRE_VALUE").equalsIgnoreCase("Any")) {
                    List<Movie> m = new ArrayList<Movie>();
                    for (int i = 0; i < loadedMovies.size(); i++) {
                        if (loadedMovies.get(i).getGenre().equals(getIntent().getStringExtra("GENRE_VALUE"))) m.add(loadedMovies.get(i));
                    }
                    movies = m;
                } else {
                    movies = loadedMovies;
                }
                // The default order puts the highest rating first. With ratings 7.5 and 8.1,
                // compareRatings(7.5, 8.1) returns 1, so 8.1 comes before 7.5. Any exception while
                // reading a rating makes the pair compare as equal.
                Collections.sort(movies, new Comparator() {

                    public int compareRatings(Movie o1, Movie o2) {
                        int ret = 0;
                        try {
                            if (o2.getRating() != o1.getRating()) {
                                ret = o2.getRating() < o1.getRating() ? -1 : 1;
                            }
                        } catch (Exception e) {

                        }
                        return ret;
                    }

                    @Override
                    public int compare(Object lhs, Object rhs) {
                        return compareRatings((Movie) lhs, (Movie) rhs);
                    }
                });
                // An empty result still replaces the adapter, which clears the grid before the
                // snackbar appears.
                movieAdapter = new MovieAdapter(movies, SearchResultActivity.this);
                recyclerView.setAdapter(movieAdapter);
                if (movieAdapter.getItemCount() == 0)
                    Snackbar.make(findViewById(android.R.id.content), "No Movies Found!", Snackbar.LENGTH_LONG)
                            .show();
                progressDialog.dismiss();
            }
        }.fetch(searchQuery);
    }

    private void loadActors(String searchQuery) {
        final ProgressDialog progressDialog = ProgressDialog.show(this, "Please wait", "Loading...", false, false);
        new ActorInfoFetcher() {
            @Override
            public void onError() {
                progressDialog.dismiss();
                showConnectionError();
            }

            @Override
            public void onLoaded(List<Actor> loadedActors) {
                // Actor results are shown in the order the fetcher returns them, with no filtering
                // or sorting.
                progressDialog.dismiss();
                actorAdapter = new ActorAdapter(loadedActors);
                recyclerView.setAdapter(actorAdapter);
                if (actorAdapter.getItemCount() == 0)
                    Snackbar.make(findViewById(android.R.id.content), "No Actor found!", Snackbar.LENGTH_LONG)
                            .show();
            }
        }.fetch(searchQuery);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        // Any other SEARCH_TYPE, including a missing one, takes the movie branch. Both branches
        // take the action bar title from SEARCH_VALUE.
        if (AppUtils.ApiEndpoint.SEARCH_ACTOR.getPath().equals(getIntent().getStringExtra("SEARCH_TYPE"))) {
            loadActors(getIntent().getStringExtra("DATA"));
            if (getSupportActionBar() != null)
                getSupportActionBar().setTitle(getIntent().getStringExtra("SEARCH_VALUE"));
        } else {
            loadMovies(getIntent().getStringExtra("DATA"));
            if (getSupportActionBar() != null)
                getSupportActionBar().setTitle(getIntent().getStringExtra("SEARCH_VALUE"));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.sort_menu, menu);
        if (AppUtils.ApiEndpoint.SEARCH_ACTOR.getPath().equals(getIntent().getStringExtra("SEARCH_TYPE"))) {
            // Hides the menu's first item for actor results; the sort handler works only on the
            // movie list, which stays null in that mode.
            menu.getItem(0).setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.sort:
                // A failed load leaves nothing to sort.
                if (movies == null) return true;
                new AlertDialog.Builder(this).setTitle("Sort")
                        .setItems(R.array.sort_movies, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, final int which) {
                                // The progress dialog is shown in onPreExecute on the UI thread
                                // before doInBackground starts, so onPostExecute can always
                                // dismiss it. The list is reordered off the UI thread, and the
                                // adapter is told only afterwards on the UI thread.
                                new AsyncTask<Void, Void, Void>() {
                                    ProgressDialog progressDialog;

                                    @Override
                                    protected Void doInBackground(Void... params) {
                                        // which is the index into R.array.sort_movies: 0 sorts by
                                        // title A–Z, 1 by Z–A and 2 by rating, highest first; any
                                        // other index leaves the order unchanged. Title order uses
                                        // String.compareTo, which is case-sensitive, so "Zed"
                                        // sorts before "abc".
                                        if (which == 0) {
                                            Collections.sort(movies, new Comparator() {
                                                public int compareTitlesAscending(Movie o1, Movie o2) {
                                                    return (o1.getTitle().compareTo(o2.getTitle()));
                                                }

                                                @Override
                                                public int compare(Object lhs, Object rhs) {
                                                    return compareTitlesAscending((Movie) lhs, (Movie) rhs);
                                                }
                                            });
                                        } else if (which == 1) {
                                            Collections.sort(movies, new Comparator() {
                                                public int compareTitlesDescending(Movie o1, Movie o2) {
                                                    return (o2.getTitle().compareTo(o1.getTitle()));
                                                }

                                                @Override
                                                public int compare(Object lhs, Object rhs) {
                                                    return compareTitlesDescending((Movie) lhs, (Movie) rhs);
                                                }
                                            });
                                        } else if (which == 2) {
                                            Collections.sort(movies, new Comparator() {
                                                public int compareRatings(Movie o1, Movie o2) {
                                                    int ret = 0;
                                                    try {
                                                        if (o2.getRating() != o1.getRating()) {
                                                            ret = o2.getRating() < o1.getRating() ? -1 : 1;
                                                        }
                                                    } catch (Exception e) {

                                                    }
                                                    return ret;
                                                }

                                                @Override
                                                public int compare(Object lhs, Object rhs) {
                                                    return compareRatings((Movie) lhs, (Movie) rhs);
                                                }
                                            });
                                        }
                                        return null;
                                    }

                                    @Override
                                    protected void onPostExecute(Void result) {
                                        // movieAdapter is always set together with movies in
                                        // onLoaded, and the null check on movies guards this path.
                                        movieAdapter.notifyDataSetChanged();
                                        progressDialog.dismiss();
                                    }

                                    @Override
                                    protected void onPreExecute() {
                                        progressDialog = ProgressDialog.show(SearchResultActivity.this, "Sorting Apps", "Please wait...", false,
                                                false);
                                    }
                                }.execute();
                            }
                        }).show();
                return true;
            default:
                // Other items, including the home button, go to BaseActivity, which finishes the
                // screen on home.
                return super.onOptionsItemSelected(item);
        }
    }
}
