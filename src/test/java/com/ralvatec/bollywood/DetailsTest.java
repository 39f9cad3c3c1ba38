/*
 * Drives the movie details screen end to end: tapped launches MainActivity, finds a title in a
 * Movies tab, clicks that item's bound view and returns the intent the click recorded, which each
 * test then builds into MovieDetailsActivity. loadedPage waits for a page's loading layout to hide
 * before any view on it is read, so assertions see what the ApiServer answered. The tests cover
 * the four detail pages, the watch-online flow through WatchMovieActivity and back, the toast for
 * a movie without sources, and the favorites toggle, which pauses MainActivity while details is in
 * front and resumes it afterwards.
 */
package com.ralvatec.bollywood;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.orm.SugarRecord;
import com.ralvatec.bollywood.activity.MainActivity;
import com.ralvatec.bollywood.activity.MovieDetailsActivity;
import com.ralvatec.bollywood.activity.WatchMovieActivity;
import com.ralvatec.bollywood.model.Movie;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DetailsTest extends AppTest {

    /** The details screen of a movie tapped in the Movies section's tab. */
    private Intent tapped(int tab, String title) {
        // launch also stores the controller in main, which the favorites test later reads back as
        // main.get().
        MainActivity activity = launch();
        // indexOf gives -1 for a title the tab lacks, so the get on the next line throws instead
        // of clicking some other item.
        int index = loaded(activity, tab).indexOf(title);
        // itemViews binds a fresh holder for each position, so the click runs the adapter's
        // listener for that item without the RecyclerView being laid out.
        itemViews(page(activity, tab)).get(index).performClick();
        // The intent is taken off the shadow's queue here, so a later getNextStartedActivity on
        // the same activity sees only what starts afterwards.
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Throws ClassCastException if the id belongs to a view that is not a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Unlike AppTest.loaded, accepts pages with no loading_layout and treats them as loaded at
     * once.
     */
    private static View loadedPage(Activity activity, int index) {
        View page = page(activity, index);
        waitUntil(() -> page.findViewById(R.id.loading_layout) == null
                || page.findViewById(R.id.loading_layout).getVisibility() == View.GONE);
        return page;
    }

    @Test
    public void tappedMovieShowsSummaryCastReviewsAndSongs() {
        Intent intent = tapped(0, "Dil Ki Baat");
        assertEquals(MovieDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // The details screen is built from the intent by hand, since Robolectric only records
        // started activities.
        MovieDetailsActivity details = Robolectric.buildActivity(MovieDetailsActivity.class, intent).setup().get();
        assertEquals("Dil Ki Baat", details.getSupportActionBar().getTitle());

        View summary = loadedPage(details, 0);
        assertEquals("Two old friends meet again in Shimla and settle what they left unsaid.", text(summary, R.id.overview));
        // The summary shows a release date two days before today, formatted as dd MMM yyyy in the
        // default locale.
        assertEquals(LocalDate.now().minusDays(2).format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.getDefault())),
                text(summary, R.id.releasedate));
        assertEquals("142 mins", text(summary, R.id.runtime));
        // Genre and certificate are joined by a bar with two spaces on each side.
        assertEquals("Drama  |  U", text(summary, R.id.extrainfo));
        assertEquals("(250)", text(summary, R.id.vote));
        assertEquals(View.VISIBLE, summary.findViewById(R.id.imdb).getVisibility());

        // Pages 1 to 3 hold cast, reviews and songs; the reviews page is bound twice, once per
        // field, and both reads must come back in the same order.
        assertEquals(Arrays.asList("Ananya Rao", "Raghav Mehra"), items(loadedPage(details, 1), R.id.name));
        assertEquals(Arrays.asList("Nikhil Rao", "Priya Sen"), items(loadedPage(details, 2), R.id.critic));
        assertEquals(Arrays.asList("Film Weekly", "City Times"), items(loadedPage(details, 2), R.id.org));
        assertEquals(Arrays.asList("Baatein Adhuri", "Pahadon Mein"), items(loadedPage(details, 3), R.id.title));
    }

    @Test
    public void watchOnlineListsSourcesAndOpensTheChosenOne() {
        // The controller is kept because the watch result has to be delivered to this same details
        // instance.
        ActivityController<MovieDetailsActivity> details = Robolectric.buildActivity(MovieDetailsActivity.class, tapped(0, "Dil Ki Baat")).setup();
        loadedPage(details.get(), 0).findViewById(R.id.watchonline).performClick();
        // The sources are fetched asynchronously; peek leaves the intent queued so the next line
        // can take it.
        waitUntil(() -> shadowOf(details.get()).peekNextStartedActivity() != null);
        Intent watchIntent = shadowOf(details.get()).getNextStartedActivity();
        WatchMovieActivity watch = Robolectric.buildActivity(WatchMovieActivity.class, watchIntent).setup().get();
        ListView links = watch.getListView();
        assertEquals(2, links.getCount());
        assertEquals("Watch On:   Hotstar", ((TextView) links.getAdapter().getView(0, null, links).findViewById(R.id.sourceName)).getText().toString());
        // Clicking position 0 makes the watch list finish with RESULT_OK and a result intent
        // naming that source.
        links.performItemClick(null, 0, 0);
        assertTrue(watch.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(watch).getResultCode());

        // Robolectric does not route results by itself, so the result is fed to onActivityResult
        // by hand; details is then expected to start ACTION_VIEW on the chosen source's URL.
        shadowOf(details.get()).receiveResult(watchIntent, Activity.RESULT_OK, shadowOf(watch).getResultIntent());
        Intent viewer = shadowOf(details.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("http://watch.example/hotstar/101", viewer.getDataString());
    }

    @Test
    public void watchOnlineCountsEverySourceAndSaysWhenThereIsNone() {
        MovieDetailsActivity details = Robolectric.buildActivity(MovieDetailsActivity.class, tapped(0, "Raat Ka Raja")).setup().get();
        // its only source is BoxTV
        loadedPage(details, 0).findViewById(R.id.watchonline).performClick();
        waitUntil(() -> shadowOf(details).peekNextStartedActivity() != null);
        // A single source still opens the chooser rather than going straight to its link.
        assertEquals(WatchMovieActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        // This tab 1 movie has no sources, so a toast is expected instead of a started activity.
        MovieDetailsActivity noLinks = Robolectric.buildActivity(MovieDetailsActivity.class, tapped(1, "Pehli Baarish")).setup().get();
        loadedPage(noLinks, 0).findViewById(R.id.watchonline).performClick();
        // The toast follows an asynchronous fetch, hence the wait rather than a direct assertion.
        waitUntil(() -> "No movie links found.".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void movieAddedToFavoritesShowsThereUntilRemoved() {
        // tapped has run launch, so main holds the MainActivity used here.
        Intent intent = tapped(0, "Dil Ki Baat");
        MainActivity activity = main.get();
        open(activity, R.id.nav_favorites);
        View movies = page(activity, 0);
        // With nothing saved yet, the Favorites page shows its no-item layout.
        assertEquals(View.VISIBLE, movies.findViewById(R.id.no_item_layout).getVisibility());

        // Two passes with the same intent: the menu title must read Add on the first and Remove on
        // the second, proving it follows the saved state.
        for (String action : new String[]{"Add to Favorites", "Remove from Favorites"}) {
            // MainActivity is paused before details starts, as Android orders it, so the resume
            // below is what refreshes its Favorites page.
            main.pause();
            ActivityController<MovieDetailsActivity> details = Robolectric.buildActivity(MovieDetailsActivity.class, intent).setup();
            // A RoboMenu is filled through onCreateOptionsMenu so the title of the favorite item
            // can be read.
            Menu menu = new RoboMenu(details.get());
            details.get().onCreateOptionsMenu(menu);
            assertEquals(action, menu.findItem(R.id.favorite).getTitle());
            shadowOf(details.get()).clickMenuItem(R.id.favorite);
            // Details is torn down before main resumes, as back navigation would do.
            details.pause().stop().destroy();
            main.resume();
            // Idling runs the work that the resume posted, along with the toast.
            shadowOf(getMainLooper()).idle();
            if (action.startsWith("Add")) {
                assertEquals("Dil Ki Baat added to favorites", ShadowToast.getTextOfLatestToast());
                assertEquals(Collections.singletonList("Dil Ki Baat"), items(movies, R.id.title));
                assertEquals(View.GONE, movies.findViewById(R.id.no_item_layout).getVisibility());
            } else {
                // After removal the Movie table has no rows left.
                assertEquals(0, SugarRecord.count(Movie.class));
                assertEquals(View.VISIBLE, movies.findViewById(R.id.no_item_layout).getVisibility());
            }
        }
    }
}
