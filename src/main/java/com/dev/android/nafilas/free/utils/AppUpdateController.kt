package com.dev.android.nafilas.free.utils

import android.content.Context
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley

/**
 * Holds the one Volley request queue of the app, made on first use from the application context.
 */
object AppUpdateController {
    private var requestQueue: RequestQueue? = null

    @JvmStatic
    fun <T> addToRequestQueue(context: Context, request: Request<T>, tag: String) {
        request.tag = tag
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.applicationContext)
        }
        requestQueue!!.add(request)
    }
}
