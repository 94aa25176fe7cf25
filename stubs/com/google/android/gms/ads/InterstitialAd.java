// Stand-in for the ad service's InterstitialAd: only a field names it, so it is empty.
package com.google.android.gms.ads;

public class InterstitialAd {
}
