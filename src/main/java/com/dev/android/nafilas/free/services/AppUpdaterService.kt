/*
 * Checks for a newer app version in the background and reports it to the rest of the app with a
 * local broadcast. A caller starts the service with ACTION_CHECK_UPDATE and a language code.
 * onHandleIntent stores the code in codeLanguage and then calls handleActionCheck. That method
 * picks a JSON source for the language, queues a Volley GET through AppUpdateController, and
 * compares the returned version with the installed versionCode. Only a strictly newer version
 * produces an ACTION_RESULT broadcast, and the failures caught here are logged and end without a
 * result.
 */
package com.dev.android.nafilas.free.services

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.dev.android.nafilas.free.utils.AppUpdateController
import com.dev.android.nafilas.free.utils.NafilasUtils
import org.json.JSONException

class AppUpdaterService : IntentService("AppUpdaterService") {
    /**
     * With no connection this returns at once, so no request is made and no broadcast is sent.
     * Otherwise it returns as soon as the request is queued, and the listeners below run later
     * when Volley delivers the response.
     */
    private fun handleActionCheck(context: Context) {
        if (NafilasUtils.isConnectionAvailable(context)) {
            val url: String
            // Only fr, es, en and it map to a source; any other code, including a null extra,
            // falls into the else branch.
            when (codeLanguage) {
                "fr" -> url = "https://drive.google.com/uc?export=download&id=YOUR_FILE_ID_FR"
                "es" -> url = "https://drive.google.com/uc?export=download&id=YOUR_FILE_ID_ES"
                "en" -> url = "https://drive.google.com/uc?export=download&id=YOUR_FILE_ID_EN"
                "it" -> url = "https://drive.google.com/uc?export=download&id=YOUR_FILE_ID_IT"
                else -> {
                    // Unsupported or missing language: no update source
                    url = ""
                }
            }
            val req = JsonObjectRequest(Request.Method.GET, url, null,
                Response.Listener { response ->
                    try {
                        val pInfo =
                            packageManager.getPackageInfo(packageName, 0)
                        val currentVersion = pInfo.versionCode
                        try {
                            val newVersion =
                                Integer.parseInt(response.getString("version"))
                            val updateContent = response.getString("content")
                            // The comparison is strict: with 12 installed, a remote "13"
                            // broadcasts, while a remote "12" or "11" sends nothing.
                            if (newVersion > currentVersion) {
                                val resultIntent =
                                    Intent(ACTION_RESULT)
                                // The result carries updateCode -1 and the remote content text
                                // under EXTRA_CONTENT. Only receivers registered with
                                // LocalBroadcastManager for ACTION_RESULT in this process get it.
                                resultIntent.putExtra("updateCode", -1)
                                resultIntent.putExtra(EXTRA_CONTENT, updateContent)
                                LocalBroadcastManager.getInstance(context)
                                    .sendBroadcast(resultIntent)
                            }
                        } catch (e: JSONException) {
                            Log.e(TAG, "Json exeption : " + e.message)
                        }
                    } catch (e: PackageManager.NameNotFoundException) {
                        e.printStackTrace()
                    }
                },
                Response.ErrorListener { error -> Log.e(TAG, "Volley error : " + error.message) })


            AppUpdateController.addToRequestQueue(context, req, "update_request")

        }
    }

    /**
     * onHandleIntent sets this right before handleActionCheck reads it, so it must be assigned
     * first; each new check intent overwrites it.
     */
    private var codeLanguage: String? = null
    /**
     * IntentService runs this on its worker thread, one intent at a time. A null intent or an
     * intent with any other action is ignored.
     */
    override fun onHandleIntent(intent: Intent?) {
        if (intent != null) {
            val action = intent.action
            if (ACTION_CHECK_UPDATE == action) {
                codeLanguage =
                    intent.getStringExtra(EXTRA_CODE_LANGUAGE)
                handleActionCheck(this)
            }
        }
    }

    /**
     * Callers send ACTION_CHECK_UPDATE with EXTRA_CODE_LANGUAGE, then listen for ACTION_RESULT and
     * read EXTRA_CONTENT.
     */
    companion object {
        private val TAG = AppUpdaterService::class.java.simpleName
        const val ACTION_CHECK_UPDATE : String = "com.dev.android.nafilas.free.services.action.check"
        const val ACTION_RESULT = "com.dev.android.nafilas.free.services.action.result"
        const val EXTRA_CONTENT : String = "com.dev.android.nafilas.free.services.extra.content"
        const val EXTRA_CODE_LANGUAGE : String = "com.dev.android.nafilas.free.services.extra.language"
    }
}
