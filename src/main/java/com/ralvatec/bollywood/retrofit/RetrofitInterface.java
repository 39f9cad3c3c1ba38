package com.ralvatec.bollywood.retrofit;

import com.ralvatec.bollywood.model.Actor;
import com.ralvatec.bollywood.model.Movie;
import com.ralvatec.bollywood.model.RSSData;
import com.ralvatec.bollywood.model.Review;
import com.ralvatec.bollywood.model.Song;
import com.ralvatec.bollywood.model.Watch;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Each call takes a URL relative to the fetcher's base URL that already carries its query string.
 */
public interface RetrofitInterface {

    @GET
    Call<List<Movie>> getMovieInfo(@Url String url);

    @GET
    Call<List<Actor>> getActorInfo(@Url String url);

    @GET
    Call<List<Review>> getReviews(@Url String url);

    @GET
    Call<List<Song>> getLatestSongs(@Url String url);

    @GET
    Call<Watch> getWatchLinks(@Url String url);

    @GET
    Call<RSSData> getRSSFeeds(@Url String url);
}
