package com.dev.android.nafilas.free.utils

import android.content.Context
import android.net.ConnectivityManager
import android.os.PowerManager
import java.nio.charset.Charset

/**
 * Helpers shared by the activities, the fragments and the update service.
 */
object NafilasUtils {
    private const val TAG = "NafilasUtils"
    private var wakeLock: PowerManager.WakeLock? = null

    /**
     * Keeps the screen awake while audio plays (on = true) and lets it sleep again (on = false).
     */
    @JvmStatic
    fun setScreenLock(context: Context, on: Boolean) {
        if (wakeLock?.isHeld == true) {
            wakeLock!!.release()
        }
        if (on) {
            val powerManager = context.applicationContext.getSystemService(Context.POWER_SERVICE) as PowerManager
            @Suppress("DEPRECATION")
            wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, TAG).apply { acquire() }
        }
    }

    @JvmStatic
    fun isConnectionAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        @Suppress("DEPRECATION")
        return manager.activeNetworkInfo?.isConnected == true
    }

    /**
     * Asset paths of the verses' audio files in folder, in verse order (the files are numbered).
     */
    @JvmStatic
    fun getListSourateAudioFiles(context: Context, folder: String): ArrayList<String> {
        val files = context.assets.list(folder) ?: emptyArray()
        return files.sorted().mapTo(ArrayList()) { "$folder/$it" }
    }

    /**
     * One text per verse, read from the numbered files of folder with the given charset, or null
     * when the folder holds none (a language with no translation).
     */
    @JvmStatic
    fun getListSourateTexts(context: Context, folder: String, charset: String?): ArrayList<String>? {
        val files = context.assets.list(folder)
        if (files.isNullOrEmpty()) {
            return null
        }
        return files.sorted().mapTo(ArrayList()) { name ->
            context.assets.open("$folder/$name").use {
                String(it.readBytes(), Charset.forName(charset ?: "UTF-8"))
            }
        }
    }
}
