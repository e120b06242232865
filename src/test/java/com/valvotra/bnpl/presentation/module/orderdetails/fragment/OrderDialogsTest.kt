package com.valvotra.bnpl.presentation.module.orderdetails.fragment

import android.os.Parcelable
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.core.os.bundleOf
import androidx.test.core.app.ActivityScenario
import com.valvotra.bnpl.R
import com.valvotra.bnpl.data.local.entity.option.OptionDiscount
import com.valvotra.bnpl.data.local.entity.option.OptionSplit
import com.valvotra.bnpl.data.local.entity.option.OptionStatus
import com.valvotra.bnpl.data.local.entity.special.DiscountSpecialAlfa
import com.valvotra.bnpl.data.local.entity.special.SplitOrShiftSpecialAlfa
import com.valvotra.bnpl.presentation.main.MainActivity
import com.valvotra.bnpl.presentation.main.MainActivityStartTest
import com.valvotra.bnpl.presentation.module.cards.alfa.AlfaFragment
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.special.SpecialDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandInServer

/**
 * The dialogs the order screen opens from the order link: a card attached for an option (the partner card screen's
 * `ATTACHED_SUCCESS` with the option) runs the option's step on the loaded order (`AlfaOptionTask` ->
 * `OrderDetailsUpdater` kind 1): a split's `ClientStatusOption` sends `ShowSpecial`, a usable discount's
 * `DiscountOption` sends `ShowDiscountDialog`, and the dialog opens over the order screen. Each runs after the screen
 * has opened and closed its payment sheet: the order screen's navigator is taken in turn by the host and by the screen
 * in the host's nested graph, which holds neither the sheet nor the dialogs.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainActivityStartTest.SignedInApp::class)
class OrderDialogsTest {
    init { firstlaunch.markIntroShown() }

    @get:Rule
    val compose = createEmptyComposeRule()

    /** The server's screen [key] of the dialog, with its [title]. */
    private fun putScreen(key: String, title: String) = StandInServer.shared.screens.putScreen(
        key, """{"key": "$key", "version": 1, "states": [{"key": "default", "content": [{"key": "title", "version": 1, "text": "$title"}]}]}""",
    )

    /** Opens order 4203 (with [options]) by its link, opens and closes its payment sheet, then attaches a card for [option]. */
    private fun attachFor(option: Parcelable, options: String): ActivityScenario<MainActivity> {
        StandInServer.shared.screens.putScreen("full_order_info_screen", """{"key": "full_order_info_screen", "version": 1, "states": []}""")
        val scenario = openOrder("""{"id":"4203","name":"Chair","partner":{"name":"Furniture Hall"},"createdAt":"2026-01-10T10:00:00+03:00",
            "payments":[{"id":"p1","type":"MAIN","number":1,"amount":500.0,"date":"2099-02-10T10:00:00+03:00","status":"scheduled"}],
            "options":[$options]}""")
        scenario.openPayment(compose, "p1")
        scenario.onActivity { it.navController.popBackStack() }
        scenario.onActivity {
            it.supportFragmentManager.setFragmentResult(
                AlfaFragment.ALFA_DIALOG_REQUEST_KEY,
                bundleOf(AlfaFragment.RESULT_ATTACH_CARD_STATUS_KEY to "ATTACHED_SUCCESS", AlfaFragment.RESULT_ALFA_OPTION_SPECIAL_KEY to option),
            )
        }
        return scenario
    }

    @Test
    fun aSplitsStepOpensTheSpecialDialog() {
        putScreen("special_screen_offert", "Скидка на сплит")
        val split = OptionSplit(
            "opt-1", 1500.0, 1500.0, null, false, false, null, null, "Сплит", "", "split", 4, 375.0, false, false, false,
            SplitOrShiftSpecialAlfa("sp-1", "Спецпредложение", "alfa", "", "", "", "", "", "opt-1", 1200.0, "split", "Сплит", null),
            0, null, OptionStatus.Available, null,
        )
        attachFor(split, "").use { scenario ->
            var title: String? = null
            waitUntil {
                scenario.onActivity { activity ->
                    title = activity.supportFragmentManager.find<SpecialDialogFragment>()
                        ?.view?.findViewById<TextView>(R.id.special_title)?.text?.toString()?.takeIf { it.isNotEmpty() }
                }
                title != null
            }
            assertEquals("Скидка на сплит", title!!.replace('\u00A0', ' '))
        }
    }

    @Test
    fun aUsableDiscountsStepOpensTheDiscountDialog() {
        putScreen("special_screen_discount", "Скидка 300 ₽")
        val discount = OptionDiscount(
            "opt-2", "Скидка", null, 300.0, false, false, null, null,
            DiscountSpecialAlfa(
                "sp-2", "Скидка с картой", "alfa", "https://bank.example/anketa", "", "", "", "", "opt-2", "", 0, 300.0,
                DiscountSpecialAlfa.DiscountSpecialStatus.DiscountAvailable,
            ),
            0, "discount", null, OptionStatus.Available, null,
        )
        attachFor(discount, """{"id":"opt-2","code":"discount","title":"Скидка","amount":300.0,"isAvailable":true,"status":"available",
            "special":{"id":"sp-2","title":"Скидка с картой","description":"alfa","links":[{"key":"anketa_url","url":"https://bank.example/anketa"}],
            "status":"available"}}""").use { scenario ->
            waitUntil { scenario.destination() == R.id.discountDialog && compose.onAllNodesWithText("Скидка 300 ₽").fetchSemanticsNodes().isNotEmpty() }
        }
    }
}
