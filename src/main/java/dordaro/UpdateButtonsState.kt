/*
 * When the state holds dialog content, launches a CardSelectionMapper that republishes that
 * content's title, subtitle and buttons with loading off, then returns the state.
 */
package dordaro

import app.cards2.CardSelectionMapper
import app.scheduler.AlertDialogUiContent
import app.state2.ActionContext

class UpdateButtonsState(
    private val holder: ActionContext<*>
) {
    /**
     * The StopDialogLoadingAction cast runs only when content is present, so with null content any
     * action passes and nothing is launched.
     */
    suspend operator fun invoke(): Any? {
        (holder.state as DordaRoDialogViewModelState).content
            ?.let { config ->
                holder.action as StopDialogLoadingAction
                // Re-publishes the dialog content with loading turned off
                holder.launch(
                    CardSelectionMapper(
                        holder,
                        AlertDialogUiContent<DordaRoDialogViewModelState>(
                            isLoading = false,
                            title = config.title,
                            subtitle = config.subtitle,
                            buttons = config.buttons
                        ),
                        2
                    )
                )
            }
        return holder.state
    }
}
