/*
 * Robolectric tests of the main screen and its two tabs. Each test opens the screen through
 * Screens and answers the first-start date picker with a chosen day. It then reads the companion
 * fields the activity filled, or the rows of the nights and sourates lists. The tests trace the
 * picked date to 30 nights with their done, current and Laylatul Qadr flags, a night to its detail
 * and back, and a row to the sourate player's intent. They also check that the toolbar hides on
 * the sourates tab and on a detail.
 */
package com.dev.android.nafilas.free

import android.content.Context
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dev.android.nafilas.free.activities.SourateActivity
import com.dev.android.nafilas.free.fragments.nafiladetail.NafilaDetailFragment
import com.dev.android.nafilas.free.main.NafilasMainActivity
import com.dev.android.nafilas.free.main.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private lateinit var controller: ActivityController<NafilasMainActivity>
    /**
     * A getter, so after open replaces the controller it always gives the newest activity.
     */
    private val activity get() = controller.get()

    private fun open(): NafilasMainActivity {
        controller = Screens.openMain()
        return activity
    }

    private fun idle() = Screens.idle()

    private fun pick(date: Calendar) = Screens.pick(date)

    private fun row(list: RecyclerView, position: Int) = Screens.row(list, position)

    private fun list(id: Int) = activity.findViewById<RecyclerView>(id)

    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun mainScreenLoadsWhatTheFragmentsRead() {
        open()
        assertTrue(activity.supportActionBar!!.isShowing)
        assertEquals(activity.supportActionBar, NafilasMainActivity.actionBar)
        assertEquals("en", NafilasMainActivity.codeLanguage)
        assertEquals(30, NafilasMainActivity.tabLabelNights.size)
        assertEquals(30, NafilasMainActivity.benefitTitles!!.size)
        val sourates = NafilasMainActivity.listSourates!!
        // Fifteen sourates in sorted order, checked by their first four chapter numbers.
        assertEquals(15, sourates.size)
        assertEquals(listOf(1, 2, 87, 94), sourates.take(4).map { it.chapter })
        // The asset folder of the last sourate after sorting.
        assertEquals("an-naas", sourates.last().folder)
        assertEquals(1, activity.findViewById<com.google.android.material.navigation.NavigationView>(
            R.id.navigation_drawer_id).headerCount)
    }

    @Test
    fun withoutSavedDateThePickerOpensAndAPickedDateGivesThirtyNightsThatComeBack() {
        open()
        val today = Calendar.getInstance()
        pick(today)
        val nights = list(R.id.list_nafilas)
        assertEquals(30, nights.adapter!!.itemCount)
        val yesterday = (today.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, -1) }
        // With today picked, the first night falls on the day before. The strings are compared
        // from their second character on, so the weekday's first letter is not compared.
        assertEquals(NafilasMainActivity.formatter!!.format(yesterday.time).substring(1),
            row(nights, 0).findViewById<TextView>(R.id.nafila_date).text.substring(1))
        // Night 1's detail line begins with its label and rakat count, joined by " : ".
        assertTrue(row(nights, 0).findViewById<TextView>(R.id.nafila_detail).text.startsWith("Night 1 : 5 x 2 rakats"))
        val prefs = activity.getSharedPreferences("com.dev.android.nafilas.free.main", Context.MODE_PRIVATE)
        // The picked date's weekday is saved as an int under "firstday", and the start date under
        // "setdate".
        assertEquals(today[Calendar.DAY_OF_WEEK], prefs.getInt("com.dev.android.nafilas.free.main.firstday", 0))
        assertTrue(prefs.getLong("com.dev.android.nafilas.free.main.setdate", 0) > 0)

        // The next start reads the saved date: no picker, the same 30 nights.
        controller.pause().stop().destroy()
        // Clears the recorded dialogs, so a null latest dialog below shows that the reopened
        // screen opened no picker.
        ShadowDialog.reset()
        open()
        assertNull(ShadowDialog.getLatestDialog())
        // The list is rebuilt from the saved date alone.
        assertEquals(30, list(R.id.list_nafilas).adapter!!.itemCount)
    }

    @Test
    fun doneTodayAndUpcomingNightsAreMarked() {
        open()
        pick(Calendar.getInstance())
        val nights = NafilasMainActivity.listNafilas!!
        // With today picked, night 0 (yesterday) is done, night 1 (today) is current, and night 2
        // and later are neither; currentNafilaIndex is 1.
        assertTrue(nights[0].isNafilaDone() && !nights[0].isCurrentNafila())
        assertTrue(nights[1].isCurrentNafila() && !nights[1].isNafilaDone())
        assertFalse(nights[2].isNafilaDone() || nights[2].isCurrentNafila())
        assertEquals(1, NafilasMainActivity.currentNafilaIndex)
        val list = list(R.id.list_nafilas)
        // The resource id each row's icon was made from: yes, today and no for done, current and
        // upcoming nights.
        val icon = { i: Int -> shadowOf(row(list, i).findViewById<ImageView>(R.id.ic_checked_nafila).drawable).createdFromResId }
        assertEquals(R.drawable.ic_yes_button, icon(0))
        assertEquals(R.drawable.ic_today_button, icon(1))
        assertEquals(R.drawable.ic_no_button, icon(2))
    }

    @Test
    fun laylatulQadrFollowsTheWeekdayOfThePickedDate() {
        open()
        val monday = Calendar.getInstance()
        // Moves forward to the next Monday, or keeps today if it is one.
        while (monday[Calendar.DAY_OF_WEEK] != Calendar.MONDAY) monday.add(Calendar.DAY_OF_MONTH, 1)
        pick(monday)
        val marked = NafilasMainActivity.listNafilas!!.indices.filter { NafilasMainActivity.listNafilas!![it].isLaylatulQadr() }
        // With a Monday picked, only index 18, the 19th night, carries the flag.
        assertEquals(listOf(18), marked)
    }

    @Test
    fun aNightOpensItsDetailAndBackReturnsToTheList() {
        open()
        pick(Calendar.getInstance())
        row(list(R.id.list_nafilas), 0).performClick()
        idle()
        // The detail takes the nav host's container in place of the list fragment.
        val detail = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main)
        assertTrue(detail is NafilaDetailFragment)
        // The detail's night label and rakat count each keep the space that stood beside the " : "
        // of the list's detail line.
        assertEquals("Night 1 ", text(R.id.nafila_night))
        assertEquals(" 5 x 2 rakats", text(R.id.nafila_number_rakka))
        // The stored date starts with the weekday and then the day number, split on spaces.
        val day = NafilasMainActivity.listNafilas!![0].getmDate()!!.split(" ")
        assertEquals(day[0], text(R.id.nafila_day_name))
        assertEquals(day[1], text(R.id.nafila_day_number))
        assertEquals("Benefit of the Night 1", text(R.id.benefit_title_id))
        assertEquals("file:///android_asset/html/en/benefit_1.html",
            shadowOf(activity.findViewById<WebView>(R.id.benefit_detail_id)).lastLoadedUrl)
        // Night 1 lists four sourate rows; row 1 is The Power.
        val rows = list(R.id.list_sourate_id)
        assertEquals(4, rows.adapter!!.itemCount)
        assertEquals("The Power", row(rows, 1).findViewById<TextView>(R.id.sourate_alias).text)
        // The bar stays hidden while the detail is shown.
        assertFalse(NafilasMainActivity.actionBar!!.isShowing)

        // Back pops the detail; the list returns and the bar shows again.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(30, list(R.id.list_nafilas).adapter!!.itemCount)
        assertTrue(NafilasMainActivity.actionBar!!.isShowing)

        // The bottom navigation still works after a detail was shown.
        activity.findViewById<BottomNavigationView>(R.id.bottom_nav_view).selectedItemId = R.id.navigation_sourates
        idle()
        // All 15 sourates are listed; this works after a detail because the activity's bottom
        // navigation listener pops the detail before navigating.
        assertEquals(15, list(R.id.list_sourates_id).adapter!!.itemCount)
    }

    @Test
    fun aNightRowOpensThePlayerOfItsSourate() {
        open()
        pick(Calendar.getInstance())
        // Night index 1, then its sourate row 1.
        row(list(R.id.list_nafilas), 1).performClick()
        idle()
        row(list(R.id.list_sourate_id), 1).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(SourateActivity::class.java.name, intent.component!!.className)
        // The player receives the sourate's name and its three audio file paths.
        assertEquals("Al-Kawsara", intent.getStringExtra("com.dev.android.nafilas.free.main.SOURATE"))
        assertEquals(3, intent.getStringArrayListExtra("com.dev.android.nafilas.free.main.AUDIOS")!!.size)
    }

    @Test
    @Config(qualifiers = "+es")
    fun spanishReadsTheFrenchBenefitPageAndHasNoTranslationFolder() {
        // The +es qualifier makes the device language Spanish, which is in LANGUAGES, so
        // codeLanguage becomes es.
        open()
        assertEquals("es", NafilasMainActivity.codeLanguage)
        pick(Calendar.getInstance())
        row(list(R.id.list_nafilas), 2).performClick()
        idle()
        // Night index 2 opens benefit_3 from the fr folder, because Spanish uses the French pages.
        assertEquals("file:///android_asset/html/fr/benefit_3.html",
            shadowOf(activity.findViewById<WebView>(R.id.benefit_detail_id)).lastLoadedUrl)
    }

    @Test
    fun souratesTabListsEverySourateAndHidesTheActionBarWhileShown() {
        open()
        pick(Calendar.getInstance())
        val bottomNav = activity.findViewById<BottomNavigationView>(R.id.bottom_nav_view)
        bottomNav.selectedItemId = R.id.navigation_sourates
        idle()
        val sourates = list(R.id.list_sourates_id)
        assertEquals(15, sourates.adapter!!.itemCount)
        assertEquals("(1)", row(sourates, 0).findViewById<TextView>(R.id.sourate_chapter_id).text)
        assertEquals("(2/255)", row(sourates, 1).findViewById<TextView>(R.id.sourate_chapter_id).text)
        assertEquals("The Throne Verse", row(sourates, 1).findViewById<TextView>(R.id.sourate_alias_id).text)
        // The bar hides while the sourates tab is shown and returns on the nafilas tab below.
        assertFalse(NafilasMainActivity.actionBar!!.isShowing)

        row(sourates, 0).performClick()
        // A sourate row opens the player with that sourate's name.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals("Al-Faatiha", intent.getStringExtra("com.dev.android.nafilas.free.main.SOURATE"))

        bottomNav.selectedItemId = R.id.navigation_nafilas
        idle()
        assertTrue(NafilasMainActivity.actionBar!!.isShowing)
    }
}
