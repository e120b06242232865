package com.valvotra.bnpl.presentation.module.webview

import android.app.Application
import android.os.Looper
import android.webkit.WebView
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.navigation4.AppDirections
import app.navigation4.OpenDocumentDialog
import app.webbridge.WebViewJsBridge
import com.valvotra.bnpl.R
import com.valvotra.bnpl.presentation.main.MainActivity
import com.valvotra.bnpl.presentation.main.MainActivityStartTest
import fragmentutils.findActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInServer

/**
 * The in-app web page from the app's start (a signed-in client): a link opened in the app's web view shows its page
 * in `BaseWebViewFragment`, whose script bridge hands the signed-in client's data only to a page of the app's own
 * service.
 */
@RunWith(RobolectricTestRunner::class)
class WebPageTest {
    init { firstlaunch.markIntroShown() }

    private fun waitFor(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    @Config(application = MainActivityStartTest.SignedInApp::class)
    fun aLinkOpensItsPageAndTheBridgeGivesTheClientOnlyToTheServicesPages() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val scenario = ActivityScenario.launch<MainActivity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        lateinit var activity: MainActivity
        scenario.onActivity { activity = it }
        val page = StandInServer.shared.url + "pages/offer"

        activity.navController.navigate(AppDirections.openWebView(url = page))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.webViewFragment, activity.navController.currentDestination!!.id)
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val fragment = host.childFragmentManager.primaryNavigationFragment as BaseWebViewFragment
        val container = fragment.requireView().findViewById<android.view.ViewGroup>(R.id.fragment_container)
        val webView = container.getChildAt(0) as WebView
        assertEquals(page, shadowOf(webView).lastLoadedUrl)

        // The page asks for the client's data through its bridge: a foreign page gets none, the service's page gets
        // the signed-in client and its token.
        val bridge = shadowOf(webView).getJavascriptInterface("mobile") as WebViewJsBridge
        fragment.viewModel.eventNameFlow.value = "https://elsewhere.example/offer"
        bridge.getAuthInfo()
        waitFor("the foreign page's script") { shadowOf(webView).lastEvaluatedJavascript?.contains("setItem('authInfo', null)") == true }
        fragment.viewModel.eventNameFlow.value = page
        bridge.getAuthInfo()
        waitFor("the service page's script") { shadowOf(webView).lastEvaluatedJavascript?.contains("\"clientId\":77") == true }
        assertTrue(shadowOf(webView).lastEvaluatedJavascript!!.contains("\"token\":\""))
        scenario.close()
    }

    @Test
    fun aPageShownAgainAfterARotationIsInTheNewActivity() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val scenario = ActivityScenario.launch<MainActivity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        lateinit var activity: MainActivity
        scenario.onActivity { activity = it }
        val page = StandInServer.shared.url + "pages/offer"
        fun shownWebView(): WebView {
            val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            val fragment = host.childFragmentManager.primaryNavigationFragment as BaseWebViewFragment
            return fragment.requireView().findViewById<android.view.ViewGroup>(R.id.fragment_container).getChildAt(0) as WebView
        }

        activity.navController.navigate(AppDirections.openWebView(url = page))
        shadowOf(Looper.getMainLooper()).idle()
        val first = activity
        val before = shownWebView()

        // The rotated screen shows the page in a web view of the new activity, not the destroyed one's.
        scenario.recreate()
        scenario.onActivity { activity = it }
        shadowOf(Looper.getMainLooper()).idle()
        assertNotSame(first, activity)
        val after = shownWebView()
        assertNotSame(before, after)
        assertSame(activity, after.context.findActivity())
        assertEquals(page, shadowOf(after).lastLoadedUrl)
        scenario.close()
    }

    @Test
    fun aDocumentOpensInTheDocumentDialogsPage() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val scenario = ActivityScenario.launch<MainActivity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        lateinit var activity: MainActivity
        scenario.onActivity { activity = it }
        val document = StandInServer.shared.url + "documents/offer.pdf"

        activity.navController.navigate(OpenDocumentDialog(document))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.documentWebViewDialog, activity.navController.currentDestination!!.id)
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val dialog = host.childFragmentManager.fragments.last() as DocumentWebViewDialogWrapper
        val page = dialog.childFragmentManager.findFragmentById(R.id.documentWebViewContainer) as BaseWebViewFragment
        val webView = page.requireView().findViewById<android.view.ViewGroup>(R.id.fragment_container).getChildAt(0) as WebView
        assertEquals(document, shadowOf(webView).lastLoadedUrl)
        assertTrue(page.requireArguments().getBoolean("isDocument"))
        scenario.close()
    }
}
