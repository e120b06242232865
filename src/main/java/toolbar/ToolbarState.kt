package toolbar

/** For `ResultFragment`: what the toolbar of a screen shown in the page holds. */
data class ToolbarState(
    val title: String,
    val isBackButtonVisible: Boolean? = null,
    val isCloseButtonVisible: Boolean = true,
)
