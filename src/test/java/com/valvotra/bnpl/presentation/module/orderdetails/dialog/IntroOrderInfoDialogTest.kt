package com.valvotra.bnpl.presentation.module.orderdetails.dialog

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.test.core.app.ActivityScenario
import com.valvotra.bnpl.R
import com.valvotra.bnpl.data.local.entity.ui.config.modern.ButtonConfig
import com.valvotra.bnpl.presentation.main.MainActivity
import com.valvotra.bnpl.presentation.main.MainActivityStartTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The order details' intro (screen order_details_onboarding) over the started app: its pages point at the order's
 * buttons, drawn from the button configs it is given; "ok" steps through the pages and, past the last, reports the
 * intro finished to the screen under it; "close" steps back and, on the first page, dismisses the intro.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainActivityStartTest.SignedInApp::class)
class IntroOrderInfoDialogTest {
    init { firstlaunch.markIntroShown() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun show(activity: MainActivity): IntroOrderInfoDialogFragment {
        val dialog = IntroOrderInfoDialogFragment().apply {
            arguments = bundleOf(
                "key_redeem_button" to ButtonConfig(text = "Погасить"),
                "key_shift_button" to ButtonConfig(text = "Перенести платёж"),
                "key_split_button" to ButtonConfig(text = "Разделить заказ"),
            )
        }
        dialog.show(activity.supportFragmentManager, "intro")
        idle()
        return dialog
    }

    private fun IntroOrderInfoDialogFragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()
    private fun IntroOrderInfoDialogFragment.click(id: Int) { requireView().findViewById<View>(id).performClick(); idle() }
    private fun IntroOrderInfoDialogFragment.visible(id: Int) = requireView().findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun okStepsThroughThePagesAndReportsTheIntroFinished() {
        ActivityScenario.launch(MainActivity::class.java).onActivity { activity ->
            var finished = 0
            activity.supportFragmentManager.setFragmentResultListener(
                IntroOrderInfoDialogFragment.REQUEST_RESULT_INTRO_DIALOG_KEY, activity,
            ) { _, _ -> finished++ }
            val dialog = show(activity)

            // The order's buttons carry the configs' texts; the first page hides them and offers to skip.
            val redeem = dialog.requireView().findViewById<View>(R.id.redeemButton)
            assertEquals("Погасить", redeem.findViewById<TextView>(R.id.title).text.toString())
            assertEquals(activity.getString(2132017503), dialog.text(R.id.introBody))
            assertFalse(dialog.visible(R.id.redeemButton))
            assertTrue(dialog.visible(R.id.keepButton))

            // Page 2 shows the repay button, page 3 the move, page 4 the split, each under its title.
            dialog.click(R.id.okButton)
            assertEquals(activity.getString(2132017507), dialog.text(R.id.introTitle))
            assertTrue(dialog.visible(R.id.introTitle) && dialog.visible(R.id.redeemButton))
            dialog.click(R.id.okButton)
            assertEquals(activity.getString(2132017508), dialog.text(R.id.introTitle))
            assertTrue(dialog.visible(R.id.shiftButton) && !dialog.visible(R.id.redeemButton))
            dialog.click(R.id.okButton)
            assertEquals(activity.getString(2132017509), dialog.text(R.id.introTitle))
            assertTrue(dialog.visible(R.id.splitButton))

            // Close steps back a page; "ok" on the last page reports the intro finished once.
            dialog.click(R.id.close)
            assertEquals(activity.getString(2132017508), dialog.text(R.id.introTitle))
            assertEquals(0, finished)
            dialog.click(R.id.okButton)
            dialog.click(R.id.okButton)
            assertEquals(1, finished)
        }
    }

    @Test
    fun closeOnTheFirstPageAndNotNowDismissTheIntro() {
        ActivityScenario.launch(MainActivity::class.java).onActivity { activity ->
            for (button in listOf(R.id.close, R.id.keepButton)) {
                val dialog = show(activity)
                dialog.click(button)
                assertTrue(activity.supportFragmentManager.findFragmentByTag("intro") == null)
            }
        }
    }
}
