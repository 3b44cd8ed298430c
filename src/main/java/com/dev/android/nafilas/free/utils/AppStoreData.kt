/*
 * Holds the app catalog as one parsed JSON object and a table of icon drawables, both built in the
 * init block the first time the object is accessed. Each catalog entry has a title, an author, a
 * package name and a desc object keyed by language code. Icons are keyed by the entry's index in
 * the items array, and the list screen relies on that index pairing.
 */
package com.dev.android.nafilas.free.utils

import android.util.SparseIntArray

import com.dev.android.nafilas.free.main.R

import org.json.JSONException
import org.json.JSONObject

object AppStoreData {
    @JvmField var listApps: JSONObject? = null
    /**
     * Keys are positions in the items array, from 0 to 4.
     */
    @JvmField var iconsApp: SparseIntArray = SparseIntArray()

    init {
        // The five puts match the five catalog entries in order. A new entry needs an icon put at
        // its own index.
        iconsApp.put(0, R.drawable.ic_qasidas_app)
        iconsApp.put(1, R.drawable.ic_cherif_videos_app)
        iconsApp.put(2, R.drawable.ic_daray_kassida_app)
        iconsApp.put(3, R.drawable.ic_xassida24_app)
        iconsApp.put(4, R.drawable.ic_durus_app)

        try {
            // Each description holds only the language codes "en" and "fr", so a lookup with any
            // other code finds no text.
            listApps = JSONObject(
                "{\"items\" : ["+
                                  "{\"title\": \"Qasidas App\","+
                                  "\"author\": \"Qasidas Project\","+
                                  "\"pkgname\": \"org.qasidas.project.android.free.app\","+
                                  "\"desc\": {\"en\": \"Learning, redading and listening the qasidas of Serigne Touba.\","+
                                  "\"fr\": \"Apprendre, lire et écouter les khassidas de Sérigne Touba.\"}},"+
                                  "{\"title\": \"Cherif Youtube Videos\", \"author\": \"Qasidas Project\", \"pkgname\": \"org.qasidasproject.android.cherifly.videos.app\", \"desc\": {\"en\": \"The Cherif Ly videos available on Youtube.\",\"fr\": \"Les vidéos de Cherif Ly disponibles sur Youtube.\"}},"+
                                  "{\"title\": \"Daaray Khassida\", \"author\": \"Jane Doe\", \"pkgname\": \"com.khassida.karamna\", \"desc\": {\"en\": \"App for listening an reading qasidas.\",\"fr\": \"Appli qui permet d'écouter et de lire les khaasidas.\"}},"+
                                  "{\"title\": \"Xassida24\", \"author\": \"aCan Group\", \"pkgname\": \"com.acangroup.xassida24\", \"desc\": {\"en\": \"App dedicated exclusively for downloading Cheikh Ahmadou Bamba qasidas.\",\"fr\": \"L'application dédiée exclusivement au téléchargement des xassaides de Cheikh Ahmadou Bamba.\"}},"+
                                  "{\"title\": \"Durus 2.0\", \"author\": \"DurusApp\", \"pkgname\": \"com.durusapp.free\", \"desc\": {\"en\": \"Mobile app fully dedicated to Serigne Touba qasidas.\",\"fr\": \"Application mobile dédiée intégralement aux xassaids de Serigne Touba.\"}}"+
                                  "]}")
        } catch(je: JSONException) {
            je.printStackTrace()
            // After a failure the catalog stays null, and callers that dereference it with !!
            // throw NullPointerException.
            listApps = null
        }
    }
}
