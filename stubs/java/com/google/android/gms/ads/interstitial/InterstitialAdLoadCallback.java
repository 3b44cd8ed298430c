/* Stand-in for the Google Mobile Ads SDK (not served here): compiles the app's calls; every load fails with "no fill", so no ad is ever shown. */
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(InterstitialAd interstitialAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
