package uistate

/**
 * For `OrderInfoFragment` (`ScreenConfig(ScreenConfig(0), 24)`, handed to its `OrderInfoScreenContainer`):
 * the padding in dp of a screen's content, added to that of the config it wraps.
 */
class ScreenConfig(val inner: ScreenConfig?, val paddingDp: Int) {
    constructor(paddingDp: Int) : this(null, paddingDp)

    val totalPaddingDp: Int get() = paddingDp + (inner?.totalPaddingDp ?: 0)
}
