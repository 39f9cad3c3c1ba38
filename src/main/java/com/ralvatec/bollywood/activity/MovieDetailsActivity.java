/*
 * Takes the Movie from the intent, titles the action bar with it and fills a MainPagerAdapter
 * whose tab order is the add order. The summary page gets the whole Movie, while the cast, reviews
 * and songs pages get only its id through forMovieId. The favourite item is looked up in the Sugar
 * database by MOVIE_ID each time the menu is built. A toggle changes the row, flags
 * FavoritesFragment.moviesChanged and rebuilds the menu.
 */
package com.ralvatec.bollywood.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.orm.SugarRecord;
import com.ralvatec.bollywood.R;
import com.ralvatec.bollywood.Utils.MainPagerAdapter;
import com.ralvatec.bollywood.fragment.ActorSearchFragment;
import com.ralvatec.bollywood.fragment.FavoritesFragment;
import com.ralvatec.bollywood.fragment.MovieSummaryFragment;
import com.ralvatec.bollywood.fragment.ReviewsFragment;
import com.ralvatec.bollywood.fragment.SongsFragment2;
import com.ralvatec.bollywood.model.Movie;

/**
 * One movie, the Movie in the "DATA" extra: its summary, cast, reviews and songs as tabs, and a
 * menu item that adds it to the favourites or removes it.
 */
public class MovieDetailsActivity extends BaseActivity {

    private Movie movie;

    /**
     * The fragment with the movie's id as "DATA".
     */
    private Fragment forMovieId(Fragment fragment) {
        Bundle args = new Bundle();
        args.putString("DATA", movie.getMovieId());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_details);
        // Must be set before forMovieId and the options menu run, since both read it; an intent
        // without a Movie under "DATA" leaves it null and onCreate fails.
        movie = (Movie) getIntent().getSerializableExtra("DATA");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setTitle(movie.getTitle());
        }

        MovieSummaryFragment summary = new MovieSummaryFragment();
        Bundle args = new Bundle();
        args.putSerializable("DATA", movie);
        summary.setArguments(args);
        MainPagerAdapter adapter = new MainPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(summary, "SUMMARY");
        adapter.addFragment(forMovieId(new ActorSearchFragment()), "CAST");
        adapter.addFragment(forMovieId(new ReviewsFragment()), "REVIEWS");
        adapter.addFragment(forMovieId(new SongsFragment2()), "SONGS");
        ViewPager viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(adapter);
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(viewPager);
    }

    /**
     * Movie's id is transient, so its row is found and deleted by MOVIE_ID.
     */
    private boolean isFavorite() {
        return SugarRecord.count(Movie.class, "MOVIE_ID = ?", new String[]{movie.getMovieId()}) > 0;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.movie_details_menu, menu);
        // Called again after each invalidateOptionsMenu, so the title is re-read from the database
        // after every toggle.
        menu.findItem(R.id.favorite).setTitle(isFavorite() ? "Remove from Favorites" : "Add to Favorites");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.favorite) {
            if (isFavorite()) {
                // Removes every row with this MOVIE_ID, so a movie saved more than once is cleared
                // in one tap.
                SugarRecord.deleteAll(Movie.class, "MOVIE_ID = ?", movie.getMovieId());
                Toast.makeText(this, movie.getTitle() + " removed from favorites", Toast.LENGTH_SHORT).show();
            } else {
                // Inserts a new row; the isFavorite check above keeps this screen from saving the
                // same movie twice.
                SugarRecord.save(movie);
                Toast.makeText(this, movie.getTitle() + " added to favorites", Toast.LENGTH_SHORT).show();
            }
            FavoritesFragment.moviesChanged = true;
            // Rebuilds the menu so onCreateOptionsMenu flips the item's title.
            invalidateOptionsMenu();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
