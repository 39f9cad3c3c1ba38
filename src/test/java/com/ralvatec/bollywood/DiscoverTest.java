/*
 * Exercises the Discover section: discover launches MainActivity and switches the drawer to it, a
 * test sets the radio buttons, spinners or search text, and search clicks the search button,
 * builds the SearchResultActivity that the click started and waits for its list to get an adapter.
 * Results are read through AppTest.items, which binds every adapter position directly. One test
 * starts SearchResultActivity by hand with a year path lacking its year, which the API rejects,
 * and one checks that an empty name search starts nothing at all.
 */
package com.ralvatec.bollywood;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.ralvatec.bollywood.Utils.AppUtils;
import com.ralvatec.bollywood.activity.MainActivity;
import com.ralvatec.bollywood.activity.SearchResultActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DiscoverTest extends AppTest {

    private MainActivity discover() {
        MainActivity activity = launch();
        open(activity, R.id.nav_discover);
        assertEquals("Discover", activity.getSupportActionBar().getTitle());
        return activity;
    }

    /**
     * Throws if the click started no SearchResultActivity, since next asserts the component.
     */
    private static SearchResultActivity search(MainActivity activity) {
        activity.findViewById(R.id.searchButton).performClick();
        SearchResultActivity results = next(activity, SearchResultActivity.class);
        // The list gets its adapter only once the fetch answers; reading earlier would yield an
        // empty list rather than a failure.
        waitUntil(() -> ((android.support.v7.widget.RecyclerView) results.findViewById(R.id.recycler_view)).getAdapter() != null);
        return results;
    }

    /**
     * Matches the value with equals against each spinner item; with no match the selection
     * silently stays, and with several the last one wins.
     */
    private static void select(MainActivity activity, int spinnerId, String value) {
        Spinner spinner = activity.findViewById(spinnerId);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (value.equals(spinner.getItemAtPosition(i))) spinner.setSelection(i);
        }
        // Idling delivers onItemSelected, which setSelection only posts.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void movieNameSearchSortedByRatingThenTitle() {
        MainActivity activity = discover();
        ((RadioButton) activity.findViewById(R.id.radio_name)).setChecked(true);
        ((EditText) activity.findViewById(R.id.search_edittext)).setText("raat");
        SearchResultActivity results = search(activity);
        // The search text becomes the results screen's title.
        assertEquals("raat", results.getSupportActionBar().getTitle());
        // Initial order is by rating, the highest rated title first.
        assertEquals(Arrays.asList("Raat Ka Raja", "Baarish Ki Raat"), items(root(results), R.id.title));

        // The sort item opens an AlertDialog list; its first choice is expected to reorder by
        // title, putting Baarish before Raat.
        shadowOf(results).clickMenuItem(R.id.sort);
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // A real row from the dialog's adapter is passed so the click listener gets a view for
        // position 0.
        choices.performItemClick(choices.getAdapter().getView(0, null, choices), 0, 0);
        // The re-sort may be posted, so the wait holds until the first title changes.
        waitUntil(() -> items(root(results), R.id.title).get(0).equals("Baarish Ki Raat"));
        assertEquals(Arrays.asList("Baarish Ki Raat", "Raat Ka Raja"), items(root(results), R.id.title));
    }

    @Test
    public void movieSearchWithNoResultSaysSo() {
        MainActivity activity = discover();
        ((RadioButton) activity.findViewById(R.id.radio_name)).setChecked(true);
        ((EditText) activity.findViewById(R.id.search_edittext)).setText("zzz");
        SearchResultActivity results = search(activity);
        assertEquals(Collections.emptyList(), items(root(results), R.id.title));
        // An empty result shows the message as visible text under the window.
        assertTrue(says(results, "No Movies Found!"));
    }

    @Test
    public void yearSearchFiltersByGenre() {
        MainActivity activity = discover();
        select(activity, R.id.yearSpinner, "2016");
        select(activity, R.id.genreSpinner, "Drama");
        SearchResultActivity results = search(activity);
        // A year search titles the results with the chosen year, and the genre spinner narrows
        // them to dramas.
        assertEquals("2016", results.getSupportActionBar().getTitle());
        assertEquals(Arrays.asList("Dhoop Chhaon", "Mitti Ke Rang"), items(root(results), R.id.title));
    }

    @Test
    public void actorSearch() {
        MainActivity activity = discover();
        // Actor results are read by R.id.name, as actor rows have no title view.
        select(activity, R.id.searchSpinner, "Actor");
        ((EditText) activity.findViewById(R.id.search_edittext)).setText("ka");
        SearchResultActivity results = search(activity);
        assertEquals(Arrays.asList("Kavya Iyer", "Kabir Anand"), items(root(results), R.id.name));
    }

    @Test
    public void searchTheApiRefusesShowsTheErrorAndOffersNoSort() {
        // a year search without a year: the API answers 404
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class)
                .putExtra("DATA", AppUtils.ApiEndpoint.SEARCH_MOVIE_YEAR.getPath());
        // Built straight from the intent; no MainActivity is needed for this path.
        SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        waitUntil(() -> says(results, "Error Loading Data"));
        // Counts dialogs before the sort click; an unchanged count after it shows no sort dialog
        // opened after a failed load.
        int shown = ShadowDialog.getShownDialogs().size();
        shadowOf(results).clickMenuItem(R.id.sort);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void emptyNameOpensNothing() {
        MainActivity activity = discover();
        ((RadioButton) activity.findViewById(R.id.radio_name)).setChecked(true);
        // The search text is left empty in name mode, so the button is expected to toast instead
        // of searching.
        activity.findViewById(R.id.searchButton).performClick();
        assertEquals("Please enter some text", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
