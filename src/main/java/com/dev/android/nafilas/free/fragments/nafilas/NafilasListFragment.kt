/*
 * Shows a 30-night list of nafilas starting from a date the user picks, and opens a nafila's
 * detail screen when its row is tapped. Nearly all state sits in the companion object and is
 * shared by every instance: the host activity, the RecyclerView, the preferences and the generated
 * dates. onCreateView must run before onStart, because onStart and the date picker use the
 * activity and RecyclerView stored there. The data then passes through populateListDates,
 * buildNafilasData and loadListNafilas, which place the Nafila objects in
 * NafilasMainActivity.listNafilas and flag one Laylatul Qadr night. updateNafilas then marks past
 * and current nights and installs a new adapter.
 */
package com.dev.android.nafilas.free.fragments.nafilas

import android.app.DatePickerDialog
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dev.android.nafilas.free.fragments.nafiladetail.NafilaDetailFragment
import com.dev.android.nafilas.free.main.NafilasMainActivity
import com.dev.android.nafilas.free.main.R
import com.dev.android.nafilas.free.main.databinding.NafilasListLayoutBinding
import com.dev.android.nafilas.free.models.Nafila
import com.dev.android.nafilas.free.models.NafilaRow
import com.dev.android.nafilas.free.utils.NafilasData
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

/**
 * A fragment representing a list of Items.
 */

class NafilasListFragment : Fragment() {

