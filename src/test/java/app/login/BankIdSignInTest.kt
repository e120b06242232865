package app.login

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.browser.customtabs.CustomTabsIntent
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.auth.AuthHolder
import app.startup.MainViewModel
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

/**
 * The bank-ID sign-in from the app's start: with Alfa ID switched on in the app properties, the menu's sign-in shows
 * the bank's button for a typed phone; pressing it asks the server for the sign-in's state (GET v5/clients/bank_id) and opens the
 * bank's page with it in a Custom Tab; the bank's redirect back to the app (the person signed in at the bank for
 * that state) signs the bank's person in and shows the data the bank sent; its approval returns to the menu, which shows
 * the person by name.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp")
class BankIdSignInTest {
    init { firstlaunch.markIntroShown() }

    @get:Rule
    val compose = createEmptyComposeRule()

    private val server = StandInServer.shared

    private lateinit var activity: MainActivity

    private fun waitFor(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) {
                "timed out waiting for $what on ${activity.navController.currentDestination}: " +
                    compose.onAllNodes(isRoot()).fetchSemanticsNodes().joinToString { it.config.toString() } +
                    compose.onAllNodes(hasText("", substring = true)).fetchSemanticsNodes().joinToString { it.config.toString() }
            }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun theBankButtonOpensTheBanksPageAndItsRedirectSignsTheBanksPersonIn() {
        // The approval screen after the sign-in shows the registration's consent documents of the screens config.
        server.putConfig(
            "screens_config_v1.json",
            """{"registration_screen": {"children": {"registration_screen": {"items": [{"name": "checkboxText", "version": 3,
               "children": {"checkboxTextAndroid": {"items": [{"name": "privacy", "version": 1, "text": "Я принимаю", "links": [{"text": "политику", "link": "https://shop.example/policy"}]},
                 {"name": "ads", "version": 1, "text": "Я согласен на", "links": [{"text": "рассылку", "link": "https://shop.example/ads"}]}]}}}]}}}}""",
        )
        server.putConfig("app_properties_android.json", """{"properties": [{"name": "is_alfa_auth_enabled", "isEnabled": true}]}""")
        val app = ApplicationProvider.getApplicationContext<Application>()
        val scenario = ActivityScenario.launch<MainActivity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        scenario.onActivity { activity = it }
        waitFor("the app's start") { "screens_config_v1.json" in server.configRequests && activity.navController.currentDestination?.id == R.id.mainOverlayRoute }
        compose.onNodeWithText("Меню").performClick()
        waitFor("the menu") { compose.onAllNodes(hasText("Sign in")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Sign in").performClick()
        waitFor("the phone screen") { compose.onAllNodes(hasText("Получить код")).fetchSemanticsNodes().isNotEmpty() }

        // The banks' buttons show once a whole phone number is typed; the bank's is the one pressable picture (no text)
        // below the screen's texts.
        compose.onNode(hasSetTextAction()).performTextInput("+79990006611")
        waitFor("the typed number") { compose.onAllNodes(hasText("+79990006611")).fetchSemanticsNodes().isNotEmpty() }
        val picture = hasClickAction() and !hasSetTextAction() and SemanticsMatcher("no text") {
            SemanticsProperties.Text !in it.config && SemanticsProperties.ContentDescription !in it.config
        }
        val buttons = compose.onAllNodes(picture, useUnmergedTree = true)
        val bankButton = buttons.fetchSemanticsNodes().withIndex().maxBy { it.value.boundsInRoot.top }.index
        buttons[bankButton].performClick()

        // The bank's page opens in a Custom Tab, outside the app's screens.
        var tab: Intent? = null
        waitFor("the bank's page") { shadowOf(activity).nextStartedActivity?.also { tab = it } != null }
        val page = tab!!.data.toString()
        assertTrue(page, page.startsWith("https://id-sandbox.alfabank.ru/oidc/authorize?") && tab!!.hasExtra(CustomTabsIntent.EXTRA_SESSION))
        assertEquals("com.valvotra.bnpl://authorizationalfa", Uri.parse(page).getQueryParameter("redirect_uri"))

        // The person signs in at the bank, whose redirect to the app's scheme reaches the running app (singleTask: a new intent).
        val redirect = Intent(Intent.ACTION_VIEW, Uri.parse(server.bankId.confirm("alfa", page, """{"firstName":"Ivan","lastName":"Belov",
            "middleName":"Olegovich","birthdate":"1985-02-03","phone":"79990006611","email":"ivan@example.com","gender":"M"}""")))
        scenario.onActivity {
            Activity::class.java.getDeclaredMethod("onNewIntent", Intent::class.java).apply { isAccessible = true }.invoke(it, redirect)
        }
        waitFor("the bank's data") { compose.onAllNodes(hasText("Belov Ivan Olegovich")).fetchSemanticsNodes().isNotEmpty() }
        assertEquals(R.id.bankIdAuthResultFragment, activity.navController.currentDestination!!.id)
        compose.onNodeWithText("Я принимаю").performScrollTo().performClick()
        compose.onNodeWithText("Продолжить").performClick()

        // Signed in, back on the menu the sign-in started from.
        val clientId = server.clientIds.getValue("79990006611")
        val main = ViewModelProvider(activity)[MainViewModel::class.java]
        val holder = MainViewModel::class.java.getDeclaredField("authHolder").apply { isAccessible = true }.get(main) as AuthHolder
        waitFor("the signed-in client") { holder.getSafeAuthInfo()?.let { it.clientId == clientId && it.isRegisteredUser } == true }
        waitFor("the menu") { activity.navController.currentDestination?.id == R.id.moreRoute }
        // The menu shows the new client by the name the bank sent, in the sign-in's place.
        waitFor("the client's name on the menu") {
            compose.onAllNodes(hasText("Belov Ivan Olegovich")).fetchSemanticsNodes().isNotEmpty() &&
                compose.onAllNodes(hasText("Sign in")).fetchSemanticsNodes().isEmpty()
        }
    }
}
