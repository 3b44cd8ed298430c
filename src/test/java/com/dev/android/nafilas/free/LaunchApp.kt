/*
 * Runs the app's start path once, with no assertions. It sends the launcher's MAIN/LAUNCHER intent
 * to the starter, builds whatever activity the starter asked for, prints its class name and draws
 * its window into a PNG file. Decoder is installed first, so any clip the started screen prepares
 * has a length under Robolectric.
 */
package com.dev.android.nafilas.free

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import com.dev.android.nafilas.free.main.NafilasAppStarter
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command: opens the launcher activity as the launcher does, follows the
 * activity that it starts, prints its name and saves a screenshot to target/start-screenshot.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchApp {
    @Test
    fun start() {
        Decoder.install()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val starter = Robolectric.buildActivity(NafilasAppStarter::class.java, launch).setup().get()
        val next = shadowOf(starter).nextStartedActivity
        // The started class is loaded by name; asSubclass keeps the controller typed to an
        // Activity, and passing the started intent lets its extras reach the activity.
        val activity = Robolectric.buildActivity(
            Class.forName(next.component!!.className).asSubclass(android.app.Activity::class.java), next)
            .setup().get()
        println("Started: " + activity.javaClass.name)
        val root = activity.window.decorView
        // Sized to the decor view, which setup has already laid out; native graphics mode makes
        // the draw render real pixels.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start-screenshot.png")
        // PNG is lossless, so the quality argument 100 has no effect; the relative path resolves
        // against the test run's working directory.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: " + file.absolutePath)
    }
}
