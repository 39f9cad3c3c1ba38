/*
 * Loads movies for a caller-supplied relative path, which may be a plain lookup or a name search,
 * and delivers them asynchronously. The caller subclasses it, implements onLoaded and onError,
 * then calls fetch. fetch chooses how to attach the auth token from the shape of the path, builds
 * a Gson-backed Retrofit client and queues one request. Its callback passes a 2xx body to onLoaded
 * and sends HTTP errors and network failures to onError.
 */
package com.ralvatec.bollywood.api;

import com.ralvatec.bollywood.Utils.AppUtils;
import com.ralvatec.bollywood.activity.BaseActivity;
import com.ralvatec.bollywood.model.Movie;
import com.ralvatec.bollywood.retrofit.RetrofitInterface;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class MovieFetcher {

    public void fetch(String movieName){
        com.google.gson.Gson gson = new com.google.gson.GsonBuilder()
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.cinemalytics.in/v2/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        RetrofitInterface retrofitInterface = retrofit.create(RetrofitInterface.class);

        // contains matches the search endpoint path anywhere in movieName, not only at the start,
        // and a null movieName throws NullPointerException there before any request is queued.
        Call<List<Movie>> call;

        // Search queries already carry a query string, so the token is appended with '&'
        if(movieName.contains(AppUtils.ApiEndpoint.SEARCH_MOVIE_NAME.getPath()))
            call = retrofitInterface.getMovieInfo(movieName +"&auth_token=YOUR_AUTH_TOKEN");
        else
            call = retrofitInterface.getMovieInfo(movieName +"/?auth_token=YOUR_AUTH_TOKEN");

        call.enqueue(new Callback<List<Movie>>() {
            @Override
            public void onResponse(Call<List<Movie>> call, Response<List<Movie>> response) {
                // A non-2xx status becomes an HttpException passed to this callback's onFailure,
                // so BaseActivity.showConnectionError runs just as it does for a network failure.
                if (response.isSuccessful())
                    onLoaded(response.body());
                else
                    onFailure(call, new HttpException(response));
            }

            @Override
            public void onFailure(Call<List<Movie>> call, Throwable t) {
                BaseActivity.showConnectionError();
                onError();
            }
        });
    }

    /**
     * Receives the decoded list; Retrofit treats 204 and 205 as success with a null body, so this
     * may get null.
     */
    public abstract void onLoaded (List<Movie> loadedMovies);

    public abstract void onError();
}
