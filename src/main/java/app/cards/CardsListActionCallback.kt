package app.cards

/** No-argument callbacks of the cards list screen; [key] selects the action sent to the store. */
class CardsListActionCallback(
    private val viewModel: CardsListViewModel,
    private val key: Int,
) : Function0<Unit> {
    override fun invoke() {
        // Key 1 sends DONE and key 2 sends EDIT; any key other than 0 to 2 resets the effect.
        when (key) {
            0 -> viewModel.store.dispatch(DismissDialogAction)
            1 -> viewModel.store.dispatch(SetContentModeAction(EditMode.DONE))
            2 -> viewModel.store.dispatch(SetContentModeAction(EditMode.EDIT))
            else -> viewModel.store.dispatch(ResetEffect.INSTANCE)
        }
    }
}
