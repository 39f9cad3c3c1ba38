package com.ralvatec.bollywood.fragment;

import android.support.v4.app.Fragment;
import android.view.View;

import com.ralvatec.bollywood.R;
import com.ralvatec.bollywood.Utils.ApiConstants;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Ad base class for the app's fragments. The banner and interstitial exist only after initAds
 * runs, and the lifecycle hooks below do nothing until then.
 */
public abstract class BaseAdFragment extends Fragment {

    private AdView adView;
    private InterstitialAd interstitial;


    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        interstitial.loadAd(adRequest);
    }
    /**
     * Call from onCreateView with a root that contains R.id.adView. It also needs an attached
     * activity, because the interstitial is built from getActivity().
     */
    public void initAds(View rootView) {
        adView =  rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // A banner that failed to load is removed from the layout, so it leaves no empty
                // slot.
                adView.setVisibility(View.GONE);
            }
        });

        interstitial = new InterstitialAd(getActivity());
        // The ad unit ID may be set only once on an interstitial.
        interstitial.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Show the interstitial once it is ready.
                if (interstitial.isLoaded()) {
                    interstitial.show();
                }
            }

        });
    }

    @Override
    public void onDestroy() {
        // adView stays null in subclasses that never call initAds, so each hook checks it first.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // adView is set only in initAds, which also creates the interstitial. So
        // loadInterstitialAd is reached only when the interstitial exists.
        if (adView != null) {
            adView.resume();
            // ApiConstants.resumeCount is static, so resumes of every ad fragment share one count.
            // Starting from 0 with resumesBeforeInterstitial at 3, resumes one to three raise it to
            // 3. The fourth resume loads an interstitial and resets the count.
            if (ApiConstants.resumeCount == ApiConstants.resumesBeforeInterstitial) {
                ApiConstants.resumeCount = 0;
                loadInterstitialAd();
            } else {
                ApiConstants.resumeCount++;
            }
        }
    }


}
