/* Stand-in for the Google consent SDK (not served here): compiles the app's calls; consent updates and the consent form always fail, so nothing is asked. */
package com.google.ads.consent;

public interface ConsentInfoUpdateListener {
    void onConsentInfoUpdated(ConsentStatus consentStatus);

    void onFailedToUpdateConsentInfo(String errorDescription);
}
