package dordaro

import app.syrodor.ErrorUpdateAction
import app.syrodor.UpdateAction
import app.state2.ActionContext
import app.ui.state2.ContainerConfig
import screenconfig.ScreenConfigUseCase
import storage.FileStorage

class LoadScreenConfig(
    private val dependencies: FileStorage,
    private val holder: ActionContext,
) {
    /**
     * Success and failure are checked separately, so a result triggers exactly one of the two
     * branches.
     */
    suspend operator fun invoke() {
        (dependencies.screenConfigUseCase as ScreenConfigUseCase)
            .execute(
                (holder.state as DordaRoDialogViewModelState).screenId
            ).let { result ->
                if (result.isSuccess) {
                    // The update is launched rather than awaited, so HideLoadingAction can be
                    // dispatched before the config is applied.
                    holder.launch(
                        UpdateAction(
                            holder,
                            result.getOrNull() as ContainerConfig,
                            8
                        )
                    )
                    holder.dispatch(HideLoadingAction)
                }
                // This path only runs on failure; the error update is launched with the same
                // holder.
                result.exceptionOrNull()?.let { throwable ->
                    holder.launch(
                        ErrorUpdateAction(
                            holder,
                            throwable,
                            9
                        )
                    )
                }
            }
    }
}
