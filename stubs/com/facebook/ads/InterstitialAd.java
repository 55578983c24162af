/*
 * Stand-in for the ad SDK of the same package, which cannot be had here. It holds only the
 * members this app calls; a load fills no ad, so no ad callback ever arrives.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
    }

    public void loadAd() {
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void show() {
    }
}
