package app.login

import android.net.Uri
import androidx.core.os.bundleOf
import com.valvotra.bnpl.data.local.entity.BankId
import com.valvotra.bnpl.presentation.module.login.LoginPhoneInputFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * Kind 25 of the merged app/startup/ActionCollector: the phone sign-in's collector of the bank id loaded for the
 * chosen bank. Sber's goes to the activity (the bank-ID SDK's sign-in), Alfa's and Tinkoff's open the bank's page.
 */
class BankIdCollector(val target: Any) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val bankIdWrapper = value as BankId?; if (bankIdWrapper != null) { val communicator = target as LoginPhoneInputFragment
            // The state update is posted before any URL, so the screen changes before the
            // browser opens.
            val loginVm = communicator.viewModel; val updater = { it: Any -> (it as LoginViewModelState).copy(bankId = null) }; val wrapped = StateUpdateEvent(updater)
            val channel = loginVm.events; channel.emit(wrapped)
            // Ordinal 0 hands the BankId back to the activity as a fragment result; 1 and
            // 2 build an OAuth authorization-code URL, and any other ordinal throws.
            val kind = bankIdWrapper.authBankType.ordinal; when (kind) {
                0 -> { communicator.requireActivity().supportFragmentManager.setFragmentResult("loginWithZaltaFen", bundleOf("loginWithSberBankIdPrefKey" to bankIdWrapper)) }
                else -> { val router = loginVm.authSettings; val state = bankIdWrapper.state
                    when (kind) {
                        // With a null state no URL is built and nothing is opened; the
                        // state value travels as the OAuth "state" parameter.
                        1 -> { state?.let { val builder2 = Uri.Builder(); builder2.scheme("https"); builder2.authority(router.config.alfaAuth.host); builder2.appendPath("oidc"); builder2.appendPath("authorize"); builder2.appendQueryParameter("response_type", "code"); builder2.appendQueryParameter("client_id", router.config.alfaAuth.clientId); builder2.appendQueryParameter("redirect_uri", "com.valvotra.bnpl://authorizationalfa"); builder2.appendQueryParameter("scope", "openid profile email phone"); builder2.appendQueryParameter("state", state); builder2.appendQueryParameter("prompt", "login"); val url = builder2.build(); channel.emit(OpenUrlEvent(url.toString())) } }
                        2 -> { state?.let { val builder3 = Uri.Builder(); builder3.scheme("https"); builder3.authority(router.config.partnerAuth.host); builder3.appendPath("auth"); builder3.appendPath("authorize"); builder3.appendQueryParameter("client_id", router.config.partnerAuth.clientId); builder3.appendQueryParameter("redirect_uri", router.config.partnerAuth.redirectUri); builder3.appendQueryParameter("state", state); builder3.appendQueryParameter("response_type", "code"); val url2 = builder3.build(); channel.emit(OpenUrlEvent(url2.toString())) } }
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }
        }
    }
}
