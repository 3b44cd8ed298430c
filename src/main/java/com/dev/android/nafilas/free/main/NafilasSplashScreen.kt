/*
 * Shows a splash layout while a short audio clip plays, then opens the main screen, starts
 * AppUpdaterService with a check action and the device language, and closes. The end of the clip,
 * a touch or the back key can each end the splash. A screen lock flag is set while the clip plays
 * and is cleared on each of these paths. The shared started flag and the serviceStarted field stop
 * the main screen and the service from being started twice on the completion and touch paths.
 */
package com.dev.android.nafilas.free.main

import android.app.Activity
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.view.MotionEvent
import androidx.activity.OnBackPressedCallback
import com.dev.android.nafilas.free.main.databinding.NafilaSplashLayoutBinding
import com.dev.android.nafilas.free.services.AppUpdaterService
import com.dev.android.nafilas.free.utils.NafilasUtils
import java.util.Locale

class NafilasSplashScreen : Activity() {
    private val mLocale = Locale.getDefault()
    private lateinit var updateIntent: Intent
    private var serviceStarted = false
    private var player: MediaPlayer? = null
    private val onBackPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                TODO("Not yet implemented")
            }

        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = NafilaSplashLayoutBinding.inflate(layoutInflater)
        val root = binding.root
        setContentView(root)
        mIntent = Intent(this,NafilasMainActivity::class.java)
        mIntent!!.putExtra("started",false)
        // Each splash opens the main screen once, also a later one in the same process.
        started = false
        val mLanguage = mLocale.language
        updateIntent = Intent(this,AppUpdaterService::class.java)
        updateIntent.putExtra("com.dev.android.nafilas.free.services.extra.language",mLanguage)
        // onResume calls player!!.start(), so the player must be created here first.
        player = MediaPlayer.create(this, R.raw.bismilah)
        // When the clip ends, this opens the main screen unless a touch already did, releases the
        // player and starts the update service.
        player!!.setOnCompletionListener {
            if(!started) {
                startActivity(mIntent)
                started = true
            }
            player!!.release()
            NafilasUtils.setScreenLock(applicationContext,false)
            startUpdateService()
            finish()
        }
    }

    public override fun onResume() {
        super.onResume()
        // Enabled while the audio plays; its end, touch and back clear it again.
        NafilasUtils.setScreenLock(applicationContext,true)
        player!!.start()
    }
    @Deprecated("Deprecated in Java")
    public override fun onBackPressed() {
        if(player != null) {
            if (player?.isPlaying!!) {
                player?.stop()
                player?.release()
            }
        }
        NafilasUtils.setScreenLock(applicationContext,false)
        finish()
        super.onBackPressed()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if(event.actionMasked==MotionEvent.ACTION_DOWN) {
            NafilasUtils.setScreenLock(applicationContext,false)
            if(player != null){
                if(player?.isPlaying!!) {
                    player?.stop()
                    player?.release()
                }
            }
            // On this path the service starts at most once per instance; the completion listener
            // starts it without checking.
            if(!serviceStarted){
                startUpdateService()
            }
            if(!started) {
                startActivity(mIntent)
                started = true
            }
        }
        // finish() runs for every touch event, whatever its action, not only ACTION_DOWN.
        finish()

        return super.onTouchEvent(event)
    }

    private fun startUpdateService(){
        // The action is set just before starting, so every start carries the check action along
        // with the language extra from onCreate.
        updateIntent.action = "com.dev.android.nafilas.free.services.action.check"
        startService(updateIntent)
        serviceStarted = true
    }

    companion object {
        /**
         * These live in the companion object, so they are shared by every splash instance in the
         * process; started is cleared again when a splash is created.
         */
        private var mIntent: Intent? = null
        private var started = false
    }
}
