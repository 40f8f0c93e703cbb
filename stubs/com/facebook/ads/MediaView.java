// Stand-in for the ad service's client (com.facebook.ads, served by no registry reached here):
// only the members that the app calls, with no network and no real ads.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A plain view in the ad's icon place. */
public class MediaView extends View {

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF9E9E9E);
    }
}
