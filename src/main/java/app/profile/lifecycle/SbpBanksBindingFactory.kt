/*
 * A stateless function object that binds an already inflated root view to
 * DialogFragmentSbpBanksReadyBinding, for use where a (View) -> binding function is expected.
 */
package app.profile.lifecycle

import android.view.View
import com.valvotra.bnpl.databinding.DialogFragmentSbpBanksReadyBinding

object SbpBanksBindingFactory : Function1<View, DialogFragmentSbpBanksReadyBinding> {
    override fun invoke(rootView: View): DialogFragmentSbpBanksReadyBinding {
        return DialogFragmentSbpBanksReadyBinding.bind(rootView)
    }
}
