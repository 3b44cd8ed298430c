/*
 * Sends each launch to the splash screen on the first launch of a calendar day, and to the main
 * screen otherwise. onCreate loads the stored flag and last date, onStart works out the flag from
 * them and saves it with today's date, and onResume starts the chosen activity and then finishes
 * itself.
 */
package com.dev.android.nafilas.free.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import java.util.Calendar
import java.util.GregorianCalendar

class NafilasAppStarter : Activity() {
    private var started = false
    private var lastStarted: Long = 0
    private lateinit var currentDate: Calendar
    private lateinit var prefsStarted: SharedPreferences
    private lateinit var prefsDate: SharedPreferences

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        prefsStarted = this.getSharedPreferences("com.dev.android.nafilas.free.main",Context.MODE_PRIVATE)
        // Both handles open the same file, so savePreferences writes both keys through one editor.
        prefsDate = this.getSharedPreferences("com.dev.android.nafilas.free.main",Context.MODE_PRIVATE)
        started = prefsStarted.getBoolean(KEY_STARTED,false)
        lastStarted = prefsDate.getLong(KEY_DATE,0)
    }

    override fun onStart() {
        super.onStart()
        val calendar = Calendar.getInstance()
        currentDate = GregorianCalendar(calendar[Calendar.YEAR],calendar[Calendar.MONTH],calendar[Calendar.DAY_OF_MONTH])
        // On a first launch no date is saved, so started stays false and the splash shows.
        if(lastStarted!=0L) {
            val cal = Calendar.getInstance()
            cal.timeInMillis = lastStarted
            val lastDate = GregorianCalendar(cal[Calendar.YEAR], cal[Calendar.MONTH], cal[Calendar.DAY_OF_MONTH])
            // Both dates are cut to midnight: if the last launch was on the 3rd and today is the
            // 4th, after() is true, started becomes false, and the splash shows.
            started = !currentDate.after(lastDate)
        }
        savePreferences()
    }

    override fun onResume() {
        super.onResume()

        if(started){
            val mIntent = Intent(this,NafilasMainActivity::class.java)
            mIntent.putExtra("started",started)
            startActivity(mIntent)

        }else{
            val mIntent = Intent(this,NafilasSplashScreen::class.java)
            startActivity(mIntent)
        }
        finish()
    }

    private fun savePreferences(){
        val editorStarted = prefsStarted.edit()
        editorStarted.putBoolean(KEY_STARTED,started)
        editorStarted.putLong(KEY_DATE,currentDate.timeInMillis)
        editorStarted.apply()
    }

    companion object {
        private const val KEY_STARTED = "com.dev.android.nafilas.free.main.started"
        private const val KEY_DATE = "com.dev.android.nafilas.free.main.date"
    }
}
