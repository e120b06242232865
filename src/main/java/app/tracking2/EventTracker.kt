package app.tracking2

import android.content.Context

/**
 * Holds the app context and lazily creates the event publisher.
 */
class EventTracker(val context: Context) {

    /**
     * The tracker is built on the first publisher.value read, and at most once.
     */
    val publisher = lazy {
        SnowplowTracker(context)
    }

    companion object

}
