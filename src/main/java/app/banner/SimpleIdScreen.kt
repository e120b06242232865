/*
 * A screen item whose title is its screen id.
 */
package app.banner

internal data class SimpleIdScreen(val screenId: String) : ScreenItem() {
    override fun getTitle(): String = screenId
}
