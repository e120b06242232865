package app.feature

/**
 * For app/notifications3/MainActivityNotificationFilter.kt: one filter of the chain the user
 * notifications pass through ([kind] as its subclasses name it). A filter that does not take a notification
 * hands it on with `super.handle`, which leaves it to the next filter of the set.
 */
abstract class Feature<T>(val kind: Int) {

    open suspend fun handle(e: T) = Unit
}
