/*
 * Fetches songs asynchronously from the v2 API into a List<Song>. A subclass implements onLoaded
 * and onError and calls fetch, which builds a Gson-backed Retrofit client, queues one request and
 * returns at once. The callback delivers a 2xx body to onLoaded and sends HTTP errors and
 * transport failures to onError, calling BaseActivity.showConnectionError first.
 */
package com.ralvatec.bollywood.api;

import com.ralvatec.bollywood.activity.BaseActivity;
import com.ralvatec.bollywood.model.Song;
import com.ralvatec.bollywood.retrofit.RetrofitInterface;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class SongsFetcher {
    public void fetch (String movieId){
        com.google.gson.Gson gson = new com.google.gson.GsonBuilder()
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.cinemalytics.in/v2/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        RetrofitInterface retrofitInterface = retrofit.create(RetrofitInterface.class);

        // movieId is used as the whole relative path before the token, so fetch("x") requests
        // "x/?auth_token=..."; no "movie/" prefix is added here.
        Call<List<Song>> call = retrofitInterface.getLatestSongs(movieId + "/?auth_token=YOUR_AUTH_TOKEN");

        call.enqueue(new Callback<List<Song>>() {
            @Override
            public void onResponse(Call<List<Song>> call, Response<List<Song>> response) {
                // A non-2xx status skips onLoaded and goes through onFailure as an HttpException.
                if (response.isSuccessful())
                    onLoaded(response.body());
                else
                    onFailure(call, new HttpException(response));
            }

            @Override
            public void onFailure(Call<List<Song>> call, Throwable t) {
                BaseActivity.showConnectionError();
                onError();
            }
        });
    }

    public abstract void onLoaded (List<Song> loadedSong);
    public abstract void onError();
}
