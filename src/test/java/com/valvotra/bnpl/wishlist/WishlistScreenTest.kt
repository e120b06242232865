package com.valvotra.bnpl.wishlist

import android.app.Application
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.valvotra.bnpl.R
import com.valvotra.bnpl.presentation.main.MainActivity
import com.valvotra.bnpl.presentation.main.MainActivityStartTest
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandInServer
import standin.StandInStores.Product

/**
 * The wishlist from the app's start: its tab shows the signed-in client's favourite products and stores from the
 * stand-in server; taking a product off reaches the server, and a store opens its page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainActivityStartTest.SignedInApp::class)
class WishlistScreenTest {
    init { firstlaunch.markIntroShown() }

    @get:Rule
    val compose = createEmptyComposeRule()

    private fun waitForText(text: String) =
        compose.waitUntil(5_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun theTabShowsTheFavouritesWhoseRemovalReachesTheServerAndAStoreOpensItsPage() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val stores = StandInServer.shared.stores
        stores.put("w1", "Tea House", "Tea", listOf(Product("t1", "Green tea", "5"), Product("t2", "Black tea", "6")))
        stores.wishlist += listOf("products/t2", "stores/w1")
        ActivityScenario.launch<MainActivity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!).use { scenario ->
            compose.onNodeWithText(app.getString(R.string.wishlist)).performClick()
            waitForText("Black tea")
            compose.onNodeWithText("Green tea").assertDoesNotExist()

            compose.onAllNodesWithText(app.getString(R.string.all_shops_remove_favorite))[0].performClick()
            compose.waitUntil(5_000) { "products/t2" !in stores.wishlist }
            waitForText(app.getString(R.string.all_shops_add_favorite))

            compose.onNodeWithText("Tea House").performClick()
            compose.waitForIdle()
            scenario.onActivity {
                assertEquals(R.id.detailedStoreFlowFragment, it.navController.currentDestination!!.id)
                assertEquals("w1", it.navController.currentBackStackEntry!!.arguments!!.getString("storeId"))
            }
        }
    }
}
