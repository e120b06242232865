package com.valvotra.bnpl.seller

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
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandInServer
import standin.StandInStores.Product

/**
 * The seller's page from the app's start, opened as the second product card opens it: the seller's header and
 * ads from the stand-in server; its favourite reaches the server and an ad's label shows its sheet.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainActivityStartTest.SignedInApp::class)
class SellerScreenTest {
    init { firstlaunch.markIntroShown() }

    @get:Rule
    val compose = createEmptyComposeRule()

    private fun waitForText(text: String) =
        compose.waitUntil(5_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun theCardsSellerOpensTheSellersPageWhoseFavouriteReachesTheServer() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val stores = StandInServer.shared.stores
        stores.put("s2", "Garden Shop", "Plants and tools", listOf(Product("g1", "Rake", "12")))
        val link = Navigator.productCardUriBuilder()
            .appendQueryParameter("startDest", "productCardV2")
            .appendQueryParameter("variantId", "g1")
            .build()
        ActivityScenario.launch<MainActivity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!).use { scenario ->
            scenario.onActivity { it.navController.navigate(NavDeepLinkRequest(link, null, null)) }
            waitForText("Garden Shop")
            compose.onNodeWithText("Garden Shop").performClick()

            waitForText("Plants and tools")
            compose.onNodeWithText(app.getString(R.string.all_shops_add_favorite)).performClick()
            compose.waitUntil(5_000) { "sellers/s2" in stores.wishlist }
            waitForText(app.getString(R.string.all_shops_remove_favorite))

            compose.onNodeWithText("Ad").performClick()
            waitForText("Advertiser")
        }
    }
}
