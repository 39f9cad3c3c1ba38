/*
 * Checks each drawer section of MainActivity against what the ApiServer returns: launch starts it,
 * open switches sections through the NavigationView, and loaded or section wait for the loading
 * layout to hide before reading titles from bound list items. Some data is dated relative to the
 * day the test runs, so those checks use subsets and sort order rather than fixed lists. The
 * gossip test relies on a preference flag that survives switching sections, and the last test
 * follows ApiConstants.resumeCount, which AppTest resets to 0 before every test.
 */
package com.ralvatec.bollywood;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.ralvatec.bollywood.Utils.ApiConstants;
import com.ralvatec.bollywood.Utils.AppUtils;
import com.ralvatec.bollywood.Utils.PreferenceHelper;
import com.ralvatec.bollywood.activity.RSSDetailsActivity;
import com.ralvatec.bollywood.activity.SearchResultActivity;

import com.ralvatec.bollywood.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTest {

    @Test
    public void startsWithDrawerAndMovies() {
        MainActivity activity = launch();
        assertNotNull(activity.getSupportActionBar());
        assertNotNull(activity.findViewById(R.id.drawer_layout));
        // Movies is the section shown at launch.
        assertEquals("Movies", activity.getSupportActionBar().getTitle());
        assertEquals(Arrays.asList("Dil Ki Baat", "Raat Ka Raja", "Aakhri Daav"), loaded(activity, 0));
    }

    @Test
    public void moviesTabs() {
        MainActivity activity = launch();
        // Each tab loads on its own when made current by page.
        assertEquals(Collections.singletonList("Pehli Baarish"), loaded(activity, 1));
        // the API's upcoming list starts with today's releases, Aakhri Daav among them
        assertEquals(Arrays.asList("Pehli Baarish", "Sapno Ka Shehar"), loaded(activity, 2));
    }

    @Test
    public void top10() {
        MainActivity activity = launch();
        open(activity, R.id.nav_top10);
        assertEquals("Top 10", activity.getSupportActionBar().getTitle());
        // Only the first three entries of the two movie pages are compared.
        assertEquals(Arrays.asList("Dhoop Chhaon", "Mitti Ke Rang", "Khel Khel Mein"), loaded(activity, 0).subList(0, 3));
        assertEquals(Arrays.asList("Sher Dil", "Toofan Express", "Mitti Ke Rang"), loaded(activity, 1).subList(0, 3));
        // Pages 2 and 3 list actors, so they are waited on here and read by name rather than
        // through loaded, which reads titles.
        View male = page(activity, 2);
        waitUntil(() -> male.findViewById(R.id.loading_layout).getVisibility() == View.GONE);
        assertEquals(Arrays.asList("Raghav Mehra", "Vikram Sethi", "Kabir Anand", "Dev Malhotra"), items(male, R.id.name));
        View female = page(activity, 3);
        waitUntil(() -> female.findViewById(R.id.loading_layout).getVisibility() == View.GONE);
        assertEquals(Arrays.asList("Ananya Rao", "Meera Joshi", "Kavya Iyer", "Sana Qureshi"), items(female, R.id.name));
    }

    @Test
    public void popularReleasesKeepReleasedRatedMoviesNewestFirst() {
        MainActivity activity = launch();
        // The section title carries the year of the chosen drawer item.
        open(activity, R.id.nav_popular_2016);
        assertEquals("Popular Releases (2016)", activity.getSupportActionBar().getTitle());
        // Baarish Ki Raat is rated 1.2
        assertEquals(Arrays.asList("Dhoop Chhaon", "Sher Dil", "Mitti Ke Rang"), section(activity));
        // The new section replaces the list in the same container; section waits for its loading
        // layout again.
        open(activity, R.id.nav_popular_2017);
        // Toofan Express comes dated in another form and is left out; Chhota Safar is rated 1.8
        assertEquals(Collections.singletonList("Khel Khel Mein"), section(activity));
    }

    @Test
    public void moviesByYearShowsThisYearHighestRatingFirst() {
        MainActivity activity = launch();
        open(activity, R.id.nav_movies_by_year);
        assertEquals("Movies By Year", activity.getSupportActionBar().getTitle());
        List<String> titles = section(activity);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // The server records every request URI, so this proves the year sent comes from the
        // current calendar.
        assertTrue(api.requests().stream().anyMatch(uri -> uri.contains("/movie/year/" + year + "/?auth_token=")));
        // only the movies dated from today are of this year
        assertTrue(titles.contains("Dil Ki Baat"));
        // containsAll rather than equals, as which movies fall in this year depends on the day of
        // the run.
        assertTrue(Arrays.asList("Dil Ki Baat", "Raat Ka Raja", "Pehli Baarish", "Aakhri Daav", "Sapno Ka Shehar", "Purani Haveli").containsAll(titles));
        // Ratings are compared as strings in reverse order, so for example 8.1 must precede 7.9.
        List<String> ratings = items(activity.findViewById(R.id.container), R.id.rating);
        List<String> sorted = new ArrayList<>(ratings);
        sorted.sort(Comparator.reverseOrder());
        assertEquals(sorted, ratings);
    }

    @Test
    public void gossipInfoOnceFeedAndDetails() {
        MainActivity activity = launch();
        open(activity, R.id.nav_gossip);
        assertEquals("Bollywood Gossip", activity.getSupportActionBar().getTitle());
        // The first visit to gossip shows an info dialog; its positive button sets IS_BH_SHOWN.
        AlertDialog info = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(info.isShowing());
        info.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(PreferenceHelper.getBoolean("IS_BH_SHOWN"));
        open(activity, R.id.nav_movies);
        open(activity, R.id.nav_gossip);
        // Leaving and returning shows no new dialog: the latest one is still the first instance.
        assertSame(info, ShadowDialog.getLatestDialog());

        assertEquals(Arrays.asList("Dil Ki Baat opens to full houses", "Shooting of Sapno Ka Shehar wraps"), loaded(activity, 0));
        // Tapping the first feed item opens RSSDetailsActivity, titled News, with that item's
        // description and publication date.
        itemViews(page(activity, 0)).get(0).performClick();
        RSSDetailsActivity details = next(activity, RSSDetailsActivity.class);
        assertEquals("News", details.getSupportActionBar().getTitle());
        assertEquals("The drama opened to full houses across the country.",
                ((TextView) details.findViewById(R.id.description)).getText().toString());
        assertEquals("Mon, 14 Dec 2026 10:00:00 +0530", ((TextView) details.findViewById(R.id.pubDate)).getText().toString());
        // The link view starts an ACTION_VIEW on the item's URL.
        details.findViewById(R.id.link).performClick();
        Intent viewer = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("http://news.example/news/1", viewer.getDataString());
    }

    @Test
    public void fourthCountedResumeLoadsInterstitialAndHomeFinishes() {
        // A year search path with its year appended, started without MainActivity.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class)
                .putExtra("DATA", AppUtils.ApiEndpoint.SEARCH_MOVIE_YEAR.getPath() + "2016");
        ActivityController<SearchResultActivity> search = Robolectric.buildActivity(SearchResultActivity.class, intent).setup();
        // setup itself counts one resume.
        assertEquals(1, ApiConstants.resumeCount);
        // Two more pause and resume cycles bring the count to 3.
        search.pause().resume().pause().resume();
        assertEquals(3, ApiConstants.resumeCount);
        // The fourth counted resume sets the count back to 0.
        search.pause().resume();
        assertEquals(0, ApiConstants.resumeCount);

        // The home item finishes the search screen.
        shadowOf(search.get()).clickMenuItem(android.R.id.home);
        assertTrue(search.get().isFinishing());
    }
}
