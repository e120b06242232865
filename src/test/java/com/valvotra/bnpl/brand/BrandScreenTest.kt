package com.valvotra.bnpl.brand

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
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandInServer
import standin.StandInStores.Product

/**
 * The brand's page from the app's start, opened as the second product card opens it: the brand's information from
 * the stand-in server, counted over the stores that sell it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainActivityStartTest.SignedInApp::class)
class BrandScreenTest {
    init { firstlaunch.markIntroShown() }

    @get:Rule
    val compose = createEmptyComposeRule()

    private fun waitForText(text: String) =
        compose.waitUntil(5_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun theCardsBrandOpensTheBrandsPage() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val stores = StandInServer.shared.stores
        stores.put("b1", "Tool Shop", null, listOf(Product("t1", "Hammer", "9", brand = "Iron Works"), Product("t2", "Saw", "15", brand = "Iron Works")))
        stores.put("b2", "Home Shop", null, listOf(Product("t3", "Drill", "50", brand = "Iron Works")))
        val link = Navigator.productCardUriBuilder()
            .appendQueryParameter("startDest", "productCardV2")
            .appendQueryParameter("variantId", "t1")
            .build()
        ActivityScenario.launch<MainActivity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!).use { scenario ->
            scenario.onActivity { it.navController.navigate(NavDeepLinkRequest(link, null, null)) }
            waitForText("Iron Works")
            compose.onNodeWithText("Iron Works").performClick()

            waitForText("3 products in 2 stores")
            scenario.onActivity { assertEquals(R.id.brandFlowFragment, it.navController.currentDestination!!.id) }
        }
    }
}
