/*
 * Shows a list of rows, each with Arabic text, a transcription and a translation taken from
 * parallel string-list intent extras, and plays one bundled audio asset per row with play/pause,
 * stop, previous, next and a loop switch, with an adaptive banner ad below. onCreate builds the
 * rows by index, hands them to the nested adapter, creates the MediaPlayer and wires the buttons
 * through addMediaPlayer. The shared currentIndex picks both the highlighted row and the audio
 * asset that playCurrentPlayer loads. Each started track registers a completion listener that can
 * advance currentIndex and call playCurrentPlayer again, so playback chains row by row and wraps
 * to the first row at the end. The flags pauseRequested, stopRequested and manualControl decide
 * which path playCurrentPlayer takes and whether that chaining happens.
 */
package com.dev.android.nafilas.free.activities

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.media.MediaPlayer
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dev.android.nafilas.free.main.NafilasMainActivity
import com.dev.android.nafilas.free.main.R
import com.dev.android.nafilas.free.main.databinding.SourateViewLayoutBinding
import com.dev.android.nafilas.free.models.SourateRow
import com.dev.android.nafilas.free.utils.NafilasUtils
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration

import java.io.IOException
import java.util.ArrayList
import java.util.Objects

/**
 * Activity that owns the player state; the button handlers, the row-click listener and the
 * completion listener all read and write the fields below, and all of them run on the main thread.
 */
class SourateActivity : AppCompatActivity() {

        /**
         * Row numbers here are one-based, so the code uses firstIndex - 1, which is 0, as the
         * index of the first row and the first audio file.
         */
        private val firstIndex = 1
        /**
         * Zero-based index into both listAudioFiles and the row list; setListViewSelection scrolls
         * to and highlights this index.
         */
        var currentIndex = 0
        /**
         * Number of audio files, which is one past the last valid index: with 7 files the valid
         * indexes are 0 to 6, and stepping from 6 to 7 wraps currentIndex back to 0.
         */
        private var lastIndex = 0
        /**
         * Asset paths, one per row, opened with the AssetManager in playCurrentPlayer.
         */
        private var listAudioFiles: List<String?>? = null
        var currentPlayer: MediaPlayer? = null

        private var recyclerView: RecyclerView? = null
        private var sourateListViewAdapter: SourateListViewAdapter? = null
        private var buttonPlay: ImageButton? = null
        private var mAdView: AdView? = null

        /**
         * Mirrors the loop switch; read only when the last track completes, to choose between
         * restarting at row 0 and stopping there.
         */
        private var loopingPlayer = false
        /**
         * Set by the play button when it stops a playing track; the next playCurrentPlayer then
         * re-prepares the already loaded source instead of loading a new asset, and while set the
         * completion listener does nothing.
         */
        private var pauseRequested = false
        /**
         * Set by stopCurrentPlayer and cleared at the start of every playCurrentPlayer; while set
         * the completion listener does nothing.
         */
        private var stopRequested = false
        private var playerStarted = false
        /**
         * Drives updateButtonPlay: true shows the play icon and false shows the pause icon.
         */
        private var playerPaused = true
        /**
         * True after a row tap or prev/next, so a completed track only resets the button; false
         * after the play or stop button, so completion moves on to the next row.
         */
        var manualControl = false


       /**
        * Binds SourateRow items to card rows and keeps one selected position, drawn with a dark
        * gray background; the listener is told about every row tap.
        */
       class SourateListViewAdapter(
                private val mContext: Context,
                private val mListSourateRow: List<SourateRow>,
                private val listener: OnItemClickListener
        ) :
                RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            /**
             * Position of the highlighted row; it starts at 0 and is changed by row taps and by
             * updateAdapterView.
             */
            private var selectedItem = 0

            interface OnItemClickListener {
                fun onItemClick(item: SourateRow?)
            }

