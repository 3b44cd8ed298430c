package com.dev.android.nafilas.free.models

/**
 * One app of the store screens; icon is a drawable resource id.
 */
class AppStore {
    var title: String? = null
    var author: String? = null
    var packageName: String? = null
    var description: String? = null
    var icon: Int = 0
}
