package com.valvotra.bnpl.productcard

import android.app.Application
import android.content.Intent
import android.net.Uri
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
 * The product card from the app's start: the /productcard/{id} link opens the product card flow, whose screen
 * shows the product from the stand-in server; its favourite reaches the server and its store opens the store page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainActivityStartTest.SignedInApp::class)
class ProductCardScreenTest {
    init { firstlaunch.markIntroShown() }

    @get:Rule
    val compose = createEmptyComposeRule()

    private fun waitForText(text: String) =
        compose.waitUntil(5_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun theProductLinkShowsTheProductWhoseFavouriteReachesTheServerAndWhoseStoreOpensItsPage() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val stores = StandInServer.shared.stores
        stores.put("c1", "Lamp Shop", "Lights", listOf(Product("cp1", "Desk lamp", "40")))
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://links.shop.example/productcard/cp1"), app, MainActivity::class.java)
        ActivityScenario.launch<MainActivity>(link).use { scenario ->
            waitForText("Desk lamp")
            compose.onNodeWithText("Lamp Shop").assertExists()

            compose.onNodeWithText(app.getString(R.string.all_shops_add_favorite)).performClick()
            compose.waitUntil(5_000) { "products/cp1" in stores.wishlist }
            waitForText(app.getString(R.string.all_shops_remove_favorite))

            compose.onNodeWithText("Lamp Shop").performClick()
            compose.waitForIdle()
            scenario.onActivity {
                assertEquals(R.id.detailedStoreFlowFragment, it.navController.currentDestination!!.id)
                assertEquals("c1", it.navController.currentBackStackEntry!!.arguments!!.getString("storeId"))
            }
        }
    }
}