    /**
     * Companion members are static, so a second fragment instance overwrites the activity and
     * RecyclerView references held by the first.
     */
    companion object {
        private const val TAG = "NafilasListFragment"
        private const val KEY_FIRST_DATE = "com.dev.android.nafilas.free.main.setdate"
        private const val KEY_FIRST_DAY = "com.dev.android.nafilas.free.main.firstday"
        /**
         * Both preference references are opened on the same file in onStart, so KEY_FIRST_DATE and
         * KEY_FIRST_DAY end up in one preferences file.
         */
        private var prefsDate: SharedPreferences? = null
        private var prefsFirstDay: SharedPreferences? = null
        /**
         * Day of week of the first listed date, as a Calendar constant from SUNDAY (1) to SATURDAY
         * (7).
         */
        private var firstDay: Int = 0
        /**
         * Holds the 30 dates built by populateListDates; it stays null until a first date exists,
         * and then every date-based method does nothing.
         */
        private var listDates: MutableList<Date>? = null
        private var firstDate: Calendar? = null
        private var fragmentManager: FragmentManager? = null
        private var recyclerView: RecyclerView? = null
        private var activity: FragmentActivity? = null

        /**
         * @return position de la nafila en cours dans la liste affichée.
         */
        @JvmStatic
        val currentNafilaIndex: Int
            get() {
                // Builds today's date at 00:00:00 and compares it with each listed date through
                // NafilasMainActivity.formatter, so two dates match when the formatter renders
                // them to the same text.
                listDates?.let {
                    for (i in it.indices) {
                        val date = it[i]
                        val calendar = Calendar.getInstance()
                        calendar.set(calendar[Calendar.YEAR], calendar[Calendar.MONTH],
                            calendar[Calendar.DAY_OF_MONTH], 0, 0, 0)
                        if ((NafilasMainActivity.formatter!!.format(date)
                                == NafilasMainActivity.formatter!!.format(calendar.time))) {
                            return i
                        }
                    }
                }
                // Returns 0 both when no listed date is today and when listDates is null, so the
                // caller cannot tell these cases apart from a match on the first entry.
                return 0
            }

        @JvmStatic
        fun newInstance(
            codeLanguage: String,
            defaultCharset: String,
            localeCharset: String,
            localeFolder: String,
            errorTranslation: String
        ) =
            NafilasListFragment().apply {
                // Packs the five strings under the ARG_ keys; onCreate reads them back under the
                // same keys.
                arguments = Bundle().apply {
                    putString(ARG_CODE_LANGUAGE, codeLanguage)
                    putString(ARG_DEFAULT_CHARSET, defaultCharset)
                    putString(ARG_LOCALE_CHARSET, localeCharset)
                    putString(ARG_LOCALE_FOLDER, localeFolder)
                    putString(ARG_ERR_TRANSLATION, errorTranslation)
                }
            }

        @JvmStatic
        private fun populateListDates(firstDate: Calendar, firstDay: Int) {
            // Rebuilding the date from year, month and day puts it at midnight, so any time of day
            // carried by firstDate is dropped.
            val calendar =
                GregorianCalendar(firstDate.get(Calendar.YEAR), firstDate.get(Calendar.MONTH),
                    firstDate.get(Calendar.DAY_OF_MONTH))
            listDates = ArrayList()
            // The list starts one day before the chosen date; for example, picking 10 March gives
            // 9 March at index 0 and 7 April at index 29.
            calendar.add(Calendar.DAY_OF_MONTH, -1)
            listDates!!.add(calendar.time)
            // Adds 29 more days after the first entry, so the list always holds exactly 30 dates,
            // which is the count buildNafilasData indexes.
            for (i in 1..29) {
                calendar.add(Calendar.DAY_OF_MONTH, 1)
                listDates!!.add(calendar.time)
            }
            // The current index is computed only after the dates exist; building the nafilas
            // afterwards replaces NafilasMainActivity.listNafilas with fresh objects.
            NafilasMainActivity.currentNafilaIndex = currentNafilaIndex
            loadListNafilas(buildNafilasData(), firstDay)
        }

        @JvmStatic
        private fun buildNafilasData(): ArrayList<Nafila> {
            // Needs listDates and every NafilasData and tabLabelNights table to hold at least 30
            // entries, because each is read by index 0 to 29.
            val list = ArrayList<Nafila>()
            var i = 0
            while (i < 30) {
                val nafila = Nafila()
                // The next statement uppercases the first character of the formatted date;
                // replaceFirst swaps the first occurrence of that character, which is the
                // character at index 0 itself.
                val formattedDate = NafilasMainActivity.formatter!!.format(listDates!![i])
                // Première lettre de la date en majuscule.
                nafila.setmDate(formattedDate.replaceFirst(formattedDate[0],
                    formattedDate.substring(0, 1).uppercase(Locale.getDefault())[0]))
                nafila.setmDetail(
                    NafilasMainActivity.tabLabelNights[i] + " : " + NafilasData.tabNafilasDesc[i])
                nafila.listRows = ArrayList()
                var r = 0
                // Each text row gets the alias of the first sourate whose name appears in it; when
                // no name matches, aliasRow keeps the value NafilaRow starts with.
                val j = NafilasData.tabNafilaRows[i].size
                while (r < j) {
                    val nafilaRow = NafilaRow()
                    nafilaRow.textRow = NafilasData.tabNafilaRows[i][r]
                    for (k in NafilasMainActivity.listSourates!!.indices) {
                        if (NafilasData.tabNafilaRows[i][r]!!
                                .contains(NafilasMainActivity.listSourates!![k].name!!)) {
                            nafilaRow.aliasRow =
                                NafilasMainActivity.listSourates!![k].alias
                            break
                        }
                    }
                    nafila.listRows!!.add(nafilaRow)
                    ++r
                }
                list.add(nafila)
                ++i
            }
            return list
        }

        /**
         * Permet de mettre à jour les données de la liste des nafilas (30 jours)
         * à générer automatiquement après chaque choix de date par l'utilisateur.
         *
         * @param newNafilas la nouvelle liste des nafilas
         * @param firstDay le 1er jour de la série des 30 jours, choisi par l'utilisateur
         */
        @JvmStatic
        private fun loadListNafilas(newNafilas: ArrayList<Nafila>?, firstDay: Int) {
            // With a null list the previous listNafilas and its Laylatul Qadr flag stay in place.
            if (newNafilas == null) {
                return
            }
            // The list is new here, so setLaylatulQadr only has to set a flag and never has to
            // clear one left over from an earlier date.
            NafilasMainActivity.listNafilas = newNafilas
            setLaylatulQadr(firstDay)
        }

        @JvmStatic
        private fun setLaylatulQadr(first: Int) {
            Log.d(TAG, "On setLaylatul... : $first")
            // Given that index 0 is the day before the first date, each index falls on a Thursday.
            // For example, starting on a Monday, index 18 is 17 days after it, which is a
            // Thursday. A value outside SUNDAY..SATURDAY flags no night at all.
            when (first) {
                Calendar.SUNDAY -> {
                    NafilasMainActivity.listNafilas!![26].setLaylatulQadr(true)
                }
                Calendar.MONDAY -> {
                    NafilasMainActivity.listNafilas!![18].setLaylatulQadr(true)
                }
                Calendar.TUESDAY -> {
                    NafilasMainActivity.listNafilas!![24].setLaylatulQadr(true)
                }
                Calendar.WEDNESDAY -> {
                    NafilasMainActivity.listNafilas!![16].setLaylatulQadr(true)
                }
                Calendar.THURSDAY -> {
                    NafilasMainActivity.listNafilas!![22].setLaylatulQadr(true)
                }
                Calendar.FRIDAY -> {
                    NafilasMainActivity.listNafilas!![28].setLaylatulQadr(true)
                }
                Calendar.SATURDAY -> {
                    NafilasMainActivity.listNafilas!![20].setLaylatulQadr(true)
                }
            }
        }

        /**
         * Met à jour la liste des nafilas dans la liste principale.
         */
        @JvmStatic
        fun updateNafilas() {
            // Runs against NafilasMainActivity.listNafilas, so populateListDates must have filled
            // it first; listNafilas[i] is the nafila for dates[i].
            listDates?.let { dates ->
                for (i in dates.indices) {
                    val date = dates[i]
                    val calendar = Calendar.getInstance()
                    calendar.set(
                        calendar[Calendar.YEAR],
                        calendar[Calendar.MONTH],
                        calendar[Calendar.DAY_OF_MONTH],
                        0,
                        0,
                        0
                    )
                    // Calendar.set with hour, minute and second leaves the milliseconds unchanged,
                    // so today's own midnight date can compare as earlier. The formatted-text
                    // check keeps today from being marked as done.
                    if ((date.compareTo(calendar.time) < 0) && (NafilasMainActivity.formatter!!
                            .format(date) != (NafilasMainActivity.formatter!!
                            .format(calendar.time)))
                    ) {
                        // Date déjà passée
                        NafilasMainActivity.listNafilas!![i].setNafilaDone(true)
                    }
                    // Only today's entry becomes current; clearing the entry before it removes the
                    // flag a previous day may have left if the same objects are reused.
                    if ((NafilasMainActivity.formatter!!.format(date)
                            == NafilasMainActivity.formatter!!.format(calendar.time))
                    ) {
                        if (i > 0) {
                            NafilasMainActivity.listNafilas!![i - 1].setCurrentNafila(false)
                        }
                        NafilasMainActivity.listNafilas!![i].setCurrentNafila(true)
                    }
                }
                // A new adapter is built on every call, which resets the adapter's selected
                // position to 0.
                val adapter = NafilasListAdapter(NafilasMainActivity.listNafilas!!, object :
                    NafilasListAdapter.OnItemClickListener {
                    override fun onItemClick(view: View, item: Nafila) {
                        // The detail fragment gets the position of the first entry equal to the
                        // tapped item, and it looks up that entry in listNafilas.
                        val index = NafilasMainActivity.listNafilas!!.indexOf(item)
                        val fragment = NafilaDetailFragment.newInstance(index)
                        // The detail replaces the list on the back stack, so Back returns to the list.
                        fragmentManager = activity!!.supportFragmentManager
                        val fragmentTransaction = fragmentManager!!.beginTransaction()
                        fragmentTransaction.apply {
                            replace(R.id.nav_host_fragment_activity_main, fragment)
                            addToBackStack(null)
                            commit()
                        }
                    }
                })
                // Requires onCreateView to have stored the RecyclerView; before that, this line
                // throws.
                recyclerView!!.adapter = adapter
            }
        }

        const val ARG_CODE_LANGUAGE = "code_lang"
        const val ARG_DEFAULT_CHARSET = "default_charset"
        const val ARG_LOCALE_CHARSET = "locale_charset"
        const val ARG_LOCALE_FOLDER = "locale_folder"
        const val ARG_ERR_TRANSLATION = "err_translation"

        /**
         * Affichage du calendrier pour sélectionner la date ansi que le 1er jour de la liste
         * (semaine).
         */
        @JvmStatic
        fun showDialogDatePicker() {
            val currentDate = Calendar.getInstance()
            // The picker opens on today's date; all work happens in the callback, and only after
            // the user confirms a date.
            val dpd = DatePickerDialog(activity!!, { _, year, monthOfYear, dayOfMonth ->
                // Enregistrement de la 1ere date (= premier jour des nafilas 1ere série des 30)
                val calendar = Calendar.getInstance()
                // The date fields are set, but the hour and minutes stay those of the moment of
                // picking, so firstDate and the saved value include a time of day.
                calendar.set(year, monthOfYear, dayOfMonth)
                NafilasMainActivity.firstDate = calendar.timeInMillis

                // Enregistrement de la 1ere date dans les Préférences.
                val editor = prefsDate!!.edit()
                // NafilasMainActivity.firstDate is set before this write, and onStart later reads
                // that in-memory value.
                editor.putLong(KEY_FIRST_DATE, NafilasMainActivity.firstDate!!)
                editor.apply()

                // Enregistrer le 1er jour de la série de 30 nafilas.
                firstDay = calendar[Calendar.DAY_OF_WEEK]
                // firstDay has just been taken from the picked date, so populateListDates and
                // setLaylatulQadr receive a weekday that matches the first date.
                val editDate = prefsFirstDay!!.edit()
                editDate.putInt(KEY_FIRST_DAY, firstDay)
                editDate.apply()

                // Génère automatiquement la liste de 30 nafilas.
                populateListDates(calendar, firstDay)

                // Et actualiser la liste affichée.
                updateNafilas()
            }, currentDate[Calendar.YEAR], currentDate[Calendar.MONTH],
                currentDate[Calendar.DAY_OF_MONTH])
            // Needs the activity stored by onCreateView; it is called from onStart and from the
            // button.
            dpd.show()
        }
    }

