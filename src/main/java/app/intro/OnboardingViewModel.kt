/*
 * Runs the intro screen's step state. It starts at Step2.STEP_ONE with every Step2 entry as the
 * step list, and onAction either moves to the next step or closes the intro. Closing sends an
 * analytics event with the current step's 1-based position and the step count, marks the intro as
 * shown in preferences, and then launches navigation to the default destination. Processing,
 * reducing and the command flow are all handed to the repository. Every cast assumes the current
 * state is an IntroState.
 */
package app.intro

import androidx.lifecycle.viewModelScope
import app.dimension.ShopDimension
import app.prefs.AppPreferences
import app.state3.StateViewModel
import app.state3.UiState
import app.ui.util.FlowHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.navigation4.AppDirections as NavTargets
import app.orderdetails.OrderInfoCoroutine
import com.valvotra.bnpl.presentation.module.intro.mvi.IntroAction
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import onboarding.OnboardingMapper
import steps.IntroState
import steps.Step2

@HiltViewModel
class OnboardingViewModel @Inject constructor(
    private val commonPrefs: AppPreferences,
    val repository: OrderInfoCoroutine,
    private val analytics: OnboardingMapper,
) : StateViewModel<UiState>(), FlowHandler {
    override suspend fun process() = repository.process()

    override fun createInitialState(): UiState = IntroState(Step2.STEP_ONE, Step2.entries)

    fun onCloseClick() {
        // The position is 1-based, so the first of three steps is reported as "1" of "3". A
        // current step missing from the list gives indexOf -1, which is reported as "0".
        val stepNumber = (currentState() as IntroState).run { steps.indexOf(currentStep) + 1 }
        val totalSteps = (currentState() as IntroState).steps.size
        val event =
            OnboardingMapper.createAnalyticsEvent(
                "Close",
                mapOf(
                    analytics.buildOnboardingItem(),
                    ShopDimension.DIM_2 to stepNumber.toString(),
                    ShopDimension.DIM_3 to totalSteps.toString(),
                ),
            )
        analytics.tracker.track(event)

        // The flag is stored synchronously before navigation is launched, so it is already set
        // while the navigation coroutine runs.
        commonPrefs.introWasShown = true

        viewModelScope.launch { repository.navigate(NavTargets.openDefault()) }
    }

    /**
     * The intro screen's actions: the next button shows the following step, or on the last step ends the
     * intro as the close button does.
     */
    fun onAction(action: IntroAction) {
        when (action) {
            // This keeps the step list and replaces only the current step with next(). StepUpdater
            // does not read its second argument.
            OnOtherPage -> update { StepUpdater(((this as IntroState).currentStep as Step2).next(), 0)(this) }
            // The last-page action and the close action run the same path, so both send the
            // "Close" event and set the shown flag.
            OnLastPage, OnCloseClick -> onCloseClick()
        }
    }

    override fun getFlow2(): Flow<Any?> = repository.commands.receiveAsFlow()

    override suspend fun reduce(list: List<*>) = repository.reduce(list)
}
