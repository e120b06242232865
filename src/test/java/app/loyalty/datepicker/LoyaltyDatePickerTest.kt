package app.loyalty.datepicker

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import app.format.formatDateTime
import app.loyalty2.LoyaltyPromoFragment
import app.loyalty2.LoyaltyPromoState
import app.navigation4.ShowLoyaltyPromotionAction
import app.state2.Ready
import app.navigation4.BaseOrderModal
import com.google.android.material.button.MaterialButton
import com.valvotra.bnpl.R
import com.valvotra.bnpl.cards.api.domain.models.CardInfo
import com.valvotra.bnpl.core.view.ThemeMode
import com.valvotra.bnpl.data.local.entity.option.OptionDate
import com.valvotra.bnpl.data.local.entity.option.OptionStatus
import com.valvotra.bnpl.presentation.main.MainActivity
import com.valvotra.bnpl.presentation.main.MainActivityStartTest
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.BaseOrderModalView
import com.valvotra.bnpl.presentation.module.orderdetails.viewmodel.ZonedDateTimeWrapper
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInServer

/**
 * Moving a payment with loyalty points to another date, from the app's start (a client signed in on the last run): the
 * order's payment sheet (`BaseOrderModal`, whose host `BaseOrderModalView` is the orders part's) shows the loyalty date
 * picker with the option it hands it; once its screen config (`order_date_datepicker_screen` of the screens config)
 * is loaded, the wheel lists the days the payment can move to, and the chosen one goes back to the order screen with
 * the option when the picker closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainActivityStartTest.SignedInApp::class)
class LoyaltyDatePickerTest {
    init { firstlaunch.markIntroShown() }

    private val payment = ZonedDateTime.of(2026, 12, 20, 12, 0, 0, 0, ZoneId.of("Europe/Moscow"))

    private val option = OptionDate(
        "opt-1", "Смена даты", 300.0, 300.0, 150, false, false, payment, null, 1, null, 3,
        OptionDate.FirstUnpaidPayment("pay-1", payment), true, true, false, null, "change_date", null,
        OptionStatus.Available, null,
    )

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** The date picker that the sheet `BaseOrderModalView` shows. */
    private fun sheetChild(scenario: ActivityScenario<MainActivity>): LoyaltyDatePickerFragment? {
        var child: LoyaltyDatePickerFragment? = null
        scenario.onActivity { activity ->
            val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            child = host.childFragmentManager.fragments.filterIsInstance<BaseOrderModalView>().singleOrNull()
                ?.childFragmentManager?.fragments?.filterIsInstance<LoyaltyDatePickerFragment>()?.singleOrNull()
        }
        return child
    }

    private fun shownDays(fragment: LoyaltyDatePickerFragment): List<String> {
        val wheel = fragment.view?.findViewById<RecyclerView>(R.id.date_picker_view) ?: return emptyList()
        wheel.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        wheel.layout(0, 0, 1000, 600)
        return (0 until wheel.childCount).map { wheel.getChildAt(it) }.flatMap { row ->
            listOf(R.id.selected_label, R.id.adjacent_label, R.id.other_label).mapNotNull { id ->
                row.findViewById<TextView>(id)?.takeIf { it.visibility == View.VISIBLE }?.text?.toString()
            }
        }
    }

    @Test
    fun theChosenDayGoesBackToTheOrderWithTheOption() {
        StandInServer.shared.putConfig(
            "screens_config_v1.json",
            """{"order_date_datepicker_screen": {"key": "order_date_datepicker_screen", "version": 1,
               "name": "Смена даты платежа", "states": [{"key": "default", "content": []}]}}""",
        )
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            val results = mutableListOf<Bundle>()
            lateinit var fragment: LoyaltyDatePickerFragment
            scenario.onActivity { activity ->
                activity.supportFragmentManager.setFragmentResultListener(LoyaltyDatePickerFragment.LDPF_RESULT, activity) { _, bundle ->
                    results += bundle
                }
                activity.navController.navigate(
                    BaseOrderModal("LoyaltyDatePickerFragment", CardInfo("c-1", "visa", "1111"), "o-1",
                        optionLoyalty = option, themeMode = ThemeMode.THEME_MODE_LOYALTY),
                )
            }
            waitUntil { sheetChild(scenario) != null }
            fragment = sheetChild(scenario)!!
            val days = (1L..3L).map { formatDateTime(payment.plusDays(it)) }
            waitUntil { shownDays(fragment) == days }

            fragment.requireView().findViewById<MaterialButton>(R.id.date_picker_apply_button).performClick()
            waitUntil { fragment.selectedResult != null }
            scenario.onActivity { it.navController.popBackStack() }
            waitUntil { results.isNotEmpty() }
            @Suppress("DEPRECATION")
            val chosen = results.single().getParcelable<OptionDate>(LoyaltyDatePickerFragment.LDPF_RESULT_OPTION_DATE)
            assertEquals(option, chosen)
            @Suppress("DEPRECATION")
            val date = results.single().getParcelable<ZonedDateTimeWrapper>(LoyaltyDatePickerFragment.LDPF_NEW_PAYMENT_DATE)
            assertEquals(ZonedDateTimeWrapper(payment.plusDays(1)), date)
        }
    }

    /**
     * Paying with points on the chosen day: the picker, shown over the order's loyalty promo in the sheet that
     * `ShowDatePickerCoroutine` opens (here the test opens it with its own option), gives back the day, and
     * the promo buys the option with points (`POST payment_option_loyalty`): the server debits the points and the
     * promo holds the bought option.
     */
    @Test
    fun theChosenDayIsPaidWithPointsFromThePromo() {
        StandInServer.shared.putConfig(
            "screens_config_v1.json",
            """{"order_date_datepicker_screen": {"key": "order_date_datepicker_screen", "version": 1,
               "name": "Смена даты платежа", "states": [{"key": "default", "content": []}]}}""",
        )
        StandInServer.shared.putClient(77L, """{"clientInfo":{"firstName":"Ivan","phone":"79990001122"}, "loyalty":{"balance":100,"isBlocked":false,"url":[]}}""")
        StandInServer.shared.orders.put(77L, Json.parseToJsonElement(
            """{"id":"o-1","name":"Phone","createdAt":"2026-12-01T10:00:00+03:00","card":{"id":"c-1"},
               "payments":[{"id":"pay-1","type":"MAIN","number":1,"amount":500.0,"date":"$payment","status":"scheduled"}],
               "options":[{"id":"opt-1","code":"change_date","amount":300.0,"daysCount":3,"status":"available"}]}""").jsonObject)
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            var promo: LoyaltyPromoFragment? = null
            scenario.onActivity { activity ->
                activity.navController.navigate(ShowLoyaltyPromotionAction("o-1"))
                activity.supportFragmentManager.executePendingTransactions()
            }
            fun promoState(): LoyaltyPromoState {
                scenario.onActivity { activity ->
                    val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
                    host.childFragmentManager.fragments.filterIsInstance<LoyaltyPromoFragment>().firstOrNull()?.let { promo = it }
                }
                return promo!!.viewModel.state.value as LoyaltyPromoState
            }
            waitUntil { promoState().content is Ready }
            scenario.onActivity {
                it.navController.navigate(
                    BaseOrderModal("LoyaltyDatePickerFragment", CardInfo("", "", ""), "o-1",
                        optionLoyalty = option, themeMode = ThemeMode.THEME_MODE_LOYALTY),
                )
            }
            waitUntil { sheetChild(scenario) != null }
            val fragment = sheetChild(scenario)!!
            waitUntil { shownDays(fragment).isNotEmpty() }
            fragment.requireView().findViewById<MaterialButton>(R.id.date_picker_apply_button).performClick()
            // The apply closes the sheet, which sends the day back.
            waitUntil { promoState().optionId == "opt-1" }
            assertEquals(100, StandInServer.shared.loyalty.spent["77"])
        }
    }
}
