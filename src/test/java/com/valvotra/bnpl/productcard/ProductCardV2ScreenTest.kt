package com.valvotra.bnpl.productcard

import android.app.Application
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavDeepLinkRequest
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.auth.Navigator
import com.valvotra.bnpl.R
import com.valvotra.bnpl.presentation.main.MainActivity
import com.valvotra.bnpl.presentation.main.MainActivityStartTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandInServer
import standin.StandInStores.Product

/**
 * The second product card from the app's start: the product card flow's link for a variant (as the order promo
 * opens it) shows the variant from the stand-in server's product-v2 page; its favourite reaches the server, its
 * seller and its brand open their pages.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainActivityStartTest.SignedInApp::class)
class ProductCardV2ScreenTest {
    init { firstlaunch.markIntroShown() }

    @get:Rule
    val compose = createEmptyComposeRule()

    private fun waitForText(text: String) =
        compose.waitUntil(5_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun theVariantCardShowsTheVariantWhoseFavouriteReachesTheServerAndWhoseSellerAndBrandOpenTheirPages() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val stores = StandInServer.shared.stores
        stores.put("s1", "Lamp Shop", "Lights", listOf(Product("v1", "Desk lamp", "40", brand = "Lumen")))
        val link = Navigator.productCardUriBuilder()
            .appendQueryParameter("startDest", "productCardV2")
            .appendQueryParameter("variantId", "v1")
            .build()
        ActivityScenario.launch<MainActivity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!).use { scenario ->
            scenario.onActivity { it.navController.navigate(NavDeepLinkRequest(link, null, null)) }
            waitForText("Desk lamp")

            compose.onNodeWithText(app.getString(R.string.all_shops_add_favorite)).performClick()
            compose.waitUntil(5_000) { "products/v1" in stores.wishlist }
            waitForText(app.getString(R.string.all_shops_remove_favorite))

            compose.onNodeWithText("Lamp Shop").performClick()
            compose.waitForIdle()
            scenario.onActivity {
                assertEquals(R.id.sellerFlowFragment, it.navController.currentDestination!!.id)
                assertEquals("s1", it.navController.currentBackStackEntry!!.arguments!!.getString("sellerId"))
                it.navController.popBackStack()
            }
            waitForText("Lumen")
            compose.onNodeWithText("Lumen").performClick()
            compose.waitForIdle()
            scenario.onActivity {
                assertEquals(R.id.brandFlowFragment, it.navController.currentDestination!!.id)
                assertEquals("lumen", it.navController.currentBackStackEntry!!.arguments!!.getString("brandId"))
            }
        }
    }

    /** A variant the server doesn't know (404, not a connection failure) shows the error, whose button closes the card. */
    @Test
    fun anUnknownVariantsErrorButtonClosesTheCard() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val link = Navigator.productCardUriBuilder()
            .appendQueryParameter("startDest", "productCardV2")
            .appendQueryParameter("variantId", "missing")
            .build()
        ActivityScenario.launch<MainActivity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!).use { scenario ->
            scenario.onActivity { it.navController.navigate(NavDeepLinkRequest(link, null, null)) }
            waitForText(app.getString(R.string.store_retry))
            compose.onNodeWithText(app.getString(R.string.store_retry)).performClick()
            compose.waitForIdle()
            scenario.onActivity { assertNotEquals(R.id.productCardFlowFragment, it.navController.currentDestination!!.id) }
        }
    }
}
