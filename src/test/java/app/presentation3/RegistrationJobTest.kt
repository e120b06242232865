package app.presentation3

import android.app.Application
import android.os.Looper
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.valvotra.bnpl.R
import com.valvotra.bnpl.presentation.main.MainActivity
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInServer

/**
 * The registration job from the app's start, by taps: Меню, Sign in, a phone the server has no client for and its code
 * open the registration form in the sign-in's place (the `show_registration` action). It shows the consent documents of
 * the screens config (the policy's link opens it) and an incomplete name's error; the full form sent registers the
 * client on the server, and the menu shows the registered client's name.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp")
class RegistrationJobTest {
    init { firstlaunch.markIntroShown() }

    @get:Rule
    val compose = createEmptyComposeRule()

    private val server = StandInServer.shared

    private fun waitFor(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun waitForText(text: String) = waitFor(text) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun aPhoneWithNoClientRegistersFromTheMenu() {
        server.screens.putScreen(
            "registration_screen",
            """{"children": {"registration_screen": {"items": [{"name": "checkboxText", "version": 3,
               "children": {"checkboxTextAndroid": {"items": [
                 {"name": "privacy", "version": 1, "text": "Я принимаю", "links": [{"text": "политику", "link": "https://shop.example/policy"}]},
                 {"name": "ads", "version": 1, "text": "Я согласен на", "links": [{"text": "рассылку", "link": "https://shop.example/ads"}]}
               ]}}}]}}}""",
        )
        val phone = "79990005566"
        val app = ApplicationProvider.getApplicationContext<Application>()
        val scenario = ActivityScenario.launch<MainActivity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        lateinit var activity: MainActivity
        scenario.onActivity { activity = it }
        waitFor("the app's start") { "screens_config_v1.json" in server.configRequests && activity.navController.currentDestination?.id == R.id.mainOverlayRoute }

        compose.onNodeWithText("Меню").performClick()
        waitForText("Sign in")
        compose.onNodeWithText("Sign in").performClick()
        waitForText("Получить код")
        compose.onNode(hasSetTextAction()).performTextInput("+$phone")
        waitForText("+$phone")
        compose.onNodeWithText("Получить код").performClick()
        waitForText("Код отправлен на +7 999 000 55 66")
        compose.onNode(hasSetTextAction()).performTextInput(server.smsInbox.getValue(phone))

        waitForText("Имя, фамилия и отчество")
        assertEquals(R.id.registrationFragment, activity.navController.currentDestination!!.id)
        compose.onNodeWithText("Продолжить").assertIsNotEnabled()

        // The policy's link opens the document in the app's web view; back returns to the form.
        compose.onNodeWithText("политику").performScrollTo().performClick()
        compose.waitForIdle()
        assertEquals(R.id.webViewFragment, activity.navController.currentDestination!!.id)
        assertEquals("https://shop.example/policy", activity.navController.currentBackStackEntry!!.arguments!!.getString("url"))
        activity.onBackPressedDispatcher.onBackPressed()
        waitForText("Имя, фамилия и отчество")

        // A name without the patronymic shows the form's error once the field is left.
        compose.onNodeWithText("Имя, фамилия и отчество").performTextInput("Иван Иванов")
        compose.onNodeWithText("Дата рождения (ДД.ММ.ГГГГ)").performTextInput("01.02.1990")
        waitForText("Заполните полностью")
        compose.onNode(hasSetTextAction() and hasText("Иван Иванов")).performTextReplacement("Иван Иванов Иванович")
        compose.onNodeWithText("Электронная почта").performTextInput("ivan@example.ru")
        compose.onNodeWithText("Продолжить").assertIsNotEnabled()
        compose.onNodeWithText("Я принимаю").performScrollTo().performClick()
        compose.onNodeWithText("Продолжить").performScrollTo().performClick()

        waitFor("the registration") { server.clientIds[phone]?.let(server.registrations::get) != null }
        assertEquals(
            listOf("Иван", "Иванов", "Иванович", "1990-02-01", phone, "ivan@example.ru", "false"),
            listOf("firstName", "lastName", "middleName", "birthdate", "phone", "email", "isHasMarketingAgreement")
                .map { server.registrations.getValue(server.clientIds.getValue(phone)).getValue(it).jsonPrimitive.content },
        )
        waitForText("Иванов Иван Иванович")
        assertEquals(R.id.moreRoute, activity.navController.currentDestination!!.id)
        scenario.close()
    }
}
