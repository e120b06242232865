/*
 * Supplies the fragment given at construction, the same instance on every call.
 */
package app.presentation3

import com.valvotra.bnpl.presentation.module.registration.RegistrationFragment

internal class RegistrationFragmentProvider(
    private val fragment: RegistrationFragment
) : () -> RegistrationFragment {
    override fun invoke(): RegistrationFragment = fragment
}
