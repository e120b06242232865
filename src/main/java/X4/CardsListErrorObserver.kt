package X4

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.snackbar.Snackbar
import com.valvotra.bnpl.R
import com.valvotra.bnpl.presentation.module.cards.select.CardsListViewModel
import kotlinx.coroutines.launch

/**
 * For `SelectCardFragment` (`observe(viewModel, this, { viewModel.loadCards() }, true)`): observes the
 * card list's failed loads and offers [retry] on each; [indefinite] keeps the offer until it is taken.
 */
object CardsListErrorObserver {
    @JvmStatic
    fun observe(viewModel: CardsListViewModel, fragment: Fragment, retry: () -> Unit, indefinite: Boolean) {
        val owner = fragment.viewLifecycleOwner
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.errors.collect {
                    Snackbar.make(
                        fragment.requireView(),
                        R.string.cards_list_error,
                        if (indefinite) Snackbar.LENGTH_INDEFINITE else Snackbar.LENGTH_LONG,
                    ).setAction(R.string.cards_list_retry) { retry() }.show()
                }
            }
        }
    }
}
