/*
 * Routes a lifecycle event or a failure into RegistrationViewModel. The kind is fixed at
 * construction and decides how the argument is cast, so a mismatched argument throws.
 */
package app.presentation3

import androidx.lifecycle.Lifecycle
import app.form.ScreenImpression
import app.qr.web.RegistrationErrorUpdate
import timber.log.Timber

// kind 0 handles lifecycle events, any other kind handles errors
class LifecycleEventHandler(private val viewModel: RegistrationViewModel, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val event = arg as Lifecycle.Event
                // Only ON_START reports a screen impression, so each return to the started state
                // sends one and other events do nothing.
                if (event == Lifecycle.Event.ON_START) {
                    viewModel.handleAction(ScreenImpression)
                }
            }
            else -> {
                val error = arg as Throwable
                // The error is logged and also stored in state.
                Timber.d(error)
                viewModel.update(RegistrationErrorUpdate(error))
            }
        }
    }
}
