/* Stand-in for the Google Mobile Ads SDK (not served here): compiles the app's calls; every load fails with "no fill", so no ad is ever shown. */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
