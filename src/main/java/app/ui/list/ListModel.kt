package app.ui.list

import app.ui.list.style.ListStyle

/**
 * For the payment-method sheet (`app/ui2/PaymentMethodsSheet.kt`): the items of a list, in order, as
 * `render.ComponentList` draws them.
 */
class ListModel(val items: List<ComponentItem>, val style: ListStyle)

/** One item of a [ListModel]: a text, a button or a container of them (`app.ui.text.TextItem`, ...). */
class ComponentItem(val item: Any)
