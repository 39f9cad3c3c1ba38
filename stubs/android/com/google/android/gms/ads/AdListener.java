/*
 * Stand-in for the Google Mobile Ads listener (stubs/): onAdLoaded() is called when an ad has
 * loaded.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
