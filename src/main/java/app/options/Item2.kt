package app.options

/**
 * An item of an option screen's content list (ContentBuilder.addItem); each item carries its own key.
 */
interface Item2 {
    val uniqueId: Any
}
