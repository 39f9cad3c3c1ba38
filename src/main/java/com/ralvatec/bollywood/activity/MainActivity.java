/*
 * Wires an ActionBarDrawerToggle to the DrawerLayout and makes this activity the NavigationView's
 * listener, so every drawer tap runs onNavigationItemSelected. That method builds a fresh
 * fragment, swaps it into the container through showFragment and closes the drawer. The toggle is
 * kept in a field because onOptionsItemSelected hands it the home button first. Only onCreate on a
 * fresh start picks the first section; after a recreation the fragment manager brings back
 * whatever was shown.
 */
package com.ralvatec.bollywood.activity;

import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.MenuItem;

import com.ralvatec.bollywood.R;
import com.ralvatec.bollywood.fragment.DiscoverFragment;
import com.ralvatec.bollywood.fragment.FavoritesFragment;
import com.ralvatec.bollywood.fragment.GossipTabsFragment;
import com.ralvatec.bollywood.fragment.MoviesByYearFragment;
import com.ralvatec.bollywood.fragment.MoviesTabsFragment;
import com.ralvatec.bollywood.fragment.PopularReleases2016Fragment;
import com.ralvatec.bollywood.fragment.PopularReleases2017Fragment;
import com.ralvatec.bollywood.fragment.Top10Fragment;
import com.ralvatec.bollywood.fragment.TrailersAndSongsFragment;

import java.util.Calendar;

/**
 * The app's start: a navigation drawer of the top-level sections, each shown as a fragment in the
 * container. Movies shows first.
 */
public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {

    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        drawerLayout = findViewById(R.id.drawer_layout);
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        // Run after the listener and home button are set up, so the icon shows the drawer's
        // current open or closed state.
        drawerToggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // A non-null state means the fragment manager is already restoring the last section, and
        // replacing it here would send the user back to Movies.
        if (savedInstanceState == null) {
            navigationView.setCheckedItem(R.id.nav_movies);
            showFragment(new MoviesTabsFragment());
        }
    }

    private void showFragment(Fragment fragment) {
        // replace drops the section shown before; the transaction is not added to the back stack,
        // so no earlier section is kept to return to.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        Fragment fragment;
        // Any id without a case, the Movies item among them, falls to the default and shows
        // MoviesTabsFragment again.
        switch (item.getItemId()) {
            case R.id.nav_top10:
                fragment = new Top10Fragment();
                break;
            case R.id.nav_trailers_songs:
                fragment = new TrailersAndSongsFragment();
                break;
            case R.id.nav_popular_2017:
                fragment = new PopularReleases2017Fragment();
                break;
            case R.id.nav_popular_2016:
                fragment = new PopularReleases2016Fragment();
                break;
            case R.id.nav_movies_by_year:
                fragment = new MoviesByYearFragment();
                Bundle args = new Bundle();
                // The year is read from the device clock at tap time and passed as an int under
                // "DATA".
                args.putInt("DATA", Calendar.getInstance().get(Calendar.YEAR));
                fragment.setArguments(args);
                // MoviesByYearFragment sets no title of its own.
                if (getSupportActionBar() != null)
                    getSupportActionBar().setTitle(item.getTitle());
                break;
            case R.id.nav_discover:
                fragment = new DiscoverFragment();
                break;
            case R.id.nav_favorites:
                fragment = new FavoritesFragment();
                break;
            case R.id.nav_gossip:
                fragment = new GossipTabsFragment();
                break;
            default:
                fragment = new MoviesTabsFragment();
                break;
        }
        showFragment(fragment);
        drawerLayout.closeDrawer(GravityCompat.START);
        // Returning true lets the NavigationView mark the tapped item as checked.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home opens the drawer here; BaseActivity would finish the activity.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
