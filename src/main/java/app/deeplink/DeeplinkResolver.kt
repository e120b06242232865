package app.deeplink

import timber.log.Timber

/**
 * For `app.notifications2.OpenDeeplinkLambda`: the payload of a stored notification's link, read as the
 * link of a push (the source a notification's link came from); none when no route of the app takes it.
 */
object DeeplinkResolver {
    fun resolve(parser: DeeplinkParser, path: String): PushPayload? = try {
        parser.parseRawDeeplink(path, InternalSource)
    } catch (e: PushPayloadException) {
        Timber.w(e, "notification_deeplink_unresolved")
        null
    }
}
