package common

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.events.EventsHandler
import kotlinx.coroutines.launch

/**
 * For `BannerDialogFragment` and `BannerBottomSheetFragment` (`bindViewModel(this, viewModel)` in
 * onViewCreated): while the fragment's view is started, the view model's waiting events are handled.
 */
fun bindViewModel(fragment: Fragment, viewModel: EventsHandler) {
    val owner = fragment.viewLifecycleOwner
    owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            while (true) {
                viewModel.handleEvents(viewModel.awaitEvents())
            }
        }
    }
}

/** The form `SpecialDialogFragment` calls (`bindViewModel(viewModel)`). */
@JvmName("bindFragmentViewModel")
fun Fragment.bindViewModel(viewModel: EventsHandler) = bindViewModel(this, viewModel)
