package app.loyalty2

import androidx.lifecycle.Lifecycle
import app.analytics5.RefreshProfile
import app.profile.edit.ProfileEditViewModel

/**
 * Kind 18 of the merged [OrderPromoLambda] (its lines moved here): the profile screen's lifecycle observer, which
 * has [target] load the profile again each time the screen starts.
 */
class RefreshProfileOnStart(
    val target: ProfileEditViewModel,
) : Function1<Lifecycle.Event, Unit> {

    override fun invoke(p0: Lifecycle.Event) {
            val event = p0
            // Refreshes the profile on every ON_START, so returning to the screen reloads it;
            // other events are ignored.
            if (event == Lifecycle.Event.ON_START) {
                target.handleAction(RefreshProfile)
            }
    }
}
