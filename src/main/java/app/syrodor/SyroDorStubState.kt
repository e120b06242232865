package app.syrodor

import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.binding.DialogFragmentSyroDorSuccessfullyReadyBinding
import app.state.StateHolder
import app.state2.Failure
import app.state2.Ready
import app.state2.Resource
import app.ui.state2.ContainerConfig
import com.valvotra.bnpl.core.view.DataStateStubView
import com.valvotra.bnpl.data.local.entity.ui.config.modern.ButtonConfig
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.alfa.SyroDorSuccessfullyDialogFragment
import com.valvotra.bnpl.screenconfig.api.domain.model.TextConfig

/**
 * For `SyroDorSuccessfullyDialogFragment` (`binding.stubView.setState(it)`): the card-attached dialog's
 * screen config in its state stub, this view being the dialog's root. While the config loads, the loader; once loaded,
 * the ready view ([AlfaCardBindFunction]) with the screen's `title` and `subtitle` texts and its button, which closes
 * the dialog through the view model ([SyroDorViewModel.finish], the close tracked); a failed load shows the error
 * result screen ([SyroDorViewModel.showError]).
 */
fun DataStateStubView.setState(state: Resource) {
    when (state) {
        is Ready -> bindReadyState(
            createState = { view -> ReadyView(AlfaCardBindFunction.INSTANCE(view), FragmentManager.findFragment(this)) },
            applyState = { (this as ReadyView).show(state.data as ContainerConfig) },
            disableAnimation = false,
        )
        is Failure -> ViewModelProvider(FragmentManager.findFragment<SyroDorSuccessfullyDialogFragment>(this))[SyroDorViewModel::class.java]
            .showError(state.failure)
        else -> showLoadingState()
    }
}

private class ReadyView(
    private val binding: DialogFragmentSyroDorSuccessfullyReadyBinding,
    fragment: SyroDorSuccessfullyDialogFragment,
) : StateHolder {
    private val viewModel = ViewModelProvider(fragment)[SyroDorViewModel::class.java]

    init {
        binding.button.setOnClickListener { viewModel.finish(true) }
    }

    fun show(config: ContainerConfig) {
        val items = config.states.values.firstOrNull()?.content.orEmpty().mapKeys { it.key.key }
        (items["title"] as? TextConfig).let { binding.title.isVisible = it?.isVisible == true; binding.title.text = it?.getText() }
        (items["subtitle"] as? TextConfig).let { binding.subtitle.isVisible = it?.isVisible == true; binding.subtitle.text = it?.getText() }
        items.values.filterIsInstance<ButtonConfig>().firstOrNull().let {
            binding.button.isVisible = it?.isVisible == true
            binding.button.text = it?.getText()
        }
    }
}
