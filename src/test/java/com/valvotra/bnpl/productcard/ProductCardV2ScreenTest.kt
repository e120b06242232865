package com.valvotra.bnpl.productcard

import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.navigation.NavDeepLinkRequest
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.auth.Navigator
import com.valvotra.bnpl.R
import com.valvotra.bnpl.presentation.main.MainActivity
import com.valvotra.bnpl.presentation.main.MainActivityStartTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import standin.StandInApp
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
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

            // The product's favourite comes first, before the seller's and the brand's.
            compose.onAllNodesWithText(app.getString(R.string.all_shops_add_favorite))[0].performClick()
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

    @Test
    fun theCardsDetailsBasicAttributesSellerAndBrandFavouritesShareAndBackWork() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val stores = StandInServer.shared.stores
        stores.put("s2", "Rug Store", "Rugs", listOf(
            Product("v2", "Wool rug", "90", brand = "Loom Co", details = "Hand woven wool", basicTitle = "Main facts"),
        ))
        val link = Navigator.productCardUriBuilder()
            .appendQueryParameter("startDest", "productCardV2")
            .appendQueryParameter("variantId", "v2")
            .build()
        ActivityScenario.launch<MainActivity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!).use { scenario ->
            scenario.onActivity { it.navController.navigate(NavDeepLinkRequest(link, null, null)) }
            waitForText("Wool rug")

            // The favourites: the product's (first), then the seller's, then the brand's.
            compose.onAllNodesWithText("Add to favourites")[1].performScrollTo().performClick()
            compose.waitUntil(5_000) { "sellers/s2" in stores.wishlist }
            compose.onAllNodesWithText("Add to favourites")[1].performScrollTo().performClick()
            compose.waitUntil(5_000) { "brands/loom-co" in stores.wishlist }

            // The details icon and the details title each open the sheet, which closes.
            compose.onNodeWithText("Details").performScrollTo().performClick()
            waitForText("Hand woven wool")
            compose.onNodeWithText("Close").performScrollTo().performClick()
            compose.waitUntil(5_000) { compose.onAllNodesWithText("Hand woven wool").fetchSemanticsNodes().isEmpty() }
            compose.onNodeWithText("About this product").performScrollTo().performClick()
            waitForText("Hand woven wool")
            compose.onNodeWithText("Close").performScrollTo().performClick()

            compose.onNodeWithText("Share").performScrollTo().performClick()
            compose.waitForIdle()
            val shared = shadowOf(app).nextStartedActivity
            assertEquals(Intent.ACTION_CHOOSER, shared.action)
            assertTrue(shared.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Wool rug"))

            // The basic attributes' links open the seller's and the brand's pages.
            waitForText("Main facts")
            compose.onNodeWithText("Seller").performScrollTo().performClick()
            compose.waitForIdle()
            scenario.onActivity {
                assertEquals(R.id.sellerFlowFragment, it.navController.currentDestination!!.id)
                it.navController.popBackStack()
            }
            waitForText("Brand")
            compose.onNodeWithText("Brand").performScrollTo().performClick()
            compose.waitForIdle()
            scenario.onActivity {
                assertEquals(R.id.brandFlowFragment, it.navController.currentDestination!!.id)
                it.navController.popBackStack()
            }
            waitForText("Back")
            compose.onNodeWithText("Back").performScrollTo().performClick()
            compose.waitForIdle()
            scenario.onActivity { assertNotEquals(R.id.productCardFlowFragment, it.navController.currentDestination!!.id) }
        }
    }

    @Test
    @Config(application = StandInApp::class)
    fun aSignedOutFavouriteShowsTheSignInDialogWhoseButtonOpensTheStart() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val stores = StandInServer.shared.stores
        stores.put("s3", "Vase Shop", null, listOf(Product("v3", "Blue vase", "15")))
        val link = Navigator.productCardUriBuilder()
            .appendQueryParameter("startDest", "productCardV2")
            .appendQueryParameter("variantId", "v3")
            .build()
        ActivityScenario.launch<MainActivity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!).use { scenario ->
            scenario.onActivity { it.navController.navigate(NavDeepLinkRequest(link, null, null)) }
            waitForText("Blue vase")
            compose.onAllNodesWithText("Add to favourites")[0].performClick()
            waitForText("Sign in to keep favourites.")
            assertFalse("products/v3" in stores.wishlist)
            compose.onNode(hasText("Sign in") and hasClickAction()).performScrollTo().performClick()
            compose.waitForIdle()
            scenario.onActivity { assertEquals(R.id.mainOverlayRoute, it.navController.currentDestination!!.id) }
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
