package com.dev.android.nafilas.free.utils

import android.content.Context
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.BasicNetwork
import com.android.volley.toolbox.DiskBasedCache
import com.android.volley.toolbox.HurlStack
import java.io.File

/**
 * Holds the one Volley request queue of the app, made on first use from the application context.
 */
object AppUpdateController {
    private var requestQueue: RequestQueue? = null

    @JvmStatic
    fun <T> addToRequestQueue(context: Context, request: Request<T>, tag: String) {
        request.tag = tag
        if (requestQueue == null) {
            // The queue that Volley.newRequestQueue makes, without that method's branch for old
            // Android versions, which needs the legacy Apache HTTP classes.
            val cache = DiskBasedCache(File(context.applicationContext.cacheDir, "volley"))
            requestQueue = RequestQueue(cache, BasicNetwork(HurlStack())).apply { start() }
        }
        requestQueue!!.add(request)
    }
}
