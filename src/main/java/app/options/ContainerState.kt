package app.options

/**
 * The state of an option screen's content container, keyed for the list.
 */
interface ContainerState {
    val uniqueKey: Any
}
