// Stand-in for the ad service's client (com.facebook.ads, served by no registry reached here):
// only the members that the app calls, with no network and no real ads.
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

/** A plain label in the ad choices place. */
public class AdOptionsView extends TextView {

    public AdOptionsView(Context context, NativeBannerAd ad, NativeAdLayout layout) {
        super(context);
        setText("AdChoices");
    }
}
