package app.loyalty2

import app.analytics5.ProfileAuthorized
import app.analytics5.UiEvent

/**
 * Kind 5 of the merged [OrderPromoLambda] (its lines moved here): the profile screen's state update that
 * `app.profile.edit.ProfileUpdater` hands its view model, which puts the prepared [target] in place of any state.
 */
class SetProfileAuthorized(
    val target: ProfileAuthorized,
) : Function1<UiEvent, UiEvent> {

    override fun invoke(p0: UiEvent): UiEvent {
            // p0 is ignored; the prepared ProfileAuthorized in target is returned for every state.
            return target
    }
}
