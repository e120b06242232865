package com.valvotra.bnpl.shops.presentation.detailedstore

import android.app.Application
import androidx.compose.ui.test.assertHeightIsEqualTo
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.compose.ui.unit.dp
import app.auth.Navigator
import app.designsystem.SizeDimens
import com.valvotra.bnpl.R
import com.valvotra.bnpl.presentation.main.MainActivity
import com.valvotra.bnpl.presentation.main.MainActivityStartTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.robolectric.annotation.Config
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServer
import standin.StandInStores
import standin.StandInStores.Product
import store.detail.DetailedStoreInput

/**
 * The store screen from the app's start: MainActivity, then the store direction (the app's Navigator, as a store
 * link opens it) reaches DetailedStoreFlowFragment, whose screen loads the store from the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class DetailedStoreScreenTest {
    init { firstlaunch.markIntroShown() }

    @get:Rule
    val compose = createEmptyComposeRule()

    private fun openStore(storeId: String): ActivityScenario<MainActivity> {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val scenario = ActivityScenario.launch<MainActivity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        scenario.onActivity { Navigator(it.activityBinder, 3).navigateWith(DetailedStoreInput(storeId)) }
        return scenario
    }

    private fun waitForText(text: String) =
        compose.waitUntil(5_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun aStoreShowsItsHeaderAndProductsPageByPageAndAProductOpensTheProductCard() {
        StandInServer.shared.stores.put(
            "s1", "Garden Shop", "Plants and pots",
            listOf(Product("p1", "Fern", "10"), Product("p2", "Cactus", "20"), Product("p3", "Palm", "30")),
        )
        openStore("s1").use { scenario ->
            waitForText("Garden Shop")
            compose.onNodeWithText("Plants and pots").assertExists()
            // The list's end asks for the next page (the server serves two a page) until the server has no more.
            waitForText("Palm")
            compose.onNodeWithText("Fern").assertExists()

            compose.onNodeWithText("Palm").performClick()
            compose.waitForIdle()
            scenario.onActivity {
                assertEquals(R.id.productCardFlowFragment, it.navController.currentDestination!!.id)
                assertEquals("p3", it.navController.currentBackStackEntry!!.arguments!!.getString("productId"))
            }
        }
    }

    /** Scrolls the page's list to [text], once it is there (a page may still be loading). */
    private fun scrollTo(text: String) = compose.waitUntil(5_000) {
        runCatching { compose.onNode(hasScrollAction()).performScrollToNode(hasText(text)) }.isSuccess
    }

    /** Signed in, as a product's favourite reaches the server only for a client. */
    @Test
    @Config(application = MainActivityStartTest.SignedInApp::class)
    fun aStoresWidgetsAndFavouritesWorkAFailedPageIsRetriedAndBackLeaves() {
        val stores = StandInServer.shared.stores
        stores.put("w1", "Tea House", null, listOf(Product("t1", "Green", "5"), Product("t2", "Black", "6"), Product("t3", "Oolong", "7")))
        stores.put("w2", "Coffee Corner", null, emptyList())
        stores.putWidgets("w1", StandInStores.Widgets(
            information = "About us" to "Tea since 1901", button = "Delivery" to "https://tea.example/delivery",
            ads = true, otherStores = true,
        ))
        stores.failingPages += "w1/2"
        openStore("w1").use { scenario ->
            waitForText("Tea House")
            compose.onNodeWithText("https://img.example/ads/t1").assertExists()
            // The store's favourite button is the first; then the first product's.
            compose.onAllNodesWithText("Add to favourites")[0].performClick()
            compose.waitUntil(5_000) { "stores/w1" in stores.wishlist }
            scrollTo("Green")
            compose.onAllNodesWithText("Add to favourites")[0].performClick()
            compose.waitUntil(5_000) { "products/t1" in stores.wishlist }

            // The information widget and the footer button each open the information sheet, whose close hides it.
            scrollTo("About us")
            compose.onNodeWithText("About us").performClick()
            waitForText("Tea since 1901")
            compose.onNodeWithText("Close").performClick()
            compose.waitUntil(5_000) { compose.onAllNodesWithText("Tea since 1901").fetchSemanticsNodes().isEmpty() }
            compose.onNodeWithText("Delivery").performClick()
            waitForText("Tea since 1901")
            compose.onNodeWithText("Close").performClick()

            scrollTo("Coffee Corner")
            // The second page failed; once the server serves it, the retry shows it.
            scrollTo("Retry")
            stores.failingPages -= "w1/2"
            compose.onNodeWithText("Retry").performClick()
            scrollTo("Oolong")

            compose.onNodeWithText("Back").performClick()
            compose.waitForIdle()
            scenario.onActivity { assertEquals(R.id.mainOverlayRoute, it.navController.currentDestination!!.id) }
        }
    }

    @Test
    fun aSignedOutProductFavouriteShowsTheSignInDialogWhoseButtonOpensTheStart() {
        val stores = StandInServer.shared.stores
        stores.put("u1", "Toy Box", null, listOf(Product("y1", "Kite", "9")))
        openStore("u1").use { scenario ->
            waitForText("Kite")
            // The store's favourite comes first, then the product's.
            compose.onAllNodesWithText("Add to favourites")[1].performClick()
            waitForText("Sign in to keep favourites.")
            assertFalse("products/y1" in stores.wishlist)
            compose.onNode(hasText("Sign in") and hasClickAction()).performClick()
            compose.waitForIdle()
            scenario.onActivity { assertEquals(R.id.mainOverlayRoute, it.navController.currentDestination!!.id) }
        }
    }

    @Test
    fun theStoresPayInPartsWidgetOpensTheLanding() {
        StandInServer.shared.stores.put("v1", "Book Nook", null, emptyList())
        StandInServer.shared.stores.putWidgets("v1", StandInStores.Widgets(inParts = "Pay in parts" to "Four payments"))
        StandInServer.shared.stores.putLanding(listOf("Pay in four parts"), "Back to shopping")
        openStore("v1").use { scenario ->
            waitForText("Four payments")
            compose.onNodeWithText("Pay in parts").performClick()
            waitForText("Pay in four parts")
            scenario.onActivity { assertEquals(R.id.productCardFlowFragment, it.navController.currentDestination!!.id) }
        }
    }

    @Test
    fun aStoreTheServerDoesNotKnowShowsAnErrorWhoseButtonLeavesTheStore() {
        openStore("unknown").use { scenario ->
            scenario.onActivity { assertEquals(R.id.detailedStoreFlowFragment, it.navController.currentDestination!!.id) }
            waitForText("Retry")
            // The button is as high as the design system's buttons, not stretched over the screen.
            compose.onNode(hasText("Retry") and hasClickAction()).assertHeightIsEqualTo(SizeDimens().allButtonHeight.dp)
            compose.onNodeWithText("Retry").performClick()
            compose.waitForIdle()
            scenario.onActivity { assertEquals(R.id.mainOverlayRoute, it.navController.currentDestination!!.id) }
        }
    }
}
