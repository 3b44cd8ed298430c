/*
 * Shows the detail screen for one entry, picked by an index passed in the fragment arguments. That
 * index selects an item from NafilasMainActivity's static lists. onStart splits the item's date
 * and detail strings into header fields, fills a list of rows and loads a localized HTML asset
 * page. Tapping a row may first show an interstitial ad, then finds the sourate whose name appears
 * in the row text, gathers its audio and text lists, and starts SourateActivity with them as
 * extras. NafilasMainActivity's static state (lists, action bar, paths, charsets) must be set
 * before onStart, and the action bar stays hidden until onDestroyView.
 */
package com.dev.android.nafilas.free.fragments.nafiladetail

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dev.android.nafilas.free.activities.SourateActivity
import com.dev.android.nafilas.free.main.NafilasMainActivity
import com.dev.android.nafilas.free.main.R
import com.dev.android.nafilas.free.main.databinding.NafilaDetailsLayoutBinding
import com.dev.android.nafilas.free.models.BenefitTitle
import com.dev.android.nafilas.free.models.Nafila
import com.dev.android.nafilas.free.models.NafilaRow
import com.dev.android.nafilas.free.utils.NafilasUtils
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import java.io.File
import java.util.Locale

class NafilaDetailFragment : Fragment() {
    private var binding: NafilaDetailsLayoutBinding? = null
    private var listRows: List<NafilaRow>? = null
    /**
     * Set once in onCreate from the arguments; it is used as the index into both listNafilas and
     * benefitTitles, and plus one as the benefit page number.
     */
    private var currentIndex: Int? = null
    private var nafila: Nafila? = null
    private var benefitTitle: BenefitTitle? = null

