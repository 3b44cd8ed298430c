/*
 * Shows the sourates held in NafilasMainActivity.listSourates as a RecyclerView list and opens
 * SourateActivity for the one the user taps. When adsIsPersonalized is set, a tap goes through
 * showInterstitialAds, which opens the sourate only after the ad is dismissed or fails. Without
 * it, the tap goes straight to showSourateActivity. showSourateActivity loads the audio file list
 * and text lists from folders under souratePath and passes them as intent extras. The fragment
 * reads and changes shared companion state on NafilasMainActivity, such as the action bar, which
 * onResume hides and onStop shows again.
 */
package com.dev.android.nafilas.free.fragments.sourates

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dev.android.nafilas.free.activities.SourateActivity
import com.dev.android.nafilas.free.main.NafilasMainActivity
import com.dev.android.nafilas.free.main.R
import com.dev.android.nafilas.free.main.databinding.ListSouratesLayoutBinding
import com.dev.android.nafilas.free.models.Sourate
import com.dev.android.nafilas.free.utils.NafilasUtils
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import java.io.File

/**
 * Bundle keys written by newInstance and read back in onCreate into param1 and param2.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [SouratesListFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class SouratesListFragment : Fragment() {
    private var param1: String? = null
    private var param2: String? = null
    private var binding: ListSouratesLayoutBinding? = null
    /**
     * Captured in onCreateView and used as the context for the divider, layout manager, adapter
     * and launch intent.
     */
    private var hostActivity: Activity? = null
    /**
     * Set in onCreateView, which the fragment lifecycle runs before onStart reads it.
     */
    private lateinit var recyclerView: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = ListSouratesLayoutBinding.inflate(inflater, container, false)
        hostActivity = activity
        this.recyclerView = binding!!.listSouratesId
        recyclerView.setHasFixedSize(true)
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.addItemDecoration(DividerItemDecoration(hostActivity, DividerItemDecoration.VERTICAL))
        val layoutManager = LinearLayoutManager(hostActivity)
        recyclerView.layoutManager = layoutManager
        return binding?.root as View
    }

    override fun onStart() {
        super.onStart()
        // The adapter is rebuilt on every onStart, so its selectedItem starts again at 0. A null
        // or empty list leaves the RecyclerView with no adapter.
        if(NafilasMainActivity.listSourates != null) {
            if(NafilasMainActivity.listSourates!!.isNotEmpty()){
                val listSouratesAdapter = ListSouratesAdapter (hostActivity, NafilasMainActivity.listSourates,
                object : ListSouratesAdapter.OnItemClickListener {
                    override fun onItemClick(sourate: Sourate) {
                        // Both branches end in showSourateActivity; the ad path reaches it through
                        // the ad callbacks or the no-ad fallback. name!! throws if the tapped
                        // sourate has no name.
                        if(NafilasMainActivity.adsIsPersonalized){
                            showInterstitialAds(sourate.name!!)
                        }else{
                            Log.d(TAG, "Interstitial ads is null ...")
                            showSourateActivity(sourate.name!!)
                        }
                    }
                })
                recyclerView.adapter = listSouratesAdapter
            }
        }
    }

    override fun onStop() {
        // Shows the action bar again, since onResume hid it while this list was visible.
        if(!NafilasMainActivity.actionBar!!.isShowing){
            NafilasMainActivity.actionBar!!.show()
        }
        super.onStop()
    }
   override fun onResume() {
        super.onResume()
        if(NafilasMainActivity.actionBar!!.isShowing){
            NafilasMainActivity.actionBar!!.hide()
        }
    }

    /**
     * The callback captures name so the sourate can still open after the ad closes. It is set
     * before show() so no ad event is missed.
     */
    fun showInterstitialAds (name:String){
        if(NafilasMainActivity.mInterstitialAd != null){
            NafilasMainActivity.mInterstitialAd!!.fullScreenContentCallback = object: FullScreenContentCallback(){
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
                    // A successfully shown ad opens the sourate only here, on dismissal, not in
                    // onAdShowedFullScreenContent.
                    showSourateActivity(name)
                }
            }
            NafilasMainActivity.mInterstitialAd!!.show(requireActivity())
        }else{
            Log.d(TAG, "Intertitial ads is null...")
            showSourateActivity(name)
        }
    }

    /**
     * Matching uses contains, not equality: the first sourate in list order whose name is a
     * substring of the passed name is opened. For example, an earlier entry named "Nas" would
     * match a passed "An-Nas". No match launches nothing.
     */
    private fun showSourateActivity(name:String){
        for(sourate in NafilasMainActivity.listSourates!!){
            if(name.contains(sourate.name!!)){
                // Paths are built as souratePath + folder + separator + subfolder; no separator is
                // added between souratePath and folder. For example, folder "001" gives
                // souratePath + "001/audios/alafasy".
                val listAudiosSourate = NafilasUtils.getListSourateAudioFiles(requireActivity().application.applicationContext,
                    NafilasMainActivity.souratePath + sourate.folder + File.separator + "audios/alafasy")
                val listArabicSourate = NafilasUtils.getListSourateTexts(requireActivity().application.applicationContext,
                    NafilasMainActivity.souratePath + sourate.folder + File.separator + "texts/arabic", NafilasMainActivity.defaultCharset)
                val listTransSourate = NafilasUtils.getListSourateTexts(requireActivity().application.applicationContext,
                    NafilasMainActivity.souratePath + sourate.folder + File.separator + "texts/trans", NafilasMainActivity.defaultCharset)
                val listLocaleSourate = NafilasUtils.getListSourateTexts(requireActivity().application.applicationContext,
                    NafilasMainActivity.souratePath + sourate.folder + File.separator + "texts/" + NafilasMainActivity.localeFolder, NafilasMainActivity.localeCharset)
                val intent = Intent(hostActivity, SourateActivity::class.java).apply {
                    putExtra("loadbannerads", NafilasMainActivity.loadBannerAds)
                    putExtra("com.dev.android.nafilas.free.main.SOURATE", sourate.name)
                    putExtra("com.dev.android.nafilas.free.main.ARABIC", sourate.arabicName)
                    putExtra("com.dev.android.nafilas.free.main.FOLDER", sourate.folder)
                    // These casts need the helpers to return ArrayList instances; a null result or
                    // another List type throws here.
                    putStringArrayListExtra("com.dev.android.nafilas.free.main.AUDIOS", listAudiosSourate as ArrayList<String>)
                    putStringArrayListExtra("com.dev.android.nafilas.free.main.ARABICTXT", listArabicSourate as ArrayList<String>)
                    putStringArrayListExtra("com.dev.android.nafilas.free.main.TRANS", listTransSourate as ArrayList<String>)
                    // SourateActivity receives either the LOCALE text list or, when the locale
                    // texts could not be loaded, the ERRTRANS message.
                    if(listLocaleSourate != null){
                        putStringArrayListExtra("com.dev.android.nafilas.free.main.LOCALE", listLocaleSourate as ArrayList<String>?)
                    }else{
                        putExtra("com.dev.android.nafilas.free.main.ERRTRANS", NafilasMainActivity.errorTranslation)
                    }
                }
                startActivity(intent)
                // Stops after the first match so only one activity is started.
                break
            }
        }
    }

    /**
     * The four typefaces are loaded from assets once per adapter and shared by all rows. context!!
     * throws if the adapter is built with a null context.
     */
    class ListSouratesAdapter(val context: Context?, var sourates: List<Sourate>?, private val listener: OnItemClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * selectedItem is the index of the last tapped row. chapter is a scratch string that each
         * bind overwrites.
         */
        private var selectedItem: Int = 0
        private var chapter = ""
        private var titleTextFace: Typeface? = Typeface.createFromAsset(context!!.assets, "fonts/Roboto-Condensed.ttf")
        private val aliasTextFace: Typeface = Typeface.createFromAsset(context!!.assets, "fonts/Roboto-CondensedItalic.ttf")
        private val arabicTextFace: Typeface = Typeface.createFromAsset(context!!.assets, "fonts/Nefel.ttf")
        private val chapterTextFace: Typeface = Typeface.createFromAsset(context!!.assets, "fonts/Roboto-BoldCondensed.ttf")
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.list_sourate_item, parent, false)
            return ViewHolder(view)
        }

        /**
         * The cast holds because onCreateViewHolder creates only this ViewHolder type.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = (holder as ViewHolder).bind(sourates!![position], listener)

        override fun getItemCount(): Int {
            // The fragment builds this adapter only with a non-null, non-empty list.
            return sourates!!.size
        }

        interface OnItemClickListener {
            fun onItemClick(sourate: Sourate)
        }

        private inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            private val titleTv: TextView = view.findViewById(R.id.sourate_title_id)
            private val aliasTv: TextView = view.findViewById(R.id.sourate_alias_id)
            private val arabicTv: TextView = view.findViewById(R.id.sourate_arabic_id)
            private val chapterTv: TextView = view.findViewById(R.id.sourate_chapter_id)

            fun bind(item: Sourate, listener: OnItemClickListener) {
                titleTv.typeface = titleTextFace
                aliasTv.typeface = aliasTextFace
                titleTv.text = item.name
                aliasTv.text = item.alias
                arabicTv.typeface = arabicTextFace
                arabicTv.text = item.arabicName
                chapterTv.typeface = chapterTextFace
                // Chapter 2 shows as "(2/255)"; any other value, such as 5, shows as "(5)".
                if(item.chapter == 2){
                    chapter = "(" + item.chapter.toString() +"/255)"
                }else{
                    chapter = "(" + item.chapter.toString() +")"
                }
                chapterTv.text = chapter

                // The listener is replaced on every bind, so a recycled row always reports the
                // item it currently shows.
                itemView.setOnClickListener {

                    // For example, if row 0 was selected and row 3 is tapped, rows 0 and 3 are
                    // rebound. indexOf returns the first equal element.
                    val prevSelected = selectedItem
                    // item's position which is selected
                    selectedItem = sourates!!.indexOf(item)
                    // notify the adapter To show changes for new selected Item
                    notifyItemChanged(prevSelected)
                    notifyItemChanged(selectedItem)
                    // The fragment's callback runs after the redraw has been requested.
                    listener.onItemClick(item)


                }
            }
        }
    }

    companion object {

        private val TAG = "SouratesListFragment"

        /**
         * The strings are stored in arguments so they survive fragment recreation; onCreate
         * restores them.
         */
        @JvmStatic fun newInstance(param1: String, param2: String) =
            SouratesListFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
