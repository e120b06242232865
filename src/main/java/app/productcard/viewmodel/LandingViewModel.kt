package app.productcard.viewmodel

import api.screens.LandingScreenApi
import app.content.Landing
import app.content.LandingButtonBackWidgetContentItem
import app.content.LandingMainTextWidgetContentItem
import app.state3.StateViewModel
import app.util.launchSafely
import com.valvotra.bnpl.productcard.api.LandingFromSource
import errors.toBaseIOException
import events2.ErrorData
import events2.LandingState
import landing.dto.LandingButtonBackWidgetContentItemDto
import landing.dto.MainTextWidgetDto
import navigation.ShopsNavigation

/**
 * For the landing screen (`LandingFragment` through `LandingScreen`): the landing page from
 * [LandingScreenApi] (`GET api/v1/screens/landing-valvotra`) for the client who came from [LandingState.fromSource]
 * (its main texts and its back button; widgets of other kinds are left out), and back.
 */
class LandingViewModel(
    private val api: LandingScreenApi,
    private val shopsNavigation: ShopsNavigation,
) : StateViewModel<LandingState>() {

    override fun createInitialState() = LandingState(true, null, null, null, null)

    /** Loads the landing once for the client from [source]. */
    fun initialize(source: LandingFromSource) {
        if (currentState().fromSource != null) return
        update { copy(fromSource = source) }
        load()
    }

    fun load() {
        update { copy(isLoading = true, errorData = null) }
        launchSafely(onError = { e -> update { copy(isLoading = false, errorData = ErrorData(e.toBaseIOException())) } }) {
            val items = api.fetchLandingScreen().contentItems.mapNotNull { dto ->
                when (dto) {
                    is MainTextWidgetDto -> LandingMainTextWidgetContentItem(dto.title, null)
                    is LandingButtonBackWidgetContentItemDto -> LandingButtonBackWidgetContentItem(dto.text, null)
                    else -> null
                }
            }
            update { copy(isLoading = false, landing = Landing(items)) }
        }
    }

    fun onBack() = shopsNavigation.navigator.navigateBack()
}
