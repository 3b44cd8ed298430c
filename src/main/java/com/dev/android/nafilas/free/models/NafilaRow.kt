/*
 * Holds one row's text and its alias, both null until set.
 */
package com.dev.android.nafilas.free.models

class NafilaRow {
    var textRow:String? = null
    var aliasRow:String? = null
}
