/*
 * Initializes the Mobile Ads SDK with an empty completion callback when the process starts, then
 * creates an AppOpenManager for this application.
 */
package com.dev.android.nafilas.free.main

import android.app.Application
import com.dev.android.nafilas.free.utils.AppOpenManager
import com.google.android.gms.ads.MobileAds

class NafilasApplication : Application() {
    private lateinit var appOpenManager:AppOpenManager

    override fun onCreate() {
        super.onCreate()
        MobileAds.initialize(this){}
        appOpenManager = AppOpenManager(this)
    }
}
