package com.valvotra.bnpl.presentation.module.orderdetails.fragment.special

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import app.loyalty.NoCard
import app.navigation4.ShowSpecial
import app.payment2.OptionClientStatusParcel
import com.valvotra.bnpl.R
import com.valvotra.bnpl.data.local.entity.option.OptionStatus
import com.valvotra.bnpl.data.local.entity.option.OptionSplit
import com.valvotra.bnpl.data.local.entity.special.SplitOrShiftSpecialAlfa
import com.valvotra.bnpl.presentation.main.MainActivity
import com.valvotra.bnpl.presentation.main.MainActivityStartTest
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.destination
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.dialogWith
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInServer

/**
 * The order's special-offer dialog from the app's start: `ShowSpecial` with a split that has a special, for a client
 * without a card, opens it on the server's screen of that style (`special_screen_offert`), its first button sends the
 * button's action to the screen that opened it, and its close button closes it; a style whose screen the server lacks closes the dialog.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainActivityStartTest.SignedInApp::class)
class SpecialDialogTest {
    init { firstlaunch.markIntroShown() }

    private fun split(special: SplitOrShiftSpecialAlfa?) = OptionSplit(
        "opt-1", 1500.0, 1500.0, null, false, false, null, null, "Сплит", "", "split", 4, 375.0,
        false, false, false, special, 0, null, OptionStatus.Available, null,
    )

    private fun ActivityScenario<MainActivity>.waitForDestination(left: Boolean) = waitUntil { (destination() == R.id.specialDialog) != left }

    @Test
    fun theOfferScreenShowsAndTheCloseButtonClosesTheDialog() {
        StandInServer.shared.screens.putScreen(
            "special_screen_offert",
            """{"key": "special_screen_offert", "version": 1, "states": [{"key": "default", "content": [
                 {"key": "title", "version": 1, "text": "Скидка на сплит"},
                 {"key": "subtitle", "version": 1, "text": "С картой банка-партнёра"},
                 {"key": "anotherText", "version": 1, "text": "Условия"},
                 {"key": "firstButton", "version": 1, "button": {"text": "Оформить карту", "appAction": "add_card"}}]}]}""",
        )
        val special = SplitOrShiftSpecialAlfa(
            "sp-1", "Спецпредложение", "alfa", "", "", "", "", "", "opt-1", 1200.0, "split", "Сплит", null,
        )
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { it.navController.navigate(ShowSpecial(split(special), NoCard)) }
            val view = scenario.dialogWith(R.id.special_title)
            fun text(id: Int) = view.findViewById<TextView>(id).text.toString().replace('\u00A0', ' ')
            assertEquals("Скидка на сплит", text(R.id.special_title))
            assertEquals("С картой банка-партнёра", text(R.id.special_subtitle))
            assertEquals("Условия", text(R.id.special_article))
            assertEquals("Оформить карту", text(R.id.special_first))
            assertEquals(View.GONE, view.findViewById<View>(R.id.special_second).visibility)

            // The first button sends its action, the option with the client's status, to the screen that opened it.
            var action: Any? = null
            scenario.onActivity { activity ->
                activity.supportFragmentManager.setFragmentResultListener("SELECT_CARD_REQUEST_KEY", activity) { _, bundle ->
                    action = bundle.get("RESULT_KOTLIN_ACTION_KEY")
                }
            }
            view.findViewById<View>(R.id.special_first).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val sent = action as OptionClientStatusParcel
            assertEquals("opt-1" to NoCard, sent.option.id to sent.clientStatus)

            view.findViewById<View>(R.id.special_close).performClick()
            scenario.waitForDestination(left = true)
        }
    }

    @Test
    fun aStyleWhoseScreenTheServerLacksClosesTheDialog() {
        // An option without a special has the style special_screen_alfa, which was never put.
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { it.navController.navigate(ShowSpecial(split(null), NoCard)) }
            scenario.waitForDestination(left = false)
            scenario.waitForDestination(left = true)
        }
    }
}
