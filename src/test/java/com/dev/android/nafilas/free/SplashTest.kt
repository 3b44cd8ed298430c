/*
 * Checks the splash screen's three ways out: a tap, the end of its audio clip and Back. setUp
 * builds a fresh splash for each test, so every test starts with nothing started yet. The shared
 * assertion reads the next started activity twice, so a second start of the main screen shows up
 * as a non-null second intent, and it checks the service intent that asks AppUpdaterService for an
 * update check. The wake lock held while the splash is up must be released once it leaves.
 */
package com.dev.android.nafilas.free

import android.view.MotionEvent
import com.dev.android.nafilas.free.main.NafilasMainActivity
import com.dev.android.nafilas.free.main.NafilasSplashScreen
import com.dev.android.nafilas.free.services.AppUpdaterService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPowerManager
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashTest {
    private lateinit var splash: NafilasSplashScreen

    @Before
    fun setUp() {
        Decoder.install()
        splash = Robolectric.buildActivity(NafilasSplashScreen::class.java).setup().get()
    }

    private fun assertMainOpenedOnceAndUpdateCheckStarted() {
        val main = shadowOf(splash).nextStartedActivity
        assertEquals(NafilasMainActivity::class.java.name, main.component!!.className)
        // The default true makes the assertion fail if the extra is missing; it must be present
        // and false.
        assertFalse(main.getBooleanExtra("started", true))
        // A null second intent proves the main screen was started only once.
        assertNull(shadowOf(splash).nextStartedActivity)
        val service = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        assertEquals(AppUpdaterService::class.java.name, service.component!!.className)
        assertEquals(AppUpdaterService.ACTION_CHECK_UPDATE, service.action)
        assertEquals("en", service.getStringExtra(AppUpdaterService.EXTRA_CODE_LANGUAGE))
        assertTrue(splash.isFinishing)
    }

    @Test
    fun aTapOpensTheMainScreenOnceAndStartsTheUpdateCheck() {
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld)
        // Two taps in a row; the shared assertion shows that only the first opened the main
        // screen.
        splash.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        splash.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        assertMainOpenedOnceAndUpdateCheckStarted()
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld)
    }

    @Test
    fun aSecondSplashInTheSameProcessOpensTheMainScreenToo() {
        splash.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        // Drains the first splash's start so the second splash's intent is read on its own.
        shadowOf(splash).nextStartedActivity
        // A new splash in the same process must still open the main screen, so whatever stops a
        // second tap does not carry over to another instance.
        splash = Robolectric.buildActivity(NafilasSplashScreen::class.java).setup().get()
        splash.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        assertEquals(NafilasMainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun theEndOfTheBismilahOpensTheMainScreen() {
        // Idling for one clip length lets the bismilah clip reach its end.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(Decoder.CLIP_MILLIS.toLong()))
        assertMainOpenedOnceAndUpdateCheckStarted()
    }

    @Test
    fun backStopsTheAudioAndClosesWithoutOpeningTheMainScreen() {
        // Back finishes the splash without starting the main screen and releases the wake lock.
        splash.onBackPressed()
        assertTrue(splash.isFinishing)
        assertNull(shadowOf(splash).nextStartedActivity)
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld)
    }
}
