package app.options

/**
 * An option-screen item that lays out in the list's direction (buttons, date texts, resolvers, spacers).
 */
interface Direction {
    val uniqueId: Any
}