    /**
     * These views are assigned in onCreateView; reading them before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var nafilaTitle: TextView
    private lateinit var nafilaDayName: TextView
    private lateinit var nafilaDayNumber: TextView
    private lateinit var nafilaMonthYear: TextView
    private lateinit var nafilaNightRank: TextView
    private lateinit var nafilaRakkaNumber: TextView
    private lateinit var benefitTitleTv: TextView
    private lateinit var benefitDetail: WebView
    private lateinit var recyclerView: RecyclerView

    companion object {
        private const val ARG_CURRENT_NAFILA_INDEX = "currentnafila"
        private val TAG = "NafilaDetailFragment"

        /**
         * Use this factory method to create a new instance of
         * this fragment using an index param.
         *
         * @param index Index in the listNafilas.
         * @return A new instance of fragment NafilaDetailFragment.
         */
        @JvmStatic
        fun newInstance(index: Int): NafilaDetailFragment {
            // The index travels in the arguments Bundle rather than a constructor, so it is still
            // there when the system recreates the fragment.
            val fragment = NafilaDetailFragment()
            val args = Bundle()
            args.putInt(ARG_CURRENT_NAFILA_INDEX, index)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments currentIndex stays null, and the !! reads in onStart would then throw.
        arguments?.let {
            currentIndex = it.getInt(ARG_CURRENT_NAFILA_INDEX)
        }

        // The callback is registered with this fragment as lifecycle owner, so it only intercepts
        // back presses while the fragment is at least started, and it pops the parent back stack.
        val callback = object : OnBackPressedCallback(true /* enabled by default */) {
            override fun handleOnBackPressed() {
                parentFragmentManager.popBackStack()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    /**
     * Returns null when the activity is not a NafilasMainActivity or the nav host fragment is
     * missing, because each step uses a safe cast or safe call.
     */
    private fun findNavController(): NavController? {
        return ((requireActivity() as? NafilasMainActivity)?.
        supportFragmentManager?.
        findFragmentById(R.id.nav_host_fragment_activity_main)
                as? NavHostFragment)?.navController
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = NafilaDetailsLayoutBinding.inflate(inflater, container, false)

        // RecyclerView node initialized here
        recyclerView = binding!!.listSourateId
        recyclerView.setHasFixedSize(false)
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.addItemDecoration(DividerItemDecoration(
                requireActivity(), DividerItemDecoration.VERTICAL))
        recyclerView.layoutManager = LinearLayoutManager(requireActivity())

        // binding was assigned just above, so these !! reads cannot see the null set in
        // onDestroyView.
        nafilaTitle = binding!!.nafilaTitle
        nafilaDayName = binding!!.nafilaDayName
        nafilaDayNumber = binding!!.nafilaDayNumber
        nafilaMonthYear = binding!!.nafilaMonthYear
        nafilaNightRank = binding!!.nafilaNight
        nafilaRakkaNumber = binding!!.nafilaNumberRakka
        benefitTitleTv = binding!!.benefitTitleId
        benefitDetail = binding!!.benefitDetailId

        return binding!!.root
    }

    override fun onStart() {
        super.onStart()
        NafilasMainActivity.actionBar!!.hide()

        // This runs on every start, so the header, adapter and web page are rebuilt each time the
        // fragment returns to the foreground.
        nafila = NafilasMainActivity.listNafilas!![currentIndex!!]
        nafilaTitle.text = requireActivity().resources.getString(R.string.title_nafila_detail)

        benefitTitle = NafilasMainActivity.benefitTitles!![currentIndex!!]
        // Day Name, Day Number, Month and Year
        val splitdate = nafila!!.getmDate()!!.split(" ".toRegex()).
                dropLastWhile { it.isEmpty() }.toTypedArray()
        nafilaDayName.text = splitdate[0]
        nafilaDayNumber.text = splitdate[1]

        var nafilamonthyear = splitdate[2] + " " + splitdate[3]
        // The month and year string always contains a space, so substring(0, 1) has a character to
        // uppercase: "month year" becomes "Month year".
        nafilamonthyear = nafilamonthyear.substring(0, 1).
        uppercase(Locale.getDefault()) + nafilamonthyear.substring(1)
        nafilaMonthYear.text = nafilamonthyear
        // Nafila night and rakka number
        val splitdetail = nafila!!.getmDetail()!!.split(":".toRegex()).
                dropLastWhile { it.isEmpty() }.toTypedArray()
        nafilaNightRank.text = splitdetail[0]
        nafilaRakkaNumber.text = splitdetail[1]
        listRows = nafila!!.listRows

        val adapter = ListSouratesAdapter(requireActivity(),
                listRows,
                object : ListSouratesAdapter.OnItemClickListener {
                    override fun onItemClick(row: NafilaRow) {
                        // With personalized ads the sourate opens only after the interstitial path
                        // below; otherwise it opens at once.
                        if (NafilasMainActivity.adsIsPersonalized)
                            showInterstitialAds(row.textRow!!)
                        else
                            showSourateActivity(row.textRow!!)
                    }
                })
        // Set RecyclerView adapter
        recyclerView.adapter = adapter

        // Set benefit part
        benefitTitleTv.text = benefitTitle!!.title
        // Spanish and Italian use the French benefit pages.
        val codeLang = NafilasMainActivity.codeLanguage
        val htmllang = when (codeLang) {
            "es" -> "fr"
            "it" -> "fr"
            else -> codeLang
        }
        val url = "file:///android_asset/html/" + htmllang + "/benefit_" + (currentIndex!! + 1) + ".html"
        benefitDetail.loadUrl(url)
    }

    override fun onDestroyView() {
        // The binding is released before the view is gone; the action bar is shown again only if
        // it is still hidden.
        binding = null
        if (!NafilasMainActivity.actionBar!!.isShowing)
            NafilasMainActivity.actionBar!!.show()
        super.onDestroyView()
    }

    /**
     * The ad is a shared static object, and each call replaces its callback, so the name captured
     * here decides which sourate opens. Failure to show and dismissal both lead to
     * showSourateActivity, so the user reaches the sourate either way.
     */
    fun showInterstitialAds(name: String) {
        if (NafilasMainActivity.mInterstitialAd != null) {
            // Set the trigger for full screen and navigate to
            // next activity when should the ads be closed.
            NafilasMainActivity.mInterstitialAd!!.
                    fullScreenContentCallback = object : FullScreenContentCallback() {

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    super.onAdFailedToShowFullScreenContent(adError)
                    Log.d(TAG, "The ad failed to show.")
                    showSourateActivity(name)
                }

                override fun onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent()
                    Log.d(TAG, "The ad was shown.")
                }

                override fun onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent()
                    showSourateActivity(name)
                }
            }
            // Show Ads
            NafilasMainActivity.mInterstitialAd!!.show(requireActivity())
        } else {
            // With no loaded ad the sourate opens directly.
            Log.d(TAG, "Intertitial ads is null...")
            showSourateActivity(name)
        }
    }

