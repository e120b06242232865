package com.valvotra.bnpl.profile.presentation.profile

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.valvotra.bnpl.R
import com.valvotra.bnpl.profile.presentation.editdata.navigation.ProfileEditDataArgs
import com.valvotra.bnpl.presentation.main.MainActivity
import com.valvotra.bnpl.presentation.main.MainActivityStartTest
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.StandInServer

/**
 * The profile from the app's start: the profile link of a signed-in client and the menu tab of a signed-out user
 * reach ProfileFlowFragment, whose screen shows what the stand-in server holds for the client.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileScreenTest {
    init { firstlaunch.markIntroShown() }

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun waitForText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    @Config(application = MainActivityStartTest.SignedInApp::class)
    fun theProfileLinkShowsTheClientsDataAndItsButtonsLeadOn() {
        StandInServer.shared.putClient(
            77L, """{"clientInfo":{"firstName":"Ivan","lastName":"Petrov","middleName":"Olegovich","phone":"79990001122",
                "email":"ivan@example.org"}}""",
        )
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://links.shop.example/profile?clientId=77"), app, MainActivity::class.java)
        ActivityScenario.launch<MainActivity>(intent).use { scenario ->
            waitForText("Petrov Ivan Olegovich")
            compose.onNodeWithText("+7 (999) 000 11 22").assertExists()
            compose.onNodeWithText("ivan@example.org").assertExists()
            scenario.onActivity { assertEquals(R.id.profileFragment, it.navController.currentDestination!!.id) }

            // The edit button opens the personal data inside the profile's flow with the loaded fields.
            compose.onNodeWithText("Edit").performClick()
            compose.waitForIdle()
            scenario.onActivity {
                val flowNav = flowNavController(it)
                assertEquals(R.id.profileEditDataFragment, flowNav.currentDestination!!.id)
                assertEquals(
                    ProfileEditDataArgs("Ivan", "Petrov", "Olegovich", "", "+7 (999) 000 11 22", "ivan@example.org"),
                    flowNav.currentBackStackEntry!!.arguments!!.getParcelable<ProfileEditDataArgs>("editProfileArgs"),
                )
                flowNav.popBackStack()
            }
            compose.waitForIdle()

            compose.onNodeWithText("Questions and answers").performClick()
            compose.waitForIdle()
            scenario.onActivity { assertEquals(R.id.nav_faq_main, it.navController.currentDestination!!.id) }
        }
    }

    @Test
    @Config(application = MainActivityStartTest.SignedInApp::class)
    fun theEditedPersonalDataIsSavedOnTheServerAndShownInTheProfile() {
        StandInServer.shared.putClient(
            77L, """{"clientInfo":{"firstName":"Иван","lastName":"Петров","middleName":"Олегович","birthdate":"1990-05-17",
                "phone":"79990001122","email":"ivan@example.org"}}""",
        )
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://links.shop.example/profile?clientId=77"), app, MainActivity::class.java)
        ActivityScenario.launch<MainActivity>(intent).use { scenario ->
            waitForText("Петров Иван Олегович")
            compose.onNodeWithText("Edit").performClick()
            waitForText("17.05.1990")
            compose.onNodeWithText("ivan@example.org").performTextReplacement("ivan.petrov@example.org")
            compose.onNodeWithText("Save").performScrollTo().performClick()

            // Saved, the form closes and the profile shows what the server now holds.
            waitForText("Петров Иван Олегович")
            compose.onNodeWithText("ivan.petrov@example.org").assertExists()
            scenario.onActivity { assertEquals(R.id.profileFragment, flowNavController(it).currentDestination!!.id) }
        }
    }

    @Test
    @Config(application = MainActivityStartTest.SignedInApp::class)
    fun theMenuLeadsToTheOrdersThePaymentMethodsAndTheWishListAndTheProfileReloadsOnReturn() {
        val server = StandInServer.shared
        server.putClient(77L, """{"clientInfo":{"firstName":"Ivan","lastName":"Petrov","phone":"79990001122","email":"ivan@example.org"}}""")
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://links.shop.example/profile?clientId=77"), app, MainActivity::class.java)
        ActivityScenario.launch<MainActivity>(intent).use { scenario ->
            waitForText("ivan@example.org")
            for ((button, destination) in listOf("My orders" to R.id.ordersFragment, "Payment methods" to R.id.cardsListFragment)) {
                val email = button.lowercase().replace(' ', '.') + "@example.org"
                compose.onNodeWithText(button).performScrollTo().performClick()
                compose.waitForIdle()
                scenario.onActivity { assertEquals(destination, it.navController.currentDestination!!.id) }
                // The server's data changes meanwhile: the profile shown again loads it.
                server.putClient(77L, """{"clientInfo":{"firstName":"Ivan","lastName":"Petrov","phone":"79990001122","email":"$email"}}""")
                scenario.onActivity { it.navController.popBackStack() }
                waitForText(email)
            }
            // The wish list is the bottom bar's tab.
            compose.onNodeWithText("Wish list").performScrollTo().performClick()
            compose.waitForIdle()
            scenario.onActivity { assertEquals(R.id.wishlistScreen, it.navController.currentDestination!!.id) }
        }
    }

    @Test
    @Config(application = MainActivityStartTest.SignedInApp::class)
    fun leavingChangedDataAsksFirst() {
        StandInServer.shared.putClient(77L, """{"clientInfo":{"firstName":"Ivan","lastName":"Petrov","phone":"79990001122","email":"ivan@example.org"}}""")
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://links.shop.example/profile?clientId=77"), app, MainActivity::class.java)
        ActivityScenario.launch<MainActivity>(intent).use { scenario ->
            waitForText("Petrov Ivan")
            compose.onNodeWithText("Edit").performClick()
            waitForText("ivan@example.org")
            compose.onNodeWithText("ivan@example.org").performTextReplacement("other@example.org")
            val back = { scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }; waitForText("Save the changes?") }

            // The system back asks; the question's cancel and cross keep the form.
            for (stay in listOf("Cancel", "✕")) {
                back()
                compose.onNodeWithText(stay).performClick()
                compose.waitForIdle()
                compose.onNodeWithText("Save the changes?").assertDoesNotExist()
                compose.onNodeWithText("other@example.org").assertExists()
            }
            // The system back while the question shows leaves the form unsaved.
            back()
            ShadowDialog.getLatestDialog().onBackPressed()
            waitForText("Petrov Ivan")
            compose.onNodeWithText("ivan@example.org").assertExists()
            scenario.onActivity { assertEquals(R.id.profileFragment, flowNavController(it).currentDestination!!.id) }
        }
    }

    private fun flowNavController(activity: MainActivity): NavController {
        val main = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        val flow = main.childFragmentManager.fragments.single { it is ProfileFlowFragment }
        return (flow.childFragmentManager.findFragmentById(R.id.mainFragmentContainer) as NavHostFragment).navController
    }

    @Test
    fun theMenuTabShowsTheSignInToASignedOutUser() {
        ActivityScenario.launch<MainActivity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!).use { scenario ->
            compose.onNodeWithText("Меню").performClick()
            waitForText("Sign in")
            scenario.onActivity { assertEquals(R.id.moreRoute, it.navController.currentDestination!!.id) }

            compose.onNodeWithText("Sign in").performClick()
            compose.waitForIdle()
            scenario.onActivity { assertEquals(R.id.loginPhoneInputFragment, it.navController.currentDestination!!.id) }
        }
    }
}
