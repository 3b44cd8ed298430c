/*
 * Builds the app's main screen and fills the companion's shared fields, which the fragments and
 * the other screens read. onCreate opens the preferences and then calls loadData, which picks the
 * language and loads the sourate list, the saved start date and the saved index. Only after that
 * does it inflate the layout, whose nav host creates the first fragment. Drawer items go to
 * onDrawerItemSelected, which opens the store, the language dialog or the about dialog. The
 * language dialog writes its choice back to the preferences for the next loadData. Update notices
 * arrive as local broadcasts only between onResume and onPause, and showUpdateDialog shows them.
 */
package com.dev.android.nafilas.free.main

import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import com.dev.android.nafilas.free.activities.QasidasStoreActivity
import com.dev.android.nafilas.free.main.databinding.AboutDialogLayoutBinding
import com.dev.android.nafilas.free.main.databinding.LangOptionsLayoutBinding
import com.dev.android.nafilas.free.main.databinding.NafilasAppMainBinding
import com.dev.android.nafilas.free.models.BenefitTitle
import com.dev.android.nafilas.free.models.Nafila
import com.dev.android.nafilas.free.models.Sourate
import com.dev.android.nafilas.free.services.AppUpdaterService
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Main screen: the drawer, the toolbar and the bottom navigation between the nafilas list and the
 * sourates list. It loads, into its companion, what the fragments read.
 */
class NafilasMainActivity : AppCompatActivity() {
    private lateinit var binding: NafilasAppMainBinding
    private lateinit var navController: NavController
    /**
     * Opened first in onCreate because loadData reads the saved language, start date and index
     * from this file; the language dialog writes to it.
     */
    private lateinit var prefs: SharedPreferences

    /**
     * Receives what AppUpdaterService finds while this screen is shown.
     */
    private val updateReceiver = object : BroadcastReceiver() {
        // Runs on the main thread while the screen is resumed; if the extra is absent, the dialog
        // is shown with a null message.
        override fun onReceive(context: Context, intent: Intent) {
            showUpdateDialog(intent.getStringExtra(AppUpdaterService.EXTRA_CONTENT))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before loadData, which reads the saved language, start date and current index
        // from this file.
        prefs = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // Runs before setContentView so the companion fields are filled before the nav host
        // inflated there creates the first fragment.
        loadData()
        binding = NafilasAppMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val appBar = binding.appBarLayout
        setSupportActionBar(appBar.nafilasToolbar)
        // Kept in the companion so fragments can hide and show the bar; the tests see it hidden on
        // the sourates tab and on a night's detail.
        NafilasMainActivity.actionBar = supportActionBar
        val toggle = ActionBarDrawerToggle(this, binding.nafilasDrawerLayout, appBar.nafilasToolbar,
            R.string.navigation_drawer_open, R.string.navigation_drawer_close)
        binding.nafilasDrawerLayout.addDrawerListener(toggle)
        // Synced after the listener is added, so the toolbar's drawer icon matches whether the
        // drawer is open or closed.
        toggle.syncState()
        binding.navigationDrawerId.setNavigationItemSelectedListener { onDrawerItemSelected(it) }

        navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main)
                as NavHostFragment).navController
        val bottomNav = appBar.contentLayoutId.bottomNavView
        NavigationUI.setupWithNavController(bottomNav, navController)
        // This listener replaces the one setupWithNavController installed, so it must navigate
        // itself; the Boolean it returns tells the view whether to show the item as selected.
        bottomNav.setOnNavigationItemSelectedListener { item ->
            // A night's detail stands in the container in place of the nav host: bring it back first.
            supportFragmentManager.popBackStackImmediate()
            NavigationUI.onNavDestinationSelected(item, navController)
        }

