package com.valvotra.bnpl.shops.presentation.detailedstore

import android.app.Application
import androidx.compose.ui.test.assertHeightIsEqualTo
import androidx.compose.ui.test.hasClickAction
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
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServer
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
