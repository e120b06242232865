package app.brinenix

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.auth.AuthHolder
import app.environment.EnvironmentHolder
import app.startup.MainViewModel
import com.valvotra.bnpl.R
import com.valvotra.bnpl.presentation.main.MainActivity
import com.valvotra.bnpl.presentation.module.login.confirm.AuthDataConfirmationFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.StandInServer

/**
 * The approval of the data a bank sent, from the bank's sign-in callback to the started app: the callback's code
 * signs the bank's person in, the screen shows the bank's data with the consent documents of the screens config,
 * and continuing with the agreement accepted sends the approval, signs the client in as registered and closes
 * the screen.
 */
@RunWith(RobolectricTestRunner::class)
class BankDataApprovalTest {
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
    fun bankCallbackShowsTheBanksDataAndTheApprovalSignsTheClientIn() {
        server.putConfig(
            "screens_config_v1.json",
            """{"registration_screen": {"children": {"registration_screen": {"items": [{"name": "checkboxText", "version": 3,
               "children": {"checkboxTextAndroid": {"items": [
                 {"name": "privacy", "version": 1, "text": "Я принимаю", "links": [{"text": "политику", "link": "https://shop.example/policy"}]},
                 {"name": "ads", "version": 1, "text": "Я согласен на", "links": [{"text": "рассылку", "link": "https://shop.example/ads"}]}
               ]}}}]}}}}""",
        )
        server.bankId.putPerson("alfa", "appr0ve", """{"firstName":"Anna","lastName":"Orlova","middleName":"Petrovna",
            "birthdate":"1990-04-12","phone":"79990007788","email":"anna@example.com","gender":"F"}""")
        val app = ApplicationProvider.getApplicationContext<Application>()
        val scenario = ActivityScenario.launch<MainActivity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        scenario.onActivity { activity = it }
        val main = ViewModelProvider(activity)[MainViewModel::class.java]
        val environment = MainViewModel::class.java.getDeclaredField("environmentHolder").apply { isAccessible = true }.get(main) as EnvironmentHolder
        waitFor("the screens config") { "screens_config_v1.json" in environment.configs }

        // The bank's app returns to the running app with the sign-in's code (singleTask: a new intent).
        val callback = Intent(Intent.ACTION_VIEW, Uri.parse("com.valvotra.bnpl://authorizationalfa?code=appr0ve&state=st4te"))
        scenario.onActivity {
            Activity::class.java.getDeclaredMethod("onNewIntent", Intent::class.java).apply { isAccessible = true }.invoke(it, callback)
        }
        waitFor("the bank's data") { compose.onAllNodes(hasText("Orlova Anna Petrovna")).fetchSemanticsNodes().isNotEmpty() }
        assertEquals(R.id.bankIdAuthResultFragment, activity.navController.currentDestination!!.id)
        compose.onNodeWithText("12.04.1990").assertExists()
        compose.onNodeWithText("Продолжить").assertIsNotEnabled()
        compose.onNodeWithText("Я принимаю").performScrollTo().performClick()
        // The documents' hint lists them in a sheet; one opens in the browser, the back closes the sheet.
        compose.onNodeWithText("Документы").performScrollTo().performClick()
        waitFor("the documents' sheet") { compose.onAllNodes(hasText("Я согласен на рассылку")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Я согласен на рассылку").performClick()
        waitFor("the document") { shadowOf(app).peekNextStartedActivity()?.data == Uri.parse("https://shop.example/ads") }
        ShadowDialog.getLatestDialog().onBackPressed()
        waitFor("the sheet's close") { compose.onAllNodes(hasText("Я согласен на рассылку")).fetchSemanticsNodes().isEmpty() }
        // A collector on the main thread sees the loading state that the approval keeps while it runs.
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val approval = host.childFragmentManager.fragments.filterIsInstance<AuthDataConfirmationFragment>().single()
        var loadingShown = false
        approval.lifecycleScope.launch(Dispatchers.Main) { approval.viewModel.value.viewState.collect { loadingShown = loadingShown || it.isLoading } }
        compose.onNodeWithText("Продолжить").assertIsEnabled().performClick()

        val clientId = server.clientIds["79990007788"]!!
        waitFor("the approval") { activity.navController.currentDestination!!.id != R.id.bankIdAuthResultFragment }
        assertTrue(loadingShown)
        assertEquals("anna@example.com", server.registrations[clientId]!!["email"].toString().trim('"'))
        assertEquals("true", server.bankId.approvals[clientId]!!["isConfirmed"].toString())
        val holder = MainViewModel::class.java.getDeclaredField("authHolder").apply { isAccessible = true }.get(main) as AuthHolder
        val session = holder.getSafeAuthInfo()!!
        assertTrue(session.clientId == clientId && session.isRegisteredUser)
    }
}
