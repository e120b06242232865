/*
 * Acts as two callbacks chosen by branch: with 0 it is the composable body that draws the top app
 * bar, and with any other value it is that bar's event handler. The body remembers a branch-1
 * instance in the composition and passes it to TopAppBarContent as the (UiEvent, UiState)
 * callback, so one handler is reused across recompositions until the fragment instance changes.
 * The handler reacts only to an ActionUiEvent carrying a RedirectType action, which it forwards to
 * fragment.onRedirect.
 */
package offline.webbridge

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.topappbar.RedirectType
import app.topappbar.TopAppBarComponent
import app.topappbar.TopAppBarConfig
import app.ui.TopAppBarContent
import app.uievent.ActionUiEvent
import app.uievent.UiEvent
import app.uievent.UiState
import com.valvotra.bnpl.presentation.module.offline.presentation.view.QrWebOfflineFragment

/**
 * При [branch] == 0 рисует верхнюю панель экрана, иначе обрабатывает её события.
 */
class QrWebOfflineScreenFunction(
    private val fragment: QrWebOfflineFragment,
    private val branch: Int,
) : Function2<Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?) {
        if (branch == 0) {
            val composer = p1 as Composer
            val changed = p2 as Int
            // When the composer reports that nothing changed and skipping is allowed, the whole
            // group is skipped.
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                val config = TopAppBarConfig()
                val component = TopAppBarComponent(config)
                val modifier = Modifier.fillMaxSize()
                val fragmentChanged = composer.changedInstance(fragment)
                var onEvent = composer.rememberedValue()
                if (fragmentChanged || onEvent === Composer.Empty) {
                    onEvent = QrWebOfflineScreenFunction(fragment, 1)
                    composer.updateRememberedValue(onEvent)
                }
                @Suppress("UNCHECKED_CAST")
                TopAppBarContent(
                    component,
                    modifier,
                    null,
                    onEvent as (UiEvent, UiState) -> Unit,
                    composer,
                    48,
                    2,
                )
            } else {
                composer.skipToGroupEnd()
            }
            return
        }
        // Any other event is ignored, and the UiState in p2 is never read.
        val uiEvent = p1 as UiEvent
        if (uiEvent is ActionUiEvent && uiEvent.action is RedirectType) {
            fragment.onRedirect()
            return
        }
    }
}
