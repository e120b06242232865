package navbutton

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color
import app.text2.ButtonUiConfig

/**
 * For the order details' navigation button (`NavigationButton.setNavigationButton`): its icon, its text
 * with the text's colour, and what a click does.
 */
interface NavButtonItem {
    @get:DrawableRes
    val iconRes: Int
    val textConfig: Text

    fun navigate()

    data class Text(val text: String, val color: Color)
}

/**
 * For the order details' intro dialog (`IntroOrderInfoDialogFragment`): a navigation button drawn from a
 * server button's config; a click runs the config's own click action, if it has one.
 */
class NavigationButtonItem(
    @DrawableRes override val iconRes: Int,
    val button: ButtonUiConfig,
) : NavButtonItem {
    override val textConfig = NavButtonItem.Text(button.text, button.textColor)

    override fun navigate() {
        button.onClick?.invoke()
    }
}
