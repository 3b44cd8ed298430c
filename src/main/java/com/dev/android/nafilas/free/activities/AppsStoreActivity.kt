/*
 * Shows a scrollable list of apps built from the shared JSON catalog and opens the store page of
 * the app the user taps. onCreate reads an optional language code from the launching intent, sets
 * up the toolbar and the list, then turns each JSON entry into an AppStore whose description is in
 * that language and whose icon comes from the same index. The adapter tracks the highlighted row
 * and passes each tap back to the activity, which reads the package name and starts a view intent
 * for it.
 */
package com.dev.android.nafilas.free.activities

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dev.android.nafilas.free.main.R
import com.dev.android.nafilas.free.main.databinding.AppsStoreLayoutBinding
import com.dev.android.nafilas.free.models.AppStore
import com.dev.android.nafilas.free.utils.AppStoreData

import androidx.appcompat.app.AppCompatActivity

import org.json.JSONArray
import org.json.JSONException

class AppsStoreActivity : AppCompatActivity() {

    private var binding: AppsStoreLayoutBinding? = null
    private var listApps: List<AppStore>? = null
    /**
     * Language key used to pick each app's description; it stays "en" unless the intent carries
     * ARG_LANG.
     */
    private var currentLang = "en"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AppsStoreLayoutBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        val bundle: Bundle? = intent.extras

        if(null != bundle) {
            if(bundle.containsKey(ARG_LANG)) {
                // The string template turns a null value for this key into the literal text
                // "null".
                currentLang = "${bundle.getString(ARG_LANG)}"
            }
        }

        // Set up the toolbar.
        val toolbar = findViewById<Toolbar>(R.id.store_toolbar)
        // findViewById returns null when the layout has no such view, so the action bar setup is
        // skipped rather than failing.
        if (null != toolbar) {
            setSupportActionBar(toolbar)
            val supportActionBar = supportActionBar
            if (null != supportActionBar) {
                supportActionBar.setDisplayHomeAsUpEnabled(true)
                supportActionBar.setHomeButtonEnabled(true)
                supportActionBar.setTitle(R.string.store_title)
            }
        }

        val listRecycleView = findViewById<RecyclerView>(R.id.list_app)
        listRecycleView.setHasFixedSize(true)
        listRecycleView.itemAnimator = DefaultItemAnimator()
        listRecycleView.addItemDecoration(
                DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        listRecycleView.layoutManager = LinearLayoutManager(this)

        try {
            listApps = ArrayList()
            // The catalog comes from AppStoreData, whose parsing runs once, when that object is
            // first used.
            val apps: JSONArray = AppStoreData.listApps!!.getJSONArray("items")
            val nb = apps.length()

            for(i in 0 until nb) {
                val oneApp = apps.getJSONObject(i)
                var item = AppStore()
                item.title = oneApp.getString("title")
                item.author = oneApp.getString("author")
                item.packageName = oneApp.getString("pkgname")
                // The description is stored per language code
                item.description = oneApp.getJSONObject("desc").getString(currentLang)
                // Icons are matched by position, so entry i takes the drawable stored at key i.
                // The catalog order and the icon keys must stay aligned, and a key that was never
                // put gives SparseIntArray's default of 0.
                item.icon = AppStoreData.iconsApp[i]

                (listApps  as ArrayList<AppStore>).add(item)
            }

            // With an empty catalog no adapter is set, and the list shows nothing.
            listApps?.let { list ->
                if(list.size > 0) {
                    val listAdapter = AppsListViewAdapter(list, object : AppsListViewAdapter.OnItemClickListener {
                        override fun onItemClick(item: AppStore) {
                            // The position is looked up again by equality so the package name can
                            // be read. A null package name opens nothing.
                            val pos = listApps?.indexOf(item)!!
                            val pkg = listApps?.get(pos)!!.packageName
                            pkg?.let { name ->
                              gotoAppStore(name)
                            }
                        }
                    })
                    listRecycleView.adapter = listAdapter
                }
            }
        }
        catch (je: JSONException) {
            // A missing key or a wrong type ends the loop here, before the adapter is created, so
            // the list stays empty even for entries read before the error.
            je.printStackTrace()
        }
    }

    private fun gotoAppStore(pkgName: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            // If no installed activity handles this scheme, startActivity throws
            // ActivityNotFoundException, which is only logged.
            intent.data = Uri.parse("market://details?id=$pkgName")
            startActivity(intent)
        }
        catch (anfe: ActivityNotFoundException) {
            anfe.message?.let {
                Log.e(TAG, it)
            }
        }
    }

    class AppsListViewAdapter(private val items: List<AppStore>,
                              private val listener: OnItemClickListener)
                : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Position of the highlighted row. It is -1 when nothing is selected, so no row matches at
         * first.
         */
        private var selectedItem = -1

        interface OnItemClickListener {
            fun onItemClick(item: AppStore)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.app_item_layout, parent, false)
            return ViewHolder(v)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val viewHolder = holder as ViewHolder
            val item = items[position]
            // Holders are recycled, so the background is reset first; otherwise a reused view
            // could keep the grey of the row it showed before.
            viewHolder.cardView.setBackgroundColor(Color.TRANSPARENT)

            if (selectedItem == position) {
                viewHolder.cardView.setBackgroundColor(Color.LTGRAY)
            }
            viewHolder.bind(item, listener)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            private val titleTv: TextView = itemView.findViewById(R.id.app_title)
            private val authorTv: TextView = itemView.findViewById(R.id.app_author)
            private val descTv: TextView = itemView.findViewById(R.id.app_desc)
            private val appImageview: ImageView = itemView.findViewById(R.id.app_icon)
            val cardView: CardView = itemView.findViewById(R.id.app_id)

            fun bind(item: AppStore, listener: OnItemClickListener) {
                titleTv.text = item.title
                authorTv.text = item.author
                descTv.text = item.description
                appImageview.setBackgroundResource(item.icon)
                itemView.setOnClickListener {
                    // The position comes from indexOf, so if two items are equal, the first match
                    // is the one highlighted.
                    val pos = items.indexOf(item)
                    val old = selectedItem
                    selectedItem = pos

                    // Refresh the previous and the new selection highlight
                    notifyItemChanged(old)
                    notifyItemChanged(pos)
                    // The listener runs only after the highlight has been updated for the old and
                    // the new row.
                    listener.onItemClick(item)
                }
            }
        }
    }

    companion object {
        /**
         * Intent extra key for the language code that onCreate reads.
         */
        const val ARG_LANG = "lang"
        private const val TAG = "AppsStoreActivity"
    }
}
