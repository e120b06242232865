package app.presentation3

import android.app.Application
import android.os.Looper
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.auth.AuthHolder2
import app.auth.AuthInfo
import app.auth.AuthToken
import app.environment.EnvironmentHolder
import app.navigation4.ShowRegistration
import app.startup.MainViewModel
import com.valvotra.bnpl.R
import com.valvotra.bnpl.presentation.main.MainActivity
import kotlin.time.Clock
import kotlin.time.Duration.Companion.hours
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/**
 * The registration job from the app's start: a client signed in by phone but not registered opens the
 * registration screen (the `show_registration` action), which shows the consent documents of the screens
 * config (the policy's link opens it), fills the form and continues; the registration reaches the server, the registered session is kept
 * and the screen closes back to the start.
 */
@RunWith(RobolectricTestRunner::class)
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

    private fun <T> MainViewModel.field(name: String): T =
        @Suppress("UNCHECKED_CAST")
        (MainViewModel::class.java.getDeclaredField(name).apply { isAccessible = true }.get(this) as T)

    @Test
    fun filledFormRegistersTheClientAndClosesTheScreen() {
        server.putConfig(
            "screens_config_v1.json",
            """{"registration_screen": {"children": {"registration_screen": {"items": [{"name": "checkboxText", "version": 3,
               "children": {"checkboxTextAndroid": {"items": [
                 {"name": "privacy", "version": 1, "text": "Я принимаю", "links": [{"text": "политику", "link": "https://shop.example/policy"}]},
                 {"name": "ads", "version": 1, "text": "Я согласен на", "links": [{"text": "рассылку", "link": "https://shop.example/ads"}]}
               ]}}}]}}}}""",
        )
        val app = ApplicationProvider.getApplicationContext<Application>()
        val scenario = ActivityScenario.launch<MainActivity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        lateinit var activity: MainActivity
        scenario.onActivity { activity = it }
        val main = ViewModelProvider(activity)[MainViewModel::class.java]
        val environment = main.field<EnvironmentHolder>("environmentHolder")
        waitFor("the screens config") { "screens_config_v1.json" in environment.configs }
        val start = activity.navController.currentDestination!!.id

        // Signed in by phone (the sign-in screens' part), not registered yet.
        val holder = main.field<AuthHolder2>("authHolder")
        val now = Clock.System.now()
        holder.setAuthInfo2(AuthInfo(null, false, "79990001122", AuthToken("access", now + 1.hours), AuthToken("refresh", now + 1.hours)))

        activity.navController.navigate(ShowRegistration("authorization"))
        compose.waitForIdle()
        assertEquals(R.id.registrationFragment, activity.navController.currentDestination!!.id)
        compose.onNodeWithText("Продолжить").assertIsNotEnabled()

        // The policy's link opens the document in the app's web view; back returns to the form.
        compose.onNodeWithText("политику").performScrollTo().performClick()
        compose.waitForIdle()
        assertEquals(R.id.webViewFragment, activity.navController.currentDestination!!.id)
        assertEquals("https://shop.example/policy", activity.navController.currentBackStackEntry!!.arguments!!.getString("url"))
        activity.navController.popBackStack()
        compose.waitForIdle()

        compose.onNodeWithText("Фамилия, имя и отчество").performTextInput("Иван Иванов Иванович")
        compose.onNodeWithText("Дата рождения (ДД.ММ.ГГГГ)").performTextInput("01.02.1990")
        compose.onNodeWithText("Электронная почта").performTextInput("ivan@example.ru")
        compose.onNodeWithText("Продолжить").assertIsNotEnabled()
        compose.onNodeWithText("Я принимаю").performScrollTo().performClick()
        compose.onNodeWithText("Продолжить").performScrollTo().assertIsEnabled().performClick()

        waitFor("the registration") { server.registrations.isNotEmpty() && activity.navController.currentDestination!!.id == start }
        val (clientId, user) = server.registrations.entries.single().toPair()
        assertEquals(
            listOf("Иван", "Иванов", "Иванович", "1990-02-01", "79990001122", "ivan@example.ru", "false"),
            listOf("firstName", "lastName", "middleName", "birthdate", "phone", "email", "isHasMarketingAgreement")
                .map { user.getValue(it).jsonPrimitive.content },
        )
        val session = holder.getSafeAuthInfo()!!
        assertEquals(clientId to true, session.clientId to session.isRegistered)
        assertEquals("refresh", session.refreshToken.token)
        scenario.close()
    }
}
