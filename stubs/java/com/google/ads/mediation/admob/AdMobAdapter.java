/* Stand-in for the Google Mobile Ads SDK (not served here): compiles the app's calls; every load fails with "no fill", so no ad is ever shown. */
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
