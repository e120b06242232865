/*
 * Binds rendering to a lifecycle: each time the owner reaches the given state, a fresh
 * PhoneInputLauncher collects the flow into the fragment, and that collection is cancelled when
 * the owner drops below the state.
 */
package app.login

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.valvotra.bnpl.presentation.module.login.LoginPhoneInputFragment
import kotlinx.coroutines.flow.Flow

/**
 * Collects [interactor] into [fragment] every time [lifecycleOwner] reaches [lifecycle].
 */
class LifecycleRepeatLauncher(
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycle: Lifecycle.State,
    private val interactor: Flow<Any?>,
    private val fragment: LoginPhoneInputFragment,
) {
    /**
     * Returns only once the owner is destroyed, because repeatOnLifecycle suspends until then.
     */
    suspend fun launch() {
        lifecycleOwner.repeatOnLifecycle(lifecycle) { PhoneInputLauncher(interactor, fragment).launch() }
    }
}
