/*
 * Checks which screen the launcher activity starts: the splash on the first launch of a day, or
 * the main screen with a true "started" extra on a later launch that same day. The choice rests on
 * a "started" flag and a "date" stored in the main preferences file, which the second test seeds
 * directly.
 */
package com.dev.android.nafilas.free

import android.content.Context
import com.dev.android.nafilas.free.main.NafilasAppStarter
import com.dev.android.nafilas.free.main.NafilasMainActivity
import com.dev.android.nafilas.free.main.NafilasSplashScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStarterTest {
    /**
     * setup runs the starter through create, start and resume; the intent it launched is then
     * taken off the queue.
     */
    private fun launch() = shadowOf(Robolectric.buildActivity(NafilasAppStarter::class.java).setup().get())
        .nextStartedActivity

    @Test
    fun firstLaunchOfTheDayOpensSplashAndLaterOnesTheMainScreen() {
        assertEquals(NafilasSplashScreen::class.java.name, launch().component!!.className)
        // The first call saved its state, so this one takes the same-day path.
        val second = launch()
        assertEquals(NafilasMainActivity::class.java.name, second.component!!.className)
        assertTrue(second.getBooleanExtra("started", false))
    }

    @Test
    fun aLaunchOnALaterDayOpensTheSplashAgain() {
        val prefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences("com.dev.android.nafilas.free.main", Context.MODE_PRIVATE)
        // Dates the last start two days back, 2 × 86,400,000 = 172,800,000 ms; commit writes at
        // once, so the starter reads the seeded values.
        prefs.edit().putBoolean("com.dev.android.nafilas.free.main.started", true)
            .putLong("com.dev.android.nafilas.free.main.date", System.currentTimeMillis() - 2 * 86_400_000L)
            .commit()
        assertEquals(NafilasSplashScreen::class.java.name, launch().component!!.className)
    }
}
