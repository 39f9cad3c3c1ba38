/*
 * Covers failure handling and a small helper: launchOffline points the HTTP proxy at a port
 * nothing listens on, so every request of a fresh MainActivity fails, then restores the
 * ApiServer's port. Other tests call each fetcher directly through anonymous subclasses, checking
 * the URL forms the server records and that paths it does not know reach onError. The last test
 * checks AppUtils.formatDate on two input forms.
 */
package com.ralvatec.bollywood;

import android.content.Context;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.View;

import com.ralvatec.bollywood.Utils.AppUtils;
import com.ralvatec.bollywood.activity.MainActivity;
import com.ralvatec.bollywood.api.ActorInfoFetcher;
import com.ralvatec.bollywood.api.MovieActorsFetcher;
import com.ralvatec.bollywood.api.MovieFetcher;
import com.ralvatec.bollywood.api.RssFetcher;
import com.ralvatec.bollywood.api.SongsFetcher;
import com.ralvatec.bollywood.api.WatchLinksFetcher;
import com.ralvatec.bollywood.model.Actor;
import com.ralvatec.bollywood.model.Movie;
import com.ralvatec.bollywood.model.RSSData;
import com.ralvatec.bollywood.model.Song;
import com.ralvatec.bollywood.model.Watch;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UtilsTest extends AppTest {

    /** MainActivity with every request failing; the Movies section once it stopped loading. */
    private MainActivity launchOffline() throws Exception {
        int closedPort;
        // Binding port 0 gets a free port; closing the socket leaves nothing listening there, so
        // connections to it are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // The app reaches the server through this proxy setting, so every request now fails.
        System.setProperty("http.proxyPort", String.valueOf(closedPort));
        try {
            MainActivity activity = launch();
            View movies = page(activity, 0);
            // Waiting until loading ends makes sure the requests went out through the closed port
            // before the port is restored.
            waitUntil(() -> movies.findViewById(R.id.loading_layout).getVisibility() == View.GONE);
            return activity;
        } finally {
            // Restored even when the wait times out, since api is static and later tests in the
            // same run still need it.
            System.setProperty("http.proxyPort", String.valueOf(api.getPort()));
        }
    }

    @Test
    public void failedFetchShowsErrorLoadingData() throws Exception {
        MainActivity activity = launchOffline();
        // With a network present, a failed load shows the generic error text.
        waitUntil(() -> says(activity, "Error Loading Data"));
    }

    @Test
    public void failedFetchWithoutNetworkOffersSettings() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app report no connection, with a different message and a
        // settings action on the snackbar.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity activity = launchOffline();
        waitUntil(() -> says(activity, "Internet Not Available"));
        // The snackbar action view carries the design library's id.
        View settings = root(activity).findViewById(android.support.design.R.id.snackbar_action);
        assertEquals("SETTINGS", ((android.widget.TextView) settings).getText().toString());
        settings.performClick();
        // The action opens the system settings screen.
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    /**
     * Results are discarded; only the requests the server records are checked.
     */
    private void fetch(String path) {
        new MovieFetcher() {
            @Override
            public void onLoaded(List<Movie> loadedMovies) {
            }

            @Override
            public void onError() {
            }
        }.fetch(path);
    }

    @Test
    public void movieFetcherAddsTheTokenToEachUrlForm() {
        // A name search puts the value in a query parameter before the token; a year search puts
        // the year in the path.
        fetch(AppUtils.ApiEndpoint.SEARCH_MOVIE_NAME.getPath() + "raat");
        fetch(AppUtils.ApiEndpoint.SEARCH_MOVIE_YEAR.getPath() + "2017");
        // Requests run asynchronously, so the wait holds until both appear in the recorded list.
        waitUntil(() -> api.requests().stream().anyMatch(uri -> uri.contains("/v2/movie/year/2017/?auth_token="))
                && api.requests().stream().anyMatch(uri -> uri.endsWith("/v2/movie/title/?value=raat&auth_token=YOUR_AUTH_TOKEN")));
    }

    @Test
    public void errorStatusGoesToOnError() {
        // The launched activity gives the error message a window to appear in, which the final
        // assertion reads.
        MainActivity activity = launch();
        List<String> failed = new ArrayList<>();
        // paths and ids that the API doesn't know: it answers 404
        new MovieFetcher() {
            @Override
            public void onLoaded(List<Movie> loaded) {
            }

            @Override
            public void onError() {
                // Each onError adds one label, so a count of six means every fetcher reported
                // failure.
                failed.add("movies");
            }
        }.fetch("movie/year");
        new ActorInfoFetcher() {
            @Override
            public void onLoaded(List<Actor> loaded) {
            }

            @Override
            public void onError() {
                failed.add("actors");
            }
        }.fetch("actor/name");
        new MovieActorsFetcher() {
            @Override
            public void onLoaded(List<Actor> loaded) {
            }

            @Override
            public void onError() {
                failed.add("cast");
            }
        }.fetch("999");
        new SongsFetcher() {
            @Override
            public void onLoaded(List<Song> loaded) {
            }

            @Override
            public void onError() {
                failed.add("songs");
            }
        }.fetch("movie/999/songs");
        new WatchLinksFetcher() {
            @Override
            public void onLoaded(Watch loaded) {
            }

            @Override
            public void onError() {
                failed.add("watch");
            }
        }.fetch("999");
        new RssFetcher() {
            @Override
            public void onLoaded(RSSData loaded) {
            }

            @Override
            public void onError() {
                failed.add("rss");
            }
        }.fetch("none.xml");
        // Only the count is checked, so the order in which the fetchers fail does not matter.
        waitUntil(() -> failed.size() == 6);
        assertTrue(says(activity, "Error Loading Data"));
    }

    @Test
    public void formatDate() {
        // Input of the form MM/dd/yyyy is reformatted to dd MMM yyyy.
        assertEquals("18 Mar 2016", AppUtils.formatDate("03/18/2016"));
        // Input in another form comes back unchanged.
        assertEquals("2016-03-18", AppUtils.formatDate("2016-03-18"));
    }
}
