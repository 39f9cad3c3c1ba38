package com.ralvatec.bollywood.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ralvatec.bollywood.model.Actor;
import com.ralvatec.bollywood.model.Movie;
import com.ralvatec.bollywood.model.Song;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class AppUtils {

    /**
     * The application context, set once at start, for the static calls that take none.
     */
    public static Context appContext;

    /**
     * Lists kept for the life of the process, so that a screen shown again needs no new request.
     */
    public static List<Movie> topMovies, topGrossedMovies, releasedThisWeekMovies, nextChangeMovies,
            popular2016Movies, popular2017Movies, trailerMovies, upcomingMovies;
    public static List<Actor> maleActors, femaleActors;
    public static List<Song> latestSongs;

    /**
     * Paths relative to the fetchers' base URLs. The RSS paths are relative to the feeds' base URL.
     */
    public enum ApiEndpoint {
        RELEASED_THIS_WEEK("movie/releasedthisweek"),
        NEXT_CHANGE("movie/nextchange"),
        UPCOMING("movie/upcoming"),
        MOVIES("movie/toprated"),
        GROSSED_MOVIES("movie/topgrossed"),
        RATING_MALE("actor/toprated/male"),
        RATING_FEMALE("actor/toprated/female"),
        TRAILERS("movie/latesttrailers"),
        LATEST_SONGS("song/latest"),
        // carries the query string that MovieFetcher looks for
        SEARCH_MOVIE_NAME("movie/title/?value="),
        SEARCH_MOVIE_YEAR("movie/year/"),
        SEARCH_ACTOR("actor/name/"),
        RSS_NEWS("news.xml"),
        RSS_FEATURES_SPECIAL("features.xml"),
        RSS_MOVIE_REVIEWS("movie_reviews.xml"),
        RSS_MOVIE_PREVIEWS("movie_previews.xml"),
        RSS_MUSIC_REVIEWS("music_reviews.xml");

        private final String path;

        ApiEndpoint(String path) {
            this.path = path;
        }

        public String getPath() {
            return path;
        }
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Turns the API's MM/dd/yyyy date into one for people, for example "03/18/2016" into
     * "18 Mar 2016". A date that does not parse is returned as given.
     */
    public static String formatDate(String date) {
        try {
            return new SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
                    .format(new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }
}
