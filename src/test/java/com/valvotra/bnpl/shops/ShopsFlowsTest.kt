package com.valvotra.bnpl.shops

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.auth.Navigator
import com.valvotra.bnpl.R
import com.valvotra.bnpl.presentation.main.MainActivity
import com.valvotra.bnpl.presentation.main.MainActivityStartTest
import com.valvotra.bnpl.productcard.api.LandingFromSource
import com.valvotra.bnpl.productcard.presentation.view.ProductCardFlowFragment
import com.valvotra.bnpl.shops.presentation.allshops.AllShopsFlowFragment
import com.valvotra.bnpl.wishlist.presentation.WishlistFlowFragment
import navigation.NavigationFragment
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInServer
import standin.StandInStores.Product

/**
 * The shops part's flows from the app's start: the product card flow by its link (its card type picks its first
 * screen, which gets the flow's product or landing source), the gallery that a variant card's photo opens and the landing that
 * its pay-in-parts title opens, the all-shops flow by its link and the
 * wishlist flow on its tab; each hosts its own graph.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainActivityStartTest.SignedInApp::class)
class ShopsFlowsTest {
    init { firstlaunch.markIntroShown() }

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun <T : Fragment> find(fm: FragmentManager, type: Class<T>): T? {
        for (f in fm.fragments) {
            if (type.isInstance(f)) return type.cast(f)
            find(f.childFragmentManager, type)?.let { return it }
        }
        return null
    }

    /** The current screen (id and arguments) inside the running flow of [type], once it is there. */
    private fun <T : NavigationFragment> innerScreen(scenario: ActivityScenario<MainActivity>, type: Class<T>) =
        waitFor(scenario) { activity ->
            val flow = find(activity.supportFragmentManager, type)
            val host = flow?.childFragmentManager?.findFragmentById(R.id.mainFragmentContainer) as NavHostFragment?
            host?.navController?.currentBackStackEntry?.let { it.destination.id to it.arguments }
        }

    private fun <V : Any> waitFor(scenario: ActivityScenario<MainActivity>, value: (MainActivity) -> V?): V {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            var v: V? = null
            scenario.onActivity { v = value(it) }
            v?.let { return it }
            check(System.currentTimeMillis() < deadline) { "not reached" }
            Thread.sleep(50)
        }
    }

    private fun launch(link: String? = null): ActivityScenario<MainActivity> = ActivityScenario.launch(
        link?.let { Intent(Intent.ACTION_VIEW, Uri.parse(it), app, MainActivity::class.java) }
            ?: app.packageManager.getLaunchIntentForPackage(app.packageName)!!,
    )

    @Test
    fun theProductCardLinkOpensTheProductCardAndTheLandingDirectionTheLanding() {
        launch("https://links.shop.example/productcard/p7").use { scenario ->
            val (screen, args) = innerScreen(scenario, ProductCardFlowFragment::class.java)
            assertEquals(R.id.productCardFragment, screen)
            assertEquals("p7", args!!.getString("productId"))
        }
        launch().use { scenario ->
            scenario.onActivity { Navigator(it.activityBinder, 3).openLanding(LandingFromSource.DETAILED_STORE_SCREEN) }
            val (screen, args) = innerScreen(scenario, ProductCardFlowFragment::class.java)
            assertEquals(R.id.landingFragment, screen)
            @Suppress("DEPRECATION")
            assertEquals(LandingFromSource.DETAILED_STORE_SCREEN, args!!.getParcelable<LandingFromSource>("landingFrom"))
        }
    }

    @Test
    fun aTappedPhotoOfTheVariantCardOpensTheGalleryAtItWhichClosesBackToTheCard() {
        StandInServer.shared.stores.put("s1", "Garden", "Plants", listOf(Product("p7", "Fern", "10", photos = 3)))
        val link = Navigator.productCardUriBuilder().appendQueryParameter("startDest", "productCardV2").appendQueryParameter("variantId", "p7").build()
        launch().use { scenario ->
            scenario.onActivity { it.navController.navigate(NavDeepLinkRequest(link, null, null)) }
            compose.waitUntil(5_000) { compose.onAllNodesWithContentDescription("Fern").fetchSemanticsNodes().size == 3 }
            compose.onAllNodesWithContentDescription("Fern")[1].performClick()
            compose.waitUntil(5_000) { compose.onAllNodesWithText("2 / 3").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("3").performClick()
            compose.onNodeWithText("3 / 3").assertExists()
            compose.onNodeWithText(app.getString(R.string.gallery_close)).performClick()
            assertEquals(R.id.productCardV2Fragment, innerScreen(scenario, ProductCardFlowFragment::class.java).first)
        }
    }

    @Test
    fun theVariantCardsPayInPartsTitleOpensTheLanding() {
        StandInServer.shared.stores.put("s2", "Garden", "Plants", listOf(Product("p9", "Palm", "20", inParts = "4 платежа по 5")))
        val link = Navigator.productCardUriBuilder().appendQueryParameter("startDest", "productCardV2").appendQueryParameter("variantId", "p9").build()
        launch().use { scenario ->
            scenario.onActivity { it.navController.navigate(NavDeepLinkRequest(link, null, null)) }
            compose.waitUntil(5_000) { compose.onAllNodesWithText("4 платежа по 5").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("4 платежа по 5").performClick()
            compose.waitUntil(5_000) { innerScreen(scenario, ProductCardFlowFragment::class.java).first == R.id.landingFragment }
            @Suppress("DEPRECATION")
            assertEquals(LandingFromSource.PRODUCT_SCREEN, innerScreen(scenario, ProductCardFlowFragment::class.java).second!!.getParcelable<LandingFromSource>("landingFrom"))
        }
    }

    @Test
    fun theShopsLinkOpensTheAllShopsFlowAndTheWishlistTabTheWishlistFlow() {
        launch("https://links.shop.example/shops").use { scenario ->
            assertEquals(R.id.allShopsFragment, innerScreen(scenario, AllShopsFlowFragment::class.java).first)
        }
        launch().use { scenario ->
            compose.onNodeWithText(app.getString(R.string.wishlist)).performClick()
            assertEquals(R.id.nav_wishlist_graph, innerScreen(scenario, WishlistFlowFragment::class.java).first)
        }
    }
}
