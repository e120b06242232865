package app.card.flow

import androidx.core.view.isVisible
import app.state.StateHolder
import app.ui.state2.ContainerConfig
import com.valvotra.bnpl.data.local.entity.ui.config.modern.ButtonConfig
import com.valvotra.bnpl.databinding.DialogOrderDetailsSpecialReadyBinding
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.special.SpecialDialogFragment
import com.valvotra.bnpl.screenconfig.api.domain.model.TextConfig

/**
 * For [SpecialDialogViewModel.prepareView] (the merged `FlowCollectorHandler`'s `SpecialContent`): the
 * special dialog's ready view, the `title`, `subtitle`, `anotherText` texts and the `firstButton`, `secondButton` of the
 * screen of its style ([SpecialScreenConfigs]' keys); the close button closes the dialog, a button sends its action
 * ([SpecialButtonClickListener]).
 */
class SpecialReadyView(
    private val binding: DialogOrderDetailsSpecialReadyBinding,
    private val fragment: SpecialDialogFragment,
) : StateHolder {

    init {
        binding.closeButton.setOnClickListener { fragment.dismiss() }
    }

    fun show(config: ContainerConfig) {
        val items = config.states.values.firstOrNull()?.content.orEmpty().mapKeys { it.key.key }
        for ((key, view) in listOf("title" to binding.titleText, "subtitle" to binding.subtitleText, "anotherText" to binding.articleButton)) {
            (items[key] as? TextConfig).let { view.isVisible = it?.isVisible == true; view.text = it?.getText() }
        }
        for ((key, button) in listOf("firstButton" to binding.firstButton, "secondButton" to binding.secondButton)) {
            (items[key] as? ButtonConfig).let {
                button.isVisible = it?.isVisible == true; button.text = it?.getText()
                button.setOnClickListener(SpecialButtonClickListener(it?.action?.appAction, fragment))
            }
        }
    }
}
