/*
 * Drives the sourate player screen under Robolectric: each test reaches the first sourate from the
 * main screen as a user would, then presses the player's buttons and advances the main looper to
 * check the current verse, whether the player is playing and whether a wake lock is held.
 * openAlFaatiha must run first in every test, because it sets controller and player, which all
 * helpers read. The choreographer is paused, so time moves only through endOfClip and explicit
 * idleFor calls, and each clip ends exactly when a test lets it.
 */
package com.dev.android.nafilas.free

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.dev.android.nafilas.free.activities.SourateActivity
import com.dev.android.nafilas.free.main.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowPowerManager
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SourateActivityTest {
    private lateinit var controller: ActivityController<SourateActivity>
    private lateinit var player: SourateActivity

    /**
     * Decoder.install() runs before each test, ahead of any activity being built.
     */
    @Before
    fun setUp() = Decoder.install()

    /** Opens the player of the first sourate, Al-Faatiha (7 verses), from the sourates tab. */
    private fun openAlFaatiha() {
        val main = Screens.openMain().get()
        // The date picker is answered with today's date before the bottom navigation is touched.
        Screens.pick()
        main.findViewById<BottomNavigationView>(R.id.bottom_nav_view).selectedItemId = R.id.navigation_sourates
        Screens.idle()
        // Tapping row 0 of the sourates list asks for SourateActivity; follow builds it from the
        // intent the main screen started last.
        Screens.row(main.findViewById(R.id.list_sourates_id), 0).performClick()
        controller = Screens.follow(main, SourateActivity::class.java)
        player = controller.get()
        // Calls in a state that a device refuses fail as they would there.
        shadowOf(player.currentPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE)
        // From here frames (the rows' animations) no longer move the clock on, which would end
        // the clips early: only endOfClip() does.
        ShadowChoreographer.setPaused(true)
    }

    /**
     * Idling after the click lets posted work, such as starting the next clip, run before any
     * assertion.
     */
    private fun click(id: Int) {
        player.findViewById<android.view.View>(id).performClick()
        Screens.idle()
    }

    /** Lets the current clip play to its end. */
    private fun endOfClip() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Decoder.CLIP_MILLIS.toLong()))

    /**
     * The !! fails the test if the activity has no current player.
     */
    private fun playing() = player.currentPlayer!!.isPlaying

    private fun verses() = player.findViewById<RecyclerView>(R.id.list_sourates)

    /**
     * This is false when no wake lock has been created yet and true only while the latest one is
     * held.
     */
    private fun screenKeptOn() = ShadowPowerManager.getLatestWakeLock()?.isHeld == true

    /**
     * Reads an asset as text so a row can be compared with the file it should show.
     */
    private fun asset(path: String) = player.assets.open(path).use { String(it.readBytes()) }

    @Test
    fun alFaatihaShowsItsVersesAndPlaysThemInTurn() {
        openAlFaatiha()
        assertEquals("Al-Faatiha", player.findViewById<TextView>(R.id.sourate_title).text)
        assertEquals(7, verses().adapter!!.itemCount)
        val first = Screens.row(verses(), 0)
        assertEquals(asset("sourates/al-faatiha/texts/arabic/001.txt"),
            first.findViewById<TextView>(R.id.arabic_sourate_view).text.toString())
        assertEquals(asset("sourates/al-faatiha/texts/trans/001.txt"),
            first.findViewById<TextView>(R.id.trans_sourate_view).text.toString())
        assertEquals(asset("sourates/al-faatiha/texts/en/001.txt"),
            first.findViewById<TextView>(R.id.locale_sourate_view).text.toString())

        click(R.id.button_play)
        assertTrue(playing())
        assertEquals(0, player.currentIndex)
        assertTrue(screenKeptOn())
        // One clip length later the index moves from 0 to 1 and playback goes on.
        endOfClip()
        assertEquals(1, player.currentIndex)
        assertTrue(playing())
        // The extra 100 ms lets the highlight move to row 1 before its background is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(Color.DKGRAY, (Screens.row(verses(), 1).background as ColorDrawable).color)
    }

    @Test
    fun pausePreviousNextAndStopMoveTheVerseAsTheRulesSay() {
        openAlFaatiha()
        // Previous on the first verse stays at index 0.
        click(R.id.button_prev)
        assertEquals(0, player.currentIndex)

        click(R.id.button_play)
        // A second press on play pauses.
        click(R.id.button_play)
        assertFalse(playing())
        click(R.id.button_play)
        assertTrue(playing())
        assertEquals(0, player.currentIndex)

        // Six presses of next reach index 6, the last of seven verses; one more wraps to 0.
        repeat(6) { click(R.id.button_next) }
        assertEquals(6, player.currentIndex)
        click(R.id.button_next)
        assertEquals(0, player.currentIndex)
        click(R.id.button_next)
        click(R.id.button_prev)
        assertEquals(0, player.currentIndex)
        click(R.id.button_next)
        click(R.id.button_next)

        // Stop from index 2 returns to 0, ends playback and releases the wake lock.
        click(R.id.button_stop)
        assertEquals(0, player.currentIndex)
        assertFalse(playing())
        assertFalse(screenKeptOn())
    }

    @Test
    fun afterAPauseNextAndStopLoadTheirOwnVerse() {
        openAlFaatiha()
        click(R.id.button_play)
        click(R.id.button_play)
        // The data source is kept while paused, so assertNotSame can prove that next loaded a new
        // source instead of resuming this one.
        val paused = shadowOf(player.currentPlayer).dataSource
        click(R.id.button_next)
        assertEquals(1, player.currentIndex)
        assertTrue(playing())
        assertNotSame(paused, shadowOf(player.currentPlayer).dataSource)

        click(R.id.button_play)
        val pausedNext = shadowOf(player.currentPlayer).dataSource
        // Stop while paused, then play, must load verse 0 afresh.
        click(R.id.button_stop)
        click(R.id.button_play)
        assertEquals(0, player.currentIndex)
        assertNotSame(pausedNext, shadowOf(player.currentPlayer).dataSource)
    }

    @Test
    fun playWorksAgainAfterTheScreenWasLeftWhilePlaying() {
        openAlFaatiha()
        click(R.id.button_play)
        // Leaving the screen while playing releases the wake lock; after coming back, play and
        // next must still work.
        controller.pause().stop()
        assertFalse(screenKeptOn())
        controller.restart().resume()
        click(R.id.button_play)
        assertTrue(playing())
        click(R.id.button_next)
        assertEquals(1, player.currentIndex)
        assertTrue(playing())
    }

    @Test
    fun afterTheLastVerseOnlyTheLoopStartsAgain() {
        openAlFaatiha()
        click(R.id.button_play)
        // Seven clip lengths play all seven verses; without the loop switch the index returns to 0
        // and playback stops.
        repeat(7) { endOfClip() }
        assertEquals(0, player.currentIndex)
        assertFalse(playing())
        assertFalse(screenKeptOn())

        // With the loop switch on, seven clips later it is playing again from index 0.
        player.findViewById<SwitchCompat>(R.id.switch_loop).isChecked = true
        click(R.id.button_play)
        repeat(7) { endOfClip() }
        assertEquals(0, player.currentIndex)
        assertTrue(playing())
    }

    @Test
    fun aTappedVersePlaysAlone() {
        openAlFaatiha()
        // A tapped row plays only that verse: after its clip the index stays at 2 and playback
        // stops.
        Screens.row(verses(), 2).performClick()
        Screens.idle()
        assertEquals(2, player.currentIndex)
        assertTrue(playing())
        endOfClip()
        assertEquals(2, player.currentIndex)
        assertFalse(playing())
    }

    @Test
    @Config(qualifiers = "+it")
    fun aLanguageWithoutTranslationShowsTheErrorTextOnEachVerse() {
        openAlFaatiha()
        val error = player.getString(R.string.error_translation)
        for (i in 0 until 3) {
            assertEquals(error, Screens.row(verses(), i).findViewById<TextView>(R.id.locale_sourate_view).text.toString())
        }
    }
}
