/*
 * Feeds each emitted value, nulls included, to the fragment's render in the order they are
 * emitted.
 */
package app.login

import com.valvotra.bnpl.presentation.module.login.LoginPhoneInputFragment
import kotlinx.coroutines.flow.Flow

/**
 * Forwards every value of [flow] to [fragment].
 */
class PhoneInputLauncher(
    private val flow: Flow<Any?>,
    private val fragment: LoginPhoneInputFragment,
) {
    suspend fun launch() {
        // Suspends until the flow completes or the collecting coroutine is cancelled.
        flow.collect { value -> fragment.render(value) }
    }
}
