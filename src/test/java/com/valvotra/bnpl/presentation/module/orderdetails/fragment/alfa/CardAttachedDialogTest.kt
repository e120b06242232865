package com.valvotra.bnpl.presentation.module.orderdetails.fragment.alfa

import android.view.View
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import app.navigation4.ShowCardAttachedSuccess
import com.valvotra.bnpl.R
import com.valvotra.bnpl.data.local.entity.option.OptionDiscount
import com.valvotra.bnpl.data.local.entity.option.OptionSplit
import com.valvotra.bnpl.data.local.entity.option.OptionStatus
import com.valvotra.bnpl.presentation.main.MainActivity
import com.valvotra.bnpl.presentation.main.MainActivityStartTest
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.destination
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.dialogWith
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandInServer

/**
 * The card-attached dialog from the app's start: `ShowCardAttachedSuccess` with a split option opens it, it shows the
 * server-templated screen of the split's completed special (`add_card_screen_special_completed`), and its button
 * closes it; a screen the server does not have opens the error result screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainActivityStartTest.SignedInApp::class)
class CardAttachedDialogTest {
    init { firstlaunch.markIntroShown() }

    @Test
    fun theSplitsCompletedScreenShowsAndItsButtonClosesTheDialog() {
        StandInServer.shared.screens.putScreen(
            "add_card_screen_special_completed",
            """{"key": "add_card_screen_special_completed", "version": 1, "states": [{"key": "default", "content": [
                 {"key": "title", "version": 1, "text": "Карта привязана"},
                 {"key": "subtitle", "version": 1, "text": "Скидка применится"},
                 {"key": "close", "version": 1, "button": {"text": "Понятно"}}]}]}""",
        )
        val option = OptionSplit(
            "opt-1", 1500.0, 1500.0, null, false, false, null, null, "Сплит", "", "split", 4, 375.0,
            false, false, false, null, 0, null, OptionStatus.Available, null,
        )
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { it.navController.navigate(ShowCardAttachedSuccess(option)) }
            val view = scenario.dialogWith(R.id.syro_dor_title)
            fun text(id: Int) = view.findViewById<TextView>(id).text.toString().replace('\u00A0', ' ')
            assertEquals("Карта привязана", text(R.id.syro_dor_title))
            assertEquals("Скидка применится", text(R.id.syro_dor_subtitle))
            assertEquals("Понятно", text(R.id.syro_dor_button))
            scenario.onActivity { assertEquals(R.id.cardAttachedSuccessDialog, it.navController.currentDestination!!.id) }

            view.findViewById<View>(R.id.syro_dor_button).performClick()
            waitUntil { scenario.destination() != R.id.cardAttachedSuccessDialog }
            scenario.onActivity { assertNotEquals(R.id.cardAttachedSuccessDialog, it.navController.currentDestination!!.id) }
        }
    }

    @Test
    fun aScreenTheServerLacksOpensTheErrorResult() {
        // The discount's completed screen (add_card_screen_discount_special_completed) was never put.
        val option = OptionDiscount(
            "opt-2", "Скидка", null, 300.0, false, false, null, null, null, 0, "discount", null, OptionStatus.Available, null,
        )
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { it.navController.navigate(ShowCardAttachedSuccess(option)) }
            waitUntil { scenario.destination() == R.id.redesignResultFragment }
        }
    }
}
