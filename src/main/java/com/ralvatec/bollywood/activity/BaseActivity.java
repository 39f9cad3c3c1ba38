/*
 * Base screen that captures each activity's content root in static fields so static code can show
 * error snackbars. It also manages a banner ad and an interstitial ad for every subclass except
 * MainActivity. The overridden setContentView stores the root view and this activity in those
 * shared statics. It then finds, loads and configures the banner and creates the interstitial. The
 * pause, resume and destroy callbacks pass through to the banner. onResume also advances a counter
 * shared across activities in ApiConstants and loads the interstitial when the counter reaches its
 * limit. The interstitial's listener then shows it as soon as it loads.
 */
package com.ralvatec.bollywood.activity;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;

import com.ralvatec.bollywood.R;
import com.ralvatec.bollywood.Utils.ApiConstants;
import com.ralvatec.bollywood.Utils.AppUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class BaseActivity extends AppCompatActivity {

    /**
     * Static, so it holds the content root of whichever activity last called setContentView;
     * showConnectionError anchors its snackbar here.
     */
    private static View rootView;
    /**
     * Also set in setContentView; it is the context that launches the system settings screen from
     * the snackbar action.
     */
    private static Context lastActivity;
    /**
     * Stays null in MainActivity, because ad setup is skipped there; the null checks in the
     * lifecycle methods depend on that.
     */
    private AdView adView;
    private InterstitialAd interstitialAd;

    /**
     * Static so fetch callbacks can call it without an instance. The message depends on
     * connectivity at the moment of the call, not on why the request failed, and it needs
     * setContentView to have run first.
     */
    public static void showConnectionError() {
        if (!AppUtils.isNetworkAvailable()) {
            Snackbar.make(rootView, "Internet Not Available", Snackbar.LENGTH_LONG)
                    .setAction("SETTINGS", (new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // lastActivity is an Activity, so starting Settings needs no
                            // NEW_TASK flag.
                            lastActivity.startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS));
                        }
                    })).show();
        } else {
            Snackbar.make(rootView, "Error Loading Data", Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Only requests an ad; the onAdLoaded listener set in setContentView shows it. It is reached
     * only from onResume when adView is non-null, so interstitialAd has already been created.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest =
                new AdRequest.Builder()
                        .build();
        interstitialAd.loadAd(adRequest);
    }

    @Override
    protected void onDestroy() {
        if (adView != null) adView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem i) {
        switch (i.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(i);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (adView != null) adView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
            // show an interstitial once every few resumes
            if (ApiConstants.resumeCount == ApiConstants.resumesBeforeInterstitial) {
                ApiConstants.resumeCount = 0;
                loadInterstitialAd();
            } else {
                ApiConstants.resumeCount++;
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The statics are set before the MainActivity check, so MainActivity can also call
        // showConnectionError.
        rootView = findViewById(android.R.id.content);
        lastActivity = this;
        // Every subclass except MainActivity must include R.id.adView in its layout; it is used
        // without a null check.
        if (!(this instanceof MainActivity)) {
            adView = findViewById(R.id.adView);

            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    // Hides the banner after a failed request so its slot does not stay blank on
                    // screen.
                    adView.setVisibility(View.GONE);
                }
            });

            // Created here but not loaded; loading waits until the resume counter in onResume
            // reaches its limit.
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Show the interstitial once it is ready.
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    }
                }
            });
        }
    }
}
