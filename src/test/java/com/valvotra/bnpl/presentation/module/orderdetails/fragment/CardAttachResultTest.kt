package com.valvotra.bnpl.presentation.module.orderdetails.fragment

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.payment2.OrderDetailsViewModelState
import app.state2.Ready
import app.resultscreen.ReloadAction
import com.valvotra.bnpl.R
import com.valvotra.bnpl.data.local.entity.option.OptionDiscount
import com.valvotra.bnpl.data.local.entity.option.OptionSpecialAlfa
import com.valvotra.bnpl.data.local.entity.option.OptionSplit
import com.valvotra.bnpl.data.local.entity.option.OptionStatus
import com.valvotra.bnpl.data.local.entity.special.DiscountSpecialAlfa
import com.valvotra.bnpl.data.local.entity.special.SplitOrShiftSpecialAlfa
import com.valvotra.bnpl.presentation.main.MainActivity
import com.valvotra.bnpl.presentation.main.MainActivityStartTest
import com.valvotra.bnpl.presentation.module.result.redesign.RedesignResultConfig
import com.valvotra.bnpl.presentation.module.cards.alfa.AlfaFragment
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandInServer

/**
 * What the order screen does with the partner card screen's result (`ALFA_DIALOG_REQUEST_KEY`, as `AlfaFragment` posts
 * it when it closes): a partner card attached for an option shows the card-attached dialog over the order screen; a
 * failed attach the error result, whose back action retries the option's attach.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainActivityStartTest.SignedInApp::class)
class CardAttachResultTest {
    init { firstlaunch.markIntroShown() }

    private val split = OptionSplit(
        "opt-1", 1500.0, 1500.0, null, false, false, null, null, "Сплит", "", "split", 4, 375.0, false, false, false,
        SplitOrShiftSpecialAlfa("sp-1", "Спецпредложение", "alfa", "", "", "", "", "", "opt-1", 1200.0, "split", "Сплит", null),
        0, null, OptionStatus.Available, null,
    )

    /** Opens order 4201 by its link, waits for it to load, then posts the card screen's result with [status] for [option]. */
    private fun attachResult(status: String, option: OptionSpecialAlfa = split): ActivityScenario<MainActivity> {
        StandInServer.shared.putClient(77L, """{"clientInfo":{"firstName":"Ivan","lastName":"Petrov","phone":"79990001122"}}""")
        StandInServer.shared.orders.put(77L, Json.parseToJsonElement(
            """{"id":"4201","name":"Chair","partner":{"name":"Furniture Hall"},"createdAt":"2026-01-10T10:00:00+03:00",
            "payments":[{"id":"p1","type":"MAIN","number":1,"amount":500.0,"date":"2099-02-10T10:00:00+03:00","status":"scheduled"}]}""").jsonObject)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("net.example.app://orders/4201?clientId=77"))
        val scenario = ActivityScenario.launch<MainActivity>(link.setClass(ApplicationProvider.getApplicationContext(), MainActivity::class.java))
        waitUntil {
            var loaded = false
            scenario.onActivity {
                it.supportFragmentManager.orderScreen() ?: return@onActivity
                val host = it.supportFragmentManager.host() ?: return@onActivity
                loaded = runCatching { (host.viewModel.store.value as OrderDetailsViewModelState).orderDetails is Ready }.getOrDefault(false)
            }
            loaded
        }
        scenario.onActivity {
            it.supportFragmentManager.setFragmentResult(
                AlfaFragment.ALFA_DIALOG_REQUEST_KEY,
                bundleOf(AlfaFragment.RESULT_ATTACH_CARD_STATUS_KEY to status, AlfaFragment.RESULT_ALFA_OPTION_SPECIAL_KEY to option),
            )
        }
        return scenario
    }

    private fun DialogFragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString().replace('\u00A0', ' ')

    @Test
    fun aPartnerCardAttachedShowsTheCardAttachedDialog() {
        StandInServer.shared.screens.putScreen(
            "add_card_screen_special_completed",
            """{"key": "add_card_screen_special_completed", "version": 1, "states": [{"key": "default", "content": [
                 {"key": "title", "version": 1, "text": "Карта привязана"},
                 {"key": "close", "version": 1, "button": {"text": "Понятно"}}]}]}""",
        )
        attachResult("ATTACHED_SUCCESS_ALFA").use { scenario ->
            var dialog: DialogFragment? = null
            waitUntil {
                scenario.onActivity { activity ->
                    val found = activity.supportFragmentManager.orderScreen()?.childFragmentManager
                        ?.findFragmentByTag("SyroDorSuccessfullyDialog") as DialogFragment?
                    dialog = found?.takeIf { it.view?.findViewById<View>(R.id.syro_dor_title) != null }
                }
                dialog != null
            }
            waitUntil { dialog!!.text(R.id.syro_dor_title).isNotEmpty() }
            assertEquals("Карта привязана", dialog!!.text(R.id.syro_dor_title))
        }
    }

    @Test
    fun aFailedAttachShowsTheErrorResult() {
        val special = DiscountSpecialAlfa(
            "sd-1", "Скидка", "alfa", "", "", "", "", "", "opt-2", "", 1, 100.0, DiscountSpecialAlfa.DiscountSpecialStatus.DiscountAvailable,
        )
        val discount = OptionDiscount(
            "opt-2", "Скидка", null, 100.0, false, false, null, null, special, 0, "discount", null, OptionStatus.Available, null,
        )
        attachResult("ATTACHED_FAILURE", discount).use { scenario ->
            // The error result (with no screen of its own, the unknown error screen) opens over the order.
            val params = scenario.await { activity ->
                activity.navController.takeIf { it.currentDestination?.id == R.id.redesignResultFragment }?.currentBackStackEntry?.arguments
                    ?.let { @Suppress("DEPRECATION") it.getParcelable<RedesignResultConfig>("config")!!.onCloseCallbackParams }
            }!!
            // Closing it goes back to the order, with the retry of the option's card attach.
            assertEquals(R.id.orderDetailsFullNavGraph, params.navigateBackStackEntryId)
            assertEquals(ReloadAction.RETRY_DISCOUNT_CARD_ATTACH, params.onBackAction)
        }
    }
}
