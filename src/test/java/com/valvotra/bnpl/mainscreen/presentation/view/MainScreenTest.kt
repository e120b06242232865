package com.valvotra.bnpl.mainscreen.presentation.view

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
import app.designsystem.SizeDimens
import com.valvotra.bnpl.R
import com.valvotra.bnpl.presentation.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInHome.Promotion
import standin.StandInHome.Store
import standin.StandInServer
import standin.StandInHome.AdsBanner
import standin.StandInHome.BrandZone
import standin.StandInStores

/**
 * The home screen from the app's start: MainActivity opens the home tab, whose MainScreenFlowFragment shows
 * MainScreenFragment with the content of `GET api/v1/screens/main` from the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    init { firstlaunch.markIntroShown() }

    @get:Rule
    val compose = createEmptyComposeRule()

    private fun start(): ActivityScenario<MainActivity> {
        val app = ApplicationProvider.getApplicationContext<Application>()
        return ActivityScenario.launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
    }

    private fun waitForText(text: String) =
        compose.waitUntil(5_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun theHomeTabShowsTheServersStoreCarouselsAndAStoreOpensItsPage() {
        StandInServer.shared.home.clearCarousels()
        StandInServer.shared.home.putCarousel("Popular stores", listOf(Store("s7", "Book Nook"), Store("s8", "Tea House")))
        start().use { scenario ->
            waitForText("Popular stores")
            compose.onNodeWithText("Book Nook").assertExists()

            compose.onNodeWithText("Tea House").performClick()
            compose.waitForIdle()
            scenario.onActivity {
                assertEquals(R.id.detailedStoreFlowFragment, it.navController.currentDestination!!.id)
                assertEquals("s8", it.navController.currentBackStackEntry!!.arguments!!.getString("storeId"))
            }
        }
    }

    @Test
    fun aFailedLoadOffersARetryThatLoadsTheScreenAndAnAdvertisementsLabelShowsItsInformation() {
        val home = StandInServer.shared.home
        home.clearCarousels()
        start().use {
            // The server has no main screen yet (404). The button is as high as the design system's buttons.
            waitForText("Try again")
            compose.onNode(hasText("Try again") and hasClickAction()).assertHeightIsEqualTo(SizeDimens().allButtonHeight.dp)
            home.putPromotions(
                "Offers",
                listOf(Promotion("Summer sale", "https://promo.example/summer", adLabel = "Ad", adTitle = "Advertiser", adText = "Seller Ltd, erid 123")),
            )
            compose.onNodeWithText("Try again").performClick()
            waitForText("Summer sale")
            compose.onNodeWithText("Seller Ltd, erid 123").assertDoesNotExist()

            compose.onNodeWithText("Ad").performClick()
            waitForText("Seller Ltd, erid 123")
            compose.onNodeWithText("Advertiser").assertExists()
        }
    }

    @Test
    fun theHomeScreensBrandZoneBannerAdSheetAndButtonsOpenWhatTheySay() {
        val home = StandInServer.shared.home
        home.clearCarousels()
        home.putCarousel("Popular stores", listOf(Store("s7", "Book Nook")))
        home.putWidget(BrandZone(
            "Linen week", url = null, storeId = "s9", adLabel = "Ad", adTitle = "Advertiser", adText = "Linen Ltd, erid 9",
            products = listOf(Store("p5", "Linen towel")),
        ))
        home.putWidget(AdsBanner("https://img.example/banner", "https://promo.example/banner"))
        StandInServer.shared.stores.shopsBanner = StandInStores.Banner("https://img.example/shops", "https://promo.example/shops", "Promo", "Sponsor", "Shops Ltd, erid 5")
        start().use { scenario ->
            waitForText("Linen week")
            // The advertisement's information closes.
            compose.onNodeWithText("Ad").performClick()
            waitForText("Linen Ltd, erid 9")
            compose.onNodeWithText("Close").performClick()
            compose.waitUntil(5_000) { compose.onAllNodesWithText("Linen Ltd, erid 9").fetchSemanticsNodes().isEmpty() }

            compose.onNodeWithText("https://img.example/banner").performClick()
            compose.waitForIdle()
            scenario.onActivity { assertEquals("https://promo.example/banner", it.navController.currentBackStackEntry!!.arguments!!.getString("url")) }
            scenario.onActivity { it.navController.popBackStack() }

            waitForText("Linen week")
            compose.onNodeWithText("Linen week").performClick()
            compose.waitForIdle()
            scenario.onActivity {
                assertEquals(R.id.detailedStoreFlowFragment, it.navController.currentDestination!!.id)
                assertEquals("s9", it.navController.currentBackStackEntry!!.arguments!!.getString("storeId"))
                it.navController.popBackStack()
            }

            // The carousel's all-shops button opens the shops, whose banner's label shows its information.
            waitForText("All shops")
            compose.onNodeWithText("All shops").performClick()
            waitForText("Promo")
            compose.onNodeWithText("Promo").performClick()
            waitForText("Shops Ltd, erid 5")
            scenario.onActivity { it.navController.popBackStack() }

            waitForText("Purchases")
            compose.onNodeWithText("Purchases").performClick()
            compose.waitForIdle()
            scenario.onActivity { assertEquals(R.id.mainOverlayRoute, it.navController.currentDestination!!.id) }
        }
    }

    @Test
    fun aSignedOutFavouriteShowsTheSignInDialogWhoseButtonClosesTheApp() {
        val home = StandInServer.shared.home
        home.clearCarousels()
        home.putWidget(BrandZone(
            "Glass week", url = null, storeId = "s9", adLabel = "Ad", adTitle = "Advertiser", adText = "Glass Ltd, erid 6",
            products = listOf(Store("p6", "Glass jar")),
        ))
        start().use { scenario ->
            waitForText("Glass jar")
            // Signed out, nothing is sent: the product is marked at once and the sign-in dialog shows.
            compose.onAllNodesWithText("Add to favourites")[0].performClick()
            waitForText("Remove from favourites")
            waitForText("Sign in to keep favourites.")
            compose.onNode(hasText("Sign in") and hasClickAction()).performClick()
            compose.waitForIdle()
            scenario.onActivity { assertTrue(it.isFinishing) }
        }
    }
}