    private var codeLanguage: String? = null
    private var defaultCharset: String? = null
    private var localeCharset: String? = null
    private var localeFolder: String? = null
    private var errorTranslation: String? = null
    private var nafilasMainActivity: NafilasMainActivity? = null
    private var binding: NafilasListLayoutBinding? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            codeLanguage = it.getString(ARG_CODE_LANGUAGE)
            defaultCharset = it.getString(ARG_DEFAULT_CHARSET)
            localeCharset = it.getString(ARG_LOCALE_CHARSET)
            localeFolder = it.getString(ARG_LOCALE_FOLDER)
            errorTranslation = it.getString(ARG_ERR_TRANSLATION)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = NafilasListLayoutBinding.inflate(inflater, container, false)
        val root: RelativeLayout = binding!!.root
        // The static activity is what the date picker and the row click handler use later, so it
        // must be stored before either can run.
        NafilasListFragment.activity = getActivity()
        recyclerView = binding!!.listNafilas
        // Declares that the list's content changes do not alter the RecyclerView's own size, so
        // RecyclerView can skip some layout passes.
        recyclerView!!.setHasFixedSize(true)
        recyclerView!!.itemAnimator = DefaultItemAnimator()
        recyclerView!!.addItemDecoration(
            DividerItemDecoration(
                NafilasListFragment.activity,
                DividerItemDecoration.VERTICAL
            )
        )
        recyclerView!!.layoutManager = LinearLayoutManager(NafilasListFragment.activity)


