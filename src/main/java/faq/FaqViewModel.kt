/*
 * Loads FAQ texts from screen config when constructed, pairs them into question/answer entries and
 * publishes them as ShowQuestions, with load failures routed through EventHandler kind 0 into
 * FaqErrorUpdate. handleAction then drives the screen. Back actions record which back kind was
 * used and navigate up. Question selection toggles the expanded entry and tracks a click with the
 * question text. ScreenStarted tracks an impression. State is read through getState().value and
 * changed through update, and both tracking paths do nothing until FaqContent exists.
 */
package faq

import app.auth.Navigator
import app.bio.ConfigProvider
import app.compose.webview.ActivityNavigatorCall
import app.dimension.AnalyticsEvent2
import app.dimension.ShopDimension
import app.faq.Back as BackAction
import app.faq.Origin as BackType
import app.faq.Empty
import app.faq.FaqAction
import app.faq.FaqContent
import app.faq.ScreenStarted
import app.faq.SelectQuestion
import app.offer.NavigateUpCall
import app.productcard.nav.SelectFaqQuestion
import app.state3.StateViewModel
import app.state3.UiState
import app.tracking.SettingChoiceTracker
import app.ui.state2.ContainerConfig
import app.ui.state2.VersionedKey
import app.util.launchSafely
import com.valvotra.bnpl.screenconfig.api.domain.model.TextConfig

class FaqViewModel(
    val repository: Navigator,
    val configProvider: ConfigProvider,
    val consentManager: SettingChoiceTracker
) : StateViewModel<UiState>() {

    /**
     * Loading starts at construction, and an error thrown in the block is handed to
     * EventHandler(this, 0), which publishes an error update instead of questions.
     */
    init {
        launchSafely(
            onError = EventHandler(this, 0)::invoke,
            block = {
                val config = configProvider.loadConfig("faq_screen")
                val letters = ((config.states.getValue("faq_screen").content.getValue(VersionedKey("faqItems", 1)) as ContainerConfig)
                        .states).getValue("default").content
                    .values
                    .map {
                        "${(it as TextConfig).getText()}"
                    }
                val data = arrayListOf<Pair<String, String>>()

                // Consecutive texts form question/answer pairs; an unpaired last text is dropped
                var temp = arrayListOf<String>()
                letters.forEach { letter ->
                    temp.add(letter)
                    // For example, texts [Q1, A1, Q2, A2, Q3] give two pairs, (Q1, A1) and (Q2,
                    // A2).
                    if (temp.size == 2) {
                        val question = Pair(temp[0], temp[1])
                        data.add(question)
                        temp = arrayListOf()
                    }
                }

                update(ShowQuestions(data))
            })
    }

    override fun createInitialState(): UiState = Empty.INSTANCE

    fun handleAction(action: FaqAction) {
        when (action) {
            is BackAction -> {
                // System back tracks true and functional back tracks false; back from the error
                // screen tracks nothing, and all three then navigate up.
                when (action.backType) {
                    BackType.SYSTEM -> {
                        consentManager.trackSettingChoice(true)
                    }

                    BackType.FUNCTIONAL -> {
                        consentManager.trackSettingChoice(false)
                    }

                    BackType.FROM_ERROR_SCREEN -> {}
                }
                val goBack = NavigateUpCall()
                // Navigation is handed to the activity executor, which runs it once an activity is
                // ready.
                repository.activityExecutor.runWhenActivityReady(ActivityNavigatorCall(goBack))
            }

            is SelectQuestion -> {
                // Selecting the already selected question collapses it
                val index = when (val state = getState().value) {
                    is FaqContent -> {
                        // With selectedIndex 2, an action index of 2 yields null and collapses the
                        // entry, while an action index of 3 yields 3.
                        val isNewSelection = state.selectedIndex != action.index
                        action.index.takeIf {
                            isNewSelection
                        }
                    }

                    else -> {
                        // Before content is loaded there is no current selection, so the requested
                        // index is used as is.
                        action.index
                    }
                }
                update(SelectFaqQuestion(index))
                if (index != null) {
                    // The state is read again after the update; the tracked dimension is the
                    // question text, the first element of the pair.
                    val content = getState().value as? FaqContent
                    if (content != null) {
                        val question = content.questionList[index].first
                        consentManager.navigator.track(
                            AnalyticsEvent2(
                                "Profile",
                                "FAQ",
                                "Button",
                                "Click",
                                mapOf(ShopDimension.DIM_2 to question)
                            )
                        )
                    }
                }
            }

            is ScreenStarted -> {
                val state = getState().value
                // A ScreenStarted that arrives before the questions have loaded records no
                // impression.
                if (state is FaqContent) {
                    consentManager.navigator.track(AnalyticsEvent2(
                        "Profile",
                        "FAQ",
                        "FAQ",
                        "Impression",
                        emptyMap<ShopDimension, String>()
                    ))
                }
            }
        }
    }

    companion object
}
