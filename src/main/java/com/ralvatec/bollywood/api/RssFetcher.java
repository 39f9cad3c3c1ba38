/*
 * Reads an RSS feed and hands back the parsed channel asynchronously. Unlike the other fetchers,
 * it targets the RSS base URL, decodes XML with Simple XML into RSSData, and adds no auth token.
 * The caller subclasses it, implements onLoaded and onError, and calls fetch. A 2xx body reaches
 * onLoaded, while HTTP errors and failures both reach onError.
 */
package com.ralvatec.bollywood.api;

import com.ralvatec.bollywood.activity.BaseActivity;
import com.ralvatec.bollywood.model.RSSData;
import com.ralvatec.bollywood.retrofit.RetrofitInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

public abstract class RssFetcher {
    public void fetch(String path){

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://www.bollywoodhungama.com/rss/")
                .addConverterFactory(SimpleXmlConverterFactory.create())
                .build();

        RetrofitInterface retrofitInterface = retrofit.create(RetrofitInterface.class);

        // path is sent as given relative to the RSS base URL, so it must carry any feed name or
        // query itself.
        Call<RSSData> call = retrofitInterface.getRSSFeeds(path);


        call.enqueue(new Callback<RSSData>() {
            @Override
            public void onResponse(Call<RSSData> call, Response<RSSData> response) {
                if (response.isSuccessful())
                    onLoaded(response.body());
                else
                    onFailure(call, new HttpException(response));
            }

            // Also covers XML that Simple XML cannot map onto RSSData, since a conversion error
            // fails the call.
            @Override
            public void onFailure(Call<RSSData> call, Throwable t) {
                BaseActivity.showConnectionError();
                onError();
            }
        });
    }

    public abstract void onLoaded (RSSData loadedFeed);
    public abstract void onError();
}
