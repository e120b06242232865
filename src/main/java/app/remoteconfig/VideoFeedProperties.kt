/*
 * Holds a star-projected link list; the empty companion object gives extension functions a place
 * to attach.
 */
package app.remoteconfig

data class VideoFeedProperties(
    val priorityLink: List<*>
) : ConfigProperties {

    companion object
}