    private fun showSourateActivity(name: String) {
        // The first sourate whose name is a substring of the row text is opened, and break stops
        // after one launch. If no name matches, nothing happens. A short name contained in a
        // longer one matches whichever comes first in the list.
        for (s in NafilasMainActivity.listSourates!!) {
            if (name.contains(s.name!!)) {
                val listFiles: List<String>?
                val listTexts: List<String>?
                val listTrans: List<String>?
                val listLocaleTrans: List<String>?
                val context = requireActivity().application.applicationContext

                // Each path is souratePath + folder + separator + a fixed subfolder, so
                // souratePath must end with a separator for the joined path to be well formed.
                listFiles = NafilasUtils.getListSourateAudioFiles(context,
                        "${NafilasMainActivity.souratePath}${s.folder}${File.separator}audios/alafasy")

                // The Arabic and transliteration texts use defaultCharset, while the localized
                // translation below uses localeCharset.
                listTexts = NafilasUtils.getListSourateTexts(context,
                        "${NafilasMainActivity.souratePath}${s.folder}${File.separator}texts/arabic",
                        NafilasMainActivity.defaultCharset)

                listTrans = NafilasUtils.getListSourateTexts(context,
                        "${NafilasMainActivity.souratePath}${s.folder}${File.separator}texts/trans",
                        NafilasMainActivity.defaultCharset)

                listLocaleTrans = NafilasUtils.getListSourateTexts(context,
                        "${NafilasMainActivity.souratePath}${s.folder}${File.separator}texts/${NafilasMainActivity.localeFolder}",
                        NafilasMainActivity.localeCharset)

                val it = Intent(requireActivity(), SourateActivity::class.java).apply {
                    putExtra("loadbannerads", NafilasMainActivity.loadBannerAds)
                    putExtra("com.dev.android.nafilas.free.main.SOURATE", s.name)
                    putExtra("com.dev.android.nafilas.free.main.ARABIC", s.arabicName)
                    putExtra("com.dev.android.nafilas.free.main.FOLDER", s.folder)
                    // These casts need each list to be a non-null ArrayList; a null or another
                    // List type throws here.
                    putStringArrayListExtra("com.dev.android.nafilas.free.main.AUDIOS", listFiles as ArrayList<String>)
                    putStringArrayListExtra("com.dev.android.nafilas.free.main.ARABICTXT", listTexts as ArrayList<String>)
                    putStringArrayListExtra("com.dev.android.nafilas.free.main.TRANS", listTrans as ArrayList<String>)

                    // A missing localized translation is replaced by an error message extra, so
                    // SourateActivity gets one or the other.
                    if (listLocaleTrans != null)
                        putStringArrayListExtra("com.dev.android.nafilas.free.main.LOCALE", listLocaleTrans as ArrayList<String>)
                    else
                        putExtra("com.dev.android.nafilas.free.main.ERRTRANS", NafilasMainActivity.errorTranslation)
                }
                startActivity(it)
                break
            }
        }
    }

    /**
     * Binds the list of NafilaRow items. Clicks go back to the fragment through
     * OnItemClickListener after the adapter records the selected position.
     */
    class ListSouratesAdapter(
        context: Context?,
        rows: List<NafilaRow>?,
        private val listener: NafilaDetailFragment.ListSouratesAdapter.OnItemClickListener
    ) : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

        /**
         * Holds the adapter position of the last clicked row; it starts at 0 before any click.
         */
        private var selectedItem: Int = 0
        var rows: List<NafilaRow>?
        private val normalTextFace: Typeface = Typeface.createFromAsset(
                context!!.assets, "fonts/Roboto-CondensedItalic.ttf")
        private val arabicTextFace: Typeface = Typeface.createFromAsset(
                context!!.assets, "fonts/Nefel.ttf")

        interface OnItemClickListener {
            fun onItemClick(row: NafilaRow)
        }

        /**
         * Copies the constructor argument into the public mutable rows property.
         */
        init {
            this.rows = rows
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): androidx.recyclerview.widget.RecyclerView.ViewHolder {
            val itemview = LayoutInflater.from(parent.context).
                    inflate(R.layout.nafila_detail_item_layout, parent, false)
            return ViewHolder(itemview)
        }

        /**
         * The cast holds because onCreateViewHolder only creates this inner ViewHolder type.
         */
        override fun onBindViewHolder(
            holder: androidx.recyclerview.widget.RecyclerView.ViewHolder,
            position: Int
        ) {
            (holder as ViewHolder).bind(rows!![position], listener)
        }

        override fun getItemCount(): Int {
            // A null rows list throws here, as soon as the RecyclerView asks for the count.
            return rows!!.size
        }

        private inner class ViewHolder(view: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(view) {
            private val titleTv: TextView = view.findViewById(R.id.nb_sourate_title)
            private val aliasTv: TextView = view.findViewById(R.id.sourate_alias)

            fun bind(item: NafilaRow, listener: NafilaDetailFragment.ListSouratesAdapter.OnItemClickListener) {
                titleTv.text = item.textRow
                aliasTv.text = item.aliasRow

                // indexOf returns the first equal row, so with duplicate rows the recorded
                // position may be an earlier copy. Both the old and the new positions are notified
                // so they rebind, and only then is the listener called.
                itemView.setOnClickListener {
                    val previousItem = selectedItem
                    selectedItem = rows!!.indexOf(item)
                    // Notify the adapter that the previously selected item has changed
                    notifyItemChanged(previousItem)
                    // Notify the adapter that the currently selected item has changed
                    notifyItemChanged(selectedItem)
                    listener.onItemClick(item)
                }
            }
        }
    }
}
