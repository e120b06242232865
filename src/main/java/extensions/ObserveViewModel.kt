package extensions

import androidx.fragment.app.Fragment
import app.ui.flow.bindFlowHandler
import app.ui.util.FlowHandler

/**
 * For `SpecialDialogFragment` (`observeViewModel(viewModel)` in onViewCreated): the navigation commands of
 * the view model run on the screen's nav controller ([bindFlowHandler]).
 */
fun Fragment.observeViewModel(viewModel: FlowHandler) = bindFlowHandler(viewModel)
