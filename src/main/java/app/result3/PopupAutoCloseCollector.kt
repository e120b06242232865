package app.result3

import app.galvetec.ButtonClickHandler
import app.state2.Ready
import app.state2.Resource
import com.valvotra.bnpl.presentation.module.result.redesign.RedesignResultFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * Kind 2 of the merged `app.notifications.ResultEventHandler`, the one `ResultLifecycleCollector` names, as its own
 * class: once the redesigned result screen's content is ready, a popup's auto-navigate button is clicked.
 */
class PopupAutoCloseCollector(private val fragment: RedesignResultFragment) : FlowCollector<Resource?> {
    override suspend fun emit(value: Resource?) {
        if (value is Ready) {
            val popupContent = (value.data as RedesignScreenContent).popupResultScreenContent
            if (popupContent != null) {
                (fragment.buttonsProvider.value as ButtonClickHandler).onButtonClick(popupContent.autoCloseButton)
            }
        }
    }
}
