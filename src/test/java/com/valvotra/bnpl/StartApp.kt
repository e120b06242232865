package com.valvotra.bnpl

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.auth.AuthInfo
import app.auth.AuthToken
import java.io.File
import kotlin.time.Clock
import kotlin.time.Duration.Companion.hours
import kotlinx.serialization.json.Json
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.StandInApp
import standin.StandInServer

/**
 * The README's start command: opens the app as a user would (the manifest's application, then its launcher
 * activity, optionally with a deep link given as -Dapp.link=URI), writes target/start/screen.png and prints
 * the screen's visible text. Not part of the test suite (its name matches no test pattern). With -Dapp.client=ID
 * the client ID starts it as signed in on the last run (its session open on the stand-in), for the links that
 * name the client (`/profile?clientId=ID`, `/supportpage?clientId=ID`). Each run is a first launch: without a
 * link the start's directions open the intro over the home tab; with one, the link's screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = StartApp.App::class)
class StartApp {

    /** The manifest's application; with -Dapp.client=ID, as that client signed in on the last run. */
    class App : StandInApp() {
        override fun attachBaseContext(base: Context) {
            super.attachBaseContext(base)
            val client = System.getProperty("app.client")?.toLongOrNull() ?: return
            val now = Clock.System.now()
            val session = AuthInfo(client, true, "", AuthToken("", now - 1.hours), AuthToken(StandInServer.shared.openSession(client), now + 1.hours))
            base.getSharedPreferences("common_prefs", Context.MODE_PRIVATE).edit()
                .putString("AUTH_INFO", Json.encodeToString(AuthInfo.serializer(), session)).commit()
        }
    }

    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        println("[start] application ${app.javaClass.name} started")
        println("[start] the app's server: the stand-in at ${standin.StandInServer.shared.url}")
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
        if (launch == null) {
            println("[start] the manifest names no launcher activity")
            return
        }
        val link = System.getProperty("app.link").orEmpty()
        if (link.isNotBlank()) {
            launch.action = Intent.ACTION_VIEW
            launch.data = Uri.parse(link)
        }
        val activityClass = try {
            @Suppress("UNCHECKED_CAST")
            Class.forName(launch.component!!.className) as Class<out Activity>
        } catch (e: ClassNotFoundException) {
            println("[start] the launcher activity ${launch.component!!.className} is not built yet")
            return
        }
        val activity = Robolectric.buildActivity(activityClass, launch).setup().get()
        // A deep link's checks ask the server off the main thread: the main looper runs until their answers land.
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()

        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val out = File("target/start/screen.png")
        out.parentFile!!.mkdirs()
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("[start] ${activityClass.name} shown; screenshot ${out.absolutePath}")
        val text = mutableListOf<String>()
        collectText(root, text)
        println("[start] visible text:")
        text.forEach { println("  $it") }
    }

    private fun collectText(view: View, out: MutableList<String>) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) out += view.text.toString()
        view.accessibilityNodeProvider?.let { provider ->
            provider.createAccessibilityNodeInfo(View.NO_ID)?.let { collectNodeText(provider, it, out, 0) }
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) collectText(view.getChildAt(i), out)
    }

    private fun collectNodeText(
        provider: android.view.accessibility.AccessibilityNodeProvider,
        node: AccessibilityNodeInfo,
        out: MutableList<String>,
        depth: Int,
    ) {
        if (depth > 64 || !node.isVisibleToUser) return
        (node.text ?: node.contentDescription)?.takeIf { it.isNotBlank() }?.let { out += it.toString() }
        for (i in 0 until node.childCount) {
            val childId = node.javaClass.getMethod("getChildId", Int::class.java).invoke(node, i) as Long
            provider.createAccessibilityNodeInfo(AccessibilityNodeInfo::class.java
                .getMethod("getVirtualDescendantId", Long::class.java).invoke(null, childId) as Int)
                ?.let { collectNodeText(provider, it, out, depth + 1) }
        }
    }
}
