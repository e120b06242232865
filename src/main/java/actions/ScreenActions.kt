package actions

/**
 * For the add-card screen's view model (`AddCardViewModel`): what the screen's retry and
 * screen-shown handling call on it.
 */
interface ScreenActions {
    fun reload(isApiLoadingStage: Boolean)

    fun sendScreenEvent()
}
