/*
 * Tests the main screen's navigation drawer and the two store screens it leads to. Each drawer
 * test opens the main screen and answers the first-start picker. It then fires a menu item by id,
 * so the activity's own handler runs as it would on a tap, and reads the started intent or the
 * latest dialog. The store tests check the listed apps, the market request a card sends, and the
 * log written when no app can take that request. The language test reopens the main screen to see
 * that the choice was saved.
 */
package com.dev.android.nafilas.free

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.webkit.WebView
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.dev.android.nafilas.free.activities.AppsStoreActivity
import com.dev.android.nafilas.free.activities.QasidasStoreActivity
import com.dev.android.nafilas.free.main.NafilasMainActivity
import com.dev.android.nafilas.free.main.R
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class DrawerTest {
    private lateinit var main: NafilasMainActivity

    private fun openMain() {
        main = Screens.openMain().get()
        // Answers the date picker a first start shows, so the list of nights is filled.
        Screens.pick()
    }

    private fun drawer() = main.findViewById<NavigationView>(R.id.navigation_drawer_id).menu

    private fun choose(item: Int): AlertDialog? {
        // Runs the NavigationView's selection listener, that is onDrawerItemSelected, without
        // opening the drawer.
        drawer().performIdentifierAction(item, 0)
        Screens.idle()
        // null for Other apps, which shows no dialog of its own, or whenever the latest dialog is
        // not an androidx AlertDialog.
        return ShadowDialog.getLatestDialog() as? AlertDialog
    }

    private fun apps(store: Activity) = store.findViewById<RecyclerView>(R.id.list_app)

    private fun benefitPageOfTheFirstNight(): String {
        Screens.row(main.findViewById(R.id.list_nafilas), 0).performClick()
        Screens.idle()
        // The URL last passed to the detail's WebView, read from its shadow.
        return shadowOf(main.findViewById<WebView>(R.id.benefit_detail_id)).lastLoadedUrl
    }

    @Test
    fun theDrawerHoldsOtherAppsLanguageAndAbout() {
        openMain()
        val menu = drawer()
        // The order and English titles of the drawer menu, in the default locale.
        assertEquals(listOf("Other apps", "Language", "About"),
            (0 until menu.size()).map { menu.getItem(it).title.toString() })
    }

    @Test
    fun otherAppsListsTheFiveAppsOfTheStore() {
        openMain()
        choose(R.id.nav_other_apps)
        // peek leaves the intent in the queue, so it is still there for Screens.follow below.
        val request = shadowOf(main).peekNextStartedActivity()
        assertEquals(QasidasStoreActivity::class.java.name, request.component!!.className)
        // No language was saved and the device is English, so pageLanguage gives en.
        assertEquals("en", request.getStringExtra(QasidasStoreActivity.ARG_LANG))
        val store = Screens.follow(main, QasidasStoreActivity::class.java).get()
        val list = apps(store)
        assertEquals(5, list.adapter!!.itemCount)
        val first = Screens.row(list, 0)
        assertEquals("Qasidas App", first.findViewById<TextView>(R.id.app_title).text)
        assertEquals("Qasidas Project", first.findViewById<TextView>(R.id.app_author).text)
        assertTrue(first.findViewById<TextView>(R.id.app_desc).text.startsWith("Learning"))
        // The icon is set as the view's background, not its image, so the background's shadow
        // gives its resource id.
        assertEquals(R.drawable.ic_qasidas_app,
            shadowOf(first.findViewById<ImageView>(R.id.app_icon).background).createdFromResId)
    }

    @Test
    fun aStoreCardIsHighlightedAndAsksForItsMarketPage() {
        // Started directly with fr, so the descriptions come in French, as the last assertion
        // checks on card 0.
        val store = Robolectric.buildActivity(QasidasStoreActivity::class.java,
            Intent().putExtra(QasidasStoreActivity.ARG_LANG, "fr")).setup().get()
        Screens.row(apps(store), 1).performClick()
        Screens.idle()
        assertEquals("market://details?id=org.qasidasproject.android.cherifly.videos.app",
            shadowOf(store).nextStartedActivity.dataString)
        // The row is fetched again after the click; the clicked card keeps a light gray
        // background.
        assertEquals(Color.LTGRAY, (Screens.row(apps(store), 1).background as ColorDrawable).color)
        assertTrue(Screens.row(apps(store), 0).findViewById<TextView>(R.id.app_desc).text.startsWith("Apprendre"))
    }

    @Test
    fun withoutAStoreAppBothStoreScreensOnlyLogTheError() {
        // With this on, starting an intent that no activity resolves throws
        // ActivityNotFoundException, as on a device with no store app.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        for (type in listOf(QasidasStoreActivity::class.java, AppsStoreActivity::class.java)) {
            val store = Robolectric.buildActivity(type).setup().get()
            assertEquals(5, apps(store).adapter!!.itemCount)
            // The last of the five cards; nothing is started, and each screen logs an ERROR under
            // its class's simple name.
            Screens.row(apps(store), 4).performClick()
            Screens.idle()
            assertNull(shadowOf(store).nextStartedActivity)
            assertTrue(ShadowLog.getLogsForTag(type.simpleName).any { it.type == android.util.Log.ERROR })
        }
    }

    @Test
    fun frenchChosenInLanguageShowsFrenchPagesAndIsKeptForTheNextStart() {
        openMain()
        val dialog = choose(R.id.nav_language)!!
        assertTrue(dialog.findViewById<RadioButton>(R.id.rbtn_lang_en)!!.isChecked)
        dialog.findViewById<RadioButton>(R.id.rbtn_lang_fr)!!.isChecked = true
        // OK with fr checked runs setLanguage("fr") and saves the choice.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Screens.idle()
        // The first night's detail now loads the French page.
        assertEquals("file:///android_asset/html/fr/benefit_1.html", benefitPageOfTheFirstNight())
        assertEquals("fr", NafilasMainActivity.localeFolder)

        // A fresh main screen reads the saved language in loadData; the start date was saved too,
        // so no picker is answered here.
        main = Screens.openMain().get()
        assertEquals("fr", NafilasMainActivity.codeLanguage)
        assertEquals("file:///android_asset/html/fr/benefit_1.html", benefitPageOfTheFirstNight())
        // The store is requested in French as well.
        choose(R.id.nav_other_apps)
        assertEquals("fr", shadowOf(main).nextStartedActivity.getStringExtra(QasidasStoreActivity.ARG_LANG))
    }

    @Test
    fun aboutShowsTheVersionAndTheCredits() {
        openMain()
        val dialog = choose(R.id.nav_about)!!
        // about_version formatted with the build's version name.
        assertEquals("Version 5.0", dialog.findViewById<TextView>(R.id.author_id)!!.text.toString())
        assertEquals(main.getString(R.string.about_credits), dialog.findViewById<TextView>(R.id.credits_id)!!.text.toString())
    }
}