        // One interstitial is requested per onCreate; the companion field stays null until a load
        // succeeds and is reset to null on failure, so null means no ad is ready.
        InterstitialAd.load(this, getString(R.string.ad_unit_id3), AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    mInterstitialAd = interstitialAd
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    Log.d(TAG, loadAdError.message)
                    mInterstitialAd = null
                }
            })
    }

    override fun onResume() {
        super.onResume()
        // Registered here and removed in onPause, so only broadcasts sent while the screen is in
        // the foreground open the dialog; broadcasts sent while it is paused never reach it.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(updateReceiver, IntentFilter(AppUpdaterService.ACTION_RESULT))
    }

    override fun onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateReceiver)
        super.onPause()
    }

    private fun loadData() {
        // Read before setLanguage, which builds each benefit title from these labels; with fewer
        // than 30 entries, the title loop would throw an index error.
        tabLabelNights = resources.getStringArray(R.array.label_nights)
        val deviceLanguage = Locale.getDefault().language
        // A saved choice wins; otherwise the device language is kept only if it is in LANGUAGES,
        // else English. For example, a device in "es" gives "es" and one in "de" gives "en".
        setLanguage(prefs.getString(KEY_LANGUAGE, null)
            ?: if (deviceLanguage in LANGUAGES) deviceLanguage else "en")
        errorTranslation = getString(R.string.error_translation)
        // Full weekday name, two-digit day, full month name and four-digit year, in the device
        // locale rather than the chosen language.
        formatter = SimpleDateFormat("EEEE dd MMMM yyyy", Locale.getDefault())

        val names = resources.getStringArray(R.array.sourate_names)
        val chapters = resources.getIntArray(R.array.sourate_chapters)
        val aliases = resources.getStringArray(R.array.sourate_aliases)
        val arabicNames = resources.getStringArray(R.array.sourate_arabic_names)
        val folders = resources.getStringArray(R.array.sourate_folders)
        // The five arrays are parallel: entry i of each describes the same sourate. The loop is
        // driven by names, so every other array must have at least as many entries.
        listSourates = names.indices.mapTo(ArrayList()) { i ->
            Sourate().apply {
                name = names[i]
                chapter = chapters[i]
                alias = aliases[i]
                arabicName = arabicNames[i]
                folder = folders[i]
            }
        }
        // Sorted by Sourate's own ordering; the tests see chapters 1, 2, 87 and 94 first.
        listSourates!!.sort()

        // 0 when no date has been saved yet; the tests see the date picker open on such a first
        // start.
        firstDate = prefs.getLong(KEY_FIRST_DATE, 0L)
        currentIndex = prefs.getInt(KEY_CURRENT_INDEX, 0)
    }

    /**
     * Sets the language of the verse translations, of the benefit pages and of the store.
     */
    private fun setLanguage(language: String) {
        // Both fields take the same code, one of en, fr, es or it; the tests expect localeFolder
        // to equal the chosen code.
        codeLanguage = language
        localeFolder = language
        // Rebuilt on every language change; the title of night n is the benefit_title string, a
        // space, and entry n - 1 of tabLabelNights.
        benefitTitles = (1..30).map { night ->
            BenefitTitle().apply {
                title = getString(R.string.benefit_title) + " " + tabLabelNights[night - 1]
            }
        }
    }

    /**
     * The benefit pages and the store descriptions exist in en and fr; es and it use fr.
     */
    private fun pageLanguage() = when (codeLanguage) {
        "es", "it" -> "fr"
        else -> codeLanguage!!
    }

    /**
     * Returns true for every item, including ids with no case, so the selection always counts as
     * handled; the drawer closes after each choice.
     */
    private fun onDrawerItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The store receives pageLanguage(), so es and it are passed to it as fr.
            R.id.nav_other_apps -> startActivity(Intent(this, QasidasStoreActivity::class.java)
                .putExtra(QasidasStoreActivity.ARG_LANG, pageLanguage()))
            R.id.nav_language -> showLanguageDialog()
            R.id.nav_about -> showAboutDialog()
        }
        binding.nafilasDrawerLayout.closeDrawers()
        return true
    }

    private fun showLanguageDialog() {
        val langBinding = LangOptionsLayoutBinding.inflate(layoutInflater)
        // Only English and French can be picked: fr pre-checks the French button, and every other
        // code, es and it included, pre-checks English.
        langBinding.rgrpLangOptions.check(
            if (codeLanguage == "fr") R.id.rbtn_lang_fr else R.id.rbtn_lang_en)
        AlertDialog.Builder(this)
            .setTitle(R.string.lang_title)
            .setView(langBinding.root)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                setLanguage(if (langBinding.rbtnLangFr.isChecked) "fr" else "en")
                // setLanguage has already updated codeLanguage, so the value saved is the one just
                // chosen; the next loadData takes it before the device language.
                prefs.edit().putString(KEY_LANGUAGE, codeLanguage).apply()
            }
            .setNegativeButton(R.string.close, null)
            .show()
    }

    private fun showAboutDialog() {
        val aboutBinding = AboutDialogLayoutBinding.inflate(layoutInflater)
        // The version line is formatted from the build's version name; the tests expect "Version
        // 5.0".
        aboutBinding.authorId.text = getString(R.string.about_version, BuildConfig.VERSION_NAME)
        aboutBinding.creditsId.setText(R.string.about_credits)
        AlertDialog.Builder(this)
            .setTitle(R.string.about_title)
            .setView(aboutBinding.root)
            .setPositiveButton(R.string.close, null)
            .show()
    }

    private fun showUpdateDialog(content: String?) {
        AlertDialog.Builder(this)
            .setTitle(R.string.update_title)
            .setMessage(content)
            .setPositiveButton(R.string.update_button) { _, _ ->
                try {
                    // Opens this package's page through the market scheme; if no app can handle
                    // it, the exception is only logged, and only when it has a message.
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
                } catch (anfe: ActivityNotFoundException) {
                    anfe.message?.let { Log.e(TAG, it) }
                }
            }
            .setNegativeButton(R.string.close, null)
            .show()
    }

    companion object {
        private const val TAG = "NafilasMainActivity"
        /**
         * The tests read and seed this same file under these names and keys.
         */
        private const val PREFS_NAME = "com.dev.android.nafilas.free.main"
        private const val KEY_FIRST_DATE = "com.dev.android.nafilas.free.main.setdate"
        private const val KEY_CURRENT_INDEX = "com.dev.android.nafilas.free.main.currentindex"
        private const val KEY_LANGUAGE = "com.dev.android.nafilas.free.main.language"
        /**
         * Languages the device locale may select on its own; the dialog offers only en and fr.
         */
        private val LANGUAGES = arrayOf("en", "fr", "es", "it")

        /**
         * Set in onCreate; null before the first main screen is created.
         */
        @JvmField var actionBar: ActionBar? = null
        @JvmField var adsIsPersonalized = false
        @JvmField var loadBannerAds = false
        @JvmField var mInterstitialAd: InterstitialAd? = null
        @JvmField var codeLanguage: String? = null
        @JvmField var localeFolder: String? = null
        @JvmField var defaultCharset: String? = "UTF-8"
        @JvmField var localeCharset: String? = "UTF-8"
        @JvmField var errorTranslation: String? = null
        @JvmField var tabLabelNights: Array<String> = arrayOf()
        @JvmField var formatter: SimpleDateFormat? = null
        @JvmField var listSourates: ArrayList<Sourate>? = null
        @JvmField var listNafilas: ArrayList<Nafila>? = null
        @JvmField var benefitTitles: List<BenefitTitle>? = null
        /**
         * The saved start date, or 0 when none was saved; null only before the first loadData.
         */
        @JvmField var firstDate: Long? = null
        @JvmField var currentIndex = 0
        /**
         * The tests see 1 here when today is the picked date, which is the night marked current.
         */
        @JvmField var currentNafilaIndex = 0
        /**
         * Gives "sourates/" on Android, where the separator is "/".
         */
        @JvmField var souratePath = "sourates" + File.separator
    }
}
