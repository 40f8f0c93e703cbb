// Stand-in for the ad service's client (com.facebook.ads, served by no registry reached here):
// only the members that the app calls, with no network and no real ads.
package com.facebook.ads;

public class AdError {
}