        // Floating Action Button pour sélectionner la date.
        val fab = binding!!.fab
        // The user can choose a new first date at any time, and each choice rebuilds all 30
        // nafilas.
        fab.setOnClickListener {
            // Affichage du calendrier pour saisir la date du premier jour (semaine de 30 nafilas).
            showDialogDatePicker()
        }

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        nafilasMainActivity = NafilasMainActivity()
    }

    override fun onStart() {
        super.onStart()
        // Runs on each start, so the list is rebuilt from NafilasMainActivity.firstDate whenever
        // the fragment becomes visible again.
        prefsDate = NafilasListFragment.activity!!.getSharedPreferences(
            "com.dev.android.nafilas.free.main", Context.MODE_PRIVATE)
        prefsFirstDay = NafilasListFragment.activity!!.getSharedPreferences(
            "com.dev.android.nafilas.free.main", Context.MODE_PRIVATE)
        // When no weekday was saved, Thursday is used, whatever weekday the stored first date
        // actually falls on.
        firstDay = prefsFirstDay!!.getInt(KEY_FIRST_DAY, Calendar.THURSDAY) // Jeudi par défaut.
        // A null or zero first date means no date has been chosen yet, so the picker is shown
        // instead of a list.
        if ((NafilasMainActivity.firstDate != null) && (NafilasMainActivity.firstDate != 0L)) {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = NafilasMainActivity.firstDate!!
            firstDate =
                GregorianCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH))
            populateListDates(firstDate!!, firstDay)
            updateNafilas()
        } else {
            showDialogDatePicker()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only the binding is released; the static RecyclerView and activity references stay set
        // until the next onCreateView replaces them.
        binding = null
    }

    /**
     * Adapter class that provides the nafila item views of the list.
     */
    class NafilasListAdapter(var listTitles: List<Nafila>, private val listener: OnItemClickListener)
        : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Position of the last tapped row, kept so both the old and the new row can be redrawn on
         * a tap; it starts at 0.
         */
        private var selectedItem: Int = 0

        /**
         * Interface for handling item clicks.
         */
        interface OnItemClickListener {
            fun onItemClick(view: View, item: Nafila)
        }

        /**
         * Création de la vue à partir du modèle de contenu (nafila_item_layout).
         *
         * @see NafilasMainActivity
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Inflates without attaching to the parent, because RecyclerView attaches item views
            // itself.
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.nafila_item_layout, parent, false)
            return ViewHolder(view)
        }

        /**
         * Récupération des infos de la nafila à spécifier à chaque item de la liste.
         *
         * @see NafilasListAdapter
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as ViewHolder).bind(listTitles[position], listener)
        }

        override fun getItemCount(): Int {
            return listTitles.size
        }

        /**
         * View Holder class that handles population of item views and handling click events
         */
        inner class ViewHolder(view: View)
            : RecyclerView.ViewHolder(view) {
            private val nafilaDateTv: TextView = view.findViewById(R.id.nafila_date)
            private val nafilaDetailTv: TextView = view.findViewById(R.id.nafila_detail)
            private val laylatulTv: TextView = view.findViewById(R.id.laylatul_qadr)
            private val iconNafilaStatus: ImageView = view.findViewById(R.id.ic_checked_nafila)

            /**
             * Chargement du contenu de chaque item de la liste.
             *
             * @param item nafila à afficher dans la vue (liste)
             * @param listener gestion du clic sur un item
             */
            fun bind(item: Nafila, listener: OnItemClickListener) {
                nafilaDateTv.text = item.getmDate()
                nafilaDetailTv.text = item.getmDetail()
                // Rows are recycled, so the label is cleared explicitly; otherwise a reused row
                // could keep the Laylatul Qadr text from another nafila.
                if (item.isLaylatulQadr()) {
                    laylatulTv.setText(R.string.laytatul_night)
                } else {
                    laylatulTv.text = ""
                }
                // The done state takes priority, so an entry flagged both done and current shows
                // the done icon.
                if (item.isNafilaDone()) {
                    // Nafila passée
                    iconNafilaStatus.setImageResource(R.drawable.ic_yes_button)
                } else if (item.isCurrentNafila()) {
                    // Nafila du jour | Nafila en cours
                    iconNafilaStatus.setImageResource(R.drawable.ic_today_button)
                } else {
                    // Nafila à venir
                    iconNafilaStatus.setImageResource(R.drawable.ic_no_button)
                }
                // The listener is set again on each bind, so a recycled row always reports the
                // item it currently shows.
                itemView.setOnClickListener {
                    val index = listTitles.indexOf(item)
                    val lastSelectedItem = selectedItem
                    selectedItem = index
                    // Redraws the previously selected row and the new one before handing the click
                    // to the fragment's listener, which opens the detail screen.
                    notifyItemChanged(lastSelectedItem)
                    notifyItemChanged(index)
                    listener.onItemClick(itemView, item)
                }

            }
        }
    }
}
