package app.login

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.valvotra.bnpl.R
import com.valvotra.bnpl.presentation.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInServer
import zaltafen.sdk.ui.screens.view.webview.SIDWebAuthActivity

/**
 * The Sber sign-in from the app's start: the Sber button of the phone sign-in asks the server for the sign-in's state
 * and hands it to the bank-ID SDK, whose sheet's phone sign-in opens the bank's page with that state in its web sign-in; the bank's redirect back
 * to the app's callback signs the bank's person in and shows the data the bank sent for approval.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp")
class SberSignInTest {
    init { firstlaunch.markIntroShown() }

    @get:Rule
    val compose = createEmptyComposeRule()

    private val server = StandInServer.shared

    private var where: () -> Any? = { null }

    private fun waitFor(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what on ${where()}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun View.webView(): WebView? =
        this as? WebView ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).webView() } }

    @Test
    fun theSberButtonOpensTheBanksWebSignInAndItsRedirectSignsTheBanksPersonIn() {
        // The approval screen after the sign-in shows the registration's consent documents of the screens config.
        server.putConfig(
            "screens_config_v1.json",
            """{"registration_screen": {"children": {"registration_screen": {"items": [{"name": "checkboxText", "version": 3,
               "children": {"checkboxTextAndroid": {"items": [{"name": "privacy", "version": 1, "text": "Я принимаю", "links": [{"text": "политику", "link": "https://shop.example/policy"}]},
                 {"name": "ads", "version": 1, "text": "Я согласен на", "links": [{"text": "рассылку", "link": "https://shop.example/ads"}]}]}}}]}}}}""",
        )
        server.putConfig("app_properties_android.json", """{"properties": [{"name": "is_sber_auth_enabled", "isEnabled": true}]}""")
        val app = ApplicationProvider.getApplicationContext<Application>()
        val scenario = ActivityScenario.launch<MainActivity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        lateinit var activity: MainActivity
        scenario.onActivity { activity = it }
        where = { activity.navController.currentDestination }
        waitFor("the app's start") { "screens_config_v1.json" in server.configRequests && activity.navController.currentDestination?.id == R.id.mainOverlayRoute }
        val open = { link: String ->
            scenario.onActivity {
                Activity::class.java.getDeclaredMethod("onNewIntent", Intent::class.java).apply { isAccessible = true }
                    .invoke(it, Intent(Intent.ACTION_VIEW, Uri.parse(link)))
            }
        }
        open("https://links.shop.example/authorization")
        waitFor("the phone screen") { compose.onAllNodes(hasText("Получить код")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasSetTextAction()).performTextInput("+79990007722")
        waitFor("the typed number") { compose.onAllNodes(hasText("+79990007722")).fetchSemanticsNodes().isNotEmpty() }
        val picture = hasClickAction() and !hasSetTextAction() and SemanticsMatcher("no text") {
            SemanticsProperties.Text !in it.config && SemanticsProperties.ContentDescription !in it.config
        }
        val buttons = compose.onAllNodes(picture, useUnmergedTree = true)
        buttons[buttons.fetchSemanticsNodes().withIndex().maxBy { it.value.boundsInRoot.top }.index].performClick()

        // The SDK's sheet offers the bank's app or the phone; by phone, its web sign-in opens the bank's page for the
        // state the server issued, back to the app's callback.
        waitFor("the SDK's sheet") { compose.onAllNodes(hasText("Вход через банк")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasText("Войти по номеру телефона")).performClick()
        var started: Intent? = null
        waitFor("the SDK's web sign-in") { shadowOf(app).nextStartedActivity?.also { started = it } != null }
        assertEquals(SIDWebAuthActivity::class.java.name, started!!.component!!.className)
        val web = ActivityScenario.launch<SIDWebAuthActivity>(started)
        lateinit var page: WebView
        waitFor("the bank's page") { var v: WebView? = null; web.onActivity { v = it.window.decorView.webView() }; v?.also { page = it } != null }
        val url = shadowOf(page).lastLoadedUrl
        assertTrue(url, url.startsWith("https://id-ift.sber.ru/oidc/authorize?"))
        assertEquals("com.valvotra.bnpl://authorizationsber", Uri.parse(url).getQueryParameter("redirect_uri"))

        // The person signs in at the bank, whose page sends the web view back to the app's callback with a code.
        val redirect = server.bankId.confirm("sber", url, """{"firstName":"Petr","lastName":"Sidorov","middleName":"Ivanovich",
            "birthdate":"1990-04-05","phone":"79990007722","email":"petr@example.com","gender":"M"}""")
        web.onActivity { @Suppress("DEPRECATION") shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, redirect) }
        val callback = shadowOf(app).nextStartedActivity
        assertEquals(redirect, callback.dataString)
        open(callback.dataString!!)

        waitFor("the bank's data") { compose.onAllNodes(hasText("Sidorov Petr Ivanovich")).fetchSemanticsNodes().isNotEmpty() }
        assertEquals(R.id.bankIdAuthResultFragment, activity.navController.currentDestination!!.id)
    }
}
