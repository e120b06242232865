package bindings

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.screen2.SuspendStep
import kotlinx.coroutines.launch

/**
 * For `BaseOrderFragment` (`EffectsBinder.bind(this, viewModel, null)`, beside [ViewModelBindings]'
 * navigation): while the fragment's view is started, the effects the view model's [SuspendStep] sends (its banner
 * states) are taken and each handed to [onEffect] (none given: only taken).
 */
object EffectsBinder {
    fun bind(fragment: Fragment, step: SuspendStep, onEffect: ((Any?) -> Unit)?) {
        val owner = fragment.viewLifecycleOwner
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) { step.flow.collect { onEffect?.invoke(it) } }
        }
    }
}
