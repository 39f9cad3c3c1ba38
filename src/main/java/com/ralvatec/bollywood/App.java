package com.ralvatec.bollywood;

import android.app.Application;

import com.orm.SugarContext;
import com.ralvatec.bollywood.Utils.AppUtils;

/**
 * Sets up the favourites database and gives the static helpers, whose calls take no Context, the
 * app's context.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppUtils.appContext = this;
        SugarContext.init(this);
    }
}
