package itemclicks

import app.state.holder.KeyTemplateSource

/**
 * For `BaseOrderFragment` (`ItemClickHandler(OrderAction(this, 5), 17)`, shared by its two item adapters):
 * an item's click, a design-system event, handed to the screen's action (`mappers.OrderAction` kind 5 maps it and
 * dispatches it to the view model).
 */
class ItemClickHandler(
    val action: (Any?, Any?) -> Any?,
    kind: Int,
) : (KeyTemplateSource) -> Unit {
    override fun invoke(event: KeyTemplateSource) {
        action(event, null)
    }
}
