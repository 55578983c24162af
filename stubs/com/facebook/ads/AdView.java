/*
 * Stand-in for the ad SDK of the same package, which cannot be had here. It holds only the
 * members this app calls; a load fills no ad, so no ad callback ever arrives.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** A banner slot that stays empty, and so takes no room. */
public class AdView extends FrameLayout implements Ad {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
    }

    public void loadAd() {
    }
}
