/*
 * Shows an app open ad when the app process comes to the foreground, and keeps one loaded ad ready
 * for the next time. The constructor registers the instance for activity callbacks, which keep
 * currentActivity set to the latest started or resumed activity. It also registers with
 * ProcessLifecycleOwner, whose ON_START calls showAdIfAvailable. fetchAd loads an ad into
 * appOpenAd and stamps loadTime, and isAdAvailable accepts that ad only while it is under four
 * hours old. After an ad is dismissed or fails to show, the cached ad is cleared and another load
 * starts.
 */
package com.dev.android.nafilas.free.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.dev.android.nafilas.free.main.NafilasApplication
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import java.util.Date

class AppOpenManager(private val application: NafilasApplication) :
    LifecycleObserver, Application.ActivityLifecycleCallbacks {

    /**
     * Holds at most one loaded ad, and null means none is ready. It is reset to null after a
     * dismiss or a failed show, so that ad is not shown again.
     */
    private var appOpenAd: AppOpenAd? = null
    /**
     * Kept in a field so the callback passed to AppOpenAd.load stays referenced; each fetchAd call
     * that gets past the early return replaces it.
     */
    private var loadCallback: AppOpenAd.AppOpenAdLoadCallback? = null
    private var currentActivity: Activity? = null

    /** Keep track of the time an app open ad is loaded to ensure you don't show an expired ad.  */
    private var loadTime: Long = 0


    /**
     * Shows the ad if one isn't already showing.
     */
    private fun showAdIfAvailable() {
        // Only show ad if there is not already an app open ad currently showing
        // and an ad is available.

        if (!isShowingAd && isAdAvailable()) {
            Log.d(LOG_TAG, "Will show ad.")
            // The callback keeps isShowingAd in step with the screen: it turns true once the ad
            // shows and false on dismiss, which blocks a second ad while one is up.
            val fullScreenContentCallback: FullScreenContentCallback =
                object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        // Set the reference to null so isAdAvailable() returns false.
                        appOpenAd = null
                        isShowingAd = false
                        fetchAd()
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        // The ad that failed is dropped and a new one is fetched.
                        appOpenAd = null
                        fetchAd()
                    }

                    override fun onAdShowedFullScreenContent() {
                        isShowingAd = true
                    }
                }
            appOpenAd!!.setFullScreenContentCallback(fullScreenContentCallback)
            // Shows on whichever activity currentActivity last recorded.
            appOpenAd!!.show(currentActivity!!)
        } else {
            Log.d(LOG_TAG, "Can not show ad.")
            // When nothing can be shown, a load starts so an ad may be ready at the next
            // foreground start.
            fetchAd()
        }
    }

    /**
     * Request an ad.
     */
    fun fetchAd() {
        // Returns early while a cached ad is still fresh, so no second ad is requested in that
        // case.
        if (isAdAvailable()) {
            return
        }
        loadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                appOpenAd = ad
                // The load time starts the four-hour validity window that isAdAvailable checks.
                loadTime = Date().time
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                // Handle the error.
                Log.d(LOG_TAG, "failed to load")
            }
        }
        val request: AdRequest = getAdRequest()
        // Loads through the application context in portrait orientation; the result arrives later
        // in loadCallback.
        AppOpenAd.load(
            application, AD_UNIT_ID, request,
            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback!!
        )
    }

    /**
     * ProcessLifecycleOwner fires this when the process as a whole moves to started, not on every
     * activity start, so switching activities inside the app shows no ad.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        showAdIfAvailable()
        Log.d(LOG_TAG, "onStart")
    }

    private fun getAdRequest(): AdRequest {
        val builder = AdRequest.Builder()
        return builder.build()
    }

    /**
     * Example with numHours 4: the limit is 4 × 3,600,000 = 14,400,000 ms. An ad loaded 3 hours
     * ago (10,800,000 ms) passes, and one loaded 5 hours ago (18,000,000 ms) fails.
     */
    private fun wasLoadTimeLessThanNHoursAgo(numHours: Long): Boolean {
        val dateDifference: Long = Date().time - loadTime
        val numMilliSecondsPerHour: Long = 3600000
        return dateDifference < numMilliSecondsPerHour * numHours
    }

    private fun isAdAvailable(): Boolean {
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4)
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {
        // Do nothing.
    }

    override fun onActivityPaused(activity: Activity) {
        // Do nothing.
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Do nothing.
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Clearing here drops the reference to a destroyed activity.
        currentActivity = null
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // Do nothing.
    }

    companion object {
        private const val AD_UNIT_ID = "ca-app-pub-3940256099942544/3419835294"
        /**
         * Because it lives in the companion, this flag is shared by every AppOpenManager instance.
         */
        private var isShowingAd = false
        private const val LOG_TAG = "AppOpenManager"
    }

    /**
     * Runs at construction, so an instance starts observing activity and process events as soon as
     * it exists.
     */
    init {
        application.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

}
