/* Stand-in for the Google consent SDK (not served here): compiles the app's calls; consent updates and the consent form always fail, so nothing is asked. */
package com.google.ads.consent;

public enum DebugGeography {
    DEBUG_GEOGRAPHY_DISABLED,
    DEBUG_GEOGRAPHY_EEA,
    DEBUG_GEOGRAPHY_NOT_EEA
}
