/*
 * Holds one row's Arabic text, transcript and translation, each null until set.
 */
package com.dev.android.nafilas.free.models

class SourateRow {
    var arabicText:String? = null
    var transcriptText:String? = null
    var translateText:String? = null
}
