package com.dev.android.nafilas.free

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.dev.android.nafilas.free.main.NafilasMainActivity
import com.dev.android.nafilas.free.services.AppUpdaterService
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.IOException
import java.net.InetSocketAddress
import java.net.URL
import java.net.URLConnection
import java.net.URLStreamHandler
import java.util.concurrent.atomic.AtomicInteger

/**
 * The update server can't be had: a server on this machine serves the update JSON, and a URL
 * handler sends the service's https requests for drive.google.com to it. The real service, Volley
 * and the app's request queue do the rest.
 */
@RunWith(RobolectricTestRunner::class)
class UpdateCheckTest {
    private lateinit var server: HttpServer
    private val served = AtomicInteger()
    private var json = ""

    @Before
    fun startServer() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val body = json.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
            served.incrementAndGet()
        }
        server.start()
        System.setProperty(PORT, server.address.port.toString())
        try {
            URL.setURLStreamHandlerFactory { protocol -> if (protocol == "https") ToThisMachine() else null }
        } catch (alreadySet: Error) {
            // Installed once for the whole JVM; it reads the current server's port each time.
        }
    }

    @After
    fun stopServer() = server.stop(0)

    class ToThisMachine : URLStreamHandler() {
        override fun openConnection(url: URL): URLConnection {
            if (url.host != "drive.google.com") throw IOException("no network in tests: $url")
            return URL("http", "127.0.0.1", System.getProperty(PORT).toInt(), url.file).openConnection()
        }
    }

    /** Runs the check that the splash starts, with the main screen shown, until [done] or 5 s. */
    private fun check(language: String, done: () -> Boolean = { served.get() > 0 }): NafilasMainActivity {
        val main = Screens.openMain().get()
        val intent = Intent(RuntimeEnvironment.getApplication(), AppUpdaterService::class.java)
            .setAction(AppUpdaterService.ACTION_CHECK_UPDATE)
            .putExtra(AppUpdaterService.EXTRA_CODE_LANGUAGE, language)
        Robolectric.buildIntentService(AppUpdaterService::class.java, intent).create().handleIntent()
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Lets the answer reach the main thread and the broadcast its receiver.
        repeat(10) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return main
    }

    /** The dialog that the main screen shows last, other than its date picker. */
    private fun updateDialog() = ShadowDialog.getLatestDialog() as? AlertDialog

    @Test
    fun aNewerVersionIsShownInADialogOnTheMainScreen() {
        json = """{"version": "20", "content": "Version 20: new benefit pages"}"""
        val main = check("fr") { updateDialog() != null }
        val dialog = updateDialog()!!
        assertEquals("Version 20: new benefit pages",
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Screens.idle()
        val market = shadowOf(main).nextStartedActivity
        assertEquals("market://details?id=com.dev.android.nafilas.free.main", market.dataString)
    }

    @Test
    fun theSameVersionOrAJsonWithoutVersionShowsNothing() {
        json = """{"version": "19", "content": "Version 19"}"""
        check("en")
        assertNull(updateDialog())
        json = """{"content": "no version"}"""
        check("en") { served.get() > 1 }
        assertEquals(2, served.get())
        assertNull(updateDialog())
    }

    @Test
    fun aLanguageWithoutUrlAsksNothingAndShowsNothing() {
        json = """{"version": "20", "content": "Version 20"}"""
        check("de")
        assertEquals(0, served.get())
        assertNull(updateDialog())
    }

    companion object {
        private const val PORT = "nafilas.test.update.port"
    }
}
