package com.dev.android.nafilas.free

import org.robolectric.shadows.ShadowMediaPlayer

/**
 * Robolectric's MediaPlayer plays nothing: it asks for each clip's media info, which a device's
 * decoder would read from the file. Every clip of the app is given a length here.
 */
object Decoder {
    const val CLIP_MILLIS = 300

    fun install() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(CLIP_MILLIS, 0) }
    }
}
