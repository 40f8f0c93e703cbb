// Stand-in for the ad service's client (com.facebook.ads, served by no registry reached here):
// only the members that the app calls, with no network and no real ads.
package com.facebook.ads;

import android.content.Context;

/** loadAd makes the ad loaded at once; show() shows nothing and uses the ad up. */
public class InterstitialAd implements Ad {

    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public LoadAdConfig buildLoadAdConfig() {
        return new LoadAdConfig();
    }

    public void loadAd(LoadAdConfig config) {
        loaded = true;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean isAdInvalidated() {
        return false;
    }

    public void show() {
        loaded = false;
    }

    public void destroy() {
        loaded = false;
    }

    public static class LoadAdConfig {

        public LoadAdConfig build() {
            return this;
        }
    }
}
