package com.valvotra.bnpl.presentation.module.orderdetails.fragment.special

import android.view.View
import androidx.test.core.app.ActivityScenario
import androidx.fragment.app.DialogFragment
import app.loyalty.NoCard
import app.payment2.ClientStatusOption
import com.valvotra.bnpl.R
import com.valvotra.bnpl.data.local.entity.option.OptionSplit
import com.valvotra.bnpl.data.local.entity.option.OptionStatus
import com.valvotra.bnpl.data.local.entity.special.SplitOrShiftSpecialAlfa
import com.valvotra.bnpl.presentation.main.MainActivity
import com.valvotra.bnpl.presentation.main.MainActivityStartTest
import com.valvotra.bnpl.presentation.module.cards.alfa.AlfaFragment
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.find
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.loadedOrder
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.openOrder
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandInServer

/**
 * The special offer's partner card buttons, from the order link: the order screen opens the offer of its option for a
 * client without a card (`ClientStatusOption`), and the offer's button goes back to the order screen as the store's
 * action, whose handler opens the partner card's page at the offer's address (attach: `AttachCardAction`).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainActivityStartTest.SignedInApp::class)
class SpecialOfferButtonsTest {
    init { firstlaunch.markIntroShown() }

    private val split = OptionSplit(
        "opt-1", 1500.0, 1500.0, null, false, false, null, null, "Сплит", "", "split", 4, 375.0, false, false, false,
        SplitOrShiftSpecialAlfa("sp-1", "Спецпредложение", "alfa", "", "https://partner.test/replenish", "https://partner.test/attach", "", "", "opt-1", 1200.0, "split", "Сплит", null),
        0, null, OptionStatus.Available, null,
    )

    /** The offer of the order's option with one button of [appAction], tapped; [opened] waits for what it opens. */
    private fun tapOfferButton(appAction: String, opened: (ActivityScenario<MainActivity>) -> Unit) {
        StandInServer.shared.screens.putScreen(
            "special_screen_offert",
            """{"key": "special_screen_offert", "version": 1, "states": [{"key": "default", "content": [
                 {"key": "title", "version": 1, "text": "Скидка на сплит"},
                 {"key": "firstButton", "version": 1, "button": {"text": "Оформить карту", "appAction": "$appAction"}}]}]}""",
        )
        openOrder("""{"id":"4203","name":"Sofa","partner":{"name":"Furniture Hall"},"createdAt":"2026-01-10T10:00:00+03:00",
            "payments":[{"id":"p1","type":"MAIN","number":1,"amount":900.0,"date":"2099-02-10T10:00:00+03:00","status":"scheduled"}]}""").use { scenario ->
            val viewModel = scenario.loadedOrder()!!
            scenario.onActivity { viewModel.dispatch(ClientStatusOption(split, NoCard)) }
            var button: View? = null
            waitUntil(scenario) { activity ->
                button = activity.supportFragmentManager.find(DialogFragment::class.java)?.view?.findViewById(R.id.special_first)
                button != null
            }
            button!!.performClick()
            opened(scenario)
        }
    }

    @Test
    fun theOffersAttachButtonOpensThePartnerCardPage() = tapOfferButton("add_card") { scenario ->
        var page: AlfaFragment? = null
        waitUntil(scenario) { activity -> activity.supportFragmentManager.find(AlfaFragment::class.java).also { page = it } != null }
        assertEquals("https://partner.test/attach", page!!.requireArguments().getString("url"))
        assertEquals("4203", page!!.requireArguments().getString("orderId"))
    }

    /** The next-pay button (`OptionDetailParcel`, `attachCardLocally`) opens the special's card-attach page too. */
    @Test
    fun theOffersNextPayButtonOpensThePartnerCardPage() = tapOfferButton("next_pay") { scenario ->
        var page: AlfaFragment? = null
        waitUntil(scenario) { activity -> activity.supportFragmentManager.find(AlfaFragment::class.java).also { page = it } != null }
        assertEquals("https://partner.test/attach", page!!.requireArguments().getString("url"))
    }

    /** The loyalty points button (`fetchOptionStateCoroutine`) opens the order's loyalty promo in the banner flow. */
    @Test
    fun theOffersPointsButtonOpensTheOrdersLoyaltyPromo() = tapOfferButton("loyalty_points") { scenario ->
        waitUntil(scenario) { it.navController.currentDestination?.id == R.id.loyaltyPromotionFragment }
        scenario.onActivity {
            val args = it.navController.currentBackStackEntry!!.arguments!!
            assertEquals("4203", args.getString("orderId"))
            assertTrue(args.getBoolean("isBannerLoyaltyFlow"))
        }
    }
}
