package dordaro

import app.state2.ActionContext
import app.ui.state2.ContainerConfig
import screenconfig.ScreenConfigUseCase
import storage.FileStorage

class LoadScreenConfig(
    private val dependencies: FileStorage,
    private val holder: ActionContext<*>,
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
                    // The config is in the state before HideLoadingAction is dispatched, which
                    // builds the dialog from it.
                    holder.update(
                        UpdateAction(
                            holder,
                            result.getOrNull() as ContainerConfig,
                            8
                        )
                    )
                    holder.dispatch(HideLoadingAction.INSTANCE)
                }
                // This path only runs on failure; the error is written with the same holder.
                result.exceptionOrNull()?.let { throwable ->
                    holder.update(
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
