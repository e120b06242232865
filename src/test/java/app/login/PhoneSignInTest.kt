package app.login

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.valvotra.bnpl.R
import com.valvotra.bnpl.presentation.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInServer

/**
 * The phone sign-in from the app's start: the `/authorization` link opens the phone screen; a number that is no
 * full number leaves "get the code" off, the full number turns it on; pressing it sends the code and opens the code step; the code the server sent, typed there (v5/verify_sms_code),
 * signs the phone's client in and closes the sign-in, as does the code in the SMS the user lets the app read (the SMS
 * retriever's consent); a wrong one is told and the code step stays.
 * The screen is a phone's (Robolectric's default 320x470dp leaves the button no room under the tab bar, so a press
 * lands on the top bar's back button).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp")
class PhoneSignInTest {
    init { firstlaunch.markIntroShown() }

    @get:Rule
    val compose = createEmptyComposeRule()

    private val server = StandInServer.shared

    private lateinit var activity: MainActivity

    private val prefs = ApplicationProvider.getApplicationContext<Application>().getSharedPreferences("common_prefs", Context.MODE_PRIVATE)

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

    private fun openThePhoneScreen() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val scenario = ActivityScenario.launch<MainActivity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        scenario.onActivity { activity = it }
        waitFor("the app's start") { "screens_config_v1.json" in server.configRequests && activity.navController.currentDestination?.id == R.id.mainOverlayRoute }

        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://links.shop.example/authorization"))
        scenario.onActivity {
            Activity::class.java.getDeclaredMethod("onNewIntent", Intent::class.java).apply { isAccessible = true }.invoke(it, link)
        }
        waitFor("the phone screen") { compose.onAllNodes(hasText("Получить код")).fetchSemanticsNodes().isNotEmpty() }
        assertEquals(R.id.loginPhoneInputFragment, activity.navController.currentDestination!!.id)
    }

    @Test
    fun theLinkOpensThePhoneScreenAndTheNumberGetsACode() {
        openThePhoneScreen()
        compose.onNode(hasSetTextAction()).performTextInput("+7999000")
        waitFor("the typed number") { compose.onAllNodes(hasText("+7999000")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Получить код").assertIsNotEnabled()

        compose.onNode(hasSetTextAction()).performTextReplacement("+79990002233")
        waitFor("the full number") { compose.onAllNodes(hasText("+79990002233")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Получить код").assertIsEnabled()

        compose.onNodeWithText("Получить код").performClick()
        waitFor("the code step") { activity.navController.currentDestination?.id == R.id.loginSmsFragment }
        assertEquals(setOf("79990002233"), server.smsInbox.keys)
    }

    @Test
    fun theCodeTheServerSentSignsTheClientIn() {
        server.clientIds["79990002233"] = 42L
        theLinkOpensThePhoneScreenAndTheNumberGetsACode()
        waitFor("the code screen") { compose.onAllNodes(hasText("Код отправлен на +7 999 000 22 33")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasSetTextAction()).performTextInput(server.smsInbox.getValue("79990002233"))

        waitFor("the signed-in client") { prefs.getString("AUTH_INFO", null)?.contains("\"clientId\":42") == true }
        waitFor("the sign-in closed") { activity.navController.currentDestination?.id == R.id.mainOverlayRoute }
    }

    @Test
    fun theCodeInTheSmsTheUserLetsTheAppReadSignsTheClientIn() {
        server.clientIds["79990002233"] = 42L
        theLinkOpensThePhoneScreenAndTheNumberGetsACode()
        waitFor("the code screen") { compose.onAllNodes(hasText("Код отправлен на +7 999 000 22 33")).fetchSemanticsNodes().isNotEmpty() }
        val consent = Intent("sms.consent")
        // The retriever's broadcast comes from a sender holding its SEND permission, which the receiver asks for.
        shadowOf(activity.application).grantPermissions("com.google.android.gms.auth.api.phone.permission.SEND")
        activity.sendBroadcast(Intent("com.google.android.gms.auth.api.phone.SMS_RETRIEVED").putExtra("com.google.android.gms.auth.api.phone.EXTRA_CONSENT_INTENT", consent))
        waitFor("the consent asked") { shadowOf(activity).peekNextStartedActivityForResult()?.intent?.action == "sms.consent" }
        val sms = "Код для входа: ${server.smsInbox.getValue("79990002233")}. Никому его не сообщайте"
        shadowOf(activity).receiveResult(
            shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE", sms),
        )

        // The code goes in and the sign-in may close before a look finds it in its field: either shows it arrived.
        waitFor("the code in its field") {
            prefs.getString("AUTH_INFO", null)?.contains("\"clientId\":42") == true ||
                compose.onAllNodes(hasSetTextAction() and hasText(server.smsInbox.getValue("79990002233"))).fetchSemanticsNodes().isNotEmpty()
        }
        waitFor("the signed-in client") { prefs.getString("AUTH_INFO", null)?.contains("\"clientId\":42") == true }
        waitFor("the sign-in closed") { activity.navController.currentDestination?.id == R.id.mainOverlayRoute }
    }

    @Test
    fun aWrongCodeIsToldAndTheSignInStaysOpen() {
        theLinkOpensThePhoneScreenAndTheNumberGetsACode()
        waitFor("the code screen") { compose.onAllNodes(hasText("Код отправлен на +7 999 000 22 33")).fetchSemanticsNodes().isNotEmpty() }
        val wrong = server.smsInbox.getValue("79990002233").map { '0' + (it - '0' + 1) % 10 }.joinToString("")
        compose.onNode(hasSetTextAction()).performTextInput(wrong)

        waitFor("the wrong code's note") { compose.onAllNodes(hasText("Неверный код")).fetchSemanticsNodes().isNotEmpty() }
        assertEquals(R.id.loginSmsFragment, activity.navController.currentDestination!!.id)
    }

    /**
     * Once the sign-in's screen config is loaded (a failed load would show its error in the card's place), the
     * can't-sign-in card under the phone form opens the prompt, which writes to the support by e-mail and closes.
     */
    @Test
    fun theCantSignInPromptWritesToTheSupport() {
        server.screens.putScreen("authorization_screen", """{"key": "authorization_screen", "version": 1, "name": "Вход", "states": []}""")
        openThePhoneScreen()
        val mail = ComponentName("mail.app", "mail.app.Compose")
        shadowOf(activity.packageManager).apply {
            addActivityIfNotPresent(mail)
            addIntentFilterForActivity(mail, IntentFilter(Intent.ACTION_SENDTO).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("mailto") })
            addIntentFilterForActivity(mail, IntentFilter(Intent.ACTION_SEND).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        }
        waitFor("the can't-sign-in card") { compose.onAllNodes(hasText("Проблемы со входом") and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasText("Проблемы со входом") and hasClickAction()).performClick()
        waitFor("the prompt") { compose.onAllNodes(hasText("Не получается войти?")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasText("Напишите нам на почту, мы поможем")).assertExists()

        compose.onNode(hasText("Security") and hasClickAction()).performClick()
        waitFor("the prompt closed") { compose.onAllNodes(hasText("Не получается войти?")).fetchSemanticsNodes().isEmpty() }
        val mailIntent = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, mailIntent.action)
        assertEquals(listOf("info@service.example"), mailIntent.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
    }

    /**
     * Once the sign-in's screen config is loaded, the documents link under the phone form opens the documents sheet:
     * the title and the documents of the screens config's `documents_screen` (in the form `app.config3.ScreensConfigRepository`
     * reads), each the first link of its entry; a tap on a document opens its page in a Custom Tab.
     */
    @Test
    fun theDocumentsLinkShowsTheDocumentsAndATapOpensOne() {
        server.screens.putScreen("authorization_screen", """{"key": "authorization_screen", "version": 1, "name": "Вход", "states": []}""")
        server.screens.putScreen("documents_screen", """{"children": {"documents_screen": {"items": [
            {"name": "title", "version": 1, "text": "Документы"},
            {"name": "powerOfAttorneyAgreement", "version": 1, "text": "", "links": [{"text": "Доверенность", "link": "https://docs.example/attorney"}]},
            {"name": "privacyPolicy", "version": 1, "text": "", "links": [{"text": "Политика конфиденциальности", "link": "https://docs.example/privacy"}]}]}}}""")
        openThePhoneScreen()
        waitFor("the documents link") { compose.onAllNodes(hasText("Документы и условия") and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasText("Документы и условия") and hasClickAction()).performClick()
        waitFor("the documents") { compose.onAllNodes(hasText("Политика конфиденциальности")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Документы").assertExists()
        compose.onNodeWithText("Доверенность").assertExists()

        compose.onNodeWithText("Политика конфиденциальности").performClick()
        waitFor("the document's page") { shadowOf(activity).nextStartedActivity?.data == Uri.parse("https://docs.example/privacy") }
    }
}
