package captcha

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.valvotra.bnpl.R
import com.valvotra.bnpl.presentation.main.MainActivity
import com.valvotra.bnpl.presentation.module.captcha.CaptchaFragment
import org.junit.After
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
 * The captcha of the phone sign-in: for a phone the server asks a captcha for (v5/captcha), "get the code" opens the
 * captcha dialog and sends no code; the token the captcha page hands back goes with the code request, and the code
 * step opens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp")
class CaptchaSignInTest {
    init { firstlaunch.markIntroShown() }

    @get:Rule
    val compose = createEmptyComposeRule()

    private val server = StandInServer.shared

    private val phone = "79990004455"

    private lateinit var activity: MainActivity

    private fun waitFor(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) {
                "timed out waiting for $what on ${activity.navController.currentDestination}: " +
                    compose.onAllNodes(isRoot()).fetchSemanticsNodes().joinToString { it.config.toString() }
            }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    @After
    fun forgetThePhone() {
        server.captchaPhones.remove(phone)
        server.smsInbox.remove(phone)
    }

    @Test
    fun theServerAsksACaptchaAndItsTokenGetsTheCode() {
        server.captchaPhones += phone
        val app = ApplicationProvider.getApplicationContext<Application>()
        val scenario = ActivityScenario.launch<MainActivity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        scenario.onActivity { activity = it }
        waitFor("the app's start") { activity.navController.currentDestination?.id == R.id.mainOverlayRoute }
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://links.shop.example/authorization"))
        scenario.onActivity {
            Activity::class.java.getDeclaredMethod("onNewIntent", Intent::class.java).apply { isAccessible = true }.invoke(it, link)
        }
        waitFor("the phone screen") { compose.onAllNodes(hasText("Получить код")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasSetTextAction()).performTextInput("+$phone")
        waitFor("the full number") { compose.onAllNodes(hasText("+$phone")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Получить код").performClick()

        waitFor("the captcha") { activity.navController.currentDestination?.id == R.id.captchaFragment }
        val captcha = activity.supportFragmentManager.all().filterIsInstance<CaptchaFragment>().single()
        waitFor("the captcha dialog") { captcha.dialog?.isShowing == true }
        assertTrue(!server.smsInbox.containsKey(phone))

        // The captcha page's script, once the captcha is solved.
        captcha.webJsInterface.onGetToken(server.solveCaptcha(phone))
        waitFor("the code step") { activity.navController.currentDestination?.id == R.id.loginSmsFragment }
        assertTrue(server.smsInbox.containsKey(phone))
        assertEquals(emptyList<CaptchaFragment>(), activity.supportFragmentManager.all().filterIsInstance<CaptchaFragment>())
    }
}
