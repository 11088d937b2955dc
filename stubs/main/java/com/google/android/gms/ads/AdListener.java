/*
 * Stand-in for the Google Mobile Ads listener (com.google.android.gms.ads.AdListener): the ad SDK calls
 * onAdLoaded when a banner has loaded; the plain listener does nothing.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }
}
