package app.screen

// For app/orders/MainScreenViewModel.kt: a screen's model told when its screen is shown or hidden.
interface ScreenVisibilityListener {
    fun onVisibleChanged(isVisible: Boolean)

    fun trackScreenOpened()
}
