/*
 * Stand-in for the Google Mobile Ads listener (stubs/): a() is called when an ad has loaded.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void a() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
