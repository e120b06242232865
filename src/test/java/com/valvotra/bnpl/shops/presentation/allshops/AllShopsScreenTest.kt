package com.valvotra.bnpl.shops.presentation.allshops

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import standin.StandInApp
import com.valvotra.bnpl.R
import com.valvotra.bnpl.presentation.main.MainActivity
import com.valvotra.bnpl.presentation.main.MainActivityStartTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandInServer

/**
 * The all-shops screen from the app's start: the /shops link opens AllShopsFlowFragment, whose screen lists the
 * stand-in server's stores; a favourite reaches the server (signed out, it shows the sign-in dialog instead), and a
 * store opens its page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainActivityStartTest.SignedInApp::class)
class AllShopsScreenTest {
    init { firstlaunch.markIntroShown() }

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun waitForText(text: String) =
        compose.waitUntil(5_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun theShopsLinkListsTheStoresWhoseFavouriteReachesTheServerAndWhoseNameOpensTheStore() {
        val server = StandInServer.shared
        server.stores.put("s1", "Garden Shop", "Plants", emptyList())
        server.stores.put("s2", "Book Corner", "Books", emptyList())
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://links.shop.example/shops"), app, MainActivity::class.java)
        ActivityScenario.launch<MainActivity>(link).use { scenario ->
            waitForText("Garden Shop")
            compose.onNodeWithText("Book Corner").assertExists()

            compose.onAllNodesWithText(app.getString(R.string.all_shops_add_favorite))[0].performClick()
            waitForText(app.getString(R.string.all_shops_remove_favorite))
            compose.waitUntil(5_000) { "stores/s1" in server.stores.wishlist }
            assertTrue("stores/s2" !in server.stores.wishlist)

            compose.onNodeWithText("Garden Shop").performClick()
            compose.waitForIdle()
            scenario.onActivity {
                assertEquals(R.id.detailedStoreFlowFragment, it.navController.currentDestination!!.id)
                assertEquals("s1", it.navController.currentBackStackEntry!!.arguments!!.getString("storeId"))
            }
        }
    }

    @Test
    @Config(application = StandInApp::class)
    fun aSignedOutFavouriteShowsTheSignInDialogWhoseButtonOpensTheStart() {
        val server = StandInServer.shared
        server.stores.put("s3", "Tea House", "Tea", emptyList())
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://links.shop.example/shops"), app, MainActivity::class.java)
        ActivityScenario.launch<MainActivity>(link).use { scenario ->
            waitForText("Tea House")
            compose.onAllNodesWithText(app.getString(R.string.all_shops_add_favorite))[0].performClick()
            waitForText("Sign in to keep favourites.")
            assertTrue("stores/s3" !in server.stores.wishlist)
            compose.onNode(hasText(app.getString(R.string.all_shops_sign_in)) and hasClickAction()).performClick()
            compose.waitForIdle()
            scenario.onActivity { assertEquals(R.id.mainOverlayRoute, it.navController.currentDestination!!.id) }
        }
    }
}
