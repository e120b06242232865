package com.valvotra.bnpl.presentation.module.result

import android.app.Application
import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import action.ButtonType
import app.navigation4.ShowRedesignResult
import app.notifications2.NotificationsViewModel
import app.notifications2.ShowErrorScreenAction
import app.result3.RedesignResultScreenComponents
import com.valvotra.bnpl.R
import com.valvotra.bnpl.data.local.entity.ui.config.modern.ActionConfig
import com.valvotra.bnpl.data.local.entity.ui.config.modern.ButtonConfig
import com.valvotra.bnpl.presentation.main.MainActivity
import com.valvotra.bnpl.presentation.main.MainActivityStartTest
import com.valvotra.bnpl.presentation.module.result.redesign.DialogResultScreenComponents
import com.valvotra.bnpl.presentation.module.result.redesign.RedesignResultConfig
import com.valvotra.bnpl.presentation.module.result.redesign.RedesignResultFragment
import com.valvotra.bnpl.presentation.module.resultUI.OnCloseCallbackParams
import com.valvotra.bnpl.screenconfig.api.domain.model.TextConfig
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The redesigned result screen (`RedesignResultFragment` at `redesignResultFragment`) from the app's start: a screen's
 * failure goes through the app's result launcher (the notification centre's, `ShowErrorScreenAction`) to the error
 * dialog that the result factory builds for a failure without a screen id (its message and go-to-main button); a
 * dialog's close button leaves it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainActivityStartTest.SignedInApp::class)
class RedesignResultTest {
    init { firstlaunch.markIntroShown() }

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun ActivityScenario<MainActivity>.destination(): Int {
        var id = 0
        onActivity { id = it.navController.currentDestination!!.id }
        return id
    }

    private fun ActivityScenario<MainActivity>.currentFragment(): Fragment {
        lateinit var fragment: Fragment
        onActivity {
            val host = it.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            fragment = host.childFragmentManager.fragments.last()
        }
        return fragment
    }

    @Test
    fun aFailureOfTheNotificationCentreShowsTheErrorDialog() {
        ActivityScenario.launch<MainActivity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!).use { scenario ->
            scenario.onActivity { it.navController.navigate(R.id.notificationsFragment) }
            compose.waitUntil(10_000) { scenario.destination() == R.id.notificationsFragment }
            val centre = scenario.currentFragment()
            val viewModel = ViewModelProvider(centre)[NotificationsViewModel::class.java]

            viewModel.viewState.dispatchAction(ShowErrorScreenAction(IllegalStateException("db"), OnCloseCallbackParams(1)))

            compose.waitUntil(10_000) { scenario.destination() == R.id.redesignResultFragment }
            val text = app.getString(R.string.failedToIssueALoan)
            compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText(app.getString(R.string.go_main_button)).assertExists()
            assert(scenario.currentFragment() is RedesignResultFragment)
        }
    }

    @Test
    fun aCloseButtonLeavesTheDialog() {
        ActivityScenario.launch<MainActivity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!).use { scenario ->
            compose.waitUntil(10_000) { scenario.destination() != 0 }
            val start = scenario.destination()
            val button = ButtonConfig(text = "Попробовать снова", action = ActionConfig(appAction = ButtonType.TRY_AGAIN))
            val dialog = DialogResultScreenComponents(null, TextConfig(text = "Не получилось"), null, null, button, null)
            val config = RedesignResultConfig(
                RedesignResultScreenComponents("payment_error", -1L, true, null, dialog),
                OnCloseCallbackParams.BACK_ONE_STEP,
            )
            scenario.onActivity { it.navController.navigate(ShowRedesignResult(config)) }
            compose.waitUntil(10_000) { compose.onAllNodesWithText("Не получилось").fetchSemanticsNodes().isNotEmpty() }

            compose.onNodeWithText("Попробовать снова").performClick()

            compose.waitUntil(10_000) { scenario.destination() == start }
        }
    }

    @Test
    fun theTimerClicksTheFirstVisibleButtonWhenItRunsOut() {
        ActivityScenario.launch<MainActivity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!).use { scenario ->
            compose.waitUntil(10_000) { scenario.destination() != 0 }
            val start = scenario.destination()
            val hidden = ButtonConfig(text = "Скрыта", action = ActionConfig(appAction = ButtonType.GO_SHOP), isVisible = false)
            val proceed = ButtonConfig(text = "Продолжить", action = ActionConfig(appAction = ButtonType.CONTINUE))
            val dialog = DialogResultScreenComponents(null, TextConfig(text = "Оплачено"), null, null, hidden, proceed)
            val config = RedesignResultConfig(RedesignResultScreenComponents("payment_success", 3L, false, null, dialog), null)
            scenario.onActivity { it.navController.navigate(ShowRedesignResult(config)) }
            compose.waitUntil(10_000) { compose.onAllNodesWithText("Оплачено").fetchSemanticsNodes().isNotEmpty() }

            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            assert(scenario.destination() == R.id.redesignResultFragment)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

            compose.waitUntil(10_000) { scenario.destination() == start }
        }
    }
}