            private val arabicTextFace: Typeface
            private val transTextFace: Typeface
            private val translateTextFace: Typeface


            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val view = LayoutInflater.from(parent.context).inflate(
                        R.layout.sourate_row_layout, parent, false)
                return ViewHolder(view)
            }

            /**
             * The background is reset to transparent first because recycled views can still carry
             * DKGRAY from an earlier selection; only the selected position gets it back.
             */
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val viewHolder = holder as ViewHolder
                val item = mListSourateRow[position]
                viewHolder.cardView.setBackgroundColor(Color.TRANSPARENT)
                if (selectedItem == position) {
                    viewHolder.cardView.setBackgroundColor(Color.DKGRAY)
                }
                viewHolder.bind(item, listener)
            }

            override fun getItemCount(): Int {
                return mListSourateRow.size
            }

            /**
             * Both the old and the new position are notified, so the old row is rebound
             * transparent and the new one highlighted; when they are equal, that row is simply
             * rebound twice.
             */
            fun updateAdapterView(position: Int) {
                val oldSelection = selectedItem
                selectedItem = position
                notifyItemChanged(oldSelection)
                notifyItemChanged(position)
            }


           /**
            * Looks up the card and the three text views once in init, so bind only sets content.
            */
           inner class ViewHolder(view: View) : RecyclerView.ViewHolder(
                    view
            ) {
                var cardView: CardView
                private var arabicTextView: TextView
                private var transTextView: TextView
                private var localeTextView: TextView
                /**
                 * Each text is wrapped in a SpannableString with a TextAppearanceSpan over its
                 * full length; the !! on each text means a row with a null text throws while
                 * binding.
                 */
                fun bind(
                        sourateRow: SourateRow,
                        listener: OnItemClickListener
                ) {
                    arabicTextView.typeface = arabicTextFace
                    var arabicString = SpannableString(sourateRow.arabicText)
                    arabicString.setSpan(TextAppearanceSpan(mContext, R.style.arabicTextStyle), 0, sourateRow.arabicText!!.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    arabicTextView.setText(arabicString, TextView.BufferType.SPANNABLE)

                    transTextView.typeface = transTextFace
                    arabicString = SpannableString(sourateRow.transcriptText)
                    arabicString.setSpan(TextAppearanceSpan(mContext, R.style.transcriptTextStyle), 0, sourateRow.transcriptText!!.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    transTextView.setText(arabicString, TextView.BufferType.SPANNABLE)

                    localeTextView.typeface = translateTextFace
                    arabicString = SpannableString(sourateRow.translateText)
                    arabicString.setSpan(TextAppearanceSpan(mContext, R.style.translatedTextStyle), 0, sourateRow.translateText!!.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    localeTextView.setText(arabicString, TextView.BufferType.SPANNABLE)
                    // The tapped position comes from indexOf on the list, which gives the first
                    // equal row, and the highlight is moved before the listener runs so the row
                    // changes color even before playback starts.
                    itemView.setOnClickListener {
                        val position = mListSourateRow.indexOf(
                                sourateRow)
                        val oldSelection = selectedItem
                        selectedItem = position
                        notifyItemChanged(oldSelection)
                        notifyItemChanged(position)
                        listener.onItemClick(sourateRow)
                    }
                }

                init {
                    cardView = view.findViewById(
                            R.id.sourate_row_id)
                    arabicTextView = view.findViewById(
                            R.id.arabic_sourate_view)
                    transTextView = view.findViewById(
                            R.id.trans_sourate_view)
                    localeTextView = view.findViewById(
                            R.id.locale_sourate_view)
                }
            }

            /**
             * The three typefaces are created once per adapter from assets, not on every bind.
             */
            init {
                arabicTextFace = Typeface.createFromAsset(mContext.assets, "fonts/ScheherazadeNew-SemiBold.ttf")
                transTextFace = Typeface.createFromAsset(mContext.assets, "fonts/Roboto-BoldCondensed.ttf")
                translateTextFace = Typeface.createFromAsset(mContext.assets, "fonts/Roboto-CondensedItalic.ttf")
             }
        }

        /**
         * Assigned first in onCreate; every later view lookup goes through it.
         */
        private lateinit var binding: SourateViewLayoutBinding

        /**
         * Order matters: the list and adapter must exist before setListViewSelection, and the
         * player must exist before addMediaPlayer wires handlers that use it.
         */
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            binding = SourateViewLayoutBinding.inflate(layoutInflater)
            setContentView(binding.root)

            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // The status bar color only applies while the window draws system bar backgrounds and
            // the status bar is not translucent, which the two flag calls above ensure.
            val color = ContextCompat.getColor(this,R.color.colorPrimaryDark)
            window.statusBarColor = color

            recyclerView = binding.listSourates
            // Row count and content never change after onCreate, so the list can skip resizing on
            // data changes.
            recyclerView!!.setHasFixedSize(true)
            recyclerView!!.itemAnimator = DefaultItemAnimator()
            recyclerView!!.addItemDecoration(DividerItemDecoration(
                    this,
                    DividerItemDecoration.VERTICAL
            ))
            // use a linear layout manager
            recyclerView!!.layoutManager = LinearLayoutManager(this)


            intent.getBooleanExtra(ARG_LOAD_BANNER, false)

            // Title strings come from the intent; a missing extra leaves the view empty.
            val stitle = intent.getStringExtra("com.dev.android.nafilas.free.main.SOURATE")
            val stitleFace = Typeface.createFromAsset(application.applicationContext.assets, "fonts/isadorascc.ttf")
            binding.sourateTitle.setTypeface(stitleFace)
            binding.sourateTitle.text = stitle

            val satitle = intent.getStringExtra("com.dev.android.nafilas.free.main.ARABIC")
            val arabicTileFace = Typeface.createFromAsset(application.applicationContext.assets, "fonts/Nefel.ttf")
            binding.sourateArabicTitle.setTypeface(arabicTileFace)
            binding.sourateArabicTitle.text = satitle
            // This extra must be present: the !! below throws if it is missing, and its size sets
            // how many rows are built.
            listAudioFiles = intent.getStringArrayListExtra("com.dev.android.nafilas.free.main.AUDIOS")
            lastIndex = listAudioFiles!!.size
            Log.d(TAG, "Last index : $lastIndex")

            // The Arabic and transcription lists must hold at least lastIndex entries, or the row
            // loop throws IndexOutOfBoundsException.
            val listArabicTexts = intent.getStringArrayListExtra("com.dev.android.nafilas.free.main.ARABICTXT")
            val listTransTexts = intent.getStringArrayListExtra("com.dev.android.nafilas.free.main.TRANS")
            val listLocaleTexts = intent.getStringArrayListExtra("com.dev.android.nafilas.free.main.LOCALE")
            val listTranslateTexts : List<String?>
            // Without a locale list, a list of lastIndex copies of the error text is built, so the
            // row loop can index it like the other lists; if that extra is also missing, every
            // entry is null.
            listTranslateTexts = if (listLocaleTexts == null) {
                // no translation available: show the error text on every row
                val errorTranslateText = intent.getStringExtra("com.dev.android.nafilas.free.main.ERRTRANS")
                val errorTranslateTexts = ArrayList<String?>()
                for (j in 0 until lastIndex) {
                    errorTranslateTexts.add(errorTranslateText)
                }
                errorTranslateTexts
            } else {
                listLocaleTexts
            }

            val listSourateRow: MutableList<SourateRow> = ArrayList()
             var i = 0
             // Pairs the i-th entries of the lists into one row: with 3 audio files, rows 0, 1 and
             // 2 take entries 0 to 2 of each list.
             while (i < lastIndex) {
                    val sourateRow = SourateRow()
                    sourateRow.arabicText = listArabicTexts!![i]
                    sourateRow.transcriptText = listTransTexts!![i]
                    sourateRow.translateText = listTranslateTexts[i]
                    listSourateRow.add(sourateRow)
                    i++
             }

            // specify an adapter
            sourateListViewAdapter = SourateListViewAdapter(applicationContext, listSourateRow, object : SourateListViewAdapter.OnItemClickListener {
                override fun onItemClick(item: SourateRow?) {
                    // The activity's list is the same one the adapter holds, so this position
                    // matches the adapter's own indexOf.
                    val position = listSourateRow.indexOf(item)
                    // stop any playing player
                    if (currentIndex != position && currentPlayer != null) {
                        if (currentPlayer!!.isPlaying) {
                            stopCurrentPlayer()
                        }
                    }
                    // set new played index
                    currentIndex = position
                    // The paused track is not resumed: the tapped row's own track is loaded.
                    pauseRequested = false
                    manualControl = true
                    // play the selected sourate
                    playCurrentPlayer()
                }
            })

            recyclerView!!.adapter = sourateListViewAdapter

           // select first sourate
            setListViewSelection()


            // The player must exist before the handlers run; playCurrentPlayer calls reset on it
            // before loading each asset.
            currentPlayer = MediaPlayer()
            addMediaPlayer()


            val adViewContainer = binding.adViewContainer
            // Create an ad.
            mAdView = AdView(this)
            // The ad unit comes from a string resource; the view is added to the container before
            // its size and request are set.
            mAdView!!.adUnitId = this.resources.getString(R.string.ad_banner_unit)
            adViewContainer.addView(mAdView)
            MobileAds.initialize(this) { }

            // Create a test device identifier list
            val testDeviceIds : MutableList<String>
            // Requests from devices with these identifiers are served test ads.
            testDeviceIds = mutableListOf( "B3EEABB8EE11C2BE770B684D95219ECB", "4D400FDFA7EACE68F4011DD98075DD15",
                    "3CCFF2A86FCBBECF51B81646E47A8388", "EF01C76DFD46EA244F6FA33787A43BE7",
                    "2ABDECCD4ADE762FBF9BD8F11211DCF7", "83B016E90D3B068A5D40200835D3EDFE" )

            // Register the test devices in the request configuration
            val configuration = RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build()
            MobileAds.setRequestConfiguration(configuration)

            // Set the adaptive ad size on the ad view.
            mAdView!!.setAdSize(adSize)

            // When loadBannerAds is false the request carries network extras: npa set to 1 asks
            // for non-personalized ads and collapsible set to bottom asks for a collapsible banner
            // anchored at the bottom.
            val adRequest: AdRequest =
                    if (NafilasMainActivity.loadBannerAds) {
                        AdRequest.Builder().build()
                    } else {
                        val extras = Bundle()
                        extras.putString("npa", "1")
                        extras.putString("collapsible", "bottom")
                        AdRequest.Builder()
                                .addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                                .build()

                    }

            // Start loading the ad in the background.
            mAdView!!.loadAd(adRequest)
        }

        override fun onStart() {
            super.onStart()
        }

        override fun onPause() {
            super.onPause()
        }

        override fun onResume() {
            super.onResume()
        }

        /**
         * Leaving the screen releases a playing player and puts a fresh one in its place.
         */
        override fun onStop() {
            super.onStop()
            disposeCurrentPlayer()
        }

    override fun onBackPressed() {
        super.onBackPressed()
            if (currentPlayer != null && currentPlayer!!.isPlaying) {
                currentPlayer!!.stop()
                NafilasUtils.setScreenLock(this, false)
            }
        }

        /**
         * Frees the player's native resources; the MediaPlayer must not be used after release.
         */
        override fun onDestroy() {
            if (currentPlayer != null) {
                currentPlayer!!.release()
            }
            super.onDestroy()
        }

        private fun showInterstitialAds() {
            if (NafilasMainActivity.mInterstitialAd != null) {
                NafilasMainActivity.mInterstitialAd!!
                        .fullScreenContentCallback = object : FullScreenContentCallback() {
                }
                NafilasMainActivity.mInterstitialAd!!.show(this)
            }
        }

    /**
     * Ad width in dp is the screen width in pixels divided by density, truncated: 1080 px at
     * density 2.625 gives 411.
     */
    private val adSize: AdSize
                private get() {
                // Determine the screen width (less decorations) to use for the ad width.
                val display = windowManager.defaultDisplay
                val outMetrics = DisplayMetrics()
                display.getMetrics(outMetrics)
                val widthPixels = outMetrics.widthPixels.toFloat()
                val density = outMetrics.density

                val adWidth = (widthPixels / density).toInt()

                // Get Adaptive ad size and return for setting on the ad view.
                return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
            }


            /**
             * Wires play/pause, stop, previous, next and the loop switch; all handlers share the
             * activity fields and go through playCurrentPlayer or stopCurrentPlayer.
             */
            private fun addMediaPlayer() {
                 buttonPlay = binding.buttonPlay
                 val buttonStop = binding.buttonStop
                 val buttonPrev = binding.buttonPrev
                 val buttonNext = binding.buttonNext
                 val loopPlayer = binding.switchLoop
                 // The switch starts off, matching loopingPlayer's initial false.
                 loopPlayer.isChecked = false

                // While playing, a press stops the player and sets pauseRequested, so the next
                // press replays the same loaded track from its beginning; otherwise it starts
                // playback in automatic mode so tracks chain on completion.
                buttonPlay!!.setOnClickListener(object : OnClickListener {
                    override fun onClick(view: View) {
                        synchronized(this) {
                            if (currentPlayer != null) {
                                if (currentPlayer!!.isPlaying) {
                                    pauseRequested = true
                                    currentPlayer!!.stop()
                                    playerPaused = true
                                    updateButtonPlay()
                                    NafilasUtils.setScreenLock(applicationContext, false)
                                } else {
                                    manualControl = false
                                    playCurrentPlayer()
                                    playerPaused = false
                                }
                            } else {
                                manualControl = false
                                playCurrentPlayer()
                                playerPaused = false
                            }
                        }
                        updateButtonPlay()
                    }
                })
                // Stop also rewinds to the first row and leaves automatic mode set for the next
                // play.
                buttonStop.setOnClickListener {
                    manualControl = false
                    stopCurrentPlayer()
                }
                buttonPrev.setOnClickListener(object : OnClickListener {
                    override fun onClick(view: View) {
                        synchronized(this) {
                            manualControl = true
                            // A paused track is not resumed: the new row's own track is loaded.
                            pauseRequested = false
                            // Only moves back when currentIndex is above 0; on the first row the
                            // press does nothing and there is no wrap.
                            if (currentIndex > firstIndex - 1) {
                                if (currentPlayer != null) {
                                    if (currentPlayer!!.isPlaying) {
                                        currentPlayer!!.stop()
                                    }
                                }
                                // set new played index
                                currentIndex -= 1
                                // The play icon is shown first; if loading succeeds,
                                // playCurrentPlayer switches the image to pause directly.
                                playerPaused = true
                                updateButtonPlay()
                                playCurrentPlayer()
                            }
                        }
                    }
                })
                buttonNext.setOnClickListener(object : OnClickListener {
                    override fun onClick(view: View) {
                        synchronized(this) {
                            manualControl = true
                            // A paused track is not resumed: the new row's own track is loaded.
                            pauseRequested = false
                            if (currentPlayer != null) {
                                if (currentPlayer!!.isPlaying) {
                                    currentPlayer!!.stop()
                                }
                            }
                            // set new played index
                            currentIndex += 1
                            // Past the last row, next wraps to the first: with lastIndex 5, index
                            // 4 becomes 5 and then 0.
                            if (currentIndex == lastIndex) {
                                currentIndex = firstIndex - 1
                            }
                            playerPaused = true
                            updateButtonPlay()
                            playCurrentPlayer()
                            if (!playerStarted) {
                                playerStarted = true
                            }
                        }
                    }
                })
                loopPlayer.setOnCheckedChangeListener { compoundButton, isChecked -> loopingPlayer = isChecked }
            }

            /**
             * Scrolls the list to currentIndex and moves the highlight there; called on every play
             * and stop, so the list follows playback.
             */
            private fun setListViewSelection() {
                val slm = recyclerView!!.layoutManager
                Objects.requireNonNull(slm)!!.scrollToPosition(currentIndex)
                sourateListViewAdapter!!.updateAdapterView(currentIndex)
            }

            /**
             * Both branches clear the background so only the icon image shows.
             */
            private fun updateButtonPlay() {
                if (playerPaused) {
                    buttonPlay!!.background = null
                    buttonPlay!!.setImageResource(R.drawable.ic_btn_play)
                } else {
                    buttonPlay!!.background = null
                    buttonPlay!!.setImageResource(R.drawable.ic_btn_pause)
                }
            }

            /**
             * Has two paths: after a pause press it restarts the stopped, still-loaded source;
             * otherwise it resets the player, loads the asset at currentIndex and starts it.
             * Errors from either path are logged and leave playback stopped.
             */
            fun playCurrentPlayer() {
                setListViewSelection()
                stopRequested = false

                // if already requested for pause
                if (pauseRequested) {
                    pauseRequested = false
                    try {
                        currentPlayer!!.prepare()
                        currentPlayer!!.seekTo(0)
                        currentPlayer!!.start()
                        NafilasUtils.setScreenLock(this, true)
                    } catch (e: IllegalStateException) {
                        Log.e(TAG, "Exception : " + Log.getStackTraceString(e))
                    } catch (e: IOException) {
                        Log.e(TAG, "Exception : " + Log.getStackTraceString(e))
                    }
                    return
                }

                val am = this.resources
                // The !! below means a null path throws a NullPointerException, which the catch
                // blocks do not handle.
                val aid = listAudioFiles!![currentIndex]
                try {
                    if (currentPlayer != null) {
                        // reset returns the player to its idle state, the only state in which
                        // setDataSource is allowed.
                        currentPlayer!!.reset()
                    }
                    // openFd works only on assets stored uncompressed; a missing or compressed
                    // asset throws an IOException, which is logged below.
                    val afd = am.assets.openFd(aid!!)

                    currentPlayer!!.setDataSource(afd.fileDescriptor, afd.startOffset,
                            afd.length)
                    // The player holds its own copy of the descriptor once setDataSource returns.
                    afd.close()

                    // prepare blocks until the track is ready, so start can follow right away.
                    currentPlayer!!.prepare()
                    currentPlayer!!.start()
                    NafilasUtils.setScreenLock(this, true)

                    // mark the player as started
                    if (!playerStarted) {
                        playerStarted = true
                    }
                    // The completion listener is set again on each load and captures nothing but
                    // activity fields, so it always sees the current flags and index.
                    currentPlayer!!.setOnCompletionListener {
                        NafilasUtils.setScreenLock(applicationContext, false)
                        // check if pause was requested
                        if (pauseRequested || stopRequested) {
                            return@setOnCompletionListener
                        }
                        if (!manualControl) {
                            // Automatic mode advances one row: with lastIndex 3, finishing index 2
                            // gives 3, which wraps to 0 and then either replays from the top when
                            // looping or stops there with the play icon.
                            currentIndex += 1
                            // looping ?
                            if (currentIndex == lastIndex) {
                                currentIndex = firstIndex - 1
                                setListViewSelection()
                                if (!loopingPlayer) {
                                    playerStarted = false
                                    playerPaused = true
                                    updateButtonPlay()
                                } else {
                                    playCurrentPlayer()
                                }
                            } else {
                                playerPaused = true
                                updateButtonPlay()
                                playCurrentPlayer()
                            }
                        } else {
                            // In manual mode the finished track is not followed by another; only
                            // the button returns to play.
                            playerPaused = true
                            updateButtonPlay()
                        }
                    }
                    // The pause icon is set directly here, without updateButtonPlay, since the
                    // track is now playing.
                    buttonPlay!!.setImageResource(R.drawable.ic_btn_pause)
                    playerStarted = true
                    pauseRequested = false
                } catch (e: IllegalStateException) {
                    Log.e(TAG, "Exception : " + Log.getStackTraceString(e))
                } catch (e: IOException) {
                    Log.e(TAG, "Exception : " + Log.getStackTraceString(e))
                }
            }

            /**
             * Stops a playing track, rewinds to the first row and sets the flags so neither a
             * pending completion nor a later play button press resumes anything: the next play
             * starts row 0 afresh.
             */
            fun stopCurrentPlayer() {
                synchronized(this) {
                    if (currentPlayer != null && currentPlayer!!.isPlaying) {
                        currentPlayer!!.stop()
                        NafilasUtils.setScreenLock(this, false)
                    }
                    currentIndex = firstIndex - 1
                    setListViewSelection()
                    playerStarted = false
                    stopRequested = true
                    // The next play loads the first row's track, not a paused one.
                    pauseRequested = false
                    playerPaused = true
                    updateButtonPlay()
                }
            }

            /**
             * Acts only while a track is playing: it stops and releases that player and replaces
             * it with a new MediaPlayer, so later play requests still have a player to reset and
             * load.
             */
            private fun disposeCurrentPlayer() {
                if (currentPlayer != null) {
                    if (currentPlayer!!.isPlaying) {
                        currentPlayer!!.stop()
                        NafilasUtils.setScreenLock(this, false)
                        // The track goes with the released player, so the next play loads it anew.
                        pauseRequested = false
                        // After release() this player cannot be used again, so a new one takes its
                        // place.
                        currentPlayer!!.release()
                        currentPlayer = MediaPlayer()
                        playerStarted = true
                    }
                }
            }

    companion object {
        /**
         * Intent extra key for the banner flag.
         */
        const val ARG_LOAD_BANNER = "loadbannerads"
        private const val TAG = "SourateActivity"
    }
}
